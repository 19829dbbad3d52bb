/*
 * Carries the sales regions of an insurance product as a list of ProvinceItem entries; the list is
 * null until setProvinceList runs, and the getter returns it directly.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.ProvinceItem;

import java.util.List;

/**
 * 保险产品销售区域
 */
public class GetInsuranceProSellAreasRsp  extends BaseRsp {
	
	/**
	 * 			省份信息列表
	 */
	private List<ProvinceItem> provinceList = null;
	public List<ProvinceItem> getProvinceList() {
		return provinceList;
	}
	public void setProvinceList(List<ProvinceItem> provinceList) {
		this.provinceList = provinceList;
	}
	

}
