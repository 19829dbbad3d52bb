/*
 * Drives the screen shown while a recharge result is pending. It registers with the shared
 * AccountViewObservable and starts a countdown. It also asks SyncManager for a recommended
 * product. Observer notifications are mapped to success, failure or waiting states, each of which
 * toggles the same set of layouts. The recommended product comes back as a handler message and is
 * stored until the success state can reveal it. When the countdown runs out without a result, the
 * waiting state is shown, and its span text can open the dialer with the service number kept in
 * servicePhone.
 */
package com.alteren.app.ui.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.event.AccountViewObservable;
import com.alteren.app.logic.event.AssetController;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.logic.sync.SyncManager;
import com.alteren.app.logic.sync.impl.SyncCallback;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.widgets.ClicknableSpanTextView;
import com.alteren.app.ui.widgets.CountView;
import com.alteren.app.ui.widgets.PercentageView;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.Observable;
import java.util.Observer;

/**
 * Acts as an Observer of account view state, and routes every state change, whether from the
 * observer, the countdown or the product request, through handleStateChange.
 */
@NBSInstrumented
public class RechargeProcessingActivity extends BaseActivity implements Observer, TraceFieldInterface {
    /**
     * Intent extra key holding the recharge amount as a double.
     */
    public static final String EXTRA_RECHARGE_AMOUNT = "rechargeAmount";

    /**
     * Codes used both as the first argument of handleStateChange and as handler message "what"
     * values. CODE_FAILURE is only passed directly to handleStateChange, because message "what" 2
     * is taken by the tip text update.
     */
    private final int CODE_PRODUCT = 0;
    private final int CODE_SUCCESS = 1;
    private final int CODE_FAILURE = 2;

    private ImageView statusIcon = null;
    private TextView statusText = null;
    private RelativeLayout processingLayout = null;
    private CountView countView = null;
    private TextView amountText = null;
    private LinearLayout successLayout = null;
    private TextView tipText = null;
    private ClicknableSpanTextView failText = null;
    private LinearLayout unknownLayout = null;
    private TextView unknownAmountText = null;
    private ClicknableSpanTextView tipSpanText = null;
    private Button actionButton = null;

    private TextView newUserDateLimitText = null;
    private TextView newUserExpAmountText = null;
    private PercentageView newUserRateView = null;
    private LinearLayout newUserProductLayout = null;
    private TextView recommendTitleText = null;

    /**
     * Recommended product from the last CODE_PRODUCT state. It is null until that arrives, and
     * stays null if the request fails.
     */
    private ProductSummary product = null;
    /**
     * Number dialed by phoneDialListener. It is set when the failure or waiting text offers a
     * phone contact.
     */
    private String servicePhone = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_processing;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        statusIcon = (ImageView) findViewById(R.id.iv_recharge_img);
        statusText = (TextView) findViewById(R.id.tv_recharge_txt);
        processingLayout = (RelativeLayout) findViewById(R.id.rl_recharge_processing);
        countView = (CountView) findViewById(R.id.view_count);
        amountText = (TextView) findViewById(R.id.tv_recharge_amount);
        successLayout = (LinearLayout) findViewById(R.id.rl_recharge_suc);
        failText = (ClicknableSpanTextView) findViewById(R.id.tv_recharge_fail);
        actionButton = (Button) findViewById(R.id.btn_recharge_processing);
        tipText = (TextView) findViewById(R.id.tv_processing_tip);

        unknownLayout = (LinearLayout) findViewById(R.id.rl_recharge_unknown);
        unknownAmountText = (TextView) findViewById(R.id.tv_recharge_amount_unknown);
        tipSpanText = (ClicknableSpanTextView) findViewById(R.id.tv_recharge_tip);

