/*
 * Carries out the account operations, mostly by forwarding each request and its callback to the
 * AccountApiImpl2 instance from SingletonFactory. login and loadCurrentUser wrap the caller's
 * callback so they can first record the head portrait URL and, for login, the login name, session
 * and gesture-password flag in AppPrefs and UserSession. The current user is held in memory and in
 * CacheStore under the MD5 of the stored login name, so getUser and saveUser depend on that name
 * being set first. downloadImage keeps images in an img cache directory named by URL hash, and
 * dropUserTable removes the user table from the local SQLite database.
 */
package com.alteren.app.logic.account.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alteren.app.logic.account.api.AccountService;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.FormData;
import com.alteren.app.logic.common.enums.LoginType;
import com.alteren.app.logic.db.model.ConfigInfo;
import com.alteren.app.logic.db.model.UserInfo;
import com.alteren.app.logic.loan.service.LoanServiceFactory;
import com.alteren.app.logic.callback.DataListener;
import com.alteren.app.logic.model.PointsInfo;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.network.http.api.AccountApiImpl2;
import com.alteren.app.logic.network.http.model.vo.AffixItem;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ActivityStack;
import com.alteren.app.module.common.util.CacheDirs;
import com.alteren.app.module.common.widgets.badge.BadgeManager;
import com.nortazo.app.asynchttp.AsyncHttpUtil;
import com.nortazo.app.asynchttp.callable.DownloadRequestCallable;
import com.nortazo.app.database.annotations.DbTables;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.FileUtil;
import com.nortazo.app.utils.MD5;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

@NBSInstrumented
public class AccountServiceImpl implements AccountService {

    /**
     * In-memory copy of the user for the stored login name; null until getUser or saveUser fills
     * it, and afterwards only saveUser replaces it.
     */
    private UserInfo2 cachedUser = null;

    @Override
    public void login(final Context context, LoginType loginType, String account, String password, final AccountCallback callback) {
        // Wraps the caller's callback so the returned user is recorded locally before the caller
        // hears of it; errors are passed through unchanged.
        SingletonFactory.getInstance(AccountApiImpl2.class).login(context, loginType, account, password, new AccountCallback() {

            @Override
            public void onRequestException(ErrorInfo errorInfo) {
                if (callback != null)
                    callback.onRequestException(errorInfo);
            }

            @Override
            public void onUserLoaded(final UserInfo2 user) {
                // An empty or null portrait path stores null, so a URL left by an earlier user is
                // cleared.
                if (!TextUtils.isEmpty(user.getHeadPortraitPath())) {
                    AppPrefs.setHeadPortraitUrl(user.getHeadPortraitPath());
                } else {
                    AppPrefs.setHeadPortraitUrl(null);
                }
                boolean differentlyUser = false;
                // Compared before setLoginName below overwrites the stored name, and a first login
                // with no stored name counts as a different user. Example: stored a, returned b
                // gives true and onUserUpdated; stored b, returned b gives onUserLoaded.
                if (AppPrefs.getLoginName() == null || !AppPrefs.getLoginName().equals(user.getUserName())) {
                    differentlyUser = true;
                }
                AppPrefs.setLoginName(user.getUserName());
                UserSession.saveUser(user);
                //保存手势密码状态
                AppPrefs.setNeedGesturePwd(user.getUserName(), user.isSetGesturePwd());
                if (callback != null) {
                    if (differentlyUser) {
                        callback.onUserUpdated(user);
                    } else {
                        callback.onUserLoaded(user);
                    }
                }
            }
        });
    }

    @Override
    public void logout(final Context context, final AccountCallback callback) {
        // Like the other pass-through methods below, the caller's callback goes straight to
        // AccountApiImpl2 with no local bookkeeping; nothing here clears AppPrefs or cachedUser on
        // logout.
        SingletonFactory.getInstance(AccountApiImpl2.class).logout(context, callback);
    }

