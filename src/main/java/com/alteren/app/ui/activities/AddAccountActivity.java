package com.alteren.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.detail.DetailManager;
import com.alteren.app.logic.detail.impl.DetailCallback;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.sms.SmsMngLocator;
import com.alteren.app.logic.sms.impl.SmsCallback;
import com.alteren.app.logic.sms.impl.SmsMngImpl;
import com.alteren.app.logic.common.enums.BankListInfo;
import com.alteren.app.logic.common.enums.BusinessType;
import com.alteren.app.logic.common.enums.InputType;
import com.alteren.app.logic.common.enums.P2pDepositState;
import com.alteren.app.logic.event.FundAccountManager;
import com.alteren.app.logic.model.BankCardInfo;
import com.alteren.app.logic.model.BankCardLists;
import com.alteren.app.logic.model.BankInfo2;
import com.alteren.app.logic.model.BankSupportInfo;
import com.alteren.app.logic.model.OrderRetryInfo;
import com.alteren.app.logic.model.TransactionLimit2;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.FileOpener;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.module.common.widgets.CommonDialog;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.module.fileopen.FileType;
import com.alteren.app.ui.util.BankCardResolver;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.util.ViewUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InputErrorLayout;
import com.alteren.app.ui.widgets.ModeAlterenButton;
import com.alteren.app.ui.widgets.VerifySMSDialog;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

@NBSInstrumented
public class AddAccountActivity extends BaseActivity implements TraceFieldInterface {

  public static final String BANK_NAME_EXTRA = "bank_name";
  public static final String BANK_CODE_EXTRA = "bank_code";
  public static final String BANK_LIMIT_EXTRA = "bank_limit";

  public static final int REQUEST_BANK_LIST = 5;
  public static final int REQUEST_FINISH = 6;
  public static final int REQUEST_NFC_CARD = 7;

  private static final int MSG_BIND_CHECK = 1;
  private static final int MSG_BIND_ERROR = 2;
  private static final int MSG_SMS_SENT = 7;
  private static final int MSG_SMS_VERIFY_ERROR = 8;

  private static final int MSG_ACCOUNT_INFO = 3;
  private static final int MSG_ACCOUNT_ERROR = 4;
  private static final int MSG_BANK_INFO = 5;

  private static final int SUPPORT_NONE = 0;
  private static final int SUPPORT_NAME_ONLY = 1;
  private static final int SUPPORT_UNRECOGNIZED = 2;

  private AlterenEditText realNameInput = null;
  private AlterenEditText idInput = null;
  private AlterenEditText bankNoInput = null;
  private AlterenEditText telInput = null;
  private TextView bankNameView = null;
  private TextView bankLimitView = null;
  private ModeAlterenButton bindButton = null;
  private Button nfcButton = null;

  private RelativeLayout bankInfoLayout = null;
  private LinearLayout unsupportTipLayout = null;

  private TextView unsupportTipView = null;
  private TextView unsupportClickView = null;

  private LoadingView loadingView = null;

  private TextView riskPromptView = null;
  private TextView transRulesView = null;
  private CheckBox agreeCheckBox = null;
  private ScrollView scrollView = null;

  private InputErrorLayout bankNoErrorLayout;
  private InputErrorLayout nameErrorLayout;
  private InputErrorLayout idErrorLayout;
  private InputErrorLayout phoneErrorLayout;
  private CircleLoadingButton circleLoadingButton;

  //绑卡用户信息
  private String realName;
  private String certiCode;
  private String bankName;
  private String bankCode;
  private String bankAccount;
  private String phone;

  private String tradeProtocolUrl;
  private String rightNoticeUrl;
  private String rechargeLimitText = null;

  private BankCardLists bankCardInfo = null;
  private int supportState = SUPPORT_NONE;

