/*
 * Describes one house project: its identity, price and profit text, descriptive strings,
 * coordinates and area, plus four child lists of images, attributes, AtmHouseRound entries and
 * unit types. Instances are filled through setters, two of which trim, and can be written to and
 * rebuilt from an Android Parcel. writeToParcel writes every field except the selection flag in
 * one fixed sequence. The Parcel constructor reads them back in that same sequence and hands each
 * child list to its element type's CREATOR. Any field added to the class needs a matching write
 * and read at the same position in both methods.
 */
package com.atm.dl.realtor.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.atm.dl.realtor.data.base.BaseData;

import java.util.List;

public class AtmHouseInfo extends BaseData implements Parcelable {

    /**
     * Kept in memory only: it is not written to the parcel, so an instance rebuilt through CREATOR
     * starts with false.
     */
    private boolean isSelected;

    private Long houseId;

    private String houseFromKind;

    private Long houseProjectId;

    private String houseProfit;

    private String houseSmallImg;

    private Integer displayOrder;

    private String housePriceAvg;

    private List<AtmHouseImg> atmHouseImgList;

    private List<AtmHouseAttr> atmHouseAttrList;

    private List<AtmHouseRound> atmHouseRoundList;

    private List<AtmHouseType> atmHouseTypeList;

    private String address;

    private String projectName;

    private String houseFeature;

    private String houseDeveloper;

    private String houseSummary;

    private String houseDetail;

    private String houseVantage;

    private Boolean recommendFlg;

    private String url;

    private Long collectionId;

    /**
     * Coordinates are kept as text, and this class does no parsing or validation of them.
     */
    private String projectLatitude;

    private String projectLongitude;

    private String projectCooperate;
    private String projectAreaCode;
    private String projectAreaName;

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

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

    public String getHouseFromKind() {
        return houseFromKind;
    }

    public void setHouseFromKind(String houseFromKind) {
        // Trimming happens only here and in setHouseSmallImg; the other string setters store
        // values unchanged, so " Tower A " passed to setProjectName keeps its spaces.
        this.houseFromKind = houseFromKind == null ? null : houseFromKind.trim();
    }

    public Long getHouseProjectId() {
        return houseProjectId;
    }

    public void setHouseProjectId(Long houseProjectId) {
        this.houseProjectId = houseProjectId;
    }

    public String getHouseProfit() {
        return houseProfit;
    }

    public void setHouseProfit(String houseProfit) {
        this.houseProfit = houseProfit;
    }

    public String getHouseSmallImg() {
        return houseSmallImg;
    }

