/*
 * Holds web page screen state: a URL, a title, an optional flag to prefer the page's own HTML
 * title, that HTML title, a house info entry, a news value and an updateUrl flag.
 */
package com.atm.dl.realtor.model;

import com.atm.dl.realtor.data.AtmHouseInfoVO;
import com.atm.dl.realtor.data.AtmInfomations;

public class WebModel extends Model {
    private String url;
    /**
     * This field shadows Model's private title. The getTitle and setTitle overrides read and write
     * it, so Model's own title stays unset through these accessors.
     */
    private String title;
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean useHtmlTitle;
    private AtmHouseInfoVO houseInfo;
    private AtmInfomations projectNews;
    /**
     * Starts true, unlike the other flags, so a new model begins with updateUrl set.
     */
    private boolean updateUrl = true;
    private String htmlTitle;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getUseHtmlTitle() {
        return useHtmlTitle;
    }

    public void setUseHtmlTitle(Boolean useHtmlTitle) {
        this.useHtmlTitle = useHtmlTitle;
    }

    public AtmHouseInfoVO getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(AtmHouseInfoVO houseInfo) {
        this.houseInfo = houseInfo;
    }

    public AtmInfomations getProjectNews() {
        return projectNews;
    }

    public void setProjectNews(AtmInfomations projectNews) {
        this.projectNews = projectNews;
    }

    public boolean isUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(boolean updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getHtmlTitle() {
        return htmlTitle;
    }

    public void setHtmlTitle(String htmlTitle) {
        this.htmlTitle = htmlTitle;
    }
}
