/*
 * Lets the user draw a gesture pattern twice to set or reset a gesture password. The first valid
 * pattern (length at least 4) is kept in firstPattern and shown on the lock indicator, and the
 * second must equal it. The pattern's uppercase MD5 hex is then sent to the reset call when the
 * intent's INTENT_CODE is "1", and to the open call otherwise. Both server calls post message 1
 * carrying an ErrorInfo, and handleMessage closes the loading dialog and toasts its text.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.loan.api.LoanServiceLocator;
import com.alteren.app.logic.loan.api.impl.LoanCallback;
import com.alteren.app.logic.common.enums.GestureResetType;
import com.alteren.app.logic.common.enums.GestureSetType;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.ui.util.VibrateHelper;
import com.alteren.app.ui.widgets.GestureCallbacks;
import com.alteren.app.ui.widgets.GestureLockView;
import com.alteren.app.ui.widgets.LockIndicator;
import com.nortazo.app.utils.LogUtil;
import com.nortazo.app.utils.MD5;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 手势密码设置或重置
 * 
 *
 */
@NBSInstrumented
public class GestureEditActivity extends BaseActivity implements TraceFieldInterface {

	/** 不许要然后保存手势密码 */
	public static final int SOURCE_SET_GESTURE	= 2;
	/**
	 * Any source other than SOURCE_SET_GESTURE, including the 0 used when the extra is absent,
	 * gets the plain prompt and no "set later" link.
	 */
	private static final int SOURCE_DEFAULT		= 1;
	/**
	 * Intent extra keys; EXTRA_PWD_CODE and EXTRA_PWD_TYPE are read only on the reset path.
	 */
	public static final String EXTRA_SOURCE		= "source";
	/** 要返回的code码 */
	public static final String EXTRA_PWD_CODE = "EXTRA_PWD_CODE";
	/** 密码类型 */
	public static final String EXTRA_PWD_TYPE = "EXTRA_PWD_TYPE";
	/** 重设按钮 */
	private TextView						resetText			= null;
	/** 密码锁各个点的显示 */
	private LockIndicator					lockIndicator		= null;
	/** 提示文字 */
	private TextView						tipText				= null;
	/** 手势密码View */
	private FrameLayout						gestureContainer	= null;
	/** 稍后设置 */
	private TextView						setLaterText		= null;
	/** 手势View */
	private GestureLockView					gestureView			= null;
	/** 关闭按钮 */
	private ImageView						closeImage			= null;
	/** 初始化标志 */
	private boolean 						isFirstInput		= true;
	/** 第一次密码毛坯 */
	private String							firstPattern		= null;
	/** 从那里来的标志 */
	private int 							source				= 0;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_gesture_edit;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		resetText = (TextView) findViewById(R.id.text_reset);
		lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
		tipText = (TextView) findViewById(R.id.text_tip);
		gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		setLaterText = (TextView) findViewById(R.id.tv_set_later);
		closeImage = (ImageView) findViewById(R.id.iv_close);
	}

	@Override
	protected void initListener(Bundle savedInstanceState) {
		resetText.setOnClickListener(clickListener);
		setLaterText.setOnClickListener(clickListener);
		closeImage.setOnClickListener(clickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		// INTENT_CODE "1" picks the reset title here, and later picks the reset server call over
		// the open call.
		if ("1".equals(getIntent().getStringExtra("INTENT_CODE"))) {
			setTitleText(getString(R.string.reset_gesture_pwd));
		} else {
			setTitleText(getString(R.string.gesture_pwd));
		}
		source = getIntent().getIntExtra(EXTRA_SOURCE, 0);
		updateUi();
	}
	
	@Override
	protected void updateUi(Object...params) {
		LogUtil.d(toString(), "=====intent code = " + source);
		// Only SOURCE_SET_GESTURE gets its own first prompt and a clickable "set later" link that
		// closes the screen.
		if (SOURCE_SET_GESTURE == source) {
			tipText.setText(R.string.set_gesture_pattern_first);
			setLaterText.setVisibility(View.VISIBLE);
			setLaterText.setClickable(true);
		}
		resetText.setVisibility(View.GONE);
		// Each updateUi call builds a new gesture view and attaches it to the container, then
		// clears the indicator.
		initGestureView();
		gestureView.setParentView(gestureContainer);
		setGesturePath("");
		super.updateUi(params);
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			finish();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// The back key closes the screen and is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 点击监听器
	 */
	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
		
		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			case R.id.iv_close:
				finish();
				break;
			case R.id.tv_set_later:
				finish();
				break;
			case R.id.text_reset:
				// Starting over marks the next pattern as the first entry and clears the
				// indicator; firstPattern is replaced when that pattern is drawn.
				isFirstInput = true;
				setGesturePath("");
				if (SOURCE_SET_GESTURE == source) {
					tipText.setText(R.string.set_gesture_pattern_first);					
				} else {
					tipText.setText(getString(R.string.set_gesture_pattern));
				}
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {

		// Message 1 is posted for both success and failure; resetting isFirstInput means the next
		// drawn pattern starts a new first entry.
		case 1:
			// 请求结束，关闭加载框并提示
			ErrorInfo errorInfo = (ErrorInfo)msg.obj;
			dismissLoadingDialog();
			ToastUtil.showToast(errorInfo.getErrorMsg());
			
			isFirstInput = true;
			break;
		default:
			break;
		}
	}
	
	/**
	 * 初始化手势View
	 */
	private void initGestureView() {
		gestureView = new GestureLockView(this, 
				false, 
				"",
				new GestureCallbacks.GestureCallback() {
					
					@Override
					public void onPatternStart() {
					}
					
					@Override
					public void onPatternEnd() {
					}
					
					@Override
					public void onPatternComplete(String pattern) {
						// A pattern shorter than 4 shows a red warning and vibrates without
						// changing isFirstInput, so the same step is asked for again.
						if (isValidPattern(pattern)) {
							if (isFirstInput) {
								setLaterText.setVisibility(View.GONE);
								firstPattern = pattern;
								setGesturePath(pattern);
								// The lock view is given an animation duration of 0 after a first
								// entry or a rejected pattern, and 1300 after a mismatch.
								gestureView.setAnimationDuration(0L);
								tipText.setText(getString(R.string.set_gesture_code_again));
								resetText.setVisibility(View.VISIBLE);
								resetText.setClickable(true);
							} else {
								// The two entries must be the same string; on a match the loading
								// dialog appears until the server answers.
								if (pattern.equals(firstPattern)) {
									showLoadingDialog(false);
									// Only the hash of the pattern is sent, as uppercase hex.
									String pwd = MD5.hexdigest(firstPattern).toUpperCase();
									String pwdCode = getIntent().getStringExtra(EXTRA_PWD_CODE);
									String pwdType = getIntent().getStringExtra(EXTRA_PWD_TYPE);
									// 重设手势密码
									if ("1".equals(getIntent().getStringExtra("INTENT_CODE"))) {
										updateGesturePwd(pwdCode, pwd, pwdType);
									} else {
										openGesturePwd(pwd);
									}
								} else {
									tipText.setText(Html.fromHtml("<font color='#df606e'>"
											+ getString(R.string.different_gestuer_code_warn) + "</font>"));
									Animation shakeAnimation = AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake);
									tipText.startAnimation(shakeAnimation);
									gestureView.setAnimationDuration(1300L);
									VibrateHelper.vibrate(GestureEditActivity.this, 500L);
								}
							}
							// After any valid pattern isFirstInput stays false, so after a
							// mismatch firstPattern is kept and each later pattern is compared
							// with it until the reset link is tapped.
							isFirstInput = false;
						} else {
							tipText.setText(Html.fromHtml("<font color='#df606e'>"
									+ getString(R.string.lack_of_point_warn) + "</font>"));
							gestureView.setAnimationDuration(0L);
							VibrateHelper.vibrate(GestureEditActivity.this, 500L);
						}
					}
				});
	}
	
	/**
	 * 设置手势路径
	 * 
	 * @param path 手势密码
	 */
	private void setGesturePath(String path) {
		// An empty path clears the indicator.
		lockIndicator.setPath(path);
	}
	
	/**
	 * 手势是否有效(至少4个点)
	 * 
	 * @param pattern 手势密码
	 * @return 是否有效
	 */
	private boolean isValidPattern(String pattern) {
		// For example, "1234" passes and "123" or an empty string fails.
		return !TextUtils.isEmpty(pattern) && pattern.length() >= 4;
	}
	
	/**
	 * 重设手势密码
	 */
	private void updateGesturePwd(String pwdCode,String pwd,String pwdType){
		GestureResetType type = GestureResetType.gesturePwd;
		// pwdType is compared as text with the loginPwd value; any other value keeps the
		// gesturePwd reset type.
		if(pwdType.equals(String.valueOf(GestureResetType.loginPwd.getValue()))){
			type = GestureResetType.loginPwd;
		}
		LoanServiceLocator.getService().resetGesturePassword(this, pwdCode, pwd, type, new LoanCallback() {
			
			@Override
			public void onFailure(ErrorInfo error) {
				gestureView.setAnimationDuration(0L);
				// On failure the screen stays open, and handleMessage resets the input so the
				// pattern is drawn again from the start.
				sendMessage(obtainMessage(1, error));
			}
			
			@Override
			public void onSuccess(String msg) {
				super.onSuccess(msg);
				// The server's success text is wrapped in an ErrorInfo with the unknown code, so
				// handleMessage shows it the same way as an error.
				ErrorInfo error = new ErrorInfo(ErrorCode.unknown.getErrorCode(), msg);
				sendMessage(obtainMessage(1, error));
				
				// Marks the current login name as needing the gesture password before this screen
				// closes.
				AppPrefs.setNeedGesturePwd(AppPrefs.getLoginName(), true);
				gestureView.setAnimationDuration(0L);
				ToastUtil.showToast(getString(R.string.set_gesture_pwd_success));
				finish();
			}
		});
	}
	
	/**
	 * 开启手势密码
	 */
	private void openGesturePwd(String pwd) {
		LoanServiceLocator.getService().setGesturePassword(this, pwd,GestureSetType.open, new LoanCallback() {

			@Override
			public void onFailure(ErrorInfo error) {
				gestureView.setAnimationDuration(0L);
				sendMessage(obtainMessage(1, error));
				// When opening fails, the error is posted and the screen closes without setting a
				// result.
				finish();
			}

			@Override
			public void onSuccess(String msg) {
				super.onSuccess(msg);
				ErrorInfo error = new ErrorInfo(ErrorCode.unknown.getErrorCode(), msg);
				sendMessage(obtainMessage(1, error));
				
				AppPrefs.setNeedGesturePwd(AppPrefs.getLoginName(), true);
				gestureView.setAnimationDuration(0L);
				ToastUtil.showToast(getString(R.string.set_gesture_pwd_success));
				// RESULT_OK is set only on this open path; the reset path closes without a result.
				setResult(RESULT_OK);
				finish();
			}
		
		});
	}

	/**
	 * These lifecycle overrides report create, post-create, post-resume, start and stop to the
	 * tracing engine under the class name, around the usual super calls.
	 */
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		NBSTraceEngine.startTracing(this.getClass().getName());

	}

	@Override
	public void onPostCreate(Bundle paramsBundle) {
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
		super.onPostCreate(paramsBundle);
	}
	
	@Override
	public void onPostResume(){
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
		super.onPostResume();
	}
	
	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
	}
	
	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}

}
