/*
 * Holds the detail of one holding: totals, a state code, product type, next income date text,
 * investment and receipt lists, entrustment identifiers and an interest type. The class only
 * stores values. The totals are not computed from the two lists, and nothing checks that they
 * agree.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.InvestDetailItem;
import com.alteren.app.logic.network.http.model.vo.ReceiptDetailItem;

import java.util.List;

/**
 * 收益详情响应
 */
public class HoldingDetailNewRsp extends BaseRsp {

	/**
	 * Pins the serialization version so that serialized instances stay readable after field
	 * changes.
	 */
	private static final long serialVersionUID = -7710859576903747095L;
	
	private double amount = 0.0;// 总金额
	private double waitTotalAmount = 0.0;// 待收本金+收益
	/**
	 * Has no descriptive comment, unlike its neighbours. It holds a received total that is set
	 * independently of receiptDetailList.
	 */
	private double receiptTotalAmount = 0.0;
	/**
	 * Defaults to 0, so an instance whose state is never set reads as the first code listed.
	 */
	private int state = 0;// 0:无明细 1:有未收款项 2:已全部收款
	/**
	 * Is an int code with default 0. Its values are not interpreted in this class.
	 */
	private int productType = 0;
	private String transDateDesc = null;// 下一收益日
	/**
	 * Both lists stay null until set. Callers must null-check them, since an empty list and an
	 * absent one are different here.
	 */
	private List<InvestDetailItem> investDetailList = null;// 投资明细
	private List<ReceiptDetailItem> receiptDetailList = null;// 收款明细
	
	/**
	 * This field and the next two are identifiers kept as strings. They are stored without any
	 * validation.
	 */
	private String stockNo = null;//委托方交易账号
	private String entrustType = null;//委托类型
	private String entrustNo = null;//委托号
	
	/**
	 * Has no initializer, so it reads 0 until set.
	 */
	private int interestType;//结息方式

	public int getProductType() {
		return productType;
	}
	public void setProductType(int productType) {
		this.productType = productType;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public double getWaitTotalAmount() {
		return waitTotalAmount;
	}
	public void setWaitTotalAmount(double waitTotalAmount) {
		this.waitTotalAmount = waitTotalAmount;
	}
	public double getReceiptTotalAmount() {
		return receiptTotalAmount;
	}
	public void setReceiptTotalAmount(double receiptTotalAmount) {
		this.receiptTotalAmount = receiptTotalAmount;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getTransDateDesc() {
		return transDateDesc;
	}
	public void setTransDateDesc(String transDateDesc) {
		this.transDateDesc = transDateDesc;
	}
	public List<InvestDetailItem> getInvestDetailList() {
		return investDetailList;
	}
	public void setInvestDetailList(List<InvestDetailItem> investDetailList) {
		this.investDetailList = investDetailList;
	}
	public List<ReceiptDetailItem> getReceiptDetailList() {
		return receiptDetailList;
	}
	public void setReceiptDetailList(List<ReceiptDetailItem> receiptDetailList) {
		this.receiptDetailList = receiptDetailList;
	}
	public String getStockNo() {
		return stockNo;
	}
	public void setStockNo(String stockNo) {
		this.stockNo = stockNo;
	}
	public String getEntrustType() {
		return entrustType;
	}
	public void setEntrustType(String entrustType) {
		this.entrustType = entrustType;
	}
	public String getEntrustNo() {
		return entrustNo;
	}
	public void setEntrustNo(String entrustNo) {
		this.entrustNo = entrustNo;
	}
	
	public int getInterestType() {
		return interestType;
	}
	public void setInterestType(int interestType) {
		this.interestType = interestType;
	}
	
}
