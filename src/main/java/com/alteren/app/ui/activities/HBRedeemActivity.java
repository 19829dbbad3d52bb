/*
 * Lets the user enter an amount to redeem and sends it to a confirmation screen. loadRedeemInfo
 * shows a loading state and queries the redeemable amount; its callbacks post code 0 (info) or 1
 * (error) for handleMessage and onDataReceived. A text watcher cleans up the amount as it is typed
 * and enables the next button only for a non-zero value. submitRedeem checks the amount against
 * redeemableAmount before starting the confirmation screen. onActivityResult closes or reloads the
 * page after the login and confirmation screens return.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.math.BigDecimal;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.model.FundRedeemInfo;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * <P>Comments:赎回页面
 */
public class HBRedeemActivity extends BaseActivity {

  private final int DEFAULT_MODE = 1;
  /**
   * 组件
   */
  private AlterenEditText amountInput = null;
  private Button nextButton = null;
  private TextView limitText = null;
  private TextView redeemAllView = null;
  private LoadingView loadingView = null;
  /**
   * 数据属性
   */
  private String amountText = null;   // 金额
  /**
   * Stays 0 until the query succeeds. It drives the limit text, the over-limit check, the
   * remainder rule in submitRedeem and the redeem-all value.
   */
  private double redeemableAmount = 0;  // 可赎回金额
  /**
   * state对应关系
   */
  private static final int STATE_LOADING = 0;
  private static final int STATE_LOADED = 1;

