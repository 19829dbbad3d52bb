package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.GetNewsItem;
import java.util.List;

/**
 * getSysMessageListUrl 的返回数据
 */
public class GetNewsRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private List<GetNewsItem> list = null;
    private boolean newMsg;
    private String latestDate = null;

    public List<GetNewsItem> getList() {
        return list;
    }

    public void setList(List<GetNewsItem> list) {
        this.list = list;
    }

    public boolean isNewMsg() {
        return newMsg;
    }

    public void setNewMsg(boolean newMsg) {
        this.newMsg = newMsg;
    }

    public String getLatestDate() {
        return latestDate;
    }

    public void setLatestDate(String latestDate) {
        this.latestDate = latestDate;
    }
}
