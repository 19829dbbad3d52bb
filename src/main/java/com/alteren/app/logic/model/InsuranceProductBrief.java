/*
 * Short form of an insurance product: id, name, short name, yearly rate, period with its unit and
 * a minimum apply amount, all behind getters and setters. It declares no constructor, so the
 * implicit no-argument one is used.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 保险产品概要
 * 
 *
 */
public class InsuranceProductBrief implements Serializable{
	private static final long serialVersionUID = 573706101061801346L;
	/**
	 * Several fields start with a capital letter, so setters assign them without this; the
	 * parameter names differ only in case, which keeps each assignment unambiguous.
	 */
	private String InsuranceId = null;
	private String InsuranceName = null;
	private String shortName = null;
	private double yearRate = 0d;
	/**
	 * The period is a double, while its unit is kept as a separate string.
	 */
	private double InsurancePeriod = 0d;
	private String InsurancePeriodUint = null;
	private double applyMin = 0d;
	
	public String getInsuranceId() {
		return InsuranceId;
	}
	
	public void setInsuranceId(String insuranceId) {
		InsuranceId = insuranceId;
	}
	
	public String getInsuranceName() {
		return InsuranceName;
	}
	public void setInsuranceName(String insuranceName) {
		InsuranceName = insuranceName;
	}
	public double getYearRate() {
		return yearRate;
	}
	public void setYearRate(double yearRate) {
		this.yearRate = yearRate;
	}
	
	public double getInsurancePeriod() {
		return InsurancePeriod;
	}
	public void setInsurancePeriod(double insurancePeriod) {
		InsurancePeriod = insurancePeriod;
	}
	public double getApplyMin() {
		return applyMin;
	}
	public void setApplyMin(double applyMin) {
		this.applyMin = applyMin;
	}
	
	public String getInsurancePeriodUint() {
		return InsurancePeriodUint;
	}
	public void setInsurancePeriodUint(String insurancePeriodUint) {
		this.InsurancePeriodUint = insurancePeriodUint;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	
}
