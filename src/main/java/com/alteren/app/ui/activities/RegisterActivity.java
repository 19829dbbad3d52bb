/*
 * First step of registration. The user enters a mobile number and, optionally, a recommender phone
 * number. Both are checked locally, then AccountManager is asked whether the number is already
 * registered before RegSecondActivity opens. Text watchers and the recommend check box keep the
 * submit button's enabled state in step with the input, and the check box animates the recommender
 * row open or shut. Callback failures are posted as messages that handleMessage turns into inline
 * errors or toasts. When RegSecondActivity returns result 1 for request 1, this screen passes
 * result 1 to its caller and closes.
 */
package com.alteren.app.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alteren.app.R;
import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.common.enums.InputType;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.util.ViewUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InputErrorLayout;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 用户注册页
 * 
 */
@NBSInstrumented
public class RegisterActivity extends BaseActivity implements TraceFieldInterface {

	private AlterenEditText mobileEditText;
	private Button submitButton;

	private CheckBox recommendCheckBox;
	private AlterenEditText recommendTelEditText;
	private ImageView recommendLine;
	private LinearLayout recommendLayout;

	private InputErrorLayout phoneErrorLayout;
	private InputErrorLayout recommendErrorLayout;

	/**
	 * Message codes for handleMessage. The first carries an error string for the phone field, the
	 * second an ErrorInfo routed by its code, and the third an ErrorInfo shown only as a toast.
	 */
	private static final int MSG_PHONE_ERROR = 1;
	private static final int MSG_CHECK_ERROR = 2;
	private static final int MSG_TOAST_ERROR = 3;

	/** 推荐人区域高度(px) */
	private int recommendHeightPx = 0;

	/** 获取布局资源 */
	@Override
	protected int getLayoutId() {
		return R.layout.activity_register;
	}

