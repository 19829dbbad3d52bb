/*
 * Account operations run as HTTP calls. Each method builds a request object from its arguments,
 * wraps it in a Request with the context, and passes it to the inherited sendRequest with an
 * endpoint from ApiUrls and an anonymous ResponseCallable. That callable is typed to the response
 * class it receives in onParsedResponse. On success the parsed reply becomes one call on the
 * AccountCallback, carrying a user object, the RetInfo note, a state enum, a count or a flag. On
 * failure the return code and message go to onError. Every callback use sits behind a null check,
 * so a caller may pass null to fire a request and ignore the outcome; getUserInfo is the one
 * handler that also writes into the user held by UserSession.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;

import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.AuthState;
import com.alteren.app.logic.common.enums.CertStatus;
import com.alteren.app.logic.common.enums.EvaluationFlag;
import com.alteren.app.logic.common.enums.FormData;
import com.alteren.app.logic.common.enums.LoginType;
import com.alteren.app.logic.model.UploadFileItem;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api2.OrderApi;
import com.alteren.app.logic.network.http.model.request.BindClientReq;
import com.alteren.app.logic.network.http.model.request.FlagReq;
import com.alteren.app.logic.network.http.model.request.LoginReq;
import com.alteren.app.logic.network.http.model.request.RegReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.request.SaveFeedbackReq;
import com.alteren.app.logic.network.http.model.request.SetPhoneReq;
import com.alteren.app.logic.network.http.model.request.UpdateNickNameReq;
import com.alteren.app.logic.network.http.model.request.UploadReq;
import com.alteren.app.logic.network.http.model.request.VerifyInvitationCodeReq;
import com.alteren.app.logic.network.http.model.request.VerifyPhoneReq;
import com.alteren.app.logic.network.http.model.response.BaseRsp;
import com.alteren.app.logic.network.http.model.response.CheckIsWeekdayRsp;
import com.alteren.app.logic.network.http.model.response.CheckUserIsSetCertRsp;
import com.alteren.app.logic.network.http.model.response.GetUploadInfoRsp;
import com.alteren.app.logic.network.http.model.response.GetUserInfoRsp;
import com.alteren.app.logic.network.http.model.response.GetUserStateRsp;
import com.alteren.app.logic.network.http.model.response.LoginRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.vo.AffixItem;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.alteren.app.logic.network.http.model.vo.UploadInfoItem;
import com.alteren.app.logic.util.ServerConfig;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.ui.util.TextFormatUtils;

import java.util.ArrayList;

/**
 * The class holds no fields, so all per-call state lives in the request objects and in the
 * anonymous callables, which capture the final context and callback parameters.
 */
public class AccountApiImpl2 extends RequestSender implements OrderApi {

