/*
 * Runs the buy-now screen for one product. It reads the product detail and an optional preset
 * amount from the launching intent, shows the user's spendable balance, and checks the entered
 * amount before handing off to the order screen or to DepositRouter. Loading happens in two
 * stages: loadProductInfo first fetches the purchase status, sets purchaseStatusLoaded and calls
 * itself again, and that second call loads coupon tickets, whose success binds the views again.
 * Network callbacks and bus events become messages that handleMessage and handleData apply to the
 * views. The amount watcher, the two checkboxes and availableAmount together decide whether the
 * buy button is enabled, and products whose type contains "28" take their own path for balance,
 * limits, documents and submission.
 */
package com.alteren.app.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.deposit.DepositRouter;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.event.AssetController;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.InterestType;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.model.AssetOverview;
import com.alteren.app.logic.model.ProductDetail;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.logic.model.PurchaseStatus;
import com.alteren.app.logic.model.TicketListData;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.util.EarningsCalculator;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.NumberUtils;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.logic.network.http.model.vo.AlterenTicketsItem;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.FileOpener;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleProgressBarView;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.module.fileopen.FileType;
import com.alteren.app.ui.edit.DecimalTextWatcher;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.util.ViewUtils;
import com.alteren.app.ui.widgets.ClicknableSpanTextView;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InputErrorLayout;
import com.alteren.app.ui.widgets.ripple.RippleLayout;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.DateUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 立即购买界面
 */
@NBSInstrumented
public class InvestActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, TraceFieldInterface {
	
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult.
	 * requestRecharge has the same value, 1, that the recharge click passes to
	 * Navigator.rechargeP2p.
	 */
	private final int requestRecharge = 1;
	private final int requestInvestOrder = 2;
	private final int requestChangeTicket = 3;

	/**
	 * Message ids for handleMessage. The first three are forwarded to handleData with their
	 * payload. msgAssetsUpdated is applied directly in handleMessage.
	 */
	private final int msgTicketsLoaded = 0;
	
	private final int msgRequestError = 1;
	
	private final int msgEvaluation = 2;

	private final int msgAssetsUpdated = 5;

	private TextView tvProductName;
	private TextView tvInvestDateDesc;
	private TextView tvValidAmount;
	private ClicknableSpanTextView tvEvaluationType;
	private CheckBox cbProtocolAgree;
	private TextView tvLawDesc;
	private TextView tvRiskTip;
	private TextView tvIAgree;
	private LinearLayout llRiskTip;
	private TextView tvDescAgreeSign;
	private CheckBox cbLawProtocol;

	private AlterenEditText etBuyAmount;
	private RippleLayout rlCoupon;
	private TextView tvChangeCoupon;
	private TextView tvRemainAmount;
	private TextView tvInvestAdditions;
	private Button btnBuyNow;
	private TextView tvRecharge;
	private LoadingView loadingView;

	private ProductDetail productDetail;
	private TicketListData ticketData;
	private boolean ticketErrorHandled; // 卡券请求失败只处理一次
	private ProductSummary productSummary;
	/**
	 * Spendable balance for this product. It is null until an asset overview is known, and while
	 * it is null the buy button cannot be enabled and submitInvest returns without doing anything.
	 */
	private Double availableAmount;
	/**
	 * Preset amount read under INVEST_AMOUNT. Only its integer part is written into the amount
	 * field.
	 */
	private double presetInvestAmount = 0;
	/**
	 * Ticket sent with the order. Null means no ticket. Each amount change clears it and picks
	 * again.
	 */
	private String selectedTicketId;

	private TextView tvLawProtocol;
	/**
	 * Comes from the purchase-status call. It only decides whether tvInvestAdditions shows when a
	 * one-time-payment amount is locked.
	 */
	private boolean havePurchased;
	/**
	 * Gate between the two loading stages. It is cleared after a successful login so the status is
	 * fetched again.
	 */
	private boolean purchaseStatusLoaded;

	private TextView tvExpectedIncome;
	private InputErrorLayout errorLayout;
	private CircleProgressBarView circleLoading;

	private LinearLayout llExpectIncome;
	private LinearLayout llEvaluation;
	private LinearLayout llExpectIncomeMonthPeriod;

	private TextView tvExpectedIncomeMonthPeriod;
	private TextView tvGotoIncomeDetail;
	private TextView tvExpectedIncomeMonthTotal;
	private TextView tvInvestAmountTitle;

	/**
	 * Set in loadProductInfo, from the summary when present and otherwise from the detail. The
	 * document link opens only when this is non-empty.
	 */
	private String productId = null;
	/**
	 * Becomes false once the field is locked to the remaining amount or the transfer price.
	 * setInputsEnabled then never re-enables the field.
	 */
	private boolean amountEditable = true;
	/**
	 * Mirrors cbProtocolAgree. riskLevelTip is put on the order intent only while this is true.
	 */
	private boolean riskAgreed = false;
	private String riskLevelTip = null;
	/**
	 * Recomputed only in the averageCapitalPlus branch of the watcher, and handed to DepositRouter
	 * on submit.
	 */
	private double expectedTotalIncome = 0;

	/**
	 * Intent extra keys. INVEST_AMOUNT is read in initData. The ticket screen is sent the same
	 * literal key values directly.
	 */
	public static final String INVEST_AMOUNT = "investAmount";
	public static final String TICKET_DATAS = "ticketDatas";
	public static final String TICKET_INVEST_AMOUNT = "investAmount";
	public static final String INVEST_TERM = "investTerm";

