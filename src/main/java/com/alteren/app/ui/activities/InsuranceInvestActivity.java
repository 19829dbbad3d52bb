/*
 * Drives an insurance purchase form. It takes a product (passed in or fetched by id), loads the
 * user's account balance and the product's sell areas, checks the typed amount and contact
 * details, then sends an underwriting request and opens the confirm screen. Network callbacks post
 * Handler messages whose code selects a branch in showConfirmInfo or, for an accepted
 * underwriting, starts the confirm activity. The amount watcher and the protocol checkbox share
 * the canSubmit flag, and the submit button is enabled only when both agree. Province and city
 * ids, chosen in the picker or restored from addressInfo, are kept in fields and read when the
 * order is sent.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.InputType;
import com.alteren.app.logic.model.AddressInfo;
import com.alteren.app.logic.model.CityInfo;
import com.alteren.app.logic.model.CoinDeduction;
import com.alteren.app.logic.model.InsurancePolicy2;
import com.alteren.app.logic.model.InsuranceProduct;
import com.alteren.app.logic.model.ProvinceInfo;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.NumberUtils;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.FileOpener;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.module.fileopen.FileType;
import com.alteren.app.ui.edit.DecimalTextWatcher;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.BaseProtocolDialog;
import com.alteren.app.ui.widgets.CityWheelViewDialog;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@NBSInstrumented
public class InsuranceInvestActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,TraceFieldInterface {
    /**
     * 请求码
     */
    public static final int REQUEST_INSURANCE_CONFIRM = 0x01;

    /**
     * parma keys
     */
    public static final String PRODUCT_ID_KEY = "productId";

    /**
     * Message codes: callbacks post one of these as msg.what and handleMessage routes it.
     * MSG_PRODUCT_ERROR and MSG_PRODUCT_LOADED share the value 2, so a failed sell-area load is
     * handled by the showConfirmInfo branch that tests MSG_PRODUCT_LOADED and shows the request
     * error.
     */
    private final int MSG_PRODUCT_ERROR = 0x02;
    private final int MSG_INSURER_INFO = 0x00;
    private final int MSG_LOAD_ERROR = 0x01;
    private final int MSG_PRODUCT_LOADED = 0x02;
    private final int MSG_CONFIRM_ORDER = 0x03;
    private final int MSG_UNDERWRITING_FAILED = 0x04;
    private final int MSG_PRODUCT_DETAIL = 0x05;

    private TextView productNameView = null;
    private AlterenEditText buyAmountEdit = null;
    private TextView insurTipView = null;
    private TextView validAmountView = null;
    private TextView rechargeView = null;
    private TextView insurNameView = null;
    private TextView provinceCityView = null;
    private ImageView arrowView = null;
    private AlterenEditText phoneEdit = null;
    private AlterenEditText emailEdit = null;
    private AlterenEditText addressEdit = null;
    private CheckBox protocolCheck = null;
    private TextView protocolLabel = null;
    private Button submitButton = null;
    private LoadingView loadingView = null;
    
    private BaseProtocolDialog protocolDialog = null;
    private CityWheelViewDialog cityDialog = null;
    
    /**
     * Balance data from the last account load. The recharge tap checks it for null; submitInvest
     * reads it directly.
     */
    private CoinDeduction accountInfo = null;
    /**
     * Stays null until an underwriting request succeeds, which fills it from the form; a later
     * account reload then prefills email, province-city text, address and ids from it.
     */
    private AddressInfo addressInfo = null;
    private InsuranceProduct productDetail = null;
    private String productId = null;
    private UserInfo2 userInfo = null;
    private double validAmount = 0;
    
    //valid flag
    private boolean canSubmit = false;
    
    /**
     * Ids sent with the underwriting request, set by the city picker or copied from addressInfo;
     * submitInvest checks only provinceId for null.
     */
    private String provinceId = null;
    private String cityId = null;
    /**
     * Maps each protocol title from the insuranceProtocol array to its page URL; it is null until
     * buildProtocolUrls runs, and while it is null the protocol tap shows nothing.
     */
    private Map<String, String> protocolUrls = null;
    /**
     * Sell areas for the product, set only by a successful loadCityList; while this is null or
     * empty, the picker taps do nothing.
     */
    private List<ProvinceInfo> provinceList = null; 
    
    /**
     * Validates the amount on each change and sets canSubmit. The button is disabled first and
     * re-enabled only through updateSubmitState on the valid branch. Example: minimum 100, step
     * 100, rate 0.05, input 1000. 1000 is at least 100, at most 199900, and 1000 % 100 == 0, so
     * the tip shows (int)(1000 × 0.05) = 50. Input 1050 fails the step test and shows the step
     * tip. A zero step makes the remainder NaN, which never equals 0, so the step tip is shown.
     */
    private DecimalTextWatcher amountWatcher = new DecimalTextWatcher() {
        @Override
        public void onValueChanged(String text) {
            buyAmountEdit.setText(text);
            // Text that cannot be parsed counts as 0, which falls below any positive minimum.
            double buyAmount = NumberUtils.parseDouble(text, 0.0);
            submitButton.setEnabled(false);
            if (productDetail == null) {
                canSubmit = false;
                return;
            }
            
            if (buyAmount < productDetail.getMinAmount()) {
                insurTipView.setText(getString(R.string.insurance_more_than_100, String.valueOf(productDetail.getMinAmount())));
                submitButton.setEnabled(false);
            } else if (buyAmount > 199900) {
                insurTipView.setText(getString(R.string.insurance_more_than_199900));
                submitButton.setEnabled(false);
            } else if (buyAmount % productDetail.getIncreaseAmount() == 0) {
                //改变预计收益提示
                String incomeTip = String.valueOf((int)MoneyFormatter.multiply(
                            buyAmount, NumberUtils.toDouble(
                                    productDetail.getOriginFeeRate(), 0.0)));
                SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getString(R.string.insurance_invest_normal_tip), incomeTip));
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.common_orange));
                // Colours the income figure, assuming it starts at index 5 of the formatted tip;
                // for income 50 the span covers characters 5 and 6.
                builder.setSpan(span, 5, 5 + incomeTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                insurTipView.setText(builder);
                // Only this branch sets canSubmit true; every other path through the watcher
                // leaves it false.
                canSubmit = true;  
           updateSubmitState();
                return;
            } else {
                insurTipView.setText(getString(R.string.insurance_100_, String.valueOf(productDetail.getIncreaseAmount())));
                submitButton.setEnabled(false);
            }
            
            canSubmit = false;
        }
    };
    
    /**
     * Dispatches taps on the recharge link, province-city label, protocol label and submit button;
     * any other id, including the arrow, falls to default.
     */
    OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
            case R.id.tv_invest_recharge:
                //充值
                if (accountInfo != null) {
                    // onActivityResult treats request code 2 as the recharge return and reloads
                    // the account when the result code is 4.
                    Navigator.rechargeP2p(InsuranceInvestActivity.this, 2, accountInfo.getValidAmount());
                }
                break;
            case R.id.tv_province_city:
                //选择省市
                if (provinceList != null && provinceList.size() > 0) {
                    // Built once and cached, so the picker keeps the province list it was given on
                    // the first tap. The selection callback stores both ids and writes "province
                    // city" with a space, which submitInvest strips when building the address.
                    if (cityDialog == null) {
                        cityDialog = new CityWheelViewDialog.Builder(InsuranceInvestActivity.this)
                                .setProvinceList(provinceList)
                                .setOnCitySelectedListener(new CityWheelViewDialog.OnCitySelectedListener() {
                                    @Override
                                    public void onCitySelected(int provincePos, int cityPos) {
                                        CityInfo city = provinceList.get(provincePos).getCityList().get(cityPos);
                                        cityId = city.getCityId();
                                        provinceId = provinceList.get(provincePos).getProvinceId();
                                        provinceCityView.setText(provinceList.get(provincePos).getProvinceName() + " " + city.getCityName());
                                    }
                                }).create();
                    }
                    
                    cityDialog.show();
                }
                break;
            case R.id.tv_protocol_label:
                //点击协议
                if (protocolDialog == null) {
                    if (protocolUrls != null) {
                        String[] protocols = getResources().getStringArray(R.array.insuranceProtocol);
                        
                        protocolDialog = new BaseProtocolDialog
                                .Builder(InsuranceInvestActivity.this)
                                .addProtocols(protocols)
                                .setProtocolListener(new BaseProtocolDialog.ProtocolClickListener() {
                                    @Override
                                    public void onProtocolClick(String tag) {
                                        String url = protocolUrls.get(tag);
                                        // Each protocol is opened as a PDF at the URL mapped to
                                        // its tag.
                                        FileOpener.openFile(InsuranceInvestActivity.this, FileType.FILE_TYPE_PDF, url);
                                    }
                                })
                                .getDialog();
                    }
                }
                
                if (protocolDialog != null) {
                    protocolDialog.show();
                }
                break;
            case R.id.btn_insurance:
                submitInvest();
                break;

            default:
                break;
            }
        }
    }; 
    
    /**
     * A retry after a load error repeats the startup requests. It refreshes the session user,
     * refetches the product only when none is held, and rebuilds the protocol URLs before
     * reloading the account and sell areas.
     */
    private LoadingViewListener loadingListener = new LoadingViewListener() {
        @Override
        public void onRetry() {
            userInfo = UserSession.getUserInfo();
            if (productDetail == null && productId != null) {
                loadProductDetail(productId);
            }
            
            //构造协议跳转url
            buildProtocolUrls();
            loadUserInfo();
            loadCityList();
        }
    };
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_invest;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Looks up every view from activity_insurance_invest; the phone field is switched to
        // telephone input.
        productNameView = (TextView) findViewById(R.id.tv_invest_product_name);
        buyAmountEdit = (AlterenEditText) findViewById(R.id.et_buy_amount);
        insurTipView = (TextView) findViewById(R.id.tv_insur_tip_one);
        validAmountView = (TextView) findViewById(R.id.tv_valid_amount);
        rechargeView = (TextView) findViewById(R.id.tv_invest_recharge);
        insurNameView = (TextView) findViewById(R.id.tv_insur_name);
        provinceCityView = (TextView) findViewById(R.id.tv_province_city);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        phoneEdit = (AlterenEditText) findViewById(R.id.edt_alteren_phone);
        phoneEdit.setAlterenEditTextType(InputType.tel);
        emailEdit = (AlterenEditText) findViewById(R.id.gjf_edt_email);
        addressEdit = (AlterenEditText) findViewById(R.id.tv_redirect_address);
        protocolCheck = (CheckBox) findViewById(R.id.cb_protocol_agree);
        protocolLabel = (TextView) findViewById(R.id.tv_protocol_label);
        submitButton = (Button) findViewById(R.id.btn_insurance);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // The submit button, recharge link, labels and arrow all share clickListener; the checkbox
        // reports to onCheckedChanged, and retries come from the loading view.
        buyAmountEdit.addTextWatcher(amountWatcher);
        //绑定监听器
        submitButton.setOnClickListener(clickListener);
        rechargeView.setOnClickListener(clickListener);
        protocolLabel.setOnClickListener(clickListener);
        provinceCityView.setOnClickListener(clickListener);
        arrowView.setOnClickListener(clickListener);
        protocolCheck.setOnCheckedChangeListener(this);
        loadingView.setOnLoadingViewListener(loadingListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getContentLayoutId();
        setTitleText(getString(R.string.insurance_insurant_label));
        // A product passed in the intent skips the detail request; otherwise productId is used to
        // fetch it. The account and sell-area requests always start, and both need a session user.
        productDetail = (InsuranceProduct) getIntent().getSerializableExtra("productDetail");
        productId = getIntent().getStringExtra(PRODUCT_ID_KEY);
        userInfo = UserSession.getUserInfo();

        if (productDetail == null && productId != null) {
            loadProductDetail(productId);
        }

        loadUserInfo();
        loadCityList();
    }
    
    @Override
    protected void onResumeHook() {
        
    }

    @Override
    protected void onPauseHook() {
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
    }

    @Override
    protected void showConfirmInfo(Object... param) {
        super.showConfirmInfo(param);
        // Each branch is selected by the message code in param[0], with its payload in param[1];
        // hideLoading runs after the chain whichever branch matched.
        if (param != null && param.length > 1 && (Integer)param[0] == MSG_INSURER_INFO) {
            //账户信息
            accountInfo = (CoinDeduction) param[1];
            loadingView.hideDelayed();
            
            //默认选中
            protocolCheck.setChecked(true);
            addressEdit.setMaxLength(100);
            //初始化view数据
            if (userInfo != null) {
                 // Shows the real name with a masked certificate code and a masked mobile;
                 // submission later sends the unmasked values from userInfo, not the field text.
                 insurNameView.setText(getString(R.string.insurance_invest_insurer, userInfo.getRealName(), 
                         TextFormatUtils.maskBankCardCenter(userInfo.getCertiCodeAll())));
                 phoneEdit.setText(TextFormatUtils.maskMiddle(userInfo.getMobile()));
            }
            
            // addressInfo is non-null only after a successful underwriting in this activity, so
            // the first load leaves these fields empty.
            if (addressInfo != null) {
                emailEdit.setText(addressInfo.getEmail());
                provinceCityView.setText(addressInfo.getProvinceAndCity());
                addressEdit.setText(addressInfo.getDirectAddress());
                provinceId = addressInfo.getProvinceId();
                cityId = addressInfo.getCityId();
            }
            
            validAmountView.setText(MoneyFormatter.formatAmount(accountInfo.getValidAmount(), 2));
            validAmount = accountInfo.getValidAmount();
            rechargeView.setText(Html.fromHtml(getString(R.string.invest_charge)));
            
            // Without a product yet, the amount tip, name and hint stay unset until the detail
            // message arrives.
            if (productDetail != null) {
                insurTipView.setText(getString(R.string.insurance_more_than_100, String.valueOf(productDetail.getMinAmount())));
                productNameView.setText(productDetail.getShortName());
                buyAmountEdit.setHint(String.format(getString(R.string.invest_check_buy_amount_hint), String.valueOf(productDetail.getMinAmount()),
                        String.valueOf(productDetail.getIncreaseAmount())));
                buildProtocolUrls();
            }
            
            // Keeps submit off until the amount watcher approves an amount.
            submitButton.setEnabled(false);
        } else if (param != null && param.length > 1 && (Integer) param[0] == MSG_PRODUCT_DETAIL) {
            //产品详情有更新
            productDetail = (InsuranceProduct) param[1];
            productNameView.setText(productDetail.getShortName());
            buildProtocolUrls();
            buyAmountEdit.setHint(String.format(getString(R.string.hb_invest_hint_money), String.valueOf(productDetail.getMinAmount()),
                    String.valueOf(productDetail.getIncreaseAmount())));
        } else if (param != null && param.length > 1 && (Integer) param[0] == MSG_LOAD_ERROR) {
            //加载失败
            loadingView.showRequestError((ErrorInfo) param[1]);
        } else if (param != null && param.length > 1 && (Integer) param[0] == MSG_PRODUCT_LOADED) {
            //省市加载失败
            loadingView.showRequestError((ErrorInfo) param[1]);
        } else if (param != null && param.length > 1 && (Integer) param[0] == MSG_UNDERWRITING_FAILED) {
            //核保失败
            if (((ErrorInfo) param[1]).getErrorCode() == ErrorCode.underWritting.getErrorCode()) {
                // Errors whose code matches ErrorCode.underWritting get a dialog with the
                // underwriting-failed text; any other error is shown as a toast.
                AlterenDialog dialog = new AlterenDialog
                        .Builder(this)
                        .setMessage(getString(R.string.insurance_underwritting_failed_tip))
                        .build();
                dialog.show();
            } else {
                ToastUtil.showErrorToast(this, (ErrorInfo) param[1]);
            }
        }

        hideLoading();
    }

    @Override
    protected void handleMessage(Message msg) {
        // Codes 0, 1, 2, 4 and 5 go to showConfirmInfo as (code, payload). Code 3 carries the
        // accepted policy: it opens the confirm screen with that policy and the current product,
        // and onActivityResult finishes this page when that screen returns.
        switch (msg.what) {
            case MSG_INSURER_INFO:
            case MSG_PRODUCT_ERROR:
            case MSG_LOAD_ERROR:
            case MSG_UNDERWRITING_FAILED:
            case MSG_PRODUCT_DETAIL:
                showConfirmInfo(msg.what, msg.obj);
                break;
            case MSG_CONFIRM_ORDER:
                //确认订单页
                Intent intent = new Intent(this, InsuranceConfirmActivity.class);
                intent.putExtra("insuranceCheck", (InsurancePolicy2) msg.obj);
                intent.putExtra("insuranceBO", productDetail);
                startActivityForResult(intent, REQUEST_INSURANCE_CONFIRM);
                break;
            default:

                break;
        }
    }
    
    @Override
    public void onClick(View v) {
        // Handles clicks routed to the activity, between the tracing enter and exit calls. The
        // back button finishes; the arrow case repeats the picker logic of clickListener and
        // shares the same cached cityDialog.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
        case R.id.ibtn_title_back_1:
            finish();
            break;
        case R.id.iv_arrow:
            if (provinceList != null && provinceList.size() > 0) {
                if (cityDialog == null) {
                    cityDialog = new CityWheelViewDialog.Builder(InsuranceInvestActivity.this)
                            .setProvinceList(provinceList)
                            .setOnCitySelectedListener(new CityWheelViewDialog.OnCitySelectedListener() {
                                @Override
                                public void onCitySelected(int provincePos, int cityPos) {
                                    CityInfo city = provinceList.get(provincePos).getCityList().get(cityPos);
                                    cityId = city.getCityId();
                                    provinceId = provinceList.get(provincePos).getProvinceId();
                                    provinceCityView.setText(provinceList.get(provincePos).getProvinceName() + " " + city.getCityName());
                                }
                            }).create();
                }
                
                cityDialog.show();
            }
            break;
        default:
            break;
      }
        NBSEventTraceEngine.onClickEventExit();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the confirm page finishes this screen, whatever its result code. For
        // request code 2 the account is reloaded only on result code 4; other codes leave it as
        // is.
        switch (requestCode) {
        case REQUEST_INSURANCE_CONFIRM:
            //从确认页返回后关闭当前页面
            finish();
            break;
        case 2:
            //正常充值
            switch (resultCode) {
            case 4:
                loadUserInfo();
                break;
            default:
                break;
            }
        default:
            break;
        }
    }

    // -----------------------------------------------------------------Public Method------------------------------------------------------------------//
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Rechecks the button whenever the protocol box changes, using the canSubmit value left by
        // the last amount edit.
        updateSubmitState();
    }

    // -----------------------------------------------------------------Private Method-----------------------------------------------------------------//

    /**
     * 加载保人信息
     *
     */
    private void loadUserInfo() {
        // Requests the account for the session user's name. Success posts MSG_INSURER_INFO with
        // the balance; failure posts MSG_LOAD_ERROR. userInfo must be non-null here.
        ApiFactory.getApi().getCapitalAccount(this, userInfo.getUserName(), new ProductListener() {
            @Override
            public void onFailed(ErrorInfo e) {
                sendMessage(obtainMessage(MSG_LOAD_ERROR, e));
            }

            @Override
            public void onCoinDeduction(CoinDeduction accountInfo) {
                //加载成功
                sendMessage(obtainMessage(MSG_INSURER_INFO, accountInfo));
            }
        });
    }

    private void updateSubmitState() {
        // The button is enabled only when the protocol is agreed and the last amount passed
        // validation.
        if (protocolCheck.isChecked() && canSubmit) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * 提交投资
     */    
    private void submitInvest() {
        // Runs the checks in order and stops at the first failure with a toast: balance, email
        // format, province chosen, detailed address of at least 8 characters, age 18 to 70.
        // Unparseable amount text reads as 0.
        float amount = NumberUtils.parseFloat(buyAmountEdit.getText(), 0.0F);
        
        //检查余额
        if (amount > accountInfo.getValidAmount()) {
            ToastUtil.showToast(this, getString(R.string.invest_check_amount_not_enough));
            return;
        }
        
        //检查邮箱地址
        if (TextUtils.isEmpty(emailEdit.getText()) || !TextFormatUtils.isEmail(emailEdit.getText())) {
            ToastUtil.showToast(this, "请输入正确的邮箱地址");
            return;
        }
        
        //检查省市
        if (provinceId == null) {
            ToastUtil.showToast(this, "请选择省市");
            return;
        }
        
        //检查地址
        if (TextUtils.isEmpty(addressEdit.getText()) || addressEdit.getText().length() < 8) {
            ToastUtil.showToast(this, "详细地址不得少于8个字符");
            return;
        }
        
        //检查年龄范围
        if (!isAgeInRange(userInfo.getCertiCodeAll().substring(6, 14), new int[]{18, 70})) {
            ToastUtil.showToast(this, "投保该产品需18-70周岁");
            return;
        }
        
        // The address is the picker text with spaces removed, followed by the detailed address;
        // the fee is the amount times the product's origin fee rate.
        String address = provinceCityView.getText().toString().replace(" ", "") + addressEdit.getText();
        submitOrder(productDetail.getProductId(), amount, amount * productDetail.getOriginFeeRate(), 
                userInfo.getRealName(), userInfo.getCertiCodeAll(), userInfo.getMobile(), emailEdit.getText(), address);
    }

    /**
     * Computes whole years since the birth date, subtracting one when this year's birthday has not
     * come yet, and accepts range[0] ≤ age ≤ range[1]. Example: born on day 20 of a month; in that
     * month 25 years later, day 10 gives 25 − 1 = 24 and day 20 gives 25.
     */
    private boolean isAgeInRange(String birth, int[] range) {
        // After formatting, the string must parse as yyyy-MM-dd.
        birth = TextFormatUtils.formatDateString(birth);
        
        //计算年龄
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        try {
            // On a parse failure the calendar keeps the current time, so year, month and day all
            // match today, the age comes out 0 and the range check fails.
            calendar.setTime(format.parse(birth));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
        int birthYear = calendar.get(Calendar.YEAR);
        int birthMonth = calendar.get(Calendar.MONTH);
        int birthDate = calendar.get(Calendar.DATE);
        // A fresh instance supplies today's date. Calendar months are zero-based on both sides, so
        // the month comparison stays consistent.
        calendar = Calendar.getInstance();
        int age = 0;
        
        if (calendar.get(Calendar.MONTH) < birthMonth) {
            age = calendar.get(Calendar.YEAR) - birthYear - 1;
        } else if (calendar.get(Calendar.MONTH) > birthMonth) {
            age = calendar.get(Calendar.YEAR) - birthYear;
        } else {
            if (calendar.get(Calendar.DATE) < birthDate) {
                age = calendar.get(Calendar.YEAR) - birthYear - 1;
            } else {
                age = calendar.get(Calendar.YEAR) - birthYear;
            }
        }
        
        if (age <= range[1] && age >= range[0]) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows loading, then sends the underwriting request with the given fields plus the provinceId
     * and cityId fields.
     */
    private void submitOrder(String productId, float amount, float fee, String realName,
                             String identityCode, String phone, String email, String address) {
        showLoading();
        ApiFactory.getApi().underwriting(this, productId, amount, fee, realName, 
                identityCode, phone, email, provinceId, cityId, address, 
                new ProductListener() {
            @Override
            public void onFailed(ErrorInfo e) {
                //核保失败
                sendMessage(obtainMessage(MSG_UNDERWRITING_FAILED, e));
            }

            @Override
            public void onInsurancePolicy(InsurancePolicy2 insuranceCheck) {
                //绑定核保通过数据
                sendMessage(obtainMessage(MSG_CONFIRM_ORDER, insuranceCheck));
                
                // On success the confirm message is posted first, then the form contents are saved
                // into addressInfo for later prefilling.
                if (addressInfo == null) {
                    addressInfo = new AddressInfo(); 
                }
                
                addressInfo.setCityId(cityId);
                addressInfo.setProvinceId(provinceId);
                addressInfo.setDirectAddress(addressEdit.getText());
                addressInfo.setEmail(emailEdit.getText());
                addressInfo.setProvinceAndCity(provinceCityView.getText().toString());
            }
        });
    }
    
    /**
     * 构造协议URL
     */
    private void buildProtocolUrls() {
        // The insuranceProtocol array needs at least five entries; each of the first five titles
        // gets the redirect page URL with its own pageId, and any further titles get no URL.
        String[] protocolKeys = getResources().getStringArray(R.array.insuranceProtocol);
        protocolUrls = new HashMap<String, String>();
        protocolUrls.put(protocolKeys[0], UrlBuilder.getUrl(this, ApiUrls.redirectPageUrl) + "?pageId=11");
        protocolUrls.put(protocolKeys[1], UrlBuilder.getUrl(this, ApiUrls.redirectPageUrl) + "?pageId=13");
        protocolUrls.put(protocolKeys[2], UrlBuilder.getUrl(this, ApiUrls.redirectPageUrl) + "?pageId=12");
        protocolUrls.put(protocolKeys[3], UrlBuilder.getUrl(this, ApiUrls.redirectPageUrl) + "?pageId=10");
        protocolUrls.put(protocolKeys[4], UrlBuilder.getUrl(this, ApiUrls.redirectPageUrl) + "?pageId=9");
    } 

    /**
     * 加载城市信息
     */
    private void loadCityList() {
        // A held product overrides productId, so the sell areas follow the product being bought.
        if (productDetail != null) {
            productId = productDetail.getProductId();
        }
        
        ApiFactory.getApi().getInsuranceProSellAreas(this, productId, new ProductListener() {
            @Override
            public void onFailed(ErrorInfo e) {
                //加载省市信息失败
                sendMessage(obtainMessage(MSG_PRODUCT_ERROR, e));
            }

            // Success only stores the list; the picker reads it on the next tap. Failure posts
            // MSG_PRODUCT_ERROR.
            @Override
            public void onSellAreasLoaded(List<ProvinceInfo> provinces) {
                //加载成功
                provinceList = provinces;
            }
        });
    }
    
    /**
     * 加载详情
     * @param productId
     */
    private void loadProductDetail(String productId) {
        // Switches the loading view's state before requesting. Success posts MSG_PRODUCT_DETAIL;
        // failure posts MSG_LOAD_ERROR, which shows the retryable error.
        loadingView.showState(0, null);
        ApiFactory.getApi().getInsuranceProductDetail(this, productId, new ProductListener() {
            @Override
            public void onFailed(ErrorInfo e) {
                //加载数据失败
                sendMessage(obtainMessage(MSG_LOAD_ERROR, e));
            }

            @Override
            public void onInsuranceProductDetail(InsuranceProduct productDetail) {
                //加载成功
                sendMessage(obtainMessage(MSG_PRODUCT_DETAIL, productDetail));
            }
        });
    }


	/**
	 * These lifecycle overrides report creation, post-create, post-resume, start and stop to the
	 * tracing agent around the usual superclass calls.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		NBSTraceEngine.startTracing(this.getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
		super.onPostCreate(savedInstanceState);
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
