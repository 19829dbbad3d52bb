package com.alteren.app.logic.network.http.model.response;

/**
 * getRewardInfoUrl 的返回数据
 */
public class GetRewardInfoRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private boolean display;
    private String action = null;
    private String btnName = null;
    private String desc = null;

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
