package com.atm.dl.realtor.view.other.city.filter;

/**
 * Each call carries all three values together; implementers choose which to use.
 */
public interface IIndexBarFilter {

    /**
     * 由于过滤条件变化，需要重新过滤数据时回调的方法。
     *
     * @param percent 在IndexBar面板中的相对位置（百分比）。
     * @param position 列表中的数据索引。
     * @param key 索引标签的命名。
     */
    void filterList(float percent, int position, String key);
}
