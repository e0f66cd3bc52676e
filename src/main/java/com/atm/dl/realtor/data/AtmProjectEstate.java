/*
 * Serializable record of a discounted unit or, when table is true, of a building sales-control
 * summary. Prices, area and floor numbers are kept as strings exactly as received. Only table,
 * name, description and files have setters, so the other fields are filled from outside the class.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;
import java.util.List;

/**
 * 楼栋房源（特价房）。table为true时是楼栋信息汇总（销控表），不是一套房
 */
public class AtmProjectEstate implements Serializable {

    private boolean table;
    private String name;
    private String description;         //优惠，"0"为无优惠
    private String pattern;             //户型
    private String area;
    /**
     * totalPrice and originalTotalPrice are text, so comparing them as strings does not compare
     * amounts; as text "900" sorts after "1200", so parse them first.
     */
    private String totalPrice;
    private String originalTotalPrice;
    private String buildingNo;
    private String unitNo;
    private String floors;
    private String floorNo;
    private String roomNo;
    private String featureText;         //特色内容
    private String featureForeColor;    //特色字体颜色
    private String featureBackColor;    //特色背景颜色
    /**
     * features and files stay null until set, and their getters return the stored list itself, so
     * a caller's changes to that list reach this object.
     */
    private List<String> features;
    private List<AtmInfomationsImg> files;

    public boolean isTable() {
        return table;
    }

    public void setTable(boolean table) {
        this.table = table;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPattern() {
        return pattern;
    }

    public String getArea() {
        return area;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public String getFloors() {
        return floors;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getFeatureText() {
        return featureText;
    }

    public String getFeatureForeColor() {
        return featureForeColor;
    }

    public String getFeatureBackColor() {
        return featureBackColor;
    }

    public List<String> getFeatures() {
        return features;
    }

    public List<AtmInfomationsImg> getFiles() {
        return files;
    }

    /**
     * Keeps the given list reference, not a copy.
     */
    public void setFiles(List<AtmInfomationsImg> files) {
        this.files = files;
    }
}
