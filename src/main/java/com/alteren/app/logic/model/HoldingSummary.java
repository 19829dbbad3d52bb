/*
 * Summarises one holding: the current asset amount, totals still to be received and already
 * received, a state code, a trade date text, trade and entrust identifiers, a productType display
 * code and two detail lists. One list holds InvestRecord items for amounts awaiting receipt and
 * the other InvestHolding2 items for received amounts. Every accessor stores or returns its field
 * unchanged. The totals are set on their own and are never computed from the lists.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：持仓详情汇总
 */
public class HoldingSummary implements Serializable {

    /**
     * Same numeric value as the one in PointsInfo; serialization checks it per class, so the match
     * does not tie the two types together.
     */
    private static final long serialVersionUID = 6828567507299234023L;

    /**
     * 当前投资资产
     */
    private double amount = 0;
    /**
     * 待收款
     */
    private double waitTotalAmount = 0;
    /**
     * 已收款
     */
    private double receiptTotalAmount = 0;

    /**
     * 产品状态
     */
    private int state = 0;

    /**
     * 交易日期
     */
    private String transDateDesc = null;

    /**
     * 交易编号
     */
    private String stockNo = null;
    /**
     * 委托类型
     * 1：购买委托
     * 2：赎回委托
     * 3：管理费
     * 4: 分红
     */
    private String entrustType = null;
    /**
     * 委托编号
     */
    private String entrustNo = null;

    /**
     * 基金理财持有中，0不显示，1显示基金交易成功(认购、申购),展示字段entrustType
     *                                                           2显示基金撤单成功委托编号
     *                              活期转让交易成功,entrustNo
     */
    private int productType = 0;

    /**
     * Any int is accepted; only the codes 0, 1 and 2 listed on the field carry a meaning, and the
     * class does not check for others.
     */
    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * 待收款列表
     */
    private List<InvestRecord> investDetailList = null;
    /**
     * 已收款列表
     */
    private List<InvestHolding2> receiptDetailList = null;

    /**
     * 构造器
     */
    public HoldingSummary() {
    }

    /**
     * 获得投资总金额（当前投资资产）
     *
     * @return
     */
    public double getAmount() {
        return amount;
    }

    /**
     * 设置投资总金额（当前投资资产）
     *
     * @param amount
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * 获得待收款金额总计
     *
     * @return
     */
    public double getWaitTotalAmount() {
        return waitTotalAmount;
    }

    /**
     * 设置待收款金额总计
     *
     * @param waitTotalAmount
     */
    public void setWaitTotalAmount(double waitTotalAmount) {
        this.waitTotalAmount = waitTotalAmount;
    }

    /**
     * 获得已收款金额总计
     *
     * @return
     */
    public double getReceiptTotalAmount() {
        return receiptTotalAmount;
    }

    /**
     * 设置已收款金额总计
     *
     * @param receiptTotalAmount
     */
    public void setReceiptTotalAmount(double receiptTotalAmount) {
        this.receiptTotalAmount = receiptTotalAmount;
    }

    /**
     * 获得产品状态
     *
     * @return
     */
    public int getState() {
        // A plain int code with no values listed here; 0 is both the default and a value a setter
        // can store, so an unset state reads the same as 0.
        return state;
    }

    /**
     * 设置产品状态
     *
     * @param state
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * 获得交易日期
     *
     * @return
     */
    public String getTransDateDesc() {
        return transDateDesc;
    }

    /**
     * 设置交易日期
     *
     * @param transDateDesc
     */
    public void setTransDateDesc(String transDateDesc) {
        this.transDateDesc = transDateDesc;
    }

    /**
     * 获得待收款列表
     *
     * @return
     */
    public List<InvestRecord> getInvestDetailList() {
        // Returns the stored list itself, or null if it was never set, rather than an empty list.
        return investDetailList;
    }

    /**
     * 设置待收款列表
     *
     * @param investDetailList
     */
    public void setInvestDetailList(List<InvestRecord> investDetailList) {
        // Stores the caller's list reference, so later changes to that list appear here.
        this.investDetailList = investDetailList;
    }

    /**
     * 获得已收款列表
     *
     * @return
     */
    public List<InvestHolding2> getReceiptDetailList() {
        return receiptDetailList;
    }

    /**
     * 设置已收款列表
     *
     * @param receiptDetailList
     */
    public void setReceiptDetailList(List<InvestHolding2> receiptDetailList) {
        this.receiptDetailList = receiptDetailList;
    }

    /**
     * 获得交易编号
     *
     * @return
     */
    public String getStockNo() {
        return stockNo;
    }

    /**
     * 设置交易编号
     *
     * @param stockNo
     */
    public void setStockNo(String stockNo) {
        this.stockNo = stockNo;
    }

    public String getEntrustType() {
        // Holds its codes as text, for example "2" for a redemption entrust, not as an int the way
        // productType does.
        return entrustType;
    }

    public void setEntrustType(String entrustType) {
        this.entrustType = entrustType;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        // Stored as given; the entrust number is not checked against entrustType or productType.
        this.entrustNo = entrustNo;
    }
}
