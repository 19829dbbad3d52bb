/*
 * Term product list response: a total count, a valid count and the product list, each set and read
 * independently.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.TermProductItem;

import java.util.List;

/**
 * 定期产品列表返回参数
 * 包含：list(产品列表)，total（产品总数），validNum（有效产品数目），
 * */
public class GetTermProductListRsp extends BaseRsp{

    private static final long serialVersionUID = -5482855908638066368L;

    /**
     * Nothing ties total or validNum to list.size(); both stay 0 unless the server sets them.
     */
    private int total = 0;								// 产品总数
    private int validNum = 0;							// 当前有效产品数量
    private List<TermProductItem> list = null;		// 定期产品列表

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getValidNum() {
        return validNum;
    }

    public void setValidNum(int validNum) {
        this.validNum = validNum;
    }

    public List<TermProductItem> getList() {
        return list;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setList(List<TermProductItem> list) {
        this.list = list;
    }

}
