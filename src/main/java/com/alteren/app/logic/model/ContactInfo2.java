package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.List;

public class ContactInfo2 implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<RecommendReward> list = null;
    private double investTotalAmount;
    private double rewardTotalAmount;
    private int pageNum;
    private int pageSize;
    private int total;
    private int totalPage;

    public List<RecommendReward> getList() {
        return list;
    }

    public void setList(List<RecommendReward> list) {
        this.list = list;
    }

    public double getInvestTotalAmount() {
        return investTotalAmount;
    }

    public void setInvestTotalAmount(double investTotalAmount) {
        this.investTotalAmount = investTotalAmount;
    }

    public double getRewardTotalAmount() {
        return rewardTotalAmount;
    }

    public void setRewardTotalAmount(double rewardTotalAmount) {
        this.rewardTotalAmount = rewardTotalAmount;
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
