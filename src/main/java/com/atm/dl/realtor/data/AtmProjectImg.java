/*
 * Carries one house image record (house id, image type, image string and display order) so Android
 * can pass it between components as a Parcel. writeToParcel flattens the four fields, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.atm.dl.realtor.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AtmProjectImg implements Parcelable{
    private Long houseId;

    public Long getHouseId() {
        return houseId;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    private Short houseImgType;

    public Short getHouseImgType() {
        return houseImgType;
    }

    public void setHouseImgType(Short houseImgType) {
        this.houseImgType = houseImgType;
    }

    private String houseImg;

    public String getHouseImg() {
        return houseImg;
    }

    public void setHouseImg(String houseImg) {
        this.houseImg = houseImg;
    }

    private Integer displayOrder;

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields go through writeValue, which writes a type tag so that null survives the
        // round trip. The constructor must read the fields in exactly this order, so a new field
        // has to be added at the same position in both methods.
        dest.writeValue(this.houseId);
        dest.writeValue(this.houseImgType);
        dest.writeString(this.houseImg);
        dest.writeValue(this.displayOrder);
    }

    public AtmProjectImg() {
    }

    protected AtmProjectImg(Parcel in) {
        this.houseId = (Long) in.readValue(Long.class.getClassLoader());
        this.houseImgType = (Short) in.readValue(Short.class.getClassLoader());
        this.houseImg = in.readString();
        this.displayOrder = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public  static final Parcelable.Creator<AtmProjectImg> CREATOR = new Parcelable.Creator<AtmProjectImg>() {
        @Override
        public AtmProjectImg createFromParcel(Parcel source) {
            return new AtmProjectImg(source);
        }

        @Override
        public AtmProjectImg[] newArray(int size) {
            return new AtmProjectImg[size];
        }
    };
}
