/*
 * Shows the detail of one holding or exited investment. It reads the product id, name, serial id
 * and a "type" flag from the launching intent, asks the profile service for the holding summary,
 * and fills the two expandable lists and the amount fields when the result arrives. Network
 * callbacks post messages that carry a what code and a payload. handleMessage routes the loaded
 * case into handleResult, which copies stock and entrust fields into the shared transferInfo and
 * sets up the bottom button from the summary state. That button either opens the transfer form in
 * state 2 or, in state 3, asks for confirmation and sends a cancel request whose success closes
 * the screen.
 */
package com.alteren.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.profile.ProfileManager;
import com.alteren.app.logic.business.profile.impl.RecordCallback;
import com.alteren.app.logic.route.RouteApiProvider;
import com.alteren.app.logic.route.impl.RouteCallback;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.InterestType;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.model.EntrustTransfer;
import com.alteren.app.logic.model.HoldingSummary;
import com.alteren.app.logic.model.InvestHolding2;
import com.alteren.app.logic.model.InvestRecord;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CommonDialog;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.ReceiptIncomeAdapter;
import com.alteren.app.ui.adapters.TransferIncomeAdapter;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.widgets.ListViewForScrollView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有/退出--详情
 */
@NBSInstrumented
public class HoldingDetailActivity extends BaseActivity implements TraceFieldInterface {

	/**
	 * What code for a loaded summary. handleMessage passes it on unchanged as result[0], so
	 * handleResult switches on the same value.
	 */
	private final int msgDetailLoaded = 0x00;

	/**
	 * What code for a failed detail load. Its payload is the ErrorInfo that the loading view
	 * shows, and that view's retry calls loadHoldingDetail again.
	 */
	private final int msgLoadError = 0x01;

	/**
	 * What code for a cancelled transfer. On arrival the screen posts an update event, shows a
	 * toast, dismisses the progress dialog and closes.
	 */
	private final int msgCancelSuccess = 0x66;

	/**
	 * What code for a failed cancel. The error is shown and the progress dialog dismissed, but the
	 * screen stays open.
	 */
	private final int msgCancelError = 0x05;

	/**
	 * Request code for the transfer form. onActivityResult closes this screen too when that form
	 * returns result code 1.
	 */
	private final int requestTransferInfo = 0x65;

	/**
	 * Taken from intent extras. productId and productName are also copied into transferInfo and
	 * into the ProductSummary built when the name is tapped.
	 */
	private String productId = null;
	private String productName = null;
	private String serialId = null;
	/**
	 * "0" is treated as holding and any other value as exited. Exited hides the bottom area at
	 * start and shows the received total instead of the pending total.
	 */
	private String holdingType = null; // 持有/退出
	/**
	 * Overwritten from the summary. Only 0 and 1 open a product page when the name is tapped; any
	 * other value does nothing.
	 */
	private int productType = 0; // 0为定期产品, 1为红包产品

	private LoadingView loadingView = null;

	private TextView productNameView = null;
	// 投资本金, 待收本金
	private TextView investAmountView = null;
	private TextView waitAmountView = null;
	private TextView monthIncomeTipView;
	// 投资记录和收款记录的标题
	private RelativeLayout investTitleLayout = null;
	private RelativeLayout receiptTitleLayout = null;
	// 投资和收款的列表
	private ListViewForScrollView investListView = null;
	private ListViewForScrollView receiptListView = null;
	private TransferIncomeAdapter investAdapter = null;
	private ReceiptIncomeAdapter receiptAdapter = null;
	// 底部持有
	private Button subscribeButton = null;
	private LinearLayout bottomShowLayout = null;
	private LinearLayout bottomAllLayout = null; // 包含提示tip布局
	// 可滚动的布局
	private ScrollView contentScroll = null;
	// 提示信息
	private TextView noteText = null;
	// 待收本金和已收本金
	private TextView amountNameView = null;
	// 问号图片
	private ImageView noteIcon = null;

	private ImageView investArrow = null; // 投资明细箭头
	private ImageView receiptArrow = null; // 收款明细箭头
	/**
	 * Both lists start expanded. Each title tap flips its flag together with the arrow drawable
	 * and the list visibility.
	 */
	private boolean investListCollapsed = false;
	private boolean receiptListCollapsed = false;
	/**
	 * Copied from the summary and 0 until a load succeeds. onTransferButtonClick acts only on 2
	 * and 3, so taps before a load do nothing.
	 */
	private int holdingState = 0; // 持有状态

