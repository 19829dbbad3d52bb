/*
 * Holds one page of bank cards as a list plus a total count, both stored and returned unchanged.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.BankCardInfoItem;

import java.util.List;

/**
 * 获取我的银行卡列表
 * 运行此提前需要登陆
 */
public class GetMyBankCardListRsp extends BaseRsp {

    private List<BankCardInfoItem> list;
    /**
     * Not computed from list.size(), so it can differ from the list length. It is 0 until set.
     */
    private int total;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<BankCardInfoItem> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public List<BankCardInfoItem> getList() {
        return list;
    }
}
