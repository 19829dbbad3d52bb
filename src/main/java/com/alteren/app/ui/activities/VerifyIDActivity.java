/*
 * Collects a real name and an ID number, checks them locally, then submits them to the loan
 * service's real-name check along with the mobile number from the launching intent. The text
 * watcher enables the next button only while both fields are non-empty, and each edit clears that
 * field's error. While a request runs, the spinner replaces the button, the inputs are disabled
 * and back is ignored. The callback posts a message so that handleMessage restores the form and
 * either shows a field error or opens SetLoginPwdActivity with the same mobile. A result of 1 from
 * that page is passed back to this screen's caller.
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

import com.alteren.app.R;
import com.alteren.app.logic.loan.api.LoanServiceLocator;
import com.alteren.app.logic.loan.api.impl.LoanCallback;
import com.alteren.app.logic.common.enums.InputType;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InputErrorLayout;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 视图名称：VerifyIDActivity
 */
@NBSInstrumented
public class VerifyIDActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Read from the launching intent and forwarded unchanged to SetLoginPwdActivity.
     */
    public static final String EXTRA_MOBILE = "extra_mobile";

    private static final int MSG_VERIFY_SUCCESS = 0;//审核通过

    private static final int MSG_VERIFY_ERROR = 1;//审核提交失败

    /**
     * Error labels under the name and ID fields. The text watcher clears each one when its own
     * field changes.
     */
    private InputErrorLayout nameErrorLayout;
    private InputErrorLayout idErrorLayout;
    /**
     * Spinner shown in place of nextButton while a request is pending. Its visibility also decides
     * whether the back button works.
     */
    private CircleLoadingButton loadingButton;

    /**
     * 真实姓名输入框
     */
    private AlterenEditText realNameEdit = null;
    /**
     * 身份证输入框
     */
    private AlterenEditText idEdit = null;

    /**
     * 下一步
     */
    private Button nextButton = null;

    /**
     * 身份证号
     */
    private String idNumber = null;

    /**
     * 真实姓名
     */
    private String realName = null;

    /**
     * 监听者，充当点击的代理事件处理者
     */
    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {

        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.btn_next_step: {// 下一步
                    // The checks run in order: name length first, then the ID. Only the first
                    // failing field gets an error. Example: a one-character name shows the name
                    // error even if the ID is also wrong.
                    idNumber = idEdit.getText();
                    realName = realNameEdit.getText();
                    if (realName.length() < 2) {
                        nameErrorLayout.showError(getString(R.string.wrong_name_pattern_toast));
                    } else if (realName.length() > 32){
                        nameErrorLayout.showError(getString(R.string.beyond_name_lenth_toast));
                    } else if (!TextFormatUtils.isIdCardNumber(idNumber) || idNumber.length() <= 15) {
                        idErrorLayout.showError(getString(R.string.wrong_identity_no_toast));
                    } else {
                        // The mobile is null if the caller did not put EXTRA_MOBILE in the intent.
                        submitRealNameVerify(getIntent().getStringExtra(EXTRA_MOBILE), realName, idNumber);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 输入框监听，控制下一步按钮是否可被点击。
     */
    private TextWatcher textWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void afterTextChanged(Editable s) {
            // Both fields share this watcher, so every change re-checks that both are non-empty.
            if (isFormFilled()) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
            // Finds the changed field by comparing the Editable's hash code with each field's
            // Editable. The name field is tested first.
            if (s.hashCode() == realNameEdit.getEditable().hashCode()) {
                nameErrorLayout.hideError();
            } else if (s.hashCode() == idEdit.getEditable().hashCode()) {
                idErrorLayout.hideError();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_id;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        realNameEdit = (AlterenEditText) findViewById(R.id.et_real_name);
        idEdit = (AlterenEditText) findViewById(R.id.et_id);
        idEdit.setAlterenEditTextType(InputType.ide);
        nextButton = (Button) findViewById(R.id.btn_next_step);
        nameErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_user_name);
        idErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_user_id);
        loadingButton = (CircleLoadingButton) findViewById(R.id.circle_loading_button);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        nextButton.setOnClickListener(clickListener);
        realNameEdit.addTextWatcher(textWatcher);
        idEdit.addTextWatcher(textWatcher);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.id_verify));
        // Hidden at start so that back works and nextButton is the visible control.
        loadingButton.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void loadData() {
        updateView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // 11 is the request code that handleMessage uses for SetLoginPwdActivity. A result of
            // 1 is passed on to this screen's caller before finishing, and any other result keeps
            // this screen open.
            case 11:
                switch (resultCode) {
                    case 1:
                        setResult(1);
                        finish();
                        break;
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_title_back_1:// 返回
                // Back is ignored while the spinner shows a pending request. The exit call still
                // runs before the early return so that the enter and exit calls stay paired.
                if(loadingButton.getVisibility() == View.VISIBLE){
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 是否完成表单
     *
     * @return boolean
     */
    private boolean isFormFilled() {
        // Checks only for empty fields. Length and format checks happen on click.
        return !TextUtils.isEmpty(realNameEdit.getText()) && !TextUtils.isEmpty(idEdit.getText());
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Both outcomes undo the request state: the spinner is hidden, the button is shown and
            // the inputs are enabled again.
            case MSG_VERIFY_SUCCESS:
                dismissLoadingDialog();
                loadingButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                setInputsEnabled(true);
                Intent intent = new Intent();
                intent.setClass(this, SetLoginPwdActivity.class);
                intent.putExtra(EXTRA_MOBILE, getIntent().getStringExtra(EXTRA_MOBILE));
                // Started for result with code 11 so that onActivityResult can pass a finished
                // password setup back.
                startActivityForResult(intent, 11);
                break;
            case MSG_VERIFY_ERROR:
                loadingButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                setInputsEnabled(true);
                dismissLoadingDialog();
                ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                // Only realNameError and certiCodeError map to a field. Any other error code
                // restores the form without showing a message.
                if (errorInfo.getErrorCode() == ErrorCode.realNameError.getErrorCode()) {
                    nameErrorLayout.showError(errorInfo.getErrorMsg());
                } else if (errorInfo.getErrorCode() == ErrorCode.certiCodeError.getErrorCode()) {
                    idErrorLayout.showError(errorInfo.getErrorMsg());
                }
                break;
            default:
                break;
        }
    }

    //网络请求
    private void submitRealNameVerify(String mobile, final String realName, String certiCode) {
        // Swaps the button for the spinner and locks the inputs before the request, so nothing can
        // be resubmitted or edited mid-flight. handleMessage undoes all three on either outcome.
        loadingButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.INVISIBLE);
        setInputsEnabled(false);
        LoanServiceLocator.getService().verifyRealName(this, mobile, realName, certiCode, new LoanCallback() {

            @Override
            public void onError(ErrorInfo errorInfo) {
                // The ErrorInfo is passed whole as msg.obj, and handleMessage casts it back.
                sendMessage(obtainMessage(MSG_VERIFY_ERROR, errorInfo));
            }

            @Override
            public void onSuccess(String message) {
                // A passed check. The message is posted with it but never read.
                sendMessage(obtainMessage(MSG_VERIFY_SUCCESS, message));
            }
        });
    }

    /**
     * Covers only the two text fields. The button is swapped by visibility instead.
     */
    private void setInputsEnabled(boolean isEnabled){
        realNameEdit.setEnabled(isEnabled);
        idEdit.setEnabled(isEnabled);
    }

    /**
     * These lifecycle overrides and the ones below only report to the tracing agent, then defer to
     * BaseActivity.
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
