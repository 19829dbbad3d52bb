package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.UnknowRewardItem;
import java.util.List;

/**
 * getUnkownRewardListUrl 的返回数据
 */
public class GetUnknowRewardListRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private List<UnknowRewardItem> list = null;
    private String total = null;

    public List<UnknowRewardItem> getList() {
        return list;
    }

    public void setList(List<UnknowRewardItem> list) {
        this.list = list;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
