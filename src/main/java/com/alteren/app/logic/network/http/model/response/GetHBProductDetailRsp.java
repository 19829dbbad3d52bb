/*
 * Holds the detail of one product as a flat set of fields: identifiers and names, repayment and
 * term text, purchase limits, a list of series terms with its own count, several document links,
 * and lists of interest and due dates. Every value is stored exactly as set, and no method parses,
 * validates or derives one field from another. String and list fields start null, and the list
 * getters return the stored references rather than copies.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.DueDateItem;
import com.alteren.app.logic.network.http.model.vo.InterestDateItem;
import com.alteren.app.logic.network.http.model.vo.PrdTermItem;

import java.util.List;

/**
 * 响应：获取互宝产品详情
 */
public class GetHBProductDetailRsp extends BaseRsp {
	
	/** 
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 8420360510819711213L;
	
	///////////////////////////////////////////////////////////////////////////
    /** 
     * 交易产品码
     */
	private String trdPrdCode = null;
	/**
	 * Kept apart from prdCode; the two codes are set by separate setters, and nothing here relates
	 * one to the other.
	 */
	public String getTrdPrdCode() {
		return trdPrdCode;
	}
	public void setTrdPrdCode(String trdPrdCode) {
		this.trdPrdCode = trdPrdCode;
	}
	
	/** 
     * 产品码
     */
	private String prdCode = null;
	public String getPrdCode() {
		return prdCode;
	}
	public void setPrdCode(String prdCode) {
		this.prdCode = prdCode;
	}
	
	/**
     * 产品全名称
     */
	private String prdFullName;
	public String getPrdFullName() {
		return prdFullName;
	}
	public void setPrdFullName(String prdFullName) {
		this.prdFullName = prdFullName;
	}
	
	/**
     * 产品名称
     */
	private String prdName;
	public String getPrdName() {
		return prdName;
	}
	public void setPrdName(String prdName) {
		this.prdName = prdName;
	}
	
	/**
     * 产品类型
     */
	private String prdType;
	public String getPrdType() {
		return prdType;
	}
	public void setPrdType(String prdType) {
		this.prdType = prdType;
	}
	
	/**
     * 还款方式
     */
	private String repayment;
	public String getRepayment() {
		return repayment;
	}
	public void setRepayment(String repayment) {
		this.repayment = repayment;
	}
	
	/**
     * 还款方式描述
     */
	private String repaymentDesc;
	public String getRepaymentDesc() {
		return repaymentDesc;
	}
	public void setRepaymentDesc(String repaymentDesc) {
		this.repaymentDesc = repaymentDesc;
	}
	
