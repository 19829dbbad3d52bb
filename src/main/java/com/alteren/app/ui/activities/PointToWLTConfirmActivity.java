package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.callback.DataListener;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.loan.service.LoanServiceFactory;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.ui.widgets.AlterenEditText;

import de.greenrobot.event.EventBus;

/**
 * 广积分转万里通积分确认页面（万里通转换页面打开）：显示使用的广积分、可得的万里通积分和万里通账户，
 * 输入交易密码后兑换。成功打开兑换成功页面，返回结果3；失败打开兑换失败页面，返回结果4。
 */
public class PointToWLTConfirmActivity extends BasePayPwdActivity {
	private static final int MSG_SUCCESS = 0;
	private static final int MSG_FAILURE = 1;
	private static final int REQUEST_SUC = 1;
	private static final int REQUEST_FAIL = 2;

	private TextView pointCountView = null;
	private TextView wltPointCountView = null;
	private TextView wltAccountView = null;
	private AlterenEditText payPwdEdit = null;

	private long pointCount = 0;
	private long wltPointCount = 0;
	private String wltAccount = null;

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_point_to_wlt_confirm;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		pointCountView = (TextView) findViewById(R.id.tv_point_count);
		wltPointCountView = (TextView) findViewById(R.id.tv_wlt_point_counts);
		wltAccountView = (TextView) findViewById(R.id.tv_wlt_account);
		payPwdEdit = (AlterenEditText) findViewById(R.id.et_pay_pwd);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		setTitleText(getString(R.string.title_point_conversion));
		pointCount = getIntent().getLongExtra("pointCount", 0);
		// 万里通积分按转换比例折算，不足1分的部分舍去
		wltPointCount = (long) (pointCount * getIntent().getFloatExtra("conversionRate", 0));
		wltAccount = getIntent().getStringExtra("WLTAccount");
		pointCountView.setText(MoneyFormatter.formatGroupedScale(pointCount, 0));
		wltPointCountView.setText(MoneyFormatter.formatGroupedScale(wltPointCount, 0));
		wltAccountView.setText(wltAccount);
		// 根据密码类型切换交易密码的输入方式
		UserInfo2 user = UserSession.getCurrentUser();
		if (user != null && user.isShortPwd()) {
			unbindInput(payPwdEdit.getAlterenEdt());
		} else {
			bindInput(payPwdEdit.getAlterenEdt());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_confirm:
			submitExchange();
			break;
		case R.id.ibtn_title_back_1:
			finish();
			break;
		default:
			break;
		}
	}

	private void submitExchange() {
		String payPwd = payPwdEdit.getText().trim();
		if (payPwd.length() == 0) {
			ToastUtil.showErrorToast("请输入交易密码");
			return;
		}
		showLoading();
		String mobile = UserSession.getUser() != null ? UserSession.getUser().getMobile() : null;
		LoanServiceFactory.getService().exchageAlterenPoint(this, null, payPwd, pointCount, wltPointCount, wltAccount, mobile,
				new DataListener() {
					@Override
					public void onError(ErrorInfo errorInfo) {
						sendMessage(obtainMessage(MSG_FAILURE, errorInfo));
					}

					@Override
					public void onComplete() {
						sendMessage(obtainMessage(MSG_SUCCESS, null));
						// 我的广积分页面据此重新加载
						EventBus.getDefault().post(EventType.UPDATE_MY_AWARD);
					}
				});
	}

	@Override
	protected void handleMessage(Message msg) {
		hideLoading();
		switch (msg.what) {
		case MSG_SUCCESS: {
			Intent intent = new Intent(this, PointConversionSucActivity.class);
			intent.putExtra(PointConversionSucActivity.EXTRA_WLT_POINT_COUNT, (int) wltPointCount);
			startActivityForResult(intent, REQUEST_SUC);
			break;
		}
		case MSG_FAILURE: {
			ErrorInfo info = (ErrorInfo) msg.obj;
			// 交易密码错误时留在本页重试，其他错误打开兑换失败页面
			if (info.getErrorCode() == ErrorCode.wrongPayPwd.getErrorCode()
					|| info.getErrorCode() == ErrorCode.wrongPayPwdFreq.getErrorCode()) {
				showPayPwdError(info.getErrorCode(), info.getErrorMsg());
			} else {
				Intent intent = new Intent(this, PointConversionFailActivity.class);
				intent.putExtra(PointConversionFailActivity.EXTRA_DESC, info.getErrorMsg());
				startActivityForResult(intent, REQUEST_FAIL);
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onWrongPasswordRetry() {
		payPwdEdit.setText("");
	}

	@Override
	protected void onForgetPasswordClicked() {
		payPwdEdit.setText("");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_SUC:
			setResult(3);
			finish();
			break;
		case REQUEST_FAIL:
			setResult(4);
			finish();
			break;
		default:
			break;
		}
	}
}
