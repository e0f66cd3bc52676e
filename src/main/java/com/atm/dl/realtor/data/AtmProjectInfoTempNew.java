/*
 * Carries, for one project _id, the four modification strings also found in AtmProjectInfoTemp,
 * plus commission process and presentation process text. It has no ORMLite annotations, so it is
 * not a table row. Serializable lets it be passed whole between components.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;

public class AtmProjectInfoTempNew implements Serializable{
    private String _id;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * The four modification fields share their names with AtmProjectInfoTemp, so values can be
     * copied field by field between the two types, but nothing here performs that copy.
     */
    private String projectModification;

    public String getProjectModification() {
        return projectModification;
    }

    public void setProjectModification(String projectModification) {
        this.projectModification = projectModification;
    }

    private String layoutModification;

    public String getLayoutModification() {
        return layoutModification;
    }

    public void setLayoutModification(String layoutModification) {
        this.layoutModification = layoutModification;
    }

    private String estateModification;

    public String getEstateModification() {
        return estateModification;
    }

    public void setEstateModification(String estateModification) {
        this.estateModification = estateModification;
    }

    private String informationModification;

    public String getInformationModification() {
        return informationModification;
    }

    public void setInformationModification(String informationModification) {
        this.informationModification = informationModification;
    }

    /**
     * Both process fields are free text, and their structure is not checked.
     */
    private String commissionProcess;

    public String getCommissionProcess() {
        return commissionProcess;
    }

    public void setCommissionProcess(String commissionProcess) {
        this.commissionProcess = commissionProcess;
    }

    private String presentationProcess;

    public String getPresentationProcess() {
        return presentationProcess;
    }

    public void setPresentationProcess(String presentationProcess) {
        this.presentationProcess = presentationProcess;
    }
}
