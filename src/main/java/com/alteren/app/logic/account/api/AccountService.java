/*
 * Declares the account operations the app calls: sign-in and sign-out, registration, profile and
 * phone changes, feedback, push binding and state queries. Most methods take a Context and an
 * AccountCallback and report back through that callback's hooks instead of a return value.
 * getUser, saveUser, clearBadges and dropUserTable are the exceptions and return or act directly.
 * AccountManager.getInstance supplies the implementation.
 */
package com.alteren.app.logic.account.api;

import android.content.Context;

import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.common.enums.FormData;
import com.alteren.app.logic.common.enums.LoginType;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.network.http.model.vo.AffixItem;

import java.util.ArrayList;

public interface AccountService {

    /**
     * In the implementation a successful login stores the user name, head portrait URL and
     * gesture-password flag, then calls onUserUpdated when the name differs from the last stored
     * login, else onUserLoaded.
     */
    void login(final Context context, LoginType loginType, String user, String pwd, AccountCallback callback);

    void logout(final Context context, AccountCallback callback);

    void submitFeedback(Context context, String deviceNo, String conMobile, String content, ArrayList<AffixItem> affixList, AccountCallback callback);

    /** 获得用户信息，优先从缓存中去取. */
    UserInfo2 getUser();

    /** 保存用户信息到缓存中 */
    UserInfo2 saveUser(final UserInfo2 user);

    /** 下载图片 */
    void downloadImage(Context context, String imageUrl, AccountCallback callback);

    void refreshSession(Context context, AccountCallback callback);

    void modifyNickName(Context context, String userName, String nickName, AccountCallback callback);

    void checkInvitation(Context context, String recommendCode, AccountCallback callback);

    void checkUserIsSetCert(Context context, String userName, AccountCallback callback);

    void register(Context context, String userName, String pwd, String phone, String recommendCode, String verifyCode, String deviceNo, AccountCallback callback);

    void checkNewUserStatus(Context context, AccountCallback callback);

    void loadCurrentUser(Context context, AccountCallback callback);

    void verifyOldMobile(Context context, String verifyCode, String payPwd, AccountCallback callback);

    void changeMobile(Context context, int type, String mobile, String verifyCode, AccountCallback callback);

    void uploadInfo(Context context, int type, String searchContent, AccountCallback callback);

    void getUserState(Context context, int flag, AccountCallback callback);

    void markState(Context context, int flag, AccountCallback callback);

    void bindClient(Context context, String cid, FormData pushType, AccountCallback callback);

    void getCalendar(Context context, AccountCallback callback);

    /** 清除消息数量 */
    void clearBadges();

    /**
     * Drops the local user table from the app database; the user held in memory by the
     * implementation is not cleared.
     */
    void dropUserTable();
}
