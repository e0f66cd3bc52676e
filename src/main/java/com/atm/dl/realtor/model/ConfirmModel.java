/*
 * Confirm dialog model: a plain holder of a title, content, two button labels and the listener to
 * call when a button is pressed. Every field starts null and is filled by the caller through
 * setters.
 */
package com.atm.dl.realtor.model;

import com.atm.dl.realtor.view.interfaces.ConfirmEventListener;

/**
 * 确认对话框：标题、内容、两个按钮的文字和点击监听
 */
public class ConfirmModel extends DialogModel {
    private String title;
    private String content;
    private String confirmText;
    private String cancelText;
    /**
     * Holds the listener strongly, so any objects the listener captures stay reachable for as long
     * as this model does.
     */
    private ConfirmEventListener listener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public ConfirmEventListener getListener() {
        return listener;
    }

    public void setListener(ConfirmEventListener listener) {
        this.listener = listener;
    }
}
