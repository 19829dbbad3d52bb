/*
 * Wraps the bank-card binding, unbinding, authentication and bank configuration endpoints as
 * asynchronous calls. Each method fills a request model (BindCardReq, BankListReq,
 * CheckBankStatusReq or none), wraps it in a Request, and passes it to the inherited sendRequest
 * together with an anonymous ResponseCallable typed to the expected response class. Errors arrive
 * in onFailed and go to the caller's DetailCallback.handleRequestError, using the Context captured
 * at call time; parsed responses arrive in onParsedResponse and are turned into one DetailCallback
 * method per endpoint. A null callback drops the result, except that getBankCardConfig still
 * writes its result to CacheStore. Neither this class nor RequestSender declares fields, so the
 * methods can be called in any order.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;

import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.BankListInfo;
import com.alteren.app.logic.detail.impl.DetailCallback;
import com.alteren.app.logic.model.BankCardList;
import com.alteren.app.logic.model.BankCardLists;
import com.alteren.app.logic.model.BankCardPrefixItem;
import com.alteren.app.logic.model.BankInfo2;
import com.alteren.app.logic.model.TransactionLimit2;
import com.alteren.app.logic.model.UserAccount;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api2.CommonRequestApi;
import com.alteren.app.logic.network.http.model.request.BankListReq;
import com.alteren.app.logic.network.http.model.request.BindCardReq;
import com.alteren.app.logic.network.http.model.request.CheckBankStatusReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.response.BankBaseInfoRsp;
import com.alteren.app.logic.network.http.model.response.BankCardListRsp;
import com.alteren.app.logic.network.http.model.response.BaseRsp;
import com.alteren.app.logic.network.http.model.response.BindCardRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.response.getPtpAccMoneyStatusRsp;
import com.alteren.app.logic.network.http.model.vo.BankCardBaseInfoItem;
import com.alteren.app.logic.network.http.model.vo.BankCardItem;
import com.alteren.app.logic.network.http.model.vo.BankItem;
import com.alteren.app.logic.network.http.model.vo.RetInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CommonRequestApi by inheriting the signed, measured HTTP dispatch from RequestSender;
 * every method returns at once and delivers its outcome later through DetailCallback.
 */
public class BindCardService extends RequestSender implements CommonRequestApi {

