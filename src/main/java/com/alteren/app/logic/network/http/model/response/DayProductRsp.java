/*
 * Paged response, built on PageBaseRsp, whose DayProductItem list is null until set.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.DayProductItem;

import java.util.ArrayList;

public class DayProductRsp extends PageBaseRsp {

    /**
     * The field and its accessors use the concrete ArrayList type, so callers must pass an
     * ArrayList rather than any List.
     */
    private ArrayList<DayProductItem> list = null;

    /**
     * 获取限时产品列表
     */
    public ArrayList<DayProductItem> getList() {
        return list;
    }

    public void setList(ArrayList<DayProductItem> list) {
        this.list = list;
    }

}
