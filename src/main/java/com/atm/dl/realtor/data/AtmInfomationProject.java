/*
 * Project attached to a news item, holding its name and two phone numbers. It is Serializable so
 * AtmInfomations can store it whole in one column through SerializableCollectionsType. _id can be
 * set but has no getter.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;

/**
 * 资讯所属楼盘及其电话
 */
public class AtmInfomationProject implements Serializable {

    private String _id;
    private String name;
    private String onsiteTel;   //现场电话
    private String qaTel;       //咨询电话

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
