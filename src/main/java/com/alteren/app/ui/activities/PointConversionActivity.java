/*
 * Lets the user enter a number of points to convert, shows a live preview of the converted amount,
 * and sends a checked amount to a confirmation screen. initData reads the usable point balance
 * from the intent and starts loading account info, whose rate and account reach updateView through
 * handler messages. A text watcher recomputes the preview from rateInfo and keeps the input at or
 * below the usable balance, enabling the convert button only in that case. convertPoints checks
 * the input again and starts PointToWLTConfirmActivity for a result; that screen's result codes 3
 * and 4 become this screen's RESULT_CODE_SUCCESS and RESULT_CODE_PARTIAL.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.loan.service.LoanServiceFactory;
import com.alteren.app.logic.callback.DataListener;
import com.alteren.app.logic.model.AccountInfo;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InputErrorLayout;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * Description: 万里通转换
 */
public class PointConversionActivity extends BaseActivity {

    /**
     * Result codes this screen returns to its caller, taken from the confirmation screen's own
     * result codes in onActivityResult.
     */
    public static final int RESULT_CODE_SUCCESS = 1;
    public static final int RESULT_CODE_PARTIAL = 2;
    
    private static final int MSG_RATE_LOADED = 0;
    private static final int MSG_LOAD_FAILED = 1;
    
    /**
     * Smallest point count that gets a nonzero preview; input below it shows 0.
     */
    private final int inputLimit = 1;
    private TextView usablePointView = null;
    private AlterenEditText pointInput = null;
    private TextView convertibleView = null;
    private TextView explainView = null;
    private Button convertButton = null;
    private LoadingView loadingView = null;
    /**
     * The account name from the loaded account info, or the logged-in user's mobile number when
     * that name is empty; it is passed to the confirmation screen.
     */
    private String wltAccount = null;
    private AccountInfo rateInfo = null;
    private InputErrorLayout errorLayout;
    /**
     * The usable balance as a string from the "usablePoint" extra, parsed as a long wherever the
     * input is compared against it.
     */
    private String usablePoint = null;
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_title_back_1:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_RATE_LOADED:// 汇率已经获取到 更新界面
            case MSG_LOAD_FAILED:
                // Passes the message code as datas[0] and the payload as datas[1], which is the
                // layout updateView expects.
                updateView(msg.what, msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    protected void updateView(Object... datas) {
        // When the rate has loaded, the loading view is hidden and rateInfo is kept. If the
        // account name is empty and no user is logged in, the method returns before
        // super.updateView. When loading fails, the error is shown in the loading view, whose
        // retry listener reloads.
        if (datas != null && datas.length > 1 && (Integer) datas[0] == MSG_RATE_LOADED) {
            loadingView.hideDelayed();
            rateInfo = (AccountInfo) datas[1];
            if (!TextFormatUtils.isEmpty(rateInfo.getAccount()))
                wltAccount = rateInfo.getAccount();
            else {
                if (UserSession.getUser() == null) {
                    return;
                }
                wltAccount = UserSession.getUser().getMobile();
            }
        } else if (datas != null && datas.length > 1 && (Integer) datas[0] == MSG_LOAD_FAILED) {
            loadingView.showRequestError((ErrorInfo) datas[1]);
        }
        super.updateView(datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_conversion;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        usablePointView = (TextView) findViewById(R.id.tv_usable_alteren_point_count);
        pointInput = (AlterenEditText) findViewById(R.id.et_point_count);
        convertibleView = (TextView) findViewById(R.id.tv_point_conversion_left);
        convertButton = (Button) findViewById(R.id.btn_alteren_point_conversion);
        explainView = (TextView) findViewById(R.id.tv_wlt_count_explain);
        errorLayout = (InputErrorLayout) findViewById(R.id.error_layout_coin);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        loadingView.setOnLoadingViewListener(loadingRetryListener);
        // 点击转让
        convertButton.setOnClickListener(convertClickListener);
        // 说明
        explainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openPlainWebPage(PointConversionActivity.this, "万里通账户说明",
                        UrlBuilder.getUrl(PointConversionActivity.this, ApiUrls.alterenPointTipsUrl));
            }
        });
        