        newUserDateLimitText = (TextView) findViewById(R.id.tv_new_user_date_limit);
        newUserExpAmountText = (TextView) findViewById(R.id.tv_new_user_exp_amount);
        newUserRateView = (PercentageView) findViewById(R.id.pv_new_user_interest_rate);
        newUserProductLayout = (LinearLayout) findViewById(R.id.ll_new_user_product);
        recommendTitleText = (TextView) findViewById(R.id.tv_recommend_title);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // Both span texts share one dial listener, which reads servicePhone at click time, so it
        // dials whichever number the most recent state stored.
        newUserProductLayout.setOnClickListener(productClickListener);
        failText.setSpanClickListener(phoneDialListener);
        tipSpanText.setSpanClickListener(phoneDialListener);
        // A countdown that ends without an observer result moves the screen to the waiting state.
        countView.setmCountFinishListener(new CountView.CountFinishListener() {
            @Override
            public void onCountFinish() {
                showWaitingState();
            }
        });
        countView.setOnTickListener(new CountView.CountTickListener() {
            @Override
            public void onTick(int leftTime) {
                // Swaps the tip text at two points of the countdown started with 15 in
                // showProcessingState: first when 6 is left, then when 3 is left.
                if (leftTime == 3){
                    showTipAnimation(getString(R.string.processing_tip_two));
                } else if (leftTime == 6){
                    showTipAnimation(getString(R.string.processing_tip_thr));
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setRightButtonText(getString(R.string.invest_result_label_close));
        setTitleText(getString(R.string.title_recharge_processing));
        // Registered here and removed in onDestroy, so update only fires while this activity
        // exists.
        SingletonFactory.getInstance(AccountViewObservable.class).addObserver(this);
        if (getIntent() != null) {
            // Falls back to 0 when the extra is missing. String.valueOf keeps the double form, so
            // 100 shows as "100.0".
            double amount = getIntent().getDoubleExtra(EXTRA_RECHARGE_AMOUNT, 0);
            amountText.setText(String.valueOf(amount));
            unknownAmountText.setText(String.valueOf(amount));
            // The processing state must be on screen before the product request, because the
            // product branch of handleStateChange checks the success layout's visibility to decide
            // whether to reveal the recommendation.
            showProcessingState();
            loadRecommendProduct();
        }
    }

    @Override
    protected void onBeforeInit() {

    }

    @Override
    protected void onAfterInit() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops AccountViewObservable notifications from reaching a destroyed activity.
        SingletonFactory.getInstance(AccountViewObservable.class).deleteObserver(this);
    }

    @Override
    protected void handleStateChange(Object... args) {
        super.handleStateChange(args);
        // The product and failure branches read args[1], so they require at least two arguments.
        // Success and waiting need only the code.
        if (args != null && args.length > 1 && ((Integer) args[0]) == CODE_PRODUCT) {
            // The product is stored and its views filled. The section is only made visible once
            // the success state is on screen, here or in showSuccessState, and only if product is
            // non-null.
            product = (ProductSummary) args[1];
            newUserProductLayout.setVisibility(View.GONE);
            recommendTitleText.setVisibility(View.GONE);
            if (product != null) {
                newUserRateView.setTextColor(getResources().getColor(R.color.common_text_yellow));
                newUserRateView.setPercentValue((float) MoneyFormatter.toPercentValue(MoneyFormatter.scale(product.getInterestRate(), 1.0)));
                newUserDateLimitText.setText(String.valueOf(product.getInvestTimeLimit()));
                newUserExpAmountText.setText(MoneyFormatter.format(product.getMinInvestAmount(), 0));
                if (successLayout.getVisibility() == View.VISIBLE) {
                    newUserProductLayout.setVisibility(View.VISIBLE);
                    recommendTitleText.setVisibility(View.VISIBLE);
                }
            }
        } else if (args != null && args.length > 1 && ((Integer) args[0]) == CODE_FAILURE) {
            showFailure((ErrorInfo)args[1]);
            // After the failure view is shown, a strongError additionally goes to AccountGuard for
            // user feedback.
            if (ErrorCode.strongError.getErrorCode() == ((ErrorInfo) args[1]).getErrorCode())
                AccountGuard.showFeedbackErrorForUser(this);
        } else if (args != null && args.length > 0 && ((Integer) args[0]) == CODE_SUCCESS) {
            showSuccessState();
        } else if (args != null && args.length > 0 && ((Integer) args[0]) == 3){
            // recharge result is still unknown
            showWaitingState();
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        // Only the product and success codes are forwarded to handleStateChange. Failure and
        // waiting arrive straight from update, not as messages.
        switch (msg.what) {
            case CODE_PRODUCT:
            case CODE_SUCCESS:
                handleStateChange(msg.what, msg.obj);
                break;
            // Posted by showTipAnimation to replace the tip text midway through its fade-out.
            case 2:
                tipText.setText((String) msg.obj);
                break;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof AccountViewObservable) {
            // Every observer notification refreshes the asset data before the state is handled,
            // whatever the state value is.
            SingletonFactory.getInstance(AssetController.class)
                    .refresh(RechargeProcessingActivity.this);
            AccountViewObservable object = (AccountViewObservable) observable;
            // State 1 means success, 2 means failure (its ErrorInfo comes from getResult), and 3
            // means the result is still unknown. Any other value changes nothing on screen.
            switch (object.getState()) {
                case 1:
                    handleStateChange(CODE_SUCCESS);
                    break;
                case 2:
                    handleStateChange(CODE_FAILURE, ((AccountViewObservable) observable).getResult());
                    break;
                case 3:
                    handleStateChange(3);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_title_back_2:
            case R.id.btn_title_right_2:
                // Stops the countdown before finishing, so a pending finish callback cannot switch
                // states after the user has left.
                countView.stop();
                finish();
                break;
            case R.id.btn_recharge_processing:
                // Opens a new recharge with the available capital from AssetController, and closes
                // this result screen.
                Intent invoIntent = new Intent(this, RechargeActivity.class);
                invoIntent.putExtra("rechargePlatForm", "rechargePlatFormAlteren");
                invoIntent.putExtra("validAmount",
                        SingletonFactory.getInstance(AssetController.class).getAssets().getAvailableCapital());
                startActivity(invoIntent);
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Hides every other section and shows only the failure text. The status line and clickable
     * text depend on the error code.
     */
    private void showFailure(ErrorInfo error) {
        setRightButtonText(getString(R.string.invest_result_label_finish));
        setTitleText(getString(R.string.title_recharge_processing));
        countView.stop();
        failText.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
        unknownLayout.setVisibility(View.GONE);
        processingLayout.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        statusIcon.setImageResource(R.drawable.ic_fail);
        // For a network error, the span text offers the customer service number and stores it for
        // dialing.
        if (error.getErrorCode() == ErrorCode.networkError.getErrorCode()) {
            statusText.setText(getString(R.string.invest_fail_network));
            failText.setSpanText("因为网络原因暂时无法获得充值结果，如果银行卡扣款未能到账，请联系客服"
                    + "400-123-4567", 34, 46);
            servicePhone = "4001234567";
        } else if (error.getErrorCode() == ErrorCode.notOpenOnlinePay.getErrorCode()) {
            failText.setSpanText("需要开通银联在线支付。您可以登录中国银联官方网站开通，" +
                            "或拨打银联服务电话95516办理",
                    36, 41);
            statusText.setText(getString(R.string.recharge_processing_fail));
            servicePhone = "95516";
        } else {
            failText.setText(error.getErrorMsg());
            statusText.setText(getString(R.string.recharge_processing_fail));
        }
    }

    /**
     * Stops the countdown and shows the success layout with the recharge button. The recommended
     * product is revealed only if it has already arrived; otherwise the product branch of
     * handleStateChange reveals it later.
     */
    private void showSuccessState() {
        setRightButtonText(getString(R.string.invest_result_label_finish));
        setTitleText(getString(R.string.title_recharge_processing));
        countView.stop();
        failText.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        processingLayout.setVisibility(View.GONE);
        unknownLayout.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.drawable.ic_suc);
        statusText.setText(getString(R.string.recharge_processing_suc));
        if (product != null) {
            newUserProductLayout.setVisibility(View.VISIBLE);
            recommendTitleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reached either from the countdown finishing or from observer state 3. It shows the
     * unknown-result layout, the recharge button and a clickable service number. The countdown is
     * not stopped here.
     */
    private void showWaitingState() {
        setRightButtonText(getString(R.string.invest_result_label_finish));
        setTitleText(getString(R.string.title_recharge_processing));
        unknownLayout.setVisibility(View.VISIBLE);
        failText.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        processingLayout.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
        statusText.setText(getString(R.string.recharge_processing));
        statusIcon.setImageResource(R.drawable.ic_wait);
        tipSpanText.setSpanText("请联系客服400-123-4567", 5, 17);
        servicePhone = "4001234567";
    }

    /**
     * Initial state: only the processing layout with the countdown is visible.
     */
    private void showProcessingState() {
        failText.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        processingLayout.setVisibility(View.VISIBLE);
        unknownLayout.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        statusIcon.setImageResource(R.drawable.ic_wait);
        statusText.setText(getString(R.string.recharge_processing));
        // Starts the countdown at 15. onTick reacts when 6 and 3 are left, and the finish listener
        // then shows the waiting state.
        countView.start(0x0f);
    }

    private void loadRecommendProduct() {
        // The product is delivered as a CODE_PRODUCT message, which handleMessage passes to
        // handleStateChange.
        SyncManager.getInstance().requestRecommendProduct(this, new SyncCallback() {
            @Override
            public void onProductSummaryLoaded(ProductSummary product) {
                sendMessage(obtainMessage(CODE_PRODUCT, product));
            }

            @Override
            public void onError(ErrorInfo error) {

            }
        });
    }

    private OnClickAvoidForceListener phoneDialListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            // Without a stored number the click does nothing. ACTION_DIAL only opens the dialer
            // with the number filled in; it does not place the call.
            if (servicePhone != null) {
                MobclickAgent.onEvent(RechargeProcessingActivity.this, "CLICK_FEEDBACK_SERVICE_PHONE");
                Intent feedbackIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + servicePhone));
                startActivity(feedbackIntent);
            }
        }
    };

    private OnClickAvoidForceListener productClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.ll_new_user_product:
                    MobclickAgent.onEvent(RechargeProcessingActivity.this, "CLICK_RECHARGE_SUC_RECOMMEND");
                    Intent detailIntent = null;
                    // Transfer-zone products open the transfer detail screen. Every other case
                    // opens the regular detail screen, including a null product.
                    if (product != null
                            && product.getInvestType() == InvestType2.transferZone) {
                        detailIntent = new Intent(RechargeProcessingActivity.this,
                                TransferProductDetailActivity.class);
                    } else {
                        detailIntent = new Intent(RechargeProcessingActivity.this,
                                ProductDetailActivity.class);
                    }
                    detailIntent.putExtra("product", product);
                    startActivity(detailIntent);
                    break;
            }
        }
    };

