/*
 * Sends each password, gesture and identity check to the server through the inherited sendRequest
 * and relays the outcome to a LoanCallback. Every method follows the same path: it fills a request
 * model from its arguments, wraps that model with the Context in a Request, and passes it to
 * sendRequest with a URL constant from ApiUrls. It also supplies a ResponseCallable that names the
 * class the reply is parsed into. Failures reach callback.onError with the code and message, and
 * most successes reach callback.onSuccess with the note text from RetInfo. The class declares no
 * fields of its own, so it shares nothing between calls.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;

import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.GestureResetType;
import com.alteren.app.logic.common.enums.GestureSetType;
import com.alteren.app.logic.loan.api.impl.LoanCallback;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api2.TradeApi;
import com.alteren.app.logic.network.http.model.request.GestureCheckReq;
import com.alteren.app.logic.network.http.model.request.GestureCloseReq;
import com.alteren.app.logic.network.http.model.request.GestureReq;
import com.alteren.app.logic.network.http.model.request.PasswordReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.request.VerifyIDReq;
import com.alteren.app.logic.network.http.model.response.BaseRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.response.VerifyIDRsp;
import com.alteren.app.logic.network.http.model.vo.RetInfo;

/**
 *
 * 密码相关接口的简单实现。
 *
 */
