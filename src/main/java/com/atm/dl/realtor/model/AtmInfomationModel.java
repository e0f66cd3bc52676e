/*
 * Holds the state for three lists of AtmInfomations items: a message list, a project list and an
 * industry list. Each list has its own refreshing flag, current index and total. Indexes and
 * totals are kept as strings, starting at "0" and "10", so callers convert them to numbers
 * themselves. The class also carries a search token, a search-bar visibility flag and a
 * modification value that starts at 0. Every member is a plain getter or setter with no checks or
 * derived values.
 */
package com.atm.dl.realtor.model;

import com.atm.dl.realtor.data.AtmInfomations;

import java.util.List;

public class AtmInfomationModel extends Model {

    /**
     * Starts at 0 rather than null, so unboxing it right after construction does not fail.
     */
    private Long infoModify = 0L;
    /**
     * All three lists are null until set. Each getter returns the stored list itself, so a caller
     * that changes it changes the model.
     */
    private List<AtmInfomations> messageList;
    private List<AtmInfomations> projectInfomationList;
    private List<AtmInfomations> industryInfomationList;
    /**
     * Each list has its own refreshing flag, so one list can be marked refreshing while the other
     * two are not.
     */
    private boolean refreshing;
    private boolean refreshingProject;
    private boolean refreshingIndustry;
    /**
     * These index and total defaults are strings. A caller parsing them before any setter runs
     * gets 0 for each index and 10 for each total.
     */
    private String currentIndex = "0";
    private String currentProjectIndex = "0";
    private String currentIndustryIndex = "0";
    private String totalInformations = "10";
    private String totalProjectInformations = "10";
    private String totalIndustryInformations = "10";
    private boolean showSearchBar;
    /**
     * Starts as an empty string, not null, so it can be read before any search is set.
     */
    private String searchToken = "";

    public String getCurrentProjectIndex() {
        return currentProjectIndex;
    }

    public void setCurrentProjectIndex(String currentProjectIndex) {
        this.currentProjectIndex = currentProjectIndex;
    }

    public String getCurrentIndustryIndex() {
        return currentIndustryIndex;
    }

    public void setCurrentIndustryIndex(String currentIndustryIndex) {
        this.currentIndustryIndex = currentIndustryIndex;
    }

    public String getTotalProjectInformations() {
        return totalProjectInformations;
    }

    public void setTotalProjectInformations(String totalProjectInformations) {
        this.totalProjectInformations = totalProjectInformations;
    }

    public String getTotalIndustryInformations() {
        return totalIndustryInformations;
    }

    public void setTotalIndustryInformations(String totalIndustryInformations) {
        this.totalIndustryInformations = totalIndustryInformations;
    }

    public boolean isRefreshingProject() {
        return refreshingProject;
    }

    public void setRefreshingProject(boolean refreshingProject) {
        this.refreshingProject = refreshingProject;
    }

    public boolean isRefreshingIndustry() {
        return refreshingIndustry;
    }

    public void setRefreshingIndustry(boolean refreshingIndustry) {
        this.refreshingIndustry = refreshingIndustry;
    }

    public String getTotalInformations() {
        return totalInformations;
    }

    public void setTotalInformations(String totalInformations) {
        this.totalInformations = totalInformations;
    }

    public String getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(String currentIndex) {
        this.currentIndex = currentIndex;
    }

    public Long getInfoModify() {
        return infoModify;
    }

    public void setInfoModify(Long infoModify) {
        this.infoModify = infoModify;
    }

    public List<AtmInfomations> getProjectInfomationList() {
        return projectInfomationList;
    }

    public void setProjectInfomationList(List<AtmInfomations> projectInfomationList) {
        this.projectInfomationList = projectInfomationList;
    }

    public List<AtmInfomations> getIndustryInfomationList() {
        return industryInfomationList;
    }

    public void setIndustryInfomationList(List<AtmInfomations> industryInfomationList) {
        this.industryInfomationList = industryInfomationList;
    }

    public List<AtmInfomations> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<AtmInfomations> messageList) {
        this.messageList = messageList;
    }

    public String getSearchToken() {
        return searchToken;
    }

    public void setSearchToken(String searchToken) {
        this.searchToken = searchToken;
    }

    public boolean isShowSearchBar() {
        return showSearchBar;
    }

    public void setShowSearchBar(boolean showSearchBar) {
        this.showSearchBar = showSearchBar;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
