/*
 * Transfer confirmation response holding sixteen text fields. Every value, including amounts,
 * rates and dates, is a String passed through unchanged by its getter and setter, so parsing and
 * formatting fall to the caller.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 功能：转让确认信息
 * */
public class GetTransConfirmRsp extends BaseRsp{
	
	/**
	 * Java serialization checks stored instances against this fixed value, so change it only when
	 * older serialized forms should be rejected.
	 */
	private static final long serialVersionUID = -1794287203216339576L;
	
	
	/**
	 * All fields start null, and a field the server leaves out stays null, so readers should check
	 * before parsing.
	 */
	private String khh = null; 			  // 客户号
	private String gqdm = null;			  // 保单号
	private String cpmc = null;			  // 股权名称
	/**
	 * Amount fields are strings, so numeric comparison or arithmetic needs an explicit parse,
	 * which can fail on empty or malformed text.
	 */
	private String balance = null;		  // 可转让金额
	private String gqzh = null;			  // 股权转让金额
	private String zxj = null;			  // 转让价格
	private String strGzll = null;		  // 预期年化收益率
	private String ssrq = null;			  // 到账日期
	private String dqrq = null;			  // 到期日期
	private String strDqrq = null;		  // 剩余期限
	private String jxrq = null;		 	  // 计息日期
	private String dxrq = null;		 	  // 起息日期
	private String fxrq = null;		 	  // 结息日期
	private String jxfs = null;			  // 结息方式
	
	/**
	 * These two fields have their accessors after all the others, and nothing here relates
	 * transferPrice to the amount fields above.
	 */
	private String transferPrice = null;			//转让金额
	private String listedUsefulTimeSell = null; 	//再闲置时间内挂牌金额

	public String getKhh() {
		return khh;
	}
	public void setKhh(String khh) {
		this.khh = khh;
	}
	public String getCpmc() {
		return cpmc;
	}
	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}
	public String getGqdm() {
		return gqdm;
	}
	public void setGqdm(String gqdm) {
		this.gqdm = gqdm;
	}
	public String getStrGzll() {
		return strGzll;
	}
	public void setStrGzll(String strGzll) {
		this.strGzll = strGzll;
	}
	public String getStrDqrq() {
		return strDqrq;
	}
	public void setStrDqrq(String strDqrq) {
		this.strDqrq = strDqrq;
	}
	public String getJxfs() {
		return jxfs;
	}
	public void setJxfs(String jxfs) {
		this.jxfs = jxfs;
	}
	public String getDxrq() {
		return dxrq;
	}
	public void setDxrq(String dxrq) {
		this.dxrq = dxrq;
	}
	public String getFxrq() {
		return fxrq;
	}
	public void setFxrq(String fxrq) {
		this.fxrq = fxrq;
	}
	public String getJxrq() {
		return jxrq;
	}
	public void setJxrq(String jxrq) {
		this.jxrq = jxrq;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getGqzh() {
		return gqzh;
	}
	public void setGqzh(String gqzh) {
		this.gqzh = gqzh;
	}
	public String getZxj() {
		return zxj;
	}
	public void setZxj(String zxj) {
		this.zxj = zxj;
	}
	public String getSsrq() {
		return ssrq;
	}
	public void setSsrq(String ssrq) {
		this.ssrq = ssrq;
	}
	public String getDqrq() {
		return dqrq;
	}
	public void setDqrq(String dqrq) {
		this.dqrq = dqrq;
	}
	public String getTransferPrice() {
		return transferPrice;
	}
	public void setTransferPrice(String transferPrice) {
		this.transferPrice = transferPrice;
	}
	public String getListedUsefulTimeSell() {
		return listedUsefulTimeSell;
	}
	public void setListedUsefulTimeSell(String listedUsefulTimeSell) {
		this.listedUsefulTimeSell = listedUsefulTimeSell;
	}	

}
