package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.common.enums.FormData;
import com.alteren.app.logic.common.enums.LoginType;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.network.http.model.vo.AffixItem;

import java.util.ArrayList;

public interface OrderApi {
	/**
	 * Six String parameters in a row. Swapping two still compiles, so keep the argument order
	 * exactly.
	 */
	void register(Context context, String payPwd, String bankCodeTail, String itemNo, String endRepayDate, String cashAmount, String totalFeeAmount, AccountCallback callback);

	void bindClient(Context context, String userId, FormData formData, AccountCallback callback);

	/**
	 * photos must be an ArrayList, not just any List.
	 */
	void submitFeedback(Context context, String userId, String linkman, String mobile, ArrayList<AffixItem> photos, AccountCallback callback);

	void login(Context context, LoginType loginType, String userId, String orderNo, AccountCallback callback);

	void getUserState(Context context, int order, AccountCallback callback);

	void uploadInfo(Context context, int order, String userId, AccountCallback callback);

	void setPhone(Context context, int order, String userId, String orderNo, AccountCallback callback);

	void modifyNickName(Context context, String userId, String orderNo, AccountCallback callback);

	void verifyInvitationCode(Context context, String userId, AccountCallback callback);

	void logout(Context context, AccountCallback callback);

	/**
	 * status is an int here but a String in the next overload, so the argument type picks the
	 * method.
	 */
	void markState(Context context, int status, AccountCallback callback);

	void verifyPhone(Context context, String userId, String status, AccountCallback callback);

	void checkUserIsSetCert(Context context, String userId, AccountCallback callback);

	void checkNewUserInfo(Context context, AccountCallback callback);

	void getUserInfo(Context context, AccountCallback callback);

	void getCalendar(Context context, AccountCallback callback);
}
