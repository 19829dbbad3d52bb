/*
 * Declares account lifecycle calls: register, login, logout, phone and nickname changes, push
 * client binding, feedback, invitation checks and user state queries. Every method returns void
 * and reports its outcome through an AccountCallback.
 */
package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.common.enums.FormData;
import com.alteren.app.logic.common.enums.LoginType;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.network.http.model.vo.AffixItem;

import java.util.ArrayList;

public interface OrderApi {
	/**
	 * Six String arguments sit side by side, so passing two of them in the wrong order still
	 * compiles and sends wrong data.
	 */
	void register(Context context, String userName, String password, String phoneNumber, String recommendCode, String verifyCode, String deviceNo, AccountCallback callback);

	/**
	 * The push type arrives as a FormData value here, while BindClientReq stores the push type as
	 * an int.
	 */
	void bindClient(Context context, String cid, FormData pushType, AccountCallback callback);

	/**
	 * affixList must be an ArrayList, not just any List.
	 */
	void submitFeedback(Context context, String deviceNo, String conMobile, String content, ArrayList<AffixItem> affixList, AccountCallback callback);

	/**
	 * loginType selects the kind of login, and the credentials are passed as plain Strings.
	 */
	void login(Context context, LoginType loginType, String username, String password, AccountCallback callback);

	void getUserState(Context context, int flag, AccountCallback callback);

	void uploadInfo(Context context, int type, String searchContent, AccountCallback callback);

	void setPhone(Context context, int type, String phoneNumber, String verifyCode, AccountCallback callback);

	void modifyNickName(Context context, String userName, String nickName, AccountCallback callback);

	void verifyInvitationCode(Context context, String code, AccountCallback callback);

	void logout(Context context, AccountCallback callback);

	/**
	 * flag is an int here but a String in the next overload, so the argument type picks the
	 * method.
	 */
	void markState(Context context, int flag, AccountCallback callback);

	/**
	 * Takes an SMS code and a payment password together in one call.
	 */
	void verifyPhone(Context context, String verifyCode, String payPwd, AccountCallback callback);

	void checkUserIsSetCert(Context context, String userName, AccountCallback callback);

	void checkNewUserInfo(Context context, AccountCallback callback);

	void getUserInfo(Context context, AccountCallback callback);

	void getCalendar(Context context, AccountCallback callback);
}
