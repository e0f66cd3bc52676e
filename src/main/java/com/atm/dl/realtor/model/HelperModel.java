/*
 * Adds one version text string to Model, which is null until setVersionText runs.
 */
package com.atm.dl.realtor.model;

public class HelperModel extends Model {
    private String versionText;

    public String getVersionText() {
        return versionText;
    }

    public void setVersionText(String versionText) {
        this.versionText = versionText;
    }
}
