/*
 * Serializable news-type tag whose _id tells project news from industry news; AtmInfomations
 * stores it serialized in one column.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;

/**
 * 资讯类型，_id如"_PROJECT"（项目资讯）、"_INDUSTRY"（行业资讯）
 */
public class AtmInfomationType implements Serializable {

    private String _id;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
