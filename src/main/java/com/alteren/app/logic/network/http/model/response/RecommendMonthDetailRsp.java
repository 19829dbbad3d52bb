package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.RecommendMonthDetailItem;
import java.util.List;

/**
 * getAgentMonthRecomDetailUrl 的返回数据
 */
public class RecommendMonthDetailRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private double investTotalAmount;
    private double rewardTotalAmount;
    private int total;
    private int totalPage;
    private int pageNum;
    private int pageSize;
    private List<RecommendMonthDetailItem> list = null;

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

    public List<RecommendMonthDetailItem> getList() {
        return list;
    }

    public void setList(List<RecommendMonthDetailItem> list) {
        this.list = list;
    }
}
