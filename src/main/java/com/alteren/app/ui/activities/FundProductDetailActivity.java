/*
 * Shows one fund product passed in through the "product" intent extra: a title, a pager of
 * net-value history, key figures, fee rates, info links and a subscribe flow. API callbacks never
 * touch views directly; they post UI messages that handleUiMessage routes either to updateUi, for
 * detail loads, or to the subscribe-check branch. productDetail stays null until the first
 * successful load, and every click action checks it, so taps made before the details arrive are
 * ignored. initData depends on the pager and tab strip found in initViews, and it starts the first
 * detail load.
 */
package com.alteren.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.repayment.RepaymentManager;
import com.alteren.app.logic.repayment.callback.RepaymentCallback;
import com.alteren.app.logic.common.enums.DateQuery;
import com.alteren.app.logic.common.enums.FundCategory;
import com.alteren.app.logic.common.enums.SubscribeCheckResult;
import com.alteren.app.logic.model.BankAccount;
import com.alteren.app.logic.model.FundProductDetail;
import com.alteren.app.logic.model.FundProductInfo;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.FundNetValuePageAdapter;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.widgets.PagerSlidingTabStrip;
import com.alteren.app.ui.widgets.ripple.RippleCommonItemView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import java.util.List;

/**
 * 基金产品详情界面
 *
 */
public class FundProductDetailActivity extends BaseActivity {

	/**
	 * Message codes carried in msg.what; LOADED and FAILED are passed on to updateUi as the first
	 * element of its data array, where they are compared after unboxing to int.
	 */
	private static final int MSG_PRODUCT_LOADED			= 0;
	private static final int MSG_PRODUCT_FAILED			= 1;
	/**
	 * Sent by the detail load's onFinish; handleUiMessage has no case for it, so it matches no
	 * branch there.
	 */
	private static final int MSG_RESERVED				= 2;
	private static final int MSG_BANK_CHECK				= 3;
	/**
	 * Posted by the subscribe check's error callback; its obj is the ErrorInfo shown as a toast.
	 */
	private static final int MSG_SHOW_ERROR				= 34;
	
	private TextView dayIncreaseText = null;
	private TextView newNetValueText = null;
	private TextView startMoneyText = null;
	private TextView fundTypeText = null;
	private TextView riskLevelText = null;
	
	private RippleCommonItemView generalSituationItem = null;
	private RippleCommonItemView tradeNeedKnowItem = null;
	private RippleCommonItemView noticeItem = null;
	private LoadingView loadingView = null;
	
	private PagerSlidingTabStrip indicatorTabStrip = null;
	private ViewPager contentPager = null;
	private FundNetValuePageAdapter pageAdapter = null;
	
	private TextView originalRateText = null;
	private TextView nowRateText = null;
	private RelativeLayout rateLayout = null;
	
	/**
	 * product comes from the launching intent and is required; productDetail is assigned only in
	 * the success branch of updateUi.
	 */
	private FundProductInfo product = null;
	private FundProductDetail productDetail = null;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_fund_product_detail;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		this.dayIncreaseText = (TextView) this.findViewById(R.id.tv_day_increase);
		this.newNetValueText = (TextView) this.findViewById(R.id.tv_new_net_value);
		this.startMoneyText = (TextView) this.findViewById(R.id.tv_start_money);
		this.fundTypeText = (TextView) this.findViewById(R.id.tv_fund_type);
		this.riskLevelText = (TextView) this.findViewById(R.id.tv_ten_risk_level);
		
