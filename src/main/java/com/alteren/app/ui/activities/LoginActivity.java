/*
 * Runs the login screen, which has two modes: a saved-account mode that shows a masked stored name
 * and asks only for a password, and a typed mode where the user enters both name and password.
 * savedUserMode and savedUserName are shared by the click handlers, the text watchers,
 * onBackPressed and login(), and decide which name is sent and whether close or back leaves the
 * screen or returns to saved mode. The base class fills the views in findViews before setListeners
 * wires them, then loadData picks the starting mode. login() validates the input, shows the
 * loading button and calls startLogin; failures come back through onLoginError, which restores the
 * form and chooses an inline error, a dialog or a toast. A custom keyboard reports show and hide
 * events, which are debounced through the handler and drive the header shrink and expand
 * animations.
 */
package com.alteren.app.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.alteren.app.R;
import com.alteren.app.logic.common.enums.LoginType;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.logic.util.ServerConfig;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.NetworkUtil2;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.module.common.widgets.CommonDialog;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.BuildPropReader;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.CircleImageView;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InputErrorLayout;
import com.alteren.app.ui.widgets.SafeKeyBoardView;
import com.nortazo.app.utils.LogUtil;
import com.nortazo.app.utils.NetworkUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.lang.ref.WeakReference;

/**
 * Marked for the tracing agent; the lifecycle overrides at the end of the class report activity
 * events to it before or after calling super.
 */
@NBSInstrumented
public class LoginActivity extends BaseLoginActivity implements TraceFieldInterface {

    // 头像
    private CircleImageView headImage = null;
    // 用户名/手机号
    private AlterenEditText userNameInput = null;
    /**
     * Error area under the name field; login() and onLoginError show messages here, and
     * userNameWatcher hides them on the next edit.
     */
    private InputErrorLayout userNameErrorLayout;
    // 密码
    private AlterenEditText passwordInput = null;
    /**
     * Error area under the password field; passwordWatcher hides it once the password is edited
     * again.
     */
    private InputErrorLayout passwordErrorLayout;
    // 密码显示/隐藏
    private ImageView passwordToggleIcon = null;
    // 忘记密码按钮
    private Button forgetPwdButton = null;
    // 登录按钮
    private Button loginButton = null;
    /**
     * Takes the place of loginButton while a request is running: login() shows it and hides
     * loginButton, and onLoginError swaps them back.
     */
    private CircleLoadingButton loadingButton;
    // 注册按钮
    private Button registerButton = null;
    // 切换账号按钮
    private Button switchAccountButton = null;
    /**
     * Its drawable switches between close and back, and a click on it either leaves the screen or
     * returns to saved-account mode, the same choice onBackPressed makes.
     */
    private ImageView closeIcon = null;
    // 用户名布局
    private LinearLayout userNameLayout = null;
    // 根布局
    private LinearLayout rootLayout = null;
    /**
     * Visible only in typed mode, together with userNameLayout.
     */
    private ImageView dividerImage = null;
    // 已有用户名
    private TextView savedUserNameText = null;
    /**
     * The login button can be enabled only while this box is checked; its change listener
     * recomputes that state.
     */
    private CheckBox agreeCheckBox = null;
    /**
     * Filled from an HTML string resource in loadData; a click opens RelativeProtocolActivity.
     */
    private TextView regProtocolText = null;

    // 密码是否明密
    private boolean passwordVisible = false;
    // 自定义键盘布局
    private SafeKeyBoardView keyboardView = null;
    /**
     * Its gravity is set to TOP while the custom keyboard is shown and back to BOTTOM when it
     * hides.
     */
    private LinearLayout bottomView = null;

    // 本地保存用户名
    private String savedUserName = null;
    // 显示用户名(隐藏部分)
    private String displayName = null;
    // 是否是已有用户名登陆模式
    private boolean savedUserMode = false;

    /**
     * Created in loadData; handleMessage uses it, so it must exist before the first keyboard state
     * message arrives.
     */
    private LoginAnimator headerAnimator = null;
    /**
     * Loads an empty URL, so only the default head placeholder or error image shows; it is applied
     * when switching to another account.
     */
    private DrawableRequestBuilder<String> defaultHeadRequest = null;
    /**
     * The stored portrait request, or the same object as defaultHeadRequest when either the
     * portrait URL or the login name is empty.
     */
    private DrawableRequestBuilder<String> savedHeadRequest = null;
    /**
     * When true, animateHeadSwap does nothing at all, so the head image is also not swapped on
     * mode changes.
     */
    private boolean skipHeadAnimation = false;

