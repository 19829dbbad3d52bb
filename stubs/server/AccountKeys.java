/*
 * Part of the stand-in for the app's server (see AppServer): the account keys. Field names of the
 * results are those the app's response classes parse (CheckUserIsSetCertRsp, GetSmsVerifyCodeRsp,
 * LoginRsp, GetUserInfoRsp); error codes are those ResponseErrorInterceptor maps.
 */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

public class AccountKeys {

	private final State state;

	public AccountKeys(State state) {
		this.state = state;
	}

	public void register(Map<String, Handler> keys) {
		keys.put("checkUserUrl", this::checkUser);
		keys.put("getSmsVerifyCodeNewUrl", this::sendSmsCode);
		keys.put("regUrl", this::register);
		keys.put("loginUrl", this::login);
		keys.put("getUserInfoNewUrl", this::userInfo);
		keys.put("logoutUrl", this::logout);
	}

	/** A known user answers success (the name is taken); an unknown one the "no such user" error. */
	private Object checkUser(Call call) {
		User user = known(call.str("userName"));
		call.note = "该用户已注册";
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("isSetCert", user.certified);
		return result;
	}

	/** Makes a six-digit code for the phone, keeps it and logs it in place of texting it. */
	private Object sendSmsCode(Call call) {
		String phone = first(call.str("phoneNumber"), call.str("userName"));
		String code = String.format("%06d", state.random.nextInt(1000000));
		state.smsCodes.put(phone, code);
		state.lastSmsCode = code;
		AppServer.log("SMS code " + code + " for " + phone + " (type " + call.str("smsType") + ")");
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("orderNo", state.newToken());
		result.put("token", state.newToken());
		result.put("expire", 300);
		result.put("reryInterval", 60);
		result.put("retryLeftTime", 60);
		result.put("flag", 0);
		return result;
	}

	private Object register(Call call) {
		String mobile = first(call.str("mobile"), call.str("userName"));
		String userName = first(call.str("userName"), mobile);
		if (state.findUser(userName) != null || state.findUser(mobile) != null) {
			throw new ServerError("20810", "该手机号已注册");
		}
		String code = state.smsCodes.get(mobile);
		if (code == null || !code.equals(call.str("validCode"))) {
			throw new ServerError("20812", "短信验证码错误");
		}
		state.smsCodes.remove(mobile);
		User user = new User();
		user.userId = String.valueOf(100000 + state.users.size() + 1);
		user.userName = userName;
		user.mobile = mobile;
		user.password = call.str("password");
		user.nickName = userName;
		user.recommendCode = call.str("recommendCode");
		state.users.put(userName, user);
		call.note = "注册成功";
		return null;
	}

	private Object login(Call call) {
		User user = known(call.str("userName"));
		if ("2".equals(call.str("type"))) {
			// gesture login (LoginType.gesture): the password is the pattern's digest
			if (!user.gesturePwdSet || user.gesturePwd == null) {
				throw new ServerError("223001", "未设置手势密码");
			}
			if (!user.gesturePwd.equals(call.str("password"))) {
				throw new ServerError("223002", "手势密码错误");
			}
		} else if (user.password == null || !user.password.equals(call.str("password"))) {
			throw new ServerError("20111", "登录密码错误");
		}
		String sessionId = state.newToken();
		state.sessions.put(sessionId, user);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("sessionId", sessionId);
		result.put("token", state.newToken());
		result.put("rdkey", state.newToken());
		result.put("userId", user.userId);
		result.put("username", user.userName);
		result.put("nickName", user.nickName);
		result.put("realName", user.realName);
		result.put("mobilePhone", user.mobile);
		result.put("certiCode", user.idNumber);
		result.put("certiCodeAll", user.idNumber);
		// the user's own recommend code, which friends give at registration (RewardKeys.friendsOf)
		result.put("recommendCode", user.mobile);
		result.put("headPortraitPath", user.photoUrl);
		result.put("isSetCert", user.certified);
		result.put("isBindCard", user.bindCard);
		result.put("isSetDealpwd", user.payPwdSet);
		result.put("isGesturePwd", user.gesturePwdSet);
		result.put("isAgent", user.agent);
		putEvaluation(result, user);
		AssetKeys.putFlags(result, state, user);
		return result;
	}

	private Object userInfo(Call call) {
		User user = call.user();
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("userId", user.userId);
		result.put("userName", user.userName);
		result.put("nickName", user.nickName);
		result.put("realName", user.realName);
		result.put("IDNumber", user.idNumber);
		result.put("phoneNumber", user.mobile);
		result.put("photoUrl", user.photoUrl);
		result.put("userAuth", user.certified);
		result.put("bindCard", user.bindCard);
		result.put("setPayPwd", user.payPwdSet);
		result.put("gesturePwd", user.gesturePwdSet);
		result.put("agent", user.agent);
		putEvaluation(result, user);
		AssetKeys.putFlags(result, state, user);
		// the user's own recommend code, which friends give at registration (RewardKeys.friendsOf)
		result.put("recommendCode", user.mobile);
		return result;
	}

	private Object logout(Call call) {
		String sessionId = call.security == null ? null : call.security.getString("sessionId");
		if (sessionId != null) {
			state.sessions.remove(sessionId);
		}
		call.note = "已退出";
		return null;
	}

	/** The risk evaluation as LoginRsp and GetUserInfoRsp carry it: flag 3 (EvaluationFlag.unEvalUser) before any. */
	private static void putEvaluation(Map<String, Object> result, User user) {
		result.put("alterenEvaluFlag", user.riskLevel == null ? "3" : "0");
		result.put("alterenEvaluState", user.riskLevel);
		result.put("alterenEvaluExpireDate", user.riskExpireDate);
	}

	private User known(String account) {
		User user = state.findUser(account);
		if (user == null) {
			throw new ServerError("20110", "用户不存在");
		}
		return user;
	}

	private static String first(String a, String b) {
		return a != null && !a.isEmpty() ? a : b;
	}
}
