/*
 * Runs the app's main screen: a bottom radio-group tab bar whose four buttons each own a tab
 * fragment, swapped by hiding and showing them in one content container. initData builds the
 * buttons, fragments and badge bindings, adds the first tab, then applies the launching intent's
 * extras. Observer updates and EventBus events from other threads are turned into handler messages
 * or UI-thread runs, so dialogs, toasts and fragment calls happen in handleMessage or on the UI
 * thread. onStart opens the login screen once when nobody is logged in. onDestroy undoes the
 * registrations made in initData and logs the account out.
 */
package com.alteren.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.alteren.app.R;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.SplashForwardType;
import com.alteren.app.logic.event.EmptyState;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.event.UserFlagObservable;
import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.car.CarApiProvider;
import com.alteren.app.logic.sms.SmsMngLocator;
import com.alteren.app.logic.upgrade.UpgradeMngLocator;
import com.alteren.app.logic.upgrade.impl.UpgradeCallback;
import com.alteren.app.logic.model.AppConfig;
import com.alteren.app.logic.model.AppSettings;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.logic.util.DataUploader;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseFragmentActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ActivityStack;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CommonDialog;
import com.alteren.app.module.common.widgets.badge.BadgeManager;
import com.alteren.app.module.common.widgets.badge.BadgeView;
import com.alteren.app.ui.fragments.InvestFragment;
import com.alteren.app.ui.fragments.MainTabFragment;
import com.alteren.app.ui.fragments.MoreFragment;
import com.alteren.app.ui.fragments.MyAssetsFragment;
import com.alteren.app.ui.fragments.RecommendFragment;
import com.alteren.app.ui.edit.UpgradeInfo;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.UpgradeUtils;
import com.alteren.app.ui.util.ViewUtils;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.threadpool.ThreadTaskObject;
import com.nortazo.app.utils.PackageUtil;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import de.greenrobot.event.EventBus;

import java.util.Observable;
import java.util.Observer;

@NBSInstrumented
public class MainActivity extends BaseFragmentActivity implements Observer, TraceFieldInterface {

	/**
	 * Values for msg.what; handleMessage has cases only for the sign-in, login-error, notice and
	 * product codes.
	 */
	private final int MSG_LOGIN_REQUIRED = 1;
	private final int MSG_LOGIN_AGAIN = 2;
	private final int MSG_POINT_SIGN_IN = 4;//签到
	private final int MSG_LOGIN_ERROR = 5;
	private final int MSG_DISPLAY_NOTICE = 6;
	private final int MSG_SHOW_PRODUCT = 7;

	/**
	 * Set by startLogin and not cleared anywhere here, so onStart opens the login screen at most
	 * once per activity instance.
	 */
	private boolean loginPending = false;

	public static final String EXTRA_WEB_DES_PATH = "webDesPath";
	
	/**
	 * Intent extra read by handleIntent; the values below are not in tab order, for example LOGIN
	 * is 2 while INVEST is 3.
	 */
	public static final String EXTRA_DISPLAY_STATE = "displayState";
	public static final int DISPLAY_STATE_NONE = 0;
	public static final int DISPLAY_STATE_RECOMMEND = 1;
	public static final int DISPLAY_STATE_INVEST = 3;
	public static final int DISPLAY_STATE_MY_ASSETS = 4;
	public static final int DISPLAY_STATE_MORE = 5;
	public static final int DISPLAY_STATE_LOGIN = 2;
	public static final int DISPLAY_STATE_LOGIN_ALERT = 6;
	public static final int DISPLAY_STATE_BEGINNER = 7;
	public static final String EXTRA_SPLASH_FORWARD_TYPE = "splashForwardType";

	public static final String EXTRA_REDIRECT_URL = "redirectUrl";

	private static final int TAB_RECOMMEND_INDEX = 1;
	private static final int TAB_INVEST_INDEX = 2;
	private static final int TAB_MY_ASSETS_INDEX = 3;

	public static int initialTab = TAB_RECOMMEND_INDEX;

	private CommonDialog dialog = null;

