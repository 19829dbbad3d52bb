/*
 * Shows a gesture-lock screen for the saved login name and turns each finished pattern into a
 * gesture login. The pattern is hashed as upper-case MD5 hex and passed to startLogin, and the
 * outcome returns through onLoginSuccess or onLoginError. Both callbacks close the loading dialog
 * by posting WHAT_HIDE_LOADING to handleMessage. After five wrong gestures the gesture flag is
 * cleared and a dialog sends the user to LoginActivity, whose result is passed back to this
 * screen's caller in onActivityResult. On open, the avatar flips and the Glide request built in
 * refreshData runs halfway through the flip.
 */
package com.alteren.app.ui.activities;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.alteren.app.R;
import com.alteren.app.logic.common.enums.LoginType;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.NetworkUtil2;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.BuildPropReader;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.util.VibrateHelper;
import com.alteren.app.ui.widgets.CircleImageView;
import com.alteren.app.ui.widgets.GestureContentView;
import com.alteren.app.ui.widgets.GestureLockView;
import com.nortazo.app.utils.LogUtil;
import com.nortazo.app.utils.MD5;
import com.nortazo.app.utils.NetworkUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 手势登录页面
 *
 */
@NBSInstrumented
public class GestureLoginActivity extends BaseLoginActivity implements TraceFieldInterface {

    /**
     * Request code for the LoginActivity started in goToLogin; onActivityResult reacts only to
     * this code.
     */
    private static final int REQUEST_CODE_LOGIN = 2;

    /**
     * Handler message code that makes handleMessage call dismissLoading; the login callbacks post
     * it instead of dismissing the dialog directly.
     */
    private static final int WHAT_HIDE_LOADING = 3;

    private TextView userNameText;

    private TextView tipText; //提示信息

    private TextView otherAccountText = null;

    private FrameLayout gestureContainer = null;

    private GestureLockView gestureView = null;

    private ImageView closeButton = null;

    /**
     * Counts wrong-gesture responses for this activity instance. It is only ever incremented, so
     * once it reaches 5, each later wrong gesture raises the lockout dialog again.
     */
    private int errorCount = 0;     //错误次数

    private String gesturePassword = ""; //手势密码

    private CircleImageView userLogo = null;  //用户logo

    /**
     * Built in refreshData but not executed there; only checkUpgrade's animator calls
     * into(userLogo), once the flip passes 90 degrees.
     */
    private DrawableRequestBuilder<String> logoLoader = null;

    private boolean hasGestureEnabled = false; //为true时不播放头像翻转动画

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        userNameText = (TextView) findViewById(R.id.tv_user_name);

        tipText = (TextView) findViewById(R.id.text_tip);

        otherAccountText = (TextView) findViewById(R.id.tv_other_account);

        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

        userLogo = (CircleImageView) findViewById(R.id.user_logo);

        closeButton = (ImageView) findViewById(R.id.iv_close);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        otherAccountText.setOnClickListener(clickListener);

        closeButton.setOnClickListener(clickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        refreshData();
    }

