/*
 * Holds the result of a fund risk assessment: a level, a description, risk tolerance and expected
 * return, each as display text, plus a link for retaking the test. It is a plain data holder with
 * no checks on the values.
 */
package com.alteren.app.logic.network.http.model.response;

/**盈米基金风险测试结果页面数据对象
 */
public class YMFundEvaluResultRsp extends BaseRsp {

	/**
	 * 等级
	 */
	private String level = null;
	
	/**
	 * 描述
	 */
	private String desc = null;
	
	/**
	 * 风险承受能力
	 */
	private String riskTolerance = null;
	
	/**
	 * 预期收益
	 */
	private String profitExpect = null;
	
	/**
	 * 风险评测重做url
	 */
	private String evaluationUrl = null;

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getRiskTolerance() {
		return riskTolerance;
	}

	public void setRiskTolerance(String riskTolerance) {
		this.riskTolerance = riskTolerance;
	}

	public String getProfitExpect() {
		return profitExpect;
	}

	public void setProfitExpect(String profitExpect) {
		this.profitExpect = profitExpect;
	}

	/**
	 * Returns the retake link as received; it is null if the server did not send one.
	 */
	public String getEvaluationUrl() {
		return evaluationUrl;
	}

	public void setEvaluationUrl(String evaluationUrl) {
		this.evaluationUrl = evaluationUrl;
	}
	
	
}
