/*
 * Settings screen model holding the version name to display, set by its caller.
 */
package com.atm.dl.realtor.model;

/**
 * 设置界面：显示的版本号
 */
public class SetModel extends Model {
    private String versionName;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
