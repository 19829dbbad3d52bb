/*
 * Lets a signed-in user move the account to a new mobile number by sending an SMS code to the
 * typed number and then submitting that number with the code. sendCodeListener stores the typed
 * number in mobile and calls submitMobileCheck. submitListener validates the input and calls
 * requestChangeMobile, whose callbacks post MSG_SUCCESS or MSG_ERROR to handleMessage. flowType,
 * read from the launching intent in initData, decides whether success ends on a result page or
 * continues to an upload screen whose result comes back through onActivityResult. While a change
 * request is pending the inputs are disabled and the title back button does nothing.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.BusinessType;
import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.sms.SmsMngLocator;
import com.alteren.app.logic.sms.impl.SmsCallback;
import com.alteren.app.logic.sms.impl.SmsMngImpl;
import com.alteren.app.logic.model.OrderRetryInfo;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InputErrorLayout;
import com.alteren.app.ui.widgets.ModeAlterenButton;
import com.alteren.app.ui.widgets.SmsVerifyCodeView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 设置新手机页面
 */
@NBSInstrumented
public class SetNewMobileActivity extends BaseActivity implements TraceFieldInterface {
  /**
   * Intent extra read in initData: true selects flowType 1, and a false or missing value selects
   * flowType 2.
   */
  public static final String EXTRA_MOBILE_AVAILABLE = "extra_mobile_available";
  /**
   * What-codes for the messages posted by the change-mobile callbacks and dispatched in
   * handleMessage.
   */
  private static final int MSG_ERROR = 1;
  private static final int MSG_SUCCESS = 2;
  private AlterenEditText mobileEdit = null;
  private SmsVerifyCodeView verifyCodeView = null;
  private ModeAlterenButton submitButton = null;
  private InputErrorLayout errorLayout = null;
  private CircleLoadingButton loadingButton;
  /** 发送验证码时输入的新手机号 */
  private String mobile = null;
  /** 流程类型：1 新手机号可用，直接设置成功；2 需上传资料 */
  private int flowType = 0;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_set_new_mobile;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    mobileEdit = (AlterenEditText) findViewById(R.id.et_mobile);
    verifyCodeView = (SmsVerifyCodeView) findViewById(R.id.v_sms_verify_code);
    submitButton = (ModeAlterenButton) findViewById(R.id.btn_submit);
    loadingButton = (CircleLoadingButton) findViewById(R.id.circle_loading_button);
    errorLayout = (InputErrorLayout) findViewById(R.id.error_layout_mobile);
  }

  @Override
  protected void bindListeners(Bundle savedInstanceState) {
    submitButton.setOnClickListener(submitListener);
    verifyCodeView.setOnSendOrResendClickListener(sendCodeListener);
    mobileEdit.addTextWatcher(mobileWatcher);
    verifyCodeView.addTextWatcher(verifyCodeWatcher);

  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    getTitleBar();
    setTitleText(getString(R.string.set_new_mobile));
    // Defaults to false, so a launch without the extra follows flowType 2, the upload path.
    boolean isAvailable = getIntent().getBooleanExtra(EXTRA_MOBILE_AVAILABLE, false);
    if (isAvailable) {
      flowType = 1;
    }else {
      flowType = 2;
    }
    showLoading();
    // The loading button starts hidden; requestChangeMobile shows it only while a change request
    // is running.
    loadingButton.setVisibility(View.INVISIBLE);
  }

  @Override
  protected void handleMessage(Message msg) {
    // Both outcomes first undo what requestChangeMobile set up: the spinner is hidden, the submit
    // button comes back and the inputs are re-enabled, so a failed attempt can be retried.
    loadingButton.setVisibility(View.INVISIBLE);
    submitButton.setVisibility(View.VISIBLE);
    setInputsEnabled(true);
    switch (msg.what) {
      case MSG_ERROR:
        dismissLoading();
        ToastUtil.showErrorInfo(this, (ErrorInfo) msg.obj);
        break;
      case MSG_SUCCESS:
        dismissLoading();
        // Clears the SMS send-time record for the setMobile business type once the change has
        // succeeded.
        SmsMngLocator.getSmsMng().resetSendTime(BusinessType.setMobile);
        // flowType 1 ends here on the success page, which is given the new number. flowType 2
        // opens the upload screen with request code 7, and this activity stays open until
        // onActivityResult sees that code come back.
        if (1 == flowType) {
          Intent it = new Intent();
          it.setClass(SetNewMobileActivity.this, SetSuccessActivity.class);
          it.putExtra("extra_success_type", 6);
          it.putExtra("extra_mobile", mobile);
          startActivity(it);
          finish();
        } else {
          startActivityForResult(new Intent(SetNewMobileActivity.this, UploadInfoForMobileActivity.class), 7);
        }
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // Releases the verify-code view before the base class tears down.
    verifyCodeView.release();
    super.onDestroy();
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    switch (v.getId()) {
      case R.id.ibtn_title_back_1:
        // A visible loading button means a change request is in flight, so back is ignored until
        // handleMessage hides the button again.
        if(loadingButton.getVisibility() == View.VISIBLE){
          break;
        }
        finish();
        break;
    }
    NBSEventTraceEngine.onClickEventExit();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 7:
        // Only RESULT_OK is passed on to this activity's caller. Any other result leaves the user
        // on this page to try again.
        if (resultCode == RESULT_OK) {
          setResult(RESULT_OK);
          finish();
        }
        break;
      default:
        break;
    }
  }

  /** 提交换号 */
  private void requestChangeMobile(int flowType, String currentMobile, String verifyCode) {
    // Hides submit and disables both inputs before the async call, so submit cannot be pressed
    // again while a request is pending; handleMessage restores them.
    loadingButton.setVisibility(View.VISIBLE);
    submitButton.setVisibility(View.INVISIBLE);
    setInputsEnabled(false);

    AccountManager.getInstance().changeMobile(this, flowType, currentMobile, verifyCode, new AccountCallback() {

      @Override
      public void onSuccess(String data) {
        // The callbacks change no views themselves; they wrap the result in a message so that
        // handleMessage makes all UI changes.
        sendUiMessage(obtainUiMessage(MSG_SUCCESS, data));
      }

      @Override
      public void onError(ErrorInfo error) {
        sendUiMessage(obtainUiMessage(MSG_ERROR, error));
      }
    });
  }

  /** 设置输入框是否可用 */
  private void setInputsEnabled(boolean enabled) {
    mobileEdit.setEnabled(enabled);
    verifyCodeView.setEnabled(enabled);
  }

  /** 发送短信验证码 */
  private void submitMobileCheck() {
    // Without a session user nothing is sent and no feedback is shown.
    UserInfo2 userInfo = UserSession.getUser();
    if (null == userInfo) {
      return;
    }
    // The request is tied to the setMobile business type, the number captured by sendCodeListener
    // and the session user name.
    SmsMngImpl smsMng =
        SmsMngLocator.getSmsInfoBuilder().setBusinessType(BusinessType.setMobile).setMobile(mobile).setUserName(userInfo.getUserName()).build();
    // Marks the view as sending before the request. On success a countdown starts from the
    // server's retry interval; on error the error is passed to the view.
    verifyCodeView.startSending();
    smsMng.sendSms(SetNewMobileActivity.this, new SmsCallback() {

      @Override
      public void onSmsData(OrderRetryInfo retryInfo) {
        verifyCodeView.postCountDown(retryInfo.getReryInterval());
      }

      @Override
      public void onError(ErrorInfo error) {
        // A sameMobile error is shown inline under the number field, where either text watcher
        // clears it on the next edit; any other error is shown as a toast.
        if (error.getErrorCode() == ErrorCode.sameMobile.getErrorCode()) {
          errorLayout.showError(error.getErrorMsg());
        } else {
          ToastUtil.showToast(SetNewMobileActivity.this, error.getErrorMsg());
        }
        verifyCodeView.showError(error);
      }

    });
  }

  /** 提交按钮点击 */
  private OnClickAvoidForceListener submitListener = new OnClickAvoidForceListener() {

    @Override
    public void onClickAvoidForce(View view) {
      switch (view.getId()) {
        case R.id.btn_submit:// 提交按钮
          // This checks the field's current text, but the number submitted below is mobile, the
          // value captured when a code was last requested. If the field was edited after sending,
          // the two can differ.
          if (TextUtils.isEmpty(mobileEdit.getText())
              || !TextFormatUtils.isMobileNumber(mobileEdit.getText())) {
            ToastUtil.showErrorToast(getString(R.string.wrong_tel_pattern));// 手机号为空或格式错误
            break;
          }
          String verifyCode = verifyCodeView.getVerifyCode();
          // Code length picks the message: 0 characters asks for a code, 1 to 5 reports an
          // incorrect code, and 6 or more goes on to submit.
          if (verifyCode.length() <= 0) {
            ToastUtil
                .showErrorToast(getString(R.string.plz_input_vcode));
            break;
          } else if (verifyCode.length() < 6) {
            ToastUtil.showErrorToast(getString(R.string.common_plz_input_correct_sms_code));
            break;
          }
          requestChangeMobile(flowType, mobile, verifyCode);
          break;
        default:
          break;
      }
    }
  };

  /** 发送验证码 */
  private OnClickAvoidForceListener sendCodeListener = new OnClickAvoidForceListener() {
    @Override
    public void onClickAvoidForce(View v) {
      // Stores the typed number before validating it, so mobile is overwritten even when the
      // number is then rejected.
      mobile = mobileEdit.getText();
      if (mobile.length() <= 0) {
        ToastUtil
            .showErrorToast(getString(R.string.input_tel));
      } else if (!TextFormatUtils.isMobileNumber(mobile)) {
        ToastUtil.showMessage(getString(R.string.wrong_tel_pattern));
      } else {
        submitMobileCheck();
      }
    }
  };

  /** 输入框内容变化监听 */
  private TextWatcher mobileWatcher = new TextWatcher() {
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable arg0) {
      // Submit is enabled only when both the number and the code are non-empty; format and length
      // are checked later on click. verifyCodeWatcher repeats this rule, so editing either field
      // updates the button.
      if (!TextUtils.isEmpty(mobileEdit.getText()) && !TextUtils.isEmpty(verifyCodeView
      .getVerifyCode())) {
        submitButton.setEnabled(true);
      } else {
        submitButton.setEnabled(false);
      }
      // Any edit to the number clears the inline sameMobile error.
      if (errorLayout.isShown()) {
        errorLayout.hideError();
      }
    }
  };

  private TextWatcher verifyCodeWatcher = new TextWatcher() {
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      if (!TextUtils.isEmpty(mobileEdit.getText()) && !TextUtils.isEmpty(verifyCodeView
      .getVerifyCode())) {
        submitButton.setEnabled(true);
      } else {
        submitButton.setEnabled(false);
      }
      if (errorLayout.isShown()) {
        errorLayout.hideError();
      }
    }

  };

  /**
   * These lifecycle overrides report create, post-create, post-resume, start and stop to the
   * tracing agent and otherwise defer to the base class.
   */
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
