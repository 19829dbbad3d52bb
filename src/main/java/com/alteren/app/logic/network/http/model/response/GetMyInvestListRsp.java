package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.MyInvestProduct;
import java.util.List;

public class GetMyInvestListRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private List<MyInvestProduct> list = null;
    private int total;

    public List<MyInvestProduct> getList() {
        return list;
    }

    public void setList(List<MyInvestProduct> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
