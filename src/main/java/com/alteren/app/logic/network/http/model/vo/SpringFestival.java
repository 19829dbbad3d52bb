/*
 * Holds five String values for a redirect and a share action, each with a plain getter and setter;
 * none is validated as a URL or checked for emptiness.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * 春节  
 */
public class SpringFestival implements Serializable {
	/**
	 * The fixed serialVersionUID lets a Setting that contains this object serialize and read back
	 * consistently while both classes keep their ids and fields.
	 */
	private static final long serialVersionUID = -7264656919508269303L;
	/**
	 *   跳转地址
	 */
    private String redirectUrl;
    /**
     * 分享标题
     */
    private String shareTitle;
    /**
     * 分享内容
     */
    private String shareContent;
    /**
     * 分享图片地址
     */
    private String shareLogoUrl;
    /**
     * 分享的地址
     */
    private String shareUrl;
    
    
	/**
	 * All fields start null until set.
	 */
	public String getRedirectUrl() {
		return redirectUrl;
	}
	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
	public String getShareTitle() {
		return shareTitle;
	}
	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}
	public String getShareContent() {
		return shareContent;
	}
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
	public String getShareLogoUrl() {
		return shareLogoUrl;
	}
	public void setShareLogoUrl(String shareLogoUrl) {
		this.shareLogoUrl = shareLogoUrl;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	
}
