/*
 * Adds one version text string to the shared Model fields.
 */
package com.atm.dl.realtor.model;

public class AboutModel extends Model {
    private String versionText;

    public String getVersionText() {
        return versionText;
    }

    public void setVersionText(String versionText) {
        this.versionText = versionText;
    }
}
