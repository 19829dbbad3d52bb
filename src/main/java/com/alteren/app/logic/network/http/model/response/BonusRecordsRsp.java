package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.BonusItem;
import java.util.List;

/**
 * getBonusRecordUrl 的返回数据
 */
public class BonusRecordsRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private List<BonusItem> list = null;
    private int totalPage;
    private int pageNum;

    public List<BonusItem> getList() {
        return list;
    }

    public void setList(List<BonusItem> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