	/**
     * 投资期限
     */
	private String period;
	public String getPeriod() {
		return period;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	
	/**
     * 购买下限
     */
	private String lowerLimit;
	/**
	 * Limits are held as strings, so a caller that compares an amount against lowerLimit or steps
	 * by radix must parse them first.
	 */
	public String getLowerLimit() {
		return lowerLimit;
	}
	public void setLowerLimit(String lowerLimit) {
		this.lowerLimit = lowerLimit;
	}
	
	/**
     * 购买递增
     */
	private String radix;
	public String getRadix() {
		return radix;
	}
	public void setRadix(String radix) {
		this.radix = radix;
	}
	
	/**
     * 风险元素
     */
	private String riskPoint;
	public String getRiskPoint() {
		return riskPoint;
	}
	public void setRiskPoint(String riskPoint) {
		this.riskPoint = riskPoint;
	}
	
	/**
     * 是否关联其它产品
     */
	private String relateType;
	public String getRelateType() {
		return relateType;
	}
	public void setRelateType(String relateType) {
		this.relateType = relateType;
	}
	
	/**
     * 产品描述
     */
	private String prdDesc;
	public String getPrdDesc() {
		return prdDesc;
	}
	public void setPrdDesc(String prdDesc) {
		this.prdDesc = prdDesc;
	}
	
	/**
     * 系列产品数量
     */
	private int prdTermSize;
	/**
	 * This count is an int that defaults to 0 and is not tied to prdTerms; after setPrdTerms with
	 * three items it still reads 0 until setPrdTermSize is called.
	 */
	public int getPrdTermSize() {
		return prdTermSize;
	}
	public void setPrdTermSize(int prdTermSize) {
		this.prdTermSize = prdTermSize;
	}
	
	/**
     * 系列产品期限列表
     */
	private List<PrdTermItem> prdTerms = null;
	/**
	 * Returns the stored list itself, so adding or removing items through it changes this
	 * response.
	 */
	public List<PrdTermItem> getPrdTerms() {
		return prdTerms;
	}
	public void setPrdTerms(List<PrdTermItem> prdTerms) {
		this.prdTerms = prdTerms;
	}
	
	/**
	 * The URL fields that follow have no description of their own; each is a plain string that
	 * stays null until its setter runs.
	 */
	private String authInvestDescriptUrl = null;
	public String getAuthInvestDescriptUrl() {
		return authInvestDescriptUrl;
	}
	public void setAuthInvestDescriptUrl(String authInvestDescriptUrl) {
		this.authInvestDescriptUrl = authInvestDescriptUrl;
	}
	
	private String authInvestManageUrl = null;
	public String getAuthInvestManageUrl() {
		return authInvestManageUrl;
	}
	public void setAuthInvestManageUrl(String authInvestManageUrl) {
		this.authInvestManageUrl = authInvestManageUrl;
	}
	
	private String riskRevealUrl = null;
	public String getRiskRevealUrl() {
		return riskRevealUrl;
	}
	public void setRiskRevealUrl(String riskRevealUrl) {
		this.riskRevealUrl = riskRevealUrl;
	}
	
	private String HBAProjectIntroductionUrl = null;
	public String getHBAProjectIntroductionUrl() {
		return HBAProjectIntroductionUrl;
	}
	/**
	 * The parameter name differs from the field only in the case of its first letter, so the
	 * assignment reaches the field without needing this.
	 */
	public void setHBAProjectIntroductionUrl(String hBAProjectIntroductionUrl) {
		HBAProjectIntroductionUrl = hBAProjectIntroductionUrl;
	}
	
	/**
	 * Held as one string; this class does no splitting or lookup on it.
	 */
	private String hbWhiteList = null;
	public String getHbWhiteList() {
		return hbWhiteList;
	}
	public void setHbWhiteList(String hbWhiteList) {
		this.hbWhiteList = hbWhiteList;
	}
	
	/**
	 * Interest dates and due dates are separate lists, and no link is kept between their entries
	 * or their sizes.
	 */
	private List<InterestDateItem> interestDate = null;
	public List<InterestDateItem> getInterestDate() {
		return interestDate;
	}
	public void setInterestDate(List<InterestDateItem> interestDate) {
		this.interestDate = interestDate;
	}
	
	private List<DueDateItem> dueDate = null;
	public List<DueDateItem> getDueDate() {
		return dueDate;
	}
	public void setDueDate(List<DueDateItem> dueDate) {
		this.dueDate = dueDate;
	}
	
	private String declarationUrl = null;
	public String getDeclarationUrl() {
		return declarationUrl;
	}
	public void setDeclarationUrl(String declarationUrl) {
		this.declarationUrl = declarationUrl;
	}
	
	/**
	 * 年化收益率范围，如果此字段有内容，8%(-12.5%)，则展示此字段内容，否则按原来方式显示
	 */
	private String prdRateRang = null;
	/**
	 * A null here, which is the default, counts as having no content under the rule above.
	 */
	public String getPrdRateRang() {
		return prdRateRang;
	}
	public void setPrdRateRang(String prdRateRang) {
		this.prdRateRang = prdRateRang;
	}

}
