package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.model.LoanItem;
import com.alteren.app.logic.plan.PlanManager;
import com.alteren.app.logic.plan.impl.PlanCallback;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.ui.adapters.PaidLoanAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 已结清借款：MyLoanActivity查询的是loanType 0（还款中），本页查询loanType 1（已还清）
 */
public class PaidLoanListActivity extends BaseActivity {

	private static final int MSG_DATA = 0;
	private static final int MSG_ERROR = 1;
	/** LoaningProjectListReq.loanType of loans paid off */
	private static final int LOAN_TYPE_PAID = 1;

	private LoadingView loadingView = null;
	private ListView listView = null;
	private PaidLoanAdapter adapter = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_simple_list;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		listView = (ListView) findViewById(R.id.lv_list);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.loan_paid_list_title));
		adapter = new PaidLoanAdapter(this, new ArrayList<LoanItem>());
		listView.setAdapter(adapter);
		loadingView.showState(0, null);
		PlanManager.getPlanService().getLoanProducts(this, LOAN_TYPE_PAID, 1, 50, new PlanCallback() {
			@Override
			public void onError(ErrorInfo error) {
				sendMessage(obtainMessage(MSG_ERROR, error));
			}

			@Override
			public void onLoanProducts(List<LoanItem> items, int total, int pages) {
				sendMessage(obtainMessage(MSG_DATA, items));
			}
		});
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_DATA:
				List<LoanItem> items = (List<LoanItem>) msg.obj;
				if (items.isEmpty()) {
					loadingView.showNoData(getString(R.string.common_no_data));
				} else {
					loadingView.setVisibility(View.GONE);
					adapter.setData(items);
					adapter.notifyDataSetChanged();
				}
				break;
			case MSG_ERROR:
				loadingView.showRequestError((ErrorInfo) msg.obj);
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtn_title_back_1) {
			finish();
		}
	}
}
