package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.model.ProductDetail;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.ui.util.AccountGuard;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import de.greenrobot.event.EventBus;

/**
 * 转让产品详情：转让价、原投资本金与到期预期收益，整笔购买进入投资页
 */
public class TransferProductDetailActivity extends BaseActivity {

	/** 投资页的请求码，返回1表示已购买 */
	public static final int REQUEST_CODE_INVEST = 1;

	private static final int MSG_LOADED = 0;
	private static final int MSG_ERROR = 1;

	private LoadingView loadingView = null;
	private TextView nameView = null;
	private TextView rateView = null;
	private TextView limitView = null;
	private TextView priceView = null;
	private TextView originalPriceView = null;
	private TextView earningsView = null;
	private TextView endDateView = null;
	private TextView deadlineView = null;
	private TextView disclaimerView = null;
	private Button buyButton = null;

	private ProductSummary productInfo = null;
	private ProductDetail productDetail = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_transfer_product_detail;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		nameView = (TextView) findViewById(R.id.tv_transfer_detail_name);
		rateView = (TextView) findViewById(R.id.tv_transfer_detail_rate);
		limitView = (TextView) findViewById(R.id.tv_transfer_detail_limit);
		priceView = (TextView) findViewById(R.id.tv_transfer_detail_price);
		originalPriceView = (TextView) findViewById(R.id.tv_transfer_detail_original_price);
		earningsView = (TextView) findViewById(R.id.tv_transfer_detail_earnings);
		endDateView = (TextView) findViewById(R.id.tv_transfer_detail_end_date);
		deadlineView = (TextView) findViewById(R.id.tv_transfer_detail_deadline);
		disclaimerView = (TextView) findViewById(R.id.tv_transfer_detail_disclaimer);
		buyButton = (Button) findViewById(R.id.btn_buy_now);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		buyButton.setOnClickListener(buyListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		productInfo = (ProductSummary) getIntent().getSerializableExtra("product");
		if (productInfo == null) {
			finish();
			return;
		}
		setTitleText(productInfo.getProductName());
		buyButton.setEnabled(false);
		loadingView.showState(0, null);
		// 缓存与请求都以转让编号为键
		ApiFactory.getApi().refreshTransferProductDetail(this, productInfo.getTransferId(), productInfo.getTransferId(), new ProductListener() {
			@Override
			public void onProductDetail(ProductDetail detail) {
				sendMessage(obtainMessage(MSG_LOADED, detail));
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
			productDetail = (ProductDetail) msg.obj;
			nameView.setText(productDetail.getProductName());
			rateView.setText(MoneyFormatter.formatAmount(productDetail.getInterestRate() * 100) + "%");
			limitView.setText(getString(R.string.transfer_detail_limit, String.valueOf(productDetail.getInvestTimeLimit())));
			priceView.setText(getString(R.string.transfer_detail_price, MoneyFormatter.formatMoney(productDetail.getTransferPrice())));
			originalPriceView.setText(getString(R.string.transfer_detail_original_price, MoneyFormatter.formatMoney(productDetail.getTransferOriginalPrice())));
			earningsView.setText(getString(R.string.transfer_detail_earnings, MoneyFormatter.formatMoney(productDetail.getExpectEarnings())));
			endDateView.setText(productDetail.getEndDate());
			deadlineView.setText(productDetail.getTradeDeadlineDesc());
			disclaimerView.setText(productDetail.getDisclaimer());
			buyButton.setEnabled(productDetail.getRemainAmount() > 0);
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

	private OnClickAvoidForceListener buyListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View v) {
			// 与定期详情相同：先完成绑卡与交易密码，再进入投资页
			if (productDetail != null && AccountGuard.ensureAccountReady(TransferProductDetailActivity.this, 3)) {
				Intent intent = new Intent(TransferProductDetailActivity.this, InvestActivity.class);
				intent.putExtra("productDetail", productDetail);
				intent.putExtra("product", productInfo);
				startActivityForResult(intent, REQUEST_CODE_INVEST);
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_INVEST && resultCode == 1) {
			EventBus.getDefault().post(EventType.UPDATE_TRANS_PRO_LIST);
			setResult(1);
			finish();
		}
	}
}
