/*
 * Adds two separately settable lists to Model's loading, title and navigation fields: one of news
 * items and one of house info entries. Both lists are null until they are set, and they are stored
 * without copying.
 */
package com.atm.dl.realtor.model;

import com.atm.dl.realtor.data.AtmHouseInfoVO;
import com.atm.dl.realtor.data.AtmProjectNews;

import java.util.List;

public class CollectionModel extends Model {
    private List<AtmProjectNews> messageList;
    private List<AtmHouseInfoVO> houseList;

    public List<AtmHouseInfoVO> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<AtmHouseInfoVO> houseList) {
        this.houseList = houseList;
    }

    public List<AtmProjectNews> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<AtmProjectNews> messageList) {
        this.messageList = messageList;
    }
}
