/*
 * Serializable, read-only building summary with a title, content, last-modified text and one
 * image; its files field is a single AtmInfomationsImg, not a list.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;

/**
 * 楼栋信息汇总（销控表）：标题、内容、更新时间和一张图
 */
public class AtmProjectDetailInfoEstateSummary implements Serializable {

    private String title;
    private String content;
    private String modificationTime;
    private AtmInfomationsImg files;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getModificationTime() {
        return modificationTime;
    }

    public AtmInfomationsImg getFiles() {
        return files;
    }
}
