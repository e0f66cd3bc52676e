/*
 * Holds the data for a share dialog on top of DialogModel. It keeps an int flag, the sharer's name
 * and phone, the AtmInfomations item being shared and an ImageView. Every member is a plain getter
 * or setter.
 */
package com.atm.dl.realtor.model;

import android.widget.ImageView;

import com.atm.dl.realtor.data.AtmInfomations;

public class WXShareDialogModel extends DialogModel {
    /**
     * A primitive int, so it is 0 until setFlag is called.
     */
    private int flag;
    private String sharerName;
    private String sharerPhone;
    private AtmInfomations news;
    /**
     * Stores a reference to an Android view, not a copy of its image.
     */
    private ImageView shareView;


    public String getSharerName() {
        return sharerName;
    }

    public void setSharerName(String sharerName) {
        this.sharerName = sharerName;
    }

    public String getSharerPhone() {
        return sharerPhone;
    }

    public void setSharerPhone(String sharerPhone) {
        this.sharerPhone = sharerPhone;
    }

    public AtmInfomations getNews() {
        return news;
    }

    public void setNews(AtmInfomations news) {
        this.news = news;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public ImageView getShareView() {
        return shareView;
    }

    public void setShareView(ImageView shareView) {
        this.shareView = shareView;
    }
}
