/*
 * Shows a fund's detail page and starts its subscription flow. initData reads a ProductInfo3
 * extra, builds two fixed tabs for the income pager and calls loadFundDetail. Network callbacks
 * only post UI messages. handleUiMessage turns these into onDataLoaded for the detail, or into
 * dialogs and toasts for the subscribe check. A loaded FundHoldingInfo is kept in fundProduct and
 * feeds the intro link, the title, the pager adapter and the header numbers. Subscribing needs
 * login first and then a server check: account or pay-password errors open setup dialogs, and a
 * passed check can end in a continue dialog that opens SubscribeActivity.
 */
package com.alteren.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.model.FundHoldingInfo;
import com.alteren.app.logic.model.PageQuery;
import com.alteren.app.logic.model.ProductInfo3;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.network.http.model.vo.DescriptionItem;
import com.alteren.app.logic.network.http.model.vo.FundItem;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.FundIncomeAdapter;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.widgets.DescriptionItemView;
import com.alteren.app.ui.widgets.PagerSlidingTabStrip;
import com.alteren.app.ui.widgets.PercentageView;
import com.alteren.app.ui.widgets.ripple.RippleCommonItemView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 基金详情页面
 */
@NBSInstrumented
public class FundDetailActivity extends BaseActivity implements TraceFieldInterface{
	/**
	 * Message codes posted by the network callbacks and dispatched by handleUiMessage.
	 */
	private static final int MSG_DETAIL_LOADED = 0;
	private static final int MSG_DETAIL_RETRY = 1;
	private static final int MSG_SUBSCRIBE_CHECK = 2;
	private static final int MSG_SUBSCRIBE_NO_ACCOUNT = 3;
	private static final int MSG_SUBSCRIBE_ERROR = 4;
	private static final int MSG_NETWORK_FAILED = 6;

	// ------header 输出各种盈利情况
	private TextView tenThouIncomeText = null;
	private TextView startMoneyText = null;
	private RippleCommonItemView introItem = null;
	// ------page见面的占位符
	private LoadingView loadingView = null;
	private Button subscribeButton = null;// 进行申购按钮
	private PercentageView yearRateView = null;// 七日年化收益率

	private PagerSlidingTabStrip tabStrip = null;
	private ViewPager contentPager = null;
	private FundIncomeAdapter incomeAdapter = null;

	private LinearLayout ruleLayout = null;
	private LinearLayout productIntroLayout = null;

	/**
	 * Set from the detail response in onDataLoaded; before that it is null.
	 */
	private String url = null;
	private String fundCode = null;
	private String productName = null;
	private String comCode = null;
	/**
	 * Null until the first successful detail load; the ten-thousand-income click checks it before
	 * building its intent.
	 */
	private FundHoldingInfo fundProduct = null;
	
