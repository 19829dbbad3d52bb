/*
 * Represents one investable product: id, name, rate and term texts, a per-period description, a
 * product type code, a minimum investment, progress and total amount, and flags for coupon use and
 * transferability. Almost every value is kept as a String, so numeric ones such as
 * minInvestmentAmount or investmentprogress must be parsed before any arithmetic. The two booleans
 * start false and every string starts null. Each getter and setter reads or replaces one field.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * @Description:产品详情
 */
public class BusinessProductItem implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialization from deriving one from the field list, so
     * adding a field does not by itself break reading older data.
     */
    private static final long serialVersionUID = -2150054850100948349L;

    /**
     * 唯一Id
     */
    private String insestProductId = null;

    /**
     * 项目名称
     */
    private String productName = null;

    /**
     * 年化收益率
     */
    private String rtime = null;

    /**
     * 产品期限
     */

    private String yield = null;

    /**
     * 共 **期，每期收益 *****元
     */
    private String investmentHorizon = null;

    /**
     * 产品类型（1:借款产品，21:转让产品）
     */
    private String isCoin = null;

    /**
     * 是否能使用抵扣券
     */
    private boolean useTicket = false;

    /**
     * 起投金额
     */
    private String minInvestmentAmount = null;

    /**
     * 进度条
     */
    private String investmentprogress = null;

    /**
     * 项目金额
     */
    private String investmentAmount = null;
    
    /**
     * 是否可转让
     */
    private boolean canTrasfer;

    /**
     * canTrasfer has no initializer, so, like useTicket, it is false until its setter runs.
     */
    public boolean isCanTrasfer() {
		return canTrasfer;
	}

	public void setCanTrasfer(boolean canTrasfer) {
		this.canTrasfer = canTrasfer;
	}

	public BusinessProductItem() {}

    public String getInsestProductId() {
        return insestProductId;
    }

    public void setInsestProductId(String insestProductId) {
        this.insestProductId = insestProductId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRtime() {
        return rtime;
    }

    public void setRtime(String rtime) {
        this.rtime = rtime;
    }

    public String getYield() {
        return yield;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    public String getInvestmentHorizon() {
        return investmentHorizon;
    }

    public void setInvestmentHorizon(String investmentHorizon) {
        this.investmentHorizon = investmentHorizon;
    }

    /**
     * isCoin is a String, so type codes are compared with equals, as in "21".equals(getIsCoin()),
     * not with ==.
     */
    public String getIsCoin() {
        return isCoin;
    }

    public void setIsCoin(String isCoin) {
        this.isCoin = isCoin;
    }

    public boolean isUseTicket() {
        return useTicket;
    }

    public void setUseTicket(boolean useTicket) {
        this.useTicket = useTicket;
    }

    public String getMinInvestmentAmount() {
        return minInvestmentAmount;
    }

    public void setMinInvestmentAmount(String minInvestmentAmount) {
        this.minInvestmentAmount = minInvestmentAmount;
    }

    public String getInvestmentprogress() {
        return investmentprogress;
    }

    public void setInvestmentprogress(String investmentprogress) {
        this.investmentprogress = investmentprogress;
    }

    public String getInvestmentAmount() {
        return investmentAmount;
    }

    public void setInvestmentAmount(String investmentAmount) {
        this.investmentAmount = investmentAmount;
    }
}
