package com.alteren.app.logic.network.http.model.response;

/**
 * getAlterenEvaluationResultUrl 的返回数据
 */
public class EvaluationResultRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private String desc = null;
    private String level = null;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