    /**
     * Counts head taps in non-release builds; from the fifth tap on, each tap opens the server
     * dialog until a dialog button resets the count to 0.
     */
    private int serverSettingTapCount = 0;
    /**
     * what code of the delayed message that carries the keyboard shown or hidden state as a
     * Boolean.
     */
    private static final int MSG_TOGGLE_KEYBOARD = 4;

    /**
     * Attached to clicks on the name field; it empties both the name and the password.
     */
    private OnClickAvoidForceListener clearListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View view) {
            // 清楚账号密码
            userNameInput.setText("");
            passwordInput.setText("");
        }
    };

    /**
     * One handler for several views, chosen by view id; login and head taps go through onClick
     * instead.
     */
    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View view) {
            switch (view.getId()) {
                case R.id.iv_close:
                    // 关闭
                    if (TextUtils.isEmpty(savedUserName) || savedUserMode) {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                        overridePendingTransition(0, R.anim.slide_out_to_bottom);
                        break;
                    }
                    // Otherwise the head flips to the stored portrait and the form returns to
                    // saved-account mode, where only the password is cleared.
                    animateHeadSwap(savedHeadRequest);
                    showSavedUserLogin();
                    break;
                case R.id.btn_switch:
                    // 切换至其他账号登陆模式
                    animateHeadSwap(defaultHeadRequest);
                    showNumberOrLogin();
                    userNameInput.focusEditText();            // 焦点切换至用户名
                    closeIcon.setImageResource(R.drawable.btn_back);    // 关闭变回退键
                    break;
                // A tap on empty space of the root layout only hides the custom keyboard.
                case R.id.ll_rootLayout:
                    if (keyboardView.isKeyboardShowing()) {
                        keyboardView.hideKeyboard();
                    }
                    break;
                case R.id.iv_eye:
                    passwordVisible = !passwordVisible;
                    if (passwordVisible) {
                        passwordToggleIcon.setImageResource(R.drawable.ic_show_pwd);
                        // The visible-password variation shows the typed characters; the plain
                        // password variation below masks them again.
                        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        passwordToggleIcon.setImageResource(R.drawable.ic_hide_pwd);
                    }
                    // 重置光标至末尾
                    if (null != keyboardView) {
                        keyboardView.moveCursorToEnd();
                    }
                    break;
                case R.id.btn_reg:
                    Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                    // Request code 1; onActivityResult acts only on result code 1 for this
                    // request.
                    startActivityForResult(intent, 1);
                    break;
                case R.id.tv_reg_protocol:
                    startActivity(new Intent(LoginActivity.this, RelativeProtocolActivity.class));
                    break;
                case R.id.btn_forget_pwd:
                    // Same target as the find-password button in the frequent-wrong-password
                    // dialog.
                    Intent intent1 = new Intent(LoginActivity.this, VerifyMobileActivity.class);
                    startActivity(intent1);
                    break;
            }
        }
    };

    private SafeKeyBoardView.KeyboardStateListener keyboardListener = new SafeKeyBoardView.KeyboardStateListener() {

        @Override
        public void onStateChanged(boolean shown) {
            // Removing the pending message before posting a new one means only the last state
            // within 200 ms is handled; for example, shown and then hidden 100 ms later yields
            // just one hidden message, so the header only expands.
            getHandler().removeMessages(MSG_TOGGLE_KEYBOARD);
            // The state is boxed into msg.obj and unboxed in handleMessage.
            sendMessageDelayed(obtainMessage(MSG_TOGGLE_KEYBOARD, shown), 200);

            if (shown) {
                bottomView.setGravity(Gravity.TOP);
            } else {
                bottomView.setGravity(Gravity.BOTTOM);
            }
        }
    };

    private TextWatcher userNameWatcher = new TextWatcher() {
        // Length capped at 32; the second filter rejects an insertion that contains any space
        // character by returning an empty string, so pasting "ab c" inserts nothing, while
        // returning null keeps the input unchanged.
        private InputFilter[] filters = new InputFilter[]{
                new InputFilter.LengthFilter(32), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int index = start; index < end; index++) {
                    if (Character.isSpaceChar(source.charAt(index))) {
                        return "";
                    }
                }
                return null;
            }
        }
        };

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // This checks that both fields are non-empty and the agreement box is checked;
            // saved-user mode is not considered here.
            if (TextUtils.isEmpty(userNameInput.getText()) || TextUtils.isEmpty(passwordInput.getText())
                    || !agreeCheckBox.isChecked()) {
                loginButton.setEnabled(false);
            } else {
                loginButton.setEnabled(true);
            }
            // Any edit clears a name error left by login() or onLoginError.
            if (userNameErrorLayout.isErrorShowing()) {
                userNameErrorLayout.hideError();
            }
            // 非法输入过滤
            s.setFilters(filters);
        }

    };

    private TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // In saved mode the name field is hidden and not used, so only a non-empty password
            // and the checked box are needed.
            if ((!savedUserMode && TextUtils.isEmpty(userNameInput.getText()))
                    || TextUtils.isEmpty(passwordInput.getText()) || !agreeCheckBox.isChecked()) {
                loginButton.setEnabled(false);
            } else {
                loginButton.setEnabled(true);
            }
            if (passwordErrorLayout.isErrorShowing()) {
                passwordErrorLayout.hideError();
            }
        }

    };

    CompoundButton.OnCheckedChangeListener agreeCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Recomputes the login button state with the same rule as passwordWatcher.
            checkUpgrade();
        }
    };


    @Override
    protected int getLayoutId() {
        // Layout resource the base class inflates for this screen.
        return R.layout.activity_login;
    }

    @Override
    protected void findViews(final Bundle savedInstanceState) {
        headImage = (CircleImageView) findViewById(R.id.iv_login_head);
        userNameInput = (AlterenEditText) findViewById(R.id.et_user_name);
        passwordInput = (AlterenEditText) findViewById(R.id.et_password);
        passwordToggleIcon = (ImageView) findViewById(R.id.iv_eye);
        forgetPwdButton = (Button) findViewById(R.id.btn_forget_pwd);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerButton = (Button) findViewById(R.id.btn_reg);

        // The keyboard is built in code rather than found in the layout, and it is released in
        // onDestroy.
        keyboardView = new SafeKeyBoardView(this);
        userNameErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_username);
        passwordErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_password);

        closeIcon = (ImageView) findViewById(R.id.iv_close);
        switchAccountButton = (Button) findViewById(R.id.btn_switch);
        userNameLayout = (LinearLayout) findViewById(R.id.ll_user_name);
        savedUserNameText = (TextView) findViewById(R.id.tv_user_name);
        dividerImage = (ImageView) findViewById(R.id.iv_divider);
        rootLayout = (LinearLayout) findViewById(R.id.ll_rootLayout);
        loadingButton = (CircleLoadingButton) findViewById(R.id.circle_loading_button);
        regProtocolText = (TextView) findViewById(R.id.tv_reg_protocol);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agreed);
        bottomView = (LinearLayout) findViewById(R.id.ll_bottom_view);
    }

    @Override
    protected void setListeners(final Bundle savedInstanceState) {
        agreeCheckBox.setOnCheckedChangeListener(agreeCheckListener);
        regProtocolText.setOnClickListener(clickListener);
        rootLayout.setOnClickListener(clickListener);
        closeIcon.setOnClickListener(clickListener);
        switchAccountButton.setOnClickListener(clickListener);
        passwordToggleIcon.setOnClickListener(clickListener);
        forgetPwdButton.setOnClickListener(clickListener);
        registerButton.setOnClickListener(clickListener);

        // Clicking the name field runs clearListener, which empties both fields.
        userNameInput.setOnClickListener(clearListener);
        userNameInput.addTextWatcher(userNameWatcher);
        passwordInput.addTextWatcher(passwordWatcher);

        // Both fields get input from the same custom keyboard; its state listener is set after
        // both are bound.
        keyboardView.bindAlterenEditText(userNameInput, false, SafeKeyBoardView.TYPE_QWERTY);
        keyboardView.bindAlterenEditText(passwordInput, true, SafeKeyBoardView.TYPE_QWERTY);
        keyboardView.setStatusListener(keyboardListener);
    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
        // Base initialisation runs first, then this screen's loadData sets up the starting mode.
        super.initData(savedInstanceState);
        loadData();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case 1:
                        // Only result 1 from the registration screen is handled: it marks
                        // redirectedLogin, then either runs the post-login flow or, when opened
                        // from gesture login, passes result 1 back, and finishes in both cases.
                        UserSession.redirectedLogin = true;
                        if (!fromGestLogin) {
                            LoginActivity.this.handleAfterLogin();
                        } else {
                            setResult(1);
                        }
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the custom keyboard created in findViews.
        if (keyboardView != null) {
            keyboardView.destroy();
        }
    }

    @Override
    protected void onLoginError(final ErrorInfo errorInfo) {
        // Restores the login button and the enabled form before choosing how to present the error.
        loadingButton.setVisibility(View.INVISIBLE);
        loginButton.setVisibility(View.VISIBLE);
        setFormEnabled(true);

        resetLoginState();

        int errorCode = errorInfo.getErrorCode();
        // Checked in order: a name error or password error is shown inline; strongError, or
        // networkError while the device reports a connection and no VPN, opens the contact dialog;
        // anything else, for example networkError with no connection, goes to showLoginError.
        if (errorCode == ErrorCode.loginUserName.getErrorCode()) {
            userNameErrorLayout.showError(errorInfo.getErrorMsg());
        } else if (errorCode == ErrorCode.loginPassWd.getErrorCode()) {
            passwordErrorLayout.showError(errorInfo.getErrorMsg());
        } else if (errorCode == ErrorCode.strongError.getErrorCode()
                || ((errorCode == ErrorCode.networkError.getErrorCode()) && NetworkUtil.isNetworkAvailable(this)
                && !NetworkUtil2.isVpnUsed())) {
            AccountGuard.showContactErrorForUser(this);
        } else {
            showLoginError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        }
        // The base handler runs last, after this screen's UI has been restored.
        super.onLoginError(errorInfo);
    }


    @Override
    protected void onLoginSuccess(UserInfo2 userInfo) {

        // Adds nothing; the base class handles success.
        super.onLoginSuccess(userInfo);
    }

    @Override
    protected void handleMessage(Message msg) {
        // The base class handles its own messages first; this switch only handles
        // MSG_TOGGLE_KEYBOARD.
        super.handleMessage(msg);

        switch (msg.what) {
            case MSG_TOGGLE_KEYBOARD:
                boolean shown = (Boolean) msg.obj;
                if (shown) {
                    // Keyboard shown shrinks the header and keyboard hidden expands it, with both
                    // going through LoginAnimator's running-state guards.
                    headerAnimator.shrinkHeader();
                } else {
                    headerAnimator.expandHeader();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void loadData(final Object... args) {
        // On EMUI with Nougat or later, the head flip animation and the image swap it carries are
        // turned off.
        if (BuildPropReader.isHuaweiEmui() && BuildPropReader.isNougatOrLater()) {
            skipHeadAnimation = true;
        }
        // Starts with the loading button hidden and every control enabled.
        loadingButton.setVisibility(View.INVISIBLE);
        setFormEnabled(true);
        defaultHeadRequest = Glide.with(this)
                .load("")
                .placeholder(R.drawable.ic_default_head)
                .error(R.drawable.ic_default_head)
                .dontAnimate();

        if (TextUtils.isEmpty(AppPrefs.getHeadPortraitUrl()) || TextUtils.isEmpty(AppPrefs.getLoginName())) {
            savedHeadRequest = defaultHeadRequest;
        } else {
            // When both a portrait URL and a login name are stored, the portrait is loaded into
            // the head view right away; the default request is only applied through
            // animateHeadSwap.
            savedHeadRequest = Glide.with(this)
                    .load(AppPrefs.getHeadPortraitUrl())
                    .placeholder(R.drawable.ic_default_head)
                    .error(R.drawable.ic_default_head)
                    .dontAnimate();
            savedHeadRequest.into(headImage);
        }

        // The caps match login()'s checks: names of 4 to 32 characters, passwords of at least 6,
        // with input limited to 16.
        userNameInput.setMaxLength(32);
        passwordInput.setMaxLength(16);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        savedUserName = AppPrefs.getLoginName();
        // 如果本地保存用户名
        if (!TextUtils.isEmpty(savedUserName)) {
            // Only the masked form is shown; login() still sends the unmasked savedUserName.
            displayName = TextFormatUtils.maskIdNumber(savedUserName);
            savedUserNameText.setText(displayName);
            showSavedUserLogin();
        } else {
            showNumberOrLogin();
        }

        // Keeps the existing animator if loadData runs again.
        if (null == headerAnimator) {
            headerAnimator = new LoginAnimator();
        }

        // Html.fromHtml renders the markup in the string resource, so the link text can carry
        // formatting.
        regProtocolText.setText(Html.fromHtml(getString(R.string.reg_protocol)));
        super.loadData(args);
    }

    @Override
    public void onClick(final View v) {
        // The enter and exit trace calls bracket all click handling, including the default branch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_login_head:
                // The server-address dialog is reachable only in non-release builds.
                if (!ServerConfig.isReleaseBuild(this)) {
                    handleHeadTap();
                }
                break;
            case R.id.btn_login:
                // Saved mode sends the stored name, not the masked text or the hidden input field.
                if (savedUserMode && !TextUtils.isEmpty(savedUserName)) {
                    login(savedUserName, passwordInput.getText());
                } else {
                    login(userNameInput.getText(), passwordInput.getText());
                }
                break;
            default:
                // Any other view routed here only hides the custom keyboard.
                if (keyboardView.isKeyboardShowing()) {
                    keyboardView.hideKeyboard();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        // Mirrors the close icon: in typed mode with a saved name, back returns to saved-account
        // mode instead of leaving.
        if (!TextUtils.isEmpty(savedUserName) && !savedUserMode) {
            animateHeadSwap(savedHeadRequest);
            showSavedUserLogin();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
            overridePendingTransition(0, R.anim.slide_out_to_bottom);
            // The base back handling still runs after finish and the exit transition.
            super.onBackPressed();
        }
    }

    private void checkUpgrade() {
        // Same rule as passwordWatcher: the name matters only outside saved mode, while the
        // password and the agreement box always matter.
        if ((!savedUserMode && TextUtils.isEmpty(userNameInput.getText()))
                || TextUtils.isEmpty(passwordInput.getText()) || !agreeCheckBox.isChecked()) {
            loginButton.setEnabled(false);
        } else {
            loginButton.setEnabled(true);
        }
    }

    /**
     * 登录操作
     */
    public void login(final String userName, final String password) {
        // Only the first failing check shows an error and no request is sent; for example, "abc"
        // gets the length error, and "abcd" with password "12345" gets the short-password error.
        if (TextUtils.isEmpty(userName)) {
            userNameErrorLayout.showError(getString(R.string.login_need_user_name));
        } else if (userName.length() < 4 || userName.length() > 32) {
            userNameErrorLayout.showError(getString(R.string.login_need_user_name_length_valid));
        } else if (TextUtils.isEmpty(password)) {
            passwordErrorLayout.showError(getString(R.string.login_need_pwd));
        } else if (password.length() < 6) {
            passwordErrorLayout.showError(getResources().getString(R.string.input_error_txt_password_short));
        } else {
            // Locks the form and swaps in the loading button before the request, so the user
            // cannot edit or resubmit; onLoginError undoes this.
            setFormEnabled(false);
            loadingButton.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.INVISIBLE);
            startLogin(LoginType.normal, userName, password);
        }
    }


    /**
     * 登录错误提示
     *
     * @param errorCode    错误码
     * @param errorMessage 错误描述
     */
    private void showLoginError(final int errorCode, final String errorMessage) {
        // Nothing is shown once the activity is finishing, so no dialog is attached to a closing
        // window.
        if (!isFinishing()) {
            // Too many wrong passwords gets a dialog whose positive button opens the find-password
            // flow; every other code gets a toast with the server message.
            if (errorCode == ErrorCode.wrongLoginPwdFreq.getErrorCode()) {
                CommonDialog.Builder builder = new CommonDialog.Builder(this);
                builder.setMessage(errorMessage);
                builder.setNegativeButtonText(getString(R.string.common_btn_close));
                builder.setPositiveButtonText(getString(R.string.login_find_pwd));
                // The close button's listener does nothing further.
                builder.setNegativeButtonListener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                    }
                });
                builder.setPositiveButtonListener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        Intent intent = new Intent(LoginActivity.this, VerifyMobileActivity.class);
                        startActivity(intent);
                    }
                });
                builder.create().show();
            } else {
                ToastUtil.showToast(this, errorMessage);
            }
        }
    }

    private void showNumberOrLogin() {
        // Typed mode clears both fields, so a stale name or password is never carried over from
        // saved mode.
        savedUserMode = false;
        savedUserNameText.setVisibility(View.GONE);
        userNameLayout.setVisibility(View.VISIBLE);
        dividerImage.setVisibility(View.VISIBLE);
        switchAccountButton.setVisibility(View.GONE);
        userNameInput.setText("");
        passwordInput.setText("");
    }

    private void showSavedUserLogin() {
        // Saved mode clears only the password; the name input is hidden rather than emptied.
        savedUserMode = true;
        closeIcon.setImageResource(R.drawable.btn_close);
        savedUserNameText.setVisibility(View.VISIBLE);
        userNameLayout.setVisibility(View.GONE);
        dividerImage.setVisibility(View.GONE);
        switchAccountButton.setVisibility(View.VISIBLE);
        passwordInput.setText("");
    }

    public void animateHeadSwap(final DrawableRequestBuilder<String> headRequest) {
        if (!skipHeadAnimation) {
            // Rotates the head 0 to 180 degrees around Y over 1000 ms; the image is swapped
            // partway through, when the view is edge-on.
            ObjectAnimator imageViewObjectAnimator = ObjectAnimator.ofFloat(headImage, "rotationY", 0, 180).setDuration(1000);
            imageViewObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                boolean triggered = false;

                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    float cur = (Float) animation.getAnimatedValue();
                    // The triggered flag makes the load happen once, at the first frame at or past
                    // 90; for frames at 88, 93 and 120, only 93 loads the image.
                    if (cur >= 90 && !triggered) {
                        triggered = true;
                        if (null != headRequest) {
                            headRequest.into(headImage);
                        }
                    }
                }
            });
            imageViewObjectAnimator.start();
        }
    }

    private void handleHeadTap() {
        // Each tap counts, and the dialog opens once the count reaches 5.
        ++serverSettingTapCount;
        if (serverSettingTapCount >= 5) {
            // inflate dialog layout
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent because the dialog builder takes the view as its content.
            View dialogLayout = inflater.inflate(R.layout.dialog_server_setting, null);
            final AlterenEditText addressEdit = (AlterenEditText) dialogLayout.findViewById(R.id.et_address_app_server);
            final AlterenEditText htmlEdit = (AlterenEditText) dialogLayout.findViewById(R.id.et_address_html_server);
            TextView tvExample = (TextView) dialogLayout.findViewById(R.id.tv_example);
            // Shows the main and backup addresses from ServerConfig as a reference for what to
            // enter.
            tvExample.setText("主地址：" + ServerConfig.getMainAddress(this) + "\n"
                    + "副地址：" + ServerConfig.getBackupAddress(this));
            // The fields start with the currently stored app and HTML server values.
            addressEdit.setText(AppPrefs.getAppServer(this));
            htmlEdit.setText(AppPrefs.getHtmlServer(this));

            // server address setting
            AlterenDialog.Builder builder = new AlterenDialog.Builder(this);
            builder.setTitle(getString(R.string.feedback_title_server_setting));
            builder.setContentView(dialogLayout);
            builder.setPositiveButtonListener(new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // Saves the text of both fields and resets the count, so five more taps are
                    // needed to open the dialog again.
                    AppPrefs.setAppServer(LoginActivity.this, addressEdit.getText());
                    AppPrefs.setHtmlServer(LoginActivity.this, htmlEdit.getText());
                    ToastUtil.showToast(LoginActivity.this, "设置成功!");
                    serverSettingTapCount = 0;
                }
            });
            builder.setNegativeButtonListener(new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    serverSettingTapCount = 0;
                }
            });
            builder.build().show();
        }
    }

    // 设置界面是否可点击
    private void setFormEnabled(final boolean enabled) {
        // The keyboard is hidden only when disabling; enabling leaves it as it is.
        if (keyboardView.isKeyboardShowing() && !enabled) {
            keyboardView.hideKeyboard();
        }
        regProtocolText.setEnabled(enabled);
        agreeCheckBox.setEnabled(enabled);
        userNameInput.setEnabled(enabled);
        passwordInput.setEnabled(enabled);
        registerButton.setEnabled(enabled);
        forgetPwdButton.setEnabled(enabled);
        switchAccountButton.setEnabled(enabled);
        passwordToggleIcon.setEnabled(enabled);
    }

    /**
     * Animates the head view's layout size, shrinking it while the keyboard is shown and expanding
     * it back; each direction ends the other's running set before it starts.
     */
    private class LoginAnimator {

        /**
         * 1 while the shrink runs and 0 otherwise; expandState uses 2 while the expand runs; the
         * listeners reset them on end or cancel.
         */
        private int scaleState = 0;
        private int expandState = 0;
        AnimatorSet scaleUpSet = null;
        AnimatorSet expandSet = null;
        private int headerWidth = 0;
        private int headerHeight = 0;

        LoginAnimator() {
            // getDimension returns pixels as a float, which is truncated to int.
            headerWidth = (int) getResources().getDimension(R.dimen.login_header_w);
            headerHeight = (int) getResources().getDimension(R.dimen.login_header_w);
        }

        private void shrinkHeader() {
            if (scaleState == 1) {
                LogUtil.i("loginAnimation", "the scale and up animation is running.");
                return;
            }

            // Ending, not cancelling, jumps the expand to its full size and fires its end
            // listener, which resets expandState.
            if (null != expandSet && expandSet.isRunning()) {
                expandSet.end();
            }
            scaleState = 1;
            ViewWrapper wrapper = new ViewWrapper(headImage);
            // Target is two-thirds of the full size in integer math; for example, 300 px becomes
            // 200 px. With only an end value given, the start value is read from ViewWrapper's
            // getter.
            ObjectAnimator widthAnima = ObjectAnimator.ofInt(wrapper, "width", (headerWidth * 2) / 3).setDuration(200);
            ObjectAnimator heightAnima = ObjectAnimator.ofInt(wrapper, "height", (headerHeight * 2) / 3).setDuration(200);
            scaleUpSet = new AnimatorSet();
            scaleUpSet.playTogether(widthAnima, heightAnima);
            scaleUpSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(final Animator animation) {
                    super.onAnimationCancel(animation);
                    scaleState = 0;
                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    super.onAnimationEnd(animation);
                    scaleState = 0;
                }
            });
            scaleUpSet.start();
        }

        private void expandHeader() {
            if (expandState == 2) {
                LogUtil.i("loginAnimation", "the expand and down animation is running.");
                return;
            }

            if (null != scaleUpSet && scaleUpSet.isRunning()) {
                scaleUpSet.end();
            }
            expandState = 2;
            ViewWrapper wrapper = new ViewWrapper(headImage);
            // Animates back to the full size read in the constructor.
            ObjectAnimator widthAnima = ObjectAnimator.ofInt(wrapper, "width", headerWidth).setDuration(200);
            ObjectAnimator heightAnima = ObjectAnimator.ofInt(wrapper, "height", headerHeight).setDuration(200);
            expandSet = new AnimatorSet();
            expandSet.playTogether(widthAnima, heightAnima);
            expandSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(final Animator animation) {
                    super.onAnimationCancel(animation);
                    expandState = 0;
                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    super.onAnimationEnd(animation);
                    expandState = 0;
                }
            });
            expandSet.start();
        }
    }


    /**
     * Gives ObjectAnimator width and height properties by writing the view's LayoutParams and
     * requesting a layout; the view is held weakly.
     */
    class ViewWrapper {
        private WeakReference<View> mTarget;

        ViewWrapper(View target) {
            mTarget = new WeakReference<>(target);
        }

        public int getWidth() {
            // Reads LayoutParams, so the target view must already have them from its parent
            // layout.
            return mTarget.get().getLayoutParams().width;
        }

        public void setWidth(int width) {
            mTarget.get().getLayoutParams().width = width;
            mTarget.get().requestLayout();
        }

        public int getHeight() {
            return mTarget.get().getLayoutParams().height;
        }

        public void setHeight(int height) {
            mTarget.get().getLayoutParams().height = height;
            mTarget.get().requestLayout();
        }
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Tracing starts after the base onCreate has run.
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
        // The state monitor is told before the base class handles the start; onStop reports in the
        // same way.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