	private LoadingViewListener loadingViewListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			// Retry from the loading view simply sends the detail request again with the same fund
			// and company codes.
			loadFundDetail();
		}
	};
	
	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {

		@Override
		public void onClickAvoidForce(View v) {
			Intent intent;
			// This one listener serves the intro item, the subscribe button and the
			// ten-thousand-income row registered in initListeners.
			switch (v.getId()) {
			// 基金介绍事件
			case R.id.detail_intro:
				Navigator.openPlainWebPage(FundDetailActivity.this, getString(R.string.f_details_introduction), url);
				break;
			// 条形图
			case R.id.ll_ten_thou_income:
				if (fundProduct == null) {
					break;
				}
				// Opens FundRateListActivity, not the bar chart page. It reuses the bar chart's
				// type key with TYPE_TEN_THOU_INCOME and adds the company and fund codes.
				intent = new Intent(FundDetailActivity.this, FundRateListActivity.class);
				intent.putExtra(FundBarChartActivity.EXTRA_BAR_CHART_TYPE, FundBarChartActivity.TYPE_TEN_THOU_INCOME);
				intent.putExtra("comCode", fundProduct.getComCode());
				intent.putExtra("fundCode", fundProduct.getFundCode());
				startActivity(intent);
				break;
			// 购买事件
			case R.id.btn_subscribe:
				subscribe();
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fund_detail;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		tenThouIncomeText = (TextView) findViewById(R.id.tv_ten_thou_income);
		introItem = (RippleCommonItemView) findViewById(R.id.detail_intro);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		subscribeButton = (Button) findViewById(R.id.btn_subscribe);

		yearRateView = (PercentageView) findViewById(R.id.pv_year_rate);
		startMoneyText = (TextView) findViewById(R.id.tv_start_money);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_fund_indicator);
		contentPager = (ViewPager) findViewById(R.id.pager_fund_content);
		ruleLayout = (LinearLayout) findViewById(R.id.ll_rule_content);
		productIntroLayout = (LinearLayout) findViewById(R.id.ll_product_introduce_content);
	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(loadingViewListener);
		introItem.setOnClickListener(clickListener);
		subscribeButton.setOnClickListener(clickListener);
		findViewById(R.id.ll_ten_thou_income).setOnClickListener(clickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		// Requires a ProductInfo3 under "product"; without it getFundCode is called on null and
		// throws. The extra is read again for each of the three fields.
		fundCode = ((ProductInfo3) getIntent().getSerializableExtra("product")).getFundCode();
		productName = ((ProductInfo3) getIntent().getSerializableExtra("product")).getProductName();
		comCode = ((ProductInfo3) getIntent().getSerializableExtra("product")).getComCode();
		subscribeButton.setVisibility(View.GONE);
		setTitleText(productName + "（" + fundCode + "）");

		List<PageQuery> queryList = new ArrayList<PageQuery>();
		PageQuery query1 = new PageQuery();
		query1.setLabel(getResources().getString(R.string.f_sev_year_yield));
		queryList.add(query1); // 进行Pager固定顺序排列
		PageQuery query2 = new PageQuery();
		query2.setLabel(getResources().getString(R.string.f_ten_thou_income));
		queryList.add(query2);
		
		// The offscreen limit equals the tab count, 2, so both pages stay alive while switching
		// tabs.
		contentPager.setOffscreenPageLimit(queryList.size());
		incomeAdapter = new FundIncomeAdapter(this, queryList);
		contentPager.setAdapter(incomeAdapter);
		// The strip is bound after the pager has its adapter, because it builds its tabs from the
		// pager's pages.
		tabStrip.setViewPager(contentPager);

		// The result arrives later as a UI message; until then the header shows its layout
		// defaults.
		loadFundDetail();
	}

	@Override
	protected void onPageShow() {
		
	}

	@Override
	protected void onPageHide() {
		
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			this.finish();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Login result 0 closes the page and 1 reloads the detail; other results are ignored.
		case AppConstants.LOGIN_REQUEST_CODE:
			switch (resultCode) {
			case 0:
				finish();
				break;
			case 1:
				loadFundDetail();
				break;
			default:
				break;
			}
			break;
		// 由 subscribe() 发起的请求
		case 889:
			// Result 1 calls subscribe again; any other result closes the page.
			switch (resultCode) {
			case 1:
				subscribe();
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

	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_DETAIL_LOADED:
		case MSG_DETAIL_RETRY:
		   // Both detail outcomes are packed as {what, obj}, so onDataLoaded can branch on
		   // args[0].
		   onDataLoaded(new Object[] { msg.what, msg.obj });
			break;
		// 检查是否可以继续进行申购
		case MSG_SUBSCRIBE_CHECK:
			// A finishing page drops the check result instead of opening the risk test or dialog.
			if(isFinishing()){
				return;
			}
			dismissLoadingDialog();
			// The "continue to subscribe" notice appears only when showRiskTestIfNeeded returns
			// false.
			boolean checked = AccountGuard.showRiskTestIfNeeded(FundDetailActivity.this, InvestType2.currentInvest);
			if (!checked) {
				showContinueDialog(true);
			}
			break;
		// 未开通基金账户或未设置支付密码
		case MSG_SUBSCRIBE_NO_ACCOUNT:
			dismissLoadingDialog();
			// subscribe's onError routes only the no-account and no-pay-password codes here, so
			// one of the two branches matches for messages it sends.
			final ErrorInfo eif = (ErrorInfo) msg.obj;
			if (eif.getErrorCode() == ErrorCode.noFundAccount.getErrorCode()) {
				showAddAccountDialog();
			} else if (eif.getErrorCode() == ErrorCode.noPayPwd.getErrorCode()) {
				showSetPayPwdDialog();
			}
			break;
		case MSG_SUBSCRIBE_ERROR:
			dismissLoadingDialog();
			// Any other check error is shown as a toast built from the ErrorInfo.
			ToastUtil.showToast(this, (ErrorInfo) msg.obj);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDataLoaded(Object... args) {
		// Only calls carrying at least {what, obj} are interpreted; shorter ones go straight to
		// the base class.
		if (args != null && args.length > 1) {
			switch ((Integer) args[0]) {
			// 只有这里会走正常流程
			case MSG_DETAIL_LOADED:
					fundProduct = (FundHoldingInfo) args[1];
					// 初始化URl
					url = fundProduct.getUrl();
					// 标题
					setTitleText(fundProduct.getAliasName() + "（" + fundProduct.getFundCode() + "）");
					List<FundItem> list = fundProduct.getDatas();
					incomeAdapter.setFundData(fundProduct);
					// A null or empty series still updates the url, title and pager. It returns
					// before the header and descriptions, and so also skips super.onDataLoaded.
					if (null == list || list.isEmpty()) {
						return;
					}

					// The third argument, yesterday's per-ten-thousand income, becomes
					// updateHeader's yesterdayRate and lands in tenThouIncomeText. The first
					// argument fills the percentage view.
					updateHeader(fundProduct.getYesterdayRate(), fundProduct.getStartInvestAmount(), fundProduct.getYesterdayIncUnit());
					initDescriptions();
				break;
			case MSG_DETAIL_RETRY:
				// A failed load changes nothing here; only the base onDataLoaded runs with the
				// error.
				break;
			default:
				break;
			}
		}
		super.onDataLoaded(args);
	}

	private void updateHeader(double yesterdayYearRate, double startAmount, double yesterdayRate) {
		// The code requests 4 decimals for the per-ten-thousand income and 2 for the starting
		// amount.
		tenThouIncomeText.setText(MoneyFormatter.formatDecimal(yesterdayRate, 4));
		startMoneyText.setText(MoneyFormatter.formatDecimal(startAmount, 2));
		yearRateView.setPercentValueLeast2Hold((float) yesterdayYearRate);
	}

	private void initDescriptions() {
		// The content comes only from string resources, so every fund gets the same rule and intro
		// text; only the call from onDataLoaded depends on the loaded data.
		DescriptionItem ruleItem1 = null;
		DescriptionItem ruleItem2 = null;
		List<DescriptionItem> ruleItems = new ArrayList<DescriptionItem>();

		DescriptionItem introItem1 = null;
		DescriptionItem introItem2 = null;
		List<DescriptionItem> introItems = new ArrayList<DescriptionItem>();

		// 规则提醒
		ruleItem1 = new DescriptionItem();
		ruleItem1.setTitle(getString(R.string.f_subscribe));
		ruleItem1.setContent(getString(R.string.hy_subscribe_rule));
		ruleItems.add(ruleItem1);

		ruleItem2 = new DescriptionItem();
		ruleItem2.setTitle(getString(R.string.f_redeem));
		ruleItem2.setContent(getString(R.string.hy_redeem_rule));
		ruleItems.add(ruleItem2);

		// 产品介绍
		introItem1 = new DescriptionItem();
		introItem1.setTitle(getString(R.string.f_product_type));
		introItem1.setContent(getString(R.string.f_product_type_detail));
		introItems.add(introItem1);
		introItem2 = new DescriptionItem();
		introItem2.setTitle(getString(R.string.f_invest_strategy));
		introItem2.setContent(getString(R.string.f_invest_strategy_detail));
		introItems.add(introItem2);

		fillDescriptionLayouts(ruleItems, introItems);
	}

	private void fillDescriptionLayouts(List<DescriptionItem> ruleItems, List<DescriptionItem> introItems) {
		if (ruleItems == null || introItems == null)
			return;
		// Cleared first so a repeated load, such as the reload after login, does not append
		// duplicate rows.
		ruleLayout.removeAllViews();
		productIntroLayout.removeAllViews();

		for (DescriptionItem ruleItem : ruleItems) {
			DescriptionItemView itemView = new DescriptionItemView(this, ruleItem);
			ruleLayout.addView(itemView);
		}
		for (DescriptionItem introItem : introItems) {
			DescriptionItemView introView = new DescriptionItemView(this, introItem);
			productIntroLayout.addView(introView);
		}
	}

	// 加载基金详情
	private void loadFundDetail() {
		// Each callback only posts a UI message; views change later in handleUiMessage and
		// onDataLoaded.
		RechargeManager.getRechargeApi().queryFundDetail(this, fundCode, comCode, new FundCallback() {

		    @Override
		    public void onFundHoldingInfo(FundHoldingInfo summary) {
		      sendUiMessage(obtainUiMessage(MSG_DETAIL_LOADED, summary));
		    }

			@Override
			public void onStart() {
				// handleUiMessage has no case for MSG_NETWORK_FAILED, so this message reaches its
				// default branch.
				sendUiMessage(obtainUiMessage(MSG_NETWORK_FAILED, null));
			}
			
		    @Override
		    public void onError(ErrorInfo errorInfo) {
		      // Errors post MSG_DETAIL_RETRY, which onDataLoaded passes to the base class without
		      // touching the page.
		      sendUiMessage(obtainUiMessage(MSG_DETAIL_RETRY, errorInfo));
		    }
			
		});
	}

	// 申购前检查
	private void subscribe() {
		// The check runs only when requireLogin returns true. Results for request code 889 come
		// back in onActivityResult's 889 branch.
		if (AccountGuard.requireLogin(FundDetailActivity.this, 889)) {
			RechargeManager.getRechargeApi().checkSubscribe(FundDetailActivity.this, new FundCallback() {
				@Override
				public void onSuccess(String message) {
					sendUiMessage(obtainUiMessage(MSG_SUBSCRIBE_CHECK, message));
				}

				@Override
				public void onError(ErrorInfo errorInfo) {
					// Account-setup errors are split from other failures so they open a setup
					// dialog instead of a toast.
					if (errorInfo.getErrorCode() == ErrorCode.noFundAccount.getErrorCode() || errorInfo.getErrorCode() == ErrorCode.noPayPwd.getErrorCode()) {
						sendUiMessage(obtainUiMessage(MSG_SUBSCRIBE_NO_ACCOUNT, errorInfo));
					} else {
						sendUiMessage(obtainUiMessage(MSG_SUBSCRIBE_ERROR, errorInfo));
					}
				}
			});
		}
	}

	private void showAddAccountDialog() {
		// Skipped while the page is finishing, so no dialog opens on a closing page.
		if(isFinishing()){
			return;
		}
		View currentStatusView = LayoutInflater.from(FundDetailActivity.this).inflate(R.layout.layout_current_notice, null);
		TextView tv = (TextView) currentStatusView.findViewById(R.id.tv_notice);
		AlterenDialog dialog = new AlterenDialog.Builder(FundDetailActivity.this).setContentView(currentStatusView)
				.setConfirmText(getString(R.string.common_continue_to_add_account)).setTitle(getString(R.string.common_subscribe_need_to_know))
				.setConfirmListener(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.setClass(FundDetailActivity.this, AddAccountActivity.class);
						startActivity(intent);
					}
				}).build();
		// The notice view is the dialog's content view, so setting its text after build still
		// shows.
		tv.setText(R.string.current_notice_add_account);
		dialog.show();
	}
	
	  private void showSetPayPwdDialog() {
		    AlterenDialog.Builder builder = new AlterenDialog.Builder(FundDetailActivity.this);
		    // The tip string is formatted with the subscribe label as its argument.
		    builder.setMessage(String.format(getString(R.string.f_set_pay_pwd_tip), getString(R.string.f_subscribe)));
		    builder.setConfirmText(getString(R.string.common_btn_ok));
		    builder.setConfirmListener(new DialogInterface.OnClickListener() {
		      @Override
		      public void onClick(DialogInterface dialog, int which) {
		        Intent intent = null;

		        intent = new Intent(FundDetailActivity.this, ModifyPayPwdActivity.class);
		        intent.putExtra("intent_code_for_pay_pwd", 1);
		        // Two integer extras, 1 and 4, are passed for ModifyPayPwdActivity to read.
		        intent.putExtra("extra_success_type", 4);
		        startActivity(intent);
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
	 * isSubscribe picks the confirm text, the title and the target activity together.
	 */
	private void showContinueDialog(final boolean isSubscribe) {
		View currentStatusView = LayoutInflater.from(FundDetailActivity.this).inflate(R.layout.layout_current_notice, null);
		TextView tv = (TextView) currentStatusView.findViewById(R.id.tv_notice);
		AlterenDialog dialog = new AlterenDialog.Builder(FundDetailActivity.this)
				.setContentView(currentStatusView)
				.setConfirmText(isSubscribe ? getString(R.string.common_continue_to_subscribe) : getString(R.string.common_continue_to_redeem))
				.setTitle(isSubscribe ? getString(R.string.common_subscribe_need_to_know) : getString(R.string.common_redeem_need_to_know))
				.setConfirmListener(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (isSubscribe) {
              startActivity(new Intent(FundDetailActivity.this, SubscribeActivity.class));
						} else {
              startActivity(new Intent(FundDetailActivity.this, RedeemActivity.class));
						}
					}
				}).build();
		tv.setText(R.string.current_notice_to_subscribe_redeem);
		dialog.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts the agent's trace for this activity once the base onCreate has returned.
		NBSTraceEngine.startTracing(getClass().getName());
	}


	   @Override
	    public void onPostCreate(Bundle savedInstanceState) {
	        // Post-create and post-resume events are reported to the agent before the base calls.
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
	        // Reports the start to the agent's state monitor before the base call.
	        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
	        super.onStart();  
	     
	    }


	    @Override
	    public void onStop() {
	        // Reports the stop to the agent's state monitor before the base call.
	        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
	        super.onStop();
	    }
}