	/**
	 * Set as this screen's result when the order screen returns 1, just before finishing.
	 */
	public static final int RESULT_INVESTED = 1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_invest;
	}

	/**
	 * tvLawDesc and tvLawProtocol are both looked up with R.id.ctv_law_desc, so they refer to the
	 * same view.
	 */
	@Override
	protected void initViews(Bundle savedInstanceState) {
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		tvProductName = (TextView) findViewById(R.id.tv_invest_product_name);
		tvRemainAmount = (TextView) findViewById(R.id.tv_remain_amount);
		tvInvestDateDesc = (TextView) findViewById(R.id.tv_invest_date_desc);
		tvValidAmount = (TextView) findViewById(R.id.tv_valid_amount);
		etBuyAmount = (AlterenEditText) findViewById(R.id.et_buy_amount);
		rlCoupon = (RippleLayout) findViewById(R.id.ll_user_alteren_coupon);
		tvChangeCoupon = (TextView) findViewById(R.id.tv_change_invest_coupon);
		tvRecharge = (TextView) findViewById(R.id.tv_invest_recharge);
		tvEvaluationType = (ClicknableSpanTextView) findViewById(R.id.v_evaluation_type);
		cbProtocolAgree = (CheckBox) findViewById(R.id.cb_protocol_agree);
		btnBuyNow = (Button) findViewById(R.id.btn_buy_now);
		tvInvestAdditions = (TextView) findViewById(R.id.tv_invest_additions);
		errorLayout = (InputErrorLayout) findViewById(R.id.error_layout_invest_count);
		circleLoading = (CircleProgressBarView) findViewById(R.id.circle_loading_view);

		tvExpectedIncome = (TextView) findViewById(R.id.tv_expected_income);
		llExpectIncome = (LinearLayout) findViewById(R.id.ll_expect_income_container);
		llEvaluation = (LinearLayout) findViewById(R.id.ll_evaluation_container);
		llExpectIncomeMonthPeriod = (LinearLayout) findViewById(R.id.ll_expect_income_month_period_container);
		tvGotoIncomeDetail = (TextView) findViewById(R.id.tv_goto_income_detail);
		tvExpectedIncomeMonthPeriod = (TextView) findViewById(R.id.tv_expected_income_month_period);
		tvExpectedIncomeMonthTotal = (TextView) findViewById(R.id.tv_expected_income_month_total);

		cbLawProtocol = (CheckBox) findViewById(R.id.cb_law_protocol);
		tvLawDesc = (TextView) findViewById(R.id.ctv_law_desc);
		tvRiskTip = (TextView) findViewById(R.id.tv_risk_tip);
		tvIAgree = (TextView) findViewById(R.id.tv_i_agree);
		tvDescAgreeSign = (TextView) findViewById(R.id.tv_desc_agree_sign);
		llRiskTip = (LinearLayout) findViewById(R.id.ll_risk_tip);

		tvInvestAmountTitle =(TextView)findViewById(R.id.invest_amount_title_txt);
		tvLawProtocol = (TextView) findViewById(R.id.ctv_law_desc);
	}

	/**
	 * A single click listener serves every tappable view. Both checkboxes report to
	 * onCheckedChanged on this activity.
	 */
	@Override
	protected void initListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(loadingViewListener);
		etBuyAmount.addTextWatcher(amountWatcher);

		tvRecharge.setOnClickListener(clickListener);
		cbProtocolAgree.setOnCheckedChangeListener(this);
		cbLawProtocol.setOnCheckedChangeListener(this);

		btnBuyNow.setOnClickListener(clickListener);
		rlCoupon.setOnClickListener(clickListener);
		tvEvaluationType.setSpanClickListener(clickListener);
		tvLawDesc.setOnClickListener(clickListener);
		tvRiskTip.setOnClickListener(clickListener);
	}

	/**
	 * Binds intent data and the cached balance, registers on the bus, then loads only if the user
	 * is logged in.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		initToolbar();
		setTitle(getString(R.string.title_invest_prodcut));

		tvLawDesc.setText(Html.fromHtml(getString(R.string.invest_law_protocal_name)));

		// Either extra may be missing. loadProductInfo takes the id from the summary first.
		productDetail = (ProductDetail) getIntent().getSerializableExtra("productDetail");
		productSummary = (ProductSummary) getIntent().getSerializableExtra("product");
		presetInvestAmount = getIntent().getDoubleExtra(INVEST_AMOUNT, presetInvestAmount);

		AssetOverview assetOverview = SingletonFactory.getInstance(AssetController.class).getAssets();
		if (null != assetOverview) {
			// Products whose type contains "28" use the P2P usable asset; every other product uses
			// available capital. handleMessage applies the same rule.
			if (productDetail != null && !TextUtils.isEmpty(productDetail.getPrdType()) && productDetail.getPrdType().contains("28")) {//网贷产品
				availableAmount = assetOverview.getP2pCanUseAsset();
			} else {
				availableAmount = assetOverview.getAvailableCapital();
			}
			tvValidAmount.setText(getString(R.string.subscribe_hb_unit, MoneyFormatter.formatMoney(availableAmount)));
		} else {
			// With no cached overview, availableAmount stays null until an AssetController event
			// reaches onEventMainThread.
			SingletonFactory.getInstance(AssetController.class).refresh(this);
		}
		// Registered here and unregistered in onDestroy.
		EventBus.getDefault().register(this);

		circleLoading.setVisibility(View.INVISIBLE);
		setInputsEnabled(true);

		// If requireLogin fails, the outcome comes back under request code 889: result 1 reloads
		// and any other result closes the screen. This binding is a first pass made before the
		// purchase status and tickets are known.
		if (AccountGuard.requireLogin(this, 889)) {
			bindProductDetail(productDetail);
			loadProductInfo();
		}
	}

	@Override
	protected void onResume() {
		// Runs on every resume, so coming back from the evaluation screen refreshes the risk
		// warning from the session. Going through handleData also hides the loading view.
		super.onResume();
		if (UserSession.getCurrent() != null) {
			handleData(msgEvaluation, UserSession.getCurrent().getAlterenEvaluState());
		}
	}

	/**
	 * Only AssetController events are used. Their assets are posted as msgAssetsUpdated.
	 */
	public void onEventMainThread(Object event) {
		if (event instanceof AssetController) {
			sendMessage(obtainMessage(msgAssetsUpdated, ((AssetController) event).getAssets()));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case AppConstants.LOGIN_REQUEST_CODE:
			// 889 is the code this screen passes to requireLogin in initData and onRetry.
			case 889: {
				switch (resultCode) {
					case 1:
						// Clearing the flag makes the purchase status be fetched again for the
						// logged-in user.
						purchaseStatusLoaded = false;
						loadProductInfo();
						break;
					default:
						finish();
				}
			}
			break;
			// Result 1 from the order screen closes this one and reports RESULT_INVESTED to the
			// caller.
			case requestInvestOrder: {
				switch (resultCode) {
					case 1:
						setResult(RESULT_INVESTED);
						finish();
						break;
					default:
						break;
				}
			}
			break;
			case requestChangeTicket:
				// Needs RESULT_OK and a "changeTicketItem" extra. Otherwise the previous selection
				// and label stay as they were.
				if (resultCode == RESULT_OK && data != null) {
					AlterenTicketsItem item = (AlterenTicketsItem) data.getSerializableExtra("changeTicketItem");
					if (null != item) {
						selectedTicketId = item.getTicketId();
						tvChangeCoupon.setText(item.getFaceValue() + "");
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			case msgTicketsLoaded:
			case msgRequestError:
			case msgEvaluation: {
				handleData(msg.what, msg.obj);
				break;
			}
			case msgAssetsUpdated: {
				AssetOverview assets = (AssetOverview) msg.obj;
				if (assets != null) {
					// Same balance rule as initData. Any amount error showing is cleared because
					// it was judged against the old balance.
					if (productDetail != null && !TextUtils.isEmpty(productDetail.getPrdType()) && productDetail.getPrdType().contains("28")) {//网贷产品
						availableAmount = assets.getP2pCanUseAsset();
					} else {
						availableAmount = assets.getAvailableCapital();
					}
					tvValidAmount.setText(getString(R.string.subscribe_hb_unit, MoneyFormatter.formatMoney(availableAmount)));
					if (errorLayout.isErrorShowing()) {
						errorLayout.hideError();
					}
				}
				break;
			}
		}
	}

	@Override
	@SuppressLint("StringFormatMatches")
	protected void handleData(Object... args) {
		// args[0] is the message id and args[1] the payload. Both branches need at least two args,
		// and every call still reaches super.handleData.
		if (null != args && args.length > 1 && (Integer) args[0] == msgRequestError) {
			// A network error gets the offline view. Any other error gets the generic
			// request-error view showing that ErrorInfo.
			if (((ErrorInfo) args[1]).getErrorCode() == ErrorCode.networkError.getErrorCode()) {
				loadingView.showNetworkDisabled();
			} else {
				loadingView.showRequestError(((ErrorInfo) args[1]));
			}
		} else if (null != args && args.length > 1 && (Integer) args[0] == msgEvaluation) {
			// A null evaluation only hides the loading view and leaves the warning row unchanged.
			loadingView.hideDelayed();
			String evaluation = (String) args[1];
			if (evaluation != null) {
				updateEvaluation(evaluation);
			}
		}
		super.handleData(args);
	}

	/**
	 * Can run twice, from initData and again after tickets load. Each pass resets texts, locks and
	 * checkbox states, so ticket-dependent parts only take effect on the second pass.
	 */
	private void bindProductDetail(ProductDetail productDetail) {
		if (null != productDetail) {
			tvProductName.setText("\" " + productDetail.getProductName() + " \"，");
			tvRemainAmount.setText(MoneyFormatter.formatMoney(this.productDetail.getRemainAmount()));
			String foundDate = productDetail.getStartDate();
			if (!TextFormatUtils.isEmpty(foundDate)) {
				// A null result leaves the date description untouched. Otherwise both numbers and
				// the term fill the template.
				int[] monthAndDay = TextFormatUtils.getMonthAndDay(foundDate);
				if (null != monthAndDay) {
					if (this.productDetail != null && !TextUtils.isEmpty(this.productDetail.getPrdType()) && this.productDetail.getPrdType().contains
							("28")) {//网贷产品
						tvInvestDateDesc.setText(getString(R.string.invest_start_date_desc_wangdai, String.valueOf(monthAndDay[0]), String.valueOf(monthAndDay[1]),
								productDetail.getInvestTimeLimit() + ""));
					}else {
						tvInvestDateDesc.setText(getString(R.string.invest_start_date_desc, String.valueOf(monthAndDay[0]), String.valueOf(monthAndDay[1]),
								productDetail.getInvestTimeLimit() + ""));
					}
				}
			}

			// For transfer products this overrides the date text above and hides the
			// remaining-amount row.
			if (productDetail.getInvestType() != null && productDetail.getInvestType() == InvestType2.transferZone) {
				tvInvestDateDesc.setText(getString(R.string.invest_start_date_transform_desc, productDetail.getInvestTimeLimit() + ""));
				findViewById(R.id.ll_remain_container).setVisibility(View.GONE);
			}

			tvRecharge.setText(Html.fromHtml(getString(R.string.invest_charge)));
			// Truncates the preset amount, so 1500.75 becomes "1500" and the default 0 becomes
			// "0".
			etBuyAmount.setText(String.valueOf((int) (presetInvestAmount)));// 只取整数部分
			if (presetInvestAmount != 0) {
				// Picks the first ticket in list order with minAmount <= preset amount and minTerm
				// <= term. For example, with tickets of min 5000 then min 1000 and a preset of
				// 2000, the second ticket is chosen. This needs ticketData, which exists only on
				// the second pass.
				if ((null != ticketData && null != ticketData.getList() && ticketData.getList().size() > 0 && presetInvestAmount > 0)) {
					this.selectedTicketId = null;
					for (int i = 0; i < ticketData.getList().size(); i++) {
						AlterenTicketsItem cp = ticketData.getList().get(i);
						if (cp.getMinAmount() <= presetInvestAmount && cp.getMinTerm() <= this.productDetail.getInvestTimeLimit()) {
							this.selectedTicketId = cp.getTicketId();
							tvChangeCoupon.setText(cp.getFaceValue() + "");
							break;
						}
					}
					if (selectedTicketId == null) {
						tvChangeCoupon.setText(getString(R.string.invest_label_unchoose_ticket));
					}
				}
			}

			if (productDetail.getInvestType() != InvestType2.transferZone) {
				etBuyAmount.setInputType(InputType.TYPE_CLASS_NUMBER);

				// Equal-instalment products show the per-period income block. Both agreement boxes
				// are cleared so the user must tick them again, and the risk tip row is shown.
				if (productDetail.getInterestType() == InterestType.averageCapitalPlus) {
					llExpectIncome.setVisibility(View.GONE);
					llExpectIncomeMonthPeriod.setVisibility(View.VISIBLE);
					tvGotoIncomeDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 增加下划线
					tvGotoIncomeDetail.getPaint().setAntiAlias(true);// 去除锯齿
					tvGotoIncomeDetail.setOnClickListener(clickListener);

					// When the minimum is not below what remains, the amount is fixed. For
					// example, min 1000 and remaining 800 lock the field at 800.
					if (productDetail.getMinInvestAmount() >= productDetail.getRemainAmount()) {// 最低金额要求大于剩余金额则将剩余金额设置给购买金额
						etBuyAmount.setText(MoneyFormatter.formatNumber(productDetail.getRemainAmount()));
						this.amountEditable = false;
						etBuyAmount.setEnabled(false);
					}

					cbLawProtocol.setChecked(false);
					cbProtocolAgree.setChecked(false);
					llRiskTip.setVisibility(View.VISIBLE);
					tvIAgree.setText(R.string.invest_i_read);
					tvDescAgreeSign.setVisibility(View.VISIBLE);
					tvRiskTip.setText(Html.fromHtml(getString(R.string.invest_risk_tip_name)));

				} else if (productDetail.getInterestType() == InterestType.oneTimePayment) {
					llExpectIncome.setVisibility(View.VISIBLE);
					llExpectIncomeMonthPeriod.setVisibility(View.GONE);

					cbLawProtocol.setChecked(false);

					// One-time-payment products are also locked when only one place is left.
					if (productDetail.getMinInvestAmount() >= productDetail.getRemainAmount() || productDetail.getRemainPlaces() == 1) {
						// 最低金额要求大于剩余金额或剩余份数为1时
						// 则将剩余金额设置给购买金额
						if (havePurchased) {
							tvInvestAdditions.setVisibility(View.GONE);
						} else {
							tvInvestAdditions.setVisibility(View.VISIBLE);
						}
						etBuyAmount.setText(MoneyFormatter.formatNumber(productDetail.getRemainAmount()));
						this.amountEditable = false;
						etBuyAmount.setEnabled(false);
						// cbLawProtocol was cleared just above, so this leaves the button disabled
						// until the user ticks it.
						btnBuyNow.setEnabled(cbProtocolAgree.isChecked() && cbLawProtocol.isChecked() && null != availableAmount);
					}
					tvIAgree.setText(R.string.common_protocol_desc);
					llRiskTip.setVisibility(View.GONE);
					tvDescAgreeSign.setVisibility(View.GONE);
				} else {
					llExpectIncome.setVisibility(View.GONE);
					llExpectIncomeMonthPeriod.setVisibility(View.GONE);
				}
			} else {
				// Transfer products buy at the fixed transfer price. Their income shown is the
				// product's own expected earnings, not a calculated value.
				etBuyAmount.setText(MoneyFormatter.formatNumber(productDetail.getTransferPrice()));
				etBuyAmount.setShowClear(false);
				errorLayout.setParentPaddingBottom((int) getResources().getDimension(R.dimen.invest_check_buy_amount_layout_padding_t));
				errorLayout.resetParentPadding();
				this.amountEditable = false;
				etBuyAmount.setEnabled(false);

				tvExpectedIncome.setText(MoneyFormatter.formatMoney(this.productDetail.getExpectEarnings()) + getString(R.string.common_label_yuan));
				cbLawProtocol.setChecked(false);
				tvIAgree.setText(R.string.common_protocol_desc);
				llRiskTip.setVisibility(View.GONE);
				tvDescAgreeSign.setVisibility(View.GONE);
			}

			etBuyAmount.setHint(String.format(getString(R.string.invest_check_buy_amount_hint), MoneyFormatter.formatNumber(productDetail.getMinInvestAmount()),
					MoneyFormatter.formatNumber(productDetail.getIncreaseAmount())));

			// Empty fields use 14sp text and filled fields 33sp. The watcher applies the same rule
			// on each change.
			if (TextUtils.isEmpty(etBuyAmount.getText().trim())) {
				etBuyAmount.getAlterenEdt().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				tvGotoIncomeDetail.setVisibility(View.INVISIBLE);
			} else {
				etBuyAmount.getAlterenEdt().setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
				tvGotoIncomeDetail.setVisibility(View.VISIBLE);
			}

			// The coupon row is shown if at least one ticket fits both the term and the remaining
			// amount. With no tickets it is hidden. When tickets exist but none fit, its
			// visibility is left unchanged.
			if (null != ticketData && null != ticketData.getList() && ticketData.getList().size() > 0) {
				int availableQty = 0;
				for (int i = 0; i < ticketData.getList().size(); i++) {
					AlterenTicketsItem cp = ticketData.getList().get(i);
					if (cp.getMinTerm() <= this.productDetail.getInvestTimeLimit() && cp.getMinAmount() <= this.productDetail.getRemainAmount()) {
						availableQty++;
					}
				}
				if (availableQty > 0) {
					rlCoupon.setVisibility(View.VISIBLE);
				}
			} else {
				rlCoupon.setVisibility(View.GONE);
			}

			// Products whose type contains "28" get their own protocol and amount labels. All
			// others get the standard ones plus the late-hour check.
			if (this.productDetail != null && !TextUtils.isEmpty(this.productDetail.getPrdType()) && this.productDetail.getPrdType().contains("28")) {
				//网贷产品
				tvLawProtocol.setText(Html.fromHtml(getString(R.string.invest_law_protocal_name_wangdai)));
				tvRiskTip.setText(Html.fromHtml(getString(R.string.invest_risk_tip_name)));
				tvInvestAmountTitle.setText(getString(R.string.invest_check_label_buy_amount_wangdai));
			} else {
				tvLawProtocol.setText(Html.fromHtml(getString(R.string.invest_law_protocal_name)));
				tvInvestAmountTitle.setText(getString(R.string.invest_check_label_buy_amount));
				disableBuyIfLate();//非网贷产品在23点后禁止购买
			}

			// If the session or its evaluation state is missing, the f_hb_conservative string is
			// used as the user's level.
			String evaluation = null != UserSession.getCurrent() && !TextUtils.isEmpty(UserSession.getCurrent().getAlterenEvaluState()) ? UserSession.getCurrent()
					.getAlterenEvaluState() : getString(R.string.f_hb_conservative);
			updateEvaluation(evaluation);

			errorLayout.setParentPaddingBottom((int) getResources().getDimension(R.dimen.invest_check_buy_amount_layout_padding_t));
			errorLayout.resetParentPadding();
		}
	}

	/**
	 * 23点及以后禁止购买
	 */
	private void disableBuyIfLate(){
		// Uses the device's local hour: 23:00–23:59 disables the button, and hours 0–22 leave it
		// as it is.
		long current = System.currentTimeMillis();//毫秒
		Date date = new Date(current);
		int hours = date.getHours();//时间
		if(hours>=23){//当时间大于等于23点的时候购买按钮禁止点击
			btnBuyNow.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Only the title back button is handled here. Its click is logged and then the screen
		// closes.
		switch (v.getId()) {
			case R.id.ibtn_title_back_1:
				LogManager.logError(getClass().getName(), ViewUtils.getViewDescription(v));
				finish();
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 是否可以购买产品
	 *
	 * @return ,true 可以
	 */
	private boolean canBuy() {
		// Transfer products are refused when the apply status is 6, or when it is 2 and the
		// current user is the seller. Products whose type is empty or lacks "28" take the result
		// of AccountGuard.ensureAccountReady.
		boolean canBuy = true;
		if (productDetail.getInvestType() == InvestType2.transferZone && ((productDetail.getApplyStatus() == 2 && UserSession.getCurrent().getUserId().equals(productDetail.getSellerId()))
				|| productDetail.getApplyStatus() == 6)) {
			ToastUtil.showToast(this, getString(R.string.invest_detail_cannot_buy_hint));
			canBuy = false;
		} else {
			if (TextUtils.isEmpty(productDetail.getPrdType()) || !productDetail.getPrdType().contains("28")) {//网贷产品不做此限制
				canBuy = AccountGuard.ensureAccountReady(this, 1);
			}
		}
		return canBuy;
	}

	/**
	 * 加载产品信息
	 */
	private void loadProductInfo() {
		// First call: fetches the purchase status with the spinner shown and inputs disabled.
		// Second call, after the flag is set: goes on to tickets.
		if (!purchaseStatusLoaded) {
			circleLoading.setVisibility(View.VISIBLE);
			setInputsEnabled(false);
			this.productId = productSummary == null ? productDetail.getProductId() : productSummary.getProductId();
			ApiFactory.getApi().getPrepareInvestInfo(this, productId, new ProductListener() {
				@Override
				public void onPurchaseStatus(PurchaseStatus status) {
					// The flag is set before re-entering, so the nested call takes the else branch
					// instead of requesting again.
					purchaseStatusLoaded = true;
					havePurchased = status.isHavePurchased();
					loadProductInfo();
				}

				@Override
				public void onError(ErrorInfo error) {
					// Restores the inputs and routes the error through handleData to the loading
					// view.
					circleLoading.setVisibility(View.INVISIBLE);
					setInputsEnabled(true);
					sendMessage(obtainMessage(msgRequestError, error));
				}
			});
		} else {
			// Without a product detail there is nothing to bind, so the screen closes.
			if (productDetail != null) {
				loadTickets();
			} else {
				finish();
			}
		}
	}

	/**
	 * 加载卡券信息
	 */
	private void loadTickets() {
		// Tickets are fetched only when the product allows them and is not speciallyInvite.
		// Otherwise the spinner is simply removed.
		if (productDetail != null && productDetail.isUseTicket() && productDetail.getInvestType() != InvestType2.speciallyInvite) {
			ApiFactory.getApi().getInvestAlterenTicketList(this, new ProductListener() {
				@Override
				public void onTicketList(TicketListData tickets) {
					circleLoading.setVisibility(View.INVISIBLE);
					setInputsEnabled(true);
					// Tickets are stored before binding again so the preselection and coupon-row
					// logic can see them.
					ticketData = tickets;
					bindProductDetail(productDetail);
					sendMessage(obtainMessage(msgTicketsLoaded, tickets));
				}

				@Override
				public void onError(ErrorInfo error) {
					// Later ticket errors are ignored once one has been shown.
					if (!ticketErrorHandled) {
						ticketErrorHandled = true;
						circleLoading.setVisibility(View.INVISIBLE);
						setInputsEnabled(true);
						sendMessage(obtainMessage(msgRequestError, error));
					}
				}
			});
		} else {
			circleLoading.setVisibility(View.INVISIBLE);
			setInputsEnabled(true);
		}
	}

	private void submitInvest() {
		// Checks run in order and the first failure shows its message and stops. Only after all
		// pass is the order started.
		if (TextUtils.isEmpty(etBuyAmount.getText())) {
			errorLayout.showError(getString(R.string.invest_check_need_amount));
			return;
		}
		// With an unknown balance the tap does nothing and shows no message.
		if (availableAmount == null) {
			return;
		}
		double investAmount = NumberUtils.parseDoubleOrDefault(etBuyAmount.getText(), 0D);
		if (investAmount > availableAmount) {
			errorLayout.showError(getString(R.string.invest_check_amount_not_enough));
			return;
		}

		if (productDetail != null && !TextUtils.isEmpty(productDetail.getPrdType()) && productDetail.getPrdType().contains("28")) {
			// For products whose type contains "28", a positive per-user cap below the amount
			// blocks submission. The message is prefixed with the level name, and an empty or
			// conservative state gets the conservative prefix.
			if (UserSession.getCurrent() != null && UserSession.getCurrent().getP2pMaxInvestAmount() > 0 && UserSession.getCurrent().getP2pMaxInvestAmount() < investAmount) {
				if (TextUtils.isEmpty(UserSession.getCurrent().getAlterenEvaluState()) || UserSession.getCurrent().getAlterenEvaluState().equalsIgnoreCase(getString(R.string.invest_type_conservative))) {
					errorLayout.showError(getString(R.string.invest_type_conservative) + String.format(getResources().getString(R.string.invest_label_uesr_grade_once_useable_amount), MoneyFormatter.formatMoney(UserSession
							.getCurrent().getP2pMaxInvestAmount())));
				} else if (UserSession.getCurrent().getAlterenEvaluState().equalsIgnoreCase(getString(R.string.invest_type_moderate))) {
					errorLayout.showError(getString(R.string.invest_type_moderate) + String.format(getResources().getString(R.string.invest_label_uesr_grade_once_useable_amount), MoneyFormatter.formatMoney(UserSession
							.getCurrent().getP2pMaxInvestAmount())));
				} else {
					errorLayout.showError(getString(R.string.invest_type_positive) + String.format(getResources().getString(R.string.invest_label_uesr_grade_once_useable_amount), MoneyFormatter.formatMoney(UserSession
							.getCurrent().getP2pMaxInvestAmount())));
				}
				return;
			}
		}

		// The minimum applies only while it is below the remaining amount. For example, min 1000
		// and remaining 800 accept 800 even though it is under the minimum.
		if (productDetail.getMinInvestAmount() < productDetail.getRemainAmount() && investAmount < productDetail.getMinInvestAmount()) {
			errorLayout.showError(getString(R.string.invest_check_amount_min));
			return;
		}

		if (productDetail.getInvestType() != InvestType2.transferZone && investAmount > productDetail.getRemainAmount()) {
			errorLayout.showError(String.format(getResources().getString(R.string.invest_label_pass_remain_amount), MoneyFormatter.formatMoney(productDetail.getRemainAmount())));
			return;
		}

		// Amounts above the minimum must be whole multiples of the increment. With min 1000 and
		// increment 100, 1500 passes, 1550 fails (remainder 50), and exactly 1000 is never
		// checked.
		if (productDetail.getInvestType() != InvestType2.transferZone && investAmount > productDetail.getMinInvestAmount() && (investAmount % productDetail.getIncreaseAmount() != 0)) {
			errorLayout.showError(getString(R.string.invest_check_need_increase_amount));
			return;
		}

		if (errorLayout.isErrorShowing()) {
			errorLayout.hideError();
		}

		if (productDetail != null) {
			if (!TextUtils.isEmpty(productDetail.getPrdType()) && productDetail.getPrdType().contains("28")) {//网贷产品
				// Products whose type contains "28" go through DepositRouter with the precomputed
				// total income. Others open the order screen and wait for its result.
				DepositRouter.openInvest(this, productId, selectedTicketId, investAmount, expectedTotalIncome);
			} else {
				Intent intent = new Intent(this, InvestOrderActivity.class);
				if (riskAgreed) {
					intent.putExtra("riskLevelTip", riskLevelTip);
				}
				intent.putExtra("totalAmount", investAmount);
				intent.putExtra("ticketId", selectedTicketId);
				// The selected ticket's face value is found by a case-insensitive id match over
				// the loaded list.
				if (!TextUtils.isEmpty(selectedTicketId)) {
					for (AlterenTicketsItem ticket : ticketData.getList()) {
						if (selectedTicketId.equalsIgnoreCase(ticket.getTicketId())) {
							intent.putExtra("ticketAmount", ticket.getFaceValue());
						}
					}
				}
				intent.putExtra("payAmount", investAmount);
				intent.putExtra("productDetail", productDetail);
				startActivityForResult(intent, requestInvestOrder);
			}
		}
	}

	private String getProductRiskLevel() {
		String riskLevel = null;
		// Grades AAA, AA and A map to conservative, BBB to moderate, and any other grade to
		// positive. With no product detail the result is null.
		if (productDetail != null) {
			String productGrade = productDetail.getProductGrade();
			if (productGrade.equals("AAA") || productGrade.equals("AA") || productGrade.equals("A")) {
				riskLevel = getString(R.string.invest_type_conservative);
			} else if (productGrade.equals("BBB")) {
				riskLevel = getString(R.string.invest_type_moderate);
			} else {
				riskLevel = getString(R.string.invest_type_positive);
			}
		}
		return riskLevel;
	}

	private void updateEvaluation(String evaluation) {
		String riskLevel = getProductRiskLevel();
		// A warning shows in two cases: a moderate product for a conservative user, or a positive
		// product for any user who is not positive. For example, grade BBB with a conservative
		// user shows it, and so does grade B with a moderate user.
		if (!TextUtils.isEmpty(riskLevel) && getString(R.string.invest_type_moderate).equalsIgnoreCase(riskLevel) && getString(R.string.invest_type_conservative)
				.equalsIgnoreCase(evaluation)) {
			llEvaluation.setVisibility(View.VISIBLE);
			// Setting the current state again leaves the box as the user left it. CompoundButton
			// fires no listener when the state does not change.
			cbProtocolAgree.setChecked(cbProtocolAgree.isChecked());
			this.riskLevelTip = String.format(getString(R.string.invest_evaluation), riskLevel, evaluation);
			String text = riskLevelTip + getString(R.string.invest_type_evaluation_again);
			// Highlights only the appended re-evaluate text, from the end of riskLevelTip to the
			// end of the string.
			tvEvaluationType.highlightText(text, riskLevelTip.length(), text.length());
		} else if (!TextUtils.isEmpty(riskLevel) && getString(R.string.invest_type_positive).equalsIgnoreCase(riskLevel) && !getString(R.string.invest_type_positive)
				.equalsIgnoreCase(evaluation)) {
			llEvaluation.setVisibility(View.VISIBLE);
			cbProtocolAgree.setChecked(cbProtocolAgree.isChecked());
			this.riskLevelTip = String.format(getString(R.string.invest_evaluation), riskLevel, evaluation);
			String text = riskLevelTip + getString(R.string.invest_type_evaluation_again);
			tvEvaluationType.highlightText(text, riskLevelTip.length(), text.length());
		} else {
			llEvaluation.setVisibility(View.GONE);
			// With no warning the box is ticked automatically. If it was unticked,
			// onCheckedChanged runs and re-evaluates the buy button.
			cbProtocolAgree.setChecked(true);
		}
	}

	private void setInputsEnabled(boolean enabled) {

		// The amount field is toggled only when it is editable and not a transfer, so locked
		// amounts stay disabled after loading ends.
		if (productDetail != null && productDetail.getInvestType() != InvestType2.transferZone && amountEditable) {
			etBuyAmount.setEnabled(enabled);
		}

		tvRecharge.setEnabled(enabled);
		tvChangeCoupon.setEnabled(enabled);
		rlCoupon.setEnabled(enabled);
		tvEvaluationType.setEnabled(enabled);

	}

	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
		@SuppressLint("StringFormatMatches")
		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
				case R.id.tv_invest_recharge:
					LogManager.logError(InvestActivity.this.getClass().getName(), ViewUtils.getViewDescription(v));
					// Recharge opens only once the balance is known. Products whose type contains
					// "28" pass an extra true flag.
					if (null != availableAmount) {
						if (productDetail != null && !TextUtils.isEmpty(productDetail.getPrdType()) && productDetail.getPrdType().contains("28")) {
							Navigator.rechargeP2p(InvestActivity.this, 1, availableAmount, true);
						} else {
							Navigator.rechargeP2p(InvestActivity.this, 1, availableAmount);
						}
					}
					break;
				case R.id.btn_buy_now:
					submitInvest();
					break;
				case R.id.ll_user_alteren_coupon: {
					// Commas are stripped before parsing, so "1,500" becomes 1500. An unparseable
					// value becomes 0.
					float mount = NumberUtils.parseFloatOrDefault(etBuyAmount.getText().trim().replace(",", ""), 0F);
					Intent intent = new Intent(InvestActivity.this, ChangeTicketForInvestActivity.class);
					intent.putExtra("ticketId", selectedTicketId);
					intent.putExtra("ticketDatas", ticketData);
					intent.putExtra("investAmount", mount);
					intent.putExtra("investTerm", productDetail.getInvestTimeLimit());
					startActivityForResult(intent, requestChangeTicket);
				}
				break;
				case R.id.ctv_law_desc:
					if (!TextFormatUtils.isEmpty(productId)) {
						double mount = NumberUtils.parseDoubleOrDefault(etBuyAmount.getText(), 0D);
						// Document type 2 is used for normal products and 3 for transfers. The URL
						// carries the current amount and the product type.
						int doctype = InvestType2.transferZone != productDetail.getInvestType() ? 2 : 3;
						String url = UrlBuilder.buildUrl(InvestActivity.this, ApiUrls.getDocUrl) + "?type=" + doctype + "&productId=" + productId + "&amount=" + mount+"&prdType="+productDetail.getPrdType();
						FileOpener.openFile(InvestActivity.this, FileType.FILE_TYPE_PDF, url);
					}
					break;
				case R.id.tv_risk_tip:
					if (productDetail != null && productDetail.getProductId() != null) {
						String url = UrlBuilder.buildUrl(InvestActivity.this, ApiUrls.getProductSpecificationUrl) + "?gqdm=" + productDetail.getProductId();
						FileOpener.openFile(InvestActivity.this, FileType.FILE_TYPE_PDF, url);
					}
					break;
				case R.id.tv_goto_income_detail: {
					double mount2 = NumberUtils.parseDoubleOrDefault(etBuyAmount.getText(), 0D);
					// Opens the instalment detail only for a non-zero amount.
					if (mount2 != 0) {
						Intent intent = new Intent(InvestActivity.this, AverageCapitalDetailActivity.class);
						intent.putExtra("productDetailBO", productDetail);
						intent.putExtra("investMoney", mount2);
						intent.putExtra("isFromActivity", true);

						InvestActivity.this.startActivity(intent);
					}
				}
				break;
				case R.id.v_evaluation_type:
					// Returning from this screen triggers onResume, which re-applies the
					// evaluation.
					Intent intent = new Intent(InvestActivity.this, SelectEvaluationActivity.class);
					intent.putExtra("evaluationType", 2);
					startActivity(intent);
					break;
			}
		}
	};

	private LoadingViewListener loadingViewListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			// Retry repeats the login check before reloading.
			if (AccountGuard.requireLogin(InvestActivity.this, 889)) {
				loadProductInfo();
			}
		}

		@Override
		public void onHidden() {
			super.onHidden();
			// Runs the purchase eligibility check once the loading view is gone. canBuy can show a
			// toast and leaves the button disabled when it fails.
			if (!canBuy()) {
				btnBuyNow.setEnabled(false);
			}
		}
	};

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
			case R.id.cb_protocol_agree:
				// Both boxes use one rule: the amount is non-empty, both boxes are ticked, and the
				// balance is known.
				if (TextUtils.isEmpty(etBuyAmount.getText()) || !cbProtocolAgree.isChecked() || !cbLawProtocol.isChecked() || null == availableAmount) {
					btnBuyNow.setEnabled(false);
				} else {
					btnBuyNow.setEnabled(true);
				}
				// Tracks the user's risk agreement for the order intent.
				riskAgreed = isChecked;

				break;
			case R.id.cb_law_protocol:
				if (TextUtils.isEmpty(etBuyAmount.getText()) || !cbProtocolAgree.isChecked() || !cbLawProtocol.isChecked() || null == availableAmount) {
					btnBuyNow.setEnabled(false);
				} else {
					btnBuyNow.setEnabled(true);
				}

				break;
		}
	}

	private DecimalTextWatcher amountWatcher = new DecimalTextWatcher() {
		@SuppressLint("StringFormatMatches")
		@Override
		public void onValueChanged(String newValue) {
			if (TextUtils.isEmpty(etBuyAmount.getText().trim())) {
				etBuyAmount.getAlterenEdt().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				tvGotoIncomeDetail.setVisibility(View.INVISIBLE);
			} else {
				etBuyAmount.getAlterenEdt().setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
				tvGotoIncomeDetail.setVisibility(View.VISIBLE);
			}

			// Commas are removed first, so "2,000" is handled as "2000".
			String value = newValue.replace(",", "");
			// Zero or empty amounts keep the button disabled, in addition to the checkbox and
			// balance conditions.
			if (TextUtils.isEmpty(value) || Double.parseDouble(value) == 0 || !cbProtocolAgree.isChecked() || !cbLawProtocol.isChecked() || null == availableAmount) {
				btnBuyNow.setEnabled(false);
			} else {
				btnBuyNow.setEnabled(true);
			}

			// A lone "0" is cleared from the field.
			if (value.equals("0")) {
				etBuyAmount.setText("");
				btnBuyNow.setEnabled(false);
			}

			// Runs only when the user has a positive cap and an evaluation state, and the amount
			// exceeds the balance, the cap or the remaining amount. Each matching check below
			// calls showError in turn. For example, balance 5000, cap 10000, remaining 20000 and
			// amount 6000 match only the second check, which shows the balance message.
			if (availableAmount != null && !TextUtils.isEmpty(value) && UserSession.getCurrent() != null && UserSession.getCurrent().getP2pMaxInvestAmount() > 0 && (Double.parseDouble(value) > availableAmount || Double
					.parseDouble(value) > UserSession.getCurrent().getP2pMaxInvestAmount() || Double.parseDouble(value) > productDetail.getRemainAmount()) && UserSession.getCurrent().getAlterenEvaluState() != null) {
				if (productDetail != null && !TextUtils.isEmpty(productDetail.getPrdType()) && productDetail.getPrdType().contains("28") && UserSession.getCurrent().getP2pMaxInvestAmount() < availableAmount && UserSession
						.getCurrent().getP2pMaxInvestAmount() < productDetail.getRemainAmount()) {
					if (UserSession.getCurrent().getAlterenEvaluState().equalsIgnoreCase(getString(R.string.invest_type_conservative))) {
						errorLayout.showError(getString(R.string.invest_type_conservative) + String.format(getResources().getString(R.string.invest_label_uesr_grade_once_useable_amount), MoneyFormatter.formatMoney(UserSession
								.getCurrent().getP2pMaxInvestAmount())));
					} else if (UserSession.getCurrent().getAlterenEvaluState().equalsIgnoreCase(getString(R.string.invest_type_moderate))) {
						errorLayout.showError(getString(R.string.invest_type_moderate) + String.format(getResources().getString(R.string.invest_label_uesr_grade_once_useable_amount), MoneyFormatter.formatMoney(UserSession
								.getCurrent().getP2pMaxInvestAmount())));
					} else {
						errorLayout.showError(getString(R.string.invest_type_positive) + String.format(getResources().getString(R.string.invest_label_uesr_grade_once_useable_amount), MoneyFormatter.formatMoney(UserSession
								.getCurrent().getP2pMaxInvestAmount())));
					}
				}

				// Used when the balance is the smallest of the three limits.
				if (availableAmount < UserSession.getCurrent().getP2pMaxInvestAmount() && availableAmount < productDetail.getRemainAmount()) {
					errorLayout.showError(getResources().getString(R.string.invest_label_pass_useable_amount));
				}

				// Used when the remaining amount is the smallest limit, or ties with the balance.
				if (productDetail.getRemainAmount() <= availableAmount && productDetail.getRemainAmount() < UserSession.getCurrent().getP2pMaxInvestAmount()) {
					errorLayout.showError(String.format(getResources().getString(R.string.invest_label_pass_remain_amount), MoneyFormatter.formatMoney(productDetail.getRemainAmount())));
				}
			} else {
				errorLayout.hideError();
			}

			float mount = NumberUtils.parseFloatOrDefault(value, 0F);
			// Re-picks the first ticket that fits the new amount and the term. With no tickets or
			// a zero amount, the selection is cleared, and the label is reset only while the
			// coupon row is visible.
			if (null != ticketData && null != ticketData.getList() && ticketData.getList().size() > 0 && mount > 0) {
				selectedTicketId = null;
				for (int i = 0; i < ticketData.getList().size(); i++) {
					AlterenTicketsItem cp = ticketData.getList().get(i);

					if (cp.getMinAmount() <= mount && cp.getMinTerm() <= productDetail.getInvestTimeLimit()) {
						selectedTicketId = cp.getTicketId();
						tvChangeCoupon.setText(cp.getFaceValue() + "");
						break;
					}
				}
				if (selectedTicketId == null) {
					tvChangeCoupon.setText(getString(R.string.invest_label_unchoose_ticket));
				}
			} else {
				selectedTicketId = null;
				if (rlCoupon.getVisibility() == View.VISIBLE) {
					tvChangeCoupon.setText(getString(R.string.invest_label_unchoose_ticket));
				}
			}

			// The filter is installed again on every change. It judges dest plus source as if the
			// new text were appended at the end.
			etBuyAmount.getAlterenEdt().setFilters(new InputFilter[]{new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					String regex = null;
					int decimalInx = -1;
					if (TextUtils.isEmpty(source)) {
						regex = null;
					} else {
						if (!TextUtils.isEmpty(dest) && dest.toString().contains(".")) {
							decimalInx = dest.toString().indexOf(".");
						}
						// The allowed shape is digits, at most one dot, then digits. "12a" is
						// rejected and "12." is accepted.
						Matcher matcher = Pattern.compile("[0-9]*(\\.?)[0-9]*").matcher(dest + source.toString());
						if (!matcher.matches()) {// 无效
							regex = "";
						} else {// 有效
							// A dot is rejected when the text already has one.
							if (source.toString().contains(".") && dest.toString().contains(".")) {
								regex = "";// 已经有小数点，再输入一个点时无效
							} else if (decimalInx != -1 && dest.length() - decimalInx > 2) {// 已经有两位小数时不再输入
								regex = "";
							} else {
								regex = null;
							}
						}
					}

					return regex;
				}
			}, new InputFilter.LengthFilter(10)});

			if (productDetail.getInterestType() == InterestType.averageCapitalPlus) {
				// A period count below 1 falls back to 12.
				int period = productDetail.getPeriods() < 1 ? 12 : productDetail.getPeriods();
				double base = productDetail.getInterestRate() / 12;

				// Equal-instalment payment P·r·(1+r)^n/((1+r)^n−1), where r is the rate divided by
				// 12. If the rate is 0.12, then r = 0.01. With P = 12000 and n = 12, this gives
				// about 1066.19 per period.
				double normalIncome = (mount * base * Math.pow(1 + base, period)) / (Math.pow(1 + base, period) - 1);
				// Total interest is the displayed instalment times the periods, minus the
				// principal. Continuing the example, 1066.19 × 12 − 12000 = 794.28.
				expectedTotalIncome = Double.parseDouble(MoneyFormatter.formatMoney(normalIncome).replace(",", "")) * period - NumberUtils.parseDoubleOrDefault(value, 0D);

				String exPectedEarningsInPeriods = String.format(getResources().getString(R.string.invest_expect_income_detail), MoneyFormatter.formatMoney(normalIncome));
				String exPectedEarningsTotal = String.format(getResources().getString(R.string.invest_expect_income_total), MoneyFormatter.formatMoney(expectedTotalIncome));
				tvExpectedIncomeMonthPeriod.setText(Html.fromHtml(exPectedEarningsInPeriods));
				tvExpectedIncomeMonthTotal.setText(Html.fromHtml(exPectedEarningsTotal));

				if (mount > 0) {
					tvGotoIncomeDetail.setVisibility(View.VISIBLE);
				} else {
					tvGotoIncomeDetail.setVisibility(View.INVISIBLE);
				}

			} else {
				// Other interest types use EarningsCalculator with the start date parsed as
				// yyyy-MM-dd. Any exception leaves 0 on screen.
				double expectEarn = 0;
				try {
					expectEarn = EarningsCalculator.calculateInterest(productDetail.getInterestType().getValue(), mount, productDetail.getInvestTimeLimit(), productDetail.getInterestRate(),
							DateUtil.getDateByParse(productDetail.getStartDate(), "yyyy-MM-dd"));
				} catch (Exception e) {
				}
				tvExpectedIncome.setText(MoneyFormatter.formatMoney(expectEarn) + getString(R.string.common_label_yuan));
			}
		}
	};

	/**
	 * These lifecycle overrides report each stage to the tracing engine. onPostCreate and
	 * onPostResume report before calling super.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		NBSTraceEngine.startTracing(getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(bundle);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	/**
	 * onStart and onStop report the activity as started or stopped to the application state
	 * monitor before calling super.
	 */
	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
