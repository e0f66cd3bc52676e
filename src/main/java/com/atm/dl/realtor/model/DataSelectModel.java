/*
 * Selection dialog model holding a title, a map from each option's display text to the value
 * reported back, and the listener to notify.
 */
package com.atm.dl.realtor.model;

import com.atm.dl.realtor.view.interfaces.DataSelectEventListener;

import java.util.Map;

/**
 * 数据选择对话框：标题、选项（显示文字到选中时回传的值）和选择监听
 */
public class DataSelectModel extends DialogModel {
    private String title;
    /**
     * Display text is the map key, so two options cannot share the same text; a second put with
     * that text replaces the first.
     */
    private Map<String, String> data;
    private DataSelectEventListener listener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public DataSelectEventListener getListener() {
        return listener;
    }

    public void setListener(DataSelectEventListener listener) {
        this.listener = listener;
    }
}
