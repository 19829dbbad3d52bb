package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.ApplyingLoanRecordApplyRecordsItem;
import java.util.List;

/**
 * getLoanRecordsUrl 的返回数据
 */
public class ApplyingLoanRecordRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private int total;
    private int totalPage;
    private int pageNum;
    private int pageSize;
    private List<ApplyingLoanRecordApplyRecordsItem> applyRecords = null;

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

    public List<ApplyingLoanRecordApplyRecordsItem> getApplyRecords() {
        return applyRecords;
    }

    public void setApplyRecords(List<ApplyingLoanRecordApplyRecordsItem> applyRecords) {
        this.applyRecords = applyRecords;
    }
}
