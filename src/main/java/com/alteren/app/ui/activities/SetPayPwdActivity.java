/*
 * Collects a payment password twice on a secure keyboard and, if both entries match, validates and
 * then stores it through the loan service. firstInput and firstPassword carry state between the
 * two entries. The first completed entry is saved and the layout slides to the confirm prompt; the
 * second is compared and either calls requestSetPayPwd or restarts from the first entry. Network
 * callbacks post MSG_SUCCESS or MSG_ERROR to handleMessage, which on success updates the session
 * user and opens the page chosen by EXTRA_RESULT_PAGE.
 */
package com.alteren.app.ui.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.event.FundAccountManager;
import com.alteren.app.logic.loan.api.LoanServiceLocator;
import com.alteren.app.logic.loan.api.impl.LoanCallback;
import com.alteren.app.logic.loan.api.impl.PasswordType;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.ui.util.ViewUtils;
import com.alteren.app.ui.widgets.SafeKeyBoardView;
import com.alteren.app.ui.widgets.SecurityPasswordEditText;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/** 补设交易密码页面 */
@NBSInstrumented
public class SetPayPwdActivity extends BaseActivity implements TraceFieldInterface {
  private static final int MSG_ERROR = 1;
  private static final int MSG_SUCCESS = 2;

  /** 设置成功后跳转的页面 */
  public static final String EXTRA_RESULT_PAGE = "resultPage";
  /**
   * Values for EXTRA_RESULT_PAGE. Any other value, including the default 0 when the extra is
   * missing, opens no result page and the activity just finishes.
   */
  public static final int PAGE_BIND_CARD = 1;
  public static final int PAGE_ADD_YM_ACCOUNT = 2;

  private TextView tipText = null;
  private TextView inputTipView = null;
  private TextView wrongTipView = null;
  private SecurityPasswordEditText passwordEdit = null;
  private LinearLayout animationLayout = null;

  /**
   * True while waiting for the first entry, false while waiting for the confirmation; it is reset
   * to true after a mismatch or a failed request.
   */
  private boolean firstInput = true;
  private String firstPassword = null;//首次输入的用户密码
  @Override
  protected int getLayoutId() {
    return R.layout.activity_set_pay_pwd;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    passwordEdit = (SecurityPasswordEditText) findViewById(R.id.et_pwd);
    tipText = (TextView) findViewById(R.id.tv_tip);
    inputTipView = (TextView) findViewById(R.id.tv_input_tip);
    wrongTipView = (TextView) findViewById(R.id.tv_wrong_tip);
    animationLayout = (LinearLayout) findViewById(R.id.ll_animation_layout);
  }

  @Override
  protected void bindListeners(Bundle savedInstanceState) {
    passwordEdit.setSecurityEditListener(new SecurityPasswordEditText.PasswordInputListener() {

      @Override
      public void onInputComplete(String password) {
        // On the first entry the value is kept and the field is cleared, so the same field takes
        // the confirmation.
        if (firstInput) {
          playSlideAnimation();
          inputTipView.setText(R.string.plz_confirm_pay_pwd_hint);
          firstPassword = password;
          passwordEdit.clearInput();
          firstInput = false;
        } else {
          UserInfo2 mUser = UserSession.getUser();
          // On a mismatch the wrong tip is shown and both state fields are reset, so the user
          // starts over with a first entry.
          if (password.equals(firstPassword)) {
            requestSetPayPwd(mUser.getMobile(), password);
          } else {
            wrongTipView.setVisibility(View.VISIBLE);
            inputTipView.setText(R.string.plz_input_pay_pwd_hint);
            passwordEdit.clearInput();
            firstPassword = "";
            firstInput = true;
          }
        }
      }

      @Override
      public void onInputChanged(String input) {
        // Any keystroke hides the mismatch tip shown after a failed confirmation.
        wrongTipView.setVisibility(View.GONE);

      }
    });
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    getTitleBar();
    setTitleText(getString(R.string.set_pay_pwd_title));
    tipText.setText(Html.fromHtml(getString(R.string.plz_input_six_pwd_after_bind_card)));
    // Attaches the secure keyboard to the password field, so input comes from that keyboard.
    new SafeKeyBoardView(this).bindSecurityEdit(passwordEdit);
  }

