/*
 * Holds a project's tag attributes as fifteen independent lists of string-to-string maps, one per
 * category such as transport, promotions, decoration, structure and orientation. Each accessor
 * stores or returns the list reference unchanged, with no validation, defaulting or copying.
 * Several categories have flat string counterparts in AtmProjectDetailInfo
 * (featuresDecorationLevel, featuresStructure, featuresPropertyRight, featuresEstateType and
 * featuresBuildingStyle). No method here converts between the two forms.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 楼盘特征信息(Tag)
 */
public class AtmProjectFeatures implements Serializable {

    /**
     * Every field starts as null, so a category that was never set returns null rather than an
     * empty list.
     */
    private List<Map<String, String>> public_transportation;
    private List<Map<String, String>> sales_promotion;
    private List<Map<String, String>> special_offer;
    private List<Map<String, String>> decoration_level;        //装修状况
    private List<Map<String, String>> lighting;
    private List<Map<String, String>> noise_level;

    /**
     * Because the class is Serializable, any list or map placed here must have a serializable
     * runtime type. Otherwise Java serialization of the object fails with
     * NotSerializableException.
     */
    private List<Map<String, String>> structure;        //物业结构
    private List<Map<String, String>> building_style;   //建筑风格
    private List<Map<String, String>> property_right;
    private List<Map<String, String>> estate_type;
    private List<Map<String, String>> landscape;
    private List<Map<String, String>> position;
    private List<Map<String, String>> facilities;
    private List<Map<String, String>> delivery_type;
    private List<Map<String, String>> direction;


    /**
     * Returns the live list, so adding or removing tags through it changes this object directly.
     */
    public List<Map<String, String>> getPublic_transportation() {
        return public_transportation;
    }

    /**
     * Keeps the caller's list instead of copying it, so later changes the caller makes to that
     * list show up here.
     */
    public void setPublic_transportation(List<Map<String, String>> public_transportation) {
        this.public_transportation = public_transportation;
    }

    public List<Map<String, String>> getSales_promotion() {
        return sales_promotion;
    }

    public void setSales_promotion(List<Map<String, String>> sales_promotion) {
        this.sales_promotion = sales_promotion;
    }

    public List<Map<String, String>> getSpecial_offer() {
        return special_offer;
    }

    public void setSpecial_offer(List<Map<String, String>> special_offer) {
        this.special_offer = special_offer;
    }

    public List<Map<String, String>> getDecoration_level() {
        return decoration_level;
    }

    public void setDecoration_level(List<Map<String, String>> decoration_level) {
        this.decoration_level = decoration_level;
    }

    public List<Map<String, String>> getLighting() {
        return lighting;
    }

    public void setLighting(List<Map<String, String>> lighting) {
        this.lighting = lighting;
    }

    public List<Map<String, String>> getNoise_level() {
        return noise_level;
    }

    public void setNoise_level(List<Map<String, String>> noise_level) {
        this.noise_level = noise_level;
    }

    /**
     * Duplicate maps are kept as given; nothing deduplicates or orders the tags.
     */
    public List<Map<String, String>> getStructure() {
        return structure;
    }

    public void setStructure(List<Map<String, String>> structure) {
        this.structure = structure;
    }

    public List<Map<String, String>> getBuilding_style() {
        return building_style;
    }

    public void setBuilding_style(List<Map<String, String>> building_style) {
        this.building_style = building_style;
    }

    public List<Map<String, String>> getProperty_right() {
        return property_right;
    }

    public void setProperty_right(List<Map<String, String>> property_right) {
        this.property_right = property_right;
    }

    public List<Map<String, String>> getEstate_type() {
        return estate_type;
    }

    public void setEstate_type(List<Map<String, String>> estate_type) {
        this.estate_type = estate_type;
    }

    public List<Map<String, String>> getLandscape() {
        return landscape;
    }

    public void setLandscape(List<Map<String, String>> landscape) {
        this.landscape = landscape;
    }

    public List<Map<String, String>> getPosition() {
        return position;
    }

    public void setPosition(List<Map<String, String>> position) {
        this.position = position;
    }

    public List<Map<String, String>> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<Map<String, String>> facilities) {
        this.facilities = facilities;
    }

    public List<Map<String, String>> getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(List<Map<String, String>> delivery_type) {
        this.delivery_type = delivery_type;
    }

    public List<Map<String, String>> getDirection() {
        return direction;
    }

    /**
     * Accepts null, which clears the category.
     */
    public void setDirection(List<Map<String, String>> direction) {
        this.direction = direction;
    }
}
