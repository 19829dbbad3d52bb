/*
 * Shows the assets tab: total assets, available capital, P2P usable balance and accumulated
 * earnings, plus a banner asking the user to bind a card, set a deal password or take an
 * evaluation. initData asks AssetController and FundAccountManager to refresh and draws whatever
 * they currently hold; later results come in through onEventMainThread, which feeds
 * updateAssetsView and updateUserState. Every click passes through one listener that first
 * requires login, then opens an activity or the recharge/withdraw dialog. Callback results are
 * posted as messages to handleMessage. The shared fields assetsAccount and userState record the
 * last data drawn, and click handlers read them to decide what to do.
 */
package com.alteren.app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alteren.app.R;
import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.deposit.DepositProvider;
import com.alteren.app.logic.deposit.DepositRouter;
import com.alteren.app.logic.deposit.listener.DepositListener;
import com.alteren.app.logic.common.enums.AccountType;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.CardDetailAction;
import com.alteren.app.logic.common.enums.EvaluationFlag;
import com.alteren.app.logic.common.enums.P2pDepositState;
import com.alteren.app.logic.event.AssetController;
import com.alteren.app.logic.event.EnvConfig;
import com.alteren.app.logic.event.FundAccountManager;
import com.alteren.app.logic.model.AssetOverview;
import com.alteren.app.logic.model.DepositStateInfo;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleProgressBarView;
import com.alteren.app.module.common.widgets.badge.BadgeManager;
import com.alteren.app.ui.activities.AccumulatedIncomeActivity;
import com.alteren.app.ui.activities.AddBankActivity;
import com.alteren.app.ui.activities.AssetsRecordActivity;
import com.alteren.app.ui.activities.ModifyPayPwdActivity;
import com.alteren.app.ui.activities.MyInsuranceActivity;
import com.alteren.app.ui.activities.MyLoanActivity;
import com.alteren.app.ui.activities.MyRecommendActivity;
import com.alteren.app.ui.activities.MyRecommendNoAgentActivity;
import com.alteren.app.ui.activities.MyTermInvestActivity;
import com.alteren.app.ui.activities.RewardsActivity;
import com.alteren.app.ui.activities.TotalAssetsActivity;
import com.alteren.app.ui.activities.UserCenterActivity;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.widgets.CircleImageView;
import com.alteren.app.ui.widgets.SelectButtonDialog;
import com.alteren.app.ui.widgets.ripple.RippleCommonItemView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

/**
 * Description :资产页面
 *
 */
@NBSInstrumented
public class MyAssetsFragment extends MainTabFragment {

    /**
     * Message what for an ErrorInfo from a failed session refresh in requestSessionAndShow;
     * handleMessage shows it as a toast.
     */
    private final int MSG_ASSETS_REFRESH = 3;

    /**
     * Message what for an ErrorInfo from a failed ensureP2pAccount call in the transfer dialog; it
     * is toasted the same way as MSG_ASSETS_REFRESH.
     */
    private final int MSG_INSURANCE_REFRESH = 4;

    /**
     * Posted when ensureP2pAccount reports a deposit account status. handleMessage then decides
     * again from the session user's deposit state, not from the DepositStateInfo in msg.obj.
     */
    private final int MSG_WITHDRAW = 5;
    private final int MSG_RECHARGE = 6;
    /**
     * Passed to Navigator as request codes rather than handled in handleMessage: recharge flows
     * use MSG_TWO and withdraw flows use MSG_THREE.
     */
    private static final int MSG_TWO = 2;
    private static final int MSG_THREE = 3;

    private RelativeLayout rlTotalAssets = null;    // 我的总资产
    private RelativeLayout rlRecharge = null;;  // 充值
    private RelativeLayout rlWithdraw = null;   // 提现


    private RippleCommonItemView myTermInvestItem = null;   // 我的定期投资
    private RippleCommonItemView myP2pInvestItem = null;    // 我的P2p投资
    private RippleCommonItemView myInsuranceInvestItem = null;  // 我的保险投资
    private RippleCommonItemView myLoanItem = null; // 我的贷款
    private RippleCommonItemView accumulatedIncomeItem = null;// 累计收益
    private RippleCommonItemView activityAwardItem = null;  // 活动奖励
    private RippleCommonItemView myRecommendItem = null;

