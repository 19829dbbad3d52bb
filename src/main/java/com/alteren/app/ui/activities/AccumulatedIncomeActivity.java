package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.event.AssetController;
import com.alteren.app.logic.model.AssetOverview;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.nortazo.app.singletonfactory.SingletonFactory;

import de.greenrobot.event.EventBus;

/**
 * 累计收益（MyAssetsFragment启动）：AssetController所持总览中的累计收益及定期、P2P、保险三部分
 */
public class AccumulatedIncomeActivity extends BaseActivity {

	private TextView totalView = null;
	private TextView fixView = null;
	private TextView p2pView = null;
	private TextView insuranceView = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_accumulated_income;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		totalView = (TextView) findViewById(R.id.tv_income_total);
		fixView = (TextView) findViewById(R.id.tv_income_fix);
		p2pView = (TextView) findViewById(R.id.tv_income_p2p);
		insuranceView = (TextView) findViewById(R.id.tv_income_insurance);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.accumulated_income_title));
		EventBus.getDefault().register(this);
		AssetController controller = SingletonFactory.getInstance(AssetController.class);
		showIncome(controller.getAssets());
		controller.refresh(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/** AssetController posts itself after each load. */
	public void onEventMainThread(Object event) {
		if (event instanceof AssetController) {
			showIncome(((AssetController) event).getAssets());
		}
	}

	private void showIncome(AssetOverview assets) {
		if (assets == null || assets.getTotalAssets() < 0) {
			return;
		}
		totalView.setText(MoneyFormatter.formatAmount(assets.getTotalEarnings()));
		fixView.setText(MoneyFormatter.formatAmount(assets.getFixEarnings()));
		p2pView.setText(MoneyFormatter.formatAmount(assets.getP2pEarnings()));
		insuranceView.setText(MoneyFormatter.formatAmount(assets.getInsuranceEarnings()));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtn_title_back_1) {
			finish();
		}
	}
}
