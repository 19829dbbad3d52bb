package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.business.profile.impl.RecordCallback;
import com.alteren.app.logic.common.enums.ApplyState;
import com.alteren.app.logic.model.HistoryFixedProduct;
import com.alteren.app.logic.model.MyFixedTerm;
import com.alteren.app.logic.profile.ProfileManager;
import com.alteren.app.module.common.activities.BaseFragmentActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.ui.adapters.GetHistoryAdapter;
import com.alteren.app.ui.adapters.MyTermAdapter;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的定期：持有中的定期投资（点开为HoldingDetailActivity）和已退出的历史投资，
 * 并可进入交易记录（InvestRecordActivity）和回款日历（YearCalendarActivity）
 */
public class MyTermInvestActivity extends BaseFragmentActivity {

	private static final int MSG_HOLDINGS = 0;
	private static final int MSG_HISTORY = 1;
	private static final int MSG_ERROR = 2;
	private static final int PAGE_SIZE = 50;

	private LoadingView loadingView = null;
	private TextView summaryView = null;
	private ListView holdingList = null;
	private ListView historyList = null;
	private Button recordButton = null;
	private Button calendarButton = null;
	private MyTermAdapter holdingAdapter = null;
	private GetHistoryAdapter historyAdapter = null;

	/** The P2P screen shows the depository holdings instead of the term ones. */
	protected boolean isP2p() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_term_invest;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		summaryView = (TextView) findViewById(R.id.tv_term_summary);
		holdingList = (ListView) findViewById(R.id.lv_term_holding);
		historyList = (ListView) findViewById(R.id.lv_term_history);
		recordButton = (Button) findViewById(R.id.btn_term_trade_record);
		calendarButton = (Button) findViewById(R.id.btn_term_calendar);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		recordButton.setOnClickListener(clickListener);
		calendarButton.setOnClickListener(clickListener);
		holdingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MyFixedTerm item = holdingAdapter.getItem(position);
				// Only a confirmed purchase has a holding to show (see MyTermAdapter).
				if (item.getState() == ApplyState.success.getValue()) {
					Intent intent = new Intent(MyTermInvestActivity.this, HoldingDetailActivity.class);
					intent.putExtra("type", "0");
					intent.putExtra("productId", item.getProductId());
					intent.putExtra("productName", item.getProductName());
					intent.putExtra("serialId", item.getSerialId());
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(isP2p() ? R.string.my_p2p_invest_title : R.string.my_term_invest_title));
		recordButton.setVisibility(isP2p() ? View.GONE : View.VISIBLE);
		calendarButton.setVisibility(isP2p() ? View.GONE : View.VISIBLE);
		holdingAdapter = new MyTermAdapter(this, new ArrayList<MyFixedTerm>());
		holdingList.setAdapter(holdingAdapter);
		historyAdapter = new GetHistoryAdapter(this, new ArrayList<HistoryFixedProduct>());
		historyList.setAdapter(historyAdapter);
		loadingView.showState(0, null);
		RecordCallback holdingsCallback = new RecordCallback() {
			@Override
			public void onError(ErrorInfo error) {
				sendMessage(obtainMessage(MSG_ERROR, error));
			}

			@Override
			public void onMyFixedProductList(List<MyFixedTerm> items, boolean hasNewMessage, String latestDate) {
				sendMessage(obtainMessage(MSG_HOLDINGS, new Object[]{items, latestDate}));
			}

			@Override
			public void onMyFixedProductListPtp(List<MyFixedTerm> items, boolean hasNewMessage, String latestDate) {
				sendMessage(obtainMessage(MSG_HOLDINGS, new Object[]{items, latestDate}));
			}
		};
		if (isP2p()) {
			ProfileManager.getProfileService().getMyFixedProductListPtp(this, 1, PAGE_SIZE, holdingsCallback);
		} else {
			ProfileManager.getProfileService().getMyFixedProductList(this, 1, PAGE_SIZE, holdingsCallback);
		}
		// History type 1 is the term list, any other the P2P list; page 1 of PAGE_SIZE rows.
		ProfileManager.getProfileService().getMyHistoryFixedProductList(this, isP2p() ? 2 : 1, 1, PAGE_SIZE, new RecordCallback() {
			@Override
			public void onMyHistoryFixedProductList(int total, List<HistoryFixedProduct> items) {
				sendMessage(obtainMessage(MSG_HISTORY, items));
			}
		});
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_HOLDINGS:
				Object[] result = (Object[]) msg.obj;
				List<MyFixedTerm> items = (List<MyFixedTerm>) result[0];
				summaryView.setText(result[1] == null ? "" : (String) result[1]);
				if (items.isEmpty()) {
					loadingView.showNoData(getString(R.string.common_no_data));
				} else {
					loadingView.setVisibility(View.GONE);
				}
				holdingAdapter.setData(items);
				holdingAdapter.notifyDataSetChanged();
				break;
			case MSG_HISTORY:
				historyAdapter.setData((List<HistoryFixedProduct>) msg.obj);
				historyAdapter.notifyDataSetChanged();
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

	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View v) {
			if (v.getId() == R.id.btn_term_trade_record) {
				startActivity(new Intent(MyTermInvestActivity.this, InvestRecordActivity.class));
			} else if (v.getId() == R.id.btn_term_calendar) {
				startActivity(new Intent(MyTermInvestActivity.this, YearCalendarActivity.class));
			}
		}
	};
}
