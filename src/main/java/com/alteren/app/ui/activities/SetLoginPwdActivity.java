/*
 * Lets the user set a new login password for the mobile number passed in the extra_mobile extra.
 * The password field takes input from a safe keyboard, is capped at 16 characters and can be
 * toggled visible; submit is enabled only while the field has text. Submitting swaps the button
 * for a loading spinner, locks input and calls the loan service, whose callback posts a success or
 * failure message. handleMessage restores the controls, then either sets the result and shows a
 * dialog that closes the screen, or toasts the error. The back button does nothing while the
 * spinner is visible.
 */
package com.alteren.app.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.loan.api.LoanServiceLocator;
import com.alteren.app.logic.loan.api.impl.LoanCallback;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.module.common.widgets.CommonDialog;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.SafeKeyBoardView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/** 设置登录密码 **/
@NBSInstrumented
public class SetLoginPwdActivity extends BaseActivity implements TraceFieldInterface {

    /** 成功 **/
    private static final int MSG_RESET_SUCCESS = 1;
    /** 失败 **/
    private static final int MSG_RESET_FAILED = 2;
    /** 设置成功的结果码 **/
    public static final int RESULT_RESET_OK = RESULT_FIRST_USER;
    /** 密码可见 **/
    private ImageView ivEye = null;
    /** 登录密码 **/
    private AlterenEditText etPassword = null;
    /** 提交 **/
    private Button btnSubmit = null;
    /** 手机号码 **/
    private TextView tvTel = null;

    /**
     * Shown in place of btnSubmit while a request is running; its visibility is also the flag
     * onClick checks to block going back.
     */
    private CircleLoadingButton circleLoadingButton;
    /** 手机号码 **/
    private String mobile = null;
    /** 上下文 **/
    private Context context = null;
    /** 是否显示密码 **/
    private boolean passwordVisible = false;
    /** 安全键盘 **/
    private SafeKeyBoardView safeKeyBoardView = null;

    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {

        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.iv_eye:
                    // Toggling swaps both the input type and the icon; passwordVisible starts
                    // false to agree with the hidden type set in initData.
                    passwordVisible = !passwordVisible;
                    if (passwordVisible) {
                        ivEye.setImageResource(R.drawable.ic_show_pwd);
                        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        ivEye.setImageResource(R.drawable.ic_hide_pwd);
                    }
                    break;

                case R.id.btn_submit:
                    String password = etPassword.getText();

                    // Only a length under 6 is rejected here; the upper bound of 16 comes from
                    // setMaxLength, and no other rule named in the toast text is checked in this
                    // class.
                    if (password.length() < 6){
                        ToastUtil.showToast(context, "密码需6-16位，至少包含数字、字母、符号中的2种");
                    }else {
                        // Sends the mobile read from the intent, which is null if the extra was
                        // missing.
                        submitNewPassword(mobile, password);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Submit is enabled for any non-empty text, so a 1 to 5 character password still
            // reaches the length check on submit.
            if (!TextUtils.isEmpty(etPassword.getText())){
                btnSubmit.setEnabled(true);
            }else{
                btnSubmit.setEnabled(false);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_login_pwd;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        etPassword = (AlterenEditText) findViewById(R.id.et_password);
        ivEye = (ImageView) findViewById(R.id.iv_eye);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        circleLoadingButton = (CircleLoadingButton) findViewById(R.id.circle_loading_button);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        ivEye.setOnClickListener(clickListener);
        btnSubmit.setOnClickListener(clickListener);
        etPassword.addTextWatcher(passwordWatcher);
    }

    @Override
    protected void onPreLoad() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.set_login_pwd_title));
        // The number comes only from the extra_mobile extra; when it is absent, tvTel keeps its
        // layout text but submit still sends the null value.
        mobile = getIntent().getStringExtra("extra_mobile");

        if (!TextUtils.isEmpty(mobile)) {
            tvTel.setText(mobile);
        }

        // Created in initData, which runs after initViews, so etPassword already exists to bind
        // to.
        safeKeyBoardView = new SafeKeyBoardView(this);
        // The safe keyboard is bound to the inner edit text, not the AlterenEditText wrapper.
        safeKeyBoardView.bindEditText(etPassword.getAlterenEdt());

        // Caps input at 16 characters, the upper end of the 6 to 16 rule shown in the submit
        // toast.
        etPassword.setMaxLength(16);
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Must be set before any click, since submit and handleMessage pass it to the service, the
        // toast and the dialog.
        context = this;
        // Starts hidden so the back button works until a submit shows it.
        circleLoadingButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onRetry() {
        // Calls the superclass handleData with no parameters, as this class does not override it.
        handleData();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {

            case R.id.ibtn_title_back_1:
                // 提交中不允许返回
                if (circleLoadingButton.getVisibility()==View.VISIBLE){
                    NBSEventTraceEngine.onClickEventExit();
                    break;
                }else {
                    finish();
                }

            default:
                NBSEventTraceEngine.onClickEventExit();
                break;
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {

            // 成功
            case MSG_RESET_SUCCESS:
                dismissProgressDialog();

                circleLoadingButton.setVisibility(View.INVISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);
                setInputEnabled(true);

                // RESULT_FIRST_USER is the same value as RESULT_RESET_OK; it is set before the
                // dialog so the caller receives it whenever the screen finishes.
                setResult(RESULT_FIRST_USER);

                CommonDialog.Builder builder = new CommonDialog.Builder(context);
                builder.setConfirmText(getResources().getString(R.string.common_btn_ok));
                builder.setMessage(getString(R.string.reset_login_pwd_suc));
                builder.setHideCancel(true);
                // The dialog can be neither cancelled nor dismissed by an outside touch, so its
                // only exit is confirm, which finishes the screen.
                builder.setCancelable(false);
                builder.setCanceledOnTouchOutside(false);
                builder.setConfirmListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.create().show();

                break;

            // 失败
            case MSG_RESET_FAILED:
                dismissProgressDialog();

                circleLoadingButton.setVisibility(View.INVISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);
                setInputEnabled(true);
                // The controls are restored above so the user can edit and submit again; msg.obj
                // is the ErrorInfo from the failing callback.
                ToastUtil.showToast(context, (ErrorInfo) msg.obj);
                break;

            default:
                break;
        }
    }

    /**
     * 提交新的登录密码
     *
     * @param mobile      手机号
     * @param newPassword 新登录密码
     */
    private void submitNewPassword(final String mobile, final String newPassword) {
        // Hiding btnSubmit and locking the eye toggle and the field stop a second submit while
        // this request runs; both message handlers undo all three changes.
        circleLoadingButton.setVisibility(View.VISIBLE);
        btnSubmit.setVisibility(View.INVISIBLE);
        setInputEnabled(false);

        LoanServiceLocator.getService().setLoginPassword(context, mobile, newPassword, new LoanCallback() {
            @Override
            public void onSuccess(String result) {
                sendUiMessage(obtainUiMessage(MSG_RESET_SUCCESS, result));
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                sendUiMessage(obtainUiMessage(MSG_RESET_FAILED, errorInfo));
            }
        });
    }


    /**
     * Only the eye toggle and the field are switched; btnSubmit is hidden instead while a request
     * runs.
     */
    private void setInputEnabled(boolean isEnabled) {
        ivEye.setEnabled(isEnabled);
        etPassword.setEnabled(isEnabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports this screen to the tracing agent after normal creation; the following lifecycle
        // overrides only add agent calls around their super calls.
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