		this.indicatorTabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tab_fund_indicator);
		this.contentPager = (ViewPager) this.findViewById(R.id.pager_fund_content);
		
		this.generalSituationItem = (RippleCommonItemView) this.findViewById(R.id.civ_fund_general_situation);
		this.tradeNeedKnowItem = (RippleCommonItemView) this.findViewById(R.id.civ_trade_need_know);
		this.noticeItem = (RippleCommonItemView) this.findViewById(R.id.civ_notice);
		
		this.loadingView = (LoadingView) this.findViewById(R.id.lv_loading);
		
		this.rateLayout = (RelativeLayout)this.findViewById(R.id.rl_rate);
		this.originalRateText = (TextView)this.findViewById(R.id.tv_fund_product_detail_origin_rate);
		this.nowRateText = (TextView)this.findViewById(R.id.tv_fund_product_detail_now_rate);
	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		this.loadingView.setOnLoadingViewListener(this.loadingListener);
		
		this.generalSituationItem.setOnClickListener(this.clickListener);
		this.tradeNeedKnowItem.setOnClickListener(this.clickListener);
		this.noticeItem.setOnClickListener(this.clickListener);
		this.findViewById(R.id.btn_subscribe).setOnClickListener(this.clickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// 获取之前页面传递过来的基金数据
		this.product = (FundProductInfo)this.getIntent().getSerializableExtra("product");
		// Without the extra the screen closes before any setup, so the later methods read product
		// without checking it for null.
		if(this.product == null) {
			this.finish();
			
		} else {
			// 设置ActionBar
			this.initTitleBar();
			// Uses the short name when it is non-null, else the full name, then the product id in
			// full-width parentheses; e.g. short name "ABC" and id "000001" give "ABC（000001）".
			this.setTitleText(((null == this.product.getShortName()) ? this.product.getProductName() : this.product.getShortName())
					+ "（" + this.product.getProductId() + "）");

			// 设置前面的基金走势界面
			this.pageAdapter = new FundNetValuePageAdapter(this, this.product.getProductId(),DateQuery.all);
			this.contentPager.setAdapter(this.pageAdapter);
			this.indicatorTabStrip.setViewPager(this.contentPager);
			
			// 加载金额产品详情
			this.loadProductDetail();
		}
	}

	@Override
	protected void refreshData() {}

	@Override
	protected void updateViews() {}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 认购相关页面返回成功时重新加载产品详情
		switch(requestCode) {
		case AppConstants.LOGIN_REQUEST_CODE:
		case 889:
			switch(resultCode) {
			case 1: {
				this.loadProductDetail();
				break;
			}
				
			default:
				break;
			}
			break;
		}
	}
	
	/**
	 * 处理界面消息
	 */
	@Override
	protected void handleUiMessage(Message msg) {
		switch(msg.what) {
		case FundProductDetailActivity.MSG_PRODUCT_LOADED:
		case FundProductDetailActivity.MSG_PRODUCT_FAILED: {
			// Wraps what and obj so that updateUi can tell success from failure by the first
			// element and read the payload from the second.
			this.updateUi(new Object[]{msg.what, msg.obj});
			break;
		}
		
		case MSG_BANK_CHECK: {
			dismissLoadingDialog();
			Intent intent = new Intent();
			// obj is the two-element array built in subscribe(): the check result, then a
			// BankAccount or null; the account goes onto the intent only when present, and only
			// the unBindCard branch launches that intent.
			Object[] obj = (Object[]) msg.obj;
			SubscribeCheckResult checkResult = (SubscribeCheckResult)obj[0];
			if (obj[1] != null && obj[1] instanceof BankAccount) {
				intent.putExtra("bankAccountInfo", (BankAccount )obj[1]);
			}

			// A result not listed here leads to no action beyond the dialog dismissed above.
			switch (checkResult) {
			// 正常进入购买流程
			case normal:
				showSubscribeNotice();
				break;

			// 银行卡解绑
			case unBindCard:
				intent.setClass(this, ChooseYMAccountActivity.class);
				startActivity(intent);
				break;

			// 需要设置交易密码
			case unPaypwd:
				// Fills the pay-password tip format string with the subscribe label.
				this.showPayPwdTipDialog(String.format(this.getString(R.string.f_set_pay_pwd_tip), getString(R.string.f_subscribe)));
				break;
			}
		}
			break;
		
		case MSG_SHOW_ERROR: { // 显示错误提示
			this.dismissLoadingDialog();
			ToastUtil.showToast(this, (ErrorInfo)msg.obj);
		}
			break;
		}
	}

	/**
	 * 处理异步任务成功或失败
	 */
	@Override
	protected void updateUi(Object ...datas) {
		// In the success branch datas[1] is the FundProductDetail built in loadProductDetail.
		if(datas != null && datas.length > 1 && (Integer)datas[0] == FundProductDetailActivity.MSG_PRODUCT_LOADED) {
			this.loadingView.hideDelayed();
			this.productDetail = (FundProductDetail)datas[1];

			// A purchase rate of -1 hides the whole rate row, so neither rate text is updated.
			if(this.productDetail.getPurchaseRates() == -1){
				this.rateLayout.setVisibility(View.GONE);
			} else {
				this.rateLayout.setVisibility(View.VISIBLE);
				// The original rate is struck through and shown only when it differs from the
				// purchase rate; e.g. 1.5 and 0.6 show "1.5" struck through beside "0.6". The
				// strike flag is OR-ed into the existing paint flags.
				if(this.productDetail.getOriginalRates() != this.productDetail.getPurchaseRates()){
					this.originalRateText.getPaint().setFlags(this.originalRateText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					this.originalRateText.setText(this.getString(R.string.ym_percent, MoneyFormatter.formatRate(this.productDetail.getOriginalRates())));
				}
				this.nowRateText.setText(this.getString(R.string.ym_percent, MoneyFormatter.formatRate(this.productDetail.getPurchaseRates())));
			}

			this.updateDetailViews(
				this.productDetail.getDayGains(),
				this.productDetail.getNetValue(),
				this.productDetail.getMinAmount(),
				this.productDetail.getFundType(),
				this.productDetail.getRiskLevel()
			);


			List<FundProductInfo> dayGainsList = this.productDetail.getDayGainsList();
			// With a missing or empty history the adapter keeps its current data, and the early
			// return also skips super.updateUi below.
			if(dayGainsList == null || dayGainsList.isEmpty()) {
				return;
			}

			this.pageAdapter.setHistoryData(dayGainsList);

		} else if(datas != null && datas.length > 1  && (Integer)datas[0] == FundProductDetailActivity.MSG_PRODUCT_FAILED) {
			
		}
		
		// Hands both success and failure data to the base class, apart from the early return
		// above.
		super.updateUi(datas);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.ibtn_title_back_1: {
			this.finish();
		}
			break;
		}
	}
	
	/**
	 * Confirm opens ModifyPayPwdActivity with two integer extras; the close listener adds nothing
	 * to the dialog's own handling.
	 */
	private void showPayPwdTipDialog(String message) {
		AlterenDialog.Builder builder = new AlterenDialog.Builder(this);
		builder.setMessage(message);
		builder.setConfirmText(this.getString(R.string.common_btn_ok));
		builder.setConfirmListener(new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(FundProductDetailActivity.this, ModifyPayPwdActivity.class);
				intent.putExtra("intent_code_for_pay_pwd", 1);
				intent.putExtra("extra_success_type", 5);
				FundProductDetailActivity.this.startActivity(intent);
			}
		});
		builder.setCloseListener(new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		
		builder.build().show();	
	}
	
	/**
	 * 更新产品详情数据显示
	 */
	private void updateDetailViews(double dayIncrease, double newNetValue,
			double startMoney, FundCategory fundType, String riskLevel) {
		// Day gains are formatted to 2 decimals and inserted into a resource format string; the
		// net value uses 4 decimals, and the minimum amount goes through formatMoney.
		this.dayIncreaseText.setText(this.getString(
				R.string.hbproduct_detail_income_year_rate_unit, MoneyFormatter
						.formatNumber(dayIncrease, 2)));
		this.newNetValueText.setText(MoneyFormatter.formatNumber(newNetValue, 4));
		this.riskLevelText.setText(riskLevel);
		this.startMoneyText.setText(MoneyFormatter.formatMoney(startMoney));
		
		// Each listed category maps to its own label; a null or unlisted category falls through to
		// fund_type_short.
		if(fundType == FundCategory.other) {
			this.fundTypeText.setText(R.string.fund_type_other);
			
		} else if(fundType == FundCategory.stock) {
			this.fundTypeText.setText(R.string.fund_type_stock);
			
		} else if(fundType == FundCategory.bond) {
			this.fundTypeText.setText(R.string.fund_type_bond);
			
		} else if(fundType == FundCategory.mix) {
			this.fundTypeText.setText(R.string.fund_type_mix);
			
		} else if(fundType == FundCategory.money) {
			this.fundTypeText.setText(R.string.fund_type_money);
			
		} else if(fundType == FundCategory.guaranteed) {
			this.fundTypeText.setText(R.string.fund_type_guaranteed);
			
		} else if(fundType == FundCategory.index) {
			this.fundTypeText.setText(R.string.fund_type_index);
			
		} else if(fundType == FundCategory.qdii) {
			this.fundTypeText.setText(R.string.fund_type_qdii);
			
		} else if(fundType == FundCategory.good) {
			this.fundTypeText.setText(R.string.fund_type_good);
			
		} else {
			this.fundTypeText.setText(R.string.fund_type_short);
		}
	}
	
	/**
	 * 加载金额产品详情
	 */
	private void loadProductDetail() {
		// The product id is copied onto the returned detail because the notice click later reads
		// it from productDetail. Errors post MSG_PRODUCT_FAILED and completion posts MSG_RESERVED.
		RepaymentManager.getRepaymentApi().refreshFundProductDetail(this, this.product.getProductId(), new RepaymentCallback() {

			@Override
			public void onFundProductDetailLoaded(FundProductDetail repaymentDetail) {
				repaymentDetail.setProductId(FundProductDetailActivity.this.product.getProductId());
				FundProductDetailActivity.this.sendUiMessage(FundProductDetailActivity.this.obtainUiMessage(MSG_PRODUCT_LOADED, repaymentDetail));
			}

			@Override
			public void onFinish() {
				FundProductDetailActivity.this.sendUiMessage(FundProductDetailActivity.this.obtainUiMessage(MSG_RESERVED, null));
			}

			@Override
			public void onError(ErrorInfo errorInfo) {
				FundProductDetailActivity.this.sendUiMessage(FundProductDetailActivity.this.obtainUiMessage(MSG_PRODUCT_FAILED, errorInfo));
			}
		});
	}


	/**
	 * 认购
	 */
	private void subscribe() {
		// Asks the recharge API whether this product can be subscribed; the result and bank
		// account are packed into one array for the MSG_BANK_CHECK branch.
		RechargeManager.getRechargeApi().checkSubscribe(this, this.product.getProductId(),new FundCallback() {

			@Override
			public void onError(ErrorInfo errorInfo) {
				FundProductDetailActivity.this.sendUiMessage(FundProductDetailActivity.this.obtainUiMessage(MSG_SHOW_ERROR, errorInfo));
			}
			@Override
			public void onSubscribeCheckResult(SubscribeCheckResult result,
								 BankAccount bankAccountInfo) {
				FundProductDetailActivity.this.sendUiMessage(FundProductDetailActivity.this.obtainUiMessage(MSG_BANK_CHECK, new Object[]{result, bankAccountInfo}));
			}
		});
	}

	/**
	 * 认购須知
	 */
	private void showSubscribeNotice() {
		// The notice layout is inflated without a parent and becomes the dialog's content; its
		// text is set before the dialog is shown.
		View noticeView = LayoutInflater.from(this).inflate(R.layout.layout_ym_notice, null);
		TextView noticeText = (TextView) noticeView.findViewById(R.id.tv_notice);
		AlterenDialog dialog = new AlterenDialog.Builder(this).setTitle(getString(R.string.common_subscribe_need_to_know))
				.setContentView(noticeView).setConfirmText(getString(R.string.common_continue_to_subscribe))
				.setConfirmListener(new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 跳转到认购界面
						Intent intent = new Intent(
								FundProductDetailActivity.this,
								YMSubscribeActivity.class);
						// The subscribe screen receives the short name as entered, the product id
						// and the risk level from the loaded detail.
						intent.putExtra("fundName", product.getShortName());
						intent.putExtra("fundCode", product.getProductId());
						intent.putExtra("fundEvaluationType",
								productDetail.getRiskLevel());
						startActivity(intent);
						// The dialog is dismissed after the subscribe screen has started.
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				})
				.build();
		noticeText.setText(R.string.ym_notice_subscribe_redeem);
		dialog.show();
	}
	
	/**
	 * 加载视图回调：重新加载产品详情
	 */
	private LoadingViewListener loadingListener = new LoadingViewListener() {
		
		@Override
		public void onRetry() {
			// Retrying from the loading view repeats the same request as the first load.
			FundProductDetailActivity.this.loadProductDetail();
		}
	};

	/**
	 * 处理特殊点击事件回调
	 */
	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {

		// Every action below needs loaded details, so clicks made before the first successful load
		// do nothing; the two info items open web pages with sharing turned off.
		@Override
		public void onClickAvoidForce(View v) {

			switch (v.getId()) {
				case R.id.civ_fund_general_situation:

					if (FundProductDetailActivity.this.productDetail != null) {
						Navigator.openWebPageWithShareFlag(FundProductDetailActivity.this,
								FundProductDetailActivity.this.getString(R.string.fund_general_situation),
								FundProductDetailActivity.this.productDetail.getFundProfileUrl(), false);
					}

				break;

				case R.id.civ_trade_need_know:

					if (FundProductDetailActivity.this.productDetail != null) {
						Navigator.openWebPageWithShareFlag(FundProductDetailActivity.this,
								FundProductDetailActivity.this.getString(R.string.trade_need_know),
								FundProductDetailActivity.this.productDetail.getTradingNotesUrl(), false);
					}

				break;

				case R.id.btn_subscribe:
					if (FundProductDetailActivity.this.productDetail != null) {
						FundProductDetailActivity.this.subscribe();
					}
					break;
				case R.id.civ_notice:
					if (FundProductDetailActivity.this.productDetail != null) {
						Intent i = new Intent(FundProductDetailActivity.this, FundAnnouncementActivity.class);
						// The fund code comes from productDetail, whose id was set from product in
						// the load callback.
						i.putExtra("fundCode", productDetail.getProductId());
						FundProductDetailActivity.this.startActivity(i);
					}
					break;

				default:
				break;
			}
		}
	};
}
