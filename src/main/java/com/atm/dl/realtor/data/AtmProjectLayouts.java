/*
 * Serializable project layout that adapts its own fields to the AtmHouseType accessors. title
 * serves as the house type, area is parsed to a Float, and imagePath becomes a full url through
 * UrlUtils.createBaseUrl. An empty area or imagePath yields null instead.
 */
package com.atm.dl.realtor.data;

import android.text.TextUtils;

import com.atm.dl.realtor.utils.UrlUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘户型。也是一种AtmHouseType：户型列表（HouseTypeAdapter）经下面三个方法显示它的户型名、面积和户型图
 */
public class AtmProjectLayouts extends AtmHouseType implements Serializable {

    private String title;       //户型，如"三室两厅"
    private String name;
    private String area;        //面积
    private String duplex;      //含"YES"为复式
    private String imagePath;   //户型图路径
    private List<AtmHouseTypeFeature> features;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public String getDuplex() {
        return duplex;
    }

    public String getImagePath() {
        return imagePath;
    }

    public List<AtmHouseTypeFeature> getFeatures() {
        return features;
    }

    @Override
    public String getHouseType() {
        return title;
    }

    @Override
    public Float getHouseArea() {
        // "89.5" becomes 89.5f, while non-numeric text such as "89㎡" makes Float.valueOf throw
        // NumberFormatException.
        return TextUtils.isEmpty(area) ? null : Float.valueOf(area);
    }

    @Override
    public String getHouseImg() {
        // A null or empty path gives null, so no url is ever built from an empty path.
        return TextUtils.isEmpty(imagePath) ? null : UrlUtils.createBaseUrl(imagePath);
    }
}