        pointInput.addTextWatcher(new TextWatcher() {
            //原来输入框的值
            private String previousText = null;
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                if (errorLayout.isErrorShowing()) {
                    errorLayout.hideError();
                }
                
                if (pointInput.getText().length() == 1 && "0".equals(pointInput.getText())) {
                    pointInput.setText("");
                }
                
                if (s.length() == 0) {
                    Spanned temp = Html.fromHtml("可兑换<font color=\"#33A7C4\">0</font>万里通积分");
                    convertibleView.setText(temp);
                } else {
                    String point = s.toString();
                    // Until the rate loads, the watcher returns here, so the preview stays at 0
                    // and the button-enabling step below never runs.
                    if(rateInfo == null) {
                        return;
                    }
                    // Example: 250 points at rate 0.5 gives 125.0, which is grouped and then
                    // trimmed of its decimals for display. parseLong throws for text that is not a
                    // whole number within long range, so the field is expected to hold digits
                    // only.
                    if (Long.parseLong(point) >= inputLimit) {
                        float rate = rateInfo.getRate();
                        Spanned temp = Html.fromHtml("可兑换<font color=\"#33A7C4\">" + TextFormatUtils.trimDecimal(MoneyFormatter.formatGrouped(Long.parseLong(point) * rate)) + "</font>万里通积分");
                        convertibleView.setText(temp);
                    } else {
                        Spanned temp = Html.fromHtml("可兑换<font color=\"#33A7C4\">0</font>万里通积分");
                        convertibleView.setText(temp);
                    }
                }
                
                //输入框中数值与可用积分比较
                if (!TextUtils.isEmpty(pointInput.getText()) && !TextUtils.isEmpty(usablePoint)) {
                    if (Long.parseLong(usablePoint) >= Long.parseLong(pointInput.getText())) {
                        convertButton.setEnabled(true);
                    } else {
                        convertButton.setEnabled(false);
                    }
                } else {
                    convertButton.setEnabled(false);
                }
                
                if (!TextUtils.isEmpty(pointInput.getText()) && !TextUtils.isEmpty(usablePoint)) 
                    if (Long.parseLong(usablePoint) < Long.parseLong(pointInput.getText())) {
                        pointInput.setText(previousText);
                    }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The preview starts at 0 and the button starts disabled; only the text watcher enables
        // it, and only after the rate has loaded.
        if (getIntent() != null) {
            usablePoint = getIntent().getStringExtra("usablePoint");
            usablePointView.setText(usablePoint);
            Spanned temp = Html.fromHtml("可兑换<font color=\"#33A7C4\">0</font>万里通积分");
            convertibleView.setText(temp);
            initTitleBar();
            setTitleText(getString(R.string.title_point_conversion));
            loadRateInfo(true);
            convertButton.setEnabled(false);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void refresh() {
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the one used in convertPoints; other result codes leave this
        // screen open.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case 3:
                        setResult(RESULT_CODE_SUCCESS);
                        finish();
                        break;
                    case 4:
                        setResult(RESULT_CODE_PARTIAL);
                        finish();
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Results come back through handler messages, so updateView runs via handleMessage and not
     * inside the listener.
     */
    private void loadRateInfo(boolean showLoading) {
        if (showLoading) {
            loadingView.showState(0, null);
        }
        LoanServiceFactory.getService().requestAccountInfo(this, new DataListener() {
            @Override
            public void onError(ErrorInfo info) {
                sendMessage(obtainMessage(MSG_LOAD_FAILED, info));
            }

            @Override
            public void onAccountInfoLoaded(AccountInfo info) {
                sendMessage(obtainMessage(MSG_RATE_LOADED, info));
            }
        });

    }

    /**
     * Sends clicks on the convert button to convertPoints.
     */
    private OnClickAvoidForceListener convertClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.btn_alteren_point_conversion:
                    convertPoints();
                    break;
            }
        }
    };

    /**
     * The checks run in order: empty input, more than the usable balance, then zero or less, and
     * each shows its message in errorLayout. The extras carry the count as a long, the rate as a
     * float and the account name. rateInfo is read without a null check, and only the watcher
     * enables the button, which it does only after the rate has loaded.
     */
    private void convertPoints() {
        if (TextUtils.isEmpty(pointInput.getText())) {
            errorLayout.showError("请输入转让积分");
            return;
        }
        long point = Long.parseLong(pointInput.getText());
        //点数不能超过可用点数
        if (point > Long.parseLong(usablePoint)) {
            errorLayout.showError("输入数量不能超过可用广积分的数量");
            return;
        }
        //点数必须大于0
        if (point <= 0) {
            errorLayout.showError("转让积分必须大于0");
            return;
        }
        
        // 跳转至兑换确认界面
        Intent intent = new Intent(PointConversionActivity.this, PointToWLTConfirmActivity.class);
        intent.putExtra("pointCount", point);
        intent.putExtra("conversionRate", rateInfo.getRate());
        intent.putExtra("WLTAccount", wltAccount);
        startActivityForResult(intent, 1);
    }
    
    /**
     * Retrying reloads the account info and shows the loading state again.
     */
    private LoadingViewListener loadingRetryListener = new LoadingViewListener() {
        @Override
        public void onRetry() {
            loadRateInfo(true);
        }
    };
}
