/*
 * Holds eight String fields and one int field, each with a direct getter and setter and no checks.
 */
package com.alteren.app.logic.network.http.model.response;

public class QueryInvestSucRecProductRsp extends BaseRsp {

	private static final long serialVersionUID = -6709662478819824785L;

	private String GQDM = null,CPMC = null,GZLL = null,
			TZXX = null,investSchedule = null,TZQX = null,isCoin = null,btnControl = null;
	/**
	 * JXFS is the only numeric field and starts at 0. isCoin and btnControl are Strings, so their
	 * values are compared as text, not as booleans.
	 */
	private int JXFS = 0;

	public String getGQDM() {
		return GQDM;
	}

	/**
	 * Upper-case fields are assigned in their setters without this, because each parameter name
	 * differs from its field in case, such as gQDM for GQDM.
	 */
	public void setGQDM(String gQDM) {
		GQDM = gQDM;
	}

	public String getCPMC() {
		return CPMC;
	}

	public void setCPMC(String cPMC) {
		CPMC = cPMC;
	}

	public String getGZLL() {
		return GZLL;
	}

	public void setGZLL(String gZLL) {
		GZLL = gZLL;
	}

	public String getTZXX() {
		return TZXX;
	}

	public void setTZXX(String tZXX) {
		TZXX = tZXX;
	}

	public String getTZQX() {
		return TZQX;
	}

	public void setTZQX(String tZQX) {
		TZQX = tZQX;
	}

	public String getInvestSchedule() {
		return investSchedule;
	}

	public void setInvestSchedule(String investSchedule) {
		this.investSchedule = investSchedule;
	}

	public String getIsCoin() {
		return isCoin;
	}

	public void setIsCoin(String isCoin) {
		this.isCoin = isCoin;
	}

	public String getBtnControl() {
		return btnControl;
	}

	public void setBtnControl(String btnControl) {
		this.btnControl = btnControl;
	}

	public int getJXFS() {
		return JXFS;
	}

	public void setJXFS(int jXFS) {
		JXFS = jXFS;
	}
	
	
	
	

}
