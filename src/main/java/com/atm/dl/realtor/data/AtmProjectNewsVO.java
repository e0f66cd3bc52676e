/*
 * Bundles one news item with its body as a list of paragraph strings, a device type string and a
 * list of other news items. All of them are set and read as plain references, with no checks.
 */
package com.atm.dl.realtor.data;

import java.util.List;

public class AtmProjectNewsVO {
    private AtmProjectNews atmProjectNews;
    private String deviceType;
    /**
     * The lists are stored and returned without copying, so a change made through a getter's
     * result is visible here.
     */
    private List<String> paragraphs;
    private List<AtmProjectNews> otherNews;

    public AtmProjectNews getAtmProjectNews() {
        return atmProjectNews;
    }

    public void setAtmProjectNews(AtmProjectNews atmProjectNews) {
        this.atmProjectNews = atmProjectNews;
    }

    public List<String> getParagraphs() {
        return paragraphs;
    }

    public void setParagraphs(List<String> paragraphs) {
        this.paragraphs = paragraphs;
    }

    public List<AtmProjectNews> getOtherNews() {
        return otherNews;
    }

    public void setOtherNews(List<AtmProjectNews> otherNews) {
        this.otherNews = otherNews;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
