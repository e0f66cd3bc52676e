/*
 * Serializable, read-only house-type feature tag; its four strings have no setters, and the two
 * colors are kept as text for the caller to parse.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;

/**
 * 户型特色标签：代码、文字及前景、背景色（不带#的十六进制）
 */
public class AtmHouseTypeFeature implements Serializable {

    private String code;
    private String text;
    private String foreColor;
    private String backColor;

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public String getForeColor() {
        return foreColor;
    }

    public String getBackColor() {
        return backColor;
    }
}