    private RelativeLayout p2pCanUsingMoneyLayout = null;   // P2p的可用金额
    private RelativeLayout avalidAmountLayout = null;   // 我的可用分润

    private TextView totalAssetsValueText = null;
    private CircleProgressBarView totalAmountProgressBar = null;
    private TextView usedMoneyValueText = null;
    private TextView p2pCanUsingMoneyText = null;

    private RelativeLayout userStateLayout = null;  // 用户状态显示布局
    private TextView userStateTitleText = null;     // 用户状态显示文本
    private TextView userStateActionText = null;    // 用户的操作文本

    /**
     * Last overview drawn by updateAssetsView, or null if none has arrived yet. While it is null,
     * the recharge and withdraw clicks do nothing.
     */
    private AssetOverview assetsAccount = null; // 资产信息
    /**
     * Which banner updateUserState is showing: 0 hidden, 1 no bank card, 2 no deal password, 3
     * evaluation overdue or never taken. The rl_user_state click reads it to pick its target.
     */
    private int userState = 0;
    private CircleImageView headerImage = null; // 用户头像
    private PullToRefreshScrollView refreshScrollView = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_assets;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initListener and initData dereference these fields, so they have to be bound before
        // either of them runs.
        rlTotalAssets = findView(R.id.rl_total_assets);
        rlRecharge = findView(R.id.rl_recharge);
        rlWithdraw = findView(R.id.rl_withdraw);
        myTermInvestItem = findView(R.id.rl_my_term_invest);
        myP2pInvestItem = findView(R.id.rl_my_p2p_invest);
        myInsuranceInvestItem = findView(R.id.rl_my_insurance_invest);
        myLoanItem = findView(R.id.rl_my_loan);
        activityAwardItem = findView(R.id.rl_activity_award);

        totalAmountProgressBar = findView(R.id.cpbv_total_amount);
        myRecommendItem = findView(R.id.rl_my_recommend);
        totalAssetsValueText = findView(R.id.tv_total_assets_value);
        usedMoneyValueText = findView(R.id.tv_used_money_value);
        p2pCanUsingMoneyText = findView(R.id.tv_p2p_can_using_money);
        p2pCanUsingMoneyLayout = findView(R.id.rl_p2p_can_using_money);
        avalidAmountLayout = findView(R.id.rl_avalid_amount);

        userStateLayout = findView(R.id.rl_user_state);
        userStateTitleText = findView(R.id.tv_user_state_title);
        userStateActionText = findView(R.id.tv_user_state_action);
        refreshScrollView = findView(R.id.pull_refresh_scrollview);
        accumulatedIncomeItem = findView(R.id.riv_accumulated_income);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        rlTotalAssets.setOnClickListener(clickListener);
        rlRecharge.setOnClickListener(clickListener);
        rlWithdraw.setOnClickListener(clickListener);

        myTermInvestItem.setOnClickListener(clickListener);
        myInsuranceInvestItem.setOnClickListener(clickListener);
        myLoanItem.setOnClickListener(clickListener);
        activityAwardItem.setOnClickListener(clickListener);
        myRecommendItem.setOnClickListener(clickListener);
        p2pCanUsingMoneyLayout.setOnClickListener(clickListener);
        avalidAmountLayout.setOnClickListener(clickListener);
        userStateLayout.setOnClickListener(clickListener);

