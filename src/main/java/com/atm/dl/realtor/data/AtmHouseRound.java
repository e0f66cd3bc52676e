/*
 * Holds one titled text entry for a house: a title, content, a byte-sized base value and a display
 * order. It is Parcelable so that AtmHouseInfo can carry lists of it. The two string setters trim,
 * and the parcel format mirrors AtmHouseAttr field for field.
 */
package com.atm.dl.realtor.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AtmHouseRound implements Parcelable {

    private Long houseId;

    private String houseRoundTitle;

    private String houseRoundContent;

    private Byte houseRoundBase;

    private Integer displayOrder;

    public Long getHouseId() {
        return houseId;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    public String getHouseRoundTitle() {
        return houseRoundTitle;
    }

    public void setHouseRoundTitle(String houseRoundTitle) {
        // Null stays null; other values lose leading and trailing whitespace, so "  Metro  " is
        // stored as "Metro".
        this.houseRoundTitle = houseRoundTitle == null ? null : houseRoundTitle.trim();
    }

    public String getHouseRoundContent() {
        return houseRoundContent;
    }

    public void setHouseRoundContent(String houseRoundContent) {
        this.houseRoundContent = houseRoundContent == null ? null : houseRoundContent.trim();
    }

    public Byte getHouseRoundBase() {
        return houseRoundBase;
    }

    public void setHouseRoundBase(Byte houseRoundBase) {
        this.houseRoundBase = houseRoundBase;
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
        // Must stay in the same order as the Parcel constructor's reads. The Byte goes through
        // writeValue so that a null base value is preserved rather than causing an unboxing
        // failure.
        dest.writeValue(this.houseId);
        dest.writeString(this.houseRoundTitle);
        dest.writeString(this.houseRoundContent);
        dest.writeValue(this.houseRoundBase);
        dest.writeValue(this.displayOrder);
    }

    public AtmHouseRound() {
    }

    /**
     * Reads values back in write order. Strings come back as they were written, already trimmed if
     * they entered through the setters.
     */
    protected AtmHouseRound(Parcel in) {
        this.houseId = (Long) in.readValue(Long.class.getClassLoader());
        this.houseRoundTitle = in.readString();
        this.houseRoundContent = in.readString();
        this.houseRoundBase = (Byte) in.readValue(Byte.class.getClassLoader());
        this.displayOrder = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<AtmHouseRound> CREATOR = new Parcelable.Creator<AtmHouseRound>() {
        @Override
        public AtmHouseRound createFromParcel(Parcel source) {
            return new AtmHouseRound(source);
        }

        @Override
        public AtmHouseRound[] newArray(int size) {
            return new AtmHouseRound[size];
        }
    };
}
