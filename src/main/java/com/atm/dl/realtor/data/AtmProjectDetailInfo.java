/*
 * Maps one real-estate project's detail page to an ORMLite table keyed by _id. Most attributes are
 * string columns, even numeric-looking ones such as coordinates, prices and plot ratio, so callers
 * parse them themselves. Nested data (the feature list, news items, business terms, estate
 * summary, galleries, buildings and layouts) each goes into one column through the
 * SerializableCollectionsType persister. Four refresh flags carry no annotation and so live only
 * in memory. Accessors store and return references unchanged, with no validation.
 */
package com.atm.dl.realtor.data;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘详情
 */
public class AtmProjectDetailInfo implements Serializable {


    /**
     * id = true makes _id the primary key. Updates, deletes and id-based queries locate the row by
     * this value.
     */
    @DatabaseField(id = true)
    private String _id;

    private boolean isProjectRefresh;   //项目是否刷新
    private boolean isLayoutRefresh;    //户型是否刷新
    private boolean isEstateRefresh;    //楼栋是否刷新
    private boolean isInformationRefresh;   //信息是否刷新

    /**
     * This is a primitive boolean column, so a newly constructed project starts as not favourite.
     * A change persists only once the object is written through ORMLite.
     */
    @DatabaseField
    private boolean favorite;               //楼盘收藏

    @DatabaseField
    private String name;

    @DatabaseField
    private String area;                //区域

    @DatabaseField
    private String addressText;         //地址信息

    /**
     * Coordinates are stored as strings exactly as supplied. Double.parseDouble throws on an empty
     * or null value, so check before converting.
     */
    @DatabaseField
    private String longitude;           //经度

    @DatabaseField
    private String latitude;            //纬度

    @DatabaseField
    private String openDate;            //公开日期

    @DatabaseField
    private String openComment;         //公开状态备注

    /**
     * Plot ratio is free text; nothing here checks that it is numeric.
     */
    @DatabaseField
    private String plotRatio;           // 容积率

    /**
     * aboveground, underground and parkingSpaces are three independent columns, and setting one
     * does not change the others.
     */
    @DatabaseField
    private String aboveground;         //地面停车场

    @DatabaseField
    private String underground;         //地下停车场

    /**
     * Average price and starting price are both strings, with no unit or format enforced.
     */
    @DatabaseField
    private String priceAverage;        //平均房价

    @DatabaseField
    private String developerName;       //开发商名称

    @DatabaseField
    private String priceStartingAt;     //起价(单价)

    @DatabaseField
    private String featureText;         //特色内容

    /**
     * Both colour values are stored verbatim, and their format is not checked here.
     */
    @DatabaseField
    private String featureForeColor;    //特色字体颜色

    @DatabaseField
    private String featureBackColor;    //特色背景颜色

    /**
     * 项目卖点
     */
    @DatabaseField
    private String sellingPoints;

    /**
     * 基础设施
     */
    @DatabaseField
    private String infrastructuresTraffic;

    /**
     * Each infrastructure category is one free-text string, not a list.
     */
    @DatabaseField
    private String infrastructuresSchools;

    @DatabaseField
    private String infrastructuresHospitals;

    @DatabaseField
    private String infrastructuresDowntowns;

    /**
     * 交房信息
     */
    @DatabaseField
    private String deliveryInfoDate;

    @DatabaseField
    private String featuresDecorationLevel;     //装修状况


    /**
     * 物业信息
     */
    @DatabaseField
    private String pmInfoName;          //物业公司名称

    /**
     * The charge is kept exactly as set, with no numeric parsing.
     */
    @DatabaseField
    private String pmInfoCharge;        //物业费

    /**
     * onSale and sold are strings, so comparing them without parsing compares text, not numbers.
     */
    @DatabaseField
    private String onSale;

    @DatabaseField
    private String sold;

    /**
     * The whole list is stored in one column through the persister. canBeNull lets a project
     * without features be saved with a null column.
     */
    @DatabaseField(canBeNull = true,
            persisterClass = SerializableCollectionsType.class)
    private List<String> features;              //特色列表

    @DatabaseField
    private String description;           //项目简介

    @DatabaseField
    private String planNo;              //规划户数

    /**
     * These features* columns are flat single values, independent of the features list; updating
     * one never touches the other.
     */
    @DatabaseField
    private String featuresStructure;   //物业结构

    @DatabaseField
    private String featuresPropertyRight;   //土地性质

    @DatabaseField
    private String featuresEstateType;      //物业类型

    @DatabaseField
    private String featuresBuildingStyle;   //建筑风格

    @DatabaseField
    private String parkingSpaces;

    /**
     * This has no default, so a project that was never given an urgent message holds null.
     */
    @DatabaseField
    private String urgentMessage;

    /**
     * News items are stored whole inside the project row, not in their own table. A change to any
     * one item is saved only by updating the entire project.
     */
    @DatabaseField(canBeNull = true,
            persisterClass = SerializableCollectionsType.class)
    private List<AtmProjectDetailInformation> informationList;  //楼盘资讯列表