  /**
   * 提交用户操作
   */
  private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
    @Override
    public void onClickAvoidForce(View v) {
      switch (v.getId()) {
        case R.id.btn_next_step:
          submitRedeem();
          break;
        case R.id.tv_redeem_all:
          // Fills in the full redeemable amount in plain notation, e.g. 1500.0 gives "1500.0" and 1.0E7
          // gives "10000000".
          amountInput.setText(BigDecimal.valueOf(redeemableAmount).toPlainString());
          break;
      }
    }
  };

  /**
   * 加载更新
   */
  private LoadingViewListener loadingRetryListener = new LoadingViewListener() {

    @Override
    public void onRetry() {
      loadRedeemInfo();
    }
  };

  /**
   * 金额输入框监听
   */
  private TextWatcher amountWatcher = new TextWatcher() {
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

      // Input made only of a dot is cleared, so the amount cannot start with ".".
      if (".".equalsIgnoreCase(amountInput.getText().trim())) {
        amountInput.setText("");
      } else {
        amountText = amountInput.getText().trim();
        // A leading zero followed by anything but a dot is reset to "0": "05" becomes "0", while
        // "0.5" is kept.
        if (amountText.length() > 1 && amountText.indexOf("0") == 0 && !amountText.substring(1).startsWith(".")) {
          amountInput.setText("0");
          amountInput.setSelection(amountInput.getText().length());
        } else {
          // Keeps at most two decimals. For "12.345", the dot is at 2 and ".345" has length 4, so
          // the text becomes "12.34".
          if (amountText.length() > 3 && amountText.indexOf(".") > 0) {
            if (amountText.substring(amountText.indexOf(".")).length() > 3) {
              amountInput.setText(amountText.substring(0, amountText.indexOf(".") + 3));
              amountInput.setSelection(amountInput.getText().length());
            }
          }
        }
      }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // The button stays disabled for empty text or any value that parses to zero, such as "0" or
      // "0.00".
      if (TextUtils.isEmpty(amountInput.getText()) || 0 == Double.valueOf(amountInput.getText())) {
        nextButton.setEnabled(false);
      } else {
        nextButton.setEnabled(true);
      }
    }
  };

  @Override
  protected int getLayoutId() {
    return R.layout.activity_hb_redeem;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    amountInput = (AlterenEditText) findViewById(R.id.et_redeem_value);
    nextButton = (Button) findViewById(R.id.btn_next_step);
    loadingView = (LoadingView) findViewById(R.id.lv_loading);
    limitText = (TextView) findViewById(R.id.tv_limit);
    redeemAllView = (TextView) findViewById(R.id.tv_redeem_all);
  }

  @Override
  protected void onPreload() {

  }

  @Override
  protected void bindListeners(Bundle savedInstanceState) {
    amountInput.addTextWatcher(amountWatcher);
    redeemAllView.setOnClickListener(clickListener);
    nextButton.setOnClickListener(clickListener);
    loadingView.setOnLoadingViewListener(loadingRetryListener);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    initTitleBar();
    setTitleText(getString(R.string.f_redeem));
    loadRedeemInfo();
  }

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
  protected void onPostLoad() {

  }

  @Override
  protected void handleMessage(Message msg) {
    switch (msg.what) {
      case STATE_LOADING:
      case STATE_LOADED:
        onDataReceived(msg.what, msg.obj);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case AppConstants.LOGIN_REQUEST_CODE:
        switch (resultCode) {
          // Login result 0 closes the page, result 1 reloads the redeemable amount, and other
          // results are ignored.
          case 0:
            finish();
            break;
          case 1:
            loadRedeemInfo();
            break;
        }
        break;
      // Request 1 is the confirmation screen; a result of 1 closes this page too.
      case 1:
        switch (resultCode) {
          case 1:
            finish();
            break;
        }
    }
  }

  @Override
  protected void onDataReceived(Object... data) {
    // On success the limit text shows the formatted amount. The next button stays disabled until
    // the watcher sees a non-zero entry.
    if (null != data && data.length > 1 && (Integer) data[0] == STATE_LOADING) {   // 0成功
      redeemableAmount = ((FundRedeemInfo) data[1]).getRedeemableAmount();
      limitText.setText(String.format(getString(R.string.f_hb_redeem_limit), MoneyFormatter.formatAmount(redeemableAmount)));
      nextButton.setEnabled(false);
      loadingView.hideDelayed();
    } else if (null != data && data.length > 1 && (Integer) data[0] == STATE_LOADED) {
      // The error is shown on the loading view, whose retry calls loadRedeemInfo again.
      loadingView.showRequestError((ErrorInfo) data[1]);
    }
    super.onDataReceived(data);
  }

  private void loadRedeemInfo() {
    // Switching to the loading state first means a retry also shows loading until a callback
    // arrives.
    loadingView.showState(STATE_LOADING, null);
    RechargeManager.getRechargeApi().queryRedeemableAmount(this, new FundCallback() {
      @Override
      public void onFundRedeemInfo(FundRedeemInfo info) {
        sendUiMessage(obtainUiMessage(STATE_LOADING, info));
      }

      @Override
      public void onError(ErrorInfo info) {
        sendUiMessage(obtainUiMessage(STATE_LOADED, info));
      }
    });
  }

  private void submitRedeem() {
    if (!TextUtils.isEmpty(amountInput.getText())) {
      // The watcher keeps the text to digits with at most two decimals, so parseDouble is expected
      // to accept it.
      double amount = Double.parseDouble(amountInput.getText());
      if (amount <= 0) {
        ToastUtil.showErrorToast("请输入有效金额");
      } else {
        if (amount > redeemableAmount) {
          ToastUtil.showErrorToast(getString(R.string.f_redeem_note_3));
        } else if (redeemableAmount - amount > 0 && redeemableAmount - amount < 1000) {
          ToastUtil.showErrorToast(getString(R.string.f_hb_redeem_all_tip));
        } else {
          Intent intent = new Intent(HBRedeemActivity.this, SubscribeAndRedeemConfirmActivity.class);
          // Type 4 and the amount go to the confirmation screen; its result comes back under
          // request 1 in onActivityResult.
          intent.putExtra("type", 4);
          intent.putExtra("tradeAmount", amount);
          startActivityForResult(intent, 1);
        }
      }
    } else {
      ToastUtil.showErrorToast("请输入有效金额");
    }
  }
}