	/** 初始化视图 */
	@Override
	protected void initViews(Bundle savedInstanceState) {
		mobileEditText = (AlterenEditText) findViewById(R.id.et_reg_mobile);
		mobileEditText.setAlterenEditTextType(InputType.tel);

		submitButton = (Button) findViewById(R.id.btn_submit);

		recommendCheckBox = (CheckBox) findViewById(R.id.cb_reg_recommend);
		recommendLine = (ImageView) findViewById(R.id.iv_reg_recommend_line);
		recommendLayout = (LinearLayout) findViewById(R.id.ll_recommend);
		recommendTelEditText = (AlterenEditText) findViewById(R.id.et_reg_recommend_tel);
		phoneErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_phone_number);
		recommendErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_recommend_phone_number);
	}

	/** 绑定事件监听 */
	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		submitButton.setOnClickListener(submitClickListener);
		mobileEditText.addTextWatcher(mobileTextWatcher);
		recommendTelEditText.addTextWatcher(recommendTextWatcher);
		recommendCheckBox.setOnCheckedChangeListener(recommendCheckedListener);
	}

	/** 初始化数据 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.begin_reg));
		showProgress();
		// Converts 50 dp to pixels and rounds to the nearest pixel. For example, density 3.0 gives
		// 150.5, which the int cast truncates to 150. expandView animates the recommender row up
		// to this height.
		recommendHeightPx = (int) (getResources().getDisplayMetrics().density * 50 + 0.5);

	}

	/** 加载结束，准备就绪，设置值，显示 */
	@Override
	protected void onPrepare() {

	}

	/** 释放资源 */
	@Override
	protected void onRelease() {

	}

	@Override
	protected void showProgress(Object... datas) {
		super.showProgress(datas);
	}

	/**
	 * Request code 1 is RegSecondActivity started from submitRegistration. Its result 1 is passed
	 * up as this activity's result before closing, so the caller sees the same outcome. Other
	 * codes and results are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			case 1:
				setResult(1);
				finish();
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_PHONE_ERROR:
			// Here obj is the account string handed to onUserCertChecked, shown as the phone
			// field's error text.
			phoneErrorLayout.showError((String) msg.obj);
			break;
		case MSG_CHECK_ERROR:
			ErrorInfo info = (ErrorInfo) msg.obj;
			int errorCode = info.getErrorCode();
			// Routes by error code. The phone registration code goes under the mobile field and
			// the recommend code goes under the recommender field. Anything else falls back to a
			// toast.
			if (errorCode == ErrorCode.regPhone.getErrorCode()) {
				phoneErrorLayout.showError(info.getErrorMsg());
			} else if (errorCode == ErrorCode.regRecomCode.getErrorCode()) {
				recommendErrorLayout.showError(info.getErrorMsg());
			} else {
				ToastUtil.showToast(this, ((ErrorInfo) msg.obj).getErrorMsg());
			}
			break;
		case MSG_TOAST_ERROR:
			ToastUtil.showToast(this, ((ErrorInfo) msg.obj).getErrorMsg());
			break;
		default:
			break;
		}
	}

	/**
	 * 提交注册验证
	 */
	private void submitRegistration() {
		// The mobile number must pass isMobileNumber first. A failure shows the inline error and
		// returns, so no request is made.
		final String mobile = mobileEditText.getText();
		if (!TextFormatUtils.isMobileNumber(mobile)) {
			phoneErrorLayout.showError(getString(R.string.reg_toast_right_mobile));
			return;
		} else {
			phoneErrorLayout.hideError();
		}
		// The recommender field is checked even when the check box is unchecked. Trimmed text
		// longer than 11 characters blocks submission, while empty text passes.
		if (!TextUtils.isEmpty(recommendTelEditText.getText())
				&& recommendTelEditText.getText().toString().trim().length() > 11) {
			recommendErrorLayout.showError(getString(R.string.reg_recommend_number_valid));
			return;
		} else {
			recommendErrorLayout.hideError();
		}

		// checkUserIsSetCert reports an already registered number through onUserCertChecked, which
		// becomes a phone error. Only the non-network onError branch goes on to the next step.
		AccountManager.getInstance().checkUserIsSetCert(RegisterActivity.this, mobile, new AccountCallback() {

			@Override
			public void onUserCertChecked(String account, boolean isRegisted) {
				sendMessage(obtainMessage(MSG_PHONE_ERROR, account));
			}

			@Override
			public void onError(ErrorInfo errorInfo) {
				// Network errors end here with a toast. Any other error from checkUserIsSetCert is the
				// path that moves on to the second registration step.
				if (ErrorCode.networkError.getErrorCode() == errorInfo.getErrorCode()) {
					sendMessage(obtainMessage(MSG_TOAST_ERROR, errorInfo));
				} else {
					// With the recommend box checked, the trimmed recommender number must pass
					// checkInvitation before moving on. A failure is posted as MSG_CHECK_ERROR so
					// handleMessage can attach it to the matching field.
					if (recommendCheckBox.isChecked()) {
						final String invitation = recommendTelEditText.getText().trim();
						AccountManager.getInstance().checkInvitation(RegisterActivity.this, invitation,
								new AccountCallback() {

									@Override
									public void onError(ErrorInfo errorInfo) {
										sendMessage(obtainMessage(MSG_CHECK_ERROR, errorInfo));
									}

									@Override
									public void onSuccess(String phone) {
										Intent intent = new Intent();
										intent.setClass(RegisterActivity.this, RegSecondActivity.class);
										intent.putExtra("extra_mobile", mobile);
										intent.putExtra("extra_invitation", invitation);
										// A redirectUrl extra given to this screen is forwarded
										// only when it is non-empty.
										if(getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("redirectUrl"))){
											intent.putExtra("redirectUrl", getIntent().getStringExtra("redirectUrl"));
										}
										// Request code 1 routes RegSecondActivity's result back to
										// onActivityResult.
										startActivityForResult(intent, 1);
									}
								});
					} else {
						Intent intent = new Intent();
						intent.setClass(RegisterActivity.this, RegSecondActivity.class);
						intent.putExtra("extra_mobile", mobile);
						// Without a recommender, the invitation extra is sent as an empty string
						// rather than left out.
						intent.putExtra("extra_invitation", "");
						if(getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("redirectUrl"))){
							intent.putExtra("redirectUrl", getIntent().getStringExtra("redirectUrl"));
						}
						startActivityForResult(intent, 1);
					}
				}

			}

		});
	}

	/**
	 * 事件监听
	 */
	private OnClickAvoidForceListener submitClickListener = new OnClickAvoidForceListener() {

		@Override
		public void onClickAvoidForce(View v) {
			// Only the submit button is handled here; any other id falls through.
			switch (v.getId()) {
			case R.id.btn_submit:
				submitRegistration();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Enables submit once the mobile text is at least 11 characters long: 10 digits keep it
	 * disabled, 11 enable it. It also clears a shown phone error as soon as the user edits.
	 */
	private TextWatcher mobileTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!TextUtils.isEmpty(mobileEditText.getText()) && mobileEditText.getText().length() >= 11) {
				submitButton.setEnabled(true);
			} else {
				submitButton.setEnabled(false);
			}

			if (phoneErrorLayout.isErrorShowing()) {
				phoneErrorLayout.hideError();
			}
		}
	};

	/**
	 * Enables submit only while both the mobile and recommender fields are non-empty. Each edit
	 * also clears a shown recommender error.
	 */
	private TextWatcher recommendTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			submitButton.setEnabled(!TextUtils.isEmpty(mobileEditText.getText())
					&& !TextUtils.isEmpty(recommendTelEditText.getText()));
			if (recommendErrorLayout.isErrorShowing()) {
				recommendErrorLayout.hideError();
			}
		}
	};

	/** 推荐人点击事件 */
	private CompoundButton.OnCheckedChangeListener recommendCheckedListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// When checked, submit needs both fields non-empty; when unchecked, a non-empty mobile
			// number is enough. The 11-character rule in mobileTextWatcher takes over again on the
			// next mobile edit.
			submitButton.setEnabled(isChecked ? (!TextUtils.isEmpty(mobileEditText.getText()) && !TextUtils
					.isEmpty(recommendTelEditText.getText())) : !TextUtils.isEmpty(mobileEditText.getText()));
			recommendLine.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			if (isChecked) {
				expandView(recommendLayout);
			} else {
				collapseView(recommendLayout);
			}
			// The recommender watcher is attached while checked and removed when unchecked. Once
			// the row is hidden, recommender edits stop changing the submit state.
			if (isChecked) {
				recommendTelEditText.addTextWatcher(recommendTextWatcher);
			} else {
				recommendTelEditText.removeTextWatcher(recommendTextWatcher);
			}
		}
	};

	/**
	 * 展开动画
	 */
	private void expandView(View view) {
		// The recommender error layout copies the phone error layout's original height so both
		// error rows match. The view is made visible before the animation starts so the growing
		// height is drawn.
		recommendErrorLayout.setOriginalHeight(phoneErrorLayout.getOriginalHeight());
		view.setVisibility(View.VISIBLE);
		ValueAnimator animator = createHeightAnimator(view, 0, recommendHeightPx);
		animator.start();
	}

	/**
	 * 收起动画
	 */
	private void collapseView(final View view) {
		// Shrinks from the current laid-out height and sets GONE only when the animation ends, so
		// the collapse stays visible.
		ValueAnimator animator = createHeightAnimator(view, view.getHeight(), 0);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				view.setVisibility(View.GONE);
			}
		});
		animator.start();
	}

	/**
	 * 创建变化动画
	 */
	private ValueAnimator createHeightAnimator(final View view, int start, int end) {
		ValueAnimator animator = ValueAnimator.ofInt(start, end);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				// Each frame writes the animated integer into the view's layout height, for
				// example 0 up to 150 during an expand.
				int value = (Integer) valueAnimator.getAnimatedValue();
				ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
				layoutParams.height = value;
				view.setLayoutParams(layoutParams);
			}
		});
		// 动画结束后推荐人区域恢复为自适应高度
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// This listener always targets recommendLayout, not the passed view. On collapse
				// it runs before the listener added in collapseView, whose GONE keeps the row
				// hidden despite the wrap-content height.
				ViewGroup.LayoutParams layoutParams = recommendLayout.getLayoutParams();
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				recommendLayout.setLayoutParams(layoutParams);
			}
		});
		return animator;
	}

	@Override
	public void onClick(View v) {
		// Tracing enter and exit calls bracket the dispatch. The title back button logs its view
		// description and closes the screen.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			LogManager.logError(getClass().getName(), ViewUtils.getViewDescription(v));
			finish();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing hooks: startTracing runs after super.onCreate, while the post-create,
		// post-resume, start and stop hooks run before their super calls.
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(getClass().getName());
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
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
