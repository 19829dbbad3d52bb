/*
 * Base screen for login flows. It sets up shared state in initData, checks for an app upgrade in
 * onPreInit and turns login callbacks into handler messages. Subclasses call startLogin, and the
 * AccountCallback posts an error, an updated-user or a loaded-user message. handleMessage sends
 * the last two to onLoginSuccess, which starts a background refresh of the user's data. After that
 * refresh starts, it either routes onward through handleAfterLogin or, when opened from the
 * gesture screen, returns RESULT_RELOGIN, and then it finishes. A static screenshot listener is
 * installed once per process, and pressing back twice within two seconds exits the app and logs
 * out.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alteren.app.R;
import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.coupon.api.CouponServiceLocator;
import com.alteren.app.logic.deposit.DepositRouter;
import com.alteren.app.logic.deposit.listener.DepositListener;
import com.alteren.app.logic.loan.service.LoanServiceFactory;
import com.alteren.app.logic.push.handler.PushMessageHandler;
import com.alteren.app.logic.sync.impl.SyncCallback;
import com.alteren.app.logic.upgrade.UpgradeMngLocator;
import com.alteren.app.logic.upgrade.impl.UpgradeCallback;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.ActionAfterLogin;
import com.alteren.app.logic.common.enums.LoginType;
import com.alteren.app.logic.common.enums.UpgradeLevel;
import com.alteren.app.logic.event.AssetController;
import com.alteren.app.logic.event.FundAccountManager;
import com.alteren.app.logic.event.UserFlagObservable;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ActivityStack;
import com.alteren.app.module.common.util.PermissionHelper;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.ui.screenshot.ScreenshotDetector;
import com.alteren.app.ui.edit.UpgradeInfo;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.AppStateChecker;
import com.alteren.app.ui.util.DeviceHelper;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.ScreenCapturePopup;
import com.alteren.app.ui.util.UpgradeUtils;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.threadpool.ThreadTaskObject;
import com.nortazo.app.utils.LogUtil;
import com.nortazo.app.utils.PackageUtil;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 登陆/注册基类
 */
public abstract class BaseLoginActivity extends BaseActivity {

	/**
	 * 常规登陆模式
	 */
	public static final int LOGIN_MODE_NORMAL = 0;
	/**
	 * 手势登陆模式
	 */
	public static final int LOGIN_MODE_GESTURE = 1;
	/**
	 * 切换账号登陆
	 */
	public static final int LOGIN_MODE_SWITCH = 2;

	/** 手势登陆：重新登陆 */
	protected static final int RESULT_RELOGIN = 1;
	/** 手势登陆：取消登陆 */
	protected static final int RESULT_CANCEL = 2;
	/**
	 * 登陆后进行特殊操作，比如直接跳转到投资页面，充值页面等
	 */
	public static final String ACTION_AFTER_LOGIN_KEY = "actionAfterLogin";
	/**
	 * 当前登陆是从手势解锁界面跳转的
	 */
	public static final String ACTION_FROM_GEST_LOGIN_KEY = "actionfromGestLogin";

	private static final int MSG_LOGIN_ERROR = 0x100;// 256
	private static final int MSG_OLD_USER_LOGIN = 0x101;// 257
	private static final int MSG_SWITCH_ACCOUNT_LOGIN = 0x102;// 258
	private final int MSG_UPGRADE = 0x103;// 259

	/**
	 * Static, so one detector is shared by all login screens; initData creates it only while it is
	 * still null.
	 */
	private static ScreenshotDetector screenCaptureManager = null;
	/**
	 * 登陆后进行特殊操作，如跳转到投资页面，跳转到充值页面等
	 */
	private String actionAfterLogin = null;
	/**
	 * 当前登陆是否是手势登陆，判断是否需要跳转到主页面
	 */
	protected boolean fromGestLogin = false;
	/**
	 * 上次返回键时间
	 */
	private long lastBackPressTime = 0;
	/**
	 * 标识登录的账号是否有切换
	 */
	private boolean switchedAccount = false;

