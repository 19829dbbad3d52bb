/*
 * Shows a list of banks loaded through DetailManager's queryBankList, in one of two modes picked
 * by the NOT_RECOGNIZED_KEY intent extra. In choose mode a tap selects a single bank and builds a
 * limit description, and the title's right button returns that choice to the caller as RESULT_OK.
 * Otherwise the list is display-only and the right button is hidden. Network callbacks post
 * MSG_LOAD_SUCCESS or MSG_LOAD_FAILED messages, and handleMessage passes these to handleData,
 * which swaps in the new list or shows the error. The loading view's retry and a successful login
 * result both run loadBankList again.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.detail.DetailManager;
import com.alteren.app.logic.detail.impl.DetailCallback;
import com.alteren.app.logic.common.enums.BankListInfo;
import com.alteren.app.logic.model.BankCardLists;
import com.alteren.app.logic.model.BankInfo2;
import com.alteren.app.logic.model.TransactionLimit2;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.BankListAdapter2;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表界面
 */
@NBSInstrumented
public class BankListActivity extends BaseActivity implements View.OnClickListener, TraceFieldInterface {
	/**
	 * 选择银行模式的key值
	 */
	public static final String NOT_RECOGNIZED_KEY = "not_reconalize";
	/**
	 * 银行卡列表信息key值
	 */
	public static final String BANK_LIST_KEY = "bankList";
	/**
	 * 网络请求成功消息
	 */
	private static final int MSG_LOAD_SUCCESS = 0;
	/**
	 * 网络请求失败消息
	 */
	private static final int MSG_LOAD_FAILED = 1;

	/**
	 * 银行卡名称列表
	 */
	private ListView bankListView = null;
	/**
	 * 银行卡列表信息
	 */
	private List<BankInfo2> banks = new ArrayList<BankInfo2>();
	/**
	 * 银行列表适配器
	 */
	private BankListAdapter2 adapter = null;
	/**
	 * 加载圈
	 */
	private LoadingView loadingView = null;

