/*
 * Holds the state of an information detail view. It keeps three AtmInfomations references, a
 * project layout, an AtmInfomationsVO detail, a phone flag, a server error message and a history
 * list. The history list holds instances of this same class, so one model can carry other models
 * of its own type. Every member is a plain getter or setter.
 */
package com.atm.dl.realtor.model;

import com.atm.dl.realtor.data.AtmInfomations;
import com.atm.dl.realtor.data.AtmInfomationsVO;
import com.atm.dl.realtor.data.AtmProjectLayouts;

import java.util.ArrayList;
import java.util.List;

public class InfomationDetailModel extends Model {
    private boolean isHaveTel;
    /**
     * Starts as an empty ArrayList, so callers can add to it at once. It becomes null only if
     * setHistory(null) is called. setHistory replaces the list reference rather than copying it.
     */
    private List<InfomationDetailModel> history = new ArrayList<>();
    /**
     * firstInfomation, infomation and currentInfomation share one type and are set independently.
     * Nothing in this class keeps them in step.
     */
    private AtmInfomations firstInfomation;
    private AtmInfomations infomation;
    private AtmInfomations currentInfomation;
    private AtmProjectLayouts projectLayout;
    private AtmInfomationsVO projectNewsDetail;
    /**
     * 服务器给出的错误信息；不为空时详情界面显示暂停服务的图片
     */
    private String errorMsg;


    public AtmInfomations getCurrentInfomation() {
        return currentInfomation;
    }

    public void setCurrentInfomation(AtmInfomations currentInfomation) {
        this.currentInfomation = currentInfomation;
    }

    public AtmInfomations getFirstInfomation() {
        return firstInfomation;
    }

    public void setFirstInfomation(AtmInfomations firstInfomation) {
        this.firstInfomation = firstInfomation;
    }

    public boolean isHaveTel() {
        return isHaveTel;
    }

    public void setHaveTel(boolean haveTel) {
        isHaveTel = haveTel;
    }

    public AtmInfomations getInfomation() {
        return infomation;
    }

    public void setInfomation(AtmInfomations infomation) {
        this.infomation = infomation;
    }

    public AtmProjectLayouts getProjectLayout() {
        return projectLayout;
    }

    public void setProjectLayout(AtmProjectLayouts projectLayout) {
        this.projectLayout = projectLayout;
    }

    public AtmInfomationsVO getProjectNewsDetail() {
        return projectNewsDetail;
    }

    public void setProjectNewsDetail(AtmInfomationsVO projectNewsDetail) {
        this.projectNewsDetail = projectNewsDetail;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<InfomationDetailModel> getHistory() {
        return history;
    }

    public void setHistory(List<InfomationDetailModel> history) {
        this.history = history;
    }
}
