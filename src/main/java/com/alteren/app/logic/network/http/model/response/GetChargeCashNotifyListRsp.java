/*
 * Holds a recharge-notice history list: two counts and a list of history items, all public with
 * getters and setters.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.ChargeCashNotiyHistoryItem;

import java.util.List;

public class GetChargeCashNotifyListRsp extends BaseRsp {

    /**
     * Set independently of list, so nothing here ties total to list.size(); a null list with total
     * 5 is possible.
     */
    public int total = 0;
    public int validNum = 0; 
    public List<ChargeCashNotiyHistoryItem> list = null;

    public List<ChargeCashNotiyHistoryItem> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getValidNum() {
        return validNum;
    }

    public void setList(List<ChargeCashNotiyHistoryItem> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setValidNum(int validNum) {
        this.validNum = validNum;
    }

}