  @Override
  protected void onPreLoad() {
  }

  @Override
  protected void onLoadData() {
    showLoading();
  }

  @Override
  protected void handleMessage(Message msg) {
    switch (msg.what) {
      case MSG_ERROR: {
        // A failure from either request restarts the two-entry flow, so the password must be typed
        // and confirmed again.
        dismissLoading();
        passwordEdit.clearInput();
        firstInput = true;
        firstPassword = "";
        inputTipView.setText(getString(R.string.plz_input_pay_pwd_hint));
        ToastUtil.showErrorInfo(this, (ErrorInfo) msg.obj);
        break;
      }
      case MSG_SUCCESS: {
        dismissLoading();
        // Records on the session user that the pay password is short and set, then refreshes the
        // fund account with that updated user.
        UserSession.getUser().setIsShortPwd(true);
        UserSession.getUser().setIsSetDealPwd(true);
        // Example: an EXTRA_RESULT_PAGE of 1 opens the bind-card success page, 2 opens the
        // add-account success page, and anything else opens nothing before finish.
        if (PAGE_BIND_CARD == getIntent().getIntExtra(EXTRA_RESULT_PAGE, 0)) {
          startActivity(new Intent(SetPayPwdActivity.this, BindCardSucActivity.class));
        } else if (PAGE_ADD_YM_ACCOUNT == getIntent().getIntExtra(EXTRA_RESULT_PAGE, 0)) {
          startActivity(new Intent(SetPayPwdActivity.this, AddYMAccountSucActivity.class));
        }
        SingletonFactory.getInstance(FundAccountManager.class).setAccountAndRefresh(this,
            UserSession.getUser());

        finish();
        break;
      }
    }
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    switch (v.getId()) {
      case R.id.ibtn_title_back_1:
        finish();
        break;

      default:
        break;
    }
    NBSEventTraceEngine.onClickEventExit();
  }

  /** 请求设置交易密码 */
  private void requestSetPayPwd(final String mobile, final String password) {
    showLoadingDialog(false);
    // Fixed values passed to setDealPwd: an empty source and isSyncPwd true.
    final String source = "";
    final boolean isSyncPwd = true;
    // setDealPwd runs only after validatePwd succeeds. An error from either step posts MSG_ERROR,
    // and only the second step's success posts MSG_SUCCESS.
    LoanServiceLocator.getService().validatePwd(this, mobile, PasswordType.payPwd.getValue(),
        password, new LoanCallback() {

      @Override
      public void onError(ErrorInfo error) {
        sendUiMessage(obtainUiMessage(MSG_ERROR, error));
      }

      @Override
      public void onSuccess(String data) {

        LoanServiceLocator.getService().setDealPwd(SetPayPwdActivity.this, UserSession.getUser().getUserName(),
            mobile, password, source, isSyncPwd, new LoanCallback() {

          @Override
          public void onError(ErrorInfo error) {
            sendUiMessage(obtainUiMessage(MSG_ERROR, error));
          }

          @Override
          public void onSuccess(String data) {
            sendUiMessage(obtainUiMessage(MSG_SUCCESS, data));
          }
        });
      }
    });
  }

  private void playSlideAnimation() {
    // Slides the layout out to the left by one screen width, then back in from the right; the two
    // 500 ms animations play one after the other, so the prompt change takes about 1 s.
    ObjectAnimator animator1 =
        ObjectAnimator.ofFloat(animationLayout, "X", 0f, -ViewUtils.getScreenSize(this)[0]);
    // 设置动画的播放时间，默认的时间为300ms
    animator1.setDuration(500);

    // 设置出现的动画
    ObjectAnimator animator2 =
        ObjectAnimator.ofFloat(animationLayout, "X", ViewUtils.getScreenSize(this)[0], 0f);

    animator2.setDuration(500);

    AnimatorSet mAnimatorSet = new AnimatorSet();
    mAnimatorSet.playSequentially(animator1, animator2);
    mAnimatorSet.start();
  }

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
