/*
 * Holds a flat per-project row as ORMLite columns: name, avatar, price text, phones, feature text
 * and colours, region and a features list. It also has four boolean refresh flags paired with four
 * modification strings, covering project, layout, estate and information data. The class also
 * implements Serializable, so the same object can be passed whole between components. No
 * serialVersionUID is declared, so Java derives one from the class structure. Renaming or adding a
 * field therefore changes both its column and the serialized form, and previously serialized
 * copies may no longer load.
 */
package com.atm.dl.realtor.data;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

public class AtmProjectInfoTemp implements Serializable{
    /**
     * The refresh flags are primitive booleans, so each starts false and never holds null.
     */
    @DatabaseField
    private boolean isProjectRefresh;

    public boolean isProjectRefresh() {
        return isProjectRefresh;
    }

    /**
     * The setter drops the is prefix to follow JavaBeans naming for a boolean property. The field
     * keeps the prefix, and that name is also its default ORMLite column name.
     */
    public void setProjectRefresh(boolean projectRefresh) {
        isProjectRefresh = projectRefresh;
    }

    @DatabaseField
    private boolean isLayoutRefresh;

    public boolean isLayoutRefresh() {
        return isLayoutRefresh;
    }

    public void setLayoutRefresh(boolean layoutRefresh) {
        isLayoutRefresh = layoutRefresh;
    }

    @DatabaseField
    private boolean isEstateRefresh;

    public boolean isEstateRefresh() {
        return isEstateRefresh;
    }

    public void setEstateRefresh(boolean estateRefresh) {
        isEstateRefresh = estateRefresh;
    }

    @DatabaseField
    private boolean isInformationRefresh;

    public boolean isInformationRefresh() {
        return isInformationRefresh;
    }

    public void setInformationRefresh(boolean informationRefresh) {
        isInformationRefresh = informationRefresh;
    }

    /**
     * average is stored as text, as in AtmProjectPrice, so it is shown as given and not computed
     * here.
     */
    @DatabaseField
    private String average;

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    @DatabaseField
    private boolean isNew;

    public boolean isNew() {
        return isNew;
    }

    /**
     * The parameter is named aNew because new is a reserved word in Java.
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    /**
     * Each modification string pairs by name with the refresh flag of the same area. This class
     * only stores both values and never compares them or updates one from the other.
     */
    @DatabaseField
    private String projectModification;

    public String getProjectModification() {
        return projectModification;
    }

    public void setProjectModification(String projectModification) {
        this.projectModification = projectModification;
    }

    @DatabaseField
    private String layoutModification;

    public String getLayoutModification() {
        return layoutModification;
    }

    public void setLayoutModification(String layoutModification) {
        this.layoutModification = layoutModification;
    }

    @DatabaseField
    private String estateModification;

    public String getEstateModification() {
        return estateModification;
    }

    public void setEstateModification(String estateModification) {
        this.estateModification = estateModification;
    }

    @DatabaseField
    private String informationModification;

    public String getInformationModification() {
        return informationModification;
    }

    public void setInformationModification(String informationModification) {
        this.informationModification = informationModification;
    }

    /**
     * Boxed Long, so an unset sort key stays null, and sorting code that unboxes it must handle
     * that case.
     */
    @DatabaseField
    private Long sort;

    public Long getSort() {
        return sort;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    @DatabaseField
    private boolean favorite;

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Primary key column: ORMLite finds and updates the row by this value.
     */
    @DatabaseField(id = true)
    private String _id;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @DatabaseField
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @DatabaseField
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Price is a single display string here, unlike the structured AtmProjectPrice held by
     * AtmProjectInfo.
     */
    @DatabaseField
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @DatabaseField
    private String onsiteTel;

    public String getOnsiteTel() {
        return onsiteTel;
    }

    public void setOnsiteTel(String onsiteTel) {
        this.onsiteTel = onsiteTel;
    }

    @DatabaseField
    private String qaTel;

    public String getQaTel() {
        return qaTel;
    }

    public void setQaTel(String qaTel) {
        this.qaTel = qaTel;
    }

    @DatabaseField
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @DatabaseField
    private String featureText;

    public String getFeatureText() {
        return featureText;
    }

    public void setFeatureText(String featureText) {
        this.featureText = featureText;
    }

    /**
     * The foreground and background colours are strings stored as received, and nothing here
     * parses them into colour values.
     */
    @DatabaseField
    private String featureForeColor;

    public String getFeatureForeColor() {
        return featureForeColor;
    }

    public void setFeatureForeColor(String featureForeColor) {
        this.featureForeColor = featureForeColor;
    }

    @DatabaseField
    private String featureBackColor;

    public String getFeatureBackColor() {
        return featureBackColor;
    }

    public void setFeatureBackColor(String featureBackColor) {
        this.featureBackColor = featureBackColor;
    }

    @DatabaseField
    private String newInformation;

    public String getNewInformation() {
        return newInformation;
    }

    public void setNewInformation(String newInformation) {
        this.newInformation = newInformation;
    }

    @DatabaseField
    private String region;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * The list is written as one serialized column through SerializableCollectionsType and may be
     * null.
     */
    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private List<String> features;

    public List<String> getFeatures() {
        return features;
    }

    public void setFeatures(List<String> features) {
        this.features = features;
    }
}
