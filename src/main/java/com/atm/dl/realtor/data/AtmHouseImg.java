/*
 * Carries one image reference for a house, with a numeric type, a display order and the image
 * string. It is Parcelable so that AtmHouseInfo can carry lists of it. Unlike AtmHouseAttr, its
 * string setter stores the value untrimmed.
 */
package com.atm.dl.realtor.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AtmHouseImg implements Parcelable {

    private Long houseId;

    private Short houseImgType;

    private String houseImg;

    private Integer displayOrder;

    public Long getHouseId() {
        return houseId;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    public Short getHouseImgType() {
        return houseImgType;
    }

    public void setHouseImgType(Short houseImgType) {
        this.houseImgType = houseImgType;
    }

    public String getHouseImg() {
        return houseImg;
    }

    public void setHouseImg(String houseImg) {
        this.houseImg = houseImg;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the reads in the Parcel constructor exactly, because the parcel
        // holds no field names. For example, swapping houseImgType and houseImg here would make
        // the reader cast a String to Short and throw ClassCastException.
        dest.writeValue(this.houseId);
        dest.writeValue(this.houseImgType);
        dest.writeString(this.houseImg);
        dest.writeValue(this.displayOrder);
    }

    public AtmHouseImg() {
    }

    /**
     * Each boxed field is read back with readValue, which returns null where null was written.
     */
    protected AtmHouseImg(Parcel in) {
        this.houseId = (Long) in.readValue(Long.class.getClassLoader());
        this.houseImgType = (Short) in.readValue(Short.class.getClassLoader());
        this.houseImg = in.readString();
        this.displayOrder = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<AtmHouseImg> CREATOR = new Parcelable.Creator<AtmHouseImg>() {
        @Override
        public AtmHouseImg createFromParcel(Parcel source) {
            return new AtmHouseImg(source);
        }

        @Override
        public AtmHouseImg[] newArray(int size) {
            return new AtmHouseImg[size];
        }
    };
}
