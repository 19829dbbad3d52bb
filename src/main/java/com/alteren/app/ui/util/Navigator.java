/*
 * Opens app screens by building Intents: the built-in browser with request headers taken from
 * UserSession, recharge and withdraw screens, bank card detail pages and a bridge page. The
 * recharge and withdraw wrappers gate on AccountGuard.requireLogin (and on ensureAccountReady for
 * the main platform) and then call startTransaction, where platform 0 is the main platform, 1 is
 * P2P, and fundFlow 0 is recharge and 1 is withdraw. startTransaction and openBankCardsFor show a
 * loading dialog, run an asynchronous query through DetailManager or RechargeManager, and pick the
 * target screen inside the callback. The dialog lives in one static field shared by showLoading
 * and hideLoading, so every callback path dismisses it. startPtpBridge tags an Intent with a
 * CardDetailAction under EXTRA_PAGE, and startPage reads that tag back to choose the real screen.
 */
package com.alteren.app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.BankListInfo;
import com.alteren.app.logic.common.enums.CardDetailAction;
import com.alteren.app.logic.detail.DetailManager;
import com.alteren.app.logic.detail.impl.DetailCallback;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.network.http.model.vo.BankCardInfoItem;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.LoadingDialog;
import com.alteren.app.module.webbrowser.jsbridge.WebViewHeaderParamMap;
import com.alteren.app.ui.activities.BankCardDetailActivity;
import com.alteren.app.ui.activities.AlterenWebBrowserActivity;
import com.alteren.app.ui.activities.InvestProductListActivity;
import com.alteren.app.ui.activities.MainActivity;
import com.alteren.app.ui.activities.MyP2PInvestActivity;
import com.alteren.app.ui.activities.P2pAssetsRecordActivity;
import com.alteren.app.ui.activities.PayPwdManagerActivity;
import com.alteren.app.ui.activities.PtpBridgeActivity;
import com.alteren.app.ui.activities.RechargeActivity;
import com.alteren.app.ui.activities.RewardsActivity;
import com.alteren.app.ui.activities.UpgradeBankTipActivity;
import com.alteren.app.ui.activities.WithdrawActivity;
import com.nortazo.app.utils.PackageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Navigator {

	/**
	 * Holds at most one dialog at a time; a new showLoading call dismisses whatever is held before
	 * replacing it.
	 */
	private static LoadingDialog loadingDialog = null;
	
	private final static int DEFAULT_REQUEST_CODE = 99;

	// 启动主页 MainActivity
	public static void startMainActivity(Context pContext) {
		startMainActivity(pContext, 0);
	}

	public static void startMainActivity(Context pContext, int pressIndex) {
		if (null != pContext) {
			Intent mIntent = new Intent(pContext, MainActivity.class);
			// The tab index travels as the displayState extra; the one-argument overload passes 0.
			mIntent.putExtra("displayState", pressIndex);
			pContext.startActivity(mIntent);
		}
	}

	/**
	 * 启动赏金活动
	 * 
	 * @param pContext
	 */
	public static void startRewardsActivity(Context pContext) {
		if (null != pContext) {
			Intent mIntent = new Intent(pContext, RewardsActivity.class);
			pContext.startActivity(mIntent);
		}
	}

	/**
	 * 打开内置浏览器(无分享页面)
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            webview标题
	 * @param path
	 *            url(以http://开头, 或者path路径,例如aboutus)
	 */
	public static void openWebPage(Context context, String title, String path) {
		// Redirect is on, so path is appended to the redirect page URL and the login headers are
		// sent when a token exists.
		openWebPageFull(context, title, path, null, null, null, false, true,
				null);
	}

	/**
	 * 打开内置浏览器(无分享页面,不会在path前拼接跳转路径)
	 * 
	 * @param pContext
	 * @param pTitle
	 * @param pPath
	 */
	public static void openPlainWebPage(Context pContext, String pTitle,
			String pPath) {
		// Redirect is off, so path is used verbatim as the URL and the headers carry logout=1
		// instead of login data.
		openWebPageFull(pContext, pTitle, pPath, null, null, null, false,
				false, null);
	}

	/**
	 * 打开webviewActivity
	 * */
	public static void openWebPageWithSession(Context pContext, String pTitle,
			String pPath, String session) {
		// The session only adds a JSESSIONID Cookie header; with redirect off, the token headers
		// are still not sent.
		openWebPageFull(pContext, pTitle, pPath, null, null, null, false,
				false, session);
	}

	/**
	 * 打开内置浏览器(无分享页面)
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            webview标题
	 * @param url
	 *            url (以http://开头, 或者path路径)
	 * @param isRedirecs
	 *            是否跳转
	 */
	public static void openWebPageWithShareFlag(Context context, String title,
			String url, boolean isRedirecs) {
		openWebPageFull(context, title, url, null, null, null, false,
				isRedirecs, null);
	}

	/**
	 * 打开内置浏览器(分享页面)
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            webview标题
	 * @param path
	 *            url(http://开头, 或者path路径,例如aboutus)
	 * @param shareTitle
	 *            分享目标的标题
	 * @param shareUrl
	 *            分享的内容
	 * @param shareJpg
	 *            分享的图片
	 */
	public static void openShareWebPage(Context context, String title,
			String path, String shareTitle, String shareUrl, String shareJpg) {
		// Sharing is on and redirect off, so the share extras are used and path is loaded as
		// given.
		openWebPageFull(context, title, path, shareTitle, shareUrl, shareJpg,
				true, false, null);
	}

	/**
	 * 打开内置浏览器
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            webview标题
	 * @param path
	 *            url(http://开头, 或者path路径,例如aboutus)
	 * @param shareTitle
	 *            分享目标的标题
	 * @param shareUrl
	 *            分享的内容
	 * @param shareJpg
	 *            分享的图片
	 * @param isShareUrl
	 *            是否分享url
	 * @param isRedirecs
	 *            是否跳转
	 */
	public static void openWebPage(Context context, String title, String path,
			String shareTitle, String shareUrl, String shareJpg,
			boolean isShareUrl, boolean isRedirecs) {
		openWebPageFull(context, title, path, shareTitle, shareUrl, shareJpg,
				isShareUrl, isRedirecs, null);
	}

	/**
	 * 统一接口
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            webview标题
	 * @param path
	 *            url(http://开头, 或者path路径,例如aboutus)
	 * @param shareTitle
	 *            分享目标的标题
	 * @param shareUrl
	 *            分享的内容
	 * @param shareJpg
	 *            分享的图片
	 * @param isShareUrl
	 *            是否分享url
	 * @param isRedirecs
	 *            是否跳转
	 * @param sessionId
	 *            登录sessionId
	 */
	public static void openWebPageFull(Context context, String title,
			String path, String shareTitle, String shareUrl, String shareJpg,
			boolean isShareUrl, boolean isRedirecs, String sessionId) {

		Intent intent = new Intent();
		intent.setClass(context, AlterenWebBrowserActivity.class);
		intent.putExtra("title", title);
		if (isRedirecs) {
			// With redirect on, the URL becomes the base from UrlBuilder plus "?path=" and the
			// path exactly as passed, e.g. path "aboutus" gives "<base>?path=aboutus".
			intent.putExtra(
					"url",
					UrlBuilder.buildUrl(context, ApiUrls.redirectHtmlPageUrl)
							+ "?path=" + path);
		} else {
			intent.putExtra("url", path);
		}
		intent.putExtra("redirect", isRedirecs);
		intent.putExtra("shareFlag", isShareUrl);
		intent.putExtra("shareTitle", shareTitle);
		intent.putExtra("shareContent", shareUrl);
		intent.putExtra("shareLogo", shareJpg);
		WebViewHeaderParamMap headerMap = new WebViewHeaderParamMap();
		Map<String, String> stringHeaderMap = new HashMap<String, String>();
		// An empty token or a non-redirect page yields logout=1; only a redirected page with a
		// token carries token, sessionId, rdkey and the device id.
		if (TextUtils.isEmpty(UserSession.getToken()) || !isRedirecs) {
			stringHeaderMap.put("logout", "1");

		} else {
			stringHeaderMap.put("token", UserSession.getToken());
			stringHeaderMap.put("sessionId", UserSession.getSessionId());
			stringHeaderMap.put("rdkey", UserSession.getRdKey());
			stringHeaderMap.put("uuid", PackageUtil.getDeviceId(context));
		}
		stringHeaderMap.put("from", "app");
		stringHeaderMap.put("version", "bridge");
		// The Cookie header comes only from the sessionId argument, not from UserSession.
		if (!TextUtils.isEmpty(sessionId)) {
			stringHeaderMap.put("Cookie", "JSESSIONID=" + sessionId);
		}
		// A redirected page without a session id is never opened; a system-error toast is shown
		// instead, even when a token exists.
		if (isRedirecs && TextUtils.isEmpty(UserSession.getSessionId())) {
			ToastUtil.showToast(context, R.string.common_system_error);
		} else {
			headerMap.setHeaderParams(stringHeaderMap);
			intent.putExtra("headerParams",
					headerMap);
			context.startActivity(intent);
		}

	}

	/**
	 * Passes the post target and body as extras together with isPostDepositBank=true; unlike
	 * openWebPageFull, no header map is attached.
	 */
	public static void openPostWebPage(Context context, String title,
			String url, String postRedirectUrl, String postData) {
		Intent intent = new Intent();
		intent.setClass(context, AlterenWebBrowserActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("postRedirectUrl",
				postRedirectUrl);
		intent.putExtra("postData", postData);
		intent.putExtra("isPostDepositBank", true);

		context.startActivity(intent);
	}

	/**
	 * 投资人在P2P后台充值
	 * @param context
	 */
	public static void rechargeP2p(Activity context, Fragment fragment, int requestCode, double validAmount) {
		// Request code 889 is handed to requireLogin; the transaction starts only when it returns
		// true.
		if (AccountGuard.requireLogin(fragment, 889)) {
			startTransaction(context, 1, 0, fragment, requestCode, validAmount);
		}
	}

	public static void rechargeP2p(Activity context, int requestCode, double validAmount) {
		// Defaults isAutoRequest to false, so the P2P recharge goes through the bridge page.
		rechargeP2p(context, requestCode, validAmount, false);
	}

	public static void rechargeP2p(Activity context, int requestCode, double validAmount, boolean isAutoRequest) {
		if (AccountGuard.requireLogin(context, 889)) {
			startTransaction(context, 1, 0, null, requestCode, validAmount, isAutoRequest);
		}
	}

	public static void rechargeMainPlatform(Fragment fragment, int requestCode, double validAmount) {
		rechargeMainPlatform(fragment.getActivity(), fragment, requestCode, validAmount);
	}

	public static void rechargeMainPlatform(Activity context, int requestCode, double validAmount) {
		rechargeMainPlatform(context, null, requestCode, validAmount);
	}

	/**
	 * 投资人在主平台充值
	 * @param context
	 */
	public static void rechargeMainPlatform(Activity context, Fragment fragment, int requestCode, double validAmount) {
		// Because of the &&, ensureAccountReady runs only after login succeeds.
		boolean isLogin = AccountGuard.requireLogin(context, 889);
		boolean isBindedCard = isLogin && AccountGuard.ensureAccountReady(context, 3);
		if (isLogin && isBindedCard) {
			startTransaction(context, 0, 0, fragment, requestCode, validAmount);
		}
	}
	
	public static void withdrawMainPlatform(Fragment fragment, int requestCode, double validAmount) {
		withdrawMainPlatform(fragment.getActivity(), fragment, requestCode, validAmount);
	}
	
	public static void withdrawMainPlatform(Activity context, int requestCode, double validAmount) {
		withdrawMainPlatform(context, null, requestCode, validAmount);
	}

	/**
	 * 提现中心提现
	 * @param context
	 */
	public static void withdrawMainPlatform(Activity context, Fragment fragment, int requestCode, double validAmount) {
		boolean loginOk = AccountGuard.requireLogin(context, 889);
		boolean cardBinded = loginOk && AccountGuard.ensureAccountReady(context, 3);
		if (loginOk && cardBinded) {
			startTransaction(context, 0, 1, fragment, requestCode, validAmount);
		}
	}

	public static void startTransaction(Context context, final int platForm,
			final int fundFlow, final Fragment fragment, final int requestCode, final double validAmount) {
		startTransaction(context, platForm, fundFlow, fragment, requestCode, validAmount, false);
	}

	public static void startTransaction(final Context context, final int platForm,
			final int fundFlow, final Fragment fragment, final int requestCode, final double validAmount, final boolean isAutoRequest) {
		// The dialog goes up before the asynchronous status check, and both callbacks take it down
		// first.
		showLoading(context);
		DetailManager.getDetailApi().checkBankStatus(context, platForm, fundFlow,
				new DetailCallback() {

					@Override
					public void onBankStatusLoaded(int upgradeTip, String upgradeTipContent, boolean isOpen, String disableDesc) {
						hideLoading();
						// A closed channel sends the main platform to UpgradeBankTipActivity with
						// the disable reason, and P2P to the bridge tagged channelAbondon.
						if(!isOpen){
							Intent intent = new Intent();
							intent.putExtra("platform", platForm);
							intent.putExtra("channel_enabled", isOpen);
							intent.putExtra("disable_desc", disableDesc);
							if (platForm == 0) {
								intent.setClass(context, UpgradeBankTipActivity.class);
								context.startActivity(intent);
							} else{
								startPtpBridge(context, intent, CardDetailAction.channelAbondon);
							}
						} else if (platForm == 0 && upgradeTip != 0) {
							Intent intent = new Intent(context, UpgradeBankTipActivity.class);
							intent.putExtra("channel_enabled", isOpen);
							intent.putExtra("upgrade_type", upgradeTip);
							context.startActivity(intent);
						} else {
							Intent intent = new Intent();
							if (fundFlow == 0) {//recharge
								intent.putExtra("validAmount", validAmount);
								if (platForm == 0) {
									intent.putExtra("rechargePlatForm", "rechargePlatFormAlteren");
									intent.setClass(context, RechargeActivity.class);
								} else {
									intent.putExtra("rechargePlatForm", "rechargePlatFormP2p");
									// P2P recharge goes through the bridge unless isAutoRequest is
									// set, in which case RechargeActivity is started for a result;
									// the return skips the result launch below, because the bridge
									// has already been started.
									if (!isAutoRequest) {
										startPtpBridge(context, intent, CardDetailAction.p2pRecharge);
										return;
									} else {
										intent.setClass(context, RechargeActivity.class);
									}
								}
							} else {//withdraw
								intent.putExtra("validAmount", validAmount);
								// P2P withdraw always goes through the bridge, whatever
								// isAutoRequest is.
								if (platForm != 0) {
									intent.putExtra("withdrawPlatForm", "withdrawPlatFormP2p");
									startPtpBridge(context, intent, CardDetailAction.p2pWithdraw);
									return;
								} else {
									intent.setClass(context, WithdrawActivity.class);
									intent.putExtra("withdrawPlatForm", "withdrawPlatFormAlteren");
								}
							}
							// Launching from the fragment delivers the result to that fragment;
							// without one, the screen starts only when context is an Activity, and
							// otherwise nothing opens.
							if (fragment != null) {
								fragment.startActivityForResult(intent, requestCode);
							} else {
								if (context != null && context instanceof Activity) {
									((Activity) context).startActivityForResult(intent, requestCode);
								}
							}
						}
					}

					@Override
					public void onError(ErrorInfo error) {
						hideLoading();
						ToastUtil.showToast(context, error);
					}

				});

	}

	/**
	 * Each call dismisses the previous dialog, then creates a new one in the static reference.
	 */
	private static void showLoading(Context context) {
		// Dismissing first keeps an earlier dialog from staying on screen when its reference is
		// replaced.
		hideLoading();
		loadingDialog = new LoadingDialog(context);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	private static void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * The dialog shown here is dismissed inside openBankCardDetail's callbacks, or by the alteren
	 * query's error callback.
	 */
	public static void openBankCardsFor(final Context context, final BankListInfo pressType) {
		showLoading(context);
		// ptp, yingmi and haiying open the detail page at once with unbind code 0; alteren first
		// asks whether unbinding is allowed and passes the returned code on.
		switch (pressType) {
		case ptp:
		case yingmi:
		case haiying:
			//直接打开详情页面
			openBankCardDetail(context, 0, pressType);
			break;
		case alteren:
			// 先查询解绑状态，再打开详情页面
			DetailManager.getDetailApi().checkUnBindCardValid(context, UserSession.getCurrentUser().getUserName(), new DetailCallback() {

				@Override
				public void onError(ErrorInfo error) {
					hideLoading();
					ToastUtil.showToast(context, error);
				}

				@Override
				public void onUnBindCardValidLoaded(int code, String resultMessage) {
					Navigator.openBankCardDetail(context, code, pressType);
				}

			});
			break;
		// No query follows for other values, so the dialog is dismissed here.
		default:
			hideLoading();
			break;

		}
	}

	/**
	 * 打开银行卡详情
	 * 
	 * @param context
	 */
	public static void openBankCardDetail(final Context context, final int unbindCardActionCode, final BankListInfo bankListInfo) {
		RechargeManager.getRechargeApi().queryBankCards(context, new FundCallback() {

			@Override
			public void onError(ErrorInfo error) {
				hideLoading();
				ToastUtil.showToast(context, error);
			}

			@Override
			public void onBankCardList(List<BankCardInfoItem> bankList) {

				BankCardInfoItem mainBankCard = null;
				BankCardInfoItem haiyingBankCard = null;
				BankCardInfoItem yingmiBankCard = null;
				BankCardInfoItem ptpBankCard = null;
				// The dialog is dismissed before the list check, so a null or empty list just
				// closes it and opens nothing.
				hideLoading();
				if (null != bankList && bankList.size() != 0) {
					// 按卡类型归类，同类型取最后一张
					for (BankCardInfoItem bankCard : bankList) {
						// Card types 0 to 3 map to main, haiying, yingmi and ptp; when several
						// cards share a type, the last one in the list is kept.
						if (bankCard.getCardType() == 0) {
							mainBankCard = bankCard;
						} else if (bankCard.getCardType() == 1) {
							haiyingBankCard = bankCard;
						} else if (bankCard.getCardType() == 2) {
							yingmiBankCard = bankCard;
						} else if (bankCard.getCardType() == 3) {
							ptpBankCard = bankCard;
						}
					}

					int upgradeType;
					Intent intent = null;
					switch (bankListInfo) {
					case alteren:
						// With no main card, nothing is opened.
						if (mainBankCard == null) {
							break;
						}
						// epayStatus 3 gives upgrade_type 0 and any other nonzero status gives 1;
						// status 0 takes the else branch and sends no upgrade_type extra.
						if (mainBankCard.getEpayStatus() != 0) {
							if (mainBankCard.getEpayStatus() == 3) {
								upgradeType = 0;
							} else {
								if (mainBankCard.getEpayStatus() == 1
										|| mainBankCard.getEpayStatus() == 2) {
									upgradeType = 1;
								} else {
									upgradeType = 1;
								}
							}
							intent = new Intent();
							intent.putExtra("extra_bank_card_data", mainBankCard);
							// Only the alteren card page receives the unbind status code.
							intent.putExtra("extra_unbind_status", unbindCardActionCode);
							intent.putExtra("upgrade_type", upgradeType);
							intent.putExtra("extra_card_type", BankListInfo.alteren);
							intent.setClass(context, BankCardDetailActivity.class);
							context.startActivity(intent);
						} else {
							intent = new Intent();
							intent.putExtra("extra_bank_card_data", mainBankCard);
							intent.putExtra("extra_unbind_status", unbindCardActionCode);
							intent.putExtra("extra_card_type", BankListInfo.alteren);
							intent.setClass(context, BankCardDetailActivity.class);
							context.startActivity(intent);
						}
						break;
					case haiying:
						// For haiying, yingmi and ptp, a missing card of the requested type opens
						// nothing.
						if (haiyingBankCard != null) {
							intent = new Intent();
							intent.putExtra("extra_bank_card_data", haiyingBankCard);
							intent.putExtra("extra_card_type", BankListInfo.haiying);
							intent.setClass(context, BankCardDetailActivity.class);
							context.startActivity(intent);
						}
						break;
					case yingmi:
						if (yingmiBankCard != null) {
							intent = new Intent();
							intent.putExtra("extra_bank_card_data", yingmiBankCard);
							intent.putExtra("extra_card_type", BankListInfo.yingmi);
							intent.setClass(context, BankCardDetailActivity.class);
							context.startActivity(intent);
						}
						break;
					case ptp:
						if (ptpBankCard != null) {
							intent = new Intent();
							intent.putExtra("extra_bank_card_data", ptpBankCard);
							intent.putExtra("extra_card_type", BankListInfo.ptp);
							intent.setClass(context, BankCardDetailActivity.class);
							context.startActivity(intent);
						}
						break;
					}
				}
			}

		});
	}

	/**
	 * 启动投资人在P2P提现中心
	 * 
	 * @param fragment
	 */
	public static void withdrawP2p(Fragment fragment, int requestCode) {
		withdrawP2p(fragment.getActivity(), fragment, requestCode);
	}

	public static void withdrawP2p(Activity context, Fragment fragment, int requestCode) {
		boolean isLogin = AccountGuard.requireLogin(context, 889);
		if (isLogin) {
			startP2pWithdraw(context, fragment, requestCode);
		}
	}

	private static void startP2pWithdraw(Activity context, Fragment fragment, int requestCode) {
		// Withdraw on platform 1 with an amount of 0.0, after the login check in withdrawP2p.
		startTransaction(context, 1, 1, fragment, requestCode, 0.0);
	}

	public static void startPtpBridge(Context context, Intent intent, CardDetailAction cardDetailAction) {
		// The caller's extras are kept; only the target class is replaced and the action tag is
		// added.
		intent.setClass(context, PtpBridgeActivity.class);
		intent.putExtra("EXTRA_PAGE", cardDetailAction);
		context.startActivity(intent);
	}

	public static void startPage(Context context, Intent intent) {
		// Reads back the tag written by startPtpBridge and maps it to the target screen, keeping
		// all other extras on the same Intent.
		CardDetailAction cardDetailAction = (CardDetailAction) intent.getSerializableExtra("EXTRA_PAGE");
		switch (cardDetailAction) {
		case gjfList:
			intent.setClass(context, InvestProductListActivity.class);
			break;
		case p2pAssetRecord:
			intent.setClass(context, P2pAssetsRecordActivity.class);
			break;
		case myP2p:
			intent.setClass(context, MyP2PInvestActivity.class);
			break;
		case p2pRecharge:
			intent.setClass(context, RechargeActivity.class);
			break;
		case p2pWithdraw:
			intent.setClass(context, WithdrawActivity.class);
			break;
		case channelAbondon:
			intent.setClass(context, UpgradeBankTipActivity.class);
			break;
		case bankDetail:
			intent.setClass(context, BankCardDetailActivity.class);
			break;
		case payPwd:
			intent.setClass(context, PayPwdManagerActivity.class);
			break;
		}
		context.startActivity(intent);
	}

}
