/*
 * Holds an investment account's coin and fund limits as strings on top of BaseRsp; values are
 * stored as set, and nothing relates the maximum usable coins to the remaining ones.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 响应: 获取用户的投资金应账户
 */
public class GetInvestFundAccountRsp extends BaseRsp{
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -8898559646608224184L;
	
	/**
	 * 最大可用果币数
	 */
	private String maxCanUseCoin = null;
	public String getMaxCanUseCoin() {
		return maxCanUseCoin;
	}
	public void setMaxCanUseCoin(String maxCanUseCoin) {
		this.maxCanUseCoin = maxCanUseCoin;
	}

	/**
	 * 剩余可用果币数
	 */
	private String availTotalCoin = null;
	public String getAvailTotalCoin() {
		return availTotalCoin;
	}
	public void setAvailTotalCoin(String availTotalCoin) {
		this.availTotalCoin = availTotalCoin;
	}
	
	/**
	 * maxOffSetRadio has no description and is held as text, with no parsing done here.
	 */
	private String maxOffSetRadio = null;
	public String getMaxOffSetRadio() {
		return maxOffSetRadio;
	}
	public void setMaxOffSetRadio(String maxOffSetRadio) {
		this.maxOffSetRadio = maxOffSetRadio;
	}

	/**
	 * 最大可用金额
	 */
	private String KYZJ = null;
	public String getKYZJ() {
		return KYZJ;
	}
	/**
	 * The parameter differs from the field KYZJ only in case, so the assignment reaches the field
	 * without this.
	 */
	public void setKYZJ(String kYZJ) {
		KYZJ = kYZJ;
	}
}
