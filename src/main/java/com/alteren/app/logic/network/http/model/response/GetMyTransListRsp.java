/*
 * Wraps one list of MyTransProductItem entries. The list is null until setList runs, so callers
 * must tell null from empty.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.MyTransProductItem;

import java.util.List;

public class GetMyTransListRsp extends BaseRsp {

    private static final long serialVersionUID = 3920252624013653003L;

    /** 产品列表*/
    private List<MyTransProductItem> list = null;

    public List<MyTransProductItem> getList() {
        return list;
    }

    public void setList(List<MyTransProductItem> list) {
        this.list = list;
    }
}
