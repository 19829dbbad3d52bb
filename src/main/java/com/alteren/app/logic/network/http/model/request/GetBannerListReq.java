/*
 * Single-field request carrying a banner type string, null until set.
 */
package com.alteren.app.logic.network.http.model.request;

public class GetBannerListReq extends BaseReq {
	private static final long serialVersionUID = -3714758862383521497L;
	private String bannerType = null;
	
	public String getBannerType() {
		return bannerType;
	}
	public void setBannerType(String bannerType) {
		this.bannerType = bannerType;
	}
}