    /**
     * Slides the tip up out of view while fading it, then slides it back in from below with the
     * new text. Example: with a top of 100 and a height of 40, it moves Y from 100 to 60 over 500
     * ms, then from 120 back to 100 starting at 500 ms.
     */
    private void showTipAnimation(String newText) {
        int tipY = tipText.getTop();
        int tipHeight = tipText.getMeasuredHeight();
        ObjectAnimator translateOut = ObjectAnimator.ofFloat(tipText, "Y", tipY, tipY - tipHeight);
        translateOut.setDuration(500);
        ObjectAnimator alphaOut = ObjectAnimator.ofFloat(tipText, "alpha", 1, 0);
        alphaOut.setDuration(500);
        AnimatorSet translateOutSet = new AnimatorSet();
        translateOutSet.playTogether(translateOut, alphaOut);
        translateOutSet.start();
        // The text swap is posted at 400 ms, before the 500 ms fade-out completes and before the
        // fade-in begins.
        sendMessageDelayed(obtainMessage(2, newText), 400);
        // The incoming slide starts half a height below the resting position. Its alpha runs for
        // 800 ms, longer than the 500 ms slide.
        ObjectAnimator translateIn = ObjectAnimator.ofFloat(tipText, "Y", tipY + tipHeight / 2, tipY);
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(tipText, "alpha", 0, 1);
        alphaIn.setDuration(800);
        AnimatorSet translateInSet = new AnimatorSet();
        translateInSet.playTogether(translateIn, alphaIn);
        translateIn.setDuration(500);
        translateInSet.setStartDelay(500);
        translateInSet.start();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The tracing calls in these lifecycle overrides report this activity by class name to the
        // NBS monitoring agent.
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

    @Override
    public void onStart() {
        // The start and stop events are reported to the state monitor before the superclass
        // handles them.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
