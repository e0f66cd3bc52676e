/*
 * Serializable creation info holding a display time string; AtmInfomations stores it serialized in
 * one column.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;

/**
 * 创建信息：创建时间（显示用文字）
 */
public class AtmProjectCreation implements Serializable {

    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
