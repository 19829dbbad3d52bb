package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.model.AverageCapitalItem;
import com.alteren.app.logic.model.ProductDetail;
import com.alteren.app.logic.model.UserProfile;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.ui.adapters.AverageCapitalAdapter;

import java.util.ArrayList;

/**
 * 等额本息回款明细：按投资金额计算每期回款的本金与利息
 */
public class AverageCapitalDetailActivity extends BaseActivity {

	private static final int MSG_LOADED = 0;
	private static final int MSG_ERROR = 1;

	private LoadingView loadingView = null;
	private TextView totalView = null;
	private ListView listView = null;
	private AverageCapitalAdapter adapter = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_average_capital_detail;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		totalView = (TextView) findViewById(R.id.tv_average_capital_total);
		listView = (ListView) findViewById(R.id.lv_average_capital);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.title_average_capital_detail));
		adapter = new AverageCapitalAdapter(this, new ArrayList<AverageCapitalItem>());
		listView.setAdapter(adapter);
		ProductDetail detail = (ProductDetail) getIntent().getSerializableExtra("productDetailBO");
		double amount = getIntent().getDoubleExtra("investMoney", 0);
		loadingView.showState(0, null);
		ApiFactory.getApi().calcIncomeDetail(this, detail.getProductId(), amount, detail.getStartDate(),
				detail.getInvestTimeLimit(), detail.getInterestRate(), detail.getInterestType(), new ProductListener() {
					@Override
					public void onIncomeDetail(UserProfile profile) {
						sendMessage(obtainMessage(MSG_LOADED, profile));
					}

					@Override
					public void onError(ErrorInfo error) {
						sendMessage(obtainMessage(MSG_ERROR, error));
					}
				});
	}

	@Override
	protected void handleMessage(Message msg) {
		if (msg.what == MSG_LOADED) {
			loadingView.hideDelayed();
			UserProfile profile = (UserProfile) msg.obj;
			totalView.setText(getString(R.string.average_capital_total, MoneyFormatter.formatMoney(profile.getTotalPrincipal()),
					MoneyFormatter.formatMoney(profile.getTotalInterest())));
			adapter.clearItems();
			adapter.appendItems(profile.getList());
			adapter.notifyDataSetChanged();
		} else if (msg.what == MSG_ERROR) {
			loadingView.showRequestError((ErrorInfo) msg.obj);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtn_title_back_1) {
			finish();
		}
	}
}
