/*
 * Holds one house-type entry and lets Android pass it between components as a Parcelable. The
 * entry has an id, a price range, original and current total and unit prices as text, an area, a
 * type label, an image reference and a display position. writeToParcel and the protected Parcel
 * constructor visit the eleven fields in the same order, and CREATOR sends unparcelling through
 * that constructor, so the two sequences must always change together. The setters for the four
 * price strings and the type label trim surrounding whitespace and keep null as null.
 */
package com.atm.dl.realtor.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AtmHouseType implements Parcelable {

    private Long houseId;

    /**
     * The lower and upper price bounds are boxed, so an unset bound stays null rather than reading
     * as 0.
     */
    private Integer housePriceFrom;

    private Integer housePriceTo;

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
        // Trimming stores " 120 " as "120", and a null argument passes through as null instead of
        // throwing.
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
        // Unlike the price and type setters, this stores the image value without trimming.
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
        // Zero declares that no flattened field carries a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each boxed number, which lets a null Long, Integer
        // or Float come back as null. The order of these writes is the read order in the Parcel
        // constructor.
        dest.writeValue(this.houseId);
        dest.writeValue(this.housePriceFrom);
        dest.writeValue(this.housePriceTo);
        // writeString also accepts null, so an unset string is read back as null.
        dest.writeString(this.houseOriginalTotalPrice);
        dest.writeString(this.houseCurrentTotalPrice);
        dest.writeString(this.houseOriginalUnitPrice);
        dest.writeString(this.houseCurrentUnitPrice);
        dest.writeValue(this.houseArea);
        dest.writeString(this.houseType);
        dest.writeString(this.houseImg);
        dest.writeValue(this.displayOrder);
    }

    public AtmHouseType() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them. Swapping two lines would
     * give one field's data to another, and for the boxed values the cast would throw
     * ClassCastException when the tagged type differs.
     */
    protected AtmHouseType(Parcel in) {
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
     * The framework looks up this static field to rebuild instances and typed arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<AtmHouseType> CREATOR = new Parcelable.Creator<AtmHouseType>() {
        @Override
        public AtmHouseType createFromParcel(Parcel source) {
            return new AtmHouseType(source);
        }

        @Override
        public AtmHouseType[] newArray(int size) {
            // The new array's elements all start as null.
            return new AtmHouseType[size];
        }
    };
}