        // Pull-down re-requests the data; pull-up only closes the refresh indicator.
        refreshScrollView.setOnRefreshListener(refreshListener);
        myP2pInvestItem.setOnClickListener(clickListener);
        accumulatedIncomeItem.setOnClickListener(clickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Blanking all three labels leaves only the head icon visible in the pull header.
        refreshScrollView.setHeadLayoutBackgroundColor(getResources().getColor(R.color.common_background));
        refreshScrollView.getLoadingLayoutProxy().setPullLabel("");
        refreshScrollView.getLoadingLayoutProxy().setRefreshingLabel("");
        refreshScrollView.getLoadingLayoutProxy().setReleaseLabel("");
        refreshScrollView.getLoadingLayoutProxy(false, false).showHeadIcon();

        // The custom title view is given clickListener, so a tap on it goes through the same login
        // gate as the other items.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.layout_title_header, null);
        root.setOnClickListener(clickListener);
        headerImage = (CircleImageView) root.findViewById(R.id.iv_title_header);
        setTitleView(root, null);
        setTitle(getString(R.string.title_assets));
        // getAssets is read straight after refresh, so assetsAccount starts with whatever the
        // controller holds at that moment, which may be null. Later values come as AssetController
        // events in onEventMainThread.
        SingletonFactory.getInstance(AssetController.class).refresh(getActivity());
        assetsAccount = SingletonFactory.getInstance(AssetController.class).getAssets();
        SingletonFactory.getInstance(FundAccountManager.class).refreshAccount(getActivity());

        // Binds the award item's badge under key 3. onDestroy unbinds the same key, and the two
        // must stay matched.
        BadgeManager.bindBadge(3, activityAwardItem.getBadgeView());

        // Insurance is hidden unless the session user has insurance. Loan shows if the whitelist
        // flag or the apply flag equals 1; for example, whitelist 0 and apply 1 shows it. With no
        // session user, both stay hidden.
        myInsuranceInvestItem.setVisibility(View.GONE);
        boolean haveLoan = false;
        if (UserSession.getUserInfo() != null) {
            haveLoan = UserSession.getUserInfo().getLoanWhiteListFlag() == 1 ? true : UserSession.getUserInfo().getLoanApplyFlag() == 1 ? true : false;
            if (UserSession.getUserInfo().isHaveInsurance()) {
                myInsuranceInvestItem.setVisibility(View.VISIBLE);
            }
        }
        myLoanItem.setVisibility(haveLoan ? View.VISIBLE : View.GONE);

        // First draw uses only the cached overview and the session user, so the page has content
        // before any response arrives.
        updateView();
    }

    @Override
    protected void onPageShow() {

    }

    @Override
    protected void onPageHide() {

    }