	/**
	 * Created in initData with product code and name, then given stock number, entrust type and
	 * entrust number from the summary. It is passed whole to the transfer form and read field by
	 * field by cancelTransfer.
	 */
	private EntrustTransfer transferInfo = null;

	/**
	 * Start as empty lists backing the adapters. After a load they point at the summary's own
	 * lists, which the receipt-title handler checks for the monthly tip.
	 */
	private List<InvestRecord> investDetails = null;
	private List<InvestHolding2> receiptDetails = null;

	private boolean pending = false;
	private int pendingCount = 0;
	/**
	 * Set by both load callbacks before they post. hideLoadingIfDone checks it before hiding the
	 * loading view.
	 */
	private boolean dataLoaded = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_invest_holding_detail;
	}

	@Override
	protected void onPreInit() {
	}

	@Override
	protected void onPostInit() {
	}

	@Override
	protected void findViews(Bundle savedInstanceState) {
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		productNameView = (TextView) findViewById(R.id.tv_name);
		investAmountView = (TextView) findViewById(R.id.tv_touzi_ammount);
		waitAmountView = (TextView) findViewById(R.id.tv_daishou_ammount);
		investTitleLayout = (RelativeLayout) findViewById(R.id.rl_touzi_detail_title);
		receiptTitleLayout = (RelativeLayout) findViewById(R.id.rl_shoukuan_detail_title);
		investListView = (ListViewForScrollView) findViewById(R.id.lv_touzi_record);
		receiptListView = (ListViewForScrollView) findViewById(R.id.lv_shoukuan_record);
		investArrow = (ImageView) findViewById(R.id.iv_touzi);
		receiptArrow = (ImageView) findViewById(R.id.iv_shoukuan);
		subscribeButton = (Button) findViewById(R.id.btn_subscribe);
		bottomShowLayout = (LinearLayout) findViewById(R.id.ll_bottom_show);
		bottomAllLayout = (LinearLayout) findViewById(R.id.ll_bottom_all_show);
		contentScroll = (ScrollView) findViewById(R.id.ll_all_view);
		noteText = (TextView) findViewById(R.id.tv_note_text);
		amountNameView = (TextView) findViewById(R.id.tv_amount_name);
		noteIcon = (ImageView) findViewById(R.id.iv_note);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		// On retry, loadingRetryListener requests the detail again.
		loadingView.setOnLoadingViewListener(loadingRetryListener);
		productNameView.setOnClickListener(actionClickListener);
		investTitleLayout.setOnClickListener(titleClickListener);
		receiptTitleLayout.setOnClickListener(titleClickListener);
		subscribeButton.setOnClickListener(actionClickListener);
		noteIcon.setOnClickListener(actionClickListener);
		// This lookup must run before any loaded result or receipt-title tap changes the tip's
		// visibility.
		monthIncomeTipView=((TextView) findViewById(R.id.tv_month_invest_income_tip));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();

		// With no extras, nothing below runs: the adapters stay null and no request is sent.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The adapters are given the empty lists now so both lists can be attached before data
			// arrives. Loaded items are appended to them later.
			investDetails = new ArrayList<>();
			receiptDetails = new ArrayList<>();
			investAdapter = new TransferIncomeAdapter(this, investDetails);
			receiptAdapter = new ReceiptIncomeAdapter(this, receiptDetails);
			investListView.setAdapter(investAdapter);
			receiptListView.setAdapter(receiptAdapter);

			// 投资项目编号, 投资名称, 投资状态
			productId = bundle.getString("productId");
			productName = bundle.getString("productName");
			productNameView.setText(productName);
			serialId = bundle.getString("serialId");
			holdingType = bundle.getString("type");

			// The bottom area hidden here for exits can be shown again by handleResult, because
			// its state switch sets that area's visibility regardless of holdingType.
			if (holdingType.equals("0")) {
				setTitleText(getString(R.string.title_holding_detail));
				amountNameView.setText(getResources().getString(
						R.string.hold_detail_daishou_money));
			} else {
				setTitleText(getString(R.string.title_withdraw_detail));
				amountNameView.setText(getResources().getString(
						R.string.hold_detail_yishou_money));
				bottomAllLayout.setVisibility(View.GONE);
			}

			// A missing productId is only reported to analytics. Loading still goes ahead with a
			// null id.
			if (productId == null) {
				MobclickAgent.reportError(this, "productId为空");
			}

			// Created once. A later load fills in the rest of the fields but keeps this object.
			if(transferInfo==null){
				transferInfo = new EntrustTransfer();
			}
			transferInfo.setProductCode(productId);
			transferInfo.setProductName(productName);

			// Starts the only detail request. Further requests come only from the loading view's
			// retry.
			loadHoldingDetail();
		}
	}

	@Override
	public void onClick(View v) {
		// Tracing calls wrap the handler. Only the title back button is handled here; the other
		// clicks go through the two listener fields.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.ibtn_title_back_1:
				finish();
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void handleMessage(Message msg) {

		switch (msg.what) {
			case msgDetailLoaded:
				// Passes what and obj as two varargs, so handleResult sees result[0] = 0 and
				// result[1] = the HoldingSummary.
				handleResult(msg.what, msg.obj);
				break;

			case msgLoadError:
				loadingView.showRequestError((ErrorInfo) msg.obj);
				break;

			case msgCancelSuccess:
				// The update event is posted on the default bus before the screen closes.
				EventBus.getDefault().post(EventType.UPDATE_MY_TRANSFER_PRO);
				ToastUtil.showToast(R.string.my_transfer_cancel_suc);
				dismissProgressDialog();
				finish();
				break;

			case msgCancelError:
				ToastUtil.showError((ErrorInfo) (msg.obj));
				dismissProgressDialog();
				break;

			default:
				break;
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleResult(Object... result) {

		// Needs at least two elements, with result[0] an Integer what code and result[1] the
		// payload. super.handleResult is called in every case, even when nothing matched.
		if (result != null && result.length > 1) {
			switch ((Integer) result[0]) {
				case msgDetailLoaded:
					HoldingSummary summary = (HoldingSummary) result[1];
					if (summary != null) {
						// 根据HoldingSummary来创建转让Model
						transferInfo.setStockNo(summary.getStockNo());
						transferInfo.setEntrustType(summary.getEntrustType());
						transferInfo.setEntrustNo(summary.getEntrustNo());

						productType = summary.getProductType();

						// appendItems adds to what the adapter already holds. The field now refers
						// to the summary's list rather than the initial empty one.
						investDetails = summary.getInvestDetailList();
						investAdapter.appendItems(investDetails);
						investAdapter.notifyDataSetChanged();

						receiptDetails = summary.getReceiptDetailList();
						receiptAdapter.appendItems(receiptDetails);
						receiptAdapter.notifyDataSetChanged();
						// The tip depends only on the first receipt entry's interest type. For
						// example, a null or empty receipt list hides the tip and its divider.
						if(null!=receiptDetails&&receiptDetails.size()>0&&receiptDetails.get(0).getInterestType()== InterestType.averageCapitalPlus){
							monthIncomeTipView.setVisibility(View.VISIBLE);
									findViewById(R.id.line_view_month_income_tip).setVisibility(View.VISIBLE);
						}else{
							monthIncomeTipView.setVisibility(View.GONE);
							findViewById(R.id.line_view_month_income_tip).setVisibility(View.GONE);
						}
						// Each amount is formatted and followed by the yuan label. Holding shows
						// the pending total and exited shows the received total.
						investAmountView.setText(MoneyFormatter.formatAmount(summary.getAmount()) + getResources().getString(R.string.common_label_yuan));
						if (holdingType.equals("0")) {
							waitAmountView
							.setText(MoneyFormatter.formatAmount(summary.getWaitTotalAmount()) + getResources().getString(R.string.common_label_yuan));
						} else {
							waitAmountView
									.setText(MoneyFormatter.formatAmount(summary.getReceiptTotalAmount()) + getResources().getString(R.string.common_label_yuan));
						}
						holdingState = summary.getState();
						// States 2, 3 and 4 show the bottom bar and states 0, 1 and 5 hide it. Any
						// other value leaves the bottom layout as it already was.
						switch (holdingState) {
							case 2: // 转让按钮可点击
								bottomAllLayout.setVisibility(View.VISIBLE);
								// The scroll view's bottom margin is 55 dp here, where the note
								// row is hidden. It is 75 dp in states 3 and 4, where the note row
								// shows.
								setBottomMargin(contentScroll, dipToPx(55));
								bottomShowLayout.setVisibility(View.GONE);
								subscribeButton.setText(getString(R.string.hold_detail_change));
								subscribeButton.setBackgroundResource(R.drawable.btn_common_selector);
								subscribeButton.setClickable(true);
								break;

							case 3: // 转让按钮可点击
								bottomAllLayout.setVisibility(View.VISIBLE);
								setBottomMargin(contentScroll, dipToPx(75));
								bottomShowLayout.setVisibility(View.VISIBLE);
								subscribeButton.setText(getString(R.string.hold_detail_cancle_change));
								noteIcon.setVisibility(View.GONE);
								noteText.setText(summary.getTransDateDesc());
								subscribeButton.setBackgroundResource(R.drawable.btn_common_selector);
								subscribeButton.setClickable(true);
								break;

							case 0:
							case 1:
							case 5:
								bottomAllLayout.setVisibility(View.GONE);
								setBottomMargin(contentScroll, 0);
								break;
							case 4:// 转让按钮不可点击
								bottomAllLayout.setVisibility(View.VISIBLE);
								setBottomMargin(contentScroll, dipToPx(75));
								bottomShowLayout.setVisibility(View.VISIBLE);
								noteIcon.setVisibility(View.VISIBLE);
								noteText.setText(summary.getTransDateDesc());
								subscribeButton.setText(getString(R.string.hold_detail_change));
								// State 4 gives the button a grey background and makes it
								// unclickable. Even if clicked, onTransferButtonClick ignores
								// state 4.
								subscribeButton.setBackgroundResource(R.color.common_grey);
								subscribeButton.setClickable(false);
								break;
							default:
								break;
						}
					}
					// Runs even when the summary is null. The callback already set dataLoaded, so
					// the loading view is hidden either way.
					hideLoadingIfDone();
					break;
				default:
					break;
			}
		}
		super.handleResult(result);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case requestTransferInfo:
				// Result code 1 from the transfer form closes this screen. Any other result, or a
				// back press on the form, leaves it open.
				if (resultCode == 1) {
					finish();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Replaces the view's layout params with new full-width, wrap-content RelativeLayout params
	 * that carry only the bottom margin. Any other params the view had are dropped.
	 */
	private void setBottomMargin(View view, int bottomMargin) {
		RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mParams.setMargins(0, 0, 0, bottomMargin);
		view.setLayoutParams(mParams);
	}

	private void loadHoldingDetail() {
		// Runs before every request, including retries, so the loading view is reset each time.
		loadingView.showState(0, null);
		ProfileManager.getProfileService().getMyFixedProductDetail(holdingType, this, productId,
				serialId, new RecordCallback() {

					@Override
					public void onError(ErrorInfo errorInfo) {
						// The flag is set before posting, so by the time the message is handled,
						// hideLoadingIfDone sees it.
						dataLoaded = true;
						sendUiMessage(obtainUiMessage(msgLoadError, errorInfo));
					}

					@Override
					public void onMyFixedProductDetail(
							HoldingSummary holdingSummary) {
						dataLoaded = true;
						sendUiMessage(obtainUiMessage(msgDetailLoaded, holdingSummary));
					}

				});
	}

	private void hideLoadingIfDone() {
		if (dataLoaded) {
			loadingView.hideDelayed();
		}
	}

	/**
	 * 当点击转让按钮时的处理
	 */
	private void onTransferButtonClick() {
		// State 2 opens the transfer form for a result. State 3 asks whether to cancel the pending
		// transfer. Every other state does nothing.
		if (holdingState == 2) { // 转让
			Intent intent = new Intent(HoldingDetailActivity.this,
					TransInfoActivity.class);
			intent.putExtra("product", transferInfo);
			startActivityForResult(intent, requestTransferInfo);
		} else if (holdingState == 3) { // 查看转让审核
			// 取消转让
			CommonDialog.Builder builder = new CommonDialog.Builder(
					HoldingDetailActivity.this);
			builder.setMessage(getResources().getString(
					R.string.my_transfer_check_cancel));
			builder.setNegativeButtonText(getString(R.string.common_btn_no));
			builder.setPositiveButtonText(getString(R.string.common_btn_yes));
			// Choosing No does nothing further, so no cancel request is sent.
			builder.setNegativeButtonListener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
				}
			});
			builder.setPositiveButtonListener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					// The cancel request is sent only after Yes is chosen.
					cancelTransfer();
				}
			});
			builder.create().show();
		}
	}

	private void cancelTransfer() {
		// The progress dialog shown here is dismissed in both the success and error branches of
		// handleMessage.
		showProgressDialog();
		// Sends the four identifiers held in transferInfo. Its stock and entrust fields are filled
		// by a loaded summary, and state 3 is reached only through a loaded summary.
		RouteApiProvider.getRouteApi().cancelTransfer(
				this,
				transferInfo.getProductCode(),
				transferInfo.getStockNo(),
				transferInfo.getEntrustType(),
				transferInfo.getEntrustNo(), new RouteCallback() {

					@Override
					public void onError(ErrorInfo errorInfo) {
						sendUiMessage(obtainUiMessage(msgCancelError, errorInfo));
					}

					@Override
					public void onTransferSuccess() {
						sendUiMessage(obtainUiMessage(msgCancelSuccess, null));
					}

				});
	}

	/**
	 * Toggles the investment or receipt list that belongs to the tapped title. The tracing enter
	 * and exit calls wrap the switch.
	 */
	private View.OnClickListener titleClickListener = new View.OnClickListener() {	
		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			switch (v.getId()) {
				case R.id.rl_touzi_detail_title:
					if (!investListCollapsed) {
						investArrow
								.setBackgroundResource(R.drawable.ic_arrow_down);
						investListView.setVisibility(View.GONE);
						investListCollapsed = true;
					} else {
						investArrow.setBackgroundResource(R.drawable.ic_arrow_up);
						investListView.setVisibility(View.VISIBLE);
						investListCollapsed = false;
					}
					break;
				case R.id.rl_shoukuan_detail_title:
					if (!receiptListCollapsed) {
						// The monthly tip is hidden along with the receipt list. Expanding
						// restores it only under the same first-entry interest-type check used in
						// handleResult.
						if(null!=receiptDetails&&receiptDetails.size()>0&&receiptDetails.get(0).getInterestType()== InterestType.averageCapitalPlus){
							monthIncomeTipView.setVisibility(View.GONE);
									findViewById(R.id.line_view_month_income_tip).setVisibility(View.GONE);
						}
						receiptArrow.setBackgroundResource(R.drawable.ic_arrow_down);
						receiptListView.setVisibility(View.GONE);
						receiptListCollapsed = true;
					} else {
						if(null!=receiptDetails&&receiptDetails.size()>0&&receiptDetails.get(0).getInterestType()== InterestType.averageCapitalPlus) {
							monthIncomeTipView.setVisibility(View.VISIBLE);
					findViewById(R.id.line_view_month_income_tip).setVisibility(View.VISIBLE);
						}
						receiptArrow.setBackgroundResource(R.drawable.ic_arrow_up);
						receiptListView.setVisibility(View.VISIBLE);
						receiptListCollapsed = false;
					}
					break;
			}
			NBSEventTraceEngine.onClickEventExit();
		}
	};

	/**
	 * Handles the transfer button, the product name and the help icon. Each branch decides from
	 * the current holdingState or productType.
	 */
	private OnClickAvoidForceListener actionClickListener = new OnClickAvoidForceListener() {
		
		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
				case R.id.btn_subscribe:
					onTransferButtonClick();
					break;
	
				case R.id.tv_name:
					// Type 1 opens the HB detail page with skipFrom 1. Type 0 opens the holding
					// product detail with the investment type set to termInvest.
					if (productType == 1) { // 红包
						ProductSummary target1 = new ProductSummary();
						target1.setProductName(productName);
						target1.setProductId(productId);
	
						Intent intent1 = new Intent(HoldingDetailActivity.this,
								HBProductDetailActivity.class);
						intent1.putExtra("skipFrom", 1);
						intent1.putExtra("product", target1);
						startActivity(intent1);
					} else if(productType == 0) { //定期产品 
						ProductSummary product = new ProductSummary();
						product.setProductName(productName);
						product.setProductId(productId);
						product.setInvestType(InvestType2.termInvest);
						Intent intent = new Intent(HoldingDetailActivity.this, 
								HoldingProductDetailActivity.class);
						intent.putExtra("product", product);
						startActivity(intent);
					}
					break;
	
				case R.id.iv_note:// 问号提示
					MobclickAgent.onEvent(HoldingDetailActivity.this, "CLICK_MORE_HELP");
					// The help-centre URL gets a query with from=app and a keyword about transfer,
					// and opens under the help title.
					String url = UrlBuilder.getUrl(HoldingDetailActivity.this,
							ApiUrls.helpCenterUrl) + "?from=app&keywords=转让";
					Navigator.openWebPage(HoldingDetailActivity.this,
							getString(R.string.more_item_help), url);
					break;
	
				default:
					break;
			}
		}
	};

	private LoadingViewListener loadingRetryListener = new LoadingViewListener() {

		@Override
		public void onRetry() {
			// Sends the same request as initData, with the ids already stored in the fields.
			loadHoldingDetail();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tracing starts only after the base onCreate has returned.
		NBSTraceEngine.startTracing(getClass().getName());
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
		// Each lifecycle override reports the activity's class name to the state monitor and then
		// calls the base method.
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
