package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.model.ApplyRecordPage;
import com.alteren.app.logic.model.CreditInfo;
import com.alteren.app.logic.network.http.model.vo.ApplyingLoanRecordApplyRecordsItem;
import com.alteren.app.logic.plan.PlanManager;
import com.alteren.app.logic.plan.impl.PlanCallback;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.ui.adapters.LoanRecordAdapter;

import java.util.ArrayList;

/**
 * 借款申请记录：AlterenLoanActivity把授信信息放在CREDIT_EXTENSION_INFO_EXTRA中，按其第一个借款产品查询申请记录
 */
public class ApplyLoanRecordActivity extends BaseActivity {

	private static final int MSG_DATA = 0;
	private static final int MSG_ERROR = 1;

	private LoadingView loadingView = null;
	private ListView listView = null;
	private LoanRecordAdapter adapter = null;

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
		setTitleText(getString(R.string.loan_apply_record_title));
		adapter = new LoanRecordAdapter(this, new ArrayList<ApplyingLoanRecordApplyRecordsItem>());
		listView.setAdapter(adapter);
		CreditInfo creditInfo = (CreditInfo) getIntent().getSerializableExtra(AlterenLoanActivity.CREDIT_EXTENSION_INFO_EXTRA);
		String productCode = creditInfo == null || creditInfo.getLoanProductList() == null || creditInfo.getLoanProductList().isEmpty()
				? null : creditInfo.getLoanProductList().get(0).getProductCode();
		loadingView.showState(0, null);
		PlanManager.getPlanService().getLoanRecords(this, productCode, 1, 50, new PlanCallback() {
			@Override
			public void onError(ErrorInfo error) {
				sendMessage(obtainMessage(MSG_ERROR, error));
			}

			@Override
			public void onLoanRecords(ApplyRecordPage page) {
				sendMessage(obtainMessage(MSG_DATA, page));
			}
		});
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_DATA:
				ApplyRecordPage page = (ApplyRecordPage) msg.obj;
				if (page.getApplyRecords() == null || page.getApplyRecords().isEmpty()) {
					loadingView.showNoData(getString(R.string.common_no_data));
				} else {
					loadingView.setVisibility(View.GONE);
					adapter.setData(page.getApplyRecords());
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
