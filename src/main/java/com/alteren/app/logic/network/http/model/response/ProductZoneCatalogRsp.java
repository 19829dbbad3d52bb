/*
 * Groups six product categories for a catalog: fixed, current, fund, insurance, transfer and
 * business each get a total count and a list of the matching item type. Counts and lists are set
 * separately and nothing here ties one to the other, so a count can differ from the length of its
 * list. Lists stay null until set, and the getters return the stored list itself.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.BusinessZoneItem;
import com.alteren.app.logic.network.http.model.vo.CurrentProductItem;
import com.alteren.app.logic.network.http.model.vo.FundProductItem;
import com.alteren.app.logic.network.http.model.vo.InsuranceProductItem;
import com.alteren.app.logic.network.http.model.vo.TermProductItem;
import com.alteren.app.logic.network.http.model.vo.TransferProductItem;

import java.util.List;

public class ProductZoneCatalogRsp extends BaseRsp {

	private static final long serialVersionUID = 2804220864625704479L;

	/**
	 * Counts default to 0 and are independent of the lists: with fixedTotalNum set to 12 and
	 * fixedProList holding 3 items, both values are kept as given.
	 */
	private int fixedTotalNum = 0,currentTotalNum = 0,fundTotalNum = 0,
	insuranceTotalNum = 0,transferTotalNum = 0,businessTotalNum = 0;
	/**
	 * Text kept beside the fund count and apart from fundTotalNum; it is a String, so no number is
	 * parsed from it here.
	 */
	private String fundNumMore = null;
	/**
	 * The fixed category is held as TermProductItem entries, while the other five lists each use
	 * their own item class.
	 */
	private List<TermProductItem> fixedProList = null;
	private List<CurrentProductItem> currentProList = null;
	private List<FundProductItem> fundProList = null;
	private List<InsuranceProductItem> insuranceProList = null;
	private List<TransferProductItem> transferProList = null;
	private List<BusinessZoneItem> businessProList = null;
	/**
	 * Defaults to false, so it reads as off until a setter turns it on.
	 */
	private boolean fundRecommend = false;
	
	
	public int getFixedTotalNum() {
		return fixedTotalNum;
	}
	public void setFixedTotalNum(int fixedTotalNum) {
		this.fixedTotalNum = fixedTotalNum;
	}
	public int getCurrentTotalNum() {
		return currentTotalNum;
	}
	public void setCurrentTotalNum(int currentTotalNum) {
		this.currentTotalNum = currentTotalNum;
	}
	public int getFundTotalNum() {
		return fundTotalNum;
	}
	public void setFundTotalNum(int fundTotalNum) {
		this.fundTotalNum = fundTotalNum;
	}
	public String getFundNumMore() {
		return fundNumMore;
	}
	public void setFundNumMore(String fundNumMore) {
		this.fundNumMore = fundNumMore;
	}
	public int getInsuranceTotalNum() {
		return insuranceTotalNum;
	}
	public void setInsuranceTotalNum(int insuranceTotalNum) {
		this.insuranceTotalNum = insuranceTotalNum;
	}

	public int getTransferTotalNum() {
		return transferTotalNum;
	}
	public void setTransferTotalNum(int transferTotalNum) {
		this.transferTotalNum = transferTotalNum;
	}
	public int getBusinessTotalNum() {
		return businessTotalNum;
	}
	public void setBusinessTotalNum(int businessTotalNum) {
		this.businessTotalNum = businessTotalNum;
	}
	/**
	 * Returns the stored reference, which is null when never set, so callers iterating it need a
	 * null check.
	 */
	public List<TermProductItem> getFixedProList() {
		return fixedProList;
	}
	public void setFixedProList(List<TermProductItem> fixedProList) {
		this.fixedProList = fixedProList;
	}
	public List<CurrentProductItem> getCurrentProList() {
		return currentProList;
	}
	public void setCurrentProList(List<CurrentProductItem> currentProList) {
		this.currentProList = currentProList;
	}
	public List<FundProductItem> getFundProList() {
		return fundProList;
	}
	public void setFundProList(List<FundProductItem> fundProList) {
		this.fundProList = fundProList;
	}
	public List<InsuranceProductItem> getInsuranceProList() {
		return insuranceProList;
	}
	public void setInsuranceProList(List<InsuranceProductItem> insuranceProList) {
		this.insuranceProList = insuranceProList;
	}
	public List<TransferProductItem> getTransferProList() {
		return transferProList;
	}
	public void setTransferProList(List<TransferProductItem> transferProList) {
		this.transferProList = transferProList;
	}
	public List<BusinessZoneItem> getBusinessProList() {
		return businessProList;
	}
	public void setBusinessProList(List<BusinessZoneItem> businessProList) {
		this.businessProList = businessProList;
	}
	public boolean isFundRecommend() {
		return fundRecommend;
	}
	public void setFundRecommend(boolean fundRecommend) {
		this.fundRecommend = fundRecommend;
	}
	
	

}
