/*
 * Holds the full description of one project as a single ORMLite table row, keyed by the string
 * _id. Scalar values map to their own columns. Every nested object and list field is marked
 * canBeNull and stored through SerializableCollectionsType, so each of them is read and written as
 * one column value along with the row. The class is a plain bean: ORMLite fills the fields through
 * the implicit no-argument constructor, and callers read them through the getters. Nothing
 * validates the data, so any field except the primitive favorite may be null.
 */
package com.atm.dl.realtor.data;

import com.j256.ormlite.field.DatabaseField;

import java.util.List;

public class AtmProjectInfo {

    /**
     * Primitive boolean, so a new object starts as false and this field can never hold null,
     * unlike the boxed numeric fields.
     */
    @DatabaseField
    private boolean favorite;

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Stored as one column through SerializableCollectionsType. The list is exposed under the
     * accessor names getLayoutDiscounts and setLayoutDiscounts, so callers must use those names to
     * reach it.
     */
    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private List<AtmProjectLayouts> layoutList;

    public List<AtmProjectLayouts> getLayoutDiscounts() {
        return layoutList;
    }

    public void setLayoutDiscounts(List<AtmProjectLayouts> layoutList) {
        this.layoutList = layoutList;
    }
    /**
     * Primary key of the table: ORMLite finds, updates and deletes the row by this value, so two
     * objects with the same _id refer to the same stored project.
     */
    @DatabaseField(id = true)
    private String _id;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
    /**
     * serviceCode, serviceId, tenantId and parentId are plain string columns, and none of them is
     * checked or linked to another here.
     */
    @DatabaseField
    private String serviceCode;

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }
    @DatabaseField
    private String serviceId;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    @DatabaseField
    private String tenantId;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }


    @DatabaseField
    private String parentId;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * The list is serialized whole into one column, so it cannot be queried element by element
     * through the database.
     */
    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private List<String> _parents;
    public List<String> get_parents() {
        return _parents;
    }
    public void set_parents(List<String> _parents) {
        this._parents = _parents;
    }
    /**
     * Boxed Integer, so an unset depth stays null rather than 0, and callers that unbox it must
     * check for null first.
     */
    @DatabaseField
    private Integer _depth;
    public Integer get_depth() {
        return _depth;
    }
    public void set_depth(Integer _depth) {
        this._depth = _depth;
    }

    /**
     * Like _parents, the list of types lives in one serialized column and is replaced as a whole
     * on each update.
     */
    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private List<String> type;
    public List<String> getType() {
        return type;
    }
    public void setType(List<String> type) {
        this.type = type;
    }

    @DatabaseField
    private String category;
    public String getCategory() {
        return category;
    }
    public void setCategory(String category) {
        this.category = category;
    }

    @DatabaseField
    private String avatar;
    public String getAvatar() {
        return avatar;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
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
    private String shortName;
    public String getShortName() {
        return shortName;
    }
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @DatabaseField
    private String description;
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * A single address object, not a collection, still goes through SerializableCollectionsType,
     * and canBeNull lets it be absent.
     */
    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private AtmProjectDetailAddress address;
    public AtmProjectDetailAddress getAddress() {
        return address;
    }
    public void setAddress(AtmProjectDetailAddress address) {
        this.address = address;
    }

    /**
     * loc is a list of strings, not numbers, so any numeric use must parse each entry first.
     */
    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private List<String> loc;
    public List<String> getLoc() {
        return loc;
    }
    public void setLoc(List<String> loc) {
        this.loc = loc;
    }

    /**
     * The contact fields mobile, tel, fax, email and website are plain strings with no format
     * check.
     */
    @DatabaseField
    private String mobile;
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @DatabaseField
    private String tel;
    public String getTel() {
        return tel;
    }
    public void setTel(String tel) {
        this.tel = tel;
    }

    @DatabaseField
    private String fax;
    public String getFax() {
        return fax;
    }
    public void setFax(String fax) {
        this.fax = fax;
    }

    @DatabaseField
    private String email;
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }

    @DatabaseField
    private String website;
    public String getWebsite() {
        return website;
    }
    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * From area through infrastructures, each nested section is its own serialized object in one
     * column. Reading the row rebuilds all of them, so a missing section comes back as null and
     * callers must null-check before descending into it.
     */
    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private AtmProjectArea area;
    public AtmProjectArea getArea() {
        return area;
    }
    public void setArea(AtmProjectArea area) {
        this.area = area;
    }

    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private AtmProjectOpenInfo openInfo;
    public AtmProjectOpenInfo getOpenInfo() {
        return openInfo;
    }
    public void setOpenInfo(AtmProjectOpenInfo openInfo) {
        this.openInfo = openInfo;
    }

    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private AtmProjectDeliveryInfo deliveryInfo;
    public AtmProjectDeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }
    public void setDeliveryInfo(AtmProjectDeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private AtmProjectSalesInfo salesInfo;
    public AtmProjectSalesInfo getSalesInfo() {
        return salesInfo;
    }
    public void setSalesInfo(AtmProjectSalesInfo salesInfo) {
        this.salesInfo = salesInfo;
    }

    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private AtmProjectGalleries galleries;
    public AtmProjectGalleries getGalleries() {
        return galleries;
    }
    public void setGalleries(AtmProjectGalleries galleries) {
        this.galleries = galleries;
    }

    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private AtmProjectFeatures features;
    public AtmProjectFeatures getFeatures() {
        return features;
    }
    public void setFeatures(AtmProjectFeatures features) {
        this.features = features;
    }

    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private AtmProjectDetailParkingSpace parkingSpaces;
    public AtmProjectDetailParkingSpace getParkingSpaces() {
        return parkingSpaces;
    }
    public void setParkingSpaces(AtmProjectDetailParkingSpace parkingSpaces) {
        this.parkingSpaces = parkingSpaces;
    }

    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private AtmProjectDetailInfrastructures infrastructures;
    public AtmProjectDetailInfrastructures getInfrastructures() {
        return infrastructures;
    }
    public void setInfrastructures(AtmProjectDetailInfrastructures infrastructures) {
        this.infrastructures = infrastructures;
    }

    /**
     * Boxed Float, so null means no ratio was stored, which is distinct from 0.
     */
    @DatabaseField
    private Float plotRatio;
    public Float getPlotRatio() {
        return plotRatio;
    }
    public void setPlotRatio(Float plotRatio) {
        this.plotRatio = plotRatio;
    }

    /**
     * Price details are kept in an AtmProjectPrice object whose values are strings, inside one
     * serialized column, so sorting by price cannot be done in SQL on this column.
     */
    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private AtmProjectPrice price;
    public AtmProjectPrice getPrice() {
        return price;
    }
    public void setPrice(AtmProjectPrice price) {
        this.price = price;
    }

    /**
     * Property management section: its own fields (a pmc object, a charge and a pmc id) travel
     * inside this one serialized value.
     */
    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private AtmProjectPmInfo pmInfo;
    public AtmProjectPmInfo getPmInfo() {
        return pmInfo;
    }
    public void setPmInfo(AtmProjectPmInfo pmInfo) {
        this.pmInfo = pmInfo;
    }

    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private AtmProjectBusinessTerm businessTerms;
    public AtmProjectBusinessTerm getBusinessTerms() {
        return businessTerms;
    }
    public void setBusinessTerms(AtmProjectBusinessTerm businessTerms) {
        this.businessTerms = businessTerms;
    }

    @DatabaseField
    private String comment;
    public String getComment() {
        return comment;
    }
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * status is free text, and no set of allowed values is enforced here.
     */
    @DatabaseField
    private String status;
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * consult and creation close the row as two more serialized sections, each nullable.
     */
    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private AtmProjectConsult consult;
    public AtmProjectConsult getConsult() {
        return consult;
    }
    public void setConsult(AtmProjectConsult consult) {
        this.consult = consult;
    }

    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private AtmProjectCreation creation;
    public AtmProjectCreation getCreation() {
        return creation;
    }
    public void setCreation(AtmProjectCreation creation) {
        this.creation = creation;
    }
}
