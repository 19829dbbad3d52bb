/*
 * Part of the stand-in for the app's server (see AppServer): the keys of accounts and security
 * (invitation code, password strength, login-password reset, gesture and pay passwords, mobile
 * change, nickname, avatar and the uploads). Field names are those of the app's request classes
 * (PasswordReq, VerifyIDReq, GestureReq, GestureCheckReq, GestureCloseReq, VerifyPhoneReq,
 * SetPhoneReq, FlagReq, UploadReq, UploadInfoReq, UpdateNickNameReq) and response classes
 * (VerifyIDRsp, GetUserStateRsp, GetUploadInfoRsp); error codes are those ResponseErrorInterceptor
 * maps.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SecurityKeys {

	private final State state;
	/** Mobiles whose owner proved them (SMS code, and ID when certified) and may set a new login password. */
	private final Set<String> loginResetAllowed = new HashSet<String>();
	/** Users who verified their old mobile and may bind a new one directly. */
	private final Set<String> oldMobileVerified = new HashSet<String>();
	/** User id to the mobile change waiting for review (old mobile out of use). */
	private final Map<String, String> pendingMobiles = new HashMap<String, String>();
	/** User id and upload type to the addresses of the files uploaded, by file name. */
	private final Map<String, Map<String, String>> uploads = new HashMap<String, Map<String, String>>();

	public SecurityKeys(State state) {
		this.state = state;
	}

	public void register(Map<String, Handler> keys) {
		keys.put("verifyRecommendCodeUrl", this::checkInvitation);
		keys.put("checkPwdUrl", this::checkStrength);
		keys.put("checkSmsVerifyCodeUrl", this::checkSmsCode);
		keys.put("checkUserCertiInfoUrl", this::checkCertInfo);
		keys.put("verifyFindLoginPwdVCodeUrl", this::checkFindLoginPwdCode);
		keys.put("setNewLoginPasswordUrl", this::setLoginPassword);
		keys.put("setGesturePwdUrl", this::setGesture);
		keys.put("checkGesturePwdUrl", this::checkGesture);
		keys.put("resetGesturePwdUrl", this::resetGesture);
		keys.put("closeGesturePwdUrl", this::closeGesture);
		keys.put("setDelPwdUrl", this::setPayPwd);
		keys.put("modifyPwdUrl", this::modifyPayPwd);
		keys.put("checkPayPwdUrl", this::checkPayPwd);
		keys.put("verifyFindDealPwdVCodeUrl", this::checkFindPayPwd);
		keys.put("resetDealPwdUrl", this::resetPayPwd);
		keys.put("verifyPhoneNumberUrl", this::verifyOldMobile);
		keys.put("setPhoneNumberUrl", this::setMobile);
		keys.put("getUserStateUrl", this::userState);
		keys.put("markStateUrl", this::markState);
		keys.put("modifyNickNameUrl", this::modifyNickName);
		keys.put("uploadUrl", this::upload);
		keys.put("uploadHeadImageUrl", this::uploadHeadImage);
		keys.put("getAlterenEvaluationResultUrl", this::evaluationResult);
		keys.put("getEvaluationResultUrl", this::evaluationResult);
	}

	/** The referrer named at registration must be a registered mobile. */
	private Object checkInvitation(Call call) {
		String code = call.str("recommendCode");
		if (code == null || code.isEmpty() || state.findUser(code) == null) {
			throw new ServerError("20811", "推荐人不存在，请核对推荐人手机号");
		}
		return null;
	}

	/** Password strength: login passwords mix two kinds of characters; pay passwords are 6 digits, not one digit repeated nor a run. */
	private Object checkStrength(Call call) {
		String pwd = call.str("newPasswordValue");
		if (call.param.getIntValue("passwordType") == 2) {
			if (pwd == null || !pwd.matches("\\d{6}") || pwd.matches("(\\d)\\1{5}")
					|| "0123456789".contains(pwd) || "9876543210".contains(pwd)) {
				throw new ServerError("300001", "支付密码过于简单，请重新设置");
			}
		} else {
			checkLoginPassword(pwd);
		}
		return null;
	}

	private static void checkLoginPassword(String pwd) {
		int kinds = 0;
		if (pwd != null) {
			for (String kind : new String[] {".*[a-zA-Z].*", ".*\\d.*", ".*[^a-zA-Z\\d].*"}) {
				kinds += pwd.matches(kind) ? 1 : 0;
			}
		}
		if (pwd == null || pwd.length() < 6 || pwd.length() > 16 || kinds < 2) {
			throw new ServerError("20813", "登录密码须为6-16位字母、数字、符号中至少两种的组合");
		}
	}

	/** First step of finding the login password: the SMS code; the answer tells whether the ID must be checked too. */
	private Object checkSmsCode(Call call) {
		String phone = call.str("phoneNum");
		User user = byMobile(phone);
		checkCode(phone, call.str("verifyCode"), "200602");
		if (!user.certified) {
			loginResetAllowed.add(phone);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("verified", user.certified);
		return result;
	}

	private Object checkCertInfo(Call call) {
		String phone = call.str("phoneNum");
		User user = byMobile(phone);
		checkIdentity(user, call.str("realName"), call.str("idNum"), "200603", "200604");
		loginResetAllowed.add(phone);
		return null;
	}

	private Object checkFindLoginPwdCode(Call call) {
		String phone = call.str("mobile");
		User user = byMobile(phone);
		checkCode(phone, call.str("validCode"), "200602");
		if (user.certified && !equalsIgnoreCase(user.idNumber, call.str("certiCode"))) {
			throw new ServerError("200604", "证件号码与认证信息不一致");
		}
		loginResetAllowed.add(phone);
		return null;
	}

	private Object setLoginPassword(Call call) {
		String phone = call.str("phoneNum");
		User user = byMobile(phone);
		if (!loginResetAllowed.contains(phone)) {
			throw new ServerError("200602", "请先验证手机号");
		}
		checkLoginPassword(call.str("newPwd"));
		user.password = call.str("newPwd");
		loginResetAllowed.remove(phone);
		state.smsCodes.remove(phone);
		call.note = "登录密码重置成功";
		return null;
	}

	/** type "1" opens the gesture lock with the pattern given; "0" closes it after checking the pattern. */
	private Object setGesture(Call call) {
		User user = call.user();
		if ("1".equals(call.str("type"))) {
			user.gesturePwd = call.str("gesturePwd");
			user.gesturePwdSet = true;
		} else {
			checkGesturePwd(user, call.str("gesturePwd"));
			closeGesture(user);
		}
		return null;
	}

	/** type 0 checks the gesture, 1 the login password. */
	private Object checkGesture(Call call) {
		User user = call.user();
		if (call.param.getIntValue("type") == 1) {
			checkLoginPwd(user, call.str("gesturePwd"));
		} else {
			checkGesturePwd(user, call.str("gesturePwd"));
		}
		return null;
	}

	/** type "1": the old secret is the gesture; "2": the login password. */
	private Object resetGesture(Call call) {
		User user = call.user();
		if ("2".equals(call.str("type"))) {
			checkLoginPwd(user, call.str("oldPwd"));
		} else {
			checkGesturePwd(user, call.str("oldPwd"));
		}
		user.gesturePwd = call.str("newgesturePwd");
		user.gesturePwdSet = true;
		return null;
	}

	/** Closes the gesture lock; type 1 proves it with the login password, 0 with the gesture. */
	private Object closeGesture(Call call) {
		User user = call.user();
		if (call.param.getIntValue("type") == 1) {
			checkLoginPwd(user, call.str("pwd"));
		} else {
			checkGesturePwd(user, call.str("pwd"));
		}
		closeGesture(user);
		return null;
	}

	private static void closeGesture(User user) {
		user.gesturePwd = null;
		user.gesturePwdSet = false;
	}

	private static void checkGesturePwd(User user, String pwd) {
		if (!user.gesturePwdSet || user.gesturePwd == null) {
			throw new ServerError("223001", "未设置手势密码");
		}
		if (!user.gesturePwd.equals(pwd)) {
			throw new ServerError("223002", "手势密码错误");
		}
	}

	private static void checkLoginPwd(User user, String pwd) {
		if (user.password == null || !user.password.equals(pwd)) {
			throw new ServerError("20111", "登录密码错误");
		}
	}

	private Object setPayPwd(Call call) {
		User user = call.user();
		if (user.payPwdSet) {
			throw new ServerError("221004", "已设置支付密码");
		}
		user.payPwd = call.str("newDealPwd");
		user.payPwdSet = true;
		call.note = "支付密码设置成功";
		return null;
	}

	private Object modifyPayPwd(Call call) {
		User user = call.user();
		checkPayPwd(user, call.str("oldDealPwd"));
		user.payPwd = call.str("newDealPwd");
		call.note = "支付密码修改成功";
		return null;
	}

	private Object checkPayPwd(Call call) {
		checkPayPwd(call.user(), call.str("inputPwd"));
		return null;
	}

	private static void checkPayPwd(User user, String pwd) {
		if (!user.payPwdSet) {
			throw new ServerError("221003", "未设置支付密码");
		}
		if (!user.payPwd.equals(pwd)) {
			throw new ServerError("221001", "支付密码错误");
		}
	}

	/** Finding the pay password: SMS code, and name and ID when certified. The code stays for the reset that follows. */
	private Object checkFindPayPwd(Call call) {
		User user = call.user();
		String phone = call.str("mobile");
		if (!phone.equals(user.mobile)) {
			throw new ServerError("22112", "请使用绑定的手机号");
		}
		String code = state.smsCode(phone);
		if (code == null || !code.equals(call.str("validCode"))) {
			throw new ServerError("22112", "短信验证码错误");
		}
		checkIdentity(user, call.str("realName"), call.str("certiCode"), "22110", "22111");
		return null;
	}

	private Object resetPayPwd(Call call) {
		User user = call.user();
		String phone = call.str("mobile");
		if (!phone.equals(user.mobile)) {
			throw new ServerError("22112", "请使用绑定的手机号");
		}
		checkCode(phone, call.str("validCode"), "22112");
		user.payPwd = call.str("newDealPwd");
		user.payPwdSet = true;
		call.note = "支付密码重置成功";
		return null;
	}

	/** The old mobile still in use: its SMS code, and the pay password when one is set. */
	private Object verifyOldMobile(Call call) {
		User user = call.user();
		String code = state.smsCode(user.mobile);
		if (code == null || !code.equals(call.str("verifyCode"))) {
			throw new ServerError("20812", "短信验证码错误");
		}
		if (user.payPwdSet) {
			checkPayPwd(user, call.str("payPwd"));
		}
		state.smsCodes.remove(user.mobile);
		oldMobileVerified.add(user.userId);
		return null;
	}

	/** type 1: binds the new mobile after the old one was verified; 2: keeps it for review until the papers are uploaded. */
	private Object setMobile(Call call) {
		User user = call.user();
		String phone = call.str("phoneNumber");
		if (phone == null || phone.equals(user.mobile)) {
			throw new ServerError("211101", "新手机号不能与原手机号相同");
		}
		if (state.findUser(phone) != null) {
			throw new ServerError("211101", "该手机号已被其他账户使用");
		}
		if (call.param.getIntValue("type") == 1 && !oldMobileVerified.contains(user.userId)) {
			throw new ServerError("200601", "请先验证原手机号");
		}
		checkCode(phone, call.str("verifyCode"), "20812");
		if (call.param.getIntValue("type") == 1) {
			user.mobile = phone;
			oldMobileVerified.remove(user.userId);
			call.note = "手机号修改成功";
		} else {
			pendingMobiles.put(user.userId, phone);
			uploads.remove(user.userId + ":1");
		}
		return null;
	}

	private Object userState(Call call) {
		User user = call.user();
		// 0 no change under way, 1 papers uploaded and under review (the stand-in reviews none)
		Map<String, String> papers = uploads.get(user.userId + ":1");
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("modifyMobileState", pendingMobiles.containsKey(user.userId) && papers != null && !papers.isEmpty() ? 1 : 0);
		return result;
	}

	/** Marks a failed review as read; the stand-in fails none, so there is nothing to mark. */
	private Object markState(Call call) {
		call.user();
		return null;
	}

	private Object modifyNickName(Call call) {
		User user = call.user();
		String nickName = call.str("nickName");
		if (nickName == null || nickName.trim().isEmpty() || nickName.length() > 16) {
			throw new ServerError("20115", "昵称须为1-16个字符");
		}
		user.nickName = nickName.trim();
		call.note = "昵称修改成功";
		return null;
	}

	/** A multipart upload stores the file under the user and type; a plain request lists what was uploaded. */
	private Object upload(Call call) {
		User user = call.user();
		String key = user.userId + ":" + call.param.getIntValue("type");
		Map<String, String> files = uploads.get(key);
		if (files == null) {
			files = new LinkedHashMap<String, String>();
			uploads.put(key, files);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		if (call.param.containsKey("file")) {
			String url = store(call);
			files.put(call.param.getString("fileType"), url);
			result.put("filepath", url);
			// the feedback screen reads the address from list[0].url (UploadInfoRsp)
			Map<String, Object> file = new LinkedHashMap<String, Object>();
			file.put("url", url);
			result.put("list", java.util.Collections.singletonList(file));
			return result;
		}
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map.Entry<String, String> file : files.entrySet()) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("name", file.getKey());
			item.put("url", file.getValue());
			list.add(item);
		}
		result.put("total", list.size());
		result.put("list", list);
		return result;
	}

	private Object uploadHeadImage(Call call) {
		User user = call.user();
		if (!call.param.containsKey("file")) {
			throw new ServerError("20116", "请选择头像图片");
		}
		user.photoUrl = store(call);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("filepath", user.photoUrl);
		return result;
	}

	/** Keeps the uploaded bytes for GET /files/name and returns their address. */
	private String store(Call call) {
		String name = state.newToken() + ".jpg";
		state.files.put(name, Base64.getDecoder().decode(call.str("file")));
		return call.origin.getString("host") + "/files/" + name;
	}

	/** The user's risk evaluation (EvaluationResultRsp, YMFundEvaluResultRsp); none yet is an error. */
	private Object evaluationResult(Call call) {
		User user = call.user();
		if (user.riskLevel == null) {
			throw new ServerError("204003", "您尚未进行风险测评");
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("level", user.riskLevel);
		result.put("desc", "您的风险承受能力为" + user.riskLevel + "，有效期至" + user.riskExpireDate);
		result.put("riskTolerance", user.riskLevel);
		return result;
	}

	private User byMobile(String phone) {
		User user = state.findUser(phone);
		if (user == null) {
			throw new ServerError("200601", "该手机号尚未注册");
		}
		return user;
	}

	/** The SMS code last sent to the phone must match; it is used up. */
	private void checkCode(String phone, String given, String errorCode) {
		String code = state.smsCode(phone);
		if (code == null || !code.equals(given)) {
			throw new ServerError(errorCode, "短信验证码错误");
		}
		state.smsCodes.remove(phone);
	}

	private static void checkIdentity(User user, String realName, String idNumber, String nameError, String idError) {
		if (!user.certified) {
			return;
		}
		if (user.realName == null || !user.realName.equals(realName)) {
			throw new ServerError(nameError, "姓名与认证信息不一致");
		}
		if (!equalsIgnoreCase(user.idNumber, idNumber)) {
			throw new ServerError(idError, "证件号码与认证信息不一致");
		}
	}

	private static boolean equalsIgnoreCase(String a, String b) {
		return a != null && a.equalsIgnoreCase(b);
	}

	/**
	 * A multipart upload (UploadRequestCallable posts the file part "file" and the request JSON in
	 * the field "httpParams", with neither sign nor session) as the JSON body the app's other
	 * requests send, and its sign: the file goes Base64-encoded in the param "file", the server's
	 * address in origin "host", and the session is the newest one.
	 */
	static String[] signedUpload(State state, String host, byte[] body, String contentType) {
		JSONObject param = new JSONObject();
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split(boundary)) {
			int headerEnd = part.indexOf("\r\n\r\n");
			int nameAt = part.indexOf("name=\"");
			if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
				continue;
			}
			String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
			byte[] value = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
			if ("httpParams".equals(name)) {
				param.putAll(JSON.parseObject(new String(value, StandardCharsets.UTF_8)));
			} else {
				param.put(name, Base64.getEncoder().encodeToString(value));
			}
		}
		JSONObject origin = new JSONObject();
		origin.put("host", host);
		JSONObject security = new JSONObject();
		synchronized (state) {
			for (String sessionId : state.sessions.keySet()) {
				security.put("sessionId", sessionId);
			}
		}
		String encoded = JSON.toJSONString(Base64.getEncoder().encodeToString(param.toJSONString().getBytes(StandardCharsets.UTF_8)));
		String json = "{\"origin\":" + origin.toJSONString() + ",\"param\":" + encoded + ",\"security\":" + security.toJSONString() + "}";
		return new String[] {json, AppServer.sign(origin.toJSONString(), (String) JSON.parse(encoded), security.toJSONString())};
	}

	/** Answers GET /files/name with an uploaded file; false when the path names none. */
	static boolean serveFile(HttpExchange ex, State state) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] file = path.startsWith("/files/") ? state.files.get(path.substring(7)) : null;
		if (file == null) {
			return false;
		}
		ex.getResponseHeaders().set("Content-Type", "image/jpeg");
		ex.sendResponseHeaders(200, file.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(file);
		}
		return true;
	}
}
