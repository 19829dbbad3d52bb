package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.AlterenTicketsItem;
import java.util.List;

/**
 * getInvestAlterenTicketListUrl 的返回数据
 */
public class GetAlterenTicketListForInvestRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private int total;
    private List<AlterenTicketsItem> list = null;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<AlterenTicketsItem> getList() {
        return list;
    }

    public void setList(List<AlterenTicketsItem> list) {
        this.list = list;
    }
}
