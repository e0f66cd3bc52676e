/*
 * Holds one house entry of a project: its id, price range, original and current total and unit
 * prices, area, type, image and display order. It implements Parcelable so Android can pass it
 * between components. The setters trim the string price and type fields. The Parcel constructor
 * assigns fields directly, so it does no trimming. writeToParcel and the Parcel constructor must
 * keep the same eleven-field order, and Android uses CREATOR to rebuild instances from a Parcel.
 */
package com.atm.dl.realtor.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AtmProjectType implements Parcelable {
    private Long houseId;

    private Integer housePriceFrom;

    private Integer housePriceTo;

    /**
     * The four price values are kept as strings, so no number parsing or range check happens in
     * this class.
     */
    private String houseOriginalTotalPrice;

    private String houseCurrentTotalPrice;

    private String houseOriginalUnitPrice;

    private String houseCurrentUnitPrice;

    private Float houseArea;

    private String houseType;

    private String houseImg;

    private Integer displayOrder;

    public Long getHouseId() {
        return houseId;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    public Integer getHousePriceFrom() {
        return housePriceFrom;
    }

    public void setHousePriceFrom(Integer housePriceFrom) {
        this.housePriceFrom = housePriceFrom;
    }

    public Integer getHousePriceTo() {
        return housePriceTo;
    }

    public void setHousePriceTo(Integer housePriceTo) {
        this.housePriceTo = housePriceTo;
    }

    public String getHouseOriginalTotalPrice() {
        return houseOriginalTotalPrice;
    }

    public void setHouseOriginalTotalPrice(String houseOriginalTotalPrice) {
        // Trimming removes surrounding whitespace, so " 120 " becomes "120". A null is stored as
        // null instead of throwing.
        this.houseOriginalTotalPrice = houseOriginalTotalPrice == null ? null : houseOriginalTotalPrice.trim();
    }

    public String getHouseCurrentTotalPrice() {
        return houseCurrentTotalPrice;
    }

    public void setHouseCurrentTotalPrice(String houseCurrentTotalPrice) {
        this.houseCurrentTotalPrice = houseCurrentTotalPrice == null ? null : houseCurrentTotalPrice.trim();
    }

    public String getHouseOriginalUnitPrice() {
        return houseOriginalUnitPrice;
    }

    public void setHouseOriginalUnitPrice(String houseOriginalUnitPrice) {
        this.houseOriginalUnitPrice = houseOriginalUnitPrice == null ? null : houseOriginalUnitPrice.trim();
    }

    public String getHouseCurrentUnitPrice() {
        return houseCurrentUnitPrice;
    }

    public void setHouseCurrentUnitPrice(String houseCurrentUnitPrice) {
        this.houseCurrentUnitPrice = houseCurrentUnitPrice == null ? null : houseCurrentUnitPrice.trim();
    }

    public Float getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(Float houseArea) {
        this.houseArea = houseArea;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType == null ? null : houseType.trim();
    }

    public String getHouseImg() {
        return houseImg;
    }

    public void setHouseImg(String houseImg) {
        // Unlike the other string setters, this one stores the image value as given, without
        // trimming.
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
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed numbers go through writeValue, which also records a null, so a missing id, price
        // or order survives the round trip. The write order here must match the read order in the
        // Parcel constructor exactly.
        dest.writeValue(this.houseId);
        dest.writeValue(this.housePriceFrom);
        dest.writeValue(this.housePriceTo);
        dest.writeString(this.houseOriginalTotalPrice);
        dest.writeString(this.houseCurrentTotalPrice);
        dest.writeString(this.houseOriginalUnitPrice);
        dest.writeString(this.houseCurrentUnitPrice);
        dest.writeValue(this.houseArea);
        dest.writeString(this.houseType);
        dest.writeString(this.houseImg);
        dest.writeValue(this.displayOrder);
    }

    public AtmProjectType() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Reordering either side puts
     * values in the wrong fields or makes the casts fail. Strings are assigned directly, so they
     * are not trimmed again.
     */
    protected AtmProjectType(Parcel in) {
        // Each readValue result is cast back to its boxed type, and a null that was written comes
        // back as null.
        this.houseId = (Long) in.readValue(Long.class.getClassLoader());
        this.housePriceFrom = (Integer) in.readValue(Integer.class.getClassLoader());
        this.housePriceTo = (Integer) in.readValue(Integer.class.getClassLoader());
        this.houseOriginalTotalPrice = in.readString();
        this.houseCurrentTotalPrice = in.readString();
        this.houseOriginalUnitPrice = in.readString();
        this.houseCurrentUnitPrice = in.readString();
        this.houseArea = (Float) in.readValue(Float.class.getClassLoader());
        this.houseType = in.readString();
        this.houseImg = in.readString();
        this.displayOrder = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild AtmProjectType objects and arrays from
     * a Parcel.
     */
    public static final Parcelable.Creator<AtmProjectType> CREATOR = new Parcelable.Creator<AtmProjectType>() {
        @Override
        public AtmProjectType createFromParcel(Parcel source) {
            return new AtmProjectType(source);
        }

        @Override
        public AtmProjectType[] newArray(int size) {
            return new AtmProjectType[size];
        }
    };
}
