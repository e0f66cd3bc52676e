/*
 * Serializable, read-only news entry inside a project's details, with an id, title, content,
 * display time and image; unlike AtmInfomations, it has no table columns and no id-based equals.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;

/**
 * 楼盘详情里的一条资讯
 */
public class AtmProjectDetailInformation implements Serializable {

    private String _id;
    private String title;
    private String content;
    private String time;
    private AtmInfomationsImg image;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public AtmInfomationsImg getImage() {
        return image;
    }
}
