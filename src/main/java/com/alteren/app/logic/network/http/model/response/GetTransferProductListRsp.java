/*
 * Transfer listing response with a total count, a valid count and the list of TransferProductItem
 * entries, each read and written as is.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.TransferProductItem;

import java.util.List;

/**
 * 功能：股权转让列表返回参数
 * 包含：list(转让对象的列表)
 * */
public class GetTransferProductListRsp extends BaseRsp{

    private static final long serialVersionUID = 5917452199024847691L;

    /**
     * Counts are independent of the list; with nothing set, total and validNum read 0 while list
     * reads null.
     */
    private int total = 0;                                // 转让列表总数
    private int validNum = 0;                            // 转让列表有效数
    private List<TransferProductItem> list = null;        // 转让列表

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

    public List<TransferProductItem> getList() {
        return list;
    }

    /**
     * Keeps the given list without copying it.
     */
    public void setList(List<TransferProductItem> list) {
        this.list = list;
    }

}
