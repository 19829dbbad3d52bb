/*
 * Response holding one list of RewardHistoryItem entries, added to what BaseRsp carries.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.RewardHistoryItem;

import java.util.List;

/**
 * 功能：红包记录列表返回参数
 * 包含：list（红包记录列表）
 * */
public class GetRewardHistoryListRsp extends BaseRsp{

    private static final long serialVersionUID = 7956982858648243081L;

    /**
     * Stays null until setList runs, so readers must check it before iterating.
     */
    private List<RewardHistoryItem> list = null;	// 优惠券列表

    public List<RewardHistoryItem> getList() {
        return list;
    }
    public void setList(List<RewardHistoryItem> list) {
        this.list = list;
    }

}
