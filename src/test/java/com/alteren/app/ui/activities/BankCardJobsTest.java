package com.alteren.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.alteren.app.AppRunner;
import com.alteren.app.R;
import com.alteren.app.logic.common.enums.P2pDepositState;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.SafeKeyBoardView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.User;

/**
 * The bank-card jobs as a user does them, from the app's start against the server stand-in: bind a
 * card, unbind it, recharge, withdraw, and open the depository account.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardJobsTest {

    /** One user a test: the app's SMS send times outlive a test. */
    private static int users = 0;
    private static final String PASSWORD = "pass1234";
    private static final String PAY_PASSWORD = "135790";
    private static final String CARD = "6221550012345678901";

    private final AppRunner runner = new AppRunner();
    private final String phone = "1390013900" + (users++);

    @After
    public void stopServer() {
        runner.server().stop();
    }

    @Test
    public void bindingACardMakesTheUserItsHolder() throws Exception {
        logIn(0);
        openAddBank();
        runner.step("type:et_bank_no=622155001234");
        runner.step("click:tv_send_sms_verify_code");
        assertTrue(runner.screenText(), runner.screenText().contains("银行卡号格式不正确"));
        fillCardAndBind();
        assertEquals(BindCardSucActivity.class, runner.top().getClass());
        User user = user();
        assertTrue(user.bindCard);
        assertEquals("张三", user.realName);
    }

    @Test
    public void unbindingTheCardNeedsTheCodeSentToTheMobile() throws Exception {
        logIn(0);
        openAddBank();
        fillCardAndBind();
        runner.step("back");
        runner.step("click:ll_myasset_header");
        runner.step("click:civ_my_bank");
        assertEquals(MyBankCardActivity.class, runner.top().getClass());
        assertTrue(runner.screenText(), runner.screenText().contains("平安银行"));
        runner.step("click:rl_alteren_bank_detail");
        runner.step("click:btn_unbind");
        assertEquals(VerifyMsgCodeActivity.class, runner.top().getClass());
        runner.step("click:btn_submit");
        assertTrue(runner.log(), runner.log().contains("请输入验证码"));
        runner.step("sms:v_sms_verify_code");
        runner.step("click:btn_submit");
        assertEquals(UnBindCardSuccessActivity.class, runner.top().getClass());
        assertFalse(user().bindCard);
    }

    @Test
    public void aRechargeRaisesTheBalanceByTheAmount() throws Exception {
        logIn(0);
        openAddBank();
        fillCardAndBind();
        runner.step("back");
        runner.step("click:rl_recharge");
        runner.step("click:btn_first");
        assertEquals(RechargeActivity.class, runner.top().getClass());
        runner.step("click:btn_next_step");
        assertTrue(runner.screenText(), runner.screenText().contains("请输入充值金额"));
        runner.step("type:et_recharge_value=1000");
        runner.step("click:cb_law_protocol");
        runner.step("click:btn_next_step");
        assertEquals(RechargeConfirmActivity.class, runner.top().getClass());
        runner.step("keys:et_pay_pwd=111111");
        runner.step("sms:v_sms_verify_code");
        runner.step("click:btn_recharge_confirm");
        assertTrue(runner.screenText(), runner.screenText().contains("交易密码错误"));
        // retried with the right password and the same code
        runner.step("click:btn_common_dialog_cancel");
        runner.step("keys:et_pay_pwd=" + PAY_PASSWORD);
        runner.step("click:btn_recharge_confirm");
        assertEquals(RechargeProcessingActivity.class, runner.top().getClass());
        waitFor("充值成功");
        assertEquals(1000, user().balance, 0.001);
        // the product offered next: the term product on sale with the highest rate, 180 days
        assertTrue(runner.screenText(), runner.screenText().contains("tv_new_user_date_limit: 180"));
    }

    @Test
    public void aWithdrawalTakesTheAmountAndMoreThanTheBalanceIsRefused() throws Exception {
        logIn(500);
        openAddBank();
        fillCardAndBind();
        runner.step("back");
        runner.step("click:rl_withdraw");
        runner.step("click:btn_first");
        assertEquals(WithdrawActivity.class, runner.top().getClass());
        runner.step("type:et_recharge_value=600");
        runner.step("click:btn_next_step");
        assertTrue(runner.screenText(), runner.screenText().contains("提现金额不能大于可用余额"));
        runner.step("type:et_recharge_value=200");
        runner.step("click:btn_next_step");
        assertEquals(WithdrawConfirmActivity.class, runner.top().getClass());
        runner.step("keys:et_pay_pwd=111111");
        runner.step("sms:v_sms_verify_code");
        runner.step("click:btn_withdraw_confirm");
        assertTrue(runner.screenText(), runner.screenText().contains("交易密码错误"));
        // retried with the right password and the same code
        runner.step("click:btn_common_dialog_cancel");
        runner.step("keys:et_pay_pwd=" + PAY_PASSWORD);
        runner.step("click:btn_withdraw_confirm");
        assertEquals(WithdrawSucActivity.class, runner.top().getClass());
        assertEquals(300, user().balance, 0.001);
        // the withdraw screen took the confirmation's result and closed under the result screen
        runner.step("back");
        assertEquals(MainActivity.class, runner.top().getClass());
    }

    @Test
    public void theDepositoryAccountOpensOnceConfirmedOnTheDepositoryPage() throws Exception {
        logIn(0);
        openAddBank();
        fillCardAndBind();
        runner.step("back");
        runner.step("click:rl_recharge");
        runner.step("click:btn_second");
        runner.step("click:btn_alteren_dialog_confirm");
        assertEquals(CheckInfoActivity.class, runner.top().getClass());
        runner.step("type:et_bank_no=62215500");
        runner.step("click:btn_open_account");
        assertTrue(runner.screenText(), runner.screenText().contains("银行卡号格式不正确"));
        runner.step("type:et_bank_no=" + CARD);
        runner.step("click:btn_open_account");
        assertEquals(DepositWebBrowserActivity.class, runner.top().getClass());
        // the depository bank's page, as the web view shows it: the order, then its confirmation
        runner.step("page");
        runner.step("link:确认");
        runner.step("page");
        assertTrue(runner.log(), runner.log().contains("存管账户开通成功"));
        runner.step("back");
        assertEquals(P2pDepositState.activated, UserSession.getUser().getP2pDepositState());
        // its money records open from 我的资产 now
        runner.step("back");
        runner.step("click:rl_p2p_can_using_money");
        assertEquals(P2pAssetsRecordActivity.class, runner.top().getClass());
        assertTrue(runner.screenText(), runner.screenText().contains("暂无记录"));
    }

    /** Registers and logs in a user with a pay password and the balance given. */
    private void logIn(double balance) throws Exception {
        // the user lets the app read the SMS inbox, so the code is sent without asking
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        runner.start(phone + ":" + PASSWORD);
        User user = user();
        user.payPwd = PAY_PASSWORD;
        user.payPwdSet = true;
        user.balance = balance;
        runner.step("keys:et_user_name=" + phone);
        runner.step("keys:et_password=" + PASSWORD);
        runner.step("click:btn_login");
        if (runner.top() instanceof GestureEditActivity) {
            runner.step("back");
        }
        assertEquals(MainActivity.class, runner.top().getClass());
        runner.step("click:rb_my_assets");
    }

    private void openAddBank() {
        runner.step("click:rl_user_state");
        assertEquals(AddBankActivity.class, runner.top().getClass());
    }

    private void fillCardAndBind() {
        runner.step("type:et_real_name=张三");
        runner.step("type:et_id=110101199001011237");
        runner.step("type:et_bank_no=" + CARD);
        runner.step("type:et_tel_no=" + phone);
        runner.step("click:tv_send_sms_verify_code");
        runner.step("sms:et_sms_code");
        runner.step("click:btn_bind");
    }

    /** Lets the main looper run until the top screen shows the text, for at most ten seconds. */
    private void waitFor(String text) throws InterruptedException {
        for (int i = 0; i < 200 && !runner.screenText().contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(runner.screenText(), runner.screenText().contains(text));
    }

    private User user() {
        return runner.server().state().findUser(phone);
    }

    @Test
    public void theSecureKeyboardOpensTheBoardEachBoxIsBoundFor() throws Exception {
        runner.start(null);
        Activity screen = runner.top();
        SafeKeyBoardView keyboard = new SafeKeyBoardView(screen);
        AlterenEditText digits = new AlterenEditText(screen);
        digits.setId(View.generateViewId());
        AlterenEditText letters = new AlterenEditText(screen);
        letters.setId(View.generateViewId());
        keyboard.bindAlterenEditText(digits, false, SafeKeyBoardView.TYPE_NUMBER);
        keyboard.bindAlterenEditText(letters, false, SafeKeyBoardView.TYPE_QWERTY);
        digits.getAlterenEdt().performClick();
        assertEquals(View.VISIBLE, keyboard.findViewById(R.id.ll_number_keyboard).getVisibility());
        assertEquals(View.GONE, keyboard.findViewById(R.id.ll_qwert_keyboard).getVisibility());
        letters.getAlterenEdt().performClick();
        assertEquals(View.VISIBLE, keyboard.findViewById(R.id.ll_qwert_keyboard).getVisibility());
        assertEquals(View.GONE, keyboard.findViewById(R.id.ll_number_keyboard).getVisibility());
    }
}