    @DatabaseField
    private String protectionPeriod;  //楼盘保护期

    /**
     * businessTerms carries its own protectionPeriod, separate from the protectionPeriod column
     * above, and the two are never synchronised here.
     */
    @DatabaseField(canBeNull = true,
            persisterClass = SerializableCollectionsType.class)
    private AtmProjectBusinessTerm businessTerms;   //楼盘商务

    /**
     * The estate summary and the estates list are separate columns; nothing here recomputes the
     * summary when estates changes.
     */
    @DatabaseField(canBeNull = true,
            persisterClass = SerializableCollectionsType.class)
    private AtmProjectDetailInfoEstateSummary estateSummary;    //楼栋信息汇总

    @DatabaseField(canBeNull = true,
            persisterClass = SerializableCollectionsType.class)
    private AtmProjectGalleries galleries;

    /**
     * Each building entry is kept inside this project's row, with no foreign-key link to another
     * table.
     */
    @DatabaseField(canBeNull = true,
            persisterClass = SerializableCollectionsType.class)
    private List<AtmProjectEstate> estates;             //楼栋信息

    /**
     * Layouts use the same single-column storage. Replacing this list leaves isLayoutRefresh
     * unchanged.
     */
    @DatabaseField(canBeNull = true,
            persisterClass = SerializableCollectionsType.class)
    private List<AtmProjectLayouts> layoutList;        //户型列表

    /**
     * These two phone columns hold the same values as AtmProjectConsult's fields, but stored flat
     * on the project.
     */
    @DatabaseField
    private String onsiteTel;               //置业顾问

    @DatabaseField
    private String qaTel;                   //客服


    /**
     * The is-prefixed boolean getter means JavaBeans introspection sees a property named
     * projectRefresh.
     */
    public boolean isProjectRefresh() {
        return isProjectRefresh;
    }

    /**
     * This changes only the in-memory flag; saving the project does not store it.
     */
    public void setProjectRefresh(boolean projectRefresh) {
        isProjectRefresh = projectRefresh;
    }

    public boolean isLayoutRefresh() {
        return isLayoutRefresh;
    }

    public void setLayoutRefresh(boolean layoutRefresh) {
        isLayoutRefresh = layoutRefresh;
    }

    public boolean isEstateRefresh() {
        return isEstateRefresh;
    }

    public void setEstateRefresh(boolean estateRefresh) {
        isEstateRefresh = estateRefresh;
    }

    public boolean isInformationRefresh() {
        return isInformationRefresh;
    }

    public void setInformationRefresh(boolean informationRefresh) {
        isInformationRefresh = informationRefresh;
    }

    public String getFeaturesStructure() {
        return featuresStructure;
    }

    public void setFeaturesStructure(String featuresStructure) {
        this.featuresStructure = featuresStructure;
    }

    public String getFeaturesPropertyRight() {
        return featuresPropertyRight;
    }

    public void setFeaturesPropertyRight(String featuresPropertyRight) {
        this.featuresPropertyRight = featuresPropertyRight;
    }

    public String getFeaturesEstateType() {
        return featuresEstateType;
    }

    public void setFeaturesEstateType(String featuresEstateType) {
        this.featuresEstateType = featuresEstateType;
    }

    public String getFeaturesBuildingStyle() {
        return featuresBuildingStyle;
    }

    public void setFeaturesBuildingStyle(String featuresBuildingStyle) {
        this.featuresBuildingStyle = featuresBuildingStyle;
    }

