package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.PropItem;
import java.util.List;

/**
 * getPropListUrl 的返回数据
 */
public class GetPropListRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private List<PropItem> list = null;
    private String url = null;

    public List<PropItem> getList() {
        return list;
    }

    public void setList(List<PropItem> list) {
        this.list = list;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
