package com.alteren.app.logic.network.http.model.response;

/**
 * modifyBonusTypeUrl 的返回数据
 */
public class ModifyBonusTypeResultRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private String desc = null;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
