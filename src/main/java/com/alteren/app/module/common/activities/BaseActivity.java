/*
 * Serves as the base for the app's screens. onCreate sets the layout, records the screen size and
 * density, tints the status bar and finds the title bar. It then calls a long fixed sequence of
 * empty hooks that subclasses override, and ends with a background task that runs onBackgroundTask
 * off the main thread and onBackgroundTaskDone back on it. Messages go through ActivityHandler,
 * which turns MSG_CALLBACK into onCallbackReceived and then passes each message to
 * onMessageReceived while the activity is alive. The title-bar methods switch which style group
 * inside titleBar is visible, and the many short wrappers only forward to the title,
 * loading-dialog and message methods.
 */
package com.alteren.app.module.common.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alteren.app.module.common.R;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.LoadingDialog;
import com.alteren.app.module.common.widgets.StatusBarTintManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Stack;

/**
 * It declares no abstract method, so a subclass that overrides nothing gets a screen with no
 * layout whose hooks all do nothing. The static fields density and activityStack are shared by
 * every instance.
 */
@SuppressWarnings("deprecation")
@NBSInstrumented
public abstract class BaseActivity extends Activity
{
	/**
	 * 屏幕密度
	 * 根据屏幕分辨率得到的一个比例值，用于尺寸换算
	 */
	public static float density;
	
	/**
	 * 保留的消息标识
	 */
	public static final int MSG_NOOP_FIRST = Integer.MAX_VALUE - 1;
	/**
	 * The three reserved ids sit just below Integer.MAX_VALUE (MAX_VALUE-1, -2, -3), far from
	 * small message ids. ActivityHandler gives the two no-op ids no handling of their own but
	 * still passes them on to onMessageReceived.
	 */
	public static final int MSG_NOOP_SECOND = Integer.MAX_VALUE - 2;
	/**
	 * A message with this id is expected to carry Object[]{Integer callbackId, String args}.
	 * ActivityHandler checks that shape before calling onCallbackReceived.
	 */
	public static final int MSG_CALLBACK = Integer.MAX_VALUE - 3;
	
	/**
	 * 屏幕的宽高
	 */
	public int screenWidth = 0;
	/**
	 * Pixel size of the default display, together with screenWidth. Unlike density these are per
	 * instance, read only in onCreate, and 0 before it runs.
	 */
	public int screenHeight = 0;

	/**
	 * Created together with the instance and holding it only through a WeakReference, so a queued
	 * message does not keep a closed screen alive. If setHandler sets it to null, postMessage
	 * calls onMessageReceived directly instead of queuing.
	 */
	public Handler handler = new ActivityHandler(this);
	
	/**
	 * Start of the timed page visit. onCreate sets it, reportDuration clears it, and onResume sets
	 * it again only when it is null.
	 */
	public Date startTime = null;
	
	/**
	 * Becomes true on the first reportPageView, so later calls skip reportDuration.
	 */
	public boolean statsReported = false;
	
	/**
	 * 根据设计图的尺寸转换为当前设备上的宽度或长度
	 * @param dp 设计图上的尺寸
	 * @return 当前设备上的像素值
	 */
	public static int dipToPx(final int dp)
	{
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: dp 15 at
		// density 1.5 gives 22.5 + 0.5 = 23, and at density 2.0 gives 30.5, cast to 30. density is
		// static and 0 until some instance has run onCreate, so earlier calls return 0.
		return (int) (dp * density + 0.5f);
	}

	/**
	 * Activity堆栈
	 */
	public static Stack<BaseActivity> activityStack = null;
	
	/**
	 * 加载对话框
	 */
	public LoadingDialog loadingDialog = null;
	
	/**
	 * 获取布局资源ID
	 * @return 布局资源ID，为0时不设置布局
	 */
	protected int getLayoutId()
	{
		// The lookup falls through getLayoutResId to getContentLayoutId, which returns 0. A
		// subclass may override any one of the three, and the outermost override wins.
		return getLayoutResId();
	}

	/** 布局资源ID的另一名称，子类可覆盖其一 */
	protected int getLayoutResId()
	{
		return getContentLayoutId();
	}

	/** 内容区布局资源ID，BasePayPwdActivity把它填进自己的内容区 */
	protected int getContentLayoutId()
	{
		return 0;
	}
	
	/**
	 * 初始化布局控件
	 * @param savedInstanceState
	 */
	protected void initViews(Bundle savedInstanceState)
	{
	}
	
	/**
	 * 初始化数据
	 * @param savedInstanceState
	 */
	protected void initData(Bundle savedInstanceState)
	{
	}
	
	/**
	 * 初始化事件
	 * @param savedInstanceState
	 */
	protected void initEvents(Bundle savedInstanceState)
	{
	}

	/**
	 * 获得最顶层的Activity
	 */
	public static BaseActivity getTopActivity()
	{
		// Returns null both when the stack was never created and when it is empty. peek gives the
		// last pushed entry without removing it.
		return activityStack != null && !activityStack.empty() ? activityStack.peek() : null;
	}

