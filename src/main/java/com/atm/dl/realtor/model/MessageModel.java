/*
 * Adds a news list, a search token, search bar visibility and a refreshing flag to Model's shared
 * fields.
 */
package com.atm.dl.realtor.model;

import com.atm.dl.realtor.data.AtmProjectNews;

import java.util.List;

public class MessageModel extends Model {

    public MessageModel() {
        // Seeding the token here means getSearchToken returns a non-null string until
        // setSearchToken is given null.
        searchToken = "";
    }

    /**
     * Null until setMessageList is called, because the constructor does not create it.
     */
    private List<AtmProjectNews> messageList;
    private String searchToken;
    private boolean showSearchBar;
    private boolean refreshing;

    public List<AtmProjectNews> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<AtmProjectNews> messageList) {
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
