/*
 * Abstract base holding the state that every screen model shares. That covers loading, failed and
 * empty flags for a data load, texts and icon ids for a title bar with a left slot and two right
 * slots, and the class of the previous state for navigation. Each field is set on its own, and no
 * setter changes any other field. Subclasses add their own screen data.
 */
package com.atm.dl.realtor.model;

public abstract class Model {

    public Model() {
    }

    //Operation Field
    private boolean loading;
    /**
     * loadFailed and loadEmpty are kept apart from loading, so a failed load can be told apart
     * from one that returned nothing.
     */
    private boolean loadFailed;
    private boolean loadEmpty;

    //CommonTitle
    private String titleLeftText;
    /**
     * The icon fields are int ids that read 0 when never set.
     */
    private int titleLeftIcon;
    private String title;
    /**
     * The two right slots, First and Second, each have their own text and icon.
     */
    private String titleRightSecondText;
    private int titleRightSecondIcon;
    private String titleRightFirstText;
    private int titleRightFirstIcon;

    //Navigation Field
    private Class previousStateClass;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }

    public boolean isLoadEmpty() {
        return loadEmpty;
    }

    public void setLoadEmpty(boolean loadEmpty) {
        this.loadEmpty = loadEmpty;
    }

    public String getTitleLeftText() {
        return titleLeftText;
    }

    public void setTitleLeftText(String titleLeftText) {
        this.titleLeftText = titleLeftText;
    }

    public int getTitleLeftIcon() {
        return titleLeftIcon;
    }

    public void setTitleLeftIcon(int titleLeftIcon) {
        this.titleLeftIcon = titleLeftIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleRightSecondText() {
        return titleRightSecondText;
    }

    public void setTitleRightSecondText(String titleRightSecondText) {
        this.titleRightSecondText = titleRightSecondText;
    }

    public int getTitleRightSecondIcon() {
        return titleRightSecondIcon;
    }

    public void setTitleRightSecondIcon(int titleRightSecondIcon) {
        this.titleRightSecondIcon = titleRightSecondIcon;
    }

    public String getTitleRightFirstText() {
        return titleRightFirstText;
    }

    public void setTitleRightFirstText(String titleRightFirstText) {
        this.titleRightFirstText = titleRightFirstText;
    }

    public int getTitleRightFirstIcon() {
        return titleRightFirstIcon;
    }

    public void setTitleRightFirstIcon(int titleRightFirstIcon) {
        this.titleRightFirstIcon = titleRightFirstIcon;
    }

    public Class getPreviousStateClass() {
        return previousStateClass;
    }

    /**
     * Takes a raw Class, so any class object is accepted without a generic type check.
     */
    public void setPreviousStateClass(Class previousStateClass) {
        this.previousStateClass = previousStateClass;
    }
}