	private RadioGroup tabRadioGroup = null;
	private FragmentManager fragmentManager = null;
	private SparseArray<MainTabFragment> tabFragments = null;
	private MainTabFragment currentFragment = null;
	private MainTabFragment previousFragment = null;
	private RadioButton[] tabButtons = null;
	private String[] tabTitles = null;
	/**
	 * Button ids, icons and fragment classes are parallel arrays indexed together in initData, so
	 * they must keep the same length and order; the button id is also the key into tabFragments.
	 */
	private int[] tabButtonIds = {
								R.id.rb_recommend,
								R.id.rb_invest,
								R.id.rb_my_assets,
								R.id.rb_more
								};
	private int[] tabIconIds = {
									R.drawable.chk_main_tabbar_recommend,
									R.drawable.chk_main_tabbar_invest,
									R.drawable.chk_main_tabbar_my_assets,
									R.drawable.chk_main_tabbar_more
								};
	private Class<? extends MainTabFragment>[] tabFragmentClasses = new Class[] {
										RecommendFragment.class,
										InvestFragment.class,
										MyAssetsFragment.class,
										MoreFragment.class
	};

	private RelativeLayout myAssetsTab = null;
	private RelativeLayout moreTab = null;

	/**
	 * Time in milliseconds of the last back press that showed the exit toast; 0 makes the first
	 * press always show it.
	 */
	private long lastBackPressTime = 0;
	/**
	 * Not read or written by any method here.
	 */
	private AppSettings adSettingsCache = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(this.getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	protected boolean isTitleBarEnabled() {
		return false;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_main;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		tabRadioGroup = (RadioGroup)findViewById(R.id.rg_main_tab);
		myAssetsTab = (RelativeLayout)findViewById(R.id.rl_my_assets);
		moreTab = (RelativeLayout)findViewById(R.id.rl_more);
	}
	
	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		tabRadioGroup.setOnCheckedChangeListener(tabCheckListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		// Both registrations are undone in onDestroy; without that, the shared observable and the
		// event bus would keep calling a destroyed activity.
		SingletonFactory.getInstance(UserFlagObservable.class).addObserver(this);
		EventBus.getDefault().register(this);

		fragmentManager = getSupportFragmentManager();

		tabFragments = new SparseArray<MainTabFragment>();
		tabTitles = getResources().getStringArray(R.array.mainBarRadioGroup);
		tabButtons = new RadioButton[tabButtonIds.length];
		// For each tab: set its title from the string array, which needs at least as many entries
		// as buttons, create its fragment, and set its icon as the top compound drawable.
		try {
			for(int i = 0; i < tabButtonIds.length; i++) {
				tabButtons[i] = (RadioButton)tabRadioGroup.findViewById(tabButtonIds[i]);
				tabButtons[i].setText(tabTitles[i]);
				MainTabFragment fragment = tabFragmentClasses[i].newInstance();
				tabFragments.put(tabButtonIds[i], fragment);
				
				if (tabIconIds != null) {
					Drawable drawable= getResources().getDrawable(tabIconIds[i]);
					tabButtons[i].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
				}
				
				// The padding is computed inside the loop and applied to both badge layouts each
				// time, so the values from the last button win.
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				int rbWidth = dm.widthPixels / tabButtonIds.length;
				int rbHeight = ViewUtils.measureHeight(tabRadioGroup);
				
				Drawable[] drawables = tabButtons[i].getCompoundDrawables();
				// Index 1 of getCompoundDrawables is the top drawable, the icon set just above.
				int iconWidth = drawables[1].getIntrinsicWidth();
				int iconHeight = drawables[1].getIntrinsicHeight();
				// Example: width 1080 over 4 buttons gives rbWidth 270; with a 60 px icon, (270 +
				// 60) / 2 = 165, the icon's right edge inside a centred cell, minus the tip
				// offset, so the badge sits near that edge.
				int paddingLeft = (rbWidth + iconWidth) / 2 - getResources().getDimensionPixelOffset(R.dimen.new_msg_tip_padding_l);
				int paddingTop = (rbHeight - iconHeight) / 2 - getResources().getDimensionPixelOffset(R.dimen.new_msg_tip_padding_t);
				myAssetsTab.setPadding(paddingLeft, paddingTop, 0, 0);
				moreTab.setPadding(paddingLeft, paddingTop, 0, 0);
			}
		} catch (InstantiationException | IllegalAccessException e) {

		}
		// Only the first tab is added at start; previousFragment equals it, so the first switchTab
		// hides it and shows the new tab.
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		currentFragment = tabFragments.get(tabButtonIds[0]);
		previousFragment = currentFragment;
		if (!currentFragment.isAdded()) {
			fragmentTransaction.add(R.id.main_content, currentFragment);
		}
		fragmentTransaction.commitAllowingStateLoss();

		// 注册监听短信事件
		SmsMngLocator.getSmsMng().registerObserver(this, new Handler());

		// 服务端配置的版本号大于当前应用版本号时
		if (AppPrefs.getServiceVersionNo() > PackageUtil.getVersionCode(this)) {
			// Runs only when the server-side version code is greater than the installed one.
			BadgeManager.hideBadge(8);
		}

		// handleIntent may check another tab button, which goes through tabCheckListener to
		// switchTab once that listener is bound.
		handleIntent(getIntent());
		String webDesPath = getIntent().getStringExtra(EXTRA_WEB_DES_PATH);
		if (!TextUtils.isEmpty(webDesPath))
			Navigator.openPlainWebPage(this, null, webDesPath);
		
		// Each badge view is the first child of its layout; badge keys 1 and 2 are unbound again
		// in onDestroy.
		BadgeView myAssetsBadge = (BadgeView) myAssetsTab.getChildAt(0);
		BadgeView moreBadge = (BadgeView) moreTab.getChildAt(0);
		BadgeManager.bindBadgeView(1, myAssetsBadge);
		BadgeManager.bindBadgeView(2, moreBadge);
		
		AppConfig config = CacheStore.getAppConfig();
		// The upload starts only if the cached config, its setting and the open-auth flag are all
		// present and true.
		if (config != null && config.getSetting() != null && config.getSetting().isOpenAuth()) {
			DataUploader.startUpload();
		}
	}
	
	@Override
	protected void requestTabData() {
		// Each request asks for page 1 with size 1 and passes no callback.
		CarApiProvider.getCarApi().requestNewsPage(this, 1, 1, null);
		CarApiProvider.getCarApi().requestActivityCenterPage(this, 1, 1, null);
		CarApiProvider.getCarApi().requestMessageCenterPage(this, 1, 1, null);
		CarApiProvider.getCarApi().checkUnreadMsg(this, new int[] {1}, null);
	}
	
	@Override
	protected void handleSplashForward() {
		// When the splash screen says its ad was clicked, the stored splash link opens in a web
		// page before handleResult runs.
		if (getIntent().getIntExtra(EXTRA_SPLASH_FORWARD_TYPE, SplashForwardType.normal.getValue()) == SplashForwardType.clickAds.getValue()) {
			Navigator.openPlainWebPage(this, getResources().getString(R.string.title_detail), AppPrefs.getSplashLinkUrl());
		}
		handleResult();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Repeats the intent handling of initData for an intent delivered to this instance after
		// creation.
		handleIntent(intent);
		String webDesPath = intent.getStringExtra(EXTRA_WEB_DES_PATH);
		if (!TextUtils.isEmpty(webDesPath))
			Navigator.openPlainWebPage(this, null, webDesPath);
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		// 未登录时跳转登录页
		if (!AccountGuard.isLoggedIn() && !loginPending) {
			startLogin();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		// Login-error dialog with the phone from update as its message: confirm or cancel by back
		// opens login with request code 889, the other button opens mobile verification, and
		// dismissing clears the session's dialog-showing flag.
		case MSG_LOGIN_ERROR:
			resetTabs();
			CommonDialog.Builder builder = new CommonDialog.Builder(this);
			builder.setMessage((String)msg.obj);
			builder.setConfirmText(getString(R.string.common_btn_login_again));
			builder.setCancelText(getString(R.string.common_btn_reset_login_pwd));
			builder.setDismissOnConfirm(true);
			builder.setDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					UserSession.setDialogShowing(false);
				}
			});
			builder.setConfirmListener(new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					AccountGuard.startLoginActivity(MainActivity.this, 889, null);
				}
			});
			builder.setCancelListener(new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					startActivity(new Intent(MainActivity.this, VerifyMobileActivity.class));
				}
			});
			// Kept in the field so onStop can dismiss it.
			dialog = builder.create();
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					AccountGuard.startLoginActivity(MainActivity.this, 889, null);
				}
			});
			dialog.show();
			break;
		case MSG_POINT_SIGN_IN:
			// msg.obj is an Object array of a Boolean and an Integer; when the Boolean is true the
			// toast shows the sign-in text, the Integer in coloured font, then the points text,
			// for example {true, 5} shows 5 in the middle.
			if((Boolean)((Object[])msg.obj)[0]) {
				ToastUtil.showText(Html.fromHtml(getString(R.string.my_point_sign_in)+"<font color=\"#F06728\">"+((Integer)((Object[])msg.obj)[1]).intValue()+"</font>"+getString(R.string.my_gfax_point)));
			}
			break;
		case MSG_DISPLAY_NOTICE:
			// The user table is dropped before the tabs are reset and the one-button notice is
			// shown; its confirm opens login with the same request code 889.
			AccountManager.getInstance().dropUserTable();
			resetTabs();
			CommonDialog.Builder builderAlert = new CommonDialog.Builder(this);
			builderAlert.setMessage((String)msg.obj);
			builderAlert.setConfirmText(getString(R.string.common_btn_haode));
			builderAlert.setHideCancel(true);
			builderAlert.setDismissOnConfirm(true);
			builderAlert.setConfirmListener(new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					AccountGuard.startLoginActivity(MainActivity.this, 889, null);
				}
			});
			// This dialog is not kept in the field, so onStop does not dismiss it.
			builderAlert.create().show();
			break;
		case MSG_SHOW_PRODUCT:
			// info comes from the checkAppUpdate callback through a MSG_SHOW_PRODUCT message.
			UpgradeUtils.showUpgradeDialog(this, (UpgradeInfo)msg.obj, true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Clicks are forwarded to whichever tab fragment switchTab made current.
		currentFragment.onClick(v);
		NBSEventTraceEngine.onClickEventExit();
	}

	private RadioGroup.OnCheckedChangeListener tabCheckListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switchTab(checkedId);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press more than 2000 ms after the last toast shows the toast and is consumed; a
		// second press within 2000 ms reaches super, for example presses at 0 ms and 1500 ms.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN
				&& System.currentTimeMillis() - lastBackPressTime > 2000.0F) {
			lastBackPressTime = System.currentTimeMillis();
			ToastUtil.showToast(this, R.string.common_click_exit);
			return true;
		}
        return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
		// Only the login-error dialog is dismissed here.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	@Override
	protected void onDestroy() {
		BadgeManager.unbindBadgeView(1);
		BadgeManager.unbindBadgeView(2);
		SmsMngLocator.getSmsMng().unregisterObserver(this);
		SingletonFactory.getInstance(UserFlagObservable.class).deleteObserver(this);
		// Leaving the main screen logs the account out, and the singleton cache is released after
		// this observer has been removed.
		AccountGuard.logout(this);
		EventBus.getDefault().unregister(this);
		SingletonFactory.releaseCache();
		super.onDestroy();
	}

	@Override
	public void update(Observable observable, Object data) {
		// update may run on whatever thread notifies the observable, so it only posts messages; an
		// unlocked flag wins over verified and sends the phone, verified sends the token.
		if (observable instanceof UserFlagObservable) {
			UserFlagObservable flags = (UserFlagObservable)observable;
			if (flags.isUnlocked())
				sendMessage(obtainMessage(MSG_LOGIN_ERROR, flags.getPhone()));
			else if(flags.isVerified())
				sendMessage(obtainMessage(MSG_DISPLAY_NOTICE, flags.getToken()));
		}
	}

	private void startLogin() {
		loginPending = true;
		AccountGuard.startLoginActivity(this, 889, null);
	}

	private void handleIntent(Intent intent) {
		// Maps the display-state extra to a tab: LOGIN and BEGINNER select the recommend tab,
		// LOGIN_ALERT resets and opens the login screen, and an absent or unknown value does
		// nothing.
		switch (intent.getIntExtra(EXTRA_DISPLAY_STATE, DISPLAY_STATE_NONE)) {
		case DISPLAY_STATE_RECOMMEND:
			resetTabs();
			break;
		case DISPLAY_STATE_LOGIN:
			selectTab(R.id.rb_recommend);
			break;
		case DISPLAY_STATE_INVEST:
			selectTab(R.id.rb_invest);
			break;
		case DISPLAY_STATE_MY_ASSETS:
			selectTab(R.id.rb_my_assets);
			break;
		case DISPLAY_STATE_MORE:
			selectTab(R.id.rb_more);
			break;
		case DISPLAY_STATE_LOGIN_ALERT:
			resetTabs();
			startActivity(new Intent(this, LoginActivity.class));
			break;
		case DISPLAY_STATE_BEGINNER:
			selectTab(R.id.rb_recommend);
			startActivity(new Intent(this, BeginnerProductDetailActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 恢复初始状态
	 */
	public void resetTabs() {
		// Calls resetState(null) on each fragment; indexing tabButtonIds by position relies on
		// tabFragments holding one fragment per button id.
		if (tabFragments != null) {
			for (int i = 0; i < tabFragments.size(); i++) {
				MainTabFragment fragment = tabFragments.get(tabButtonIds[i]);
				fragment.resetState(null);
			}
		}
		// Selecting the first tab and finishing every other activity in the stack leaves this
		// screen as the only one.
		selectTab(R.id.rb_recommend);
		ActivityStack.finishAllExcept(this);
	}

	/**
	 * 选中相应的tab
	 */
	public void selectTab(int tabId) {
		// Checking a button that is already checked causes no change event, so no switch happens
		// then.
		RadioButton tabButton = (RadioButton)tabRadioGroup.findViewById(tabId);
		tabButton.setChecked(true);
	}

	/**
	 * 切换Tab
	 */
	private void switchTab(int checkedId) {
		// A no-op when the checked tab is already the shown one.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		currentFragment = tabFragments.get(checkedId);
		if (currentFragment != previousFragment) {
			if (!currentFragment.isAdded()) {
				transaction.add(R.id.main_content, currentFragment);
			}
			// If the fragment is added but has no activity, the method returns and leaves this
			// transaction uncommitted.
			if (currentFragment.isAdded() && currentFragment.getActivity() == null) {
				return;
			}
			transaction.hide(previousFragment);
			transaction.show(currentFragment);
			// previousFragment moves before the commit, so it changes even when the commit or
			// onTabShown throws and the exception is swallowed.
			previousFragment = currentFragment;
			try {
				transaction.commitAllowingStateLoss();
				currentFragment.onTabShown();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 检查升级
	 */
	private void checkAppUpdate() {
		// Run on an APP_UPDATE event; only an available upgrade posts a message, while no-upgrade
		// and request errors are ignored.
		UpgradeMngLocator.getUpgradeMng().checkUpgrade(this, new UpgradeCallback() {
			@Override
			public void onUpgrade(UpgradeInfo info) {
				sendMessage(obtainMessage(MSG_SHOW_PRODUCT, info));
			}

			@Override
			public void onNoUpgrade() {
			}

			@Override
			public void onRequestException(ErrorInfo errorInfo) {
			}
		});
	}
	
	/**
	 * By the EventBus naming rule this is delivered off the main thread, and its Object parameter
	 * matches every posted event, EmptyState included; each event then runs on its own task
	 * thread.
	 */
	public void onEventBackgroundThread(final Object event) {
		new ThreadTaskObject("eventBus") {
			@Override
			public void run() {
				handleEvent(event);
			}
		}.start();
	}
	
	private void handleEvent(final Object event) {
		if (event instanceof EventType) {
			// EventType values other than APP_UPDATE are dropped here.
			if ((EventType)event == EventType.APP_UPDATE) {
				checkAppUpdate();
			}
		} else {
			if (tabFragments != null) {
				// Other events are passed on the UI thread to each fragment that is currently
				// added.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						for (int i = 0; i < tabFragments.size(); i++) {
							MainTabFragment fragment = tabFragments.get(tabButtonIds[i]);
							if (fragment.isAdded())
								fragment.onEventMainThread(event);
						}
					}
				});
			}
		}
	}
	
	/**
	 * Delivered on the main thread; unlike initData it starts the upload without checking the
	 * config.
	 */
	public void onEventMainThread(EmptyState event) {
		DataUploader.startUpload();
	}

}