	/**
	 * Asks the server whether the user's bank card may be unbound; only userName is set on the
	 * request, and the response's isUnBindCardValid flag and message are handed together to
	 * onUnBindCardValidLoaded.
	 */
	@Override
	public void checkUnBindCardValid(final Context context, String userName, final DetailCallback callback) {
		BindCardReq bindCardReq = new BindCardReq();
		bindCardReq.setUserName(userName);
		sendRequest(context, ApiUrls.checkUnBindCardValidUrl, new Request(context, bindCardReq), new ResponseCallable<Response, BindCardRsp>(BindCardRsp.class) {
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				// Every callback use in this class is guarded like this, so a caller may pass null
				// and simply get no notification.
				if (callback != null) {
					callback.handleRequestError(context, errorCode, errorMsg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BindCardRsp projectSimpleList) {
				if (callback != null) {
					callback.onUnBindCardValidLoaded(projectSimpleList.getIsUnBindCardValid(), projectSimpleList.getMessage());
				}
			}
		});
	}

	
	
	/**
	 * 解绑银行卡
	 * 
	 * @param context Aty引用
	 * @param userName String 帐户id
	 * @param bankAccount String 银行卡
	 * @param validCode String 验证码
	 * @param mobile String 手机号
	 * @param callback 结果回调(callback.onMessage(String note))
	 */
	@Override
	public void unBindCard(final Context context, String userName, String bankAccount, String validCode, String mobile, final DetailCallback callback) {
		BindCardReq bindCardReq = new BindCardReq();
		bindCardReq.setUserName(userName);
		bindCardReq.setBankAccount(bankAccount);
		bindCardReq.setValidCode(validCode);
		bindCardReq.setMobile(mobile);
		// BaseRsp is enough here because nothing from the response body is read back, only the
		// note inside RetInfo.
		sendRequest(context, ApiUrls.unBindCardUrl, new Request(context, bindCardReq), new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callback != null) {
					callback.handleRequestError(context, errorCode, errorMsg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BaseRsp responseData) {
				if (callback != null) {
					// The result is reported only as the server's note text, so the caller learns
					// the outcome from the message string alone.
					callback.onMessage(retInfo.getNote());
				}
			}
		});
	}

	
	/**
	 * 获取银行列表配置, 结果同时写入缓存
	 * 
	 * @param context Aty引用
	 * @param bankListInfo BankListInfo 页面枚举
	 * @param callback 结果回调(callback.onBankCardListsLoaded(BankCardLists bankCardLists)), 银行列表为空时为null
	 */
	@Override
	public void getBankCardConfig(final Context context, final BankListInfo bankListInfo, final DetailCallback callback) {
		// The page enum's value selects which bank list the server returns, and the same enum is
		// the cache key below, so each page keeps its own cached list.
		BankListReq bankListReq = new BankListReq();
		bankListReq.setType(bankListInfo.getValue());
		sendRequest(context, ApiUrls.getBankCardConfigUrl, new Request(context, bankListReq), new ResponseCallable<Response, BankCardListRsp>(BankCardListRsp.class) {
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callback != null) {
					callback.handleRequestError(context, errorCode, errorMsg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BankCardListRsp bankCardListRsp) {
				List<BankInfo2> bankInfo2s = new ArrayList<>();
				List<BankCardPrefixItem> bankCards = new ArrayList<>();
				// Stays null when the response is null or its bank list is null or empty, and that
				// null is both cached and delivered to the callback.
				BankCardLists bankCardLists = null;
				if (null != bankCardListRsp) {
					if (null != bankCardListRsp.getBankList() && bankCardListRsp.getBankList().size() > 0) {
						bankCardLists = new BankCardLists();
						// Copies each server BankItem into the app's BankInfo2 model field by
						// field, keeping the server order.
						for (BankItem bank : bankCardListRsp.getBankList()) {
							BankInfo2 bankInfo2 = new BankInfo2();
							bankInfo2.setBankId(bank.getBankId());
							bankInfo2.setBankName(bank.getBankName());
							bankInfo2.setEpayCode(bank.getEpayCode());
							bankInfo2.setShortName(bank.getShortName());
							bankInfo2.setOnlinePayDesc(bank.getOnlinePayDesc());
							
							// Limits are optional per bank: a null recharge or withdraw limit
							// leaves the matching BankInfo2 field unset rather than creating an
							// empty TransactionLimit2.
							if (bank.getRechargeLimit() != null) {
								TransactionLimit2 rechargeLimit2 = new TransactionLimit2();
								rechargeLimit2.setOnceLimitAmount(bank.getRechargeLimit().getOnceLimitAmount());
								rechargeLimit2.setOnceLimitUnit(bank.getRechargeLimit().getOnceLimitUnit());
								rechargeLimit2.setDailyLimitAmount(bank.getRechargeLimit().getDailyLimitAmount());
								rechargeLimit2.setDailyLimitUnit(bank.getRechargeLimit().getDailyLimitUnit());
								rechargeLimit2.setLimitDesc(bank.getRechargeLimit().getLimitDesc());
								bankInfo2.setRechargeLimit(rechargeLimit2);
							}
							if (bank.getWithdrawLimit() != null) {
								TransactionLimit2 withdrawLimit2 = new TransactionLimit2();
								withdrawLimit2.setOnceLimitAmount(bank.getWithdrawLimit().getOnceLimitAmount());
								withdrawLimit2.setOnceLimitUnit(bank.getWithdrawLimit().getOnceLimitUnit());
								withdrawLimit2.setDailyLimitAmount(bank.getWithdrawLimit().getDailyLimitAmount());
								withdrawLimit2.setDailyLimitUnit(bank.getWithdrawLimit().getDailyLimitUnit());
								withdrawLimit2.setLimitDesc(bank.getWithdrawLimit().getLimitDesc());
								bankInfo2.setWithdrawLimit(withdrawLimit2);
							}
							bankInfo2s.add(bankInfo2);
						}
						// Card prefixes are only read when at least one bank exists; with banks
						// but no prefixes, setBankCardList is never called, so that field keeps
						// whatever BankCardLists starts with.
						if (null != bankCardListRsp.getBankCardList() && bankCardListRsp.getBankCardList().size() > 0) {
							for (BankCardItem bankCardItem : bankCardListRsp.getBankCardList()) {
								BankCardPrefixItem bankCard = new BankCardPrefixItem();
								bankCard.setBankId(bankCardItem.getBankId());
								bankCard.setBankName(bankCardItem.getBankName());
								bankCard.setShortName(bankCardItem.getShortName());
								bankCard.setCardPrefix(bankCardItem.getCardPrefix());
								bankCard.setCardType(bankCardItem.getCardType());
								bankCards.add(bankCard);
							}
							bankCardLists.setBankCardList(bankCards);
						}
						// For example, a response with 3 banks and no card items yields a
						// BankCardLists with 3 BankInfo2 entries and no card list set; a response
						// with card items but no banks yields null.
						bankCardLists.setBankList(bankInfo2s);
					}
				}
				// The cache is written before the callback and even when callback is null, so a
				// later CacheStore read for this bankListInfo sees the same object, null included.
				CacheStore.setBankcardList(bankListInfo, bankCardLists);
				if (callback != null) {
					callback.onBankCardListsLoaded(bankCardLists);
				}
			}
		});
	}

	
	
	
	
