/*
 * Serializable image reference holding the original and thumbnail server paths; it has no setters
 * and is stored inside serialized parents.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;

/**
 * 图片：原图和缩略图在服务器上的路径（UrlUtils.createBaseUrl拼成地址）
 */
public class AtmInfomationsImg implements Serializable {

    private String path;
    private String thumbnail;

    public String getPath() {
        return path;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