  private LinearLayout fixedIdInfoLayout = null;
  private LinearLayout idInfoLayout = null;
  private TextView realNameView = null;
  private TextView idView = null;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_add_account;
  }

  @Override
  protected void bindViews(Bundle savedInstanceState) {
    realNameInput = (AlterenEditText) findViewById(R.id.et_real_name);
    idInput = (AlterenEditText) findViewById(R.id.et_id);
    idInput.setAlterenEditTextType(InputType.ide);
    bankNoInput = (AlterenEditText) findViewById(R.id.et_bank_no);
    bankNoInput.setAlterenEditTextType(InputType.bankCard);
    bankNameView = (TextView) findViewById(R.id.tv_bankinfo_name);
    bankLimitView = (TextView) findViewById(R.id.tv_bankinfo_limit);
    telInput = (AlterenEditText) findViewById(R.id.et_tel_no);
    telInput.setAlterenEditTextType(InputType.tel);
    bindButton = (ModeAlterenButton) findViewById(R.id.btn_bind);
    nfcButton = (Button) findViewById(R.id.btn_nfc);
    bankInfoLayout = (RelativeLayout) findViewById(R.id.rl_bankinfo);
    unsupportTipView = (TextView) findViewById(R.id.tv_unsupport_tip);
    unsupportTipLayout = (LinearLayout) findViewById(R.id.ll_unsupport_tip);
    unsupportClickView = (TextView) findViewById(R.id.tv_unsupport_click);
    loadingView = (LoadingView) findViewById(R.id.lv_loading);

    riskPromptView = (TextView) findViewById(R.id.tv_risk_prompt);
    transRulesView = (TextView) findViewById(R.id.tv_trans_rules);
    agreeCheckBox = (CheckBox) findViewById(R.id.cb_agreed);
    scrollView = (ScrollView) findViewById(R.id.sv_scrollview);

    bankNoErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_bank_no);
    nameErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_user_name);
    idErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_user_id);
    phoneErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_phone_number);
    circleLoadingButton = (CircleLoadingButton) findViewById(R.id.circle_loading_button);

    fixedIdInfoLayout = (LinearLayout) findViewById(R.id.ll_fixed_id_info);
    idInfoLayout = (LinearLayout) findViewById(R.id.ll_id_info);
    realNameView = (TextView) findViewById(R.id.tv_real_name);
    idView = (TextView) findViewById(R.id.tv_id);
  }

  @Override
  protected void setListeners(Bundle savedInstanceState) {
    loadingView.setOnLoadingViewListener(loadingListener);
    unsupportClickView.setOnClickListener(clickListener);
    bindButton.setOnClickListener(clickListener);
    bankNoInput.addTextWatcher(bankNoWatcher);
    realNameInput.addTextWatcher(inputWatcher);
    idInput.addTextWatcher(inputWatcher);
    InputFilter[] oldCertFilters = idInput.getAlterenEdt().getFilters();
    InputFilter[] certFilters = Arrays.copyOf(oldCertFilters, oldCertFilters.length + 1);
    certFilters[certFilters.length - 1] = TextFormatUtils.idCardInputFilter();

    InputFilter[] oldNameFilters = realNameInput.getAlterenEdt().getFilters();
    InputFilter[] nameFilters = Arrays.copyOf(oldNameFilters, oldNameFilters.length + 1);
    nameFilters[nameFilters.length - 1] = TextFormatUtils.chineseOnlyInputFilter();
    realNameInput.getAlterenEdt().setFilters(nameFilters);
    idInput.getAlterenEdt().setFilters(certFilters);

    telInput.addTextWatcher(inputWatcher);
    riskPromptView.setOnClickListener(clickListener);
    transRulesView.setOnClickListener(clickListener);
    agreeCheckBox.setOnCheckedChangeListener(agreeCheckedListener);

    bankNoInput.setOnFocusChangeListener(focusListener);
    idInput.setOnFocusChangeListener(focusListener);
    realNameInput.setOnFocusChangeListener(focusListener);
    telInput.setOnFocusChangeListener(focusListener);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    initTitleBar();
    setTitle(getString(R.string.f_add_account));
    loadBankInfo();
    loadBindInfo();
    circleLoadingButton.setVisibility(View.INVISIBLE);
    setInputsEnabled(true);
  }

  @Override
  protected void handleMessage(Message msg) {
    circleLoadingButton.setVisibility(View.INVISIBLE);
    bindButton.setVisibility(View.VISIBLE);
    setInputsEnabled(true);
    switch (msg.what) {
      case MSG_BIND_CHECK:
        int flag = (int) msg.obj;
        switch (flag) {
          case 1:
            showVerifySmsDialog();
            break;
          case 2:
            onBindSuccess();
            break;

          default:
            break;
        }
        hideLoading();
        break;

      case MSG_BIND_ERROR: {
        hideLoading();
        ErrorInfo errorInfo = (ErrorInfo) msg.obj;
        if (TextUtils.isEmpty(errorInfo.getErrorMsg())) {
          Intent intent = new Intent();
          intent.setClass(AddAccountActivity.this, AddAccountFailActivity.class);
          intent.putExtra("extra_fail_type", 1);
          AddAccountActivity.this.startActivity(intent);
        } else {
          ToastUtil.showToast(AddAccountActivity.this, errorInfo);
        }
        break;
      }

      case MSG_ACCOUNT_INFO:
      case MSG_ACCOUNT_ERROR:
      case MSG_BANK_INFO:
        handleResult(msg.what, msg.obj);
        break;
      case MSG_SMS_SENT:
        smsDialog.showButton();
        hideLoading();
        if (smsDialogInterface != null) {
          smsDialogInterface.dismiss();
        }
        onBindSuccess();
        break;
      case MSG_SMS_VERIFY_ERROR: {
        smsDialog.showButton();
        hideLoading();
        ErrorInfo errorInfo = (ErrorInfo) msg.obj;
        if (TextUtils.isEmpty(errorInfo.getErrorMsg())) {
          startActivity(new Intent(this, AddBankCardFailActivity.class));
        } else {
          ToastUtil.showToast(AddAccountActivity.this, errorInfo);
        }
        break;
      }
    }
  }

  @Override
  protected void handleResult(Object... args) {
    if (args != null && args.length > 1 && (int) args[0] == MSG_ACCOUNT_INFO) {
      BankCardInfo bankCardInfo = (BankCardInfo) args[1];
      if (bankCardInfo.isBind()) {
        ToastUtil.showToast(AddAccountActivity.this, "活期已开户");
        finish();
      }
      tradeProtocolUrl = bankCardInfo.getTradeProtocolUrl();
      rightNoticeUrl = bankCardInfo.getRightNoticeUrl();
      if (bankCardInfo.isBindGJS() && bankCardInfo.isFundAccept()) {
        bankAccount = bankCardInfo.getBankAccount();
        bankCode = bankCardInfo.getBankCode();
        bankName = bankCardInfo.getBankName();
        realName = bankCardInfo.getRealName();
        certiCode = bankCardInfo.getCertiCode();
        phone = bankCardInfo.getReservedPhone();
        bankNameView.setText(bankName);
        bankNoInput.setText(bankAccount);
        telInput.setText(phone);
      }
      if (UserSession.getUser() != null && UserSession.getUser().isSetCert()) {//有实名认证
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(certiCode)) {
          realName = UserSession.getUser().getRealName();
          certiCode = UserSession.getUser().getCertiCodeAll();
        }
        realNameView.setText(TextFormatUtils.maskFirstChar(realName));
        idView.setText(TextFormatUtils.maskCardTail(certiCode));
        realName = UserSession.getUser().getRealName();
        realNameInput.setText(TextFormatUtils.maskFirstChar(realName));
        certiCode = UserSession.getUser().getCertiCodeAll();
        idInput.setText(TextFormatUtils.maskCardTail(certiCode));

        // 认证标志为1或2时，姓名和证件号不可修改
        if (2 == UserSession.getUser().getCertiFlag() || 1 == UserSession.getUser().getCertiFlag()) {
          realNameInput.setKeyListener(null);
          idInput.setKeyListener(null);
          realNameInput.setShowClear(false);
          idInput.setShowClear(false);
          fixedIdInfoLayout.setVisibility(View.VISIBLE);
          idInfoLayout.setVisibility(View.GONE);
        } else {
          fixedIdInfoLayout.setVisibility(View.GONE);
          idInfoLayout.setVisibility(View.VISIBLE);
        }
      } else {
        fixedIdInfoLayout.setVisibility(View.GONE);
        idInfoLayout.setVisibility(View.VISIBLE);
      }

      updateSubmitState();

      loadingView.hideDelayed();

    } else if (args != null && args.length > 1 && (int) args[0] == MSG_ACCOUNT_ERROR) {
      loadingView.showRequestError((ErrorInfo) args[1]);
    } else if (args != null && args.length > 1 && (int) args[0] == MSG_BANK_INFO) {
      applyBankInfo((BankSupportInfo) args[1]);
    }
    super.handleResult(args);
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case AppConstants.LOGIN_REQUEST_CODE:
        switch (resultCode) {
          case 0:
            finish();
            break;
          case 1:
            loadBankInfo();
            loadBindInfo();
            break;
        }
        break;
      case REQUEST_BANK_LIST:
        switch (resultCode) {
          case RESULT_OK:
            if (data.getStringExtra(BANK_NAME_EXTRA) != null) {
              bankName = data.getStringExtra(BANK_NAME_EXTRA);
              bankCode = data.getStringExtra(BANK_CODE_EXTRA);
              bankInfoLayout.setVisibility(View.VISIBLE);
              unsupportTipLayout.setVisibility(View.GONE);
              bankLimitView.setText(data.getStringExtra(BANK_LIMIT_EXTRA));
              bankNameView.setText(bankName);
              if (bankNoErrorLayout.isErrorShowing()) {
                bankNoErrorLayout.hideError();
              }
            }
            break;
        }
        break;
      case REQUEST_FINISH:
        switch (resultCode) {
          case RESULT_OK:
            finish();
            break;
        }
        break;
      case REQUEST_NFC_CARD:
        switch (resultCode) {
          case 2:
            String cardNo = data.getStringExtra("bank_no");
            bankNoInput.setText(cardNo);
            break;
        }
    }
  }


  /**
   * 加载失败重试监听器
   */
  private LoadingViewListener loadingListener = new LoadingViewListener() {
    @Override
    public void onRetry() {
      loadBindInfo();
    }
  };

  /**
   * 界面点击事件
   */
  private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
    @Override
    public void onClickAvoidForce(View v) {
      Intent i = null;
      switch (v.getId()) {
        case R.id.tv_unsupport_click:
          i = new Intent(AddAccountActivity.this, BankListActivity.class);
          i.putExtra("bankList", BankListInfo.haiying);
          if (supportState == SUPPORT_UNRECOGNIZED) {
            i.putExtra("not_reconalize", true);
          } else {
            i.putExtra("not_reconalize", false);
          }
          i.putExtra("bankList", BankListInfo.haiying);
          startActivityForResult(i, REQUEST_BANK_LIST);
          break;
        case R.id.btn_bind:
          realName = realNameInput.getText();
          certiCode = idInput.getText();
          bankName = bankNameView.getText().toString();
          bankAccount = bankNoInput.getText();
          phone = telInput.getText();
          if (bankAccount.length() < 16 || bankAccount.length() > 21) {
            bankNoErrorLayout.showError(getString(R.string.f_plz_input_right_bank_no));
            return;
          }
          if (bankCardInfo != null) {
            if (TextFormatUtils.isEmpty(bankCode)) {
              bankNoErrorLayout.showError(getString(R.string.unreconalize_bank_card));
            } else {
              if (UserSession.getUser() != null && UserSession.getUser().isSetCert()) {//作用：设置好了实名认证信息，如果之前有实名认证则不需要手动输入情况
                realName = UserSession.getUser().getRealName();
                certiCode = UserSession.getUser().getCertiCodeAll();
              }

              //此处需要校验输入逻辑
              if (realName.length() < 2) {
                nameErrorLayout.showError(getString(R.string.f_plz_input_real_name));
                return;
              }
              if (realName.length() > 32) {
                nameErrorLayout.showError(getString(R.string.beyond_name_lenth_toast));
                return;
              }

              if (UserSession.getUser() != null && !UserSession.getUser().isSetCert()) {
                if (!TextFormatUtils.isIdCardNumber(certiCode) || certiCode.length() < 15) {
                  idErrorLayout.showError(getString(R.string.f_plz_input_right_id));
                  return;
                }
              }
              if (checkAdultAge(certiCode)) {
                if (!TextFormatUtils.isMobileNumber(phone)) {
                  phoneErrorLayout.showError(getString(R.string.f_plz_input_right_tel));
                  return;
                }
                if (!agreeCheckBox.isChecked()) {
                  ToastUtil.showToast(AddAccountActivity.this, getString(R.string.f_protocal_tip));
                  return;
                }
                bindAccount();
              }
            }
          } else {
            bankNoErrorLayout.showError(getString(R.string.unreconalize_bank_card));
            loadBankInfo();
          }

          break;
        case R.id.tv_risk_prompt:
          FileOpener.openFile(AddAccountActivity.this, FileType.FILE_TYPE_PDF, tradeProtocolUrl);
          break;
        case R.id.tv_trans_rules:
          FileOpener.openFile(AddAccountActivity.this, FileType.FILE_TYPE_PDF, rightNoticeUrl);
          break;
      }
    }
  };

  //银行卡号输入框监听器
  private TextWatcher bankNoWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      updateSubmitState();
      String bankNo = s.toString().replace(" ", "");
      sendMessage(buildMessage(MSG_BANK_INFO, BankCardResolver.checkBankCardSupport(supportState, bankNo, bankCardInfo)));

      if (s.hashCode() == bankNoInput.getEditable().hashCode()) {
        if (bankNoErrorLayout.isErrorShowing()) {
          bankNoErrorLayout.hideError();
        }
      } else if (s.hashCode() == realNameInput.getEditable().hashCode()) {
        if (nameErrorLayout.isErrorShowing()) {
          nameErrorLayout.hideError();
        }
      } else if (s.hashCode() == idInput.getEditable().hashCode()) {
        if (idErrorLayout.isErrorShowing()) {
          idErrorLayout.hideError();
        }
      } else if (s.hashCode() == telInput.getEditable().hashCode()) {
        if (phoneErrorLayout.isErrorShowing()) {
          phoneErrorLayout.hideError();
        }
      }
    }
  };
  //获取不同输入框的输入内容监听
  private TextWatcher inputWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      updateSubmitState();
      if (s.hashCode() == bankNoInput.getEditable().hashCode()) {
        if (bankNoErrorLayout.isErrorShowing()) {
          bankNoErrorLayout.hideError();
        }
      } else if (s.hashCode() == realNameInput.getEditable().hashCode()) {
        if (nameErrorLayout.isErrorShowing()) {
          nameErrorLayout.hideError();
        }
      } else if (s.hashCode() == idInput.getEditable().hashCode()) {
        if (idErrorLayout.isErrorShowing()) {
          idErrorLayout.hideError();
        }
      } else if (s.hashCode() == telInput.getEditable().hashCode()) {
        if (phoneErrorLayout.isErrorShowing()) {
          phoneErrorLayout.hideError();
        }
      }
    }
  };

  /**
   * 同意协议的选中监听
   */
  private CompoundButton.OnCheckedChangeListener agreeCheckedListener = new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      updateSubmitState();
    }
  };

  private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
    @Override
    public void onFocusChange(final View v, boolean hasFocus) {
      if (v.hasFocus()) {
        if (telInput.getEditable().hashCode() == ((EditText) v).getText().hashCode()) {
          getUiHandler().post(new Runnable() {
            @Override
            public void run() {
              scrollView.fullScroll(ScrollView.FOCUS_DOWN);
              v.requestFocus();
            }
          });
        }
      } else if (idInput.getEditable().hashCode() == ((EditText) v).getText().hashCode()) {
        checkAdultAge(idInput.getText());
      }
    }
  };

  /**
   * 绑卡
   */
  private void bindAccount() {
    circleLoadingButton.setVisibility(View.VISIBLE);
    bindButton.setVisibility(View.INVISIBLE);
    setInputsEnabled(false);
    //发送短信结果判断
    SmsMngImpl smsMng = SmsMngLocator.getSmsInfoBuilder()
        .setBusinessType(BusinessType.addHYAccount)
        .setUserName(realName)
        .setIdNumber(certiCode)
        .setBankCode(bankCode)
        .setBankName(bankName)
        .setCardNo(bankAccount)
        .setMobile(phone)
        .build();
    smsMng.sendSms(this, new SmsCallback() {
      @Override
      public void onError(ErrorInfo error) {
        sendMessage(buildMessage(MSG_BIND_ERROR, error));
      }

      @Override
      public void onSmsData(OrderRetryInfo retryInfo) {
        sendMessage(buildMessage(MSG_BIND_CHECK, retryInfo.getFlag()));
      }
    });
  }

  /**
   * 验证短信验证码弹出框
   */
  VerifySMSDialog.Builder smsDialog = null;
  private DialogInterface smsDialogInterface = null;

  private void showVerifySmsDialog() {
    smsDialog = new VerifySMSDialog.Builder(this);
    smsDialog.setSpannedMessage(Html.fromHtml(String.format(getString(R.string.f_send_sms_tip),
        TextFormatUtils.maskMiddle(phone))));
    smsDialog.setDismissOnOk(false);
    smsDialog.setPositiveButton(new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog,
                          int which) {
        String code = smsDialog.getInputText();
        if (TextUtils.isEmpty(code) || code.length() < 6) {
          ToastUtil.showErrorToast(getString(R.string.wrong_vcode));
          return;
        }
        smsDialogInterface = dialog;
        verifySms(code);
      }
    });
    smsDialog.create().show();
  }

  private void verifySms(String code) {
    smsDialog.showLoading();
    RechargeManager.getRechargeApi().verifyBindSms(this, code, new FundCallback() {
      @Override
      public void onError(ErrorInfo error) {
        sendMessage(buildMessage(MSG_SMS_VERIFY_ERROR, error));
      }

      @Override
      public void onSuccess(String msg) {
        sendMessage(buildMessage(MSG_SMS_SENT, msg));
      }
    });
  }

  private boolean firstLoad = true;

  /**
   * 加载绑卡信息
   */
  private void loadBindInfo() {
    if (!firstLoad) {
      loadingView.showState(0, null);
    }
    firstLoad = false;
    RechargeManager.getRechargeApi().queryBankCardInfo(this, new FundCallback() {

      @Override
      public void onError(ErrorInfo error) {
        sendMessage(buildMessage(MSG_ACCOUNT_ERROR, error));
      }

      @Override
      public void onFundBankSupportInfo(BankCardInfo bankCardInfo) {
        sendMessage(buildMessage(MSG_ACCOUNT_INFO, bankCardInfo));
      }
    });
  }

  /**
   * 获取nfc使用状态
   */
  private int getNfcState() {
    NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    if (nfcAdapter == null) {
      return 0;
    } else if (!nfcAdapter.isEnabled()) {
      return 1;
    } else {
      return 2;
    }
  }

  /**
   * 显示提示打开nfc的对话框
   */
  private void showNfcDialog() {
    CommonDialog.Builder builder = new CommonDialog.Builder(this);
    builder.setMessage(getString(R.string.is_open_nfc));
    builder.setConfirmText(getString(R.string.un_open_nfc));
    builder.setCancelText(getString(R.string.open_nfc));
    builder.setConfirmListener(new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
      }
    });
    builder.setCancelListener(new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        openNfcSettings();
      }
    });
    builder.create().show();
  }

  private void openNfcSettings() {
    try {
      Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
      startActivityForResult(intent, 0);
    } catch (Exception e) {
      Intent intent = new Intent(Settings.ACTION_SETTINGS);
      startActivityForResult(intent, 0);
    }
  }


  @Override
  public void onClick(View v) {
    Intent intent = null;
    NBSEventTraceEngine.onClickEventEnter(v, this);//DO NOT EDIT THIS LINE UNLESS YOU KNOW WHAT YOU ARE DOING.
    switch (v.getId()) {
      case R.id.ibtn_title_back_1:
        if (circleLoadingButton.getVisibility() == View.VISIBLE) {
          NBSEventTraceEngine.onClickEventExit();
          return;
        }
        LogManager.logError(getClass().getName(), ViewUtils.getViewDescription(v));
        finish();
        break;
      case R.id.btn_nfc:
        if (circleLoadingButton.getVisibility() == View.VISIBLE) {
          NBSEventTraceEngine.onClickEventExit();
          return;
        }
        MobclickAgent.onEvent(this, "CLICK_ADD_BANK_CARD_NFC");
        if (getNfcState() == 1) {
          showNfcDialog();
        } else if (getNfcState() == 2) {
          intent = new Intent();
          intent.setClass(this, NFCardActivity.class);
          startActivityForResult(intent, REQUEST_NFC_CARD);
        }
        break;
    }
    NBSEventTraceEngine.onClickEventExit();//DO NOT EDIT THIS LINE UNLESS YOU KNOW WHAT YOU ARE DOING.
  }

  private void onBindSuccess() {
    if (UserSession.getUser() != null) {
      UserSession.getUser().setIsSetCert(true);
      UserSession.getUser().setCertiCodeAll(certiCode);
      UserSession.getUser().setRealName(realName);
      UserSession.getUser().setIsBindFund(true);
      UserSession.getUser().setCertiFlag(2);// 设置实名认证成功
      UserSession.getUser().setP2pDepositState(P2pDepositState.realUser);

      // 如果没有设置交易密码，再跳转到设置交易密码界面
      if (UserSession.getUser().isSetDealPwd()) {
        Intent intent = new Intent();
        intent.setClass(AddAccountActivity.this, SetSuccessActivity.class);
        intent.putExtra("extra_success_type", 3);
        startActivity(intent);
      } else {
        Intent intent = new Intent();
        intent.putExtra("extra_success_type", 3);
        intent.putExtra("intent_code_for_pay_pwd", 1);
        intent.setClass(this, ModifyPayPwdActivity.class);
        startActivity(intent);
      }
    } else {
      MobclickAgent.reportError(this, "绑卡成功，用户对象为空了");
    }

    SingletonFactory.getInstance(FundAccountManager.class).setAccountAndRefresh(this, UserSession.getUser());
    setResult(RESULT_OK);
    finish();
  }

  /**
   * 加载银行信息
   */
  private void loadBankInfo() {
    DetailManager.getDetailApi().queryBankList(this, BankListInfo.haiying,
        new DetailCallback() {

          @Override
          public void onError(ErrorInfo error) {
            sendMessage(buildMessage(MSG_BANK_INFO, BankCardResolver.checkBankCardSupport(supportState, bankNoInput.getText(),
                bankCardInfo)));
          }

          @Override
          public void onBankCardListsLoaded(BankCardLists bankCardInfo) {
            AddAccountActivity.this.bankCardInfo = bankCardInfo;
            String bankNo = bankNoInput.getText();
            sendMessage(buildMessage(MSG_BANK_INFO, BankCardResolver.checkBankCardSupport(supportState, bankNo, bankCardInfo)));
          }
        });
  }

  /**
   * 更新银行信息view
   */
  private void applyBankInfo(BankSupportInfo bankSupportInfo) {
    updateBankInfo(bankSupportInfo);
    switch (supportState) {
      case SUPPORT_NONE:
        unsupportTipLayout.setVisibility(View.GONE);
        bankInfoLayout.setVisibility(View.GONE);
        clearBankInfo();
        break;
      case SUPPORT_NAME_ONLY:
        unsupportTipView.setText(getString(R.string.unsupport_bank_card));//银行卡不支持
        unsupportClickView.setText(getString(R.string.bank_detail));
        unsupportTipLayout.setVisibility(View.VISIBLE);
        bankInfoLayout.setVisibility(View.GONE);
        bankNameView.setText(bankName);
        break;
      case SUPPORT_UNRECOGNIZED:
        unsupportTipView.setText(getString(R.string.unreconalize_bank_card));//没识别出该银行卡
        unsupportClickView.setText(getString(R.string.hand_choose));//手动选择
        unsupportTipLayout.setVisibility(View.VISIBLE);
        bankInfoLayout.setVisibility(View.GONE);
        break;
      case 3:
        unsupportTipLayout.setVisibility(View.GONE);
        bankInfoLayout.setVisibility(View.VISIBLE);
        bankLimitView.setText(rechargeLimitText);
        bankNameView.setText(bankName);
        break;
    }
  }

  /**
   * 从bankSupportInfo里更新supportState,bankName,bankCode,rechargeLimitText
   */
  private void updateBankInfo(BankSupportInfo bankSupportInfo) {
    if (bankSupportInfo.getSupportState() != 4) {
      supportState = bankSupportInfo.getSupportState();
    }
    BankInfo2 bankInfo = bankSupportInfo.getBankBO();
    if (bankInfo != null) {
      bankName = bankInfo.getBankName();
      bankCode = bankInfo.getBankId();
      TransactionLimit2 transactionLimit = bankInfo.getRechargeLimit();
      StringBuilder builder = new StringBuilder("");
      if (transactionLimit != null && !(transactionLimit.getOnceLimitAmount() <= 0 && transactionLimit.getDailyLimitAmount() <= 0)) {//限额不大于0则不显示
        builder.append("限额:");
        if (transactionLimit.getOnceLimitAmount() > 0) {
          builder.append(transactionLimit.getOnceLimitAmount() + transactionLimit.getOnceLimitUnit());
          builder.append(getString(R.string.each_limit_unit));
        }
        if (transactionLimit.getDailyLimitAmount() > 0) {
          if (transactionLimit.getOnceLimitAmount() > 0) {
            builder.append(",");
          }
          builder.append(transactionLimit.getDailyLimitAmount() + transactionLimit.getDailyLimitUnit());
          builder.append(getString(R.string.day_limit_unit));
        }
        if (!builder.toString().equals(rechargeLimitText)) {
          rechargeLimitText = builder.toString();
        }
      }
      rechargeLimitText = builder.toString();
    } else if (bankSupportInfo.getSupportState() == SUPPORT_UNRECOGNIZED) {
      clearBankInfo();
    }
  }

  /**
   * 清空bankInfo
   */
  private void clearBankInfo() {
    bankName = null;
    bankCode = null;
    rechargeLimitText = null;
  }

  /**
   * 更新绑卡button状态
   */
  private void updateSubmitState() {
    if (bankNoInput.getText().isEmpty() || realNameInput.getText().isEmpty() || idInput.getText().isEmpty() ||
        telInput.getText().isEmpty() || !agreeCheckBox.isChecked()) {
      bindButton.setEnabled(false);
    } else {
      bindButton.setEnabled(true);
    }
  }


  private void setInputsEnabled(boolean b) {
    bankNoInput.setEnabled(b);
    realNameInput.setEnabled(b);
    idInput.setEnabled(b);
    telInput.setEnabled(b);
    unsupportClickView.setEnabled(b);
    riskPromptView.setEnabled(b);
    transRulesView.setEnabled(b);
  }

  private boolean checkAdultAge(String identifyID) {
    if (!TextFormatUtils.isAdult(identifyID)) {
      idErrorLayout.showError(getString(R.string.common_need_to_be_adult));
      return false;
    } else {
      return true;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    NBSTraceEngine.startTracing(getClass().getName());
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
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
