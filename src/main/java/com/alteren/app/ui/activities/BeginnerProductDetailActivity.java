/*
 * Shows the new-user experience product and lets a logged-in user claim it. The product comes from
 * the intent extra, or from a network fetch when the extra is absent. Every API callback posts a
 * UI message, and handleMessageResult does all the view work. Claiming follows this path: the
 * login guard, then receiveAward, then checkNewUserStatus, then handleJoinStatus on the returned
 * AuthState. Most states end in a dialog or a toast, but a valid state calls confirmPay, and its
 * success shows the reward dialog. The shared field experienceProduct drives the rendering, the
 * rule-screen link and the confirmPay product id.
 */
package com.alteren.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.common.enums.AuthState;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.model.ExperienceProduct;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.ViewUtils;
import com.alteren.app.ui.widgets.BeginnerDetailTipDialog;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import de.greenrobot.event.EventBus;

/**
 * 新手体验金理财
 * 
 */
public class BeginnerProductDetailActivity extends BaseActivity {
	public static final String NEW_USER_PRODUCT_KEY = "newUserProduct";
	protected TextView experienceMoneyView;
	protected TextView expectRateView;
	protected TextView lastDayIncomeView;
	protected TextView receiveButton;
	protected TextView tipView;
	protected TextView ruleLinkView;

	private View titleLayout;
	/**
	 * These values are Message.what codes. They follow the callbacks rather than their names:
	 * MSG_RECOMMEND_ERROR carries a loaded product, MSG_PRODUCT_DETAIL carries a load error, and
	 * MSG_LOAD_RECOMMEND carries an AuthState.
	 */
	private final int MSG_LOAD_RECOMMEND = 0;
	private final int MSG_LOAD_EXPERIENCE_ERROR = 1;
	private final int MSG_JOIN_ERROR = 2;
	private final int MSG_RECEIVE_AWARD = 3;
	private final int MSG_PRODUCT_DETAIL = 4;
	private final int MSG_RECOMMEND_ERROR = 5;
	private final int MSG_LOGIN_RECEIVE = 6;

	private LoadingView loadingView = null;

	/**
	 * This stays null until the intent extra or the fetch supplies a product. refreshData draws
	 * views only when it is non-null, and it is passed on to the rule screen as it stands.
	 */
	private ExperienceProduct experienceProduct = null;

	/**
	 * Runs when the user taps retry on the loading view, after refreshData has shown a load error
	 * there, and re-runs the fetch.
	 */
	private LoadingViewListener retryListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			loadExperienceProduct();
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_beginner_product_detail;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		experienceMoneyView = (TextView) findViewById(R.id.tv_exprence_money);
		expectRateView = (TextView) findViewById(R.id.tv_expect_rate);
		lastDayIncomeView = (TextView) findViewById(R.id.tv_last_day_income);
		receiveButton = (TextView) findViewById(R.id.btn_receive);
		tipView = (TextView) findViewById(R.id.tv_tip);
		ruleLinkView = (TextView) findViewById(R.id.tv_rule);

		titleLayout = findViewById(R.id.layout_title);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(retryListener);
		ruleLinkView.setOnClickListener(clickListener);
		receiveButton.setOnClickListener(clickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		// The title bar is made transparent and the status bar is tinted to match the page
		// background.
		titleLayout.setBackgroundResource(android.R.color.transparent);
		ViewUtils.setStatusBarTint(this, R.color.beginner_detail_status_bar);
		setTitleText(getString(R.string.title_beginner_invest));
		experienceProduct = (ExperienceProduct) getIntent().getSerializableExtra(NEW_USER_PRODUCT_KEY);
		// If no product was passed in, it is fetched, and the result is drawn later through a UI
		// message; otherwise the passed product is drawn at once.
		if (experienceProduct == null) {
			loadExperienceProduct();
		} else {
			refreshData();
		}
	}

