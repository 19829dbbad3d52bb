package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.MyRepaymentDetailRepayListItem;
import java.util.List;

/**
 * getLoanProductDetailUrl 的返回数据
 */
public class MyRepaymentDetailRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private int type;
    private int pageNum;
    private int pageSize;
    private List<MyRepaymentDetailRepayListItem> repayList = null;
    private String serverDate = null;
    private int total;
    private int totalPage;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<MyRepaymentDetailRepayListItem> getRepayList() {
        return repayList;
    }

    public void setRepayList(List<MyRepaymentDetailRepayListItem> repayList) {
        this.repayList = repayList;
    }

    public String getServerDate() {
        return serverDate;
    }

    public void setServerDate(String serverDate) {
        this.serverDate = serverDate;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
