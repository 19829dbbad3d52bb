package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.MyInsuranceListItem;
import java.util.List;

public class GetMyInsuranceListRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private List<MyInsuranceListItem> list = null;
    private int total;

    public List<MyInsuranceListItem> getList() {
        return list;
    }

    public void setList(List<MyInsuranceListItem> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