    @Override
    public void onDestroy() {
        // Releases the badge binding from initData before the base class tears down.
        BadgeManager.unbindBadge(3);
        super.onDestroy();
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {

            case MSG_ASSETS_REFRESH:
                ToastUtil.showToast(getActivity(),(ErrorInfo) msg.obj);
                break;

            case MSG_INSURANCE_REFRESH:
                ToastUtil.showToast(getActivity(),(ErrorInfo) msg.obj);
                break;
            // With no session user or an inactive deposit account, the deposit opening flow starts
            // instead. Otherwise the P2P withdrawal opens, but only once the overview is known.
            case MSG_WITHDRAW:
                if (UserSession.getUserInfo() == null || UserSession.getUserInfo().getP2pDepositState() != P2pDepositState.activated) {
                    DepositRouter.openDepositAccount(getActivity(), AccountType.withdraw);
                } else {
                    if (assetsAccount != null) {
                        Navigator.withdrawP2p(this, MSG_THREE);
                    }
                }
                break;
            // Same routing as MSG_WITHDRAW, except that the P2P usable amount is passed on to the
            // recharge screen.
            case MSG_RECHARGE:
                if (UserSession.getUserInfo() == null || UserSession.getUserInfo().getP2pDepositState() != P2pDepositState.activated) {
                    DepositRouter.openDepositAccount(getActivity(), AccountType.recharge);
                } else {
                    if (assetsAccount != null) {
                        Navigator.rechargeP2p(getActivity(), this, MSG_TWO, assetsAccount.getP2pCanUseAsset());
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
           // Every login check in this class uses request code 889, including this one.
           case R.id.btn_title_right_3:
               MobclickAgent.onEvent(getActivity(), "CLICK_ASSET_LOGIN");
               AccountGuard.requireLogin(this, 889);
               break;
        }
    }

    @Override
    public void onTabShown() {
        if (!isFirstShown) {
        }
    }

    /**
     * Redraws both halves from the current field and the session user, then lets the base class
     * run its own update.
     */
    @Override
    protected void updateView(Object... args) {
        updateAssetsView(assetsAccount);
        updateUserState(UserSession.getUserInfo());
        super.updateView(args);
    }

    /**
     * A logged-in user with a stored portrait URL gets that image, with the default head as
     * placeholder and error image. In every other case the default drawable is loaded.
     */
    private void refreshHeadImage() {
        if (AccountGuard.isLoggedIn()) {
            if (!TextUtils.isEmpty(AppPrefs.getHeadPortraitUrl())) {
                Glide.with(this).load(AppPrefs.getHeadPortraitUrl()).placeholder(R.drawable.ic_title_head).error(R.drawable.ic_title_head).dontAnimate().into(headerImage);
            }
            else {
                Glide.with(this).load(R.drawable.ic_title_head).placeholder(R.drawable.ic_title_head).dontAnimate().into(headerImage);
            }
        } else {
            Glide.with(this).load(R.drawable.ic_title_head).placeholder(R.drawable.ic_title_head).dontAnimate().into(headerImage);
        }
    }

    /**
     * Description :与后台进行SessionId校验，并跳转到对应页面
     */
    private void requestSessionAndShow(final int action) {
        // The loading indicator is dismissed in both callbacks below, so it does not stay up on
        // failure.
        showLoading();

        AccountManager.getInstance().refreshSession(getActivity(), new AccountCallback() {

            @Override
            public void onFinish() {
                dismissLoading();
                // The action only runs after the session check succeeds; a failure never opens the
                // target page.
                handleInsuranceAction(action);
            }

            @Override
            public void onFailure(ErrorInfo errorCode) {
                // Session-timeout errors produce no toast; any other error code is posted as
                // MSG_ASSETS_REFRESH and shown.
                if (errorCode.getErrorCode() != ErrorCode.sessionTimeOut.getErrorCode()) {
                    sendMessage(obtainMessage(MSG_ASSETS_REFRESH, errorCode));
                }
                dismissLoading();
            }
        });
    }

    /**
     * Description :根据不同的操作，跳转到不同页面
     */
    private void handleInsuranceAction(int action) {
        // Only the insurance item has a target here; any other id falls through to default and
        // nothing happens.
        switch (action) {
            case R.id.rl_my_insurance_invest:
                // The callback can arrive after the fragment has detached, and then getActivity
                // returns null, so no activity is started.
                if (getActivity() != null) {
                    startActivity(new Intent(getActivity(), MyInsuranceActivity.class));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Description :打开总资产信息界面
     */
    private void openTotalAssets() {
        MobclickAgent.onEvent(getActivity(), "CLICK_ASSET_TOTAL_FINANCE");
        // The overview is passed under "account" exactly as held, so TotalAssetsActivity may
        // receive null if no overview has arrived.
        if (AccountGuard.requireLogin(getActivity(), 889)) {
            Intent intent = new Intent(getActivity(), TotalAssetsActivity.class);
            intent.putExtra("account", assetsAccount);
            startActivity(intent);
        }
    }

    @Override
    public void onEventMainThread(Object eventObject) {
        // Routes each event by its type. A FundAccountManager event redraws the banner, an
        // AssetController event redraws the amounts, and an EnvConfig event forces the evaluation
        // flag to normal before redrawing the banner.
        if (eventObject instanceof FundAccountManager) {
            UserInfo2 accountInfo = ((FundAccountManager) eventObject).getAccount();
            updateUserState(accountInfo);
        }
        else if (eventObject instanceof AssetController) {
            updateAssetsView(((AssetController) eventObject).getAssets());
        } else if (eventObject instanceof EnvConfig) {
            // When a session user exists, its flag is changed on that same object, so the change
            // stays for later readers of UserSession. With no user, a fresh UserInfo2 is used only
            // for this redraw.
            UserInfo2 userInfo = UserSession.getUserInfo();
            if (null != userInfo) {
                userInfo.setAlterenEvaluFlag(EvaluationFlag.normal.getValue());
            } else {
                userInfo = new UserInfo2();
                userInfo.setAlterenEvaluFlag(EvaluationFlag.normal.getValue());
            }
            updateUserState(userInfo);
        }
    }

    /**
     * Description :根据用户最新信息设置不同的状态显示信息
     */
    private void updateUserState(UserInfo2 user) {
        // Refreshes the head image on every call, because login state can change along with
        // account data.
        refreshHeadImage();
        if (null == user) {
            userStateLayout.setVisibility(View.GONE);
        } else {
            userStateLayout.setVisibility(View.VISIBLE);
            // Checks are made in priority order: card, then deal password, then evaluation. A user
            // with no card and no password sees the card prompt (state 1). Once the card is bound,
            // the next update shows the password prompt (state 2).
            if (!user.isBindCard()) {
                userStateTitleText.setText(getString(R.string.unset_bank));
                userStateActionText.setText(getString(R.string.unset_bank_action));
                userState = 1;
            } else if (!user.isSetDealPwd()) {
                userState = 2;
                userStateTitleText.setText(getString(R.string.unset_pwd));
                userStateActionText.setText(getString(R.string.unset_pwd_action));
            } else if ((user.getAlterenEvaluFlag() == EvaluationFlag.overdue.getValue()) ||
                    (user.getAlterenEvaluFlag() == EvaluationFlag.unEvalUser.getValue())) {
                userState = 3;
                // The same flag chooses both texts: overdue gets the re-test wording, and a
                // never-evaluated user gets the take-it-now wording.
                userStateTitleText.setText(user.getAlterenEvaluFlag() == EvaluationFlag.overdue.getValue() ?
                        getString(R.string.notice_test_overdue) :
                        getString(R.string.notice_test_never));
                userStateActionText.setText(user.getAlterenEvaluFlag() == EvaluationFlag.overdue.getValue() ?
                        getString(R.string.notice_re_test) :
                        getString(R.string.notice_test_immediate));
            } else {
                // Nothing is outstanding, so the banner is hidden and state 0 makes a banner click
                // a no-op.
                userState = 0;
                userStateLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Description :更新资产信息
     */
    private void updateAssetsView(AssetOverview account) {
        // The value is stored even when it is null, so later recharge and withdraw clicks see the
        // missing data and do nothing.
        assetsAccount = account;
        // The progress bar is hidden and the text is shown on every call, whatever the data.
        totalAssetsValueText.setVisibility(View.VISIBLE);
        totalAmountProgressBar.setVisibility(View.GONE);

        // A negative total counts as missing. An overview with total -1 shows the unknown
        // placeholder in all three texts and an empty income description, like a null overview.
        if ((null != account) && (account.getTotalAssets() >= 0)) {
            totalAssetsValueText.setText(MoneyFormatter.formatAmount(account.getTotalAssets()));
            usedMoneyValueText.setText(MoneyFormatter.formatAmount(account.getAvailableCapital()));
            accumulatedIncomeItem.setDesc(MoneyFormatter.formatAmount(account.getTotalEarnings()));
            p2pCanUsingMoneyText.setText(MoneyFormatter.formatAmount(account.getP2pCanUseAsset()));

        } else {
            totalAssetsValueText.setText(R.string.common_unkone_amount);
            usedMoneyValueText.setText(R.string.common_unkone_amount);
            p2pCanUsingMoneyText.setText(R.string.common_unkone_amount);
            accumulatedIncomeItem.setDesc("");
        }
    }

    /**
     * Description :显示充值和提现的弹出框的内容
     */
    private void showTransferDialog(int type) {
        // Type 1 builds the transfer-in buttons and type 2 the transfer-out buttons. The first
        // button targets the main investment account and the second the deposit bank account. Any
        // other type shows the dialog with no buttons set.
        SelectButtonDialog.Builder dialogBuilder = new SelectButtonDialog.Builder(
                getActivity());
        switch (type) {
            case 1:
                /* 转入到投资账户 */
                dialogBuilder.setFirstButton(getString(R.string.trading_center_invest_account), new OnClickAvoidForceListener() {
                    @Override
                    public void onClickAvoidForce(View view) {
                        if (assetsAccount != null) {
                            // The main-platform recharge receives the available capital and
                            // request code MSG_TWO.
                            Navigator.rechargeMainPlatform(MyAssetsFragment.this, MSG_TWO, assetsAccount.getAvailableCapital());
                        }
                    }
                });

                /* 转入到存管银行账户 */
                dialogBuilder.setSecondButton(getString(R.string.p2p_bank_desposit_invest_account), new OnClickAvoidForceListener() {
                    @Override
                    public void onClickAvoidForce(View view) {
                        // Three outcomes. A known state that is not activated opens the deposit
                        // account flow. An activated state opens the P2P recharge. No user or a
                        // null state asks ensureP2pAccount, whose answer comes back as
                        // MSG_RECHARGE, or as MSG_INSURANCE_REFRESH on failure.
                        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getP2pDepositState() != null) {
                            if (UserSession.getUserInfo().getP2pDepositState() != P2pDepositState.activated) {
                                DepositRouter.openDepositAccount(getActivity(), AccountType.recharge);
                            } else {
                                if (assetsAccount != null) {
                                    Navigator.rechargeP2p(getActivity(), MyAssetsFragment.this, MSG_TWO, assetsAccount.getP2pCanUseAsset());
                                }
                            }
                        } else {
                            DepositRouter.ensureP2pAccount(getActivity(), new DepositListener() {
                                @Override
                                public void onFailure(ErrorInfo error) {
                                    sendMessage(obtainMessage(MSG_INSURANCE_REFRESH, error));
                                }

                                @Override
                                public void onAccountStatus(DepositStateInfo depositInfo) {
                                    // The base listener still runs first. Then the status is
                                    // handed to handleMessage, which decides from the session
                                    // user's state.
                                    super.onAccountStatus(depositInfo);
                                    sendMessage(obtainMessage(MSG_RECHARGE, depositInfo));
                                }
                            });
                        }
                    }
                });
                break;

            case 2:
                /* 从投资账户转出 */
                dialogBuilder.setFirstButton(getString(R.string.trading_center_invest_account), new OnClickAvoidForceListener() {
                    @Override
                    public void onClickAvoidForce(View view) {
                        // The main-platform withdrawal receives the withdrawable amount and
                        // request code MSG_THREE.
                        Navigator.withdrawMainPlatform(MyAssetsFragment.this, MSG_THREE, assetsAccount.getAlterenWithdrawAsset());
                    }
                });

                /* 从存管银行账户转出 */
                dialogBuilder.setSecondButton(getString(R.string.p2p_bank_desposit_invest_account), new OnClickAvoidForceListener() {
                    @Override
                    public void onClickAvoidForce(View view) {
                        // Same three-way routing as the recharge button, using the withdraw
                        // account type and MSG_WITHDRAW.
                        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getP2pDepositState() != null) {
                            if (UserSession.getUserInfo().getP2pDepositState() != P2pDepositState.activated) {
                                DepositRouter.openDepositAccount(getActivity(), AccountType.withdraw);
                            } else {
                                if (assetsAccount != null) {
                                    Navigator.withdrawP2p(MyAssetsFragment.this, MSG_THREE);
                                }
                            }
                        } else {
                            DepositRouter.ensureP2pAccount(getActivity(), new DepositListener() {
                                @Override
                                public void onFailure(ErrorInfo error) {
                                    sendMessage(obtainMessage(MSG_INSURANCE_REFRESH, error));
                                }

                                @Override
                                public void onAccountStatus(DepositStateInfo depositInfo) {
                                    super.onAccountStatus(depositInfo);
                                    sendMessage(obtainMessage(MSG_WITHDRAW, depositInfo));
                                }
                            });
                        }
                    }
                });

                break;
            default:
                break;
        }

        // The dialog is created and shown for every type, including those that set no buttons.
        dialogBuilder.create().show();
    }


    /**
     * Requests the remaining loan amount with no callback, so nothing here reads a result from it.
     */
    private void refreshAssetsData() {
        DepositProvider.getDepositApi().getLoanRemainAmount(getActivity(), null);
    }


    //region 属性
    private final OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {

        @Override
        public void onClickAvoidForce(View v) {
            // If requireLogin returns false, no branch runs at all.
            if (AccountGuard.requireLogin(MyAssetsFragment.this, 889)) {
                switch (v.getId()) {
                    // 总资产
                    case R.id.rl_total_assets:
                        openTotalAssets();
                        break;

                    case R.id.rl_recharge:
                        if (assetsAccount != null) {
                            showTransferDialog(1);
                        }
                        break;

                    case R.id.rl_withdraw:
                        if (assetsAccount != null) {
                            showTransferDialog(2);
                        }
                        break;

                    case R.id.rl_my_term_invest:// 我的定期投资
                        // Java switch scope: intent is declared in this case and reused by the
                        // later cases.
                        Intent intent = new Intent(getActivity(), MyTermInvestActivity.class);
                        startActivity(intent);
                        break;

                    case R.id.rl_my_p2p_invest:// 我的P2P投资
                        intent = new Intent();
                        Navigator.startPtpBridge(getActivity(), intent, CardDetailAction.myP2p);
                        break;

                    case R.id.rl_my_insurance_invest:
                        requestSessionAndShow(R.id.rl_my_insurance_invest);
                        break;

                    case R.id.rl_my_loan:
                        intent = new Intent(getActivity(), MyLoanActivity.class);
                        startActivity(intent);
                        break;

                    case R.id.riv_accumulated_income:
                        intent = new Intent(getActivity(), AccumulatedIncomeActivity.class);
                        startActivity(intent);
                        break;

                    case R.id.rl_activity_award:// 活动奖励
                        startActivity(new Intent(getActivity(), RewardsActivity.class));
                        break;

                    //我的推荐
                    case R.id.rl_my_recommend:
                        MobclickAgent.onEvent(getActivity(), "CLICK_ASSET_MY_RECOMMEND");
                        // Agents get MyRecommendActivity. Non-agents, and the case with no session
                        // user, get MyRecommendNoAgentActivity.
                        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().isAgent()) {
                            startActivity(new Intent(getActivity(), MyRecommendActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), MyRecommendNoAgentActivity.class));
                        }
                        break;

                    case R.id.rl_user_state:// 用户状态
                        // Follows whatever updateUserState last set; state 0 matches no branch and
                        // the click does nothing.
                        if (userState == 1) {
                            //绑定银行卡
                            intent = new Intent(getActivity(), AddBankActivity.class);
                            intent.putExtra("show_others", true);
                            startActivity(intent);
                        } else if (userState == 2) {
                            //设置交易密码
                            intent = new Intent(getActivity(), ModifyPayPwdActivity.class);
                            intent.putExtra("intent_code_for_pay_pwd", 1);
                            startActivity(intent);
                        } else if (userState == 3){
                            // The evaluation page URL is the redirect base URL with a pageId query
                            // parameter appended.
                            Navigator.openWebPage(getActivity(), getString(R.string.f_fund_test),
                                    UrlBuilder.getUrl(getActivity(), ApiUrls.redirectPageUrl) + "?pageId=17");
                        }
                        break;

                    case R.id.rl_avalid_amount:// 我的可用分润
                        MobclickAgent.onEvent(getActivity(), "CLICK_ASSET_AVALID_AMOUNT");
                        startActivity(new Intent(getActivity(), AssetsRecordActivity.class));
                        break;

                    case R.id.rl_p2p_can_using_money:// P2P的可用余额
                        intent = new Intent();
                        Navigator.startPtpBridge(getActivity(), intent, CardDetailAction.p2pAssetRecord);
                        break;

                    case R.id.ll_myasset_header://跳到个人中心
                        MobclickAgent.onEvent(getActivity(), "CLICK_ASSET_USER_CENTER");
                        // The login check is repeated here, inside the outer check that has
                        // already passed.
                        if (AccountGuard.requireLogin(MyAssetsFragment.this, 889)) {
                            intent = new Intent(getActivity(), UserCenterActivity.class);
                            startActivity(intent);
                        }
                        break;
                }
            }
        }
    };




    private PullToRefreshBase.OnRefreshListener2<ScrollView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            SingletonFactory.getInstance(AssetController.class).refresh(getActivity());
            SingletonFactory.getInstance(FundAccountManager.class).refreshAccount(getActivity());
            refreshAssetsData();
            refreshScrollView.onRefreshComplete();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            refreshScrollView.onRefreshComplete();
        }
    };
}
