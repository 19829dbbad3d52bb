package com.alteren.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.alteren.app.AppRunner;
import com.alteren.app.R;
import com.alteren.app.logic.model.ProductInfo3;
import com.alteren.app.ui.widgets.AlterenEditText;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.FundKeys;
import server.TestCards;
import server.User;

/**
 * The current product and mutual funds, as a user does them: from the start, logged in against the
 * server stand-in. The user's pay password, risk test and balance (jobs of other screens) are set in
 * the stand-in before logging in; a fund account is opened through the app where the job starts
 * without one, and set in the stand-in where the job starts with one.
 */
@RunWith(RobolectricTestRunner.class)
public class FundsTest {

    private static final String PHONE = "13700137000";
    private static final String PAY_PWD = "123456";

    private final AppRunner runner = new AppRunner();

    @After
    public void stopServer() {
        runner.server().stop();
    }

    private User loginWith(double balance) throws Exception {
        runner.start(PHONE + ":pass1234");
        User user = runner.server().state().findUser(PHONE);
        user.payPwdSet = true;
        user.payPwd = PAY_PWD;
        user.balance = balance;
        user.riskLevel = "稳健型";
        user.riskExpireDate = java.time.LocalDate.now().plusYears(1).toString();
        runner.step("keys:et_user_name=" + PHONE);
        runner.step("keys:et_password=pass1234");
        runner.step("click:btn_login");
        if (runner.top() instanceof GestureEditActivity) {
            runner.step("back");
        }
        assertEquals(MainActivity.class, runner.top().getClass());
        return user;
    }

    private void tick(int checkBoxId) {
        if (!((CheckBox) runner.top().findViewById(checkBoxId)).isChecked()) {
            runner.step("click:" + runner.top().getResources().getResourceEntryName(checkBoxId));
        }
    }

    private void open(Class<?> screen) {
        runner.top().startActivity(new Intent(runner.top(), screen));
        runner.step("wait");
    }

    private static JSONObject card() {
        JSONObject card = new JSONObject();
        card.put("bankCode", "PAYH");
        card.put("bankName", "平安银行");
        card.put("cardNo", "6221550000000001");
        card.put("phoneNumber", PHONE);
        return card;
    }