	/**
	 * Both success messages end in onLoginSuccess; the switch-account message first sets
	 * switchedAccount so that handleAfterLogin can pass displayState to the main screen.
	 */
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_LOGIN_ERROR:// 登陆失败
			onLoginError((ErrorInfo) msg.obj);
			break;
		case MSG_OLD_USER_LOGIN:
			LogUtil.d(">>>>>>>", ">>>>>老用户登陆");
			onLoginSuccess((UserInfo2) msg.obj);
			break;
		case MSG_SWITCH_ACCOUNT_LOGIN:
			LogUtil.d(">>>>>>>", ">>>>>切换账号登陆");
			switchedAccount = true;
			onLoginSuccess((UserInfo2) msg.obj);
			break;
		case MSG_UPGRADE:
			UpgradeUtils.showUpgradeDialog(this, (UpgradeInfo) msg.obj, false);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// A second copy of this screen on the activity stack closes itself before any other setup
		// runs.
		if (ActivityStack.hasDuplicateActivity(BaseLoginActivity.this)) {
			finish();
			return;
		}
		if (screenCaptureManager == null) {
			initScreenCapture();
		}
		AppPrefs.setFirstStartUp(false);
		// 清除密码
		UserSession.setPassword(null);
		// 从手势锁屏跳转过来
		if (this.getIntent() != null) {
			// The field's current value, false unless changed, is the default when the extra is
			// absent.
			fromGestLogin = this.getIntent().getBooleanExtra(ACTION_FROM_GEST_LOGIN_KEY, fromGestLogin);
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				actionAfterLogin = bundle.getString(ACTION_AFTER_LOGIN_KEY);
			}
			// The action is read from the extras bundle first, and the string extra is used only
			// when that gives null.
			if (actionAfterLogin == null) {
				actionAfterLogin = this.getIntent().getStringExtra(ACTION_AFTER_LOGIN_KEY);
			}
		}
		PermissionHelper.requestPermissions(BaseLoginActivity.this, 264);
	}
	
	@Override
	protected void onPreInit() {

		UpgradeInfo ui = CacheStore.getAppUpdate();
		// With no cached upgrade info, a network check runs. Otherwise the cached info shows the
		// dialog only if its level is not "no" and its version number is above the installed
		// version code. For example, a cached 30 against an installed 28 shows it, while an equal
		// number does not.
		if (ui == null) {
			checkUpgrade();
		} else {
			if (ui.getUpgradeLevel() != UpgradeLevel.no.getValue()) {
				if (ui.getVersionNo() > PackageUtil.getVersionCode(BaseLoginActivity.this)) {
					sendMessage(obtainMessage(MSG_UPGRADE, ui));
				}
			}
		}
	}

	@Override
	protected void onPostInit() {
		// 重置防作弊密码输入次数
		AppPrefs.setInitSafeCount(this, 0);
	}

	@Override
	protected void onResume() {
		// A user who is already logged in never stays on this screen; it closes as soon as it
		// resumes.
		if (AccountGuard.isLoggedIn()) {
			finish();
		}
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// The first back press, or any press more than 2000 ms after the last one, stores the
			// time, shows a toast and consumes the key. A second press within 2000 ms, for example
			// 1500 ms later, finishes every activity and logs out, then falls through to the
			// default back handling.
			if (System.currentTimeMillis() - lastBackPressTime > 2000F) {
				lastBackPressTime = System.currentTimeMillis();
				ToastUtil.showToast(BaseLoginActivity.this, R.string.common_click_exit);
				return true;
			} else {
				ActivityStack.finishAll();
				AccountGuard.logout(BaseLoginActivity.this);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		super.finish();
		// The fade transition is applied after super.finish, and this covers every path that
		// closes this screen.
		this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	/**
	 * 启动登陆任务
	 * 
	 * @param loginType
	 * @param account
	 * @param password
	 */
	protected void startLogin(LoginType loginType, String account, String password) {
		// The callbacks only post messages, so the handling runs later in handleMessage rather
		// than inside the callback.
		AccountManager.getInstance().login(BaseLoginActivity.this, loginType, account, password,
				new AccountCallback() {
					@Override
					public void onRequestException(ErrorInfo error) {
						sendMessage(obtainMessage(MSG_LOGIN_ERROR, error));
					}

					@Override
					public void onUserUpdated(UserInfo2 data) {
						sendMessage(obtainMessage(MSG_SWITCH_ACCOUNT_LOGIN, data));
					}

					@Override
					public void onUserLoaded(UserInfo2 data) {
						sendMessage(obtainMessage(MSG_OLD_USER_LOGIN, data));
					}
				});
	}

	/**
	 * 登陆成功：启动主界面，根据登陆类型进行跳转操作
	 * 
	 * @param user
	 */
	protected void onLoginSuccess(UserInfo2 user) {
		// 初始化用户session
		initUserSession(user);

		// 判断登陆界面是否从手势解锁界面跳转
		if (!fromGestLogin) {
			handleAfterLogin();
		} else {
            // No onward routing happens in this branch; the screen that started this one gets
            // RESULT_RELOGIN.
            setResult(RESULT_RELOGIN);
        }
		// In both branches the loading indicator is dismissed and this screen closes.
		dismissLoading();
        finish();
	}

	/**
	 * 处理登陆跳转
	 */
	protected void handleAfterLogin() {
		// 根据登陆后操作进行跳转
		if (!TextUtils.isEmpty(actionAfterLogin)) {
			// The add-card screen opens only when a session user exists and has no bound card.
			if (actionAfterLogin.equalsIgnoreCase(ActionAfterLogin.bindCard.getValue())) {
				if (UserSession.getUser() != null && !UserSession.getUser().isBindCard()) {
					startActivity(new Intent(BaseLoginActivity.this, AddBankActivity.class));
				}
			} else if (actionAfterLogin.equalsIgnoreCase(ActionAfterLogin.recommendAward.getValue())) {
				startActivity(new Intent(BaseLoginActivity.this, RecomAwardActivity.class));
			} else if (actionAfterLogin.equalsIgnoreCase(ActionAfterLogin.main.getValue())) {
				// The main screen receives all of this screen's extras, plus displayState 1 when
				// the login came through the switch-account message.
				Intent intent = new Intent(BaseLoginActivity.this, MainActivity.class);
				Bundle bundle = getIntent().getExtras();
				if (switchedAccount) {// 之前登录的账号有切换
					bundle.putInt("displayState", 1);
				}
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
		// 登陆后打开跳转地址
		if (this.getIntent() != null && !TextUtils.isEmpty(this.getIntent().getStringExtra("redirectUrl"))) {
			Navigator.openWebPageWithShareFlag(BaseLoginActivity.this,
					"",
					this.getIntent().getStringExtra("redirectUrl"), true);
		}
		// 登陆完成，检查是否需要创建手势
		if ((!UserSession.redirectedLogin)
				&& AppPrefs.getFirstGesture(AppPrefs.getLoginName()) 
				&& (!AppPrefs.getNeedGesturePwd(AppPrefs.getLoginName()))) {
			// The first-gesture flag is cleared before the gesture editor opens, so for a given
			// login name this prompt is shown only once.
			AppPrefs.setFirstGesture(AppPrefs.getLoginName(), false);
			Intent intent = new Intent(BaseLoginActivity.this, GestureEditActivity.class);
			intent.putExtra("source", 2);
			startActivity(intent);
		}
	}
	
	/**
	 * 登陆失败后清除本次输入的密码，回到登陆前的状态
	 */
	protected void resetLoginState() {
		UserSession.setPassword(null);
	}

	/**
	 * 用户登陆失败
	 * 
	 * @param error
	 */
	protected void onLoginError(ErrorInfo error) {

	}

	/**
	 * 1.初始用户session 2.更新用户标识 3.更新资产信息 4.更新优惠券数量
	 * 
	 * @param user
	 */

	private void initUserSession(final UserInfo2 user) {
		// The refreshes run on a separate task started here and are not awaited, so onLoginSuccess
		// continues at once. Most of them pass a null callback and give no result back. The
		// unlocked and verified user flags are reset to false for the new session.
		new ThreadTaskObject() {

			@Override
			public void run() {
				//更新优惠券数量
				CouponServiceLocator.getService().getUnknownRewardList(ActivityStack.getAppContext(), 1,
								1, null/*回调*/);
				SingletonFactory.getInstance(AssetController.class)
						.loadAssets(ActivityStack.getAppContext(), (SyncCallback) null);
				SingletonFactory.getInstance(FundAccountManager.class).setAccountAndRefresh(ActivityStack.getAppContext(), user);
				LoanServiceFactory.getService().requestPointBaseInfo(
						ActivityStack.getAppContext(), null);
				SingletonFactory.getInstance(UserFlagObservable.class).setUnlocked(false);
				SingletonFactory.getInstance(UserFlagObservable.class).setVerified(false);
				// 更新缓存消息
				SingletonFactory.getInstance(PushMessageHandler.class).handleCachedPush(ActivityStack.getAppContext());
				DepositRouter.ensureP2pAccount(ActivityStack.getAppContext(), (DepositListener) null);// 校验是否拥有e账户
			}
		}.start();

	}

	/**
	 * 检查升级
	 */
	private void checkUpgrade() {
		// Only onUpgrade acts, posting MSG_UPGRADE so the dialog shows through handleMessage;
		// errors and the no-upgrade case are ignored.
		UpgradeMngLocator.getUpgradeMng().checkUpgrade(BaseLoginActivity.this, new UpgradeCallback() {

			@Override
			public void onRequestException(ErrorInfo error) {

			}

			@Override
			public void onUpgrade(UpgradeInfo data) {
				sendMessage(obtainMessage(MSG_UPGRADE, data));
			}

			@Override
			public void onNoUpgrade() {

			}
		});
	}

    private static void initScreenCapture() {
        screenCaptureManager = ScreenshotDetector.create(ActivityStack.getAppContext());
        screenCaptureManager.setListener(new ScreenshotDetector.ScreenshotListener() {

            @Override
            public void onScreenshot(String path) {
                LogUtil.e("ScreenCapture", "====onShot()====");
                // Screenshots are handled only when the app checker reports ready and a user is
                // logged in; otherwise they are ignored.
                if (AppStateChecker.isReady(ActivityStack.getAppContext()) && AccountGuard.isLoggedIn()) {
                    try {
                        FileInputStream fis = new FileInputStream(path);
                        // On devices that need it, the code waits 500 ms after opening the file
                        // and before decoding the image.
                        if (DeviceHelper.needScreenshotDelay()) {
                            Thread.sleep(500L);
                        }
                        Bitmap src = NBSBitmapFactoryInstrumentation.decodeStream(fis);
                        if (src != null) {
                            // If the popup is already showing, it is updated with the new image
                            // and path instead of a second one being opened.
                            if (!ScreenCapturePopup.isShowingPopup()) {
                                ScreenCapturePopup.show(ActivityStack.getCurrentContext(), src, path);
                            }
                            else {
                                ScreenCapturePopup.updateView(src, path);
                            }
                        }
                        fis.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Listening starts once the listener is set, so the first screenshot event is already
        // routed to it.
        screenCaptureManager.startListen();
    }
}