	/**
	 * 验证绑卡验证码
	 * 
	 * @param context Aty引用
	 * @param orderNo String 请求流水号
	 * @param token String token
	 * @param validCode String 验证码
	 * @param mobilePhone String 手机号
	 * @param epayCode String epayCode
	 * @param callback 结果回调(callback.onMessage(String note))
	 */
	@Override
	public void verifyBindCardVCode(final Context context, String orderNo, String token, String validCode, String mobilePhone, String epayCode, final DetailCallback callback) {
		// orderNo and token come from the caller; this request sets mobilePhone, not the mobile
		// field that unBindCard uses, and adds epayCode alongside the code.
		BindCardReq bindCardReq = new BindCardReq();
		bindCardReq.setOrderNo(orderNo);
		bindCardReq.setToken(token);
		bindCardReq.setValidCode(validCode);
		bindCardReq.setMobilePhone(mobilePhone);
		bindCardReq.setEpayCode(epayCode);
		sendRequest(context, ApiUrls.verifyBindCardVCodeUrl, new Request(context, bindCardReq), new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callback != null) {
					callback.handleRequestError(context, errorCode, errorMsg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BaseRsp responseData) {
				if (callback != null) {
					callback.onMessage(retInfo.getNote());
				}
			}
		});
	}

	
	
	
	/**
	 * 查询认证状态
	 * 
	 * @param context Aty引用
	 * @param callback 结果回调(callback.onAuthLoaded(authFlag, epayCode))
	 */
	@Override
	public void checkAuth(final Context context, final DetailCallback callback) {
		// Request is built with null, so the only values carried are those Request holds on its
		// own plus the apiVersion and reqId that sendRequest stamps on it.
		sendRequest(context, ApiUrls.checkAuthUrl, new Request(context, null), new ResponseCallable<Response, BindCardRsp>(BindCardRsp.class) {
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callback != null) {
					callback.handleRequestError(context, errorCode, errorMsg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BindCardRsp info) {
				if (callback != null) {
					// authFlag and epayCode are passed through unchanged from BindCardRsp; the
					// receiver interprets them.
					callback.onAuthLoaded(info.getAuthFlag(), info.getEpayCode());
				}
			}
		});
	}
	
	

	/**
	 * 获取银行卡基本信息
	 * 
	 * @param context Aty引用
	 * @param callback 结果回调(callback.onUserAccountLoaded(UserAccount userAccount))
	 */
	@Override
	public void getBankBaseInfo(final Context context, final DetailCallback callback) {
		// Reuses BindCardRsp as the response type, but only its bank and identity fields are read.
		sendRequest(context, ApiUrls.getBankBaseInfoUrl, new Request(context, null), new ResponseCallable<Response, BindCardRsp>(BindCardRsp.class) {
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callback != null) {
					callback.handleRequestError(context, errorCode, errorMsg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BindCardRsp bankObj) {
				// Builds a fresh UserAccount holding six values copied from the response (bank
				// code, bank name, bank number, real name, certificate code, reserved phone); it
				// is built even when callback is null.
				UserAccount userAccount = new UserAccount();
				userAccount.setBankCode(bankObj.getBankCode());
				userAccount.setBankName(bankObj.getBankName());
				userAccount.setBankNo(bankObj.getBankNo());
				userAccount.setRealName(bankObj.getRealName());
				userAccount.setCertiCode(bankObj.getCertiCode());
				userAccount.setReservedPhone(bankObj.getReservedPhone());
				if (callback != null) {
					callback.onUserAccountLoaded(userAccount);
				}
			}
		});
	}
	
	
	
	
	
	
	/**
	 * 验证认证绑卡验证码
	 * 
	 * @param context Aty引用
	 * @param orderNo String 请求流水号
	 * @param token String token
	 * @param validCode String 验证码
	 * @param callback 结果回调(callback.onMessage(String note))
	 */
	@Override
	public void verifyAuthBindCardVCode(final Context context, String orderNo, String token, String validCode, final DetailCallback callback) {
		// Unlike verifyBindCardVCode, only orderNo, token and validCode are sent here, with no
		// phone number or epayCode.
		BindCardReq bindCardReq = new BindCardReq();
		bindCardReq.setOrderNo(orderNo);
		bindCardReq.setToken(token);
		bindCardReq.setValidCode(validCode);
		sendRequest(context, ApiUrls.verifyAuthBindCardVCodeUrl, new Request(context, bindCardReq), new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callback != null) {
					callback.handleRequestError(context, errorCode, errorMsg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BaseRsp responseData) {
				if (callback != null) {
					callback.onMessage(retInfo.getNote());
				}
			}
		});
	}
	
	
	
	/**
	 * 提交解绑银行卡审核
	 * 
	 * @param context Aty引用
	 * @param certiType String 证件类型
	 * @param bankType String 银行卡类型
	 * @param type int 类型
	 * @param callback 结果回调(callback.onMessage(String note))
	 */
	@Override
	public void unBindCardAudit(final Context context, String certiType, String bankType, int type, final DetailCallback callback) {
		BindCardReq bindCardReq = new BindCardReq();
		bindCardReq.setCertiType(certiType);
		bindCardReq.setBankType(bankType);
		bindCardReq.setType(type);
		// The outcome of the audit submission is reported the same way as unBindCard: only
		// RetInfo's note reaches the caller through onMessage.
		sendRequest(context, ApiUrls.unBindCardAuditUrl, new Request(context, bindCardReq), new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callback != null) {
					callback.handleRequestError(context, errorCode, errorMsg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo info, BaseRsp baseRsp) {
				if (callback != null) {
					callback.onMessage(info.getNote());
				}
			}
		});
	}
	
	
	
	/**
	 * 查询银行通道状态
	 * 
	 * @param context Aty引用
	 * @param type int 类型
	 * @param payType int 支付方式
	 * @param callback 结果回调{callback.onBankStatusLoaded(String epayStatus, String epayUpdateMsg, boolean epayEnable, String epayEnable_desc)}
	 */
	@Override
	public void checkBankStatus(final Context context, int type, int payType, final DetailCallback callback) {
		// Uses its own CheckBankStatusReq instead of BindCardReq, carrying just type and payType.
		CheckBankStatusReq checkBankStatusReq = new CheckBankStatusReq();
		checkBankStatusReq.setType(type);
		checkBankStatusReq.setPayType(payType);
		sendRequest(context, ApiUrls.checkBankStatusUrl, new Request(context, checkBankStatusReq), new ResponseCallable<Response, BindCardRsp>(BindCardRsp.class) {
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callback != null) {
					callback.handleRequestError(context, errorCode, errorMsg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BindCardRsp model) {
				if (callback != null) {
					// The four values go to onBankStatusLoaded in this order: status, update message,
					// enabled flag, enabled description.
					callback.onBankStatusLoaded(model.getEpayStatus(), model.getEpayUpdateMsg(), model.isEpayEnable(), model.getEpayEnableDesc());
				}
			}
		});
	}
	
	
	
	

	/**
	 * 获取银行卡列表配置
	 * 
	 * @param context Aty引用
	 * @param callback 结果回调(callback.onBankCardListLoaded(BankCardList bankCardList))
	 */
	@Override
	public void getBankCardListConfig(final Context context, final DetailCallback callback) {
		// Differs from getBankCardConfig: it reads BankBaseInfoRsp, caches nothing, and always
		// hands a BankCardList object to the callback.
		sendRequest(context, ApiUrls.getBankCardListConfigUrl, new Request(context, null), new ResponseCallable<Response, BankBaseInfoRsp>(BankBaseInfoRsp.class) {
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callback != null) {
					callback.handleRequestError(context, errorCode, errorMsg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BankBaseInfoRsp bankBaseInfoRsp) {
				// The whole conversion sits inside the null check, so nothing is built when
				// callback is null.
				if (callback != null) {
					BankCardList bankCardList = new BankCardList();
					ArrayList<BankCardPrefixItem> cardPrefixs = new ArrayList<>();
					// A null or empty card list from the server still leads to setBankCardList
					// with an empty ArrayList, so the list passed on is never null.
					if (null != bankBaseInfoRsp.getBankCardList() && bankBaseInfoRsp.getBankCardList().size() > 0) {
						for (BankCardBaseInfoItem bankBaseInfoItem : bankBaseInfoRsp.getBankCardList()) {
							BankCardPrefixItem cardPrefixItem = new BankCardPrefixItem();
							cardPrefixItem.setBankId(bankBaseInfoItem.getBankId());
							cardPrefixItem.setBankName(bankBaseInfoItem.getBankName());
							cardPrefixItem.setCardPrefix(bankBaseInfoItem.getCardPrefix());
							cardPrefixItem.setCardType(bankBaseInfoItem.getCardType());
							cardPrefixItem.setShortName(bankBaseInfoItem.getShortName());
							cardPrefixs.add(cardPrefixItem);
						}
					}
					bankCardList.setBankCardList(cardPrefixs);
					callback.onBankCardListLoaded(bankCardList);
				}
			}
		});
	}
	
	

	
	/**
	 * 查询存管账户资金状态
	 * 
	 * @param context Aty引用
	 * @param callback 结果回调(callback.onFundStateLoaded(fundState))
	 */
	@Override
	public void getAccFundsStatus(final Context context, final DetailCallback callback) {
		sendRequest(context, ApiUrls.getAccFundsStatusUrl, new Request(context, null), new ResponseCallable<Response, getPtpAccMoneyStatusRsp>(getPtpAccMoneyStatusRsp.class) {
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callback != null) {
					callback.handleRequestError(context, errorCode, errorMsg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, getPtpAccMoneyStatusRsp model) {
				if (callback != null) {
					// Only fundState from the response is delivered, through onFundStateLoaded.
					callback.onFundStateLoaded(model.getFundState());
				}
			}
		});
	}
	
	
	

	/**
	 * 提交银行卡信息
	 * 
	 * @param context Aty引用
	 * @param callback 结果回调(callback.onMessage(String note))
	 */
	@Override
	public void submitPtpCard(final Context context, final DetailCallback callback) {
		// Sends a Request with no body model, like checkAuth, and reports only the server note,
		// like unBindCard.
		sendRequest(context, ApiUrls.submitPtpCardUrl, new Request(context, null), new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callback != null) {
					callback.handleRequestError(context, errorCode, errorMsg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BaseRsp responseData) {
				if (callback != null) {
					callback.onMessage(retInfo.getNote());
				}
			}
		});
	}

}
