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
	void requestAccount(Context context, String payPwd, String bankCodeTail, String itemNo, String endRepayDate, String cashAmount, String totalFeeAmount, AccountCallback callback);

	void requestAccount(Context context, String userId, FormData formData, AccountCallback callback);

	/**
	 * photos must be an ArrayList, not just any List.
	 */
	void requestAccount(Context context, String userId, String linkman, String mobile, ArrayList<AffixItem> photos, AccountCallback callback);

	void requestAccount(Context context, LoginType loginType, String userId, String orderNo, AccountCallback callback);

	void requestAccount(Context context, int order, AccountCallback callback);

	void requestAccount(Context context, int order, String userId, AccountCallback callback);

	void requestAccount(Context context, int order, String userId, String orderNo, AccountCallback callback);

	void requestAccount(Context context, String userId, String orderNo, AccountCallback callback);

	void requestAccount(Context context, String userId, AccountCallback callback);

	void requestAccount(Context context, AccountCallback callback);

	/**
	 * status is an int here but a String in the next overload, so the argument type picks the
	 * method.
	 */
	void fetchAccount(Context context, int status, AccountCallback callback);

	void fetchAccount(Context context, String userId, String status, AccountCallback callback);

	void fetchAccount(Context context, String userId, AccountCallback callback);

	void fetchAccount(Context context, AccountCallback callback);

	void refreshAccount(Context context, AccountCallback callback);

	void logoutAccount(Context context, AccountCallback callback);
}
