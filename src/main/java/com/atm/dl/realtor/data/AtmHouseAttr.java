/*
 * Holds one titled text attribute of a house, keyed by house id and carrying a display order, and
 * makes it Parcelable. The setters trim the title and content. writeToParcel and the Parcel
 * constructor move the five fields in one fixed order, and CREATOR relies on that order to rebuild
 * an instance.
 */
package com.atm.dl.realtor.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AtmHouseAttr implements Parcelable {

    private Long houseId;

    private String houseAttrTitle;

    private String houseAttrContent;

    private Byte houseAttrBase;

    private Integer displayOrder;

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Long getHouseId() {
        return houseId;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    public String getHouseAttrTitle() {
        return houseAttrTitle;
    }

    public void setHouseAttrTitle(String houseAttrTitle) {
        // Trims leading and trailing whitespace but keeps null as null, so a null title is never
        // turned into an empty string.
        this.houseAttrTitle = houseAttrTitle == null ? null : houseAttrTitle.trim();
    }

    public String getHouseAttrContent() {
        return houseAttrContent;
    }

    public void setHouseAttrContent(String houseAttrContent) {
        this.houseAttrContent = houseAttrContent == null ? null : houseAttrContent.trim();
    }

    public Byte getHouseAttrBase() {
        return houseAttrBase;
    }

    public void setHouseAttrBase(Byte houseAttrBase) {
        this.houseAttrBase = houseAttrBase;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must stay identical to the reads in the Parcel constructor. writeValue is
        // used for the boxed numbers so that a null survives the round trip instead of failing on
        // unboxing.
        dest.writeValue(this.houseId);
        dest.writeString(this.houseAttrTitle);
        dest.writeString(this.houseAttrContent);
        dest.writeValue(this.houseAttrBase);
        dest.writeValue(this.displayOrder);
    }

    public AtmHouseAttr() {
    }

    protected AtmHouseAttr(Parcel in) {
        this.houseId = (Long) in.readValue(Long.class.getClassLoader());
        this.houseAttrTitle = in.readString();
        this.houseAttrContent = in.readString();
        this.houseAttrBase = (Byte) in.readValue(Byte.class.getClassLoader());
        this.displayOrder = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<AtmHouseAttr> CREATOR = new Parcelable.Creator<AtmHouseAttr>() {
        @Override
        public AtmHouseAttr createFromParcel(Parcel source) {
            return new AtmHouseAttr(source);
        }

        @Override
        public AtmHouseAttr[] newArray(int size) {
            return new AtmHouseAttr[size];
        }
    };
}
