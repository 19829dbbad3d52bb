package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.MyTermItem;
import java.util.List;

/**
 * getMyFixedProductListUrl 的返回数据
 */
public class MyTermListRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private List<MyTermItem> list = null;
    private boolean haveWaitProduct;
    private String waitDateDesc = null;

    public List<MyTermItem> getList() {
        return list;
    }

    public void setList(List<MyTermItem> list) {
        this.list = list;
    }

    public boolean getHaveWaitProduct() {
        return haveWaitProduct;
    }

    public void setHaveWaitProduct(boolean haveWaitProduct) {
        this.haveWaitProduct = haveWaitProduct;
    }

    public String getWaitDateDesc() {
        return waitDateDesc;
    }

    public void setWaitDateDesc(String waitDateDesc) {
        this.waitDateDesc = waitDateDesc;
    }
}
