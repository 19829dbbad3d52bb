/*
 * Shows the invest screen: six product sections (term, current, transfer, business, fund and
 * insurance), each a header view over a list with its own adapter. initData sets up empty adapters
 * and starts the first load. Results come back through a callback that posts messages, and
 * handleMessage then fills each section or shows the no-data or error state. Pull-down refresh and
 * the retry button reload through loadInvestData, whose loadingInProgress flag stops overlapping
 * requests. Tapping an item opens a detail screen picked by list id and product type. Business
 * items first check with the server whether an invite code is needed.
 */
package com.alteren.app.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.repayment.RepaymentManager;
import com.alteren.app.logic.repayment.callback.RepaymentCallback;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.CurrentInvestType;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.common.enums.ProductType;
import com.alteren.app.logic.model.AppConfig;
import com.alteren.app.logic.model.FundProductInfo;
import com.alteren.app.logic.model.InsuranceProduct;
import com.alteren.app.logic.model.PortfolioOverview;
import com.alteren.app.logic.model.ProductInfo3;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.logic.model.ZoneInfo;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.BusinessInvestProductAdapter;
import com.alteren.app.ui.adapters.FundInvestProductAdapter;
import com.alteren.app.ui.adapters.InvestFixedProductAdapter;
import com.alteren.app.ui.adapters.InvestProductAdapter;
import com.alteren.app.ui.adapters.InvestProductAdapter2;
import com.alteren.app.ui.adapters.InvestProductAdapter3;
import com.alteren.app.ui.presale.PreSaleCountdownTimer;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InvestProductTypeView;
import com.alteren.app.ui.widgets.ListViewForScrollView;
import com.alteren.app.ui.widgets.ripple.RippleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资功能入口
 * 
 */
public class InvestMainActivity extends BaseActivity {

	// 消息常量定义
	private static final int MSG_DATA_LOADED = 0;
	/**
	 * Posted by the error callback in loadInvestData with an ErrorInfo; handleMessage shows the
	 * request error only while no data has been loaded yet.
	 */
	private static final int MSG_DATA_FAILED = 1;
	/**
	 * Carries an Object[] of {inviteCode, zone}; inviteCode is null when the zone opened without
	 * asking for a code.
	 */
	private static final int MSG_INVITE_SUCCESS = 2;
	private static final int MSG_INVITE_ERROR = 3;
	/**
	 * Carries the ZoneInfo that needs a code, so handleMessage can open the invite dialog for that
	 * same zone.
	 */
	private static final int MSG_NEED_INVITE_CODE = 4;
	private static final int MSG_RESERVED = 5;

	/** 定期标题 */
	private InvestProductTypeView termProductTypeView = null;
	/** 定期列表 */
	private ListViewForScrollView termProductList = null;
	/** 活期标题 */
	private InvestProductTypeView currentProductTypeView = null;
	/** 活期列表 */
	private ListViewForScrollView currentProductList = null;
	/** 转让区标题 */
	private InvestProductTypeView transferProductTypeView = null;
	/** 转让区列表 */
	private ListViewForScrollView transferProductList = null;
	/** 企业专区标题 */
	private InvestProductTypeView businessProductTypeView = null;
	/** 企业专区列表 */
	private ListViewForScrollView businessProductList = null;
	/** 基金标题 */
	private InvestProductTypeView fundProductTypeView = null;
	/** 保险理财标题 */
	private InvestProductTypeView insuranceProductTypeView = null;
	/** 基金列表 */
	private ListViewForScrollView fundProductList = null;
	/** 保险理财列表 */
	private ListViewForScrollView insuranceProductList = null;
	/** PullToRefreshScrollView */
	private PullToRefreshScrollView refreshScrollView = null;
	/** term_ripplelayout */
	private RippleLayout termRippleLayout = null;
	/** current_ripplelayout */
	private RippleLayout currentRippleLayout = null;
	/** fund_ripplelayout */
	private RippleLayout fundRippleLayout = null;
	/** insurance_ripplelayout */
	private RippleLayout insuranceRippleLayout = null;
	/** transfer_ripplelayout */
	private RippleLayout transferRippleLayout = null;
	/** ll_bottom */
	private LinearLayout bottomLayout = null;
	/** tv_invest_bottom */
	private TextView bottomText = null;
	/** rl_empty */
	private RelativeLayout emptyLayout = null;
	/** lv_loading */
	private LoadingView loadingView = null;

