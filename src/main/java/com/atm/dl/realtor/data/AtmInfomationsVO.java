/*
 * Read-only news detail with a title, body, display time, image and owning project, plus a list of
 * related AtmInfomations items. Unlike AtmInfomations, it has no table columns and is not
 * Serializable.
 */
package com.atm.dl.realtor.data;

import java.util.List;

/**
 * 资讯详情，list为相关资讯
 */
public class AtmInfomationsVO {

    private String title;
    private String content;
    private String time;
    private AtmInfomationsImg image;
    private AtmInfomationProject project;
    private List<AtmInfomations> list;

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

    public AtmInfomationProject getProject() {
        return project;
    }

    public List<AtmInfomations> getList() {
        return list;
    }
}
