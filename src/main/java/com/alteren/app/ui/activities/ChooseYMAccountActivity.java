/*
 * Shows a bank account passed in through the launching Intent and lets the user either continue
 * with that account or add a new one. initData reads the BankAccount extra and calls updateViews,
 * which fills in and reveals the account row only when the account has a bank code. Tapping the
 * account row or the add-card row opens a notice dialog. Confirming the dialog starts
 * AddYMAccountActivity for REQUEST_ADD_ACCOUNT, and only the existing-account case passes the
 * account along. When that screen returns RESULT_OK, this activity reports RESULT_OK to its own
 * caller and finishes.
 */
package com.alteren.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.BankAccount;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.ui.adapters.bank.BankCard;
import com.alteren.app.ui.util.TextFormatUtils;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class ChooseYMAccountActivity extends BaseActivity implements TraceFieldInterface {
	
	/**
	 * 银行账户信息<br>
	 * 类型：{@link BankAccount}
	 */
	public static final String EXTRA_BANK_ACCOUNT_INFO = "bankAccountInfo";
	
	/**
	 * 跳转到AddYMAccountActivity的请求码
	 */
	private static final int REQUEST_ADD_ACCOUNT = 1;
	
	/**
	 * updateViews only ever sets the choose label and the detail row to VISIBLE and never hides
	 * them, so their initial visibility comes from the layout.
	 */
	private TextView chooseTextView = null;
	private TextView bankTextView = null;
	private ImageView bankLogoView = null;
	private TextView bankNoTextView = null;
	private RelativeLayout addCardLayout = null;
	private RelativeLayout bankDetailLayout = null;
	/**
	 * Read once from the launching Intent in initData and possibly null; it is the object
	 * forwarded to AddYMAccountActivity when the user picks the existing account row.
	 */
	private BankAccount bankAccountInfo = null;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_choose_ym_account;
	}

	@Override
	protected void onPreInit() {
		
	}

	@Override
	protected void onPostInit() {
		
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		chooseTextView = (TextView) findViewById(R.id.tv_choose);
		bankTextView = (TextView) findViewById(R.id.tv_bank);
		bankLogoView = (ImageView) findViewById(R.id.iv_bank_logo);
		bankNoTextView = (TextView) findViewById(R.id.tv_bank_no);	
		addCardLayout = (RelativeLayout) findViewById(R.id.rl_add_card);
		bankDetailLayout = (RelativeLayout) findViewById(R.id.rl_bank_detail);
	}

	@Override
	protected void setListeners(Bundle savedInstanceState) {
		// Both rows share one listener that suppresses rapid repeat taps and dispatches on the
		// view id.
		addCardLayout.setOnClickListener(avoidForceClickListener);
		bankDetailLayout.setOnClickListener(avoidForceClickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.ym_add_bank_card));
		
		// getSerializableExtra returns null when the extra is absent, which updateViews checks
		// before reading the account.
		bankAccountInfo = (BankAccount) this.getIntent().getSerializableExtra(EXTRA_BANK_ACCOUNT_INFO);
		
		updateViews();
	}

	@Override
	protected void updateViews(Object... params) {
		// An account without a bank code is handled like no account at all, because the logo
		// lookup below is keyed by that code.
		if (bankAccountInfo != null && !TextUtils.isEmpty(bankAccountInfo.getBankCode())) {
			chooseTextView.setVisibility(View.VISIBLE);
			bankDetailLayout.setVisibility(View.VISIBLE);
			bankLogoView.setImageResource(BankCard.getLogoResId(bankAccountInfo.getBankCode()));
			bankTextView.setText(bankAccountInfo.getBankName());
			bankNoTextView.setText(TextFormatUtils.formatCardTail(bankAccountInfo.getCardNo()));
		}
		
		// The base update runs on every call, whether or not an account was shown.
		super.updateViews(params);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 889 closes this screen only when it comes back canceled.
		// REQUEST_ADD_ACCOUNT passes RESULT_OK on to the caller before finishing, and any other
		// result leaves this screen open.
		switch (requestCode) {
		case 889:
			switch (resultCode) {
				case RESULT_CANCELED: // 取消, 结束当前activity
					finish();
					break;
			}
			break;
		case REQUEST_ADD_ACCOUNT:
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish(); 
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the title-bar back button is handled here, because the two rows go through
		// avoidForceClickListener instead. The NBS enter and exit calls bracket the handling so
		// the tracing agent records the click.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.ibtn_title_back_1:
				finish();
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	/**
	 * addNew chooses the launch: true starts AddYMAccountActivity with no extras, and false passes
	 * bankAccountInfo so the shown account is carried over. Both results come back to
	 * onActivityResult under REQUEST_ADD_ACCOUNT.
	 */
	private void showNoticeDialog(final boolean addNew){
		View view = LayoutInflater.from(this).inflate(R.layout.layout_ym_notice, null);
		final TextView noticeText = (TextView) view.findViewById(R.id.tv_notice);
		
		final AlterenDialog dialog = new AlterenDialog.Builder(this)
			.setTitle(getString(R.string.common_add_account_need_to_know))
			.setContentView(view)
			.setConfirmText(getString(R.string.common_continue_to_add_account)) 
			.setConfirmListener(new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					if (addNew) {
						startActivityForResult(new Intent(ChooseYMAccountActivity.this, AddYMAccountActivity.class), REQUEST_ADD_ACCOUNT);
					} else {
						Intent intent = new Intent();
						intent.putExtra(EXTRA_BANK_ACCOUNT_INFO, bankAccountInfo);
						intent.setClass(ChooseYMAccountActivity.this, AddYMAccountActivity.class);
						startActivityForResult(intent, REQUEST_ADD_ACCOUNT);
					}
					if (arg0 != null) {
						arg0.dismiss();
					}
				}
			})
			.build();
		
		// The notice text goes into the inflated content view before the dialog is shown.
		noticeText.setText(R.string.ym_notice_add_account);
		dialog.show();
	}
	
	
	/**
	 * The detail row reuses the current account (false), and the add-card row starts a blank entry
	 * (true).
	 */
	private OnClickAvoidForceListener avoidForceClickListener = new OnClickAvoidForceListener() { //防止快速点击
		@Override
		public void onClickAvoidForce(View arg0) {
			switch (arg0.getId()) {
			case R.id.rl_bank_detail:
				showNoticeDialog(false);
				break;
			case R.id.rl_add_card:
				showNoticeDialog(true);
				break;
			}
		}
	};

	/**
	 * The lifecycle overrides below keep the base behavior and add NBS agent calls keyed by the
	 * class name. Tracing starts after the base onCreate, and the agent is notified before each
	 * base onPostCreate, onPostResume, onStart and onStop.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		NBSTraceEngine.startTracing(getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(bundle);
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