	/** 定期适配器 */
	private InvestFixedProductAdapter termAdapter = null;
	/** 活期适配器 */
	private InvestProductAdapter3 currentAdapter = null;
	/** 转让区适配器 */
	private InvestProductAdapter2 transferAdapter = null;
	/** 企业专区适配器 */
	private BusinessInvestProductAdapter businessAdapter = null;
	/** 基金适配器 */
	private FundInvestProductAdapter fundAdapter = null;
	/** 保险理财适配器 */
	private InvestProductAdapter insuranceAdapter = null;

	/** 数据加载标记 */
	private boolean loadingInProgress = false;
	/** 数据 */
	private PortfolioOverview investData = null;

	/** 定期倒计时辅助处理类引用 */
	private PreSaleCountdownTimer countDownHelper = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_invest_main;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// Each lookup is cast to the widget type the layout must use for that id; a different type
		// there fails at once with a ClassCastException.
		termProductTypeView = (InvestProductTypeView) this.findViewById(R.id.iptv_product_type_term_invest);
		currentProductTypeView = (InvestProductTypeView) this.findViewById(R.id.iptv_product_type_current_invest);
		transferProductTypeView = (InvestProductTypeView) this.findViewById(R.id.iptv_product_type_transfer_invest);
		businessProductTypeView = (InvestProductTypeView) this.findViewById(R.id.iptv_product_type_business_invest);
		fundProductTypeView = (InvestProductTypeView) this.findViewById(R.id.iptv_product_type_fund_invest);
		insuranceProductTypeView = (InvestProductTypeView) this.findViewById(R.id.iptv_product_type_insurance_invest);
		fundProductList = (ListViewForScrollView) this.findViewById(R.id.lsv_product_type_fund_invest);
		insuranceProductList = (ListViewForScrollView) this.findViewById(R.id.lsv_product_type_insurance_invest);
		termProductList = (ListViewForScrollView) this.findViewById(R.id.lsv_product_type_term_invest);
		currentProductList = (ListViewForScrollView) this.findViewById(R.id.lsv_product_type_current_invest);
		transferProductList = (ListViewForScrollView) this.findViewById(R.id.lsv_product_type_transfer_invest);
		businessProductList = (ListViewForScrollView) this.findViewById(R.id.lsv_product_type_business_invest);
		refreshScrollView = (PullToRefreshScrollView) this.findViewById(R.id.pull_refresh_scrollview);
		termRippleLayout = (RippleLayout) this.findViewById(R.id.term_ripplelayout);
		currentRippleLayout = (RippleLayout) this.findViewById(R.id.current_ripplelayout);
		fundRippleLayout = (RippleLayout) this.findViewById(R.id.fund_ripplelayout);
		insuranceRippleLayout = (RippleLayout) this.findViewById(R.id.insurance_ripplelayout);
		transferRippleLayout = (RippleLayout) this.findViewById(R.id.transfer_ripplelayout);
		bottomLayout = (LinearLayout) this.findViewById(R.id.ll_bottom);
		bottomText = (TextView) this.findViewById(R.id.tv_invest_bottom);
		emptyLayout = (RelativeLayout) this.findViewById(R.id.rl_empty);
		loadingView = (LoadingView) this.findViewById(R.id.lv_loading);

	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		// All six lists share one item listener, which tells them apart by the parent's id, so a
		// new list needs its own case there.
		termProductList.setOnItemClickListener(itemClickListener);
		currentProductList.setOnItemClickListener(itemClickListener);
		transferProductList.setOnItemClickListener(itemClickListener);
		businessProductList.setOnItemClickListener(itemClickListener);
		insuranceProductList.setOnItemClickListener(itemClickListener);
		fundProductList.setOnItemClickListener(itemClickListener);
		refreshScrollView.setOnRefreshListener(refreshListener);
		loadingView.setOnLoadingViewListener(loadingListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.invest_result_label_project_name));
		refreshScrollView.setHeadLayoutBackgroundColor(getResources().getColor(R.color.common_background));
		// The three text labels are blanked so the pull header shows only the icon turned on just
		// below.
		refreshScrollView.getLoadingLayoutProxy().setPullLabel("");
		refreshScrollView.getLoadingLayoutProxy().setRefreshingLabel("");
		refreshScrollView.getLoadingLayoutProxy().setReleaseLabel("");
		refreshScrollView.getLoadingLayoutProxy(false, false).showHeadIcon();

		// 定期适配器
		termAdapter = new InvestFixedProductAdapter(this, new ArrayList<ProductSummary>());

		// 活期适配器
		currentAdapter = new InvestProductAdapter3(this, new ArrayList<ProductInfo3>());

		// 基金适配器
		fundAdapter = new FundInvestProductAdapter(this, new ArrayList<FundProductInfo>());

		// 保险理财适配器
		insuranceAdapter = new InvestProductAdapter(this, new ArrayList<InsuranceProduct>());

		// 转让区
		transferAdapter = new InvestProductAdapter2(this, new ArrayList<ProductSummary>());

		// 企业专区
		businessAdapter = new BusinessInvestProductAdapter(this, new ArrayList<ZoneInfo>());

		// Every adapter starts with an empty list; the show methods later replace its contents
		// with clearItems, appendItems and notifyDataSetChanged.
		termProductList.setAdapter(termAdapter);
		currentProductList.setAdapter(currentAdapter);
		transferProductList.setAdapter(transferAdapter);
		businessProductList.setAdapter(businessAdapter);
		fundProductList.setAdapter(fundAdapter);
		insuranceProductList.setAdapter(insuranceAdapter);
		// Headers stay invisible until the first result arrives; the show methods then set each
		// one to VISIBLE or GONE.
		businessProductTypeView.setVisibility(View.INVISIBLE);
		transferProductTypeView.setVisibility(View.INVISIBLE);
		insuranceProductTypeView.setVisibility(View.INVISIBLE);
		fundProductTypeView.setVisibility(View.INVISIBLE);
		currentProductTypeView.setVisibility(View.INVISIBLE);
		termProductTypeView.setVisibility(View.INVISIBLE);

		bottomLayout.setVisibility(View.GONE);

		// The timer is built only once and is given the term list, Integer.MAX_VALUE and 1000; it
		// runs until onDestroy cancels it.
		if (countDownHelper == null) {
			countDownHelper = new PreSaleCountdownTimer(termProductList, Integer.MAX_VALUE, 1000);
		}
		
		countDownHelper.start();
		
		// With no cached zone catalog the loading view shows state 0; otherwise it is hidden at
		// once.
		if (CacheStore.getProductZoneCatalog() == null) {
			loadingView.showState(0, null);
		} else {
			loadingView.hideAfter(0L);
		}
		// The first load passes false, so it takes the refreshProductZoneCatalog path.
		loadInvestData(false);
		super.startBackgroundTask(new Object[0]);
	}

	@Override
	protected void onBeforeLoad() {

	}

	@Override
	protected void onAfterLoad() {

	}

	@Override
	public void onDestroy() {
		// The countdown timer is cancelled before the activity is torn down so it stops ticking
		// against the term list.
		if (countDownHelper != null) {
			countDownHelper.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Only the title back button is handled; it closes the screen.
		case R.id.ibtn_title_back_1:
			// 返回键
			InvestMainActivity.this.finish();
			break;
		}
	}

	/***
	 * 列表项点击事件
	 */
	private OnItemClickAvoidForceListener itemClickListener = new OnItemClickAvoidForceListener() {

		@Override
		public void onItemClickAvoidForce(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = null;

			// 定期、转让
			switch (parent.getId()) {
			// Term and transfer lists both hold ProductSummary items, so they share one branch and
			// differ only by investType.
			case R.id.lsv_product_type_term_invest:
			case R.id.lsv_product_type_transfer_invest:
				final ProductSummary summary = (ProductSummary) parent.getItemAtPosition(position);

				// huibaoA products are checked first and go to the HB detail screen with skipFrom
				// 2, returning before the transfer or regular choice below.
				if (summary.getProductType() == ProductType.huibaoA) {
					intent = new Intent(InvestMainActivity.this, HBProductDetailActivity.class);
					intent.putExtra("skipFrom", 2);
					intent.putExtra("product", summary);
					startActivity(intent);
					return;
				}
				// A transferZone item opens the transfer detail screen; any other summary opens
				// the general product detail screen.
				if (summary != null && summary.getInvestType() == InvestType2.transferZone) {
					intent = new Intent(InvestMainActivity.this, TransferProductDetailActivity.class);
				} else {
					intent = new Intent(InvestMainActivity.this, ProductDetailActivity.class);
				}
				intent.putExtra("product", summary);
				startActivity(intent);
				break;
			case R.id.lsv_product_type_current_invest:
				final ProductInfo3 info = (ProductInfo3) parent.getItemAtPosition(position);
				// Only haiying and huibao current types open a screen; any other current type does
				// nothing on tap.
				if (info.getCurrentInvestType() == CurrentInvestType.haiying) {
					intent = new Intent(InvestMainActivity.this, FundDetailActivity.class);
					intent.putExtra("product", info);
					startActivity(intent);
				} else if (info.getCurrentInvestType() == CurrentInvestType.huibao) {
					intent = new Intent(InvestMainActivity.this, HBFundDetailActivity.class);
					intent.putExtra("product", info);
					startActivity(intent);
				}
				break;
			case R.id.lsv_product_type_fund_invest:
				FundProductInfo fundProductInfo = (FundProductInfo) parent.getItemAtPosition(position);
				intent = new Intent(InvestMainActivity.this, FundProductDetailActivity.class);
				intent.putExtra("product", fundProductInfo);
				startActivity(intent);
				break;
			case R.id.lsv_product_type_insurance_invest:
				InsuranceProduct insuranceProduct = (InsuranceProduct) parent.getItemAtPosition(position);
				intent = new Intent(InvestMainActivity.this, InsuranceDetailActivity.class);
				intent.putExtra("product", insuranceProduct);
				startActivity(intent);
				break;
			case R.id.lsv_product_type_business_invest:
				final ZoneInfo zone = (ZoneInfo) parent.getItemAtPosition(position);
				// Business items do not open directly; requestBusinessInvest first checks login
				// and invite code rules.
				requestBusinessInvest(zone);
				break;
			}

		}
	};

	/**
	 * 企业专区
	 * 
	 * @param zone
	 */
	private void requestBusinessInvest(final ZoneInfo zone) {
		// A null zone stops here, before any login check or loading indicator.
		if (zone == null) {
			return;
		}
		// 判断是否登陆，未登录不允许进入下一步
		if (AccountGuard.requireLogin(InvestMainActivity.this, 889)) {
			showLoading();
			setLoadingCancelable(false);
			// The first check sends a null invite code; the reply decides between opening the
			// zone, asking for a code, or showing an error.
			ApiFactory.getApi().verifyEnterInviteCode(this, zone.getEnterpriseId(), null, new ProductListener() {

				@Override
				public void onError(ErrorInfo errorInfo) {
					// Only the needInviteCode error leads to the dialog; any other error is shown
					// as a toast through MSG_INVITE_ERROR.
					if (errorInfo.getErrorCode() == ErrorCode.needInviteCode.getErrorCode()) {
						// 需要邀请码
						sendMessage(obtainMessage(MSG_NEED_INVITE_CODE, zone));
					} else {
						sendMessage(obtainMessage(MSG_INVITE_ERROR, errorInfo));
					}
				}

				@Override
				public void onComplete() {
					// Success without a code posts a null invite code, so the business list opens
					// with a null inviteCode extra.
					sendMessage(obtainMessage(MSG_INVITE_SUCCESS, new Object[] { null, zone }));
				}
			});
		}
	}

	/**
	 * 邀请码dialog
	 */
	private void showInviteCodeDialog(final ZoneInfo zone) {
		LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = layoutInflater.inflate(R.layout.dialog_content_business_invite, null);
		final AlterenEditText inviteCodeInput = (AlterenEditText) contentView.findViewById(R.id.et_invite_code);
		final TextView errorInfoView = (TextView) contentView.findViewById(R.id.tv_errorInfo);
		// Tapping the input clears what was typed.
		inviteCodeInput.setOnClickListener(new OnClickAvoidForceListener() {

			@Override
			public void onClickAvoidForce(View arg0) {
				inviteCodeInput.getAlterenEdt().setText("");
			}
		});
		inviteCodeInput.addTextWatcher(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any edit hides the last error message, so it shows only until the user types
				// again.
				errorInfoView.setVisibility(View.GONE);
			}
		});
		final AlterenDialog.Builder builder = new AlterenDialog.Builder(this);
		builder.setTitle(getString(R.string.invest_business_dialog_title));
		builder.setContentView(contentView);
		// The dialog must stay open on confirm so empty-input and server errors can be shown
		// inside it.
		builder.setDismissOnConfirm(false);
		builder.setConfirmListener(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int id) {
				builder.showLoading();
				final String inviteCode = inviteCodeInput.getText();
				// This makes the activity's loading indicator non-cancelable; the dialog's own
				// indicator was shown just above.
				setLoadingCancelable(false);
				// 判断是输入为空
				if (TextFormatUtils.isEmpty(inviteCode)) {
					errorInfoView.setVisibility(View.VISIBLE);
					errorInfoView.setText(R.string.invest_business_dialog_code_not_null);
					builder.hideLoading(false);

				} else {
					ApiFactory.getApi().verifyEnterInviteCode(InvestMainActivity.this, zone.getEnterpriseId(), inviteCode,
							new ProductListener() {

								@Override
								public void onError(ErrorInfo errorInfo) {
									// On failure the server message is shown under the input and
									// hideLoading gets false; success below passes true.
									builder.hideLoading(false);
									errorInfoView.setVisibility(View.VISIBLE);
									errorInfoView.setText(errorInfo.getErrorMsg());
								}

								@Override
								public void onComplete() {
									errorInfoView.setVisibility(View.GONE);
									// After a code is accepted, the same MSG_INVITE_SUCCESS path
									// as the no-code case opens the list, this time with the typed
									// code.
									builder.hideLoading(true);
									sendMessage(obtainMessage(MSG_INVITE_SUCCESS,
											new Object[] { inviteCode, zone }));
								}
							});
				}
			}
		});
		AlterenDialog dialog = builder.build();
		dialog.show();
	}

	/** PullToRefreshBase刷新监听 */
	private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			// The header is collapsed at once instead of waiting for data; the result arrives
			// later through handleMessage.
			refreshScrollView.onRefreshComplete();
			loadInvestData(true);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// Pull-up has no load of its own; it only ends the refresh gesture.
			refreshScrollView.onRefreshComplete();
		}
	};

	/*** 错误提示点击事件 */
	private LoadingViewListener loadingListener = new LoadingViewListener() {
		@Override
		public void onRetry() {

			// Retry uses the refresh path, passing true, just as a pull-down does.
			loadInvestData(true);
		}
	};

	@Override
	protected void handleMessage(Message msg) {
		// Each case runs from messages posted by the request callbacks, so all view updates happen
		// here and not inside the callbacks.
		switch (msg.what) {
		case MSG_DATA_LOADED:
			// 投资理财
			loadingView.hideAfter(0L);
			investData = (PortfolioOverview) msg.obj;
			if (investData != null) {
				// Only five lists are checked; the current list is left out, so current items
				// alone still count as no data.
				if((investData.getTermList() == null || investData.getTermList().isEmpty()) &&
						(investData.getFundList() == null || investData.getFundList().isEmpty()) &&
						(investData.getInsuranceList() == null || investData.getInsuranceList().isEmpty()) &&
						(investData.getBusinessList() == null || investData.getBusinessList().isEmpty()) &&
						(investData.getTransferList() == null || investData.getTransferList().isEmpty())) {
					loadingView.showNoData(getString(R.string.invest_main_no_data));
				} else {
					// 定期
					showTermProducts(investData.getTermList());
					// 活期
					currentRippleLayout.setVisibility(View.GONE);
					currentProductList.setVisibility(View.GONE);
					// 基金
					showFundProducts(investData.getFundList());
					// 保险理财
					showInsuranceProducts(investData.getInsuranceList());
					// 转让区
					showTransferProducts(investData.getTransferList());
					// 企业专区
					showBusinessProducts(investData.getBusinessList());
					
					// The bottom note text is replaced only when the config has a non-empty
					// investNote; otherwise the old text stays.
					final AppConfig config = CacheStore.getAppConfig();
					if (config != null && config.getNotes() != null) {
						if (!TextUtils.isEmpty(config.getNotes().getInvestNote())) {
							bottomText.setText(config.getNotes().getInvestNote());
						}
					}
					// 隐藏布局
					emptyLayout.setVisibility(View.GONE);
				}
			}
			break;
		case MSG_DATA_FAILED:
			loadingView.hideAfter(0L);
			// If earlier data exists, a failed refresh keeps the old lists on screen and shows no
			// error.
			if (investData == null) {
				loadingView.showRequestError((ErrorInfo) msg.obj);
			}
			break;
		case MSG_INVITE_SUCCESS:
			dismissLoading();
			// objs[0] is the invite code (possibly null) and objs[1] the zone, in the order set by
			// both posting sites.
			Object[] objs = (Object[]) msg.obj;
			openBusinessProductList((String) objs[0], (ZoneInfo) objs[1]);

			break;
		case MSG_INVITE_ERROR:
			dismissLoading();
			ErrorInfo errorInfo = (ErrorInfo) msg.obj;
			ToastUtil.showToast(this, errorInfo);

			break;
		case MSG_NEED_INVITE_CODE:
			dismissLoading();
			showInviteCodeDialog((ZoneInfo) msg.obj);

			break;
		default:
			break;
		}
	}

	/**
	 * 显示定期产品列表
	 * 
	 * @param productList
	 */
	private void showTermProducts(List<ProductSummary> productList) {
		// A null or empty list hides both the header and the list.
		if (productList == null || productList.isEmpty()) {
			termProductList.setVisibility(View.GONE);
			termProductTypeView.setVisibility(View.GONE);
		} else {
			termProductTypeView.setVisibility(View.VISIBLE);
			termProductList.setVisibility(View.VISIBLE);
			// Term shows the more-link only above 3 products, e.g. a total of 3 leaves it off and
			// 4 links to the full term list.
			if (investData == null || investData.getFixedTotalNum() <= 3) {
				// 取消点击
				termRippleLayout.setEnabled(false);
				// item 背景色
				termProductTypeView.setBackgroundResource(R.color.common_bg_item_normal);
				// 更多产品
				termProductTypeView.setMoreImgVisibility(View.INVISIBLE);
				termProductTypeView.setOnClickListener(null);
				// 更多产品
				termProductTypeView.setZoneProductCountVisibility(View.INVISIBLE);

			} else {
				termRippleLayout.setEnabled(true);
				// 更多产品
				termProductTypeView.setMoreImgVisibility(View.VISIBLE);
				termProductTypeView.setOnClickListener(new OnClickAvoidForceListener() {

					@Override
					public void onClickAvoidForce(View v) {
						// 定期理财全部
						final Intent intent = new Intent(InvestMainActivity.this, InvestProductListActivity.class);
						intent.putExtra("investType", InvestType2.termInvest);
						startActivity(intent);
					}
				});
				termProductTypeView.setZoneProductCountVisibility(View.VISIBLE);
			}
			// investData is dereferenced here without a check; handleMessage calls this only after
			// a non-null result is stored.
			termProductTypeView.setZoneProductCount(investData.getFixedTotalNum());
			termAdapter.clearItems();
			termAdapter.appendItems(productList);
			termAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 显示活期产品列表
	 * 
	 * @param productList
	 */
	private void showCurrentProducts(List<ProductInfo3> productList) {
		if (productList == null || productList.isEmpty()) {
			currentProductTypeView.setVisibility(View.GONE);
			currentProductList.setVisibility(View.GONE);
		} else {
			currentProductTypeView.setVisibility(View.VISIBLE);
			currentProductList.setVisibility(View.VISIBLE);
			// The current section offers more at a total above 1; for example a total of 2 enables
			// the link.
			if (investData == null || investData.getCurrentTotalNum() <= 1) {
				// 更多产品
				currentProductTypeView.setMoreImgVisibility(View.INVISIBLE);
				currentProductTypeView.setBackgroundResource(R.color.common_bg_item_normal);
				currentRippleLayout.setEnable(false);
				currentProductTypeView.setOnClickListener(null);
				currentProductTypeView.setZoneProductCountVisibility(View.INVISIBLE);

			} else {
				currentRippleLayout.setEnable(true);
				currentProductTypeView.setOnClickListener(new OnClickAvoidForceListener() {

					@Override
					public void onClickAvoidForce(View v) {
						final Intent intent = new Intent(InvestMainActivity.this, InvestProductListActivity.class);
						intent.putExtra("investType", InvestType2.currentInvest);
						startActivity(intent);
					}
				});
				currentProductTypeView.setMoreImgVisibility(View.VISIBLE);
				currentProductTypeView.setZoneProductCountVisibility(View.VISIBLE);
			}
			// As in the term section, this needs investData to be set before the call.
			currentProductTypeView.setZoneProductCount(investData.getCurrentTotalNum());
			currentAdapter.clearItems();
			currentAdapter.appendItems(productList);
			currentAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 显示基金产品
	 * 
	 * @param productList
	 */
	private void showFundProducts(List<FundProductInfo> productList) {
		if (productList == null || productList.isEmpty()) {
			fundProductTypeView.setVisibility(View.GONE);
			fundProductList.setVisibility(View.GONE);
		} else {
			fundProductList.setVisibility(View.VISIBLE);
			fundProductTypeView.setVisibility(View.VISIBLE);
			// Fund uses a threshold of 3; the recommend flag is read from investData when the
			// header is tapped, not when it is set up.
			if (investData == null || investData.getFundTotalNum() <= 3) {
				// 更多产品
				fundProductTypeView.setMoreImgVisibility(View.INVISIBLE);
				fundProductTypeView.setOnClickListener(null);
				fundRippleLayout.setEnable(false);
				fundProductTypeView.setBackgroundResource(R.color.common_bg_item_normal);
				// 更多产品
				fundProductTypeView.setZoneProductCountVisibility(View.INVISIBLE);

			} else {
				fundProductTypeView.setMoreImgVisibility(View.VISIBLE);
				fundProductTypeView.setOnClickListener(new OnClickAvoidForceListener() {
					@Override
					public void onClickAvoidForce(View v) {
						// 基金全部产品
						final Intent intent = new Intent(InvestMainActivity.this, FundProductListActivity.class);
						intent.putExtra("INTENT_EXTRA_HAS_RECOMMEND",
								investData.isFundRecommend());
						startActivity(intent);
					}
				});
				fundProductTypeView.setZoneProductCountVisibility(View.VISIBLE);
			}
			// When getFundNumMore is empty the header shows the numeric total; otherwise it shows
			// that string.
			if(TextUtils.isEmpty(investData.getFundNumMore())){
				fundProductTypeView.setZoneProductCount(investData.getFundTotalNum());
			}else{
				fundProductTypeView.setZoneProductCount(investData.getFundNumMore());
			}
			fundAdapter.clearItems();
			fundAdapter.appendItems(productList);
			fundAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 显示保险理财列表
	 * 
	 * @param productList
	 */
	private void showInsuranceProducts(List<InsuranceProduct> productList) {
		if (productList == null || productList.isEmpty()) {
			insuranceProductTypeView.setVisibility(View.GONE);
			insuranceProductList.setVisibility(View.GONE);
		} else {
			insuranceProductTypeView.setVisibility(View.VISIBLE);
			insuranceProductList.setVisibility(View.VISIBLE);
			// Insurance shows the more-link only when the total is above 2, e.g. 3 enables it.
			if (investData == null || investData.getInsuranceTotalNum() <= 2) {
				// 更多产品
				insuranceProductTypeView.setMoreImgVisibility(View.INVISIBLE);
				insuranceProductTypeView.setOnClickListener(null);
				insuranceProductTypeView.setBackgroundResource(R.color.common_bg_item_normal);
				insuranceRippleLayout.setEnable(false);
				// 更多产品
				insuranceProductTypeView.setZoneProductCountVisibility(View.INVISIBLE);

			} else {
				insuranceProductTypeView.setMoreImgVisibility(View.VISIBLE);
				insuranceProductTypeView.setOnClickListener(new OnClickAvoidForceListener() {

					@Override
					public void onClickAvoidForce(View v) {
						// 保险理财
						final Intent intent = new Intent(InvestMainActivity.this, InvestProductListActivity.class);
						intent.putExtra("investType", InvestType2.insuranceInvest);
						startActivity(intent);
					}
				});
				insuranceProductTypeView.setZoneProductCountVisibility(View.VISIBLE);
			}
			insuranceProductTypeView.setZoneProductCount(investData.getInsuranceTotalNum());
			insuranceAdapter.clearItems();
			insuranceAdapter.appendItems(productList);
			insuranceAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 显示转让区产品列表
	 * 
	 * @param productList
	 */
	private void showTransferProducts(List<ProductSummary> productList) {
		if (productList == null || productList.isEmpty()) {
			transferProductTypeView.setVisibility(View.GONE);
			transferProductList.setVisibility(View.GONE);
		} else {
			transferProductList.setVisibility(View.VISIBLE);
			transferProductTypeView.setVisibility(View.VISIBLE);
			// Transfer also uses 2: a total of 2 keeps the header inert and 3 makes it open the
			// transfer list.
			if (investData == null || investData.getTransferTotalNum() <= 2) {
				// 更多产品
				transferProductTypeView.setMoreImgVisibility(View.INVISIBLE);
				transferProductTypeView.setBackgroundResource(R.color.common_bg_item_normal);
				transferRippleLayout.setEnable(false);
				transferProductTypeView.setOnClickListener(null);
				// 更多产品
				transferProductTypeView.setZoneProductCountVisibility(View.INVISIBLE);

			} else {
				transferRippleLayout.setEnable(true);
				transferProductTypeView.setOnClickListener(new OnClickAvoidForceListener() {

					@Override
					public void onClickAvoidForce(View v) {
						final Intent intent = new Intent(InvestMainActivity.this, TransferProductListActivity.class);
						intent.putExtra("investType", InvestType2.transferZone);
						startActivity(intent);
					}
				});
				transferProductTypeView.setMoreImgVisibility(View.VISIBLE);
				transferProductTypeView.setZoneProductCountVisibility(View.VISIBLE);
			}
			transferProductTypeView.setZoneProductCount(investData.getTransferTotalNum());
			transferAdapter.clearItems();
			transferAdapter.appendItems(productList);
			transferAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 显示企业专区列表
	 * 
	 * @param productList
	 */
	private void showBusinessProducts(List<ZoneInfo> productList) {
		if (productList == null || productList.isEmpty()) {
			businessProductTypeView.setVisibility(View.GONE);
			businessProductList.setVisibility(View.GONE);
		} else {
			businessProductList.setVisibility(View.VISIBLE);
			businessProductTypeView.setVisibility(View.VISIBLE);
			// 更多产品
			businessProductTypeView.setMoreImgVisibility(View.INVISIBLE);
			businessProductTypeView.setZoneProductCount(investData.getBusinessTotalNum());
			businessProductTypeView.setZoneProductCountVisibility(View.VISIBLE);
			businessAdapter.clearItems();
			businessAdapter.appendItems(productList);
			businessAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 获取投资理财数据
	 */
	private void loadInvestData(final boolean isRefresh) {
		// Calls made while a request is pending are dropped; both callbacks clear the flag before
		// posting, so a pull-down during the first load is ignored.
		if (loadingInProgress == false) {
			loadingInProgress = true;
			RepaymentCallback callback = new RepaymentCallback() {

				@Override
				public void onError(ErrorInfo errorInfo) {
					loadingInProgress = false;
					sendMessage(obtainMessage(MSG_DATA_FAILED, errorInfo));
				}

				@Override
				public void onPortfolioOverviewLoaded(PortfolioOverview homeInfo) {
					loadingInProgress = false;
					sendMessage(obtainMessage(MSG_DATA_LOADED, homeInfo));
				}

			};
			// Pull-down refresh and retry pass true and use getProductZoneCatalog. The first load from
			// initData passes false and uses refreshProductZoneCatalog.
			if (isRefresh) {
				RepaymentManager.getRepaymentApi().getProductZoneCatalog(this,
						callback);
			} else {
				RepaymentManager.getRepaymentApi().refreshProductZoneCatalog(this,
						callback);
			}
		}
	}

	/**
	 * 打开企业专区详情
	 * 
	 * @param inviteCode
	 * @param zone
	 */
	private void openBusinessProductList(String inviteCode, ZoneInfo zone) {
		// inviteCode may be null when the zone needed no code; the zone goes along as the
		// enterprise extra.
		final Intent intent = new Intent(this, BusinessProductListActivity.class);
		intent.putExtra("inviteCode", inviteCode);
		intent.putExtra("enterprise", zone);
		startActivity(intent);
	}

}
