/*
 * Holds one product record whose values are almost all text, with one boolean flag and one int
 * type, each behind a getter and setter that pass the value through unchanged. Range, amount and
 * schedule values stay as strings, so any numeric use needs parsing by the caller.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class RecommendProductItem implements Serializable {
	/**
	 * The fixed serialVersionUID keeps serialized instances readable while it and the field layout
	 * stay unchanged.
	 */
	private static final long serialVersionUID = 3685205867874815789L;
	/**
	 * The upper-case fields keep their case in the accessor names, as in getTZQX. Under the
	 * JavaBeans rule that leaves a name unchanged when its first two letters are capitals, the
	 * property is reported as TZQX.
	 */
	private String TZQX = null;                 //投资期限
	private String GQDM = null;         		//股权代码
	private String GZLL = null;  	            //股债利率
	private String TZXX = null;
	private String sytzje = null; 		        //剩余投资金额
	private String investSchedule = null; 	    // 投资进度
	private boolean isCoin = false; 	        // 是否是金石币
	private String btnControl = null; 	        // 按钮控制
	private String CPMC = null;           		//股权名称
	private String JXFS = null;
	private int productType = 0;                // 产品类型
	private String prdTermRang = null;          // 期限范围
	private String prdRateRang = null;          // 年化利率范围
    private String prdTermUnit = null;          // 期限范围单位
	
	public String getTZQX() {
		return TZQX;
	}
	public void setTZQX(String tzqx) {
		// The parameter differs in case from the field, so the bare assignment writes the field
		// without needing this.
		TZQX = tzqx;
	}
	public String getGQDM() {
		return GQDM;
	}
	public void setGQDM(String gqdm) {
		GQDM = gqdm;
	}
	public String getGZLL() {
		return GZLL;
	}
	public void setGZLL(String gzll) {
		GZLL = gzll;
	}
	public String getTZXX() {
		return TZXX;
	}
	public void setTZXX(String tzxx) {
		TZXX = tzxx;
	}
	public String getSytzje() {
		return sytzje;
	}
	public void setSytzje(String sytzje) {
		this.sytzje = sytzje;
	}
	public String getInvestSchedule() {
		return investSchedule;
	}
	public void setInvestSchedule(String investSchedule) {
		this.investSchedule = investSchedule;
	}
	public boolean isCoin() {
		return isCoin;
	}
	public void setIsCoin(boolean isCoin) {
		this.isCoin = isCoin;
	}
	public String getBtnControl() {
		return btnControl;
	}
	public void setBtnControl(String btnControl) {
		this.btnControl = btnControl;
	}
	public String getCPMC() {
		return CPMC;
	}
	public void setCPMC(String cpmc) {
		CPMC = cpmc;
	}
	public String getJXFS() {
		return JXFS;
	}
	public void setJXFS(String jxfs) {
		JXFS = jxfs;
	}
	public int getProductType() {
		return productType;
	}
	public void setProductType(int productType) {
		this.productType = productType;
	}
    public String getPrdTermRang() {
        return prdTermRang;
    }
    public void setPrdTermRang(String prdTermRang) {
        this.prdTermRang = prdTermRang;
    }
    public String getPrdRateRang() {
        return prdRateRang;
    }
    public void setPrdRateRang(String prdRateRang) {
        this.prdRateRang = prdRateRang;
    }
    public String getPrdTermUnit() {
        return prdTermUnit;
    }
    public void setPrdTermUnit(String prdTermUnit) {
        this.prdTermUnit = prdTermUnit;
    }
}
