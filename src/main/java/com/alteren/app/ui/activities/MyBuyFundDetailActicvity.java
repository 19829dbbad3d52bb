/*
 * Shows the user's holding in one fund and the actions that go with it. initData reads the product
 * from the launching intent, sets the title, attaches the net-value pager and requests the
 * holding. The request's callbacks post messages, and handleMessage passes load results to
 * dispatchUpdate, which fills the income figures, the bonus row, the redeem button and the pager
 * history, and stores the FundHolding for later clicks. Row clicks open record screens, and the
 * redeem button opens a notice dialog whose confirm starts redemption. A subscription check routes
 * its result through a message to purchase, a pay-password prompt or account selection.
 */
package com.alteren.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.common.enums.BonusModifyState;
import com.alteren.app.logic.common.enums.BonusType;
import com.alteren.app.logic.common.enums.DateQuery;
import com.alteren.app.logic.common.enums.SubscribeCheckResult;
import com.alteren.app.logic.model.BankAccount;
import com.alteren.app.logic.model.FundHolding;
import com.alteren.app.logic.model.FundProductInfo;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.network.http.model.vo.WdjjItem;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.FundNetValuePageAdapter;
import com.alteren.app.ui.widgets.PagerSlidingTabStrip;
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
 * @description 持有基金详情
 */
@NBSInstrumented
public class MyBuyFundDetailActicvity extends BaseActivity implements TraceFieldInterface {
    /**
     * Request code for MyBonusRecordsActivity; onActivityResult matches it to update the bonus row
     * when that screen returns RESULT_OK.
     */
    public static final int REQUEST_BONUS_RECORDS = 7;

    /**
     * Message codes that the network callbacks post and handleMessage switches on; each value only
     * needs to differ from the others.
     */
    private static final int MSG_FUND_LOADED = 0;
    private static final int MSG_ERROR = 1;
    private static final int MSG_RELOAD = 2;
    private static final int MSG_SUBSCRIBE_CHECK = 3;
    /**
     * Posted by the subscription-check error path, which also dismisses the progress dialog before
     * showing the error toast.
     */
    private static final int MSG_SHOW_ERROR = 34;

    private TextView tvYesterdayIncome = null;
    private TextView tvAmountIncome = null;
    private TextView tvHoldingAssets = null;
    private TextView tvTotalIncome = null;

    private RippleCommonItemView civDetailGet = null;
    private RippleCommonItemView civDetailSale = null;
    private RippleCommonItemView civDetailMyget = null;

    private RelativeLayout rlMyget = null;

    private LoadingView lvLoading = null;
    private Button btnRedeem = null;

    // 收益时间
    private TextView tvDateDesc = null;

    private PagerSlidingTabStrip tabHbFundIndicator = null;
    private ViewPager pagerHbFundContent = null;
    private FundNetValuePageAdapter pageAdapter = null;

    /**
     * Holds only the product id and short name copied from the intent extra; it is passed on to
     * the product detail screen and the subscription check.
     */
    private FundProductInfo productInfo = null;
    /**
     * Null until the first successful load reaches dispatchUpdate; the bonus-records click, the
     * redeem confirm and the subscription result all read it.
     */
    private FundHolding fundDetail = null;

    private String productId = null;
    private String shortName = null;
    /**
     * Copies of the figures from fundDetail, overwritten on every successful load.
     */
    private double yesterdayEarnings = 0;
    private double holdNum = 0;
    private double totalEarnings = 0;
    private double totalAmount = 0;
    /**
     * Both flags come from the holding; only redemptionValid changes the UI here, by enabling the
     * redeem button.
     */
    private boolean purchaseValid = false;
    private boolean redemptionValid = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_item_fund;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Every view lookup happens here, before bindListeners attaches handlers to the views
        // found.
        tvYesterdayIncome = (TextView) findViewById(R.id.tv_yesterday_income);
        tvAmountIncome = (TextView) findViewById(R.id.tv_amount_income);
        tvHoldingAssets = (TextView) findViewById(R.id.tv_holding_assets);
        tvTotalIncome = (TextView) findViewById(R.id.tv_total_income);
        tvDateDesc = (TextView) findViewById(R.id.tv_date_desc);
        tabHbFundIndicator = (PagerSlidingTabStrip) findViewById(R.id.tab_hb_fund_indicator);
        pagerHbFundContent = (ViewPager) findViewById(R.id.pager_hb_fund_content);

