/*
 * Declares the events a caller can raise, such as product navigation, login or register with a
 * redirect URL, sharing and opening a web view, as empty methods. A subclass overrides only the
 * events it handles, and the rest are ignored.
 */
package com.alteren.app.logic.callback2;

/**
 * 主要处理各种类型的回调事件
 */
public abstract class ActionCallback {
	public void onProductList(){}
	public void onP2pRecharge(){}
	public void onPlatformEvaluation(){}
	public void onShowFinishButton(){}
	public void onLogin(String redirectUrl){}
	public void onTermProductDetail(String productId){}
	public void onRegister(String redirectUrl){}
	public void onMyAward(){}
	public void onExchangeIntegral(){}
	public void onBindCard(){}
	public void onInviteFriends(){}

	public void onShare(int shareType, String shareTitle,
			String shareDesc, String shareImg, String shareUrl) {
		
	}
	public void onOpenWebView(String title,String url,String shareTitle,String shareContent,String shareLogo,boolean isShare,boolean isRedirect){
		
	}
	/**
	 * 转让产品详情的回调函数
	 * @param transferId 转让产品 id
	 */
	public void onTransferProductDetail(String transferId) {

	}
}
