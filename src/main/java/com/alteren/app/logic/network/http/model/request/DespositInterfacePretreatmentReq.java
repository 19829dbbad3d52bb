/*
 * One-field request carrying an int apiType, which is 0 until set.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 调用存管银行接口前置接口请求
 */
public class DespositInterfacePretreatmentReq extends BaseReq{

    private int apiType = 0;

    public int getApiType() {
        return apiType;
    }

    public void setApiType(int apiType) {
        this.apiType = apiType;
    }
}
