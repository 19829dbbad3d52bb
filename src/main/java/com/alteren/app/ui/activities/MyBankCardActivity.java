/*
 * Manages two bank-card slots: one for the card with type 0 (alteren) and one for the card with
 * type 3 (P2P). Each slot shows either an add layout or a detail layout. onResume calls
 * loadBankCards, which queries RechargeManager, and the reply reaches handleUiMessage as a
 * message. If the list contains a type-0 card, handleUiMessage then calls loadUnbindStatus, which
 * asks DetailManager for the unbind status. That status and its reason text are stored in
 * unbindStatus and changeCardFailReason, and the detail-tap handler uses them to choose which
 * screen to open. The spinner and the locked alteren layouts stay in place until the last reply in
 * this chain arrives. Results from the add and detail screens trigger another load.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.deposit.DepositRouter;
import com.alteren.app.logic.detail.DetailManager;
import com.alteren.app.logic.detail.impl.DetailCallback;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.common.enums.AccountType;
import com.alteren.app.logic.common.enums.BankListInfo;
import com.alteren.app.logic.common.enums.CardDetailAction;
import com.alteren.app.logic.network.http.model.vo.BankCardInfoItem;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.CircleProgressBarView;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.bank.BankCard;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.TextFormatUtils;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

/**
 * 常用银行卡管理界面
 */
@NBSInstrumented
public class MyBankCardActivity extends BaseActivity {
	/**
	 * Message codes and request codes are separate namespaces, so MSG_CARD_LIST and
	 * REQUEST_ADD_BANK can both be 1. Both error codes go to the same branch in handleUiMessage.
	 */
	private static final int MSG_CARD_LIST = 1;
	private static final int REQUEST_ADD_BANK = 1;
	private static final int MSG_CARD_ERROR_ALT = 2;
	private static final int MSG_UNBIND_STATUS_LOADED = 5;
	private static final int MSG_CARD_ERROR = 6;

	public static final int REQUEST_BANK_DETAIL = 2;

	/**
	 * Extra keys used by the screens this one opens: the card number goes to the change-bind
	 * failure screen, and the unbind status goes to the card detail screen.
	 */
	public static final String EXTRA_BANK_NO = "extra_bank_no";
	public static final String EXTRA_UNBIND_STATUS = "extra_unbind_status";

	private TextView upgradeTipView = null;
	private TextView alterenBankNameView = null;// 卡名
	private ImageView alterenBankLogoView = null;// logo
	private TextView alterenBankNoView = null;// 卡号
	private TextView alterenBankLimitView = null;// 限额
	private RelativeLayout alterenAddCardLayout = null;// 添加银行卡视图
	private RelativeLayout alterenBankDetailLayout = null;// 银行卡详情视图

	private TextView ptpBankNameView = null;// 卡名
	private ImageView ptpBankLogoView = null;// logo
	private TextView ptpBankNoView = null;// 卡号
	private TextView ptpBankLimitView = null;// 限额
	private RelativeLayout ptpAddCardLayout = null;// 添加 P2P 银行卡视图
	private RelativeLayout ptpBankDetailLayout = null;// P2P 银行卡详情视图

	private LoadingView loadingView = null;
	private CircleProgressBarView circleLoadingView;
	/**
	 * The starting value 9 matches no case in the detail-tap switch, so tapping the alteren detail
	 * does nothing until the unbind query answers. Codes 0 to 2 open the card detail and 3 opens
	 * the failure screen. The value is kept across list reloads.
	 */
	private int unbindStatus = 9;
	private String changeCardFailReason = null;
	private String alterenBankName;
	private String alterenBankCardNo;
	private String alterenBankCode = null;
	private BankCardInfoItem alterenBankCard = null;
	private BankCardInfoItem ptpBankCard = null;