    /** The rows of a list (or of the list inside a view) as its adapter draws them, one a line. */
    private String rows(int listId) {
        View view = runner.top().findViewById(listId);
        AdapterView<?> list = view instanceof PullToRefreshBase
                ? (AdapterView<?>) ((PullToRefreshBase<?>) view).getRefreshableView() : (AdapterView<?>) view;
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), out);
            out.append('\n');
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The text is on the screen, in a dialog over it or in the last toast. */
    private void assertShows(String text) {
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        assertTrue(runner.screenText() + "[toast] " + toast,
                runner.screenText().contains(text) || (toast != null && toast.toString().contains(text)));
    }

    @Test
    public void currentProductIsSubscribedFromTheBalanceAfterOpeningItsAccount() throws Exception {
        User user = loginWith(10000);
        // the card bound for recharging the balance opens no current account
        TestCards.give(runner.server(), user);
        // the page the invest tab's current list opens, with the product it passes
        ProductInfo3 product = new ProductInfo3();
        product.setFundCode("C0001");
        product.setComCode("HY01");
        product.setProductName("活期宝");
        runner.top().startActivity(new Intent(runner.top(), FundDetailActivity.class).putExtra("product", product));
        runner.step("wait");
        assertShows("活期宝（C0001）");

        // no account yet: the notice leads to opening one with a card and an SMS code
        runner.step("click:btn_subscribe");
        runner.step("click:btn_alteren_dialog_confirm");
        assertEquals(AddAccountActivity.class, runner.top().getClass());
        runner.step("type:et_real_name=张三");
        runner.step("type:et_id=110101199001011234");
        runner.step("type:et_bank_no=6221550000000001");
        runner.step("type:et_tel_no=" + PHONE);
        tick(R.id.cb_agreed);
        runner.step("click:btn_bind");
        runner.step("sms:et_vcode");
        runner.step("click:btn_ok");
        assertEquals(SetSuccessActivity.class, runner.top().getClass());
        runner.step("click:btn_ok");
        assertEquals(FundDetailActivity.class, runner.top().getClass());

        runner.step("click:btn_subscribe");
        runner.step("click:btn_alteren_dialog_confirm");
        assertEquals(SubscribeActivity.class, runner.top().getClass());
        assertShows("平安银行");
        runner.step("type:et_subscribe=20000");
        runner.step("click:btn_next_step");
        runner.step("keys:et_password=" + PAY_PWD);
        runner.step("click:btn_ok");
        assertShows("账户余额不足");
        runner.step("back");
        runner.step("type:et_subscribe=2000");
        runner.step("click:btn_next_step");
        assertEquals(SubscribeAndRedeemConfirmActivity.class, runner.top().getClass());
        runner.step("keys:et_password=654321");
        runner.step("click:btn_ok");
        assertShows("交易密码错误");
        runner.step("keys:et_password=" + PAY_PWD);
        runner.step("click:btn_ok");
        assertEquals(SubscribeSucActivity.class, runner.top().getClass());
        assertEquals(8000, user.balance, 0.001);
        assertEquals(2000, runner.server().funds().current.get(user)[0], 0.001);
    }

    @Test
    public void currentProductIsRedeemedToTheBalanceAndTheTradeRecordsShowIt() throws Exception {
        User user = loginWith(0);
        runner.server().funds().currentAccounts.put(user, card());
        runner.server().funds().current.put(user, new double[] {2000, 0});
        open(FundListActivity.class);
        runner.step("item:lv_hqlc=0");
        assertEquals(FundActivity.class, runner.top().getClass());
        runner.step("click:btn_redeem");
        runner.step("click:btn_alteren_dialog_confirm");
        assertEquals(RedeemActivity.class, runner.top().getClass());
        assertShows("可赎回金额2,000");

        runner.step("type:et_redeem_value=3000");
        runner.step("click:btn_next_step");
        assertShows("赎回金额不能超过可赎回金额");
        runner.step("type:et_redeem_value=500");
        runner.step("click:btn_next_step");
        runner.step("keys:et_password=" + PAY_PWD);
        runner.step("click:btn_ok");
        assertEquals(RedeemSucActivity.class, runner.top().getClass());
        assertEquals(500, user.balance, 0.001);
        assertEquals(1500, runner.server().funds().current.get(user)[0], 0.001);

        // the result page leads to the trade records, and a record to its detail
        runner.step("click:detail_intro");
        assertEquals(FundTradeRecordActivity.class, runner.top().getClass());
        assertTrue(rows(R.id.pl_list), rows(R.id.pl_list).contains("500"));
        runner.step("item:pl_list=0");
        assertEquals(FundTradeDetailActivity.class, runner.top().getClass());
        assertShows("500");
    }

    @Test
    public void fundsAreListedSearchedAndShownWithTheirNetValuesAndNotices() throws Exception {
        loginWith(0);
        runner.step("click:rb_invest");
        assertShows("稳健债券基金");
        runner.step("click:iptv_product_type_fund_invest");
        assertEquals(FundProductListActivity.class, runner.top().getClass());
        runner.step("click:ibtn_title_right_4");
        assertEquals(FundSearchActivity.class, runner.top().getClass());
        runner.step("type:edt_search=沪深");
        ((AlterenEditText) runner.top().findViewById(R.id.edt_search)).getAlterenEdt()
                .dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        runner.step("wait");
        assertTrue(rows(R.id.lv_search_result), rows(R.id.lv_search_result).contains("沪深300指数"));
        runner.step("item:lv_search_result=0");
        assertEquals(FundProductDetailActivity.class, runner.top().getClass());
        assertShows("沪深300指数（F0003）");
        runner.step("click:btn_fund_more");
        assertEquals(FundHistoryNetValueActivity.class, runner.top().getClass());
        assertTrue(rows(R.id.plv_product_list), rows(R.id.plv_product_list).contains(java.time.LocalDate.now().minusDays(1).toString()));
        runner.step("back");
        runner.step("click:civ_notice");
        assertEquals(FundAnnouncementActivity.class, runner.top().getClass());
        assertTrue(rows(R.id.pl_list), rows(R.id.pl_list).contains("沪深300指数季度报告"));
        runner.step("item:pl_list=0");
        assertTrue(runner.log(), runner.log().contains("typ=application/pdf"));
    }

    @Test
    public void fundIsBoughtAfterOpeningTheFundAccount() throws Exception {
        User user = loginWith(10000);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        runner.step("click:rb_invest");
        runner.step("item:lsv_product_type_fund_invest=0");
        assertEquals(FundProductDetailActivity.class, runner.top().getClass());
        assertShows("稳健债券基金（F0001）");

        runner.step("click:btn_subscribe");
        assertEquals(ChooseYMAccountActivity.class, runner.top().getClass());
        runner.step("click:rl_add_card");
        runner.step("click:btn_alteren_dialog_confirm");
        assertEquals(AddYMAccountActivity.class, runner.top().getClass());
        runner.step("type:et_real_name=张三");
        runner.step("type:et_id=110101199001011234");
        runner.step("type:et_bank_no=6221550000000001");
        runner.step("type:et_tel_no=" + PHONE);
        tick(R.id.cb_agreed);
        runner.step("click:tv_send_sms_verify_code");
        runner.step("sms:et_sms_code");
        runner.step("click:btn_bind");
        assertEquals(AddYMAccountSucActivity.class, runner.top().getClass());
        // the add screen, closed under the success page, answered the choice RESULT_OK: it closes too
        runner.step("click:btn_finish");
        assertEquals(FundProductDetailActivity.class, runner.top().getClass());

        runner.step("click:btn_subscribe");
        runner.step("click:btn_alteren_dialog_confirm");
        assertEquals(YMSubscribeActivity.class, runner.top().getClass());
        runner.step("type:et_subscribe=5");
        runner.step("click:btn_next_step");
        assertShows("申购金额不能低于10");
        runner.step("type:et_subscribe=1000");
        tick(R.id.cb_agreed);
        runner.step("click:btn_next_step");
        assertEquals(SubscribeAndRedeemConfirmActivity.class, runner.top().getClass());
        runner.step("keys:et_password=" + PAY_PWD);
        runner.step("click:btn_ok");
        assertEquals(SubscribeSucActivity.class, runner.top().getClass());
        assertEquals(9000, user.balance, 0.001);
        assertTrue(runner.server().funds().positions.get(user.userId + "|F0001").shares > 0);
    }

    @Test
    public void heldFundIsRedeemedAndItsDividendWayChanged() throws Exception {
        User user = loginWith(0);
        runner.server().funds().fundAccounts.put(user, card());
        FundKeys.Position held = new FundKeys.Position();
        held.shares = 1000;
        held.cost = 1000;
        runner.server().funds().positions.put(user.userId + "|F0001", held);
        open(MyFundActivity.class);
        assertTrue(rows(R.id.lv_my_fund), rows(R.id.lv_my_fund).contains("稳健债券基金"));
        runner.step("item:lv_my_fund=0");
        assertEquals(MyBuyFundDetailActicvity.class, runner.top().getClass());

        runner.step("click:civ_detail_myget");
        assertEquals(MyBonusRecordsActivity.class, runner.top().getClass());
        runner.step("click:civ_bonus_detail");
        assertEquals(ModifyBonusTypeActivity.class, runner.top().getClass());
        runner.step("click:rb_bonus_reinvest");
        runner.step("click:btn_confirm");
        assertEquals(2, held.bonusType);
        assertEquals(MyBuyFundDetailActicvity.class, runner.top().getClass());

        runner.step("click:btn_redeem");
        runner.step("click:btn_alteren_dialog_confirm");
        assertEquals(YMRedeemActivity.class, runner.top().getClass());
        runner.step("type:et_redeem_value=5000");
        runner.step("click:btn_next_step");
        assertShows("赎回金额不能超过");
        runner.step("type:et_redeem_value=500");
        runner.step("click:btn_next_step");
        runner.step("keys:et_password=" + PAY_PWD);
        runner.step("click:btn_ok");
        assertEquals(YMRedeemSucActivity.class, runner.top().getClass());
        assertEquals(500, user.balance, 0.001);
    }

    @Test
    public void subscribeCheckAnsweredWithoutABodyShowsAnError() throws Exception {
        loginWith(10000);
        // the stand-in reports success but sends no result
        java.lang.reflect.Field keysField = server.AppServer.class.getDeclaredField("keys");
        keysField.setAccessible(true);
        @SuppressWarnings("unchecked")
        java.util.Map<String, server.Handler> keys = (java.util.Map<String, server.Handler>) keysField.get(runner.server());
        keys.put("checkFundPurchaseStateUrl", call -> null);
        runner.step("click:rb_invest");
        runner.step("item:lsv_product_type_fund_invest=0");
        assertEquals(FundProductDetailActivity.class, runner.top().getClass());
        runner.step("click:btn_subscribe");
        assertEquals(FundProductDetailActivity.class, runner.top().getClass());
        assertShows(runner.top().getString(R.string.common_network_error_tip));
    }

    @Test
    public void currentProductIsSubscribedFromTheAccountAndALonePointRefused() throws Exception {
        User user = loginWith(10000);
        open(HBSubscribeActivity.class);
        runner.step("type:et_subscribe=.");
        runner.step("click:btn_next_step");
        assertEquals(HBSubscribeActivity.class, runner.top().getClass());
        assertShows(runner.top().getString(R.string.input_error_txt_valid_subscribe_count));
        runner.step("type:et_subscribe=2000");
        runner.step("click:btn_next_step");
        runner.step("keys:et_password=" + PAY_PWD);
        runner.step("click:btn_ok");
        assertEquals(SubscribeSucActivity.class, runner.top().getClass());
        assertEquals(8000, user.balance, 0.001);
        assertEquals(2000, runner.server().funds().current.get(user)[0], 0.001);
    }
}