	/**
	 * Logs in and hands the caller a freshly built UserInfo2 through onUserLoaded; this method
	 * does not write that user into UserSession.
	 */
	@Override
	public void login(final Context context, 
					  LoginType loginType, 
					  final String username, 
					  String password, 
					  final AccountCallback callback) {
		LoginReq req = new LoginReq();
		req.setUserName(username);
		req.setPassword(password);
		// The login type is sent as the decimal string of its numeric value, so a value of 2
		// becomes "2"; a null loginType throws here before any request is sent.
		req.setType(String.valueOf(loginType.getValue()));
		
		ResponseCallable<Response, LoginRsp> call = new ResponseCallable<Response, LoginRsp>(
				LoginRsp.class) {
			@Override
			public void onParsedResponse(RetInfo retInfo,
					LoginRsp rsp) {
				// The user is built from scratch on each login, so no field of an earlier session
				// user carries over; the response's session id becomes the user's sid.
				UserInfo2 user = new UserInfo2();
				user.setUserName(rsp.getUsername());
				user.setCertiCode(rsp.getCertiCode());
				user.setCertiCodeAll(rsp.getCertiCodeAll());
				user.setHeadPortraitPath(rsp.getHeadPortraitPath());
				user.setIsBindCard(rsp.isBindCard());
				user.setIsBindFund(rsp.isBindFund());
				user.setIsBindYMFundCard(rsp.isBindYMFundCard());
				user.setIsSetCert(rsp.isSetCert());
				user.setIsSetDealPwd(rsp.isSetDealpwd());
				user.setIsShortPwd(rsp.isShortDPwd());
				user.setMobile(rsp.getMobilePhone());
				user.setNickName(rsp.getNickName());
				user.setRealName(rsp.getRealName());
				user.setRecommendCode(rsp.getRecommendCode());
				user.setSid(rsp.getSessionId());
				user.setUserId(rsp.getUserId());
				user.setCertiFlag(rsp.getCertiFlag());
				user.setToken(rsp.getToken());
				user.setRdKey(rsp.getRdkey());
				user.setIsAgent(rsp.isAgent());
				user.setIsSetGesturePwd(rsp.isGesturePwd());
				user.setFundEvaluState(rsp.getFundEvaluation());
				user.setYmFundEvaluState(rsp.getYmFundEvaluState());
				user.setAlterenEvaluState(rsp.getAlterenEvaluState());
				user.setAlterenEvaluExpireDate(rsp.getAlterenEvaluExpireDate());
				user.setLoanWhiteListFlag(rsp.getLoanWhiteListFlag());
				user.setLoanApplyFlag(rsp.getLoanApplyFlag());
				// The evaluation flag arrives as a string: a non-empty value is parsed with
				// Integer.valueOf, so "3" gives 3, while a value TextFormatUtils.isEmpty accepts
				// falls back to EvaluationFlag.normal; a non-numeric string throws
				// NumberFormatException inside the handler.
				if (!TextFormatUtils.isEmpty(rsp.getAlterenEvaluFlag())) {
					user.setAlterenEvaluFlag(Integer.valueOf(rsp
							.getAlterenEvaluFlag()));
				} else {
					user.setAlterenEvaluFlag(EvaluationFlag.normal.getValue());
				}
				if (callback != null) {
					callback.onUserLoaded(user);
				}
			}
			@Override
			public void onFailed(int retCode, String errorInfo) {
				if (callback != null) {
					callback.onError(context, retCode, errorInfo);
				}
			}
		};
		
		// LoginRsp.class given to the callable is the type onParsedResponse receives, so the class
		// argument and the generic parameter must match.
		sendRequest(context, ApiUrls.loginUrl, new Request(context, req), call);
	}

	@Override
	public void logout(final Context context, final AccountCallback callback) {
		// Logout sends a request with a null body; the parsed LoginRsp is ignored and success is
		// reported with the no-argument onSuccess.
		sendRequest(context, ApiUrls.logoutUrl, new Request(context, null),
				new ResponseCallable<Response, LoginRsp>(LoginRsp.class) {

					@Override
					public void onParsedResponse(RetInfo retInfo,
							LoginRsp rsp) {
						if (callback != null) {
							callback.onSuccess();
						}
					}

					@Override
					public void onFailed(int retCode, String errorInfo) {
						if (callback != null) {
							callback.onError(context, retCode, errorInfo);
						}
					}
				});
	}