        civDetailGet = (RippleCommonItemView) findViewById(R.id.civ_detail_get);
        civDetailSale = (RippleCommonItemView) findViewById(R.id.civ_detail_sale);
        civDetailMyget = (RippleCommonItemView) findViewById(R.id.civ_detail_myget);
        rlMyget = (RelativeLayout) findViewById(R.id.rl_myget);
        // 赎回按钮
        btnRedeem = (Button) findViewById(R.id.btn_redeem);

        // Loading View
        lvLoading = (LoadingView) findViewById(R.id.lv_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // Loading
        lvLoading.setOnLoadingViewListener(loadingListener);

        // All three record rows and the redeem button share one listener, which branches on the
        // view id.
        civDetailGet.setOnClickListener(clickListener);
        civDetailSale.setOnClickListener(clickListener);
        civDetailMyget.setOnClickListener(clickListener);
        // 赎回按钮点击
        btnRedeem.setOnClickListener(clickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        try{
            // Any exception here, such as a missing extra or one of another type, is caught
            // silently, which leaves productId and shortName null and productInfo unset.
            WdjjItem item = (WdjjItem) getIntent().getSerializableExtra("fundProduct");
            shortName = item.getShortName();
            productId = item.getProductId();
            productInfo = new FundProductInfo();
            productInfo.setProductId(productId);
            productInfo.setShortName(shortName);
        }catch (Exception e){}

        // The right title button opens the product detail page through onClick.
        setRightButtonText(getString(R.string.title_detail));
        // The title is the short name followed by the code in full-width brackets. For example, an
        // 11-character name and a 6-character code give 19 characters, which is over 13, so the
        // title is cut to the first 14 characters plus "...".
        String distinText = shortName + "（" + productId + "）";
        if (shortName!=null && shortName.length() > 10 && distinText.length() > 13)
            distinText = distinText.substring(0, 14) + "...";
        setTitleText(distinText);

        // 基金走势
        pageAdapter = new FundNetValuePageAdapter(this, productId, DateQuery.all);
        pagerHbFundContent.setAdapter(pageAdapter);

        tabHbFundIndicator.setViewPager(pagerHbFundContent);

        // The first load runs at the end of setup, after the pager and adapter exist, because
        // dispatchUpdate writes into pageAdapter.
        loadFundDetail();
    }

    @Override
    protected void afterInit() {}

    @Override
    protected void beforeInit() {}

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls bracket the whole switch, so every click is
        // reported, including ids the switch ignores.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
        // Handles the title bar buttons; the content rows use clickListener instead.
        case R.id.ibtn_title_back_2:
            finish();
            break;

        case R.id.btn_title_right_2:
            // 基金详情
            Intent intentDetail = new Intent(MyBuyFundDetailActicvity.this,
                    FundProductDetailActivity.class);
            // Passes the productInfo built in initData, which carries only the id and short name.
            intentDetail.putExtra("product", productInfo);
            startActivity(intentDetail);
            break;
        default:
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 板块点击效果
     */
    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {

        // The detail-get and sale rows pass the fund code as "productId", while the bonus row
        // passes it as "fundCode".
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
            case R.id.civ_detail_get:
                Intent intentGet = new Intent();
                intentGet.setClass(MyBuyFundDetailActicvity.this,
                        DetailGetActivity.class);
                intentGet.putExtra("productId", productId);
                startActivity(intentGet);
                break;
            case R.id.civ_detail_sale:
                Intent intentSale = new Intent(MyBuyFundDetailActicvity.this,
                        SaleRecordActivity.class);
                intentSale.putExtra("productId", productId);
                startActivity(intentSale);
                break;
            case R.id.civ_detail_myget:
                Intent intentMyget = new Intent(MyBuyFundDetailActicvity.this,
                        MyBonusRecordsActivity.class);
                intentMyget.putExtra("fundCode", productId);
                // The current bonus type and modify state travel to the records screen; the result
                // comes back through onActivityResult with REQUEST_BONUS_RECORDS.
                intentMyget.putExtra("bonusType", fundDetail.getBonusType());
                intentMyget.putExtra("bonusModifyState",
                        fundDetail.getBonusModifyState());
                startActivityForResult(intentMyget, REQUEST_BONUS_RECORDS);
                break;
            case R.id.btn_redeem:// 赎回须知提示
                // false selects the redeem wording, and confirming the dialog calls startRedeem.
                showNoticeDialog(false);
                break;
            default:
                break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // For these request codes, result 0 closes this screen and result 1 reloads the holding;
        // other results are ignored.
        case AppConstants.LOGIN_REQUEST_CODE:
        case 889:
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

        case REQUEST_BONUS_RECORDS:
            // On RESULT_OK the bonus type is switched locally, cash to reinvest or reinvest to
            // cash, and marked as modifying, without refetching. The row text names the new type
            // plus the modifying suffix, so dispatchUpdate's later rendering of fundDetail agrees
            // with it.
            if (resultCode == RESULT_OK) {
                switch (fundDetail.getBonusType()) {
                case none:
                    // A fund with no bonus type, or an unlisted one, hides both the row container
                    // and the item.
                    rlMyget.setVisibility(View.GONE);
                    civDetailMyget.setVisibility(View.GONE);
                    break;
                case cash:
                    civDetailMyget.setDesc(getString(R.string.ym_bonus_reinvest)
                            + getString(R.string.ym_modifying));
                    fundDetail.setBonusType(BonusType.reinvest);
                    fundDetail.setBonusModifyState(BonusModifyState.modifying);
                    break;
                case reinvest:
                    civDetailMyget.setDesc(getString(R.string.ym_cash_bonus)
                            + getString(R.string.ym_modifying));
                    fundDetail.setBonusType(BonusType.cash);
                    fundDetail.setBonusModifyState(BonusModifyState.modifying);
                    break;
                default:
                    rlMyget.setVisibility(View.GONE);
                    civDetailMyget.setVisibility(View.GONE);
                    break;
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

        // Both load outcomes go to dispatchUpdate with the message code first and the payload
        // second, which is the order dispatchUpdate tests.
        case MSG_FUND_LOADED:// 加载基金详情成功
        case MSG_ERROR:// 加载基金详情失败
            dispatchUpdate(msg.what, msg.obj);
            break;

        case MSG_RELOAD:
            // Re-shows the same loading state that loadFundDetail sets, when the request callback
            // reports its start.
            lvLoading.showState(0, null);
            break;

        case MSG_SUBSCRIBE_CHECK:
            dismissProgressDialog();

            final Intent intent = new Intent();
            // The payload is the two-element array built in startSubscribe: the check result, then
            // a bank account that may be null.
            Object[] objs = (Object[]) msg.obj;
            final SubscribeCheckResult result = (SubscribeCheckResult) objs[0];
            if (objs[1] != null && objs[1] instanceof BankAccount) {
                // The bank account is added to the intent before the branch, so both the purchase
                // screen and the account-selection screen receive it when it is present.
                intent.putExtra("bankAccountInfo", (BankAccount) objs[1]);
            }

            // Results other than normal, unPaypwd and unBindCard only dismiss the progress dialog.
            switch (result) {
            case normal:// 跳转到买入基金
                intent.setClass(this, YMSubscribeActivity.class);
                intent.putExtra("fundName", fundDetail.getShortName());
                intent.putExtra("fundCode", productId);
                startActivity(intent);
                break;
            case unPaypwd:
                // The pay-password tip is a format string filled with the subscribe wording.
                showSetPayPwdDialog(String.format(
                        getString(R.string.f_set_pay_pwd_tip),
                        getString(R.string.f_subscribe)));
                break;
            case unBindCard:
                intent.setClass(this, ChooseYMAccountActivity.class);
                startActivity(intent);
                break;
            default:
                break;
            }
            break;

        case MSG_SHOW_ERROR:
            dismissProgressDialog();

            ErrorInfo err = (ErrorInfo) msg.obj;
            ToastUtil.showToast(this, err);
            break;
        default:
            break;
        }
    }

    @Override
    protected void dispatchUpdate(Object... vals) {
        // vals[0] is the message code autoboxed from msg.what; vals[1] is the message object, a
        // FundHolding or an ErrorInfo.
        if (vals != null && vals.length > 1
                && (Integer) vals[0] == MSG_FUND_LOADED) {
            // 加载基金详情
        	fundDetail = (FundHolding) vals[1];
        	yesterdayEarnings = fundDetail.getYesterdayEarnings();
            holdNum = fundDetail.getHoldNum();
            totalEarnings = fundDetail.getTotalEarnings();
            totalAmount = fundDetail.getTotalAmount();
            purchaseValid = fundDetail.isPurchaseValid();
            redemptionValid = fundDetail.isRedemptionValid();
            // When redemption is not allowed, the button stops taking clicks and gets the plain
            // background colour instead of the selector.
            btnRedeem.setClickable(redemptionValid);
            btnRedeem.setBackgroundResource(redemptionValid?R.drawable.btn_common_selector:R.color.common_background);
            // Falls back to a fixed string resource when the holding carries no sync-time text.
            if(TextUtils.isEmpty(fundDetail.getSyncTimeDesc())){
            	tvDateDesc.setText(R.string.ym_sync_time_desc);
            }else{
            	tvDateDesc.setText(fundDetail.getSyncTimeDesc());
            }

            switch (fundDetail.getBonusType()) {
            case none:
                rlMyget.setVisibility(View.GONE);
                civDetailMyget.setVisibility(View.GONE);
                break;
            case cash:
                // The description is the bonus type name, plus the modifying suffix only while a
                // change is pending.
                civDetailMyget.setDesc(getString(R.string.ym_cash_bonus)
                        + (fundDetail.getBonusModifyState() == BonusModifyState.modifying ? getString(R.string.ym_modifying)
                                : ""));
                break;
            case reinvest:
                civDetailMyget.setDesc(getString(R.string.ym_bonus_reinvest)
                        + (fundDetail.getBonusModifyState() == BonusModifyState.modifying ? getString(R.string.ym_modifying)
                                : ""));
                break;
            default:
                rlMyget.setVisibility(View.GONE);
                civDetailMyget.setVisibility(View.GONE);
                break;
            }

            // holdNum fills the holding-assets view, and totalAmount fills the amount view.
            showIncome(yesterdayEarnings, holdNum, totalEarnings, totalAmount);

            List<FundProductInfo> dayGainsList = fundDetail.getDayGainsList();
            // A missing or empty list is replaced with a new empty list, so the adapter always
            // receives a non-null list before its loading flag is cleared.
            if (dayGainsList == null || dayGainsList.isEmpty()) {
                dayGainsList = new ArrayList<FundProductInfo>();
            }

            pageAdapter.setHistoryData(dayGainsList);
            pageAdapter.setLoading(false);

            // The loading view hides only after the data is in place; on error it stays and shows
            // the request error, whose retry reloads.
            lvLoading.hideDelayed();
        } else if (vals != null && vals.length > 1
                && (Integer) vals[0] == MSG_ERROR) {
            lvLoading.showRequestError((ErrorInfo) vals[1]);
        }

        // Runs for every call, whether or not one of the branches matched.
        super.dispatchUpdate(vals);
    }

    /**
     * 设置支付密码提示框
     */
    private void showSetPayPwdDialog(String message) {
        AlterenDialog.Builder builder = new AlterenDialog.Builder(this);
        builder.setMessage(message);
        builder.setConfirmText(getString(R.string.common_btn_ok));
        builder.setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                Intent intent = new Intent(MyBuyFundDetailActicvity.this,
                        ModifyPayPwdActivity.class);
                // Extras tell ModifyPayPwdActivity how it was opened; closing the dialog does
                // nothing.
                intent.putExtra("intent_code_for_pay_pwd", 1);
                intent.putExtra("extra_success_type", 5);
                startActivity(intent);
            }
        });
        builder.setCloseListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {}
        });
        builder.build().show();
    }

    /**
     * 加载收益
     * @param yesterdayIncome 昨日收益
     * @param holdingAssets 持有资产
     * @param totalIncome 累积收益
     * @param amountIncome 累计投资
     */
    private void showIncome(double yesterdayIncome, double holdingAssets, double totalIncome, double amountIncome) {
        // All four amounts go through MoneyFormatter.formatMoney, so they share one display
        // format.
        tvYesterdayIncome.setText(MoneyFormatter.formatMoney(yesterdayIncome));
        tvHoldingAssets.setText(MoneyFormatter.formatMoney(holdingAssets));
        tvTotalIncome.setText(MoneyFormatter.formatMoney(totalIncome));
        tvAmountIncome.setText(MoneyFormatter.formatMoney(amountIncome));
    }

    /**
     * 加载基金详情
     */
    private void loadFundDetail() {
        // The loading state is shown before the request so the user sees it even if onStart is
        // never called back.
        lvLoading.showState(0, null);
        // Every callback only posts a message, so all view updates run later in handleMessage, not
        // inside the callback.
        RechargeManager.getRechargeApi().queryFundHolding(this, productId, new FundCallback() {

            @Override
            public void onError(ErrorInfo error) {
                sendMessage(obtainMessage(MSG_ERROR, error));
            }

            @Override
            public void onMyFundProductDetail(FundHolding fundDetail) {
                sendMessage(obtainMessage(MSG_FUND_LOADED, fundDetail));
            }

            @Override
            public void onStart() {
                sendMessage(obtainMessage(MSG_RELOAD, null));
            }

        });
    }

    /**
     * 检查申购条件
     */
    private void startSubscribe() {
        // The progress dialog opened here is dismissed in handleMessage by both the result and the
        // error message.
        showProgressDialog(false);
        // Uses the id stored in productInfo, which is only set when initData read the intent
        // extra.
        RechargeManager.getRechargeApi().checkSubscribe(this, productInfo.getProductId(),
                new FundCallback() {

                    @Override
                    public void onError(ErrorInfo error) {
                        sendMessage(obtainMessage(MSG_SHOW_ERROR, error));
                    }

                    @Override
                    public void onSubscribeCheckResult(SubscribeCheckResult result,
                            BankAccount bankAccountInfo) {
                        // Packs the result and the account into one array, in the order the
                        // MSG_SUBSCRIBE_CHECK branch unpacks them.
                        sendMessage(obtainMessage(MSG_SUBSCRIBE_CHECK, new Object[] { result, bankAccountInfo }));
                    }
                });
    }
    
    /**
     * 跳转到赎回页面
     */
    private void startRedeem() {
        Intent intent = new Intent(MyBuyFundDetailActicvity.this,
                YMRedeemActivity.class);
        // Reads the name from fundDetail, so it relies on a load having completed.
        intent.putExtra("fundName", fundDetail.getShortName());
        intent.putExtra("fundCode", productId);
        startActivity(intent);
    }
    
    /**
     * 显示提示对话框
     * @param subscribe 是否是购买基金
     */
    private void showNoticeDialog(final boolean subscribe) {
        // The flag picks only the title and confirm text; the body text is the same notice for
        // both.
        String title, confirm;
        if (subscribe) {
            title = getString(R.string.common_subscribe_need_to_know);
            confirm = getString(R.string.common_continue_to_subscribe);
        } else {
            title = getString(R.string.common_redeem_need_to_know);
            confirm = getString(R.string.common_continue_to_redeem);
        }
        // The content layout is inflated without a parent because the dialog builder takes it as
        // its content view.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_ym_notice, null);
        final TextView noticeView = (TextView) contentView.findViewById(R.id.tv_notice);
        AlterenDialog dialog = new AlterenDialog.Builder(this)
                .setTitle(title)
                .setContentView(contentView)
                .setConfirmText(confirm)
                .setConfirmListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The flag chosen when the dialog opened decides the action, and the
                        // dialog is dismissed only after that action has started.
                        if (subscribe) {
                            startSubscribe();
                        } else {
                            startRedeem();
                        }
                        if (d != null) {
                            d.dismiss();
                        }
                    }
                }).build();
        // Sets the body text after build() and before show().
        noticeView.setText(R.string.ym_notice_subscribe_redeem);
        dialog.show();
    }
    
    /**
     * The loading view's retry repeats the whole load, including the loading state and the
     * request.
     */
    private LoadingViewListener loadingListener = new LoadingViewListener() {
        @Override
        public void onRetry() {
            loadFundDetail();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracing starts after super.onCreate returns.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // In these lifecycle overrides the monitoring call runs before the matching super call.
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
