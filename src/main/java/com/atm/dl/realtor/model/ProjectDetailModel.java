/*
 * Adds a house info entry, a news count kept as a string, a house news value and an updateDetail
 * flag to Model's shared fields.
 */
package com.atm.dl.realtor.model;

import com.atm.dl.realtor.data.AtmHouseInfoVO;
import com.atm.dl.realtor.data.AtmHouseNewsVO;

public class ProjectDetailModel extends Model {
    private AtmHouseInfoVO houseInfo;

    /**
     * Stored as text, so any formatting of the count is up to whoever sets it.
     */
    private String newsCount;

    private AtmHouseNewsVO houseNews;
    private boolean updateDetail;

    public boolean isUpdateDetail() {
        return updateDetail;
    }

    public void setUpdateDetail(boolean updateDetail) {
        this.updateDetail = updateDetail;
    }

    public AtmHouseNewsVO getHouseNews() {
        return houseNews;
    }

    public void setHouseNews(AtmHouseNewsVO houseNews) {
        this.houseNews = houseNews;
    }

    public AtmHouseInfoVO getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(AtmHouseInfoVO houseInfo) {
        this.houseInfo = houseInfo;
    }

    public String getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(String newsCount) {
        this.newsCount = newsCount;
    }
}
