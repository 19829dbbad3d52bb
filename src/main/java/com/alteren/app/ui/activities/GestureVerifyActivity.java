/*
 * Checks the user's current gesture before either resetting it or turning gesture login off, with
 * the mode chosen by the KEY_INTENT_CODE extra. Each drawn pattern is shown on the LockIndicator
 * and hashed as upper-case MD5 hex. In reset mode the hash is checked with checkPassword type 0,
 * and success goes through onVerifySuccess to GestureEditActivity. Otherwise the hash is sent to
 * setGesturePassword with GestureSetType.close, and success clears the gesture flag and returns
 * RESULT_OK. A fallback dialog takes the login password through a SafeKeyBoardView, and loading
 * dialogs are closed by handler messages.
 */
package com.alteren.app.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.GestureResetType;
import com.alteren.app.logic.common.enums.GestureSetType;
import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.loan.api.LoanServiceLocator;
import com.alteren.app.logic.loan.api.impl.LoanCallback;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.widgets.GestureContentView;
import com.alteren.app.ui.widgets.GestureLockView;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.LockIndicator;
import com.alteren.app.ui.widgets.SafeKeyBoardView;
import com.nortazo.app.utils.MD5;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 验证手势密码界面
 */
@NBSInstrumented
public class GestureVerifyActivity extends BaseActivity implements TraceFieldInterface {

    private TextView forgetPwdText = null;

    private TextView tipText = null;

    private FrameLayout gestureContainer = null;

    private GestureLockView gestureView = null;

    private LockIndicator lockIndicator = null;

    private ImageView closeButton = null;

    /**
     * Incremented only in verifyGesture's onError, so it counts failures in reset mode only, and
     * every kind of error there counts.
     */
    private int errorCount = 0;

    private String gesturePassword = "";

    /**
     * Set to this activity in initData before refreshData runs, because initPasswordDialog passes
     * it to the dialog builder.
     */
    private Context context = null;

    /**
     * Created in initViews so that initPasswordDialog can bind it to the password field and pan it
     * with verifyDialog.
     */
    private SafeKeyBoardView keyBoard = null;

    private AlterenEditText pwdEdit = null;

    /**
     * Rebuilt on each refreshData and shown from the forgot-gesture link.
     */
    private AlterenDialog verifyDialog = null; //登陆密码的弹出框

    //--------------------------------------------------------------------------------------

    private static final int WHAT_SHOW_ERROR = 1;

    /**
     * Closes the loading dialog only. WHAT_SHOW_ERROR also reveals a TextView passed as the
     * message object.
     */
    private static final int WHAT_HIDE_LOADING = 2;

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_HIDE_LOADING:
                dismissLoading();
                break;
            case WHAT_SHOW_ERROR:
                // WHAT_SHOW_ERROR needs msg.obj to be a TextView, here the dialog's wrong-password
                // label; any other object fails the cast.
                dismissLoading();
                ((TextView) msg.obj).setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_edit;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        forgetPwdText = (TextView) findViewById(R.id.tv_forget_gesture_pwd);

        tipText = (TextView) findViewById(R.id.text_tip);

        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

        lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);

        closeButton = (ImageView) findViewById(R.id.iv_close);

        keyBoard = new SafeKeyBoardView(this);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        forgetPwdText.setOnClickListener(clickListener);

        closeButton.setOnClickListener(clickListener);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        // Only the exact value MODE_RESET selects the reset title. A missing extra or any other
        // value shows the plain gesture title.
        if (MODE_RESET.equals(getIntent().getStringExtra(KEY_INTENT_CODE))) {
            setTitleText(getString(R.string.reset_gesture_pwd));
        } else {
            setTitleText(getString(R.string.gesture_pwd));
        }
        // Must precede refreshData, since the password dialog builder is created with this
        // context.
        context = GestureVerifyActivity.this;

        refreshData();
    }

    @Override
    protected void refreshData(Object... params) {
        // Each refresh resets the prompt, rebuilds and reattaches the lock view, sets the
        // indicator path to empty and rebuilds the password dialog.
        tipText.setText(getString(R.string.input_old_gesture_code));

        forgetPwdText.setVisibility(View.VISIBLE);

        initGestureView(); //加载手势密码View

        gestureView.setParentView(gestureContainer);

        setGesturePath("");

        initPasswordDialog();  //初始化登录密码验证弹框

        super.refreshData(params);
    }

    /**
     * Also attached to the dialog's forgot-password view in initPasswordDialog. Forgot gesture
     * empties the indicator path, opens the password dialog and raises the custom keyboard.
     */
    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.tv_forget_gesture_pwd:
                    setGesturePath("");
                    verifyDialog.show();
                    keyBoard.showKeyboard();
                    break;

                case R.id.iv_close:
                    finish();
                    break;
            }

        }
    };

    /**
     * Handles the title-bar back button. The trace enter and exit calls wrap the switch.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_title_back_1: //左上角返回
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 初始化手势密码
     */
    private void initGestureView() {

        // Only constructs the lock view; refreshData attaches it to the container.
        gestureView = new GestureLockView(
                this,
                false,
                gesturePassword,
                new GestureContentView.GestureCallback() {
                    @Override
                    public void onGestureFinished(String pwd) {
                        // The indicator shows the raw pattern, while the services only ever
                        // receive its hash.
                        setGesturePath(pwd); //在指示器上显示绘制的手势

                        // Uses the same hash form as gesture login: the MD5 hex digest in upper
                        // case.
                        String gesPwd = MD5.hexdigest(pwd).toUpperCase();

                        //重置手势密码时先校验原手势密码
                        if (MODE_RESET.equals(getIntent().getStringExtra(KEY_INTENT_CODE))) {
                            // Reset mode checks the old gesture and stops here; every other mode
                            // goes on to the switch-off call below.
                            verifyGesture(gesPwd);
                            return;
                        }

                        // The null builder means no follow-up dialog appears after a successful
                        // switch-off.
                        verifyAccountPassword(null, gesPwd);
                    }

                    @Override
                    public void onGestureStart() {

                    }

                    @Override
                    public void onGestureReset() {


                    }
                });
    }

    /**
     * 显示所绘制的手势密码
     */
    private void setGesturePath(String gesture) {
        lockIndicator.setPath(gesture);
    }

    /**
     * 验证当前密码成功
     */
    private void onVerifySuccess(String password, GestureResetType type) {
        // Worked cases: a gesture check passes the MD5 hash with gesturePwd, and the dialog check
        // passes the typed login password with loginPwd. In reset mode both go to
        // GestureEditActivity as EXTRA_PWD_CODE, with the type value as a string in
        // EXTRA_PWD_TYPE. Either way this activity then finishes.
        if (MODE_RESET.equals(getIntent().getStringExtra(KEY_INTENT_CODE))) {
            Intent intent = new Intent();
            intent.setClass(GestureVerifyActivity.this, GestureEditActivity.class);
            intent.putExtra(KEY_INTENT_CODE, MODE_RESET);
            intent.putExtra("EXTRA_PWD_CODE", password);
            intent.putExtra("EXTRA_PWD_TYPE", "" + type.getValue());
            startActivity(intent);
        } else {
            // Outside reset mode, success just turns off gesture login for the current login name.
            AppPrefs.setNeedGesturePwd(AppPrefs.getLoginName(), false);  //关闭手势密码
        }

        finish();
    }

    /**
     * 关闭手势密码开关时校验手势密码
     */
    private void verifyAccountPassword(final AlterenDialog.Builder builder, String password) {

        // Sends the gesture hash to setGesturePassword with GestureSetType.close. Success clears
        // the flag and finishes with RESULT_OK without calling onVerifySuccess.
        showLoading(false);

        LoanServiceLocator.getService().setGesturePassword(this, password, GestureSetType.close, new LoanCallback() {
            @Override
            public void onError(ErrorInfo error) {
                // Every error shows the same wrong-gesture toast and flash. errorCount is
                // untouched here, so this path never reaches the five-failure dialog.
                sendMessage(obtainMessage(WHAT_HIDE_LOADING, error));

                ToastUtil.showToast(GestureVerifyActivity.this, "手势密码错误，请重试。");

                gestureView.setAnimationDuration(1300L);
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                sendMessage(obtainMessage(WHAT_HIDE_LOADING, data));

                // The local flag is cleared only after the service reports success.
                AppPrefs.setNeedGesturePwd(AppPrefs.getLoginName(), false);//关闭手势密码开关

                // The one call in this class passes null, so no dialog is built on that path.
                if (builder != null) {
                    builder.build().show();
                }

                setResult(RESULT_OK);

                finish();
            }
        });
    }

    /**
     * 校验手势密码
     */
    private void verifyGesture(final String password) {
        // Checks the hashed gesture with checkPassword type 0; the password dialog uses type 1 for
        // the login password.
        showLoading(false);

        LoanServiceLocator.getService().checkPassword(this, password, 0, new LoanCallback() {
            @Override
            public void onError(ErrorInfo error) {

                sendMessage(obtainMessage(WHAT_HIDE_LOADING, error));

                // Worked case: on the fifth error errorCount becomes 5. The gesture flag is
                // cleared before the dialog appears, and neither back nor an outside tap can
                // cancel it. Both buttons log out, open the login screen and finish this activity.
                errorCount++;

                if (errorCount >= 5) {
                    AlterenDialog.Builder builder = new AlterenDialog.Builder(context);
                    builder.setTitle(getResources().getString(R.string.invalid_gesture));
                    builder.setPositiveButtonText(getResources().getString(R.string.login_agin_btn));
                    builder.setMessage(getString(R.string.plz_login_and_manage_gesture));
                    builder.setCancelable(false);
                    builder.setCanceledOnTouchOutside(false);

                    builder.setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AccountManager.getInstance().logout(GestureVerifyActivity.this, null);
                            AccountGuard.startLoginForMain(GestureVerifyActivity.this);

                            finish();
                        }
                    });

                    builder.setNegativeListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AccountManager.getInstance().logout(GestureVerifyActivity.this, null);
                            AccountGuard.startLoginForMain(GestureVerifyActivity.this);
                            finish();
                        }
                    });

                    AppPrefs.setNeedGesturePwd(AppPrefs.getLoginName(), false);
                    AlterenDialog dialog = builder.build();
                    dialog.show();

                }

                // The red tip and shake run on every error, the fifth included, beneath the
                // dialog.
                gestureView.setAnimationDuration(1300L);
                tipText.setVisibility(View.VISIBLE);
                tipText.setText(Html.fromHtml("<font color='#df606e'>" +
                        String.format(getString(R.string.error_times_gesture_code_warn), errorCount + "") +
                        "</font>"));

                Animation shake = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);//加载动画资源文件
                tipText.startAnimation(shake); //给组件播放动画效果
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                sendMessage(obtainMessage(WHAT_HIDE_LOADING, ""));
                // A zero duration suppresses the error flash before the activity moves on to
                // editing.
                gestureView.setAnimationDuration(0L);                 //手势密码正确时，不再出现闪烁状态

                //验证当前密码成功
                onVerifySuccess(password, GestureResetType.gesturePwd);
            }
        });
    }

    /**
     * Builds the login-password dialog. Input is limited to 16 characters, masked as a password
     * and typed on the custom keyboard. Auto-dismiss is off, so the dialog stays open during the
     * check, and a failure reveals the wrong-password label through WHAT_SHOW_ERROR.
     */
    private void initPasswordDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.layout_gesture_login_pwd, null);
        pwdEdit = (AlterenEditText) view.findViewById(R.id.et_pwd);
        pwdEdit.setMaxLength(16);
        pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        keyBoard.bindEditText(pwdEdit.getAlterenEdt());

        final TextView wrongPwdText = (TextView) view.findViewById(R.id.tv_wrong_pwd);

        TextView forgetPwdView = (TextView) view.findViewById(R.id.tv_forget_pwd);
        forgetPwdView.setOnClickListener(clickListener);
        forgetPwdView.setClickable(true);

        final AlterenDialog.Builder builder = new AlterenDialog.Builder(context);
        builder.setAutoDismiss(false);
        builder.setTitle(getResources().getString(R.string.verify_ges_login_code));
        builder.setPositiveButtonText(getResources().getString(R.string.verify_btn));
        builder.setContentView(view);
        if (MODE_RESET.equals(getIntent().getStringExtra(KEY_INTENT_CODE))) {
            //手势密码点击忘记密码
            builder.setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builder.showLoading();
                    // The typed text is read when the button is tapped and sent unhashed, with
                    // type 1 marking it as the login password.
                    LoanServiceLocator.getService().checkPassword(GestureVerifyActivity.this, pwdEdit.getText().toString(), 1, new LoanCallback() {
                        @Override
                        public void onError(ErrorInfo error) {
                            builder.hideLoading(false);

                            sendMessage(obtainMessage(WHAT_SHOW_ERROR, wrongPwdText));
                        }

                        @Override
                        public void onSuccess(String data) {
                            builder.hideLoading(true);
                            sendMessage(obtainMessage(WHAT_HIDE_LOADING, ""));

                            //验证当前密码成功
                            onVerifySuccess(pwdEdit.getText().toString(), GestureResetType.loginPwd);
                        }
                    });
                }
            });
        } else {
            //关闭手势密码按钮点击忘记密码
            builder.setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builder.showLoading();
                    // Switch-off mode checks the login password through closeGesturePwd type 1
                    // instead.
                    LoanServiceLocator.getService().closeGesturePwd(GestureVerifyActivity.this, pwdEdit.getText().toString(), 1, new LoanCallback() {
                        @Override
                        public void onError(ErrorInfo error) {
                            builder.hideLoading(false);

                            sendMessage(obtainMessage(WHAT_SHOW_ERROR, wrongPwdText));
                        }

                        @Override
                        public void onSuccess(String data) {
                            builder.hideLoading(true);
                            sendMessage(obtainMessage(WHAT_HIDE_LOADING, ""));

                            //验证当前密码成功
                            onVerifySuccess(pwdEdit.getText().toString(), GestureResetType.loginPwd);
                        }
                    });
                }
            });
        }
        builder.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // The dialog is built once per refresh and kept in verifyDialog for the forgot-gesture
        // link; the keyboard is then tied to it for panning.
        verifyDialog = builder.build();
        keyBoard.setAdjustPan(verifyDialog);
    }

    /**
     * These lifecycle overrides report the class name to the tracing agent in the same order as on
     * the gesture login screen.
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

    //--------------------------------------------------------------------------------------
    public static final String KEY_INTENT_CODE = "INTENT_CODE";

    /**
     * This class only tests for MODE_RESET, so this value takes the switch-off path like any
     * non-reset value.
     */
    public static final String MODE_SET = "0";

    /**
     * Selects reset mode here, and is forwarded to GestureEditActivity under KEY_INTENT_CODE.
     */
    public static final String MODE_RESET = "1";
}