	@Override
	protected void handleMessageResult(Message message) {
		switch (message.what) {
		case MSG_LOAD_EXPERIENCE_ERROR:
			dismissLoadingDialog();
			ToastUtil.showToast((ErrorInfo) message.obj);
			break;
		case MSG_LOAD_RECOMMEND:
			dismissLoadingDialog();
			// This event is posted for every status result, before any branching on the state.
			EventBus.getDefault().post(EventType.UPDATE_RECOMMEND_PRO);
			handleJoinStatus((AuthState) message.obj);
			break;

		case MSG_JOIN_ERROR:
			dismissLoadingDialog();
			ToastUtil.showToast((ErrorInfo) message.obj);
			break;

		case MSG_RECEIVE_AWARD:
			dismissLoadingDialog();
			// The reward dialog has two exits. Its button goes to the main activity (argument 3)
			// and finishes this screen. Its close action keeps the user here but turns the receive
			// button into a disabled "received" button.
			BeginnerDetailTipDialog.Builder builder = new BeginnerDetailTipDialog.Builder(this);
			builder.setMessage(getString(R.string.beginner_receive_award_desc));
			builder.setButtonText(getString(R.string.beginner_invest));
			builder.setButtonListener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Navigator.startMainActivity(BeginnerProductDetailActivity.this, 3);
					finish();
				}
			});
			builder.setCloseListener(new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					receiveButton.setText(R.string.beginner_has_receive);
					receiveButton.setBackgroundResource(R.drawable.shape_beginner_detail_btn_unable);
					receiveButton.setTextColor(getResources().getColor(R.color.common_white));
					// Removing the listener stops a second claim from the same screen, and the tip
					// becomes visible at the same moment.
					receiveButton.setOnClickListener(null);
					tipView.setVisibility(View.VISIBLE);
				}
			});
			// Showing a dialog while the activity is finishing can fail because the window is
			// gone, so the dialog is skipped in that case.
			if (!isFinishing()) builder.create().show();
			break;
		case MSG_PRODUCT_DETAIL:
		case MSG_RECOMMEND_ERROR:
			// Both fetch outcomes go to refreshData as (what, obj), so it can tell a loaded
			// product from an error.
			refreshData(message.what, message.obj);
			break;

		case MSG_LOGIN_RECEIVE:
			// Starts the status check and claim flow.
			receiveAward();
			break;
		}
	}

	@Override
	protected void refreshData(Object... args) {
		// args[0] must be an Integer code. For example, (MSG_RECOMMEND_ERROR, product) stores the
		// product and then draws it. (MSG_PRODUCT_DETAIL, error) shows the error on the loading
		// view, and with a still-null product no fields are filled. With no args (from initData)
		// the current product is simply redrawn.
		if (args != null && args.length > 1 && (Integer) args[0] == MSG_RECOMMEND_ERROR) {
			experienceProduct = (ExperienceProduct) args[1];
		} else if (args != null && args.length > 1 && (Integer) args[0] == MSG_PRODUCT_DETAIL) {
			loadingView.showRequestError((ErrorInfo) args[1]);
		}
		if (experienceProduct != null) {
			Spannable spannable = buildHighlightedText(MoneyFormatter.formatAmount(experienceProduct.getExperienceAmount()) + "元",
					getString(R.string.beginner_invest_experence_money));
			experienceMoneyView.setText(spannable);
			// The interest rate is held as a fraction and is multiplied by 100 before formatting,
			// so 0.08 becomes 8 and is followed by "%".
			Spannable expectRateSpan = buildHighlightedText(MoneyFormatter.formatAmount(MoneyFormatter.multiply(experienceProduct.getInterestRate(), 100.0)) + "%",
					getString(R.string.beginner_arrange_rate_desc));
			expectRateView.setText(expectRateSpan);

			lastDayIncomeView.setText(getString(R.string.beginner_last_income, MoneyFormatter.formatEarnings(experienceProduct.getProspectiveEarn())));

			ruleLinkView.setText(getString(R.string.beginner_rule_explanation));
			// ORing in UNDERLINE_TEXT_FLAG keeps the existing paint flags and adds the underline.
			ruleLinkView.getPaint().setFlags(ruleLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);// 获取画笔开头下划线
			ruleLinkView.setTextColor(getResources().getColor(R.color.common_white));
		}
		// The base refresh runs after the views are filled.
		super.refreshData(args);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 889 matches the request code given to AccountGuard.requireLogin in clickListener. For
		// that code and for the login request code, every resultCode returns at once with no
		// further action; any other code only breaks.
		switch (requestCode) {
		case AppConstants.LOGIN_REQUEST_CODE:
		case 889:
			switch (resultCode) {
			default:
				return;
			}
		default:
			break;
		}
	}

	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {

		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			case R.id.btn_receive:
				// receiveAward runs only when requireLogin returns true.
				if (AccountGuard.requireLogin(BeginnerProductDetailActivity.this, 889)) {
					receiveAward();
				}
				break;
			case R.id.tv_rule:
				Intent intent = new Intent(BeginnerProductDetailActivity.this, BeginnerProductDetailRuleActivity.class);
				// The product is passed as it stands, even if still null. The rule screen then
				// skips filling its views.
				intent.putExtra(BeginnerProductDetailRuleActivity.NEW_USER_PRODUCT_KEY, experienceProduct);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Only the title back button is handled here; the content buttons use clickListener.
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			finish();
			break;
		}
	}

	private void loadExperienceProduct() {
		// Both callbacks only post messages, so rendering happens in handleMessageResult.
		ApiFactory.getApi().getNewUserProduct(this, new ProductListener() {
			@Override
			public void onError(ErrorInfo errorInfo) {
				sendUiMessage(obtainUiMessage(MSG_PRODUCT_DETAIL, errorInfo));
			}

			@Override
			public void onNoviceLoaded(ExperienceProduct experienceProduct) {
				sendUiMessage(obtainUiMessage(MSG_RECOMMEND_ERROR, experienceProduct));
			}
		});
	}

	private void receiveAward() {
		// The loading dialog opens before the status request. Both outcomes dismiss it in
		// handleMessageResult, before any dialog or toast appears.
		showLoadingDialog();
		AccountManager.getInstance().checkNewUserStatus(this, new AccountCallback() {

			@Override
			public void onError(ErrorInfo error) {
				sendUiMessage(obtainUiMessage(MSG_LOAD_EXPERIENCE_ERROR, error));
			}

			@Override
			public void onAuthState(AuthState payload) {
				sendUiMessage(obtainUiMessage(MSG_LOAD_RECOMMEND, payload));
			}

		});
	}

	/**
	 * Maps the user's AuthState to the next step: a setup dialog, an old-user dialog, a toast, or
	 * the confirmPay call. A null state matches no branch and reaches the final toast.
	 */
	private void handleJoinStatus(AuthState state) {
		if (state == AuthState.unRealName || state == AuthState.unBindCard) {
			dismissLoadingDialog();
			BeginnerDetailTipDialog.Builder builder = new BeginnerDetailTipDialog.Builder(this);
			builder.setMessage(getString(R.string.beginner_detail_no_cert));
			builder.setButtonText(getString(R.string.beginner_detail_btn_add_bank_card));
			builder.setButtonListener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(BeginnerProductDetailActivity.this, AddBankActivity.class);
					Bundle bundle = new Bundle();
					// The flag tells the opened screen it was reached from the new-comer invest
					// flow, using the key declared on BeginnerExpeFinishActivity.
					bundle.putBoolean(BeginnerExpeFinishActivity.INTENT_NEW_COMER_INVEST_KEY, true);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			if (!isFinishing()) builder.create().show();
		} else if (state == AuthState.unSetPayPwd) {
			dismissLoadingDialog();
			BeginnerDetailTipDialog.Builder builder = new BeginnerDetailTipDialog.Builder(this);
			builder.setMessage(getString(R.string.beginner_detail_no_cert));
			builder.setButtonText(getString(R.string.beginner_detail_ben_set_pay_pwd));
			builder.setButtonListener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(BeginnerProductDetailActivity.this, ModifyPayPwdActivity.class);
					// The pay-password screen is opened with code 1 under this extra, together
					// with the same new-comer flag.
					intent.putExtra("intent_code_for_pay_pwd", 1);
					Bundle bundle = new Bundle();
					bundle.putBoolean(BeginnerExpeFinishActivity.INTENT_NEW_COMER_INVEST_KEY, true);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			if (!isFinishing()) builder.create().show();
		} else if (state == AuthState.invested || state == AuthState.joined) {
			dismissLoadingDialog();
			// 老用户提示框
			String tipDesc = getString(R.string.beginner_detail_old_user_tip);
			// The joined state replaces the default old-user message; the invested state keeps it.
			if (state == AuthState.joined) {
				tipDesc = getString(R.string.beginner_detail_have_exper_tip);
			}
			AlterenDialog.Builder builder = new AlterenDialog.Builder(this);
			builder.setPositiveButtonText(getString(R.string.beginner_have_exper_invest_btn));
			builder.setMessage(tipDesc);
			builder.setPositiveButtonListener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Navigator.startMainActivity(BeginnerProductDetailActivity.this, 3);
					finish();
				}
			});
			if (!isFinishing()) builder.create().show();
		} else if (state == AuthState.notExist) {
			dismissLoadingDialog();
			ToastUtil.showToast(BeginnerProductDetailActivity.this, R.string.beginner_have_exper_not_exist);
		} else if (state == AuthState.unStartUp) {
			dismissLoadingDialog();
			ToastUtil.showToast(BeginnerProductDetailActivity.this, R.string.beginner_have_exper_not_started);
		} else if (state == AuthState.end) {
			dismissLoadingDialog();
			ToastUtil.showToast(BeginnerProductDetailActivity.this, R.string.beginner_have_exper_have_end);
		} else if (state == AuthState.valid && experienceProduct != null) {
			ApiFactory.getApi().confirmPay(this, experienceProduct.getProductId(), new ProductListener() {

				@Override
				public void onNewUserInvestConfirmed(String productName, String expireTime, double experienceAmount, double expectProfit, double principal) {
					// The confirmed product details are not used; success only triggers the reward
					// dialog.
					sendUiMessage(obtainUiMessage(MSG_RECEIVE_AWARD, null));
				}

				@Override
				public void onError(ErrorInfo errorInfo) {
					sendUiMessage(obtainUiMessage(MSG_JOIN_ERROR, errorInfo));
				}
			});
		} else {
			dismissLoadingDialog();
			ToastUtil.showToast(BeginnerProductDetailActivity.this, R.string.beginner_have_exper_cannot_join);
		}
	}

	/**
	 * Joins the two strings and styles each part. For example, expand "1000元" (length 5) and a
	 * 4-character label get expand_word_style on 0–5 and normal_word_style on 5–9. With
	 * SPAN_EXCLUSIVE_INCLUSIVE, text inserted at offset 5 would take the expand style.
	 */
	private Spannable buildHighlightedText(String expand, String normal) {
		int expandIndexEnd = expand.length();
		int normalIndexEnd = expandIndexEnd + normal.length();
		Spannable spannable = new SpannableString(expand + normal);
		spannable.setSpan(new TextAppearanceSpan(this, R.style.expand_word_style), 0, expandIndexEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		spannable.setSpan(new TextAppearanceSpan(this, R.style.normal_word_style), expandIndexEnd, normalIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}
}