    public void setHouseSmallImg(String houseSmallImg) {
        this.houseSmallImg = houseSmallImg == null ? null : houseSmallImg.trim();
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object and
     * anything later parcelled from it.
     */
    public List<AtmHouseImg> getAtmHouseImgList() {
        return atmHouseImgList;
    }

    /**
     * Stores the caller's list reference as is; null is allowed and is parcelled as an absent
     * list.
     */
    public void setAtmHouseImgList(List<AtmHouseImg> atmHouseImgList) {
        this.atmHouseImgList = atmHouseImgList;
    }

    public List<AtmHouseAttr> getAtmHouseAttrList() {
        return atmHouseAttrList;
    }

    public void setAtmHouseAttrList(List<AtmHouseAttr> atmHouseAttrList) {
        this.atmHouseAttrList = atmHouseAttrList;
    }

    public List<AtmHouseRound> getAtmHouseRoundList() {
        return atmHouseRoundList;
    }

    public void setAtmHouseRoundList(List<AtmHouseRound> atmHouseRoundList) {
        this.atmHouseRoundList = atmHouseRoundList;
    }

    public List<AtmHouseType> getAtmHouseTypeList() {
        return atmHouseTypeList;
    }

    public void setAtmHouseTypeList(List<AtmHouseType> atmHouseTypeList) {
        this.atmHouseTypeList = atmHouseTypeList;
    }


    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getHouseFeature() {
        return houseFeature;
    }

    public void setHouseFeature(String houseFeature) {
        this.houseFeature = houseFeature;
    }

    public String getHouseDeveloper() {
        return houseDeveloper;
    }

    public void setHouseDeveloper(String houseDeveloper) {
        this.houseDeveloper = houseDeveloper;
    }

    public String getHouseSummary() {
        return houseSummary;
    }

    public void setHouseSummary(String houseSummary) {
        this.houseSummary = houseSummary;
    }

    public String getHouseDetail() {
        return houseDetail;
    }

    public void setHouseDetail(String houseDetail) {
        this.houseDetail = houseDetail;
    }

    public String getHouseVantage() {
        return houseVantage;
    }

    public void setHouseVantage(String houseVantage) {
        this.houseVantage = houseVantage;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHousePriceAvg() {
        return housePriceAvg;
    }

    public void setHousePriceAvg(String housePriceAvg) {
        this.housePriceAvg = housePriceAvg;
    }

    public Boolean getRecommendFlg() {
        return recommendFlg;
    }

    public void setRecommendFlg(Boolean recommendFlg) {
        this.recommendFlg = recommendFlg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(Long collectionId) {
        this.collectionId = collectionId;
    }

    public String getProjectLatitude() {
        return projectLatitude;
    }

    public void setProjectLatitude(String projectLatitude) {
        this.projectLatitude = projectLatitude;
    }

    public String getProjectLongitude() {
        return projectLongitude;
    }

    public void setProjectLongitude(String projectLongitude) {
        this.projectLongitude = projectLongitude;
    }

    public String getProjectCooperate() {
        return projectCooperate;
    }

    public void setProjectCooperate(String projectCooperate) {
        this.projectCooperate = projectCooperate;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is the wire format: the Parcel constructor reads in exactly this
        // sequence, and any shift makes later reads land on the wrong data. Boxed numbers go
        // through writeValue and strings through writeString, and both preserve null.
        dest.writeValue(this.houseId);
        dest.writeString(this.houseFromKind);
        dest.writeValue(this.houseProjectId);
        dest.writeString(this.houseProfit);
        dest.writeString(this.houseSmallImg);
        dest.writeValue(this.displayOrder);
        dest.writeString(this.housePriceAvg);
        // writeTypedList writes a length followed by each element's own writeToParcel output. A
        // null list is written as length -1 and comes back as null, not as an empty list.
        dest.writeTypedList(this.atmHouseImgList);
        dest.writeTypedList(this.atmHouseAttrList);
        dest.writeTypedList(this.atmHouseRoundList);
        dest.writeTypedList(this.atmHouseTypeList);
        dest.writeString(this.address);
        dest.writeString(this.projectName);
        dest.writeString(this.houseFeature);
        dest.writeString(this.houseDeveloper);
        dest.writeString(this.houseSummary);
        dest.writeString(this.houseDetail);
        dest.writeString(this.houseVantage);
        // recommendFlg is a Boolean that may be null; writeValue keeps true, false and null apart.
        dest.writeValue(this.recommendFlg);
        dest.writeString(this.url);
        dest.writeValue(this.collectionId);
        dest.writeString(this.projectLatitude);
        dest.writeString(this.projectLongitude);
        dest.writeString(this.projectCooperate);
        dest.writeString(this.projectAreaCode);
        dest.writeString(this.projectAreaName);
    }

    public AtmHouseInfo() {
    }

    /**
     * Rebuilds fields in the order writeToParcel wrote them. The readValue casts assume each slot
     * holds the type written there, so a reordered writer fails here with ClassCastException or
     * yields mismatched values.
     */
    protected AtmHouseInfo(Parcel in) {
        this.houseId = (Long) in.readValue(Long.class.getClassLoader());
        this.houseFromKind = in.readString();
        this.houseProjectId = (Long) in.readValue(Long.class.getClassLoader());
        this.houseProfit = in.readString();
        this.houseSmallImg = in.readString();
        this.displayOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        this.housePriceAvg = in.readString();
        // Each child list is rebuilt through its element class's CREATOR, so those classes' own
        // write and read orders must agree as well. A list written with zero elements comes back
        // as an empty ArrayList.
        this.atmHouseImgList = in.createTypedArrayList(AtmHouseImg.CREATOR);
        this.atmHouseAttrList = in.createTypedArrayList(AtmHouseAttr.CREATOR);
        this.atmHouseRoundList = in.createTypedArrayList(AtmHouseRound.CREATOR);
        this.atmHouseTypeList = in.createTypedArrayList(AtmHouseType.CREATOR);
        this.address = in.readString();
        this.projectName = in.readString();
        this.houseFeature = in.readString();
        this.houseDeveloper = in.readString();
        this.houseSummary = in.readString();
        this.houseDetail = in.readString();
        this.houseVantage = in.readString();
        this.recommendFlg = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.url = in.readString();
        this.collectionId = (Long) in.readValue(Long.class.getClassLoader());
        this.projectLatitude = in.readString();
        this.projectLongitude = in.readString();
        this.projectCooperate = in.readString();
        this.projectAreaCode = in.readString();
        this.projectAreaName = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and typed arrays from a Parcel; newArray only
     * allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<AtmHouseInfo> CREATOR = new Parcelable.Creator<AtmHouseInfo>() {
        @Override
        public AtmHouseInfo createFromParcel(Parcel source) {
            return new AtmHouseInfo(source);
        }

        @Override
        public AtmHouseInfo[] newArray(int size) {
            return new AtmHouseInfo[size];
        }
    };

    /**
     * Declared after CREATOR but parcelled like the other fields, as the last two strings.
     */
    public String getProjectAreaCode() {
        return projectAreaCode;
    }

    public void setProjectAreaCode(String projectAreaCode) {
        this.projectAreaCode = projectAreaCode;
    }

    public String getProjectAreaName() {
        return projectAreaName;
    }

    public void setProjectAreaName(String projectAreaName) {
        this.projectAreaName = projectAreaName;
    }
}