	/**
	 * A retry from the loading view fetches the card list again.
	 */
	private LoadingViewListener loadingListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			loadBankCards();
		}
	};

	/**
	 * Routes taps on the four slot layouts by view id.
	 */
	private OnClickAvoidForceListener cardClickListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
				case R.id.rl_alteren_add_card: {// 添加新的银行卡
					Intent intent = new Intent();
					intent.setClass(MyBankCardActivity.this, AddBankActivity.class);
					startActivityForResult(intent, REQUEST_ADD_BANK);
					break;
				}
				case R.id.rl_alteren_bank_detail: {// 点击已绑银行卡,跳转至银行卡详情
					// updateType is sent as upgrade_type only when epayStatus is non-zero: it is 0
					// when epayStatus is 3 and 1 for any other non-zero status, such as 1 or 2.
					int updateType = 1;

					switch (unbindStatus) {
						case 0:
						case 1:
						case 2:
							// alterenBankCard is not null-checked here. The detail layout is visible
							// only after a card list that contained a type-0 card has set it.
							if(!UserSession.getUser().isBindCard())
								return;

							// With epayStatus 0 the detail screen gets no upgrade_type extra; the
							// other branch adds it.
							if (alterenBankCard.getEpayStatus() == 0)// 判断是否要升级
							{
								Intent intent = new Intent();
								intent.putExtra("extra_bank_card_data", alterenBankCard);
								intent.putExtra(EXTRA_UNBIND_STATUS, unbindStatus);
								intent.putExtra("extra_card_type", BankListInfo.alteren);
								intent.setClass(MyBankCardActivity.this, BankCardDetailActivity.class);
								startActivityForResult(intent, REQUEST_BANK_DETAIL);
							} else {
								if (alterenBankCard.getEpayStatus() == 3)
								{
									updateType = 0;
								}

								Intent intent = new Intent();
								intent.putExtra("extra_bank_card_data", alterenBankCard);
								intent.putExtra(EXTRA_UNBIND_STATUS, unbindStatus);
								intent.putExtra("upgrade_type", updateType);
								intent.putExtra("extra_card_type", BankListInfo.alteren);
								intent.setClass(MyBankCardActivity.this, BankCardDetailActivity.class);
								startActivityForResult(intent, REQUEST_BANK_DETAIL);
							}
							break;
						// Status 3 opens the change-bind failure screen with the card number and
						// the stored reason. It uses startActivity, so no result comes back and
						// the next load happens in onResume.
						case 3:
							Intent intent = new Intent();
							intent.putExtra(EXTRA_BANK_NO, alterenBankCardNo);
							intent.putExtra("extra_change_card_fail_reason", changeCardFailReason);
							intent.setClass(MyBankCardActivity.this, ChangeBindCardFailActivity.class);							
							startActivity(intent);
							break;
					}
					break;
				}
				case R.id.rl_ptp_add_card:
					// Opens the deposit account flow with AccountType.common. It has no request
					// code, so the refreshed list comes from onResume.
					DepositRouter.openDepositAccount(MyBankCardActivity.this, AccountType.common);
					break;
				case R.id.rl_ptp_bank_detail:// 点击已绑 P2P 银行卡,跳转至银行卡详情
					// The P2P detail opens through Navigator.startPtpBridge, and only when the last card
					// list contained a type-3 card.
					if (ptpBankCard != null) {
						Intent intent = new Intent();
						intent.putExtra("extra_bank_card_data", ptpBankCard);
						intent.putExtra("extra_card_type", BankListInfo.ptp);
						Navigator.startPtpBridge(MyBankCardActivity.this, intent, CardDetailAction.bankDetail);
					}
					break;
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_bank_card;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		upgradeTipView = (TextView) findViewById(R.id.tv_upgrade_tip);
		alterenBankLogoView = (ImageView) findViewById(R.id.iv_alteren_bank_logo);
		alterenBankNameView = (TextView) findViewById(R.id.tv_name_alteren_bank);
		alterenBankNoView = (TextView) findViewById(R.id.tv_alteren_bank_no);
		alterenBankLimitView = (TextView) findViewById(R.id.tv_alteren_bank_limit);
		alterenAddCardLayout = (RelativeLayout) findViewById(R.id.rl_alteren_add_card);
		alterenBankDetailLayout = (RelativeLayout) findViewById(R.id.rl_alteren_bank_detail);

		ptpBankLogoView = (ImageView) findViewById(R.id.iv_ptp_bank_logo);
		ptpBankNameView = (TextView) findViewById(R.id.tv_name_ptp_bank);
		ptpBankNoView = (TextView) findViewById(R.id.tv_ptp_bank_no);
		ptpBankLimitView = (TextView) findViewById(R.id.tv_ptp_bank_limit);
		ptpAddCardLayout = (RelativeLayout) findViewById(R.id.rl_ptp_add_card);
		ptpBankDetailLayout = (RelativeLayout) findViewById(R.id.rl_ptp_bank_detail);

		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		circleLoadingView = (CircleProgressBarView) findViewById(R.id.circle_loading_view);
	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		alterenAddCardLayout.setOnClickListener(cardClickListener);
		alterenBankDetailLayout.setOnClickListener(cardClickListener);
		ptpAddCardLayout.setOnClickListener(cardClickListener);
		ptpBankDetailLayout.setOnClickListener(cardClickListener);

		loadingView.setOnLoadingViewListener(loadingListener);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The list is fetched again each time the screen comes to the front, which covers screens
		// that were started without a request code.
		loadBankCards();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.label_my_bank));

		// Both slots start on their add layouts until the first card list arrives.
		alterenAddCardLayout.setVisibility(View.VISIBLE);
		alterenBankDetailLayout.setVisibility(View.GONE);
		ptpAddCardLayout.setVisibility(View.VISIBLE);
		ptpBankDetailLayout.setVisibility(View.GONE);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
			case MSG_CARD_LIST: {
				// Both references are cleared before the scan, so a card missing from the new list
				// no longer counts as bound. Type 0 is the alteren card and type 3 the P2P card;
				// other types are ignored, and if a type appears twice the last one wins.
				alterenBankCard = null;
				ptpBankCard = null;
				// The payload is the list passed to onBankCardList in loadBankCards.
				List<BankCardInfoItem> cards = (List<BankCardInfoItem>) msg.obj;

				// An empty or null list shows both add layouts and unlocks the alteren layouts at
				// once, because no unbind query follows.
				if (cards == null || cards.size() == 0) {
					alterenAddCardLayout.setVisibility(View.VISIBLE);
					alterenBankDetailLayout.setVisibility(View.GONE);
					ptpAddCardLayout.setVisibility(View.VISIBLE);
					ptpBankDetailLayout.setVisibility(View.GONE);
					loadingView.hideDelayed();
					circleLoadingView.setVisibility(View.GONE);
					setButtonsEnabled(true);
				} else {
					for (BankCardInfoItem each : cards) {
						if (each.getCardType() == 0) {
							alterenBankCard = each;
						} else if (each.getCardType() == 3) {
							ptpBankCard = each;
						}
					}

					// When a alteren card exists, the spinner and the locked buttons stay until the
					// unbind query answers with MSG_UNBIND_STATUS_LOADED or MSG_CARD_ERROR.
					// Without such a card they are released here.
					if (alterenBankCard != null) {// 已绑定银行卡
						alterenBankName = alterenBankCard.getBankName();
						alterenBankCardNo = alterenBankCard.getCardNo();
						alterenBankCode = alterenBankCard.getBankCode();
						alterenBankNameView.setVisibility(View.VISIBLE);
						alterenAddCardLayout.setVisibility(View.GONE);
						alterenBankDetailLayout.setVisibility(View.VISIBLE);
						alterenBankNameView.setText(alterenBankName);
						alterenBankNoView.setText(TextFormatUtils.formatCardTail(alterenBankCardNo));
						// A missing alteren limit is shown as "-- ", while the P2P slot below uses
						// an empty string.
						alterenBankLimitView.setText(getString(R.string.limit_desc_pre,
								alterenBankCard.getSingleLimit() != null ? alterenBankCard.getSingleLimit() : "-- ",
								alterenBankCard.getDailyLimit() != null ? alterenBankCard.getDailyLimit() : "-- "));
						alterenBankLogoView.setImageResource(BankCard.getLogoResId(alterenBankCode));
						// 显示待升级提示
						if (alterenBankCard.getEpayStatus() != 0) {
							// The upgrade tip is shown for any non-zero epayStatus.
							upgradeTipView.setVisibility(View.VISIBLE);
						} else {
							upgradeTipView.setVisibility(View.GONE);
						}

						// 加载解绑状态
						loadUnbindStatus();
					} else {// 未绑定银行卡
						alterenAddCardLayout.setVisibility(View.VISIBLE);
						alterenBankDetailLayout.setVisibility(View.GONE);
						circleLoadingView.setVisibility(View.GONE);
						setButtonsEnabled(true);
					}

					if (ptpBankCard != null) {// 已绑定 P2P 银行卡
						ptpBankNameView.setVisibility(View.VISIBLE);
						ptpAddCardLayout.setVisibility(View.GONE);
						ptpBankDetailLayout.setVisibility(View.VISIBLE);
						ptpBankNameView.setText(ptpBankCard.getBankName());
						ptpBankNoView.setText(TextFormatUtils.formatCardTail(ptpBankCard.getCardNo()));
						ptpBankLimitView.setText(getString(R.string.limit_desc_pre,
								ptpBankCard.getSingleLimit() != null ? ptpBankCard.getSingleLimit() : "",
								ptpBankCard.getDailyLimit() != null ? ptpBankCard.getDailyLimit() : ""));
						ptpBankLogoView.setImageResource(BankCard.getLogoResId(ptpBankCard.getBankCode()));
					} else {// 未绑定 P2P 银行卡
						ptpAddCardLayout.setVisibility(View.VISIBLE);
						ptpBankDetailLayout.setVisibility(View.GONE);
					}
					// The loading view is hidden even while the unbind query is still pending; the
					// circle spinner stays until that query answers.
					loadingView.hideDelayed();
				}
				break;
			}
			case MSG_CARD_ERROR:
			case MSG_CARD_ERROR_ALT: {
				circleLoadingView.setVisibility(View.GONE);
				setButtonsEnabled(true);
				// A network error shows the network-disabled state and any other error shows the
				// request error. The payload is cast to ErrorInfo in both cases.
				if (((ErrorInfo) msg.obj).getErrorCode() == ErrorCode.networkError.getErrorCode()) {
					loadingView.showNetworkDisabled();
				} else {
					loadingView.showRequestError((ErrorInfo) msg.obj);
				}
				break;
			}
			case MSG_UNBIND_STATUS_LOADED: {
				// This is the last step after a list with a type-0 card: the spinner and the
				// alteren locks are released only here or on MSG_CARD_ERROR.
				circleLoadingView.setVisibility(View.GONE);
				setButtonsEnabled(true);
				loadingView.hideDelayed();
				break;
			}
			default:
				break;
		}
	}

	/**
	 * 加载解绑状态
	 */
	private void loadUnbindStatus() {
		// The layouts are usually still locked from loadBankCards at this point, because the
		// card-list branch did not release them.
		circleLoadingView.setVisibility(View.VISIBLE);
		setButtonsEnabled(false);
		DetailManager.getDetailApi().checkUnBindCardValid(this,
				UserSession.getUser().getUserName(), new DetailCallback() {
					@Override
					public void onError(ErrorInfo errorInfo) {
						sendUiMessage(obtainUiMessage(MSG_CARD_ERROR, errorInfo));
					}

					@Override
					public void onUnBindCardValidLoaded(int errorCode, String errorInfo) {
						// The returned code becomes unbindStatus and the text becomes the failure
						// reason. Both are set before the message is posted, so the handler and
						// later taps see the new values.
						unbindStatus = errorCode;
						changeCardFailReason = errorInfo;
						sendUiMessage(obtainUiMessage(MSG_UNBIND_STATUS_LOADED, null));
					}
				});
	}

	/**
	 * 加载银行卡列表
	 */
	private void loadBankCards() {
		// Shows the spinner and locks the alteren taps. The card-list, error and unbind-status
		// replies are what release them.
		circleLoadingView.setVisibility(View.VISIBLE);
		setButtonsEnabled(false);
		RechargeManager.getRechargeApi().queryBankCards(this, new FundCallback() {
			@Override
			public void onError(ErrorInfo errorInfo) {
				sendUiMessage(obtainUiMessage(MSG_CARD_ERROR_ALT, errorInfo));
			}

			@Override
			public void onBankCardList(List<BankCardInfoItem> list) {
				sendUiMessage(obtainUiMessage(MSG_CARD_LIST, list));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// The add and detail screens trigger a reload only when they return RESULT_OK.
			case REQUEST_ADD_BANK: {
				switch (resultCode) {
					case RESULT_OK:
						loadBankCards();
						break;
				}
				break;
			}
			case REQUEST_BANK_DETAIL: {
				switch (resultCode) {
					case RESULT_OK:
						loadBankCards();
						break;
				}
				break;
			}
			// For both request codes, result 0 closes this screen and result 1 reloads the list;
			// any other result is ignored.
			case AppConstants.LOGIN_REQUEST_CODE:
			case 889: {
				switch (resultCode) {
					case 0:
						finish();
						break;
					case 1:
						loadBankCards();
						break;
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// trace
		NBSEventTraceEngine.onClickEventEnter(v, this);// 统计点击事件
		// Only the title back button is handled, and it closes the screen.
		switch (v.getId()) {
			case R.id.ibtn_title_back_1: // 标题栏左侧返回按钮
				finish();
				break;
		}
		// trace
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Only the alteren layouts are locked while loading; the P2P layouts stay clickable.
	 */
	private void setButtonsEnabled(boolean enabled) {
		alterenAddCardLayout.setEnabled(enabled);
		alterenBankDetailLayout.setEnabled(enabled);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The lifecycle overrides from here on also report to the NBS tracing agent alongside the
		// normal super calls.
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(this.getClass().getName());//trace
	}

	public void onPostCreate(Bundle savedInstanceState) {
		//trace
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
		super.onPostCreate(savedInstanceState);
	}

	public void onPostResume() {
		//trace
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());//trace
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());//trace
		super.onStop();
	}
}
