/*
 * Groups the filter options for the project list as three typed lists: layout types, total-price
 * types and area levels. Unlike the neighbouring data classes, it has no ORMLite annotations and
 * does not implement Serializable.
 */
package com.atm.dl.realtor.data;

import java.util.List;

/**
 * 楼盘列表筛选条件代码
 */
public class AtmFilterCode {

    private List<AtmLayoutType> layout_type;    //户型
    private List<AtmTotalPriceType> total_price_type;   //住宅总价
    /**
     * Shares its name with the map-based area_level list in AtmCustomerPuirchaseIntention, but
     * this one holds AtmAreaLevel objects.
     */
    private List<AtmAreaLevel> area_level;  //建筑面积

    public List<AtmLayoutType> getLayout_type() {
        return layout_type;
    }

    public void setLayout_type(List<AtmLayoutType> layout_type) {
        this.layout_type = layout_type;
    }

    public List<AtmTotalPriceType> getTotal_price_type() {
        return total_price_type;
    }

    public void setTotal_price_type(List<AtmTotalPriceType> total_price_type) {
        this.total_price_type = total_price_type;
    }


    public List<AtmAreaLevel> getArea_level() {
        return area_level;
    }

    public void setArea_level(List<AtmAreaLevel> area_level) {
        this.area_level = area_level;
    }

}
