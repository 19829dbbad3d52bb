/*
 * Collects a transfer price and validity period for the product passed in the "product" extra,
 * then hands them to TransferConfirmActivity. initData reads the extra and calls refreshProduct;
 * requestProductInfo fetches a ProductDetail3 through RouteApiProvider, whose callback posts
 * message 0 or 1, and handleMessage passes it to updateView, which stores transferProduct and
 * fills the price range and validity radios. Price edits go through priceWatcher, which needs
 * transferProduct before it installs its input filter and shows income and rate from
 * calcIncomeRate. The ensure button runs checkInput and starts the confirm screen with request
 * code 2, and a RESULT_SUCCESS reply is passed back to this screen's caller.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.route.RouteApiProvider;
import com.alteren.app.logic.route.impl.RouteCallback;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.model.EntrustTransfer;
import com.alteren.app.logic.model.ProductDetail3;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.FileOpener;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.module.fileopen.FileType;
import com.alteren.app.ui.edit.DecimalTextWatcher;
import com.alteren.app.ui.util.ViewUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InputErrorLayout;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 转让 提交信息页
 */
@NBSInstrumented
public class TransInfoActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * Result code expected back from TransferConfirmActivity in onActivityResult and then passed
     * on unchanged to this activity's own caller.
     */
    public static final int RESULT_SUCCESS = 1;
    /**
     * Day counts given to selectValidTime and sent as the validTime extra; only 1, 2 and 3 select
     * a radio.
     */
    private final int validTimeTwoDays = 2;
    private final int validTimeOneDayIndex = 0;
    private final int validTimeOneDay = 1;
    private final int validTimeTwoDayIndex = 2;
    private final int validTimeThreeDays = 3;
    private EntrustTransfer product;// 从列表传来的产品
    private TextView basePriceView = null;// 基准价
    private AlterenEditText priceInput = null;// 输入转让价格框
    private RadioButton oneDayRadio = null;// 有效期
    private LinearLayout moreDaysLayout = null;// 多天有效期
    private RadioButton twoDayRadio = null;// 有效期
    private RadioButton threeDayRadio = null;// 有效期
    private CheckBox agreeCheckBox = null;// 同意协议
    private Button ensureButton = null;
    private LoadingView loadingView = null;
    /**
     * Null until the first successful response reaches updateView; the price filter, the income
     * display and checkInput all read its price range and rate fields.
     */
    private ProductDetail3 transferProduct = null;// 获取最新的产品
    /**
     * Set while a product request is in flight so requestProductInfo drops repeat calls, such as a
     * quick retry; both callback methods clear it.
     */
    private boolean requesting = false;
    private TextView changeToAdvicePriceView;// 改成建议价格
    private LinearLayout incomeRateLayout;
    private TextView minAmountView, maxAmountView;
    private TextView transferIncomeView;
    private TextView transferRateView;
    // 输入框的错误提示
    private InputErrorLayout errorLayout;
    /**
     * 输入转让价格的文本监听器
     */
    private DecimalTextWatcher priceWatcher = new DecimalTextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }

        // Runs on each price change: parses the text, leaving 0 when it is empty or unparsable,
        // refreshes the ensure button, and then, once transferProduct is known, replaces the
        // field's filters and shows income and rate only for a nonzero value inside the min to max
        // range.
        @Override
        public void onValueChanged(String s) {
            double value = 0;
            if (hasPriceInput()) {
                try {
                    value = Double.parseDouble(s);
                } catch (Exception e) {
                }
            }

            // Done before the product check so the button follows the text even while the product
            // is still loading.
            updateEnsureButton();

            if (transferProduct == null) {
                // Without the product there is no range to filter or compare against, so the error
                // is reported to Umeng analytics and the rest is skipped.
                MobclickAgent.reportError(TransInfoActivity.this, "TransInfoActivity line 127 : mTransInfoProductBO is NULL");
                return;
            }
            // Replaces any filter set earlier, including the length-only filter installed by the
            // advice-price link. In the InputFilter contract returning "" rejects the edit and
            // returning null keeps it as typed.
            priceInput.getAlterenEdt().setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Deletions are always accepted since they cannot add a dot, a digit or a
                    // decimal place.
                    if (TextUtils.isEmpty(source)) {// 删除等操作
                        // 设置当前EditTxt内容合法
                        errorLayout.hideError();
                        return null;
                    }
                    // dotPos and len describe the text as it would be after this edit. With
                    // "12.345", dotPos is 2 and len is 6; 6 - 2 - 1 = 3 > 2, so a third decimal is refused.
                    String str = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                    int dotPos = -1;
                    int len = str.length();
                    if (str.contains(".")) {
                        dotPos = str.indexOf(".");
                    }
                    // Allows digits with at most one dot anywhere, so "", ".", "5." and ".5" all
                    // pass this check.
                    Pattern p = Pattern.compile("[0-9]*(\\.?)[0-9]*");
                    Matcher m = p.matcher(str);
                    if (!m.matches()) {
                        return "";// 输入非数字或者点则不接受该字符
                    } else if (!".".equalsIgnoreCase(source.toString()) && Double.parseDouble(source.toString()) > transferProduct.getMaxPrice()) {// 输入超过最高
                        return "";
                    } else if (str.indexOf(".") != str.lastIndexOf(".")) {// 输入重复小数点
                        return "";
                    } else if (!TextUtils.isEmpty(dest) && !".".equals(str) && Double.parseDouble(str) > transferProduct.getMaxPrice()) {
                        errorLayout.showError(getString(R.string.my_transfer_info_error_left) + transferProduct.getMinPrice() + "~" + transferProduct.getMaxPrice() + getString(R.string.my_transfer_info_error_right));
                        return "";
                    } else if (dotPos != -1 && len - dotPos - 1 > 2) {// 超过2位小数
                        errorLayout.hideError();
                        return "";
                    }
                    errorLayout.hideError();
                    return null;
                }
            }});

            // Zero is excluded, so an empty or unparsable field hides the income row rather than
            // showing figures for a price of 0.
            if (value != 0 && value >= transferProduct.getMinPrice() && value <= transferProduct.getMaxPrice()) {
                incomeRateLayout.setVisibility(View.VISIBLE);

                // Income is the price minus the remaining amount: a price of 10100 on 10000
                // remaining shows 100.
                double income = value - transferProduct.getRemainMoneyBeforeFormat();
                transferIncomeView.setText(MoneyFormatter.formatFixed(income) + getResources().getString(R.string.f_yuan));
                try {
                    // A zero day count makes the rate infinite or NaN. BigDecimal.valueOf then
                    // throws, the exception is caught here, and the rate text is cleared.
                    double result = calcIncomeRate(value);
                    transferRateView.setText(result + "%");
                } catch (Exception e) {
                    e.printStackTrace();
                    transferRateView.setText("");
                }

            } else {
                incomeRateLayout.setVisibility(View.GONE);
            }
        }
    };
    /**
     * 数据视图管理中的监听器，主要针对点击“重试”的情况
     */
    private LoadingViewListener loadingListener = new LoadingViewListener() {

        @Override
        public void onRetry() {
            // Retry passes false, so showState is not called before the new request goes out.
            refreshProduct(false);
        }

    };
    /**
     * 有效期选中点击事件
     */
    private CompoundButton.OnCheckedChangeListener dayCheckedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The agreement checkbox shares this listener. Radios act only on checked events, so
            // the setChecked(false) calls made by selectValidTime come back here and are ignored.
            switch (buttonView.getId()) {
                case R.id.rbtn_time_one_day:
                    if (isChecked) {
                        selectValidTime(validTimeOneDay);
                    }
                    break;
                case R.id.rbtn_time_two_day:
                    if (isChecked) {
                        selectValidTime(validTimeTwoDays);
                    }
                    break;
                case R.id.rbtn_time_three_day:
                    if (isChecked) {
                        selectValidTime(validTimeThreeDays);
                    }
                    break;
                case R.id.cb_agreed:
                    updateEnsureButton();
                    break;

                default:
                    break;
            }
        }
    };
    private OnClickAvoidForceListener adviceClickListener = new OnClickAvoidForceListener() {

        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.tv_change_to_advice_price: {
                    if (transferProduct != null) {
                        errorLayout.hideError();
                        // TextView filters also apply to text set from code, so the range filter
                        // is swapped for a plain 10-character limit; the base amount text is then
                        // not judged by the digit, decimal and maximum checks.
                        priceInput.getAlterenEdt().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        priceInput.setText(transferProduct.getBaseAmount() + "");
                    }
                    break;
                }
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        basePriceView = (TextView) findViewById(R.id.tv_transfer_price_base);
        priceInput = (AlterenEditText) findViewById(R.id.et_trans_price);
        oneDayRadio = (RadioButton) findViewById(R.id.rbtn_time_one_day);
        moreDaysLayout = (LinearLayout) findViewById(R.id.ll_time_more_day);
        twoDayRadio = (RadioButton) findViewById(R.id.rbtn_time_two_day);
        threeDayRadio = (RadioButton) findViewById(R.id.rbtn_time_three_day);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agreed);
        ensureButton = (Button) findViewById(R.id.btn_ensure);
        changeToAdvicePriceView = (TextView) findViewById(R.id.tv_change_to_advice_price);
        incomeRateLayout = ((LinearLayout) findViewById(R.id.ll_transfer_income_rate));
        transferIncomeView = ((TextView) findViewById(R.id.tv_transfer_income));
        transferRateView = ((TextView) findViewById(R.id.tv_transfer_rate));
        minAmountView = (TextView) findViewById(R.id.tv_min_amount);
        maxAmountView = (TextView) findViewById(R.id.tv_max_amount);

        priceInput.getAlterenEdt().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        errorLayout = (InputErrorLayout) findViewById(R.id.error_layout_transfer_price);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        priceInput.addTextWatcher(priceWatcher);
        loadingView.setOnLoadingViewListener(loadingListener);
        // One listener instance serves all three radios and the agreement checkbox and dispatches
        // on view id.
        oneDayRadio.setOnCheckedChangeListener(dayCheckedListener);
        twoDayRadio.setOnCheckedChangeListener(dayCheckedListener);
        threeDayRadio.setOnCheckedChangeListener(dayCheckedListener);
        agreeCheckBox.setOnCheckedChangeListener(dayCheckedListener);
        changeToAdvicePriceView.setOnClickListener(adviceClickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.title_transfer_info));

        // The list entry chosen by the caller; its product code keys each detail request, and it
        // is forwarded to the confirm screen as "myTransfer".
        product = (EntrustTransfer) getIntent().getSerializableExtra("product");
        refreshProduct(true);
    }

    @Override
    protected void onInitViewsDone() {

    }

    @Override
    protected void onInitDataDone() {

    }

    @Override
    protected void handleMessage(Message msg) {
        // What 0 and 1 come from requestProductInfo and carry a ProductDetail3 or an ErrorInfo;
        // updateView gets the code as its first parameter to tell them apart. What 3 expects an
        // ErrorInfo in obj.
        switch (msg.what) {
            case 0:
            case 1:
                updateView(msg.what, msg.obj);
                break;
            case 2:
                hideProgress();
                break;
            case 3:
                ToastUtil.showToast(this, (ErrorInfo) msg.obj);
                hideProgress();
                break;
            default:
                break;
        }
    }

    @Override
    protected void updateView(Object... params) {
        // params[0] is the message code and params[1] its payload; calls with fewer than two
        // entries only reach the base class.
        if (params != null && params.length > 1 && (Integer) params[0] == 0) {
            transferProduct = (ProductDetail3) params[1];
            basePriceView.setText(MoneyFormatter.formatGrouped(transferProduct
                    .getBaseAmount()));
            minAmountView.setText(MoneyFormatter.formatGrouped(transferProduct
                    .getMinPrice()));
            maxAmountView.setText(MoneyFormatter.formatGrouped(transferProduct
                    .getMaxPrice()));
            // 设置有效期
            if (transferProduct.getJxfs() == 2
                    || transferProduct.getJxfs() == 0) {
                // 隐藏多天有效期，按产品天数选择有效期
                moreDaysLayout.setVisibility(View.GONE);
                // Integer.parseInt throws on non-numeric or null text, and a day value other than
                // 1, 2 or 3 leaves the radios as they were.
                selectValidTime(Integer.parseInt(transferProduct.getDay()));
            } else {
                // 显示多天有效期，默认选择1天
                moreDaysLayout.setVisibility(View.VISIBLE);
                selectValidTime(validTimeOneDay);
            }
            priceInput.getAlterenEdt().setGravity(Gravity.CENTER_HORIZONTAL);
            errorLayout.getErrorTextView().setGravity(Gravity.CENTER_HORIZONTAL);
            // 居中显示错误提示
            errorLayout.setTriangleMarginLeft(ViewUtils.getScreenSize(this)[0] / 2 - 30);
            updateEnsureButton();
            loadingView.hideDelayed();
        } else if (params != null && params.length > 1 && (Integer) params[0] == 1) {
            loadingView.showRequestError((ErrorInfo) params[1]);
        }
        super.updateView(params);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls wrap the whole switch, including clicks on ids it does not
        // handle.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_trans_rules: {
                // Both documents are PDFs under the protocol prefix URL from UrlBuilder and differ
                // only in file name.
                FileOpener.openFile(this, FileType.FILE_TYPE_PDF, UrlBuilder.buildUrl(this, ApiUrls.getInsuranceProtocolPrefixUrl) + "transfer_apply_rule.pdf");
                break;
            }
            case R.id.tv_risk_prompt: {
                FileOpener.openFile(this, FileType.FILE_TYPE_PDF, UrlBuilder.buildUrl(this, ApiUrls.getInsuranceProtocolPrefixUrl) + "transfer_risk.pdf");
                break;
            }
            case R.id.ibtn_title_back_1:
                finish();
                break;
            case R.id.btn_ensure:
                goToConfirm();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 2 is the request code used by goToConfirm; only a RESULT_SUCCESS reply closes this
            // screen, any other result leaves the user here to change the price.
            case 2:
                switch (resultCode) {
                    case RESULT_SUCCESS:
                        setResult(RESULT_SUCCESS);
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            case AppConstants.LOGIN_REQUEST_CODE:
                // After logging in, the product is fetched again with the loading state shown.
                refreshProduct(true);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新转让数据
     */
    private void refreshProduct(boolean isShowLoading) {
        // showState(0, null) is called only when asked for; the retry path skips it.
        if (isShowLoading) {
            loadingView.showState(0, null);
        }
        requestProductInfo();
    }

    /**
     * 请求详情
     */
    private void requestProductInfo() {
        if (requesting) {
            return;
        }
        requesting = true;
        // Both outcomes clear the flag before posting, so a retry started from the error view is
        // not blocked.
        RouteCallback callback = new RouteCallback() {

            @Override
            public void onError(ErrorInfo errorInfo) {
                requesting = false;
                sendMessage(obtainMessage(1, errorInfo));
            }

            @Override
            public void onTransferApply(ProductDetail3 info) {
                requesting = false;
                sendMessage(obtainMessage(0, info));
            }

        };
        // product comes from the launching intent and must be set before this runs.
        RouteApiProvider.getRouteApi().getTrnsferApply(this, product.getProductCode(), callback);
    }

    /**
     * 检查输入信息
     */
    private boolean checkInput() {
        // Checks run in order and only the first failure is shown: missing or unparsable price,
        // below minimum, above maximum, then an unchecked agreement, which appears as a toast
        // instead of under the field.
        boolean pass = true;

        errorLayout.hideError();
        String priceInputStr = priceInput.getText();
        double priceInputValue = 0.0;

        try {
            priceInputValue = Double.parseDouble(priceInputStr);
        } catch (Exception e) {
            // Text Double cannot parse is treated as no input, so it gets the need-price message
            // rather than a range message.
            priceInputStr = null;
        }

        if (TextUtils.isEmpty(priceInputStr)) {
            pass = false;
            errorLayout.showError(getString(R.string.my_transfer_info_need_trans_price));
        } else if (priceInputValue < transferProduct.getMinPrice()) {
            pass = false;
            errorLayout.showError(getString(R.string.my_transfer_info_error_left) + transferProduct.getMinPrice() + "~" + transferProduct.getMaxPrice() + getString(R.string.my_transfer_info_error_right));
        } else if (priceInputValue > transferProduct.getMaxPrice()) {
            pass = false;
            errorLayout.showError(getString(R.string.my_transfer_info_error_left) + transferProduct.getMinPrice() + "~" + transferProduct.getMaxPrice() + getString(R.string.my_transfer_info_error_right));
        } else if (!agreeCheckBox.isChecked()) {
            pass = false;
            ToastUtil.showToast(this, R.string.my_transfer_info_agree_proto);
        }

        return pass;
    }

    /**
     * 跳转到确认页
     */
    private void goToConfirm() {
        if (checkInput()) {
            // Reads the radios rather than remembering the last selectValidTime value, defaulting
            // to one day when neither the two-day nor the three-day radio is checked.
            int validTime = validTimeOneDay;
            if (twoDayRadio.isChecked()) {
                validTime = validTimeTwoDays;
            } else if (threeDayRadio.isChecked()) {
                validTime = validTimeThreeDays;
            }
            Intent intent = new Intent(this, TransferConfirmActivity.class);
            // Parsed again from the field; checkInput has just confirmed it parses and lies within
            // range.
            intent.putExtra("transferPrice", Double.parseDouble(priceInput
                    .getText()));
            intent.putExtra("validTime", validTime);
            intent.putExtra("myTransfer", product);
            intent.putExtra("transferInfo", transferProduct);
            // Request code 2 is matched in onActivityResult.
            startActivityForResult(intent, 2);
        }
    }

    /**
     * 选中有效期输入框
     */
    private void selectValidTime(int validTime) {
        // Checking a radio fires dayCheckedListener, which calls back here with the same value;
        // that second call changes no state, and CompoundButton only notifies on a change, so the
        // recursion stops there.
        if (validTime == validTimeOneDay) {
            oneDayRadio.setChecked(true);
            twoDayRadio.setChecked(false);
            threeDayRadio.setChecked(false);
        } else if (validTime == validTimeTwoDays) {
            oneDayRadio.setChecked(false);
            twoDayRadio.setChecked(true);
            threeDayRadio.setChecked(false);
        } else if (validTime == validTimeThreeDays) {
            oneDayRadio.setChecked(false);
            twoDayRadio.setChecked(false);
            threeDayRadio.setChecked(true);
        }
    }

    /**
     * 是否已经输入过转让价
     */
    private boolean hasPriceInput() {
        // Only checks that text exists; whether it parses or is in range is left to checkInput.
        return !TextUtils.isEmpty(priceInput.getText());
    }

    /**
     * 更新“确认”按钮状态
     */
    private void updateEnsureButton() {
        // The button depends on neither the range nor transferProduct; those are checked when it
        // is tapped.
        if (hasPriceInput() && agreeCheckBox.isChecked()) {
            ensureButton.setEnabled(true);
        } else {
            ensureButton.setEnabled(false);
        }
    }

    /**
     * 获取付息日
     */
    private Date getPaymentDate(Date payDate) {
        // Finds the latest date on or before today whose day of month matches payDate's, clamped
        // to the month's length: with payDate on day 31 and today on day 15 after a 30-day month,
        // the previous month's 30th is returned. The result keeps the current time of day, and the
        // caller only formats its date part.
        Calendar buyCal = Calendar.getInstance();
        buyCal.setTime(payDate);
        Calendar nowCal = Calendar.getInstance();
        int day1 = buyCal.get(Calendar.DAY_OF_MONTH);
        int day2 = nowCal.get(Calendar.DAY_OF_MONTH);
        Calendar result = Calendar.getInstance();
        if (day1 > day2) {
            // Calendar.add also rolls the year back when the current month is January.
            nowCal.add(Calendar.MONTH, -1);
            int maxDay = nowCal.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (day1 > maxDay) {
                result.set(nowCal.get(Calendar.YEAR), nowCal.get(Calendar.MONTH), maxDay);
            } else {
                result.set(nowCal.get(Calendar.YEAR), nowCal.get(Calendar.MONTH), day1);
            }
        } else {
            // No clamp is needed here because day1 is at most today's day, which always exists in
            // the current month.
            result.set(nowCal.get(Calendar.YEAR), nowCal.get(Calendar.MONTH), day1);
        }
        return result.getTime();
    }

    /**
     * 计算收益率
     */
    private double calcIncomeRate(double value) {
        double money = transferProduct.getBalance();         //转让的本金
        // floatValue narrows the rate to float before it widens back to double.
        double rate = transferProduct.getGzll().floatValue();//参考收益率
        String qxr = transferProduct.getDqrq();

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String now = format.format(new Date(System.currentTimeMillis())); //转让的当前日期
        // Days from today to the getDqrq date, positive while that date is ahead; it is the
        // divisor in both formulas below.
        long deadline = daysBetween(qxr, now);    //当前距离到期日的天数
        // Branches on getJxfs: 0 and 1 annualize the holding return over the remaining days, 2
        // keeps the getGzll rate unchanged, and any other value gives 0.
        switch (transferProduct.getJxfs()) {
            case 0: {
                try {
                    SimpleDateFormat simFormat = new SimpleDateFormat("yyyyMMdd");
                    String jxrDate = transferProduct.getJxrq();
                    Date lixiDate = simFormat.parse(jxrDate);
                    //计算对应的付息日期
                    Date lixiTime = getPaymentDate(lixiDate);
                    String lxrq = simFormat.format(lixiTime);  //yyyyMMdd
                    long allDate = daysBetween(qxr, lxrq);  //距离到期的日期差
                    // With money 10000, rate 0.05, allDate 180, value 10100 and deadline 90:
                    // 10000×0.05×180/360 is 250, plus 10000 minus 10100 gives 150, then /10100
                    // ×360 /90 is about 0.0594, shown later as 5.94.
                    rate = (money * rate * allDate / 360 + money - value) / value * 360 / deadline;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure here, such as a getJxrq value that does not parse as yyyyMMdd,
                    // yields 0.
                    rate = 0d;
                }
                break;
            }
            case 1: {
                String endPayDay = transferProduct.getFxrq();  //付息日
                // The day count from getFxrq to getDqrq has one day taken off, which the case 0
                // count does not.
                long allDate = daysBetween(qxr, endPayDay) - 1;  //距离到期的日期差 (去掉第一天)
                rate = (money * rate * allDate / 360 + money - value) / value * 360 / deadline;
                break;
            }
            case 2: {
                break;
            }
            default:
                rate = 0.0d;
                break;
        }
        // A price above principal plus accrued interest makes the rate negative, and it is shown
        // as 0.
        if (rate < 0) {
            rate = 0;
        }
        // Converts the fraction to a percentage and rounds half up to two places, so 0.059406
        // becomes 5.94.
        rate = rate * 100;
        BigDecimal rateValue = BigDecimal.valueOf(rate);
        rateValue = rateValue.setScale(2, BigDecimal.ROUND_HALF_UP);
        rate = rateValue.doubleValue();

        return rate;
    }

    /**
     * 计算两个日期之间隔多少天
     *
     * @param date1 yyyyMMdd
     * @param date2 yyyyMMdd
     */
    public static long daysBetween(String date1, String date2) {
        // Returns date1 minus date2 in whole days, truncated by integer division; a first date
        // nine days after the second gives 9, swapping them gives -9, and empty or unparsable
        // input gives 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        long quot = 0;
        if (!TextUtils.isEmpty(date1) && !TextUtils.isEmpty(date2)) {
            try {
                Date dateF1 = sdf.parse(date1);
                Date dateF2 = sdf.parse(date2);
                quot = dateF1.getTime() - dateF2.getTime();
                quot = quot / 1000 / 60 / 60 / 24;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return quot;
    }

    /**
     * Each lifecycle override reports the class name to the NetworkBench agent; only onCreate
     * calls super before reporting, the others report first.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
