/*
 * Maps one customer to an ORMLite table, with the annotated fields as columns and _id as the
 * primary key. The features and purchase-intention objects each go into a single column through
 * the SerializableCollectionsType persister rather than through a default column mapping.
 * Accessors store and return references unchanged, with no validation.
 */
package com.atm.dl.realtor.data;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 客户信息
 */
public class AtmCustomerInfo implements Serializable {

    /**
     * id = true makes _id the primary key. ORMLite finds the row for id-based queries, updates and
     * deletes by this value, so two objects with the same _id refer to the same row.
     */
    @DatabaseField(id=true)
    private String _id;        //id

    @DatabaseField
    private String name;        //姓名

    @DatabaseField
    private String mobile;      //联系电话

    @DatabaseField
    private String protectionPeriod;    //保护期

    /**
     * canBeNull lets a customer with no features be saved with a null column. The named persister
     * class replaces ORMLite's default handling for this field.
     */
    @DatabaseField(canBeNull = true,
            persisterClass = SerializableCollectionsType.class)
    private AtmCustomerFeatures features;


    @DatabaseField
    private String gender;              // 性别

    /**
     * This is a single string column, kept apart from the access_time list inside features;
     * nothing in this class keeps the two in step.
     */
    @DatabaseField
    private String list_access_time;

    @DatabaseField(canBeNull = true,
            persisterClass = SerializableCollectionsType.class)
    private AtmCustomerPuirchaseIntention puirchaseIntention;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getList_access_time() {
        return list_access_time;
    }

    public void setList_access_time(String list_access_time) {
        this.list_access_time = list_access_time;
    }

    public AtmCustomerPuirchaseIntention getPuirchaseIntention() {
        return puirchaseIntention;
    }

    public void setPuirchaseIntention(AtmCustomerPuirchaseIntention puirchaseIntention) {
        this.puirchaseIntention = puirchaseIntention;
    }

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProtectionPeriod() {
        return protectionPeriod;
    }

    public void setProtectionPeriod(String protectionPeriod) {
        this.protectionPeriod = protectionPeriod;
    }

    public AtmCustomerFeatures getFeatures() {
        return features;
    }

    public void setFeatures(AtmCustomerFeatures features) {
        this.features = features;
    }
}
