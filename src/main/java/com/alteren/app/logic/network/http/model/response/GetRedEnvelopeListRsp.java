/*
 * Wraps one list of RedEnvelopeItem entries, stored and returned as the same reference. The list
 * is null until setList runs, so callers must check for null before iterating.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.RedEnvelopeItem;

import java.util.List;

/**
 * 获取我的红包列表
 * <p/>
 * 运行此接口需要【设备标识】【token】
 */
public class GetRedEnvelopeListRsp extends BaseRsp {

    private static final long serialVersionUID = 4030331230002765050L;

    /** 红包列表 必须直接字段origin_business*/
    private List<RedEnvelopeItem> list = null;

    public List<RedEnvelopeItem> getList() {
        return list;
    }

    public void setList(List<RedEnvelopeItem> list) {
        this.list = list;
    }
}
