/*
 * Lets a user who is logged in buy into the product passed in the "productDetail" extra. It loads
 * the capital account balance, takes an amount and a term, checks them, and submits a purchase.
 * The network callbacks shown here do not touch views; they post messages that handleMessage
 * dispatches by what code. A loaded balance reaches updateView, and a submitted order opens
 * HBInvestOrderActivity with request code 2. The fields accountBalance, productDetail, termList,
 * term, termUnit and incomeRate are filled by the balance load and the term wheel, and are then
 * read by validation and submission.
 */
package com.alteren.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.event.AssetController;
import com.alteren.app.logic.model.AssetOverview;
import com.alteren.app.logic.model.CoinDeduction;
import com.alteren.app.logic.model.ProductInfo;
import com.alteren.app.logic.model.ProductTerm;
import com.alteren.app.logic.model.PurchaseOrder;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.NumberUtils;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.FileOpener;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.module.fileopen.FileType;
import com.alteren.app.ui.edit.DecimalTextWatcher;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.HBInvestPopWheelViewDialog;
import com.alteren.app.ui.widgets.HBInvestPopupDialog;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 
 * HB 产品认购
 * 
 */
@SuppressWarnings("unused")
public class HBInvestActivity extends BaseActivity {
	/**
	 * Values repeat across these codes (1 and 2 each appear twice), so handleMessage can tell
	 * messages apart only by number, not by name.
	 */
	private final int MSG_PRODUCT_INFO = 1;
	private final int MSG_REQUEST_ERROR = 2;
	/**
	 * MSG_NONE carries a loaded CoinDeduction balance and MSG_BALANCE_LOADED carries the ErrorInfo
	 * of a failed balance load; updateView relies on exactly this pairing.
	 */
	private final int MSG_NONE = 0;
	private final int MSG_BALANCE_LOADED = 1;
	private final int MSG_INVEST_ERROR = 2;
	private final int MSG_INVEST_SUBMITTED = 3;
	private final int MSG_ORDER_CONFIRM = 5;
	private final int MSG_BALANCE_CHANGED = 6;
	private final int MSG_DIALOG_DISMISS = 7;
	/**
	 * Sent back to the caller once the order screen reports RESULT_INVEST_CONFIRMED for request 2.
	 */
	public static final int RESULT_INVEST_DONE = 1;
	private TextView productNameText = null;
	private TextView dateDescText = null;
	private TextView rechargeText = null;
	private TextView canUseMoneyText = null;
	private TextView timeLimitText = null;
	private AlterenEditText amountInput = null;
	private CheckBox agreeCheckBox = null;
	private TextView tipsText = null;
	private Button buyButton = null;
	private LinearLayout timeLimitLayout = null;
	private HBInvestPopupDialog popupDialog = null;
	private HBInvestPopWheelViewDialog wheelDialog = null;
	private LoadingView loadingView = null;
	/**
	 * Balance from the last successful load; it stays null until then, so the recharge paths check
	 * it before use.
	 */
	private CoinDeduction accountBalance = null;
	private ProductInfo productDetail = null;
	private List<ProductTerm> termList = null;//期限
	private String termUnit = null;
	/**
	 * 0 means no term has been picked yet; isInputValid keeps the buy button disabled until the
	 * wheel sets a non-zero term, along with termUnit and incomeRate.
	 */
	private int term = 0;
	private String incomeRate = null;//收益率
	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			case R.id.ll_invest_time_limit:
			case R.id.tv_hb_invest_timelimit:
				// The wheel is built once, from termList as it stands at the first tap, and every
				// later tap reuses it.
				if (wheelDialog == null) {
					HBInvestPopWheelViewDialog.Builder builder = new HBInvestPopWheelViewDialog.Builder(HBInvestActivity.this);
					builder.setItems(termList);
					builder.setOnSelectListener(new TermWheelListener());
					wheelDialog = builder.create();
				}
				wheelDialog.show();
				break;
			case R.id.tv_hbinvest_tips:
				if (popupDialog == null) {
					HBInvestPopupDialog.Builder builder = new HBInvestPopupDialog.Builder(
							HBInvestActivity.this);
					builder.setOnOptionSelectListener(new HBInvestPopupDialog.OptionSelectListener() {
						@Override
						public void onOptionSelected(int optionIndex) {
							// Options 1 to 3 map to the three paper URLs in openPaperPdf.
							showLoadingDialog();
							openPaperPdf(optionIndex);
						}
					});
					popupDialog = builder.create();
				}
				popupDialog.show();
				break;
			case R.id.tv_hbinvest_recharge:
				if (accountBalance != null)
					Navigator.rechargeP2p(HBInvestActivity.this, 1,
							accountBalance.getValidAmount());
				break;
			case R.id.cb_protocol_agree:
				// Toggling the agreement box re-runs validation, because isInputValid requires the
				// box to be checked.
				refreshSubmitState();
				break;
			case R.id.btn_buy_now:
				submitInvest();
				break;
			}
		}
	};
	private DecimalTextWatcher amountListener = new DecimalTextWatcher() {

		@Override
		public void onValueChanged(String amount) {
			// Writes the value the watcher reports back into the field, then revalidates so the
			// buy button follows every edit.
			amountInput.setText(amount);
			refreshSubmitState();
		}
	};
	private LoadingViewListener loadingRetryListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			// Retry reloads only when requireLogin returns true; request code 889 is one that
			// onActivityResult treats as a login result.
			if (AccountGuard.requireLogin(HBInvestActivity.this,
					889)) {
				loadBalance();
			}
		}
	};

	/** time term wheel listener */
	private class TermWheelListener implements HBInvestPopWheelViewDialog.WheelSelectListener {
		@Override
		public void onWheelSelected(int index, String value) {
			// Copies the unit, length and rate of the chosen term into the fields that
			// submitInvest sends; the rate is kept as its Double string, e.g. 4.5 becomes "4.5".
			termUnit = termList.get(index).getPrdTermUnit();
			term =  termList.get(index).getPrdTerm();
			incomeRate = Double.toString(termList.get(index).getIncomeRate());
			timeLimitText.setText(value);
			refreshSubmitState();
		}
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		tipsText.setOnClickListener(clickListener);
		amountInput.addTextWatcher(amountListener);
		rechargeText.setOnClickListener(clickListener);
		loadingView.setOnLoadingViewListener(loadingRetryListener);
		agreeCheckBox.setOnClickListener(clickListener);
		timeLimitText.setOnClickListener(clickListener);// 期限
		buyButton.setOnClickListener(clickListener);
		timeLimitLayout.setOnClickListener(clickListener);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_hbinvest;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		hideLoading();
		setTitleText(getString(R.string.hb_invest_title));
		// The caller must supply this extra, since updateView and submitInvest read it directly.
		productDetail = (ProductInfo) getIntent().getSerializableExtra("productDetail");
		amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		loadingView.showState(0, null);
		// Matched by EventBus.getDefault().unregister(this) in onDestroy.
		EventBus.getDefault().register(this);
		
		// 登陆验证
		if (AccountGuard.requireLogin(this,
				889)) {
			// If requireLogin returns false, the 889 branch of onActivityResult later either loads
			// the balance or closes the screen.
			loadBalance();
		}
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		productNameText = (TextView)findViewById(R.id.tv_hbinvest_product_name);
		dateDescText =(TextView)findViewById(R.id.tv_hbinvest_date_desc);
		rechargeText = (TextView)findViewById(R.id.tv_hbinvest_recharge);
		canUseMoneyText =(TextView)findViewById(R.id.tv_hbinvest_canusemoney);
		timeLimitText =(TextView)findViewById(R.id.tv_hb_invest_timelimit);
		amountInput =(AlterenEditText)findViewById(R.id.et_buy_amount);
			timeLimitLayout = (LinearLayout) findViewById(R.id.ll_invest_time_limit);
		agreeCheckBox =(CheckBox) findViewById(R.id.cb_protocol_agree);
		tipsText = (TextView)findViewById(R.id.tv_hbinvest_tips);
		buyButton = (Button)findViewById(R.id.btn_buy_now);
		loadingView = (LoadingView)findViewById(R.id.lv_loading);
	}

	@Override
	protected void onBeforeLoad() {
	}

	@Override
	protected void onAfterLoad() {
	}

	@Override
	protected void updateView(Object... data) {
		super.updateView(data);
		// data is the (what, obj) pair passed from handleMessage; with fewer than two items the
		// screen is left unchanged.
		if (data != null && data.length > 1) {
			if ((Integer) data[0] == MSG_NONE) {
				productNameText.setText(productDetail.getPrdName());
				TextFormatUtils.getMonthAndDay(productDetail.getStartDate());
				dateDescText.setVisibility(View.GONE);
				// 可用余额
				accountBalance = (CoinDeduction) data[1];
				canUseMoneyText.setText(getString(
						R.string.subscribe_hb_unit,
						MoneyFormatter.formatAmount(accountBalance
								.getValidAmount())));
				// 充值
				rechargeText.setText(Html.fromHtml(getString(R.string.invest_charge)));
				// 认购钱
				buyButton.setEnabled(false);
				// The button starts disabled and the agreement box starts checked, so only an
				// amount and a term still need entering.
				agreeCheckBox.setChecked(true);
				// The hint shows the product's minimum purchase and its step.
				amountInput.setHint(String.format(getString(R.string.hb_invest_hint_money),
						MoneyFormatter.format(productDetail.getLowerLimit()),
						MoneyFormatter.format(productDetail.getIncreaseAmount())));
				tipsText.setText(Html.fromHtml(getString(R.string.hb_invest_label_tips)));
				// The wheel's terms come from the product, not from the balance call.
				termList = productDetail.getPrdTerm(); 
				loadingView.hideDelayed();
			} else if ((Integer) data[0] == MSG_BALANCE_LOADED) {
				// A failed load's ErrorInfo is shown by the loading view, whose retry goes through
				// loadingRetryListener.
				loadingView.showRequestError((ErrorInfo) data[1]);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the title back button is handled here; it closes the screen without setting a
		// result.
		case R.id.ibtn_title_back_1:
			finish();
			break;
		}
	}

	/** get account's balance */
	private void loadBalance() {
		ApiFactory.getApi().getCapitalAccount(this,
				UserSession.getInstance().getUserName(),
				new ProductListener() {

					@Override
					public void onCoinDeduction(CoinDeduction cDeduction) {
						sendMessage(obtainMessage(MSG_NONE, cDeduction));
					}

					@Override
					public void onError(ErrorInfo errorInfo) {
						sendMessage(obtainMessage(MSG_BALANCE_LOADED, errorInfo));
					}
				});
	}

	/**
	 * EventBus calls this on the main thread for every posted object. Only AssetController events
	 * are used, and their assets go to MSG_ORDER_CONFIRM to refresh the balance.
	 */
	public void onEventMainThread(Object o) {
		if (o instanceof AssetController){
			final AssetController assetController = (AssetController) o;
			sendMessage(obtainMessage(MSG_ORDER_CONFIRM, assetController.getAssets()));
		}
	}

	/** 检查填写是否正确 */
	private boolean isInputValid() {
		// Valid only with a non-empty, non-zero amount, the agreement box checked and a term
		// picked.
		return !TextUtils.isEmpty(amountInput.getText())
				&& Double.parseDouble(amountInput.getText()) != 0
				&& agreeCheckBox.isChecked() && term != 0;
	}
	/**  
	 * 申购
	 */
	private void submitInvest() {
		// check deposit
		final double investPrice = NumberUtils.parseOrDefault(amountInput.getText(), 0.0);
		// Unparseable text counts as 0. The checks run in order: the balance first (offering a
		// recharge), then the product minimum, then the step.
		if (investPrice > accountBalance.getValidAmount()) {
			AlterenDialog.Builder builder = new AlterenDialog.Builder(HBInvestActivity.this);
			builder.setMessage(getString(R.string.invest_check_amount_not_enough));
			builder.setConfirmText(getString(R.string.common_btn_ok));
			builder.setConfirmListener(new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (accountBalance != null)
						Navigator.rechargeP2p(HBInvestActivity.this, 1,
								accountBalance.getValidAmount());
				}
			});
			builder.build().show();
			return;
		}

		// check min amount
		if (investPrice < productDetail.getLowerLimit()) {
			// The amount is below the product minimum, e.g. 500 against a 1000 minimum.
			ToastUtil.showToast(this,
					R.string.invest_check_amount_min);
			return;
		}

		// check amount divider
		if (investPrice > productDetail.getLowerLimit()
				&& investPrice
						% productDetail.getIncreaseAmount() != 0) {
			// Above the minimum, the amount must be a multiple of the step. With minimum 1000 and
			// step 100, 1200 passes but 1050 leaves 50 and is refused; exactly 1000 passes
			// whatever the step.
			ToastUtil.showToast(this,
					R.string.invest_check_need_increase_amount);
			return;
		}

		// The dialog is dismissed in handleMessage when MSG_INVEST_ERROR or MSG_INVEST_SUBMITTED
		// arrives.
		showLoadingDialog();

		// submit data
		ApiFactory.getApi().purchaseHBA(HBInvestActivity.this,
				productDetail.getTrdPrdCode(),
				productDetail.getProductId(),
				productDetail.getPrdName(),
				productDetail.getPrdFullName(),
				term,
				termUnit,
				incomeRate,
				investPrice,
				new ProductListener() {

					@Override
					public void onPurchaseOrder(PurchaseOrder order) {
						Message msg = obtainMessage(MSG_INVEST_SUBMITTED, order);
						sendMessage(msg);
					}

					@Override
					public void onError(ErrorInfo errorInfo) {
						sendMessage(obtainMessage(MSG_INVEST_ERROR, errorInfo));
					}
				});
	}

	/** open pdf file */
	private void openPaperPdf(int index) {
		// Any index other than 1 to 3 leaves the path null, and it is passed to FileOpener as is.
		String paperPath = null;
		switch (index) {
		case 1:
			paperPath = productDetail.getDirectInvestPaperUrl();
			break;
		case 2:
			paperPath = productDetail.getInvestIntroPaperUrl();
			break;
		case 3:
			paperPath = productDetail.getRiskTipsPaperUrl();
			break;
		default:
			break;
		}
		FileOpener.openFile(this, FileType.FILE_TYPE_PDF, paperPath);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request 2 is the order screen; when it confirms, this screen passes RESULT_INVEST_DONE
		// up and closes.
		case 2:
			if (resultCode == HBInvestOrderActivity.RESULT_INVEST_CONFIRMED) {
				setResult(RESULT_INVEST_DONE);
				this.finish();
			}
			break;
		case AppConstants.LOGIN_REQUEST_CODE:
		case 889:
			// Login results reload the balance on result code 1; any other result closes this
			// screen.
			if (resultCode == 1) {
				loadBalance();
			} else {
				this.finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_NONE:
		case MSG_BALANCE_LOADED:
			updateView(msg.what, msg.obj);
			break;
		case MSG_INVEST_ERROR:
			dismissLoadingDialog();
			if (msg.obj instanceof ErrorInfo)
				ToastUtil.showErrorToast(this, (ErrorInfo) msg.obj);
			break;
		case MSG_BALANCE_CHANGED:
		case MSG_DIALOG_DISMISS:
			dismissLoadingDialog();
			break;
		case MSG_INVEST_SUBMITTED:
			dismissLoadingDialog();
			// These extra keys are the ones HBInvestOrderActivity reads, and request code 2 routes
			// its result back to onActivityResult.
			Intent intent = new Intent(HBInvestActivity.this,HBInvestOrderActivity.class);
			intent.putExtra("productDetail", productDetail);
			intent.putExtra("confirmHBInvestBO", (PurchaseOrder)msg.obj);
			startActivityForResult(intent,2);
			break;
		case MSG_ORDER_CONFIRM:
			// Asset updates refresh both the stored available amount and the balance label; a null
			// payload is ignored.
			AssetOverview amountInfo = (AssetOverview)msg.obj;
			if (amountInfo == null)
				break;
				if (accountBalance != null && amountInfo != null)
					accountBalance.setValidAmount(amountInfo.getAvailableCapital());
				canUseMoneyText.setText(getString(
						R.string.subscribe_hb_unit,
						MoneyFormatter.formatAmount(amountInfo.getAvailableCapital())));
				break;
		}
	}
	/**refresh button state */
	private void refreshSubmitState() {
		if (isInputValid()) {
			buyButton.setEnabled(true);
		} else {
			buyButton.setEnabled(false);
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
