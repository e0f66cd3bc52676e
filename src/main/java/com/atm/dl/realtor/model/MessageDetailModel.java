/*
 * Holds a news item, its detailed form with paragraphs, and a list of other MessageDetailModel
 * instances kept as history. One model can therefore carry earlier detail states inside it.
 */
package com.atm.dl.realtor.model;

import com.atm.dl.realtor.data.AtmProjectNews;
import com.atm.dl.realtor.data.AtmProjectNewsVO;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailModel extends Model {

    public MessageDetailModel() {
        // Starting with an empty ArrayList keeps getHistory non-null until setHistory replaces the
        // list, possibly with null.
        history = new ArrayList<>();
    }

    private AtmProjectNews projectNews;
    private AtmProjectNewsVO projectNewsDetail;
    private List<MessageDetailModel> history;

    public AtmProjectNews getProjectNews() {
        return projectNews;
    }

    public void setProjectNews(AtmProjectNews projectNews) {
        this.projectNews = projectNews;
    }

    public AtmProjectNewsVO getProjectNewsDetail() {
        return projectNewsDetail;
    }

    public void setProjectNewsDetail(AtmProjectNewsVO projectNewsDetail) {
        this.projectNewsDetail = projectNewsDetail;
    }

    public List<MessageDetailModel> getHistory() {
        return history;
    }

    public void setHistory(List<MessageDetailModel> history) {
        this.history = history;
    }
}
