/*
 * Response model for a list of CheckUnreadMsgListItem entries that is null until setList runs; the
 * getter hands back the stored reference, so callers should check it for null.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.CheckUnreadMsgListItem;

import java.util.List;

public class CheckUnreadMsgRsp extends BaseRsp {

    private List<CheckUnreadMsgListItem> list = null;

    public List<CheckUnreadMsgListItem> getList() {
        return list;
    }

    public void setList(List<CheckUnreadMsgListItem> list) {
        this.list = list;
    }

}