	/**
	 * 关闭加载对话框
	 */
	public void dismissLoading()
	{
		// Only the most recent dialog is referenced, and the field keeps pointing at it after
		// dismissal.
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
		}
	}
	
	/**
	 * 设置点击加载对话框外部时是否关闭
	 * @param touchOutside
	 */
	public void setLoadingCanceledOnTouchOutside(boolean touchOutside)
	{
		// Has no effect until showLoadingDialog has created a dialog. The next showLoadingDialog
		// builds a fresh dialog, so its outside-touch and cancel settings must be set again after
		// it.
		if (loadingDialog != null)
		{
			loadingDialog.setCanceledOnTouchOutside(touchOutside);
		}
	}
	
	/**
	 * 设置加载对话框是否可以用返回键关闭
	 * @param cancelable
	 */
	public void setLoadingCancelable(boolean cancelable)
	{
		if (loadingDialog != null)
		{
			loadingDialog.setCancelable(cancelable);
		}
	}
	
	/**
	 * 显示默认的加载动画对话框
	 */
	public void showDefaultLoading()
	{
		showLoadingDialog(false);
	}
	
	/**
	 * 显示加载动画对话框
	 */
	public void showLoadingDialog(boolean cancelable)
	{
		// Each call dismisses the previous dialog and replaces the field, so dismissLoading and the
		// cancel setters act on the one dialog shown.
		dismissLoading();
		loadingDialog = new LoadingDialog(this);
		// Outside touches never cancel a dialog made here; setLoadingCanceledOnTouchOutside can
		// change that afterwards.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(cancelable);
		// show can throw when the window is no longer valid, such as while the activity is
		// finishing. The exception is only printed, and loadingDialog still refers to the unshown
		// dialog.
		try{
			loadingDialog.show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * The order below is the contract for subclasses, all on the main thread: layout and metrics,
	 * view lookup, listeners, pre-load hooks, data hooks, post-load hooks, and last the background
	 * task. Each hook is empty here, so a subclass overrides only the steps it needs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Timing starts before the layout is inflated, so the logged visit includes the whole
		// creation sequence.
		startTime = new Date();
		// getLayoutId is called twice, so an override should return the same id each time.
		if (getLayoutId() != 0)
		{
			setContentView(getLayoutId());
		}
		//获取屏幕信息
		DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    screenWidth = dm.widthPixels;
	    screenHeight = dm.heightPixels;
	    // density is static, so each creation overwrites the value that all instances and dipToPx
	    // share.
	    density = dm.density;
		// isStatusBarEnabled returns true here; a subclass returns false to leave the window's
		// status bar untouched.
		if (isStatusBarEnabled()) {
			initStatusBar();
		}
		// This must run after setContentView, because findViewById finds nothing until the content
		// view is set. A screen that turns the title bar off keeps titleBar null.
		if (isTitleBarEnabled()) {
			initTitleBar();
		}
		// 查找控件：findViews在前，BasePayPwdActivity在其中填入子类的内容布局
		findViews(savedInstanceState);
		bindViews(savedInstanceState);
		initOptionalViews();
		// initViews(Bundle), initView(Bundle) and initViews() run back to back, and each of them
		// sees titleBar already looked up.
		initViews(savedInstanceState);
		initView(savedInstanceState);
		initViews();
		initHeader();
		initFooter();
		// 在控件找到之后填充内容
		initContent(savedInstanceState);
		onSetupContent(savedInstanceState);
		onInitViewsDone();
		// 绑定事件：子类的事件钩子在数据之前，initData中可能已触发监听
		bindListeners(savedInstanceState);
		initListeners(savedInstanceState);
		setListeners(savedInstanceState);
		initListener(savedInstanceState);
		onBindListeners();
		// 加载数据之前
		onPreInit();
		onBeforeInit();
		beforeInit();
		onPrepare();
		onPreparePage();
		onPreLoad();
		onPreload();
		onBeforeLoad();
		onLoadStart();
		onPreLoadData();
		onPrepareData();
		// onRetry is part of the creation sequence, so an override runs on every onCreate and not
		// only on a retry.
		onRetry();
		initExtra();
		onExtraInit();
		// baseCall is true only around this call, so the base no-argument refreshData does nothing
		// and only a subclass override of refreshData() runs. Example: a subclass that overrides
		// only refreshData(Object...) is not called here, while one that overrides refreshData()
		// is.
		baseCall = true;
		refreshData();
		baseCall = false;
		// 数据
		initServices(savedInstanceState);
		onRestoreState(savedInstanceState);
		initOptionalData();
		initData(savedInstanceState);
	    initEvents(savedInstanceState);
		loadIntentData(savedInstanceState);
		onInitData(savedInstanceState);
		loadData(savedInstanceState);
		// Same guard for loadData(). loadData(Bundle) just above is a different overload and runs
		// unguarded.
		baseCall = true;
		loadData();
		baseCall = false;
		onLoadData();
		onInitDataDone();
		// 数据加载之后
		onPostInit();
		onAfterInit();
		afterInit();
		onPostLoad();
		onAfterLoad();
		onLoadEnd();
		onPostLoadData();
		onReady();
		onExtraSetup();
		initOthers();
		// These refresh and reload hooks run once at the end of creation, before the first
		// onResume.
		refresh();
		refreshUi();
		reloadData();
		clearBadge();
		reload();
		// updateViews() and onDataLoaded() share one guarded window, so only subclass overrides of
		// the no-argument versions run here.
		baseCall = true;
		updateViews();
		onDataLoaded();
		baseCall = false;
		// 执行异步初始化
		startSplashFlow();
	}

	/**
	 * 在后台线程执行onBackgroundTask，完成后在主线程调用onBackgroundTaskDone
	 */
	protected void startBackgroundTask(Object... params)
	{
	    InitTask task = new InitTask();
	    // executeOnExecutor exists only from API 11, so API 10 and below use execute. On newer
	    // versions the thread pool lets this task run alongside other AsyncTasks instead of
	    // queuing behind them on the default serial executor.
	    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)
	    {
		    task.execute();
	    }
	    else
	    {
		    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    }
	}

	/**
	 * onPauseHook runs before onPageHide, both after the framework's own onPause.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		onPauseHook();
		onPageHide();
	}
	
	/**
	 * resumeData runs first, then onResumeHook, onPageShow and onResumePage, all after the
	 * framework's onResume.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		resumeData();
		onResumeHook();
		onPageShow();
		onResumePage();
		// startTime is null only after reportDuration has run, for example through reportPageView.
		// In that case it is set to now and reportDuration logs it at once, which leaves startTime
		// null again.
		if (startTime == null)
		{
			startTime = new Date();
			reportDuration();
		}
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}

	/**
	 * 从堆栈中寻找与指定Activity同类的实例
	 * @param activity 用于比较类型的Activity
	 * @return 找到的实例，没有则为null
	 */
	public BaseActivity findRunningInstance(BaseActivity activity)
	{
		BaseActivity ret = null;
		// Returns null when the stack is missing, empty or has no match.
		if (BaseActivity.activityStack != null && !BaseActivity.activityStack.empty())
		{
			for (BaseActivity act : BaseActivity.activityStack)
			{
				// getClass equality matches only the exact class, not subclasses. The Stack
				// iterator runs from bottom to top, so with several instances the oldest one is
				// returned. activity must be non-null whenever the stack has entries.
				if (act.getClass() == activity.getClass())
				{
					ret = act;
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * Subclass release hooks run before the dialog is dismissed, and both happen before
	 * super.onDestroy tears down the activity's window.
	 */
	@Override
	protected void onDestroy()
	{
		beforeFinish();
		onRelease();
		releaseData();
		releaseResources();
		dismissLoading();
		System.gc();
		super.onDestroy();
	}

	/**
	 * 退出之前所有的Activity
	 */
	public static void finishAll()
	{
		// finish only asks each activity to close, and null entries are skipped. The loop itself
		// removes nothing; clear empties the stack afterwards but leaves it non-null.
		if (BaseActivity.activityStack != null && !BaseActivity.activityStack.empty())
		{
			for (Activity act : BaseActivity.activityStack)
			{
				if (act == null)
				{
					continue;
				}
				act.finish();
			}
			// 清空Activity堆栈
			BaseActivity.activityStack.clear();
		}
	}

	/**
	 * 获取Message
	 * @param what 消息标识，Activity或Fragment中的View与后台通讯时使用MSG_CALLBACK
	 * @param obj 参数
	 * @return 包含有消息id和消息处理结果的Message对象
	 */
	public Message obtainMessage(int what, Object obj)
	{
		// With a handler, the message targets that handler. Without one, it is a pooled Message
		// with no target, which postMessage then passes straight to onMessageReceived.
		Message msg = null;
		if (handler != null)
		{
			msg = handler.obtainMessage(what, obj);
		} 
		else
		{
			msg = Message.obtain();
			msg.what = what;
			msg.obj = obj;
		}
		return msg;
	}

	/**
	 * 将消息发送到主线程消息队列，或直接在当前线程中调用处理函数
	 * @param msg 消息
	 */
	public void postMessage(Message msg)
	{
		// With the default ActivityHandler, created on the main thread with the activity, the
		// message is queued and reaches onMessageReceived from the main thread later. With no
		// handler, it is handled at once on the calling thread, which may not be the UI thread.
		if (handler != null)
		{
			handler.sendMessage(msg);
		} 
		else
		{
			onMessageReceived(msg);
		}
	}

	/**
	 * 延迟将消息发送到主线程消息队列，没有Handler时直接在当前线程中调用处理函数
	 * @param msg 消息
	 * @param delayMillis 延迟的毫秒数
	 */
	public void postMessageDelayed(Message msg, long delayMillis)
	{
		// Without a handler the delay is ignored and the message is handled immediately on the
		// calling thread.
		if (handler != null)
		{
			handler.sendMessageDelayed(msg, delayMillis);
		}
		else
		{
			onMessageReceived(msg);
		}
	}

	/**
	 * Treats the window flags as a bitmask: on ORs FLAG_TRANSLUCENT_STATUS in, and off clears only
	 * that bit with AND NOT, leaving the other flags unchanged; setAttributes applies the change.
	 * The flag exists from API 19, so callers check the version as initStatusBar does.
	 */
	@TargetApi(19)
	public static void setTranslucentStatus(Activity activity, boolean on)
	{
		Window win = activity.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on)
		{
			winParams.flags |= bits;
		} 
		else
		{
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * Below KitKat the translucent flag is skipped, but the tint manager is still created and
	 * enabled with the title background color R.color.common_bg_title.
	 */
	public void initStatusBar()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			//透明状态栏
			setTranslucentStatus(this, true);
		}
		StatusBarTintManager systemBarTintManager = new StatusBarTintManager(this);
		// 激活状态栏设置
		systemBarTintManager.setTintEnabled(true);
		// 使用颜色资源
		systemBarTintManager.setTintResource(R.color.common_bg_title);
	}

	/**
	 * findViewById returns null when the layout has no R.id.layout_title, and then every title
	 * method does nothing.
	 */
	public void initTitleBar()
	{
		titleBar = findViewById(R.id.layout_title);
	}

	public View titleBar = null;
	
	public boolean isStatusBarEnabled()
	{
		return true;
	}

	/**
	 * 显示白底黑字的标题
	 * @param title 标题文字
	 */
	public void showPlainTitle(String title)
	{
		// Only the title text and the colors change; the style groups keep their current
		// visibility.
		if (titleBar != null)
		{
			// 显示自定义的标题
			TextView tv_title = (TextView) titleBar.findViewById(R.id.tv_title);
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(title != null ? title : "");
			tv_title.setTextColor(getResources().getColor(R.color.common_black));
			titleBar.setBackgroundColor(getResources().getColor(R.color.common_white));
		}
	}
	
	/**
	 * 显示VIP标题栏
	 * @param title 标题文字
	 * @param rightText 右侧按钮的文字，为null或空白时不修改按钮文字
	 */
	public void showVipTitle(String title, String rightText)
	{
		// Style 5 is made visible without hiding any other style, unlike showTitleStyle5Right. The
		// background color comes from the app module's R, not this module's.
		if (titleBar != null)
		{
			// 显示自定义的标题
			TextView tv_title = (TextView) titleBar.findViewById(R.id.tv_title);
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(title != null ? title : "");
			tv_title.setTextColor(getResources().getColor(R.color.common_white));
			titleBar.findViewById(R.id.layout_title_style_5).setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(rightText))
			{
				Button rightBtn = (Button) titleBar.findViewById(R.id.layout_title_style_5).findViewById(R.id.btn_title_right_5);
				rightBtn.setText(rightText);
			}
			titleBar.setBackgroundColor(getResources().getColor(com.alteren.app.R.color.common_black_vip));
		}
	}
	
	/**
	 * A null title becomes an empty one; the visibility of the style groups is left alone.
	 */
	protected void setTitleText(String title)
	{
		if (titleBar != null)
		{
			// 显示自定义的标题
			TextView tv_title = (TextView) titleBar.findViewById(R.id.tv_title);
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(title != null ? title : "");
		}
	}

	/**
	 * 显示标题栏，且只显示标题
	 */
	public void showTitleOnly()
	{
		// Hides styles 1 to 6; styles 7 and 8 keep their visibility.
		if (titleBar != null)
		{
			titleBar.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
			titleBar.findViewById(R.id.layout_title_style_1).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_2).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_3).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_4).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_5).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_6).setVisibility(View.GONE);
		}
	}

  /**
   * 显示“标题栏样式1”，并将返回按钮设为黑色图标
   */
	public void showTitleStyle1WithBack() {
		// The black back icon stays after this call, because a later showTitleStyle1 only changes
		// visibility and does not reset it.
		if (titleBar != null) {
			titleBar.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
			titleBar.findViewById(R.id.layout_title_style_1).setVisibility(
					View.VISIBLE);

			titleBar.findViewById(R.id.layout_title_style_2).setVisibility(
					View.GONE);
			titleBar.findViewById(R.id.layout_title_style_3).setVisibility(
					View.GONE);
			titleBar.findViewById(R.id.layout_title_style_4).setVisibility(
					View.GONE);
			titleBar.findViewById(R.id.layout_title_style_5)
					.setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_6).setVisibility(
					View.GONE);

			ImageButton ibtn = (ImageButton) titleBar.findViewById(
					R.id.layout_title_style_1).findViewById(
					R.id.ibtn_title_back_1);
			ibtn.setImageDrawable(this.getResources().getDrawable(
					com.alteren.app.R.drawable.btn_title_black_back));
		}
	}
	
	/**
	 * 显示标题和“标题栏样式1”
	 */
	public void showTitleStyle1()
	{
		// Hides styles 2 to 6 but not 7 or 8.
		if (titleBar != null)
		{
			titleBar.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
			titleBar.findViewById(R.id.layout_title_style_1).setVisibility(View.VISIBLE);
			titleBar.findViewById(R.id.layout_title_style_2).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_3).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_4).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_5).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_6).setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示“标题栏样式2”，即包含文字按钮的标题栏
	 * @param rightText 最右边按钮的文字描述，如果为null或空白，则不修改按钮文字
	 */
	public void showTitleStyle2(String rightText)
	{
		// This style hides the centred title. A null or empty rightText keeps whatever text the
		// button already has.
		if (titleBar != null)
		{
			titleBar.findViewById(R.id.tv_title).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_1).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_2).setVisibility(View.VISIBLE);
			titleBar.findViewById(R.id.layout_title_style_3).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_4).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_5).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_6).setVisibility(View.GONE);
			if (!TextUtils.isEmpty(rightText))
			{
				Button rightBtn = (Button) titleBar.findViewById(R.id.layout_title_style_2).findViewById(R.id.btn_title_right_2);
				rightBtn.setText(rightText);
			}
		}
	}

	/**
	 * 显示“标题栏样式4”，右侧为图片按钮
	 * @param drawableId 右侧按钮的图片资源，不大于0时隐藏右侧按钮
	 */
	public void showTitleStyle4Image(int drawableId)
	{
		// Resource ids from R are positive, so 0 or a negative value is the way to ask for no
		// right button.
		if (titleBar != null)
		{
			titleBar.findViewById(R.id.tv_title).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_1).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_2).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_3).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_4).setVisibility(View.VISIBLE);
			titleBar.findViewById(R.id.layout_title_style_5).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_6).setVisibility(View.GONE);
			// A positive id shows the button again with the new image, even after the else branch
			// has set it to GONE.
			if (drawableId > 0)
			{
				ImageButton rightBtn = (ImageButton) titleBar.findViewById(R.id.layout_title_style_4).findViewById(R.id.ibtn_title_right_4);
				rightBtn.setImageResource(drawableId);
				rightBtn.setVisibility(View.VISIBLE);
			}
			else
			{
				titleBar.findViewById(R.id.layout_title_style_4).findViewById(R.id.ibtn_title_right_4).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 显示“标题栏样式5”，标题栏右侧有按钮
	 * @param rightText 右侧按钮的文字，如果为null或空白，则不修改按钮文字
	 */
	public void showTitleStyle5Right(String rightText)
	{
		if (titleBar != null)
		{
			titleBar.findViewById(R.id.tv_title).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_1).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_2).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_3).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_4).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_5).setVisibility(View.VISIBLE);
			titleBar.findViewById(R.id.layout_title_style_6).setVisibility(View.GONE);
			if (!TextUtils.isEmpty(rightText))
			{
				Button rightBtn = (Button) titleBar.findViewById(R.id.layout_title_style_5).findViewById(R.id.btn_title_right_5);
				rightBtn.setText(rightText);
			}
		}
	}
	
	/**
	 * 显示“标题栏样式6”，标题栏右侧有按钮
	 * @param rightText 右侧按钮的文字，如果为null或空白，则不修改按钮文字
	 */
	public void showTitleStyle6(String rightText)
	{
		if (titleBar != null)
		{
			titleBar.findViewById(R.id.tv_title).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_1).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_2).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_3).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_4).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_5).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_6).setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(rightText))
			{
				Button rightBtn = (Button) titleBar.findViewById(R.id.layout_title_style_6).findViewById(R.id.ibtn_title_right_6);
				rightBtn.setText(rightText);
			}
		}
	}
	
	/**
	 * 显示标题和“标题栏样式7”
	 */
	public void showTitleStyle7()
	{
		// Style 7 is added on top of the title, and style 8 keeps its visibility.
		if (titleBar != null)
		{
			titleBar.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
			titleBar.findViewById(R.id.layout_title_style_1).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_2).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_3).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_4).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_5).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_6).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_7).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 标题栏样式8
	 * @param rightText 右侧按钮的文字，如果为null或空白，则不修改按钮文字
	 */
	public void showTitleStyle8(String rightText)
	{
		// Hides styles 1 to 7; it is the only method here that hides style 7.
		if (titleBar != null)
		{
			titleBar.findViewById(R.id.tv_title).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_1).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_2).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_3).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_4).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_5).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_6).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_7).setVisibility(View.GONE);
			titleBar.findViewById(R.id.layout_title_style_8).setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(rightText))
			{
				Button rightBtn = (Button) titleBar.findViewById(R.id.layout_title_style_8).findViewById(R.id.btn_title_right_8);
				rightBtn.setText(rightText);
			}
		}
	}
	
	/**
	 * 对消息进行处理。
	 * @param msg 消息内容
	 */
	public void onMessageReceived(Message msg)
	{
		// 交给子类的消息处理方法
		handleMessage(msg);
		// All five hooks run for every message in this order, so a subclass that overrides two of
		// them handles each message twice unless it filters by msg.what.
		handleUiMessage(msg);
		dispatchMessage(msg);
		onHandleMessage(msg);
		handleMessageResult(msg);
	}
	/**
	 * 对回调进行处理，子类可以重写此方法
	 * @param callbackId 回调标识
	 * @param json_callback_args 回调参数
	 */
	public void onCallbackReceived(int callbackId, String json_callback_args)
	{
		//do nothing
	}

	/**
	 * 在onCreate方法执行完毕后立即开启一个异步任务，执行数据初始化
	 */
	public class InitTask extends AsyncTask<String, Integer, String>
	{
		/**
		 * Runs on a pool thread, so onBackgroundTask and initSdks must not touch views. The result
		 * is always null.
		 */
		@Override
		protected String doInBackground(String... jsons)
		{
			onBackgroundTask();
			return null;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		/**
		 * Runs on the main thread after doInBackground returns. Because InitTask is an inner
		 * class, the task holds the activity until then.
		 */
		@Override
		protected void onPostExecute(String result)
		{
			onBackgroundTaskDone();
		}
	}
	
	/**
	 * Static, so it holds no implicit reference to the activity. The WeakReference lets the
	 * activity be collected while messages are still queued.
	 */
	public static class ActivityHandler extends Handler
	{
		public WeakReference<BaseActivity> activityRef = null;
		public ActivityHandler(BaseActivity activity)
		{
			activityRef = new WeakReference<BaseActivity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
			case MSG_CALLBACK:
				// 参数为 {回调标识, 回调参数}
				BaseActivity activity = activityRef.get();
				// Example: obj = new Object[]{7, "args"} calls onCallbackReceived(7, "args"). A
				// payload with fewer than two entries or wrong types, or an activity that has been
				// collected, is dropped without notice.
				if (msg.obj != null && msg.obj instanceof Object[] && ((Object[]) msg.obj).length >= 2 
						&& ((Object[]) msg.obj)[0] instanceof Integer && ((Object[]) msg.obj)[1] instanceof String
						&& activity != null)
				{
					activity.onCallbackReceived((Integer) ((Object[]) msg.obj)[0], (String) ((Object[]) msg.obj)[1]);
				}
				break;
			// These ids get no case of their own, but like every other id they still reach
			// onMessageReceived below.
			case MSG_NOOP_FIRST:
			case MSG_NOOP_SECOND:
				break;
			default:
				super.handleMessage(msg);
				break;
			}
			// Runs for every id, including MSG_CALLBACK, so a callback message reaches both
			// onCallbackReceived and the five message hooks.
			if (activityRef.get() != null)
			{
				activityRef.get().onMessageReceived(msg);
			}
		}
	}

	/**
	 * 在异步初始化处理完成后调用。一般在耗时操作完成后，用来将耗时操作的结果设置给控件。
	 */
	public void onBackgroundTaskDone()
	{
		// do nothing
	}

	/**
	 * 在后台运行耗时操作，在onCreate方法执行完毕后调用，执行完后会调用onBackgroundTaskDone()方法进行善后工作
	 */
	public void onBackgroundTask()
	{
		// 闪屏页在后台线程初始化各SDK
		initSdks();
	}
	
	/**
	 * 获取Handler对象
	 */
	public Handler getHandler()
	{
		return handler;
	}
	
	/**
	 * 设置Handler对象
	 * @param handler
	 */
	public void setHandler(Handler handler)
	{
		// A replacement that is not an ActivityHandler reaches onMessageReceived only if it calls
		// it itself, because Handler's own handleMessage does nothing.
		this.handler = handler;
	}

	/**
	 * 单击控件事件响应回调函数，子类可覆盖此方法处理点击
	 * 
	 * @param v
	 * 		被单击的布局控件
	 */
	public void onClick(View v)
	{
		// The two instrumentation calls are all the base does; an override that does not call
		// super skips them.
		NBSActionInstrumentation.onClickEventEnter(v, this);
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * 首次调用时上报页面停留时长
	 */
	public void reportPageView(Object... objs)
	{
		// Only the first call logs. statsReported is set even when reportDuration is skipped, so
		// it stays true for the life of the instance.
		if (!statsReported)
		{
			reportDuration();
		}
		statsReported = true;
	}
	
	private void reportDuration()
	{
		// Logs the class name with startTime and now as the visit window, then clears startTime.
		// If startTime is already null, that null is passed to LogManager unchanged.
		LogManager.logPage(this.getClass().getName(), this.startTime, new Date());
		this.startTime = null;
	}

	// ************************ 子类可覆盖的初始化步骤，按onCreate中的顺序调用 ************************

	/** 初始化各步骤的钩子，默认什么也不做。onCreate依次调用：查找控件、绑定事件、加载前、数据、加载后 */
	protected void findViews(Bundle savedInstanceState) {}
	protected void bindViews(Bundle savedInstanceState) {}
	protected void initView(Bundle savedInstanceState) {}
	protected void initContent(Bundle savedInstanceState) {}
	protected void onSetupContent(Bundle savedInstanceState) {}
	protected void bindListeners(Bundle savedInstanceState) {}
	protected void initListeners(Bundle savedInstanceState) {}
	protected void setListeners(Bundle savedInstanceState) {}
	protected void initListener(Bundle savedInstanceState) {}
	protected void initServices(Bundle savedInstanceState) {}
	protected void onRestoreState(Bundle savedInstanceState) {}
	protected void loadIntentData(Bundle savedInstanceState) {}
	protected void onInitData(Bundle savedInstanceState) {}
	protected void loadData(Bundle savedInstanceState) {}
	protected void initOptionalViews() {}
	protected void initViews() {}
	protected void initHeader() {}
	protected void initFooter() {}
	protected void onInitViewsDone() {}
	protected void onBindListeners() {}
	protected void onPreInit() {}
	protected void onBeforeInit() {}
	protected void beforeInit() {}
	protected void onPrepare() {}
	protected void onPreparePage() {}
	protected void onPreLoad() {}
	protected void onPreload() {}
	protected void onBeforeLoad() {}
	protected void onLoadStart() {}
	protected void onPreLoadData() {}
	protected void onPrepareData() {}
	protected void onRetry() {}
	protected void initExtra() {}
	protected void initOptionalData() {}
	protected void onLoadData() {}
	protected void onInitDataDone() {}
	protected void onPostInit() {}
	protected void onAfterInit() {}
	protected void afterInit() {}
	protected void onPostLoad() {}
	protected void onAfterLoad() {}
	protected void onLoadEnd() {}
	protected void onPostLoadData() {}
	protected void onReady() {}
	protected void onExtraInit() {}
	protected void onExtraSetup() {}
	protected void initOthers() {}
	protected void refresh() {}
	protected void refreshUi() {}
	protected void reloadData() {}
	protected void clearBadge() {}
	protected void reload() {}
	/**
	 * Called from onBackgroundTask on a pool thread, not on the main thread like the other hooks
	 * here.
	 */
	protected void initSdks() {}
	/**
	 * resumeData, onResumeHook, onPageShow and onResumePage are called in this order from
	 * onResume. The pause hooks below run from onPause, and the finish and release hooks from
	 * onDestroy.
	 */
	protected void resumeData() {}
	protected void onResumeHook() {}
	protected void onPageShow() {}
	protected void onResumePage() {}
	protected void onPauseHook() {}
	protected void onPageHide() {}
	protected void beforeFinish() {}
	protected void onRelease() {}
	protected void releaseData() {}
	protected void releaseResources() {}
	/** 没有覆盖时由onCreate最后调用，启动后台初始化任务 */
	protected void startSplashFlow()
	{
		// An override that does not call super skips the background task, so neither
		// onBackgroundTask nor onBackgroundTaskDone runs.
		startBackgroundTask();
	}

	/**
	 * onCreate自己调用下面这些无参钩子时为true。此时只运行覆盖了无参版本的子类；
	 * 子类自己调用无参版本时交给它覆盖的可变参数版本，这样不会重复加载
	 */
	private boolean baseCall = false;

	protected void loadData()
	{
		// new Object[0] is passed as the varargs array itself, so the callee sees params.length ==
		// 0. During onCreate baseCall is true, and this does nothing.
		if (!baseCall) loadData(new Object[0]);
	}

	protected void refreshData()
	{
		if (!baseCall) refreshData(new Object[0]);
	}

	protected void updateViews()
	{
		if (!baseCall) updateViews(new Object[0]);
	}

	protected void onDataLoaded()
	{
		if (!baseCall) onDataLoaded(new Object[0]);
	}

	/** 加载或刷新数据，子类自己调用 */
	protected void loadData(Object... params) {}
	/** 处理消息的钩子，由Handler经onMessageReceived在主线程调用 */
	protected void handleMessage(Message msg) {}
	protected void handleUiMessage(Message msg) {}
	protected void dispatchMessage(Message msg) {}
	protected void onHandleMessage(Message msg) {}
	protected void handleMessageResult(Message msg) {}
	/** 用结果刷新界面的钩子，子类自己调用，参数一般为{消息标识, 数据} */
	protected void updateView(Object... params) {}
	/**
	 * A subclass's own updateViews() call reaches this varargs overload, so overriding it handles
	 * those calls but not the one made by onCreate.
	 */
	protected void updateViews(Object... params) {}
	protected void updateUi(Object... params) {}
	protected void refreshView(Object... params) {}
	protected void refreshViews(Object... params) {}
	protected void refreshData(Object... params) {}
	protected void refreshContent(Object... params) {}
	protected void handleResult(Object... params) {}
	protected void handleData(Object... params) {}
	protected void handleArgs(Object... params) {}
	protected void handleStateChange(Object... params) {}
	protected void onDataResult(Object... params) {}
	protected void onDataChanged(Object... params) {}
	protected void onDataReceived(Object... params) {}
	protected void onResultData(Object... params) {}
	protected void onResultReceived(Object... params) {}
	protected void onUpdateData(Object... params) {}
	protected void showDetail(Object... params) {}
	protected void showConfirmInfo(Object... params) {}
	protected void bindProductData(Object... params) {}
	protected void dispatchUpdate(Object... params) {}
	protected void updateSummary(Object... params) {}
	protected void setupAndLoad(Object... params) {}
	protected void initPage(Object... params) {}
	protected void onDataLoaded(Object... params) {}
	/** 页面显示前的进度钩子：本基类不加载数据，没有要等的进度（注册页调用它，不能留下关不掉的加载框） */
	protected void showProgress(Object... params) {}

	// ************************ 子类使用的标题栏、加载框和消息方法 ************************

	/** 返回false时不查找标题栏，标题方法都不起作用 */
	protected boolean isTitleBarEnabled() { return isToolbarEnabled(); }

	/**
	 * isTitleBarEnabled defers to this, so returning false from either one leaves titleBar null
	 * after onCreate.
	 */
	protected boolean isToolbarEnabled() { return true; }

	/** 是否允许滑动返回，本基类没有滑动返回手势，只保留子类的设置 */
	protected boolean isSwipeBackEnabled() { return true; }

	public View getTitleBar() { return titleBar; }

	/** 显示标题和返回按钮（标题栏样式1） */
	protected void showTitleBar() { showTitleStyle1(); }
	protected void showTitleBack() { showTitleStyle1(); }
	protected void showTitleBackButton() { showTitleStyle1(); }
	protected void showBackTitleBar() { showTitleStyle1(); }
	protected void showBackButton() { showTitleStyle1(); }
	protected void showDefaultTitleBar() { showTitleStyle1(); }
	protected void showTitleBarLayout() { showTitleStyle1(); }
	protected void useSimpleTitleBar() { showTitleStyle1(); }
	protected void initDefaultTitleBar() { showTitleStyle1(); }
	protected void initP2pTitleBar() { showTitleStyle1(); }
	protected void initSecondaryTitleBar() { showTitleStyle1(); }
	protected void setTitleBar() { showTitleStyle1(); }
	protected void setupTitle() { showTitleStyle1(); }

	/** 重新查找标题栏并显示返回按钮 */
	protected void initToolbar()
	{
		// Repeats the lookup, so it also works when isTitleBarEnabled returned false during
		// onCreate. titleBar stays null if the id is still missing.
		initTitleBar();
		showTitleStyle1();
	}

	/** 设置标题文字 */
	public void setTitle(String title) { setTitleText(title); }
	protected void setToolbarTitle(String title) { setTitleText(title); }
	protected void setPageTitle(String title) { setTitleText(title); }
	protected void setCommonTitle(String title) { setTitleText(title); }
	protected void setTitleBarText(String title) { setTitleText(title); }
	/**
	 * setSubtitle writes the same tv_title as the other setters.
	 */
	protected void setSubtitle(String title) { setTitleText(title); }

	/** 标题栏右侧显示文字按钮，按钮点击交给onClick：结果页的“完成”“关闭”在没有返回键的样式5，其余在样式2 */
	protected void setTitleRightText(String rightText)
	{
		// Example: "完成" shows style 5 with that text, while "Save" shows style 2. A null goes to
		// style 2 as well, because equals on the literal returns false for null.
		if ("完成".equals(rightText) || "关闭".equals(rightText)) showTitleStyle5Right(rightText); else showTitleStyle2(rightText);
	}
	/**
	 * These two always use style 2, even for the texts that setTitleRightText sends to style 5.
	 */
	protected void setRightButtonText(String rightText) { showTitleStyle2(rightText); }
	protected void setRightTitle(String rightText) { showTitleStyle2(rightText); }

	protected void hideTitleRightButton()
	{
		if (titleBar != null)
		{
			// Hides the whole style-2 group, not only its button.
			titleBar.findViewById(R.id.layout_title_style_2).setVisibility(View.GONE);
		}
	}

	protected void setTitleBarBackground(int resId)
	{
		if (titleBar != null)
		{
			// setBackgroundResource replaces any color set by showPlainTitle or showVipTitle, and
			// those methods replace it in turn.
			titleBar.setBackgroundResource(resId);
		}
	}

	/** 控件大小改变后重新布局 */
	protected void refreshLayout()
	{
		getWindow().getDecorView().requestLayout();
	}

	protected void showErrorMessage(String msg) { ToastUtil.showToast(this, msg); }

	/** 显示不可取消的加载对话框 */
	protected void showLoadingDialog() { showLoadingDialog(false); }
	protected void showLoading() { showLoadingDialog(false); }
	protected void showLoading(boolean cancelable) { showLoadingDialog(cancelable); }
	protected void showLoadingView() { showLoadingDialog(false); }
	protected void showProgressDialog() { showLoadingDialog(false); }
	protected void showProgressDialog(boolean cancelable) { showLoadingDialog(cancelable); }
	protected void showWaitingDialog(boolean cancelable) { showLoadingDialog(cancelable); }

	/** 关闭加载对话框 */
	protected void hideLoading() { dismissLoading(); }
	protected void hideLoadingDialog() { dismissLoading(); }
	protected void dismissLoadingDialog() { dismissLoading(); }
	protected void dismissProgressDialog() { dismissLoading(); }
	protected void dismissWaitingDialog() { dismissLoading(); }
	protected void hideProgressDialog() { dismissLoading(); }
	protected void hideProgress() { dismissLoading(); }

	/** 请求数据，子类覆盖 */
	protected void requestData() {}

	public static int dpToPx(int dp) { return dipToPx(dp); }
	public static int dip2px(int dp) { return dipToPx(dp); }

	public Handler getUiHandler() { return handler; }

	/**
	 * createMessage, obtainUiMessage, buildMessage and obtainHandlerMessage are the same
	 * obtainMessage call under other names.
	 */
	public Message createMessage(int what, Object obj) { return obtainMessage(what, obj); }

	public Message obtainUiMessage(int what, Object obj) { return obtainMessage(what, obj); }

	public Message buildMessage(int what, Object obj) { return obtainMessage(what, obj); }

	public Message obtainHandlerMessage(int what, Object obj) { return obtainMessage(what, obj); }

	public void sendHandlerMessage(Message msg) { postMessage(msg); }

	public void sendUiMessage(Message msg) { postMessage(msg); }

	/** 发送到主线程，由handleMessage处理 */
	public void sendMessage(Message msg) { postMessage(msg); }

	/** 发送消息，返回所带的数据（TotalAssetsActivity用它同时画图） */
	public <T> T sendMessage(int what, T obj) { postMessage(obtainMessage(what, obj)); return obj; }

	public void sendMessageDelayed(Message msg, long delayMillis) { postMessageDelayed(msg, delayMillis); }

	public void sendUiMessageDelayed(Message msg, long delayMillis) { postMessageDelayed(msg, delayMillis); }
}