    /**
     * The flag must be decided before checkUpgrade reads it, and logoLoader must be assigned
     * before checkUpgrade starts the animator that uses it.
     */
    @Override
    protected void refreshData(Object... params) {
        // On EMUI devices running Nougat or later the avatar flip is skipped. Then checkUpgrade
        // starts nothing and logoLoader.into(userLogo) is never called here.
        if (BuildPropReader.isHuaweiEmui() && BuildPropReader.isNougatOrLater()) {
            hasGestureEnabled = true;
        }

        // The stored login name is shown only in the masked form that TextFormatUtils.maskIdNumber
        // returns.
        userNameText.setText(TextFormatUtils.maskIdNumber(AppPrefs.getLoginName()));

        // Builds a new GestureLockView on every refresh and attaches it to gestureContainer.
        initScreenCapture();

        //准备加载用户头像
        logoLoader = Glide.with(this)
                .load(AppPrefs.getHeadPortraitUrl())
                .placeholder(R.drawable.gesture_head)
                .error(R.drawable.gesture_head)
                .dontAnimate();

        // Placed after the Glide request is built, because the animator's update listener
        // dereferences logoLoader once the flip reaches 90 degrees.
        checkUpgrade();

        super.refreshData(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_CODE_LOGIN is handled. Any other result from LoginActivity, such as
        // RESULT_OK, matches no case and leaves this screen open.
        switch (requestCode) {
            case REQUEST_CODE_LOGIN: { //账户密码登录页面返回
                switch (resultCode) {
                    case RESULT_CANCELED:
                        setResult(RESULT_CANCELED);
                        finish();
                        break;
                    case RESULT_FIRST_USER:
                        // A successful password login gets the post-login handling here first, and
                        // only then is RESULT_FIRST_USER forwarded to this screen's caller.
                        handleAfterLogin();

                        setResult(RESULT_FIRST_USER);
                        finish();
                        break;
                }
                break;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path ends in finish, so every close uses the slide-out-to-bottom transition.
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    /**
     * 初始化手势密码
     */
    private void initScreenCapture() {

        // The callback receives the raw pattern string; only its hash leaves onGestureFinished.
        gestureView = new GestureLockView(
                this,
                false,
                gesturePassword,
                new GestureContentView.GestureCallback() {
                    @Override
                    public void onGestureFinished(String pwd) {
                        // For example, a pattern string is digested with MD5 and upper-cased, so
                        // doGestureLogin always receives 32 upper-case hex characters rather than
                        // the drawn sequence.
                        String gesPwd = MD5.hexdigest(pwd).toUpperCase();
                        String loginName = AppPrefs.getLoginName();
                        // With no saved login name the attempt is dropped after a log line. No
                        // loading dialog is shown and the user gets no message.
                        if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(gesPwd)) {
                            LogUtil.e("GESTURE", "手势密码正确，但未能正常登录!!!");
                            return;
                        }

                        doGestureLogin(loginName, gesPwd);
                    }

                    @Override
                    public void onGestureStart() {

                    }

                    @Override
                    public void onGestureReset() {


                    }
                });

        // Places the lock view inside gestureContainer so it receives touches there.
        gestureView.setParentView(gestureContainer);
    }

    @Override
    protected void onLoginSuccess(UserInfo2 userInfo) {
        // A zero duration stops the lock view from playing its error flash on a correct gesture.
        gestureView.setAnimationDuration(0L);                 //手势密码正确时，不再出现闪烁状态

        sendMessage(obtainMessage(WHAT_HIDE_LOADING, ""));    //关闭手势密码Loading框

        // The loading dialog is closed first, and then the base class carries on with the
        // successful login.
        super.onLoginSuccess(userInfo);
    }

    @Override
    protected void onLoginError(ErrorInfo error) {
        sendMessage(obtainMessage(WHAT_HIDE_LOADING, ""));    //关闭手势密码Loading框

        // The 1300 ms flash is set for every error type, not only for a wrong gesture.
        gestureView.setAnimationDuration(1300L); //手势密码错误时，出现闪烁状态

        // Branches are tried in order: wrong gesture, missing gesture password, hard errors, and
        // anything else as a toast.
        if (ErrorCode.gesturePwdError.getErrorCode() == error.getErrorCode()) {
            errorCount++;
            // Worked case: on the fifth wrong response errorCount becomes 5. The gesture flag is
            // cleared at once and a dialog opens that neither back nor an outside tap can cancel.
            // Both of its buttons clear the flag again and open LoginActivity.
            if (errorCount >= 5) {
                AppPrefs.setNeedGesturePwd(AppPrefs.getLoginName(), false);//错误超过五次關閉手勢密碼開關
                AlterenDialog.Builder builder = new AlterenDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.invalid_gesture));
                builder.setPositiveButtonText(getResources().getString(R.string.login_agin_btn));
                builder.setMessage(getString(R.string.plz_login_and_manage_gesture));
                builder.setCancelable(false);
                builder.setCanceledOnTouchOutside(false);

                builder.setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppPrefs.setNeedGesturePwd(AppPrefs.getLoginName(), false);
                        goToLogin();
                    }
                });

                builder.setNegativeListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppPrefs.setNeedGesturePwd(AppPrefs.getLoginName(), false);
                        goToLogin();
                    }
                });

                AlterenDialog dialog = builder.build();
                dialog.show();
            }

            // The tip is updated even on the fifth error, beneath the lockout dialog. The count is
            // inserted into the warning string and wrapped in a red font tag.
            tipText.setVisibility(View.VISIBLE);

            tipText.setText(Html.fromHtml("<font color='#df606e'>" +
                    String.format(getString(R.string.error_times_gesture_code_warn), errorCount + "") +
                    "</font>"));

            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);//加载动画资源文件
            tipText.startAnimation(shake); //给组件播放动画效果


            // Each wrong gesture also vibrates the device for 500 ms.
            VibrateHelper.vibrate(this, 500L); //手势密码输入错误手机震动

        } else if (ErrorCode.gesturePwdIsNull.getErrorCode() == error.getErrorCode()) {
            // A gesture password the backend no longer holds disables gesture login for this name
            // and moves straight to password login.
            ToastUtil.showToast(this, "手势密码已经失效，请重新登录。");
            AppPrefs.setNeedGesturePwd(AppPrefs.getLoginName(), false);
            goToLogin();
        } else if (error.getErrorCode() == ErrorCode.strongError.getErrorCode()
                || (error.getErrorCode() == ErrorCode.networkError.getErrorCode() && NetworkUtil.isNetworkAvailable(this) && !NetworkUtil2.isVpnUsed())) {
            // This branch covers a strong error, or a network error while the device reports a
            // network and no VPN. Any other network error falls through to the generic toast.
            AccountGuard.showContactErrorForUser(this);
        } else {
            ToastUtil.showToast(this, error);
        }

        // The base class sees the error only after all local handling has run, whichever branch
        // was taken.
        super.onLoginError(error);
    }

    /***
     * 使用手势密码登录
     */
    private void doGestureLogin(String loginName, String gesturePWD) {
        // The loading dialog shown here is closed by WHAT_HIDE_LOADING from whichever login
        // callback fires.
        showLoading(false);
        startLogin(LoginType.gesture, loginName, gesturePWD);
    }

    @Override
    protected void handleMessage(Message message) {
        // The base class handles the message first, then this class reacts to its own code.
        super.handleMessage(message);
        switch (message.what) {
            case WHAT_HIDE_LOADING:
                dismissLoading(); //隐藏手势密码Loading框
                break;
        }
    }

    /**
     * 翻转用户头像，翻转过半时加载头像图片
     */
    public void checkUpgrade() {
        // The avatar turns from 0 to 180 degrees around Y over 1000 ms. When this block is
        // skipped, this method never sets the avatar image.
        if (!hasGestureEnabled) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(userLogo, "rotationY", 0f, 180f).
                    setDuration(1000L);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                boolean triggered = false;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Several frames report 90 degrees or more, so the flag lets
                    // logoLoader.into(userLogo) run only once, while the avatar is edge-on.
                    float current = ((Float) animation.getAnimatedValue()).floatValue();

                    if (current >= 90 && !triggered) {
                        triggered = true;

                        //加载头像
                        logoLoader.into(userLogo);
                    }
                }
            });

            animator.start();
        }
    }


    /**
     * Other account opens password login for a result. Close reports RESULT_CANCELED to the caller
     * and finishes.
     */
    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.tv_other_account:
                    goToLogin();
                    break;
                case R.id.iv_close:
                    setResult(RESULT_CANCELED);
                    finish();
                    break;
            }

        }
    };

    /**
     * Copies the caller's extras to LoginActivity and marks the request with actionfromGestLogin.
     * The result comes back through REQUEST_CODE_LOGIN.
     */
    private void goToLogin() {

        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);

        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }

        intent.putExtra("actionfromGestLogin", true);
        startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    /**
     * These lifecycle overrides report the class name to the tracing agent. Tracing starts after
     * super.onCreate, and the other events are reported before their super call.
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