	/**
	 * 是否为选择银行模式
	 */
	private boolean notRecognized = false;
	/**
	 * 银行卡名称
	 */
	private String bankName = null;
	/**
	 * 银行卡ID
	 */
	private String bankId = null;
	/**
	 * 支付编码
	 */
	private String epayCode = null;
	/**
	 * 限额字符串
	 */
	private StringBuffer limitText = new StringBuffer("");
	/**
	 * 银行信息列表标识
	 */
	private BankListInfo bankListInfo = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bank_list;
	}

	@Override
	protected void findViews(Bundle savedInstanceState) {
		bankListView = (ListView) findViewById(R.id.lv_bank_list);
		loadingView = (LoadingView) this.findViewById(R.id.lv_loading);
	}

	@Override
	protected void setListeners(Bundle savedInstanceState) {
		// The retry listener is attached before any load starts, so a failed request shown by the
		// loading view can be retried at once.
		loadingView.setOnLoadingViewListener(retryListener);
		// initData reads this flag to choose the title, so it relies on this value having been set
		// here first.
		notRecognized = this.getIntent().getBooleanExtra(NOT_RECOGNIZED_KEY, false);
		if (notRecognized) {
			// Row taps are handled only in choose mode; in the support-list mode the rows have no
			// click listener.
			bankListView.setOnItemClickListener(new ListView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Every exit path, including the two early returns, calls onItemClickExit so
					// the trace enter and exit calls stay paired.
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					// If the tapped row is already selected, the loop returns on reaching it, with
					// no adapter refresh and the chosen bank fields left as they were. Otherwise
					// every row is deselected, which leaves at most one selected row once the
					// tapped one is marked below.
					for (int i = 0; i < banks.size(); i++) {
						if (banks.get(position).isSelected() && position == i) {
							NBSEventTraceEngine.onItemClickExit();
							return;
						}
						banks.get(i).setSelected(false);
					}
					// The name, id and pay code are copied into fields here because
					// returnSelectedBank reads them later, when the title button is pressed.
					banks.get(position).setSelected(true);
					adapter.notifyDataSetChanged();
					bankName = banks.get(position).getBankName();
					bankId = banks.get(position).getBankId();
					epayCode = banks.get(position).getEpayCode();

					// limitText is rebuilt for every bank picked. With a null recharge limit it
					// stays empty.
					TransactionLimit2 limit = banks.get(position).getRechargeLimit();
					limitText = new StringBuffer("");
					if (limit != null) {
						// If neither limit is positive, the method returns with limitText left
						// empty and without the prefix. The bank is still selected and its fields
						// are already stored. With a once limit of 0 and a positive daily limit,
						// only the prefix and the daily part are written.
						if (limit.getOnceLimitAmount() > 0 || limit.getDailyLimitAmount() > 0) {
							limitText.append("限额:");
						} else {
							NBSEventTraceEngine.onItemClickExit();
							return;
						}
						if (limit.getOnceLimitAmount() > 0) {
							limitText.append(limit.getOnceLimitAmount() + limit.getOnceLimitUnit());
							limitText.append(getString(R.string.each_limit_unit));
						}
						if (limit.getDailyLimitAmount() > 0) {
							// The comma separates the two parts and is added only when a once part
							// was written before the daily part.
							if (limit.getOnceLimitAmount() > 0) {
								limitText.append(",");
							}
							limitText.append(limit.getDailyLimitAmount() + limit.getDailyLimitUnit());
							limitText.append(getString(R.string.day_limit_unit));
						}
					}
					NBSEventTraceEngine.onItemClickExit();
				}
			});
		}
	}

	@Override
	protected void onPreInit() {
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// In choose mode the right title button is shown and onClick routes it to
		// returnSelectedBank; in the other mode it is hidden.
		if (notRecognized) {
			setTitleRightText(getString(R.string.bank_list_title_right_text));
			setTitleBarText(getString(R.string.bank_list_title_choose_bank));
		} else {
			hideTitleRightButton();
			setTitleBarText(getString(R.string.bank_list_title_support_bank_list));
		}
		// This extra is passed unchanged to queryBankList, and getSerializableExtra gives null
		// when the caller did not set it.
		bankListInfo = (BankListInfo) getIntent().getSerializableExtra(BANK_LIST_KEY);
		// The adapter starts out sharing the empty banks list; handleData later hands it the
		// loaded list.
		adapter = new BankListAdapter2(this, banks);
		bankListView.setVerticalScrollBarEnabled(true);
		bankListView.setAdapter(adapter);
		loadBankList();
	}

	@Override
	protected void onPostInit() {

	}

	@Override
	protected void handleMessage(Message msg) {
		// Both messages go to handleData as (what, obj), so data[0] is the message code and
		// data[1] is the list or the ErrorInfo.
		switch (msg.what) {
		case MSG_LOAD_SUCCESS:
		case MSG_LOAD_FAILED:
			handleData(msg.what, msg.obj);
			break;
		}
	}

	@Override
	protected void handleData(Object... data) {
		// The length check needs both the code and the payload to be present; any other shape only
		// reaches super.handleData.
		if (data != null && data.length > 1 && ((Integer) data[0] == MSG_LOAD_SUCCESS)) {
			@SuppressWarnings("unchecked")
			List<BankInfo2> list = (List<BankInfo2>) data[1];
			banks.clear();
			// banks is replaced by the loaded list and given to the adapter, so the click handler
			// and the adapter work on the same list object.
			banks = list;
			adapter.setItems(banks);
			adapter.notifyDataSetChanged();
			loadingView.hideDelayed();
		} else if (data != null && data.length > 1 && ((Integer) data[0] == MSG_LOAD_FAILED)) {
			// The error view keeps retryListener, so the user can reload from here.
			loadingView.showRequestError((ErrorInfo) data[1]);
		}
		super.handleData(data);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After login, a result code of 1 reloads the list; any other result closes this screen.
		switch (requestCode) {
		case AppConstants.LOGIN_REQUEST_CODE:
			switch (resultCode) {
			case 1:
				loadBankList();
				break;
			default:
				finish();
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 加载银行列表
	 */
	private void loadBankList() {
		// The loading view is put into its showState(0, null) state before every request,
		// including retries.
		loadingView.showState(0, null);
		DetailManager.getDetailApi().queryBankList(this, bankListInfo, new DetailCallback() {
			@Override
			public void onRequestException(ErrorInfo error) {
				sendMessage(obtainMessage(MSG_LOAD_FAILED, error));
			}

			@Override
			public void onBankCardListsLoaded(BankCardLists data) {
				// Only the bank list taken from the response is passed on; handleData casts it to
				// List<BankInfo2>.
				sendMessage(obtainMessage(MSG_LOAD_SUCCESS, data.getBankList()));
			}
		});
	}

	/**
	 * 加载失败监听器
	 */
	private LoadingViewListener retryListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			loadBankList();
		}
	};

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		// This button is only shown in choose mode, see initData.
		case R.id.btn_title_right_2:
			returnSelectedBank();
			break;
		case R.id.ibtn_title_back_1:
		case R.id.ibtn_title_back_2:
			finish();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * If no bank was tapped, the name, code and pay code extras are null and bank_limit is an
	 * empty string.
	 */
	private void returnSelectedBank() {
		Intent intent = new Intent();
		// 银行名称
		intent.putExtra("bank_name", bankName);
		// 银行ID
		intent.putExtra("bank_code", bankId);
		// 支付编码
		intent.putExtra("epay_code", epayCode);
		// 银行限额文字说明
		intent.putExtra("bank_limit", limitText.toString());
		setResult(RESULT_OK, intent);
		finish();
	}

    /**
     * These lifecycle overrides only report events to the trace engine and then defer to the base
     * class.
     */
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