	@Override
	public void submitFeedback(Context context, 
			String deviceNo, 
			String conMobile, 
			String content,
			ArrayList<AffixItem> affixList, final AccountCallback callback) {
		SaveFeedbackReq req = new SaveFeedbackReq();
		req.setDeviceNo(deviceNo);
		// The approach field is the same constant on every feedback sent through this method; only
		// the device, mobile, content and attachments vary per call.
		req.setApproach("A_4");
		req.setConMobile(conMobile);
		req.setContent(content);
		req.setAffixList(affixList);
		
		sendRequest(context, ApiUrls.feedbackUrl, new Request(context, req),
				new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
					@Override
					public void onParsedResponse(RetInfo retInfo,
							BaseRsp rsp) {
						if (callback != null) {
							// Success reports the server's note text from RetInfo, not anything
							// from the parsed body.
							callback.onSuccess(retInfo.getNote());
						}
					}
					@Override
					public void onFailed(int retCode, String errorInfo) {
						if (callback != null) {
							callback.onError(context, retCode, errorInfo);
						}
					}
				});
	}

	@Override
	public void modifyNickName(Context context, 
							   String userName,
							   String nickName, 
							   final AccountCallback callback) {
		// Both the user name and the new nick name are sent; the server reply is reduced to its
		// note.
		UpdateNickNameReq req = new UpdateNickNameReq();
		req.setUserName(userName);
		req.setNickName(nickName);
		sendRequest(context, ApiUrls.modifyNickNameUrl,
				new Request(context, req),
				new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
					@Override
					public void onParsedResponse(RetInfo retInfo,
							BaseRsp rsp) {
						if (callback != null) {
							callback.onSuccess(retInfo.getNote());
						}
					}
					@Override
					public void onFailed(int retCode, String errorInfo) {
						if (callback != null) {
							callback.onError(context, retCode, errorInfo);
						}
					}
				});
	}

	@Override
	public void verifyInvitationCode(Context context, 
									 String code,
			final AccountCallback callback) {
		// The code argument travels as the request's recommend code.
		VerifyInvitationCodeReq req = new VerifyInvitationCodeReq();
		req.setRecommendCode(code);
		sendRequest(context, ApiUrls.verifyRecommendCodeUrl,
				new Request(context, req),
				new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
					@Override
					public void onParsedResponse(RetInfo retInfo,
							BaseRsp rsp) {
						if (callback != null) {
							callback.onSuccess(retInfo.getNote());
						}
					}
					@Override
					public void onFailed(int retCode, String errorInfo) {
						if (callback != null) {
							callback.onError(context, retCode, errorInfo);
						}
					}
				});
	}

	@Override
	public void checkUserIsSetCert(Context context, 
			String userName,
			final AccountCallback callback) {
		// The nick-name request type is reused here with only the user name set, so its nick name
		// is left unset.
		UpdateNickNameReq req = new UpdateNickNameReq();
		req.setUserName(userName);
		sendRequest(context, ApiUrls.checkUserUrl,
				new Request(context, req),
				new ResponseCallable<Response, CheckUserIsSetCertRsp>(
						CheckUserIsSetCertRsp.class) {
					@Override
					public void onParsedResponse(RetInfo retInfo,
							CheckUserIsSetCertRsp rsp) {
						if (callback != null) {
							// Both the note and the isSetCert flag from the reply are handed on
							// together through onUserCertChecked.
							callback.onUserCertChecked(retInfo.getNote(),
									rsp.isSetCert());
						}
					}
					@Override
					public void onFailed(int retCode, String errorInfo) {
						if (callback != null) {
							callback.onError(context, retCode, errorInfo);
						}
					}
				});
	}

	@Override
	public void register(Context context, 
			String userName,
			String password, 
			String phoneNumber,
			String recommendCode, 
			String verifyCode, 
			String deviceNo,
			final AccountCallback callback) {
		RegReq req = new RegReq();
		req.setMobile(phoneNumber);
		req.setPassword(password);
		req.setRecommendCode(recommendCode);
		// The register channel "4" and trance_id "19" are fixed for every registration from here,
		// while registerFlag comes from ServerConfig's channel code for this context.
		req.setRegisterChannel("4");
		req.setRegisterFlag(ServerConfig.getChannelCode(context));
		req.setTrance_id("19");
		req.setUserName(userName);
		req.setValidCode(verifyCode);
		req.setDeviceNo(deviceNo);
		sendRequest(context, ApiUrls.regUrl,
				new Request(context, req),
				new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
					@Override
					public void onParsedResponse(RetInfo retInfo,
							BaseRsp rsp) {
						if (callback != null) {
							callback.onSuccess(retInfo.getNote());
						}
					}
					@Override
					public void onFailed(int retCode, String errorInfo) {
						if (callback != null) {
							// Failures of register, verifyPhone and setPhone go to the onError
							// overload that takes an ErrorInfo and no context, unlike the other
							// methods here.
							callback.onError(new ErrorInfo(retCode, errorInfo));
						}
					}
				});
	}

	@Override
	public void checkNewUserInfo(Context context, final AccountCallback callback) {
		sendRequest(context, ApiUrls.checkNewUserInfoUrl,
				new Request(context, null),
				new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
					@Override
					public void onParsedResponse(RetInfo retInfo,
							BaseRsp rsp) {
						if (callback != null) {
							// The auth state comes back inside the note string, which is parsed as
							// an int and mapped with AuthState.valueOf, so a note of "1" becomes
							// AuthState.valueOf(1); a null or non-numeric note makes parseInt
							// throw NumberFormatException.
							callback.onAuthState(AuthState.valueOf(Integer
									.parseInt(retInfo.getNote())));
						}
					}
					@Override
					public void onFailed(int retCode, String errorInfo) {
						if (callback != null) {
							callback.onError(context, retCode, errorInfo);
						}
					}
				});
	}

	@Override
	public void getUserInfo(Context context, final AccountCallback callback) {
		sendRequest(context, ApiUrls.getUserInfoNewUrl,
				new Request(context, null),
				new ResponseCallable<Response, GetUserInfoRsp>(
						GetUserInfoRsp.class) {
					@Override
					public void onParsedResponse(RetInfo retInfo,
							GetUserInfoRsp rsp) {
						
						// The session user is updated in place, so any code holding that same
						// object sees the new values; if the session has no user yet, a new one is
						// created and stored before it is filled.
						UserInfo2 user = UserSession.getUser();
						if (user == null) {
							user = new UserInfo2();
							UserSession.setUser(user);
						}
						user.setP2pMaxInvestAmount(rsp.getP2pMaxInvestAmount());
						user.setUserName(rsp.getUserName());
						// Both certiCode and certiCodeAll take the same IDNumber here, whereas
						// login fills them from two separate response fields.
						user.setCertiCode(rsp.getIDNumber());
						user.setCertiCodeAll(rsp.getIDNumber());
						user.setCertiFlag(rsp.getAuthFlag());
						user.setHeadPortraitPath(rsp.getPhotoUrl());
						user.setIsBindCard(rsp.getBindCard());
						user.setIsBindFund(rsp.getBindFundCard());
						user.setIsBindYMFundCard(rsp.getBindYMFundCard());
						user.setIsSetCert(rsp.getUserAuth());
						user.setIsSetDealPwd(rsp.getSetPayPwd());
						user.setIsShortPwd(rsp.getShortPayPwd());
						user.setMobile(rsp.getPhoneNumber());
						user.setNickName(rsp.getNickName());
						user.setRealName(rsp.getRealName());
						// An empty recommend code in the reply keeps the code already held by the
						// session user, so session code "ABC" and reply "" leave "ABC"; a
						// non-empty reply replaces it.
						if (TextFormatUtils.isEmpty(rsp.getRecommendCode()) && UserSession.getUser() != null) {
							user.setRecommendCode(UserSession.getUser().getRecommendCode());
						} else {
							user.setRecommendCode(rsp.getRecommendCode());
						}
						user.setUserId(rsp.getUserId());
						user.setIsAgent(rsp.getAgent());
						user.setIsSetGesturePwd(rsp.getGesturePwd());
						user.setFundEvaluState(rsp.getFundEvaluState());
						user.setYmFundEvaluState(rsp.getYmFundEvaluState());
						user.setAlterenEvaluState(rsp.getAlterenEvaluState());
						user.setAlterenEvaluExpireDate(rsp.getAlterenEvaluExpireDate());
						user.setLoanWhiteListFlag(rsp.getLoanWhiteListFlag());
						// The evaluation flag is parsed the same way as in login: a non-empty
						// string goes through Integer.valueOf, otherwise EvaluationFlag.normal is
						// used.
						if (!TextFormatUtils.isEmpty(rsp.getAlterenEvaluFlag())) {
							user.setAlterenEvaluFlag(Integer.valueOf(rsp
									.getAlterenEvaluFlag()));
						} else {
							user.setAlterenEvaluFlag(EvaluationFlag.normal.getValue());
						}
						// The invested and insurance flags are set only by this refresh; login
						// does not fill them.
						user.setInvested(rsp.isInvested());
						user.setHaveInsurance(rsp.isHaveInsurance());
						if (callback != null) {
							// The refreshed user goes to onUserRefreshed, a different callback
							// from the onUserLoaded that login uses.
							callback.onUserRefreshed(user);
						}
					}
					@Override
					public void onFailed(int retCode, String errorInfo) {
						if (callback != null) {
							callback.onError(context, retCode, errorInfo);
						}
					}
				});
	}

	@Override
	public void verifyPhone(Context context, 
			String verifyCode, String payPwd,
			final AccountCallback callback) {
		// The verify code is sent together with the pay password in a single request.
		VerifyPhoneReq req = new VerifyPhoneReq();
		req.setPayPwd(payPwd);
		req.setVerifyCode(verifyCode);
		sendRequest(context, ApiUrls.verifyPhoneNumberUrl,
				new Request(context, req),
				new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
					@Override
					public void onParsedResponse(RetInfo retInfo,
							BaseRsp rsp) {
						if (callback != null) {
							callback.onSuccess(retInfo.getNote());
						}
					}
					@Override
					public void onFailed(int retCode, String errorInfo) {
						if (callback != null) {
							callback.onError(new ErrorInfo(retCode, errorInfo));
						}
					}
				});
	}

	@Override
	public void setPhone(Context context, int type, 
						 String phoneNumber,
						 String verifyCode, final AccountCallback callback) {
		// The type is copied unchanged into the request alongside the number and code.
		SetPhoneReq req = new SetPhoneReq();
		req.setPhoneNumber(phoneNumber);
		req.setVerifyCode(verifyCode);
		req.setType(type);
		sendRequest(context, ApiUrls.setPhoneNumberUrl,
				new Request(context, req),
				new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
					@Override
					public void onParsedResponse(RetInfo retInfo,
							BaseRsp rsp) {
						if (callback != null) {
							callback.onSuccess(retInfo.getNote());
						}
					}
					@Override
					public void onFailed(int retCode, String errorInfo) {
						if (callback != null) {
							callback.onError(new ErrorInfo(retCode, errorInfo));
						}
					}
				});
	}

	@Override
	public void uploadInfo(Context context, int type, String searchContent,
			final AccountCallback callback) {
		UploadReq req = new UploadReq();
		req.setType(type);
		sendRequest(context,ApiUrls.uploadUrl,new Request(context, req),
				new ResponseCallable<Response,GetUploadInfoRsp>(GetUploadInfoRsp.class) {

					@Override
					public void onParsedResponse(RetInfo retInfo,
							GetUploadInfoRsp rsp) {
						if (callback != null) {
							// Items stays null when the response or its list is null, so the
							// callback can get null rather than an empty list, while an empty list
							// from the server gives an empty ArrayList; each entry keeps only its
							// name and url.
							ArrayList<UploadFileItem> items = null;
							if (rsp != null && rsp.getList() != null) {
								items = new ArrayList<UploadFileItem>();
								for (UploadInfoItem vo : rsp.getList()) {
									UploadFileItem item = new UploadFileItem();
									item.setName(vo.getName());
									item.setUrl(vo.getUrl());
									items.add(item);
								}
							}
							// A null response is reported as a total of 0 with null items.
							callback.onUploadFilesLoaded(rsp != null ? rsp.getTotal() : 0, items);
						}
					}
					@Override
					public void onFailed(int retCode, String errorInfo) {
						if (callback != null) {
							callback.onError(context, retCode, errorInfo);
						}
					}
			});
	}

	@Override
	public void getUserState(Context context, int flag, final AccountCallback callback) {
		// The flag is sent unchanged in a FlagReq, the same request type markState uses.
		FlagReq req = new FlagReq();
		req.setFlag(flag);
		sendRequest(context, ApiUrls.getUserStateUrl,
				new Request(context, req),
				new ResponseCallable<Response, GetUserStateRsp>(
						GetUserStateRsp.class) {
					@Override
					public void onParsedResponse(RetInfo retInfo,
							GetUserStateRsp rsp) {
						if (callback != null) {
							// The modify-mobile state is mapped through CertStatus.valueOf and
							// delivered with its note through onUserStateLoaded.
							callback.onUserStateLoaded(CertStatus.valueOf(rsp.getModifyMobileState()),
												rsp.getModifyMobileNote());
						}
					}
					@Override
					public void onFailed(int retCode, String errorInfo) {
						if (callback != null) {
							callback.onError(context, retCode, errorInfo);
						}
					}
				});
	}

	@Override
	public void markState(Context context, int flag, final AccountCallback callback) {
		// This shares FlagReq with getUserState but posts to markStateUrl and reports only the
		// note on success.
		FlagReq req = new FlagReq();
		req.setFlag(flag);
		sendRequest(context, ApiUrls.markStateUrl,
				new Request(context, req),
				new ResponseCallable<Response, BaseRsp>(
						BaseRsp.class) {
					@Override
					public void onParsedResponse(RetInfo retInfo,
							BaseRsp rsp) {
						if (callback != null) {
							callback.onSuccess(retInfo.getNote());
						}
					}
					@Override
					public void onFailed(int retCode, String errorInfo) {
						if (callback != null) {
							callback.onError(context, retCode, errorInfo);
						}
					}
				});
	}

	@Override
	public void bindClient(Context context, String cid, FormData pushType, final AccountCallback callback) {
		// The push client id and the numeric value of the FormData push type are sent; a null
		// pushType throws before the request goes out, and success uses the no-argument onSuccess.
		BindClientReq req = new BindClientReq();
		req.setPushClientId(cid);
		req.setPushType(pushType.getValue());
		sendRequest(context, ApiUrls.clientBindUrl,
				new Request(context, req),
				new ResponseCallable<Response, BaseRsp>(
						BaseRsp.class) {
					@Override
					public void onParsedResponse(RetInfo retInfo,
							BaseRsp rsp) {
						if (callback != null) {
							callback.onSuccess();
						}
					}
					@Override
					public void onFailed(int retCode, String errorInfo) {
						if (callback != null) {
							callback.onError(context, retCode, errorInfo);
						}
					}
				});
	}

	@Override
	public void getCalendar(Context context, final AccountCallback callback) {
		sendRequest(context, ApiUrls.getCalendarUrl,
				new Request(context, null),
				new ResponseCallable<Response, CheckIsWeekdayRsp>(
						CheckIsWeekdayRsp.class) {
					@Override
					public void onParsedResponse(RetInfo retInfo,
							CheckIsWeekdayRsp rsp) {
						if (callback != null) {
							// A null response is reported as working-day value 1, so the callback
							// always receives a number when the call succeeds.
							callback.onWorkingDayLoaded(rsp == null ? 1 : rsp.getWorkingDay());
						}
					}
					@Override
					public void onFailed(int retCode, String errorInfo) {
						if (callback != null) {
							callback.onError(context, retCode, errorInfo);
						}
					}
				});
	}
}
