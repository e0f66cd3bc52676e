/*
 * Carries a project's business terms as five free-text strings with plain accessors.
 * AtmProjectDetailInfo stores one instance in its businessTerms field through the
 * SerializableCollectionsType persister, which is why the class is Serializable.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;

/**
 * 商务条件
 */
public class AtmProjectBusinessTerm implements Serializable {

    private String commissionProcess;   //佣金流程

    private String presentationProcess;    //呈现流程

    /**
     * This is separate from the protectionPeriod column on AtmProjectDetailInfo. Setting one never
     * updates the other, so the two values can disagree.
     */
    private String protectionPeriod;    //保护期

    private String businessInfo;        //业务信息

    /**
     * No format is enforced; any string, including null, is accepted as given.
     */
    private String cooperationInfo;

    public String getCommissionProcess() {
        return commissionProcess;
    }

    public void setCommissionProcess(String commissionProcess) {
        this.commissionProcess = commissionProcess;
    }

    public String getPresentationProcess() {
        return presentationProcess;
    }

    public void setPresentationProcess(String presentationProcess) {
        this.presentationProcess = presentationProcess;
    }

    public String getProtectionPeriod() {
        return protectionPeriod;
    }

    public void setProtectionPeriod(String protectionPeriod) {
        this.protectionPeriod = protectionPeriod;
    }

    public String getBusinessInfo() {
        return businessInfo;
    }

    public void setBusinessInfo(String businessInfo) {
        this.businessInfo = businessInfo;
    }

    public String getCooperationInfo() {
        return cooperationInfo;
    }

    public void setCooperationInfo(String cooperationInfo) {
        this.cooperationInfo = cooperationInfo;
    }

}
