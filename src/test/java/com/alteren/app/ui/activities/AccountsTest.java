package com.alteren.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alteren.app.AppRunner;
import com.alteren.app.R;
import com.alteren.app.logic.util.AppPrefs;
import com.nortazo.app.utils.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import server.State;
import server.User;

/** The accounts and security jobs, each from the program's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    private static final String PHONE = "13800138000";

    private final AppRunner runner = new AppRunner();

    @Before
    public void freshProcess() {
        // the user allowed reading SMS earlier, so the screens send their codes at once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
    }

    @After
    public void stopServer() {
        runner.server().stop();
    }

    @Test
    public void registerFromTheLoginScreen() throws Exception {
        startApp(null);
        runner.step("click:btn_reg");
        runner.step("type:et_reg_mobile=1390013");
        runner.step("click:btn_submit");
        assertTrue(runner.screenText(), runner.screenText().contains(text(R.string.reg_toast_right_mobile)));
        runner.step("type:et_reg_mobile=13900139000");
        runner.step("click:btn_submit");
        assertEquals(RegSecondActivity.class, runner.top().getClass());
        runner.step("sms:v_sms_verify_code");
        runner.step("keys:et_reg_password=abc12345");
        runner.step("click:cb_agreed");
        runner.step("click:btn_register");
        assertEquals(RegResultActivity.class, runner.top().getClass());
        User user = state().findUser("13900139000");
        assertEquals("abc12345", user.password);
        assertEquals(1, state().sessions.size());
        assertTrue(runner.top().findViewById(R.id.btn_title_right_5).isShown());
        // 完成: the register screens hand the login back to the login screen, which goes on as after a login
        runner.step("click:btn_title_right_5");
        assertEquals(MainActivity.class, runner.top().getClass());
    }

    @Test
    public void resetForgottenLoginPassword() throws Exception {
        startApp(PHONE + ":pass1234");
        runner.step("click:btn_forget_pwd");
        runner.step("type:et_mobile=" + PHONE);
        runner.step("click:tv_send_sms_verify_code");
        runner.step("type:v_sms_verify_code=12345");
        runner.step("click:btn_next_step");
        assertTrue(runner.screenText(), runner.screenText().contains(text(R.string.input_error_txt_valid_verify_code)));
        runner.step("sms:v_sms_verify_code");
        runner.step("click:btn_next_step");
        assertEquals(SetLoginPwdActivity.class, runner.top().getClass());
        runner.step("keys:et_password=NewPass99");
        runner.step("click:btn_submit");
        assertEquals("NewPass99", state().findUser(PHONE).password);
        runner.step("click:btn_common_dialog_confirm");
        assertEquals(LoginActivity.class, runner.top().getClass());
        logIn("NewPass99");
    }

    @Test
    public void openGestureLockFromPasswordManager() throws Exception {
        openUserCenter();
        runner.step("click:civ_pwd_manage");
        runner.step("click:cb_gesture_switch");
        assertEquals(GestureEditActivity.class, runner.top().getClass());
        runner.step("draw:gesture_container=123");
        assertTrue(runner.screenText(), runner.screenText().contains(text(R.string.lack_of_point_warn)));
        runner.step("draw:gesture_container=1236");
        runner.step("draw:gesture_container=1236");
        assertEquals(PasswordManagerActivity.class, runner.top().getClass());
        assertTrue(runner.screenText(), runner.screenText().contains(text(R.string.label_reset_gesture)));
        User user = state().findUser(PHONE);
        assertTrue(user.gesturePwdSet);
        assertEquals(MD5.hexdigest("1236").toUpperCase(), user.gesturePwd);
    }

    @Test
    public void gestureLoginWithTheLockSetEarlier() throws Exception {
        // an earlier session set the lock: the phone keeps the flag, the server the pattern
        AppPrefs.setLoginName(PHONE);
        AppPrefs.setNeedGesturePwd(PHONE, true);
        startApp(PHONE + ":pass1234");
        User user = state().findUser(PHONE);
        user.gesturePwdSet = true;
        user.gesturePwd = MD5.hexdigest("1236").toUpperCase();
        assertEquals(GestureLoginActivity.class, runner.top().getClass());
        runner.step("draw:gesture_container=1258");
        String wrongOnce = String.format(text(R.string.error_times_gesture_code_warn), "1");
        assertTrue(runner.screenText(), runner.screenText().contains(wrongOnce));
        runner.step("draw:gesture_container=1236");
        assertEquals(MainActivity.class, runner.top().getClass());
        assertEquals(1, state().sessions.size());
    }

    @Test
    public void setPayPasswordFromPasswordManager() throws Exception {
        openUserCenter();
        runner.step("click:civ_pwd_manage");
        runner.step("click:rl_pay_pwd");
        assertEquals(ModifyPayPwdActivity.class, runner.top().getClass());
        runner.step("keys:et_pwd=135790");
        runner.step("keys:et_pwd=135791");
        assertTrue(runner.screenText(), runner.screenText().contains(text(R.string.plz_input_six_pwd)));
        assertEquals(View.VISIBLE, runner.top().findViewById(R.id.tv_wrong_tip).getVisibility());
        runner.step("keys:et_pwd=135790");
        runner.step("keys:et_pwd=135790");
        assertEquals(SetSuccessActivity.class, runner.top().getClass());
        User user = state().findUser(PHONE);
        assertTrue(user.payPwdSet);
        assertEquals("135790", user.payPwd);
    }

    @Test
    public void changeMobileAfterVerifyingTheOldOne() throws Exception {
        startApp(PHONE + ":pass1234");
        User user = state().findUser(PHONE);
        user.certified = true;
        logIn("pass1234");
        runner.step("click:rb_my_assets");
        runner.step("click:ll_myasset_header");
        runner.step("click:civ_tel_num");
        runner.step("click:btn_mobile_available");
        assertEquals(VerifyOldMobileActivity.class, runner.top().getClass());
        runner.step("sms:v_sms_verify_code");
        runner.step("click:btn_next_step");
        assertEquals(SetNewMobileActivity.class, runner.top().getClass());
        runner.step("type:et_mobile=13700137000");
        runner.step("click:tv_send_sms_verify_code");
        runner.step("sms:v_sms_verify_code");
        runner.step("type:et_mobile=1370013");
        runner.step("click:btn_submit");
        assertEquals(SetNewMobileActivity.class, runner.top().getClass());
        assertTrue(runner.log(), runner.log().contains("[toast] " + text(R.string.wrong_tel_pattern)));
        runner.step("type:et_mobile=13700137000");
        runner.step("click:btn_submit");
        assertEquals(SetSuccessActivity.class, runner.top().getClass());
        assertEquals("13700137000", user.mobile);
    }

    @Test
    public void editNickNameAndHeadPortraitInUserCenter() throws Exception {
        openUserCenter();
        runner.step("click:civ_nick_name");
        runner.step("type:et_nick_name=");
        runner.step("click:btn_save");
        assertEquals(EditNickNameActivity.class, runner.top().getClass());
        assertTrue(runner.log(), runner.log().contains("[toast] " + text(R.string.plz_input_nick_name)));
        runner.step("type:et_nick_name=小明");
        runner.step("click:btn_save");
        assertEquals(UserCenterActivity.class, runner.top().getClass());
        assertTrue(runner.screenText(), runner.screenText().contains("小明"));
        assertEquals("小明", state().findUser(PHONE).nickName);

        runner.step("click:rl_head_portrait");
        runner.step("click:btn_pick_photo");
        runner.step("photo");
        assertEquals(PicCropperActivity.class, runner.top().getClass());
        runner.step("click:btn_crop");
        String photoUrl = state().findUser(PHONE).photoUrl;
        assertNotNull(photoUrl);
        assertTrue(photoUrl, photoUrl.startsWith(runner.server().url() + "/files/"));
    }

    @Test
    public void riskEvaluationShowsTheLevelAndOpensTheTest() throws Exception {
        startApp(PHONE + ":pass1234");
        // the H5 evaluation (a web page outside the app) left its result with the server
        User user = state().findUser(PHONE);
        user.riskLevel = "稳健型";
        user.riskExpireDate = "2027-06-30";
        logIn("pass1234");
        runner.step("click:rb_my_assets");
        runner.step("click:ll_myasset_header");
        assertTrue(runner.screenText(), runner.screenText().contains("稳健型"));
        runner.step("click:civ_alteren_evaluation");
        assertEquals(AlterenEvaluationActivity.class, runner.top().getClass());
        assertTrue(runner.screenText(), runner.screenText().contains(text(R.string.notice_moderate_user)));
        assertTrue(runner.screenText(), runner.screenText().contains("2027-06-30"));
        runner.step("click:btn_re_evaluation");
        assertEquals(AlterenWebBrowserActivity.class, runner.top().getClass());
        // the test in its page: the answer goes to the server, the page's finish link back to the app
        runner.step("link:我的投资风格：激进型");
        runner.step("link:完成");
        assertEquals("激进型", user.riskLevel);
        assertTrue(runner.screenText(), runner.screenText().contains("激进型"));
    }

    /** Starts the app, registering the user given, and waits out the splash screen's countdown. */
    private void startApp(String user) throws Exception {
        runner.start(user);
        for (int i = 0; i < 3 && runner.top() instanceof SplashActivity; i++) {
            runner.settle();
        }
    }

    private State state() {
        return runner.server().state();
    }

    private void openUserCenter() throws Exception {
        startApp(PHONE + ":pass1234");
        logIn("pass1234");
        runner.step("click:rb_my_assets");
        runner.step("click:ll_myasset_header");
        assertEquals(UserCenterActivity.class, runner.top().getClass());
    }

    /** Logs PHONE in from the login screen; the gesture offer of a first login is left for later. */
    private void logIn(String password) {
        runner.step("keys:et_user_name=" + PHONE);
        runner.step("keys:et_password=" + password);
        runner.step("click:btn_login");
        if (runner.top() instanceof GestureEditActivity) {
            runner.step("back");
        }
        assertEquals(MainActivity.class, runner.top().getClass());
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void noviceAwardsInvestButtonClosesItsDialogWithTheScreen() throws Exception {
        startApp(PHONE + ":pass1234");
        User user = state().findUser(PHONE);
        user.certified = true;
        user.bindCard = true;
        user.payPwdSet = true;
        logIn("pass1234");
        runner.top().startActivity(new Intent(runner.top(), BeginnerProductDetailActivity.class));
        runner.step("wait");
        runner.step("click:btn_receive");
        assertTrue(runner.screenText(), runner.screenText().contains("体验金领取成功"));
        Dialog award = ShadowDialog.getLatestDialog();
        // 去投资 finishes the offer's screen and opens the invest tab; its dialog goes with the screen
        runner.step("click:tv_func");
        assertEquals(MainActivity.class, runner.top().getClass());
        assertFalse(award.isShowing());
    }
}