public class PasswordApiImpl extends RequestSender implements TradeApi {
	/**
	 * Sets the deal password in one request that carries the user id, phone, new password and
	 * verification code together, with isShortDpwdNeverShow sent as the short-password flag.
	 */
	@Override
	public void setDealPwd(final Context context, String userId, String phoneNo, String dealPwd, String verifyCode,boolean isShortDpwdNeverShow, final LoanCallback callback) {
		// PasswordReq is used by most methods here; each one fills only the fields its endpoint
		// needs and leaves the rest unset.
		PasswordReq passreq = new PasswordReq();
		passreq.setUserName(userId);
		passreq.setMobile(phoneNo);
		passreq.setNewDealPwd(dealPwd);
		passreq.setValidCode(verifyCode);
		passreq.setShortDpwdFlag(isShortDpwdNeverShow);

		// The Context goes both into the Request wrapper and to sendRequest; it is declared final
		// because the anonymous callback below uses it in onError.
		Request req = new Request(context,passreq);
		// The class passed to ResponseCallable picks the type the reply is parsed into, and that
		// object is handed to onParsedResponse together with RetInfo.
		sendRequest(context, ApiUrls.setDelPwdUrl, req, new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
			@Override
			public void onFailed(int code, String msg) {
				// A null callback is allowed: the handler then drops the outcome instead of
				// throwing.
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BaseRsp response) {
				if (callback != null) {
					// Only the note text from RetInfo is passed on; the parsed BaseRsp body is not
					// read.
					callback.onSuccess(retInfo.getNote());
				}
			}
		});

	}

	/**
	 * Changing the deal password sends the old password instead of a phone number and verification
	 * code, and it sends the same short-password flag as setDealPwd.
	 */
	@Override
	public void modifyDealPwd(final Context context, String userId, String newDealPwd,String oldDealPwd,boolean isShortDpwdNeverShow, final LoanCallback callback) {
		PasswordReq passreq = new PasswordReq();
		passreq.setUserName(userId);
		passreq.setNewDealPwd(newDealPwd);
		passreq.setOldDealPwd(oldDealPwd);
		passreq.setShortDpwdFlag(isShortDpwdNeverShow);
		Request req = new Request(context, passreq);
		sendRequest(context, ApiUrls.modifyPwdUrl, req, new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
			@Override
			public void onFailed(int code, String msg) {
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BaseRsp response) {
				if (callback != null) {
					callback.onSuccess(retInfo.getNote());
				}
			}
		});
	}

	/**
	 * A login-password change fills the oldPassword and newPassword fields of PasswordReq, which
	 * are separate from the deal-password fields the two methods above use.
	 */
	@Override
	public void modifyLoginPwd(final Context context, String userId,String oldPwd,String newPwd, final LoanCallback callback) {
		PasswordReq passreq = new PasswordReq();
		passreq.setUserName(userId);
		passreq.setOldPassword(oldPwd);
		passreq.setNewPassword(newPwd);
		Request req = new Request(context, passreq);
		sendRequest(context, ApiUrls.modifyLoginPwdUrl, req, new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
			@Override
			public void onFailed(int code, String msg) {
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BaseRsp response) {
				if (callback != null) {
					callback.onSuccess(retInfo.getNote());
				}
			}
		});
	}

	@Override
	public void verifyFindLoginPwdVCode(final Context context, String mobile,String code, String certiCode, final LoanCallback callback) {
		PasswordReq passreq = new PasswordReq();
		passreq.setMobile(mobile);
		passreq.setValidCode(code);
		// certiCode is optional here: when it is null the field is simply not set, whereas
		// verifyFindDealPwdVCode sets it unconditionally.
		if(certiCode!=null){
			passreq.setCertiCode(certiCode);
		}
		Request req = new Request(context, passreq);
		sendRequest(context, ApiUrls.verifyFindLoginPwdVCodeUrl, req, new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
			@Override
			public void onFailed(int code, String msg) {
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BaseRsp response) {
				if (callback != null) {
					callback.onSuccess(retInfo.getNote());
				}
			}
		});
	}

	/**
	 * Unlike the other login-password calls, this one builds a VerifyIDReq keyed only by phone
	 * number, with no user name or old password.
	 */
	@Override
	public void setNewLoginPassword(final Context context, String mobile,String newPwd, final LoanCallback callback) {
		VerifyIDReq req = new VerifyIDReq();
		req.setPhoneNum(mobile);
		req.setNewPwd(newPwd);
		Request request = new Request(context, req);
		sendRequest(context, ApiUrls.setNewLoginPasswordUrl, request, new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
			@Override
			public void onFailed(int code, String msg) {
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BaseRsp response) {
				if (callback != null) {
					callback.onSuccess(retInfo.getNote());
				}
			}
		});
	}

	/**
	 * Deal-password recovery sends more identity data than login recovery: the real name is added
	 * to the mobile, code and certiCode.
	 */
	@Override
	public void verifyFindDealPwdVCode(final Context context, String mobile, String code, String certiCode,String realName, final LoanCallback callback) {
		PasswordReq passreq = new PasswordReq();
		passreq.setMobile(mobile);
		passreq.setValidCode(code);
		passreq.setCertiCode(certiCode);
		passreq.setRealName(realName);
		Request req = new Request(context, passreq);
		sendRequest(context, ApiUrls.verifyFindDealPwdVCodeUrl, req, new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
			@Override
			public void onFailed(int code, String msg) {
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BaseRsp response) {
				if (callback != null) {
					callback.onSuccess(retInfo.getNote());
				}
			}
		});
	}

	/**
	 * Sends the same five values as setDealPwd, but to resetDealPwdUrl.
	 */
	@Override
	public void resetDealPwd(final Context context, String userId,String mobile,String verifyCode,String newDealPwd, boolean isShortDpwdNeverShow,final LoanCallback callback) {
		PasswordReq passreq = new PasswordReq();
		passreq.setUserName(userId);
		passreq.setMobile(mobile);
		passreq.setValidCode(verifyCode);
		passreq.setNewDealPwd(newDealPwd);
		passreq.setShortDpwdFlag(isShortDpwdNeverShow);
		Request req = new Request(context,passreq);
		sendRequest(context, ApiUrls.resetDealPwdUrl, req, new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
			@Override
			public void onFailed(int code, String msg) {
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BaseRsp response) {
				if (callback != null) {
					callback.onSuccess(retInfo.getNote());
				}
			}
		});
	}

	/**
	 * moduleType goes into passwordType and the entered password into the newPasswordValue field;
	 * the server's verdict arrives only as onSuccess or onError.
	 */
	@Override
	public void checkPwd(final Context context,String phoneNum,int moduleType, String pwd,final LoanCallback callback) {
		PasswordReq passreq = new PasswordReq();
		passreq.setMobile(phoneNum);
		passreq.setPasswordType(moduleType);
		passreq.setNewPasswordValue(pwd);
		Request req = new Request(context,passreq);
		sendRequest(context, ApiUrls.checkPwdUrl, req, new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
			@Override
			public void onFailed(int code, String msg) {
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BaseRsp response) {
				if (callback != null) {
					callback.onSuccess(retInfo.getNote());
				}
			}
		});
	}

	/**
	 * Identifies the user by name and sends the typed password as inputPwd.
	 */
	@Override
	public void checkPayPwd(final Context context,String userName, String edPwd,final LoanCallback callback) {
		PasswordReq req = new PasswordReq();
		req.setUserName(userName);
		req.setInputPwd(edPwd);
		sendRequest(context, ApiUrls.checkPayPwdUrl, new Request(context,req), new ResponseCallable<Response, BaseRsp>(BaseRsp.class){
			@Override
			public void onFailed(int code, String msg) {
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BaseRsp response) {
				if (callback != null) {
					callback.onSuccess(retInfo.getNote());
				}
			}
		});
	}

	/**
	 * The enum is converted to its numeric value and then to text, so a GestureSetType whose
	 * getValue() returns 2 is sent as "2". A null type throws NullPointerException before any
	 * request is made.
	 */
	@Override
	public void setGesturePwd(final Context context,String edPwd,GestureSetType type,final LoanCallback callback) {
		GestureReq req = new GestureReq();
		req.setGesturePwd(edPwd);
		req.setType(String.valueOf(type.getValue()));
		sendRequest(context, ApiUrls.setGesturePwdUrl, new Request(context,req), new ResponseCallable<Response, BaseRsp>(BaseRsp.class){
			@Override
			public void onFailed(int code, String msg) {
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BaseRsp response) {
				if (callback != null) {
					callback.onSuccess(retInfo.getNote());
				}
			}
		});
	}

	/**
	 * Here and in closeGesturePwd the type is an int passed straight through, without the
	 * enum-to-text step used by setGesturePwd and resetGesturePwd.
	 */
	@Override
	public void checkGesturePwd(final Context context, String edPwd, int type,final LoanCallback callback) {
		GestureCheckReq req = new GestureCheckReq();
		req.setGesturePwd(edPwd);
		req.setType(type);
		sendRequest(context, ApiUrls.checkGesturePwdUrl, new Request(context,req), new ResponseCallable<Response, BaseRsp>(BaseRsp.class){
			@Override
			public void onFailed(int code, String msg) {
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BaseRsp response) {
				if (callback != null) {
					callback.onSuccess(retInfo.getNote());
				}
			}
		});
	}

	@Override
	public void resetGesturePwd(final Context context, String oldPwd, String nNewPwd,GestureResetType type, final LoanCallback callback) {
		GestureReq req = new GestureReq();
		req.setOldPwd(oldPwd);
		// The extra parentheses have no effect; the type is sent as text, as in setGesturePwd.
		req.setType((String.valueOf(type.getValue())));
		req.setNewgesturePwd(nNewPwd);
		sendRequest(context, ApiUrls.resetGesturePwdUrl, new Request(context,req), new ResponseCallable<Response, BaseRsp>(BaseRsp.class){
			@Override
			public void onFailed(int code, String msg) {
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BaseRsp response) {
				if (callback != null) {
					callback.onSuccess(retInfo.getNote());
				}
			}
		});
	}

	@Override
	public void closeGesturePwd(final Context context, String pwd,int type,final LoanCallback callback) {
		// Closing the gesture password uses its own GestureCloseReq, with the confirming password
		// in the field named pwd.
		GestureCloseReq req = new GestureCloseReq();
		req.setPwd(pwd);
		req.setType(type);
		sendRequest(context, ApiUrls.closeGesturePwdUrl, new Request(context,req), new ResponseCallable<Response, BaseRsp>(BaseRsp.class){
			@Override
			public void onFailed(int code, String msg) {
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BaseRsp response) {
				if (callback != null) {
					callback.onSuccess(retInfo.getNote());
				}
			}
		});
	}

	/**
	 * This is the only method whose reply is parsed into VerifyIDRsp. On success it passes
	 * response.isVerified() to callback.setLoading and does not call onSuccess.
	 */
	@Override
	public void checkSmsVerifyCode(final Context context, String phoneNum,String verifyCode, final LoanCallback callback) {
		VerifyIDReq req = new VerifyIDReq();
		req.setPhoneNum(phoneNum);
		req.setVerifyCode(verifyCode);
		sendRequest(context, ApiUrls.checkSmsVerifyCodeUrl, new Request(context,req), new ResponseCallable<Response, VerifyIDRsp>(VerifyIDRsp.class){
			@Override
			public void onFailed(int code, String msg) {
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, VerifyIDRsp response) {
				if (callback != null) {
					callback.setLoading(response.isVerified());
				}
			}
		});
	}

	/**
	 * Sends the phone number, ID number and name for a server-side match; the userName parameter
	 * fills realName, not a user-name field.
	 */
	@Override
	public void checkUserCertiInfo(final Context context, String phoneNum,String userName, String idNo, final LoanCallback callback) {
		VerifyIDReq req = new VerifyIDReq();
		req.setPhoneNum(phoneNum);
		req.setIdNum(idNo);
		req.setRealName(userName);
		sendRequest(context, ApiUrls.checkUserCertiInfoUrl, new Request(context,req), new ResponseCallable<Response, BaseRsp>(BaseRsp.class){
			@Override
			public void onFailed(int code, String msg) {
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, BaseRsp response) {
				if (callback != null) {
					callback.onSuccess(retInfo.getNote());
				}
			}
		});

	}
}
