/*
 * Paged response, extending PageBaseRsp, that holds a list of FundAnnounceItem entries, which
 * stays null until setList is called.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.FundAnnounceItem;

import java.util.List;

public class FundAnnouceRsp extends PageBaseRsp {
    
    private List<FundAnnounceItem> list = null;

    public List<FundAnnounceItem> getList() {
        return list;
    }

    public void setList(List<FundAnnounceItem> list) {
        this.list = list;
    }

}
