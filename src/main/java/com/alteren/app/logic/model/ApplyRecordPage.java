package com.alteren.app.logic.model;

import com.alteren.app.logic.network.http.model.vo.ApplyingLoanRecordApplyRecordsItem;
import java.io.Serializable;
import java.util.List;

public class ApplyRecordPage implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ApplyingLoanRecordApplyRecordsItem> applyRecords = null;
    private int pageNum;
    private int pageSize;
    private int total;
    private int totalPage;

    public List<ApplyingLoanRecordApplyRecordsItem> getApplyRecords() {
        return applyRecords;
    }

    public void setApplyRecords(List<ApplyingLoanRecordApplyRecordsItem> applyRecords) {
        this.applyRecords = applyRecords;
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