    @Override
    public void submitFeedback(Context context, String deviceNo, String conMobile, String content, ArrayList<AffixItem> affixList, AccountCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl2.class).submitFeedback(context, deviceNo, conMobile, content, affixList, callback);
    }

    @Override
    public UserInfo2 getUser() {
        // Reads CacheStore only while nothing is held; later calls return the held object without
        // checking whether the login name has changed.
        if (cachedUser == null) {
            // The key is the MD5 hex digest of the stored login name, the same key saveUser writes
            // under.
            cachedUser = CacheStore.getUserInfo(MD5.hexdigest(AppPrefs.getLoginName()));
        }
        return cachedUser;
    }

    @Override
    public UserInfo2 saveUser(final UserInfo2 user) {
        // Writes only when nothing is held or compare reports a difference, so an unchanged user
        // causes no CacheStore write; in that case the earlier held object is returned, not the
        // argument.
        if (cachedUser == null || !cachedUser.compare(user)) {
            CacheStore.setUserInfo(MD5.hexdigest(AppPrefs.getLoginName()), user);
            cachedUser = user;
        }
        return cachedUser;
    }

    @Override
    public void downloadImage(Context context, String imageUrl, final AccountCallback callback) {
        // Hashing the URL gives one fixed file name per URL, so a repeat request for the same URL
        // takes the cached-file branch below.
        String fileName = MD5.hexdigest(imageUrl);

        final File bf = new File(CacheDirs.getCacheDir(context, "img"), fileName);
        // Downloads land in a .temp file beside the target, so bf only appears once a download has
        // succeeded and been copied.
        final File tmp = new File(CacheDirs.getCacheDir(context, "img"), fileName + ".temp");
        // Cache hit: the callback fires at once on the calling thread and no request is made.
        if (bf.exists()) {
            if (callback != null)
                callback.onDownloaded(bf.getAbsolutePath());
        } else {
            if (!bf.getParentFile().exists()) {
                bf.getParentFile().mkdirs();
            }

            // A temp file left from an earlier attempt is removed before the new download starts.
            if (tmp.exists()) {
                tmp.delete();
            }

            DownloadRequestCallable downloadCallable = new DownloadRequestCallable() {
                @Override
                public void onSuccess() {
                    try {
                        // Copies rather than renames; the temp file is deleted only after the copy
                        // succeeds.
                        FileUtil.copyFile(tmp, bf);
                        tmp.delete();
                        if (callback != null)
                            callback.onDownloaded(bf.getAbsolutePath());
                    } catch (IOException e) {
                        // On copy failure both files are removed so a partly written image is not
                        // served on the next request, and the error is reported with code -1.
                        bf.delete();
                        tmp.delete();
                        if (callback != null)
                            callback.onRequestException(new ErrorInfo(-1, e.getMessage()));
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (tmp.exists()) {
                        tmp.delete();
                    }
                    // The download's own failure code and message are passed on unchanged.
                    if (callback != null)
                        callback.onRequestException(new ErrorInfo(code, msg));
                }
            };
            // The request writes to tmp, not bf; the callable above moves the result into place.
            AsyncHttpUtil.downloadFile().mainThread(true).url(imageUrl).fileDir(tmp.getParent()).fileName(tmp.getName()).build().request(downloadCallable);
        }
    }

    @Override
    public void refreshSession(Context context, final AccountCallback callback) {
        // Uses the sign-in points request as a session check. The PointsInfo it returns is discarded.
        LoanServiceFactory.getService().doSign(context, new DataListener() {

            @Override
            public void onRequestException(ErrorInfo errorInfo) {
                if (callback != null) {
                    callback.onRequestException(errorInfo);
                }
            }

            @Override
            public void onSignResultLoaded(PointsInfo detailInfo) {
                // Success reaches the caller only as onFinish, with no user data.
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    @Override
    public void modifyNickName(Context context, String userName, String nickName, AccountCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl2.class).modifyNickName(context, userName, nickName, callback);
    }

    @Override
    public void checkInvitation(Context context, String recommendCode, AccountCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl2.class).verifyInvitationCode(context, recommendCode, callback);
    }

    @Override
    public void checkUserIsSetCert(Context context, String userName, AccountCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl2.class).checkUserIsSetCert(context, userName, callback);
    }

    @Override
    public void register(Context context, String userName, String pwd, String phone, String recommendCode, String verifyCode, String deviceNo, AccountCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl2.class).register(context, userName, pwd, phone, recommendCode, verifyCode, deviceNo, callback);
    }

    @Override
    public void checkNewUserStatus(Context context, AccountCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl2.class).checkNewUserInfo(context, callback);
    }

    @Override
    public void loadCurrentUser(Context context, final AccountCallback callback) {
        // Unlike login, callback is used here without a null check, so a caller must pass one.
        SingletonFactory.getInstance(AccountApiImpl2.class).getUserInfo(context, new AccountCallback() {

            @Override
            public void onRequestException(ErrorInfo errorInfo) {
                callback.onRequestException(errorInfo);
            }

            @Override
            public void onUserRefreshed(UserInfo2 userInfo) {
                // Same portrait handling as login; the login name, session and cachedUser are left
                // as they are.
                if (!TextUtils.isEmpty(userInfo.getHeadPortraitPath())) {
                    AppPrefs.setHeadPortraitUrl(userInfo.getHeadPortraitPath());
                } else {
                    AppPrefs.setHeadPortraitUrl(null);
                }
                callback.onUserRefreshed(userInfo);
            }
        });
    }

    @Override
    public void verifyOldMobile(Context context, String verifyCode, String payPwd, AccountCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl2.class).verifyPhone(context, verifyCode, payPwd, callback);
    }

    @Override
    public void changeMobile(Context context, int type, String mobile, String verifyCode, AccountCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl2.class).setPhone(context, type, mobile, verifyCode, callback);
    }

    @Override
    public void uploadInfo(Context context, int type, String searchContent, AccountCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl2.class).uploadInfo(context, type, searchContent, callback);
    }

    @Override
    public void getUserState(Context context, int flag, AccountCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl2.class).getUserState(context, flag, callback);
    }

    @Override
    public void markState(Context context, int flag, AccountCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl2.class).markState(context, flag, callback);
    }

    @Override
    public void bindClient(Context context, String cid, FormData pushType, AccountCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl2.class).bindClient(context, cid, pushType, callback);
    }

    @Override
    public void getCalendar(Context context, AccountCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl2.class).getCalendar(context, callback);
    }

    @Override
    public void clearBadges() {
        // Runs synchronously with no callback; the work is done entirely by BadgeManager.
        BadgeManager.initDefaultTree();
    }

    @Override
    public void dropUserTable() {
        // The table name comes from UserInfo's DbTables annotation; a missing, null or blank
        // tableName falls back to the simple class name of ConfigInfo.
        DbTables dbTables = UserInfo.class.getAnnotation(DbTables.class);
        String tableName;
        if (dbTables == null || dbTables.tableName() == null || "".equals(dbTables.tableName().trim())) {
            tableName = ConfigInfo.class.getSimpleName();
        } else {
            tableName = dbTables.tableName().trim();
        }

        // Opens the database file at the app's database path, creating it if absent, using the
        // application context from ActivityStack rather than a passed Context.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(CacheDirs.getDatabasePath(ActivityStack.getAppContext()), null);

        // IF EXISTS lets the statement complete without error when the table was never created or
        // was already dropped.
        String sql = String.format("DROP TABLE IF EXISTS %s", tableName);
        if (db instanceof SQLiteDatabase) {
            // Runs the statement through NBSSQLiteInstrumentation, the wrapper from the
            // networkbench instrumentation library.
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
        } else {
            db.execSQL(sql);
        }
        // The handle is opened for this call alone, so it is closed here before returning.
        db.close();
    }

}
