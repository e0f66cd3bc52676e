/*
 * Dialog model for the call list, holding a map from phone key to number; the map is kept by
 * reference.
 */
package com.atm.dl.realtor.model;

import java.util.Map;

/**
 * 拨打电话对话框：号码表，键为"qatel"（咨询电话）和"onsitetel"（现场电话）
 */
public class CallListDialogModel extends DialogModel {

    private Map<String, String> mobile;

    public Map<String, String> getMobile() {
        return mobile;
    }

    public void setMobile(Map<String, String> mobile) {
        this.mobile = mobile;
    }
}
