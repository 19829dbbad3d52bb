/*
 * Base for payment-password screens laid out as a dialog over a mask, with a custom keyboard below
 * the content. findViews inflates the subclass's content layout into the content area, and
 * initData creates the keyboard and sizes its container to the keyboard's measured height.
 * Subclasses bind their inputs to that keyboard through the bind methods. showPayPwdError shows
 * the error dialog, and its dismissal either closes the screen or hands control back through
 * onWrongPasswordRetry.
 */
package com.alteren.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.widgets.CommonDialog;
import com.alteren.app.ui.util.ViewUtils;
import com.alteren.app.ui.widgets.SafeKeyBoardView;
import com.alteren.app.ui.widgets.SecurityPasswordEditText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 根基页面：含有键盘的基类页面
 */
@NBSInstrumented
public abstract class BasePayPwdActivity extends BaseActivity {
	/**
	 * 密码键盘
	 */
	private SafeKeyBoardView keyboardView = null;
	private RelativeLayout keyboardContainer = null;
	private RelativeLayout payPwdContainer = null;
	private LinearLayout payPwdContentLayout = null;
	private TextView titleView = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fade transition is set before super.onCreate so it applies when this screen opens.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_base_pay_pwd;
	}
	
	@Override
	protected void findViews(Bundle savedInstanceState) {
		keyboardContainer = (RelativeLayout) findViewById(R.id.rl_keyboard);
		payPwdContainer = (RelativeLayout) findViewById(R.id.rl_pay_pwd);
		payPwdContentLayout = (LinearLayout) findViewById(R.id.ll_pay_pwd_content);
		titleView = (TextView) findViewById(R.id.tv_pay_pwd_title);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// A content layout id of 0 or less leaves the content area empty.
		if (getContentLayoutId() > 0) {
			inflater.inflate(getContentLayoutId(), payPwdContentLayout);
		}
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		// The keyboard exists only after initData, so the bind, show and hide methods need it to
		// have run. The container's height is set to the keyboard's measured height.
		keyboardView = new SafeKeyBoardView(this);
		ViewGroup.LayoutParams params = keyboardContainer.getLayoutParams();
		int height = ViewUtils.measureHeight(keyboardView);
		params.height = height;
		keyboardContainer.setLayoutParams(params);
	}

	@Override
	public void finish() {
		// The keyboard preview is hidden before the screen closes, with the same fade transition
		// as on opening.
		hideKeyboard();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		super.finish();
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.iv_pay_dialog_close:
			finish();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 密码输入错误
	 * @param code			错误code
	 * @param message		错误信息
	 */
	protected void showPayPwdError(final int code, String message) {
		// Only the wrong-pay-password code keeps the screen open. For that code the negative
		// button reads "try again" and dismissal calls onWrongPasswordRetry; any other code gets a
		// "close" button and finishes on dismiss.
		final boolean finishOnDismiss = (code != ErrorCode.wrongPayPwd.getErrorCode());
		// 隐藏键盘
		setMaskVisible(true);
		CommonDialog.Builder builder = new CommonDialog.Builder(this);
		builder.setMessage(message);
		if (code == ErrorCode.wrongPayPwd.getErrorCode()) {
			builder.setNegativeButtonText(getString(R.string.common_btn_try_again));
		} else {
			builder.setNegativeButtonText(getString(R.string.common_btn_close));
		}
		builder.setPositiveButtonText(getString(R.string.common_btn_find_pay_pwd));
		builder.setNegativeButtonListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				setMaskVisible(false);
			}
		});
		builder.setPositiveButtonListener(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				setMaskVisible(false);
				Intent intent = new Intent(BasePayPwdActivity.this, ForgetPayPwdActivity.class);
				startActivity(intent);
				// The forgot-password screen is started before the subclass hook runs, and
				// dismissal of the dialog is still handled by the dismiss listener.
				onForgetPasswordClicked();
			}
			
		});
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (finishOnDismiss) {
					dialog.dismiss();
					finish();
				} else {
					onWrongPasswordRetry();
				}
			}
		});
		builder.create().show();
	}

	/**
	 * Layout inflated into the content area under the title; return 0 or less for none.
	 */
	protected abstract int getContentLayoutId();

	/**
	 * 密码输入错误重试
	 */
	protected void onWrongPasswordRetry() {

	}

	/**
	 * 找回密码按钮触发
	 */
	protected void onForgetPasswordClicked() {

	}
	

	/**
	 * 绑定密码输入框
	 * 
	 * @param edit			密码输入框
	 */
	protected void bindSecurePasswordInput(SecurityPasswordEditText edit) {
		keyboardView.bindSecurityEdit(edit);
	}

	/**
	 * 绑定输入的EditText
	 * 
	 * @param edit			输入框
	 */
	protected void bindInput(EditText edit) {
		keyboardView.bindEditText(edit);
	}

	/**
	 * 取消绑定的EditText
	 * 
	 * @param edit			取消编辑的输入框
	 */
	protected void unbindInput(EditText edit) {
		keyboardView.bindNumberEdit(edit);
	}

	/**
	 * 设置背景遮罩是否透明
	 * 
	 * @param visible
	 */
	protected void setMaskVisible(boolean visible) {
		// true gives a transparent container background, and false gives the gray translucent
		// mask.
		if (visible) {
			payPwdContainer.setBackgroundResource(R.color.common_transparent);
		} else {
			payPwdContainer.setBackgroundResource(R.color.common_gray_transparent);
		}
	}
	
	/**
	 * 设置输入标题文字
	 * 
	 * @param text
	 */
	protected void setTitleText(String text) {
		titleView.setText(text);
	}
	
	/**
	 * 按资源ID设置输入标题文字
	 * 
	 * @param resId
	 */
	protected void setTitleResId(int resId) {
		titleView.setText(resId);
	}
	
	/**
	 * 隐藏键盘
	 */
	protected void hideKeyboard() {
		keyboardView.hidePreview();
	}
	
	/**
	 * 显示键盘
	 */
	protected void showKeyboard() {
		keyboardView.showKeyboard();
	}
}