    public String getPlanNo() {
        return planNo;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

    public String getSold() {
        return sold;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPlotRatio() {
        return plotRatio;
    }

    public void setPlotRatio(String plotRatio) {
        this.plotRatio = plotRatio;
    }

    public String getPriceAverage() {
        return priceAverage;
    }

    public void setPriceAverage(String priceAverage) {
        this.priceAverage = priceAverage;
    }

    /**
     * Returns the stored list itself. Edits made through it change this object and reach the
     * database only on the next update of the row.
     */
    public List<String> getFeatures() {
        return features;
    }

    public void setFeatures(List<String> features) {
        this.features = features;
    }

    public String getUrgentMessage() {
        return urgentMessage;
    }

    public void setUrgentMessage(String urgentMessage) {
        this.urgentMessage = urgentMessage;
    }

    public String getFeatureText() {
        return featureText;
    }

    public void setFeatureText(String featureText) {
        this.featureText = featureText;
    }

    public String getFeatureForeColor() {
        return featureForeColor;
    }

    public void setFeatureForeColor(String featureForeColor) {
        this.featureForeColor = featureForeColor;
    }

    public String getFeatureBackColor() {
        return featureBackColor;
    }

    public void setFeatureBackColor(String featureBackColor) {
        this.featureBackColor = featureBackColor;
    }

    public String getSellingPoints() {
        return sellingPoints;
    }

    public void setSellingPoints(String sellingPoints) {
        this.sellingPoints = sellingPoints;
    }

    public AtmProjectDetailInfoEstateSummary getEstateSummary() {
        return estateSummary;
    }

    public void setEstateSummary(AtmProjectDetailInfoEstateSummary estateSummary) {
        this.estateSummary = estateSummary;
    }

    public String getUnderground() {
        return underground;
    }

    public void setUnderground(String underground) {
        this.underground = underground;
    }

    public String getAboveground() {
        return aboveground;
    }

    public void setAboveground(String aboveground) {
        this.aboveground = aboveground;
    }

    public List<AtmProjectEstate> getEstates() {
        return estates;
    }

    /**
     * Does not touch estateSummary or isEstateRefresh; nothing here keeps those consistent with
     * the new list.
     */
    public void setEstates(List<AtmProjectEstate> estates) {
        this.estates = estates;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * _id is the row key. Changing it on a loaded object makes a later update target the row with
     * the new key, or match no row at all.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public AtmProjectGalleries getGalleries() {
        return galleries;
    }

    public void setGalleries(AtmProjectGalleries galleries) {
        this.galleries = galleries;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public String getPriceStartingAt() {
        return priceStartingAt;
    }

    public void setPriceStartingAt(String priceStartingAt) {
        this.priceStartingAt = priceStartingAt;
    }

    public String getProtectionPeriod() {
        return protectionPeriod;
    }

    public void setProtectionPeriod(String protectionPeriod) {
        this.protectionPeriod = protectionPeriod;
    }


    /**
     * Returns null until a list has been set or loaded, so check before iterating.
     */
    public List<AtmProjectDetailInformation> getInformationList() {
        return informationList;
    }

    public void setInformationList(List<AtmProjectDetailInformation> informationList) {
        this.informationList = informationList;
    }

    public String getAddressText() {
        return addressText;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    /**
     * Returns the raw string, with no trimming or range check.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getOpenComment() {
        return openComment;
    }

    public void setOpenComment(String openComment) {
        this.openComment = openComment;
    }

    public AtmProjectBusinessTerm getBusinessTerms() {
        return businessTerms;
    }

    public void setBusinessTerms(AtmProjectBusinessTerm businessTerms) {
        this.businessTerms = businessTerms;
    }

    public String getInfrastructuresTraffic() {
        return infrastructuresTraffic;
    }

    public void setInfrastructuresTraffic(String infrastructuresTraffic) {
        this.infrastructuresTraffic = infrastructuresTraffic;
    }

    public String getInfrastructuresSchools() {
        return infrastructuresSchools;
    }

    public void setInfrastructuresSchools(String infrastructuresSchools) {
        this.infrastructuresSchools = infrastructuresSchools;
    }

    public String getInfrastructuresHospitals() {
        return infrastructuresHospitals;
    }

    public void setInfrastructuresHospitals(String infrastructuresHospitals) {
        this.infrastructuresHospitals = infrastructuresHospitals;
    }

    public String getInfrastructuresDowntowns() {
        return infrastructuresDowntowns;
    }

    public void setInfrastructuresDowntowns(String infrastructuresDowntowns) {
        this.infrastructuresDowntowns = infrastructuresDowntowns;
    }

    public String getPmInfoCharge() {
        return pmInfoCharge;
    }

    public void setPmInfoCharge(String pmInfoCharge) {
        this.pmInfoCharge = pmInfoCharge;
    }

    public String getDeliveryInfoDate() {
        return deliveryInfoDate;
    }

    public void setDeliveryInfoDate(String deliveryInfoDate) {
        this.deliveryInfoDate = deliveryInfoDate;
    }

    public String getFeaturesDecorationLevel() {
        return featuresDecorationLevel;
    }

    public void setFeaturesDecorationLevel(String featuresDecorationLevel) {
        this.featuresDecorationLevel = featuresDecorationLevel;
    }

    public String getPmInfoName() {
        return pmInfoName;
    }

    public void setPmInfoName(String pmInfoName) {
        this.pmInfoName = pmInfoName;
    }

    public String getParkingSpaces() {
        return parkingSpaces;
    }

    public void setParkingSpaces(String parkingSpaces) {
        this.parkingSpaces = parkingSpaces;
    }

    public String getOnSale() {
        return onSale;
    }

    public void setOnSale(String onSale) {
        this.onSale = onSale;
    }

    public List<AtmProjectLayouts> getLayoutList() {
        return layoutList;
    }

    public void setLayoutList(List<AtmProjectLayouts> layoutList) {
        this.layoutList = layoutList;
    }

    public String getOnsiteTel() {
        return onsiteTel;
    }

    public void setOnsiteTel(String onsiteTel) {
        this.onsiteTel = onsiteTel;
    }

    public String getQaTel() {
        return qaTel;
    }

    public void setQaTel(String qaTel) {
        this.qaTel = qaTel;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * This changes only the object; the favourite mark reaches the database when the project is
     * created or updated through ORMLite.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
