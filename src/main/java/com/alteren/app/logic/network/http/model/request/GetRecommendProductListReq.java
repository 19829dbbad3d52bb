/*
 * Carries one pathway string for a recommended-product list query, and it stays null until set.
 */
package com.alteren.app.logic.network.http.model.request;

public class GetRecommendProductListReq extends BaseReq {

	private static final long serialVersionUID = -8755733486155095030L;

	/* 途径(1-首页) */
	private String pathway = null;

	public String getPathway() {
		return pathway;
	}

	public void setPathway(String pathway) {
		this.pathway = pathway;
	}

}
