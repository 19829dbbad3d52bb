package com.alteren.app.logic.model;

import com.alteren.app.logic.network.http.model.vo.AlterenTicketsItem;
import java.io.Serializable;
import java.util.List;

public class TicketListData implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AlterenTicketsItem> list = null;
    private int total;

    public List<AlterenTicketsItem> getList() {
        return list;
    }

    public void setList(List<AlterenTicketsItem> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
