package com.alteren.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.CheckBox;

import com.alteren.app.AppRunner;
import com.alteren.app.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import server.Holding;
import server.Product;
import server.Ticket;
import server.User;

/**
 * Term products, investing, transfers, the enterprise zone, the novice product, 汇宝A and coupons,
 * as a user does them: from the start, logged in against the server stand-in. The user, with card,
 * pay password, risk evaluation and balance (jobs of other screens), is put into the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InvestTest {

    private static final String PHONE = "13900139000";
    private static final String PAY_PWD = "123456";

    private final AppRunner runner = new AppRunner();

    private static final TimeZone DEVICE_ZONE = TimeZone.getDefault();

    /**
     * Buying closes from 23:00 (ProductDetailActivity reads the hour of the stand-in's clock): the
     * phone and the stand-in share a time zone in which it is midday, whatever the hour of the run.
     */
    @BeforeClass
    public static void keepMidday() {
        int hour = OffsetDateTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - hour)));
    }

    @AfterClass
    public static void restoreZone() {
        TimeZone.setDefault(DEVICE_ZONE);
    }

    @After
    public void stopServer() {
        runner.server().stop();
    }

    /**
     * Starts the app, puts a user with a card, a pay password, a risk evaluation and money into the
     * stand-in, logs in and ends on the main screen.
     */
    private User loginWith(double balance) throws Exception {
        runner.start(null);
        User user = new User();
        user.userId = "100001";
        user.userName = user.mobile = user.nickName = PHONE;
        user.password = "pass1234";
        user.certified = true;
        user.bindCard = true;
        user.payPwdSet = true;
        user.payPwd = PAY_PWD;
        user.riskLevel = "稳健型";
        user.balance = balance;
        runner.server().state().users.put(PHONE, user);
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

    /** The items a pull-to-refresh list of the top screen holds (its rows off screen included). */
    private String rows(int listId) {
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                runner.top().findViewById(listId)).getRefreshableView();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.alteren.app.logic.model.ProductSummary) {
                out.append(((com.alteren.app.logic.model.ProductSummary) item).getProductName()).append('\n');
            } else if (item instanceof com.alteren.app.logic.network.http.model.vo.AlterenTicketItem) {
                com.alteren.app.logic.network.http.model.vo.AlterenTicketItem ticket =
                        (com.alteren.app.logic.network.http.model.vo.AlterenTicketItem) item;
                out.append(ticket.getFaceValue()).append(' ').append(ticket.getStatus()).append(' ')
                        .append(ticket.getDeductionDesc()).append('\n');
            }
        }
        return out.toString();
    }

    private Product product(String id) {
        for (Product p : runner.server().state().products) {
            if (p.productId.equals(id)) {
                return p;
            }
        }
        throw new AssertionError(id);
    }

    private Holding holdingOf(User user) {
        for (Holding h : runner.server().state().holdings) {
            if (h.user == user && h.state != Holding.SOLD) {
                return h;
            }
        }
        return null;
    }

    @Test
    public void termProductIsBoughtWithACouponAndTooLargeAnAmountIsRefused() throws Exception {
        User user = loginWith(10000);
        runner.step("click:rl_block_3");
        assertEquals(InvestMainActivity.class, runner.top().getClass());
        assertTrue(runner.screenText(), runner.screenText().contains("定期宝90天"));
        runner.step("item:lsv_product_type_term_invest=1");
        assertEquals(ProductDetailActivity.class, runner.top().getClass());
        runner.step("click:btn_buy_now");
        assertEquals(InvestActivity.class, runner.top().getClass());
        tick(R.id.cb_law_protocol);
        tick(R.id.cb_protocol_agree);

        runner.step("type:et_buy_amount=20000");
        runner.step("click:btn_buy_now");
        assertTrue(runner.screenText(), runner.screenText().contains("可用余额不足"));

        // 5000 meets the 50 yuan registration coupon's minimum, which the screen picks
        runner.step("type:et_buy_amount=5000");
        runner.step("click:btn_buy_now");
        assertEquals(InvestOrderActivity.class, runner.top().getClass());
        assertTrue(runner.screenText(), runner.screenText().contains("4,950"));
        runner.step("keys:et_pay_pwd=" + PAY_PWD);
        runner.step("click:btn_ok");
        assertEquals(InvestProcessingActivity.class, runner.top().getClass());
        assertTrue(runner.screenText(), runner.screenText().contains("投资成功"));
        // the purchase and product screens took the order's result and closed under the result screen
        runner.step("back");
        assertEquals(InvestMainActivity.class, runner.top().getClass());

        assertEquals(5050, user.balance, 0.001);
        assertEquals(800000 - 5000, product("T0090").remainAmount, 0.001);
        assertEquals(5000, holdingOf(user).amount, 0.001);
        int used = 0;
        for (Ticket t : runner.server().state().tickets) {
            used += t.user == user && t.status == Ticket.USED ? t.faceValue : 0;
        }
        assertEquals(50, used);

        // the coupon list shows the coupon as used, with what it paid for
        runner.top().startActivity(new Intent(runner.top(), MyAlterenTicketActivity.class));
        runner.step("wait");
        assertTrue(rows(R.id.pl_ticket_list), rows(R.id.pl_ticket_list).contains("50 1 投资定期宝90天抵扣50元"));
    }

    @Test
    public void profitCalculatorShowsTheIncomeAndOpensTheBuyScreen() throws Exception {
        loginWith(10000);
        runner.step("click:rl_block_3");
        runner.step("item:lsv_product_type_term_invest=1");
        runner.step("click:ibtn_calculator");
        for (String digit : new String[] {"five", "zero", "zero", "zero"}) {
            runner.step("click:btn_calculator_" + digit);
        }
        // 5000 for 90 days at 7.2% a year
        assertTrue(runner.screenText(), runner.screenText().contains("tv_calculator_value: 90.00"));
        runner.step("click:btn_calculator_buy");
        assertEquals(InvestActivity.class, runner.top().getClass());
        assertTrue(runner.screenText(), runner.screenText().contains("et_buy_amount: 5000"));
    }

    @Test
    public void wrongPayPasswordIsRefusedAndNothingIsBought() throws Exception {
        User user = loginWith(10000);
        runner.step("click:rl_block_3");
        runner.step("item:lsv_product_type_term_invest=0");
        runner.step("click:btn_buy_now");
        tick(R.id.cb_law_protocol);
        tick(R.id.cb_protocol_agree);
        runner.step("type:et_buy_amount=1000");
        runner.step("click:btn_buy_now");
        runner.step("keys:et_pay_pwd=654321");
        runner.step("click:btn_ok");
        assertEquals(InvestOrderActivity.class, runner.top().getClass());
        assertTrue(runner.screenText(), runner.screenText().contains("交易密码错误"));
        assertEquals(10000, user.balance, 0.001);
        assertEquals(null, holdingOf(user));
    }

    @Test
    public void enterpriseZoneOpensOnlyWithItsInviteCode() throws Exception {
        loginWith(0);
        runner.step("click:rl_block_3");
        runner.step("item:lsv_product_type_business_invest=0");
        runner.step("click:btn_alteren_dialog_confirm");
        assertTrue(runner.screenText(), runner.screenText().contains("请输入邀请码"));
        runner.step("type:et_invite_code=WRONG1");
        runner.step("click:btn_alteren_dialog_confirm");
        assertTrue(runner.screenText(), runner.screenText().contains("邀请码错误"));
        runner.step("type:et_invite_code=QY2026");
        runner.step("click:btn_alteren_dialog_confirm");
        assertEquals(BusinessProductListActivity.class, runner.top().getClass());
        assertTrue(rows(R.id.plv_product_list), rows(R.id.plv_product_list).contains("企业专享60天"));
    }

    @Test
    public void inviteDialogOfTheInvestTabStaysOpenOnAnEmptyCode() throws Exception {
        loginWith(0);
        runner.step("click:rb_invest");
        runner.step("item:lsv_product_type_business_invest=0");
        runner.step("click:btn_alteren_dialog_confirm");
        assertTrue(runner.screenText(), runner.screenText().contains("[dialog]") && runner.screenText().contains("tv_errorInfo: 请输入邀请码"));
        runner.step("type:et_invite_code=QY2026");
        runner.step("click:btn_alteren_dialog_confirm");
        assertEquals(BusinessProductListActivity.class, runner.top().getClass());
    }

    /** A holding of 10000 yuan of 定期宝90天 bought today by the user given. */
    private Holding hold(User user) {
        Holding held = new Holding();
        held.serialId = "00000077";
        held.user = user;
        held.product = product("T0090");
        held.amount = held.paid = 10000;
        held.startDate = java.time.LocalDate.now().toString();
        held.endDate = java.time.LocalDate.now().plusDays(90).toString();
        held.investTime = held.startDate + " 10:00:00";
        runner.server().state().holdings.add(held);
        return held;
    }

    @Test
    public void heldProductIsOfferedForTransferAndTheOfferWithdrawn() throws Exception {
        // the confirm screen sends the SMS code itself once it may read the SMS
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        Holding held = hold(loginWith(0));
        runner.step("click:rb_my_assets");
        runner.step("click:rl_my_term_invest");
        runner.step("item:lv_term_holding=0");
        assertEquals(HoldingDetailActivity.class, runner.top().getClass());
        Intent detail = runner.top().getIntent();
        runner.step("click:btn_subscribe");
        assertEquals(TransInfoActivity.class, runner.top().getClass());
        // the price may lie between 90% of the principal and the principal with its interest
        runner.step("type:et_trans_price=12000");
        tick(R.id.cb_agreed);
        runner.step("click:btn_ensure");
        assertTrue(runner.screenText(), runner.screenText().contains("9000.0~10177.53"));
        runner.step("type:et_trans_price=10100");
        runner.step("click:btn_ensure");
        assertEquals(TransferConfirmActivity.class, runner.top().getClass());
        runner.step("sms:et_sms_verify_code");
        runner.step("keys:et_check_trans_pay_password=" + PAY_PWD);
        runner.step("click:btn_check_trans_confirm");
        assertEquals(TransSuccessActivity.class, runner.top().getClass());
        assertEquals(Holding.OFFERED, held.state);
        assertEquals(10100, held.transferPrice, 0.001);

        runner.top().startActivity(detail);
        runner.step("wait");
        runner.step("click:btn_subscribe");
        runner.step("click:btn_common_dialog_confirm");
        assertEquals(Holding.HELD, held.state);
    }

    @Test
    public void offerOfAnotherUserIsBoughtFromTheTransferZone() throws Exception {
        User seller = new User();
        seller.userId = "900001";
        seller.userName = seller.mobile = "13700137000";
        User user = loginWith(20000);
        runner.server().state().users.put(seller.userName, seller);
        Holding held = hold(seller);
        held.state = Holding.OFFERED;
        held.transferId = "TR" + held.serialId;
        held.transferPrice = 10100;
        runner.step("click:rl_block_3");
        // the offer's row alone is marked transferable, not the fund and insurance rows above it
        String screen = runner.screenText();
        assertEquals(screen, screen.indexOf("可转让"), screen.lastIndexOf("可转让"));
        assertTrue(screen, screen.indexOf("可转让") > screen.indexOf("10100.00元"));
        runner.step("item:lsv_product_type_transfer_invest=0");
        assertEquals(TransferProductDetailActivity.class, runner.top().getClass());
        assertTrue(runner.screenText(), runner.screenText().contains("10,100"));
        runner.step("click:btn_buy_now");
        tick(R.id.cb_law_protocol);
        tick(R.id.cb_protocol_agree);
        runner.step("click:btn_buy_now");
        runner.step("keys:et_pay_pwd=" + PAY_PWD);
        runner.step("click:btn_ok");
        assertEquals(InvestProcessingActivity.class, runner.top().getClass());
        assertEquals(9900, user.balance, 0.001);
        assertEquals(10100, seller.balance, 0.001);
        assertEquals(Holding.SOLD, held.state);
        assertEquals(10000, holdingOf(user).amount, 0.001);
    }

    @Test
    public void noviceExperienceMoneyIsJoinedOnce() throws Exception {
        User user = loginWith(0);
        user.bindCard = false;
        runner.top().startActivity(new Intent(runner.top(), BeginnerProductDetailActivity.class));
        runner.step("wait");
        runner.step("click:btn_receive");
        assertTrue(runner.screenText(), runner.screenText().contains("请先完成实名认证并绑定银行卡"));
        user.bindCard = true;
        runner.step("click:btn_receive");
        assertTrue(runner.screenText(), runner.screenText().contains("体验金领取成功"));
        runner.step("click:btn_receive");
        assertTrue(runner.screenText(), runner.screenText().contains("您已领取过体验金"));
    }

    @Test
    public void hbProductIsSubscribedForATermAndPaidWithThePayPassword() throws Exception {
        User user = loginWith(20000);
        runner.step("click:rl_block_3");
        // 汇宝A follows the three term products of the list
        runner.step("item:lsv_product_type_term_invest=3");
        assertEquals(HBProductDetailActivity.class, runner.top().getClass());
        runner.step("click:btn_subscribe_now");
        assertEquals(HBInvestActivity.class, runner.top().getClass());
        runner.step("click:tv_hb_invest_timelimit");
        runner.step("click:tv_btn_ok");
        runner.step("type:et_buy_amount=12000");
        runner.step("click:btn_buy_now");
        assertEquals(HBInvestOrderActivity.class, runner.top().getClass());
        runner.step("keys:et_pay_pwd=" + PAY_PWD);
        runner.step("click:btn_ok");
        assertEquals(InvestResultActivity.class, runner.top().getClass());
        assertTrue(runner.screenText(), runner.screenText().contains("汇宝A"));
        assertEquals(8000, user.balance, 0.001);
        assertEquals(12000, holdingOf(user).amount, 0.001);
    }

    @Test
    public void lonePointAsTheAmountIsRefusedBelowTheMinimum() throws Exception {
        loginWith(10000);
        runner.step("click:rl_block_3");
        runner.step("item:lsv_product_type_term_invest=1");
        runner.step("click:btn_buy_now");
        tick(R.id.cb_law_protocol);
        tick(R.id.cb_protocol_agree);
        runner.step("type:et_buy_amount=5000");
        // the point replaces the amount; the buy button stays enabled
        runner.step("type:et_buy_amount=.");
        runner.step("click:btn_buy_now");
        assertEquals(InvestActivity.class, runner.top().getClass());
        assertTrue(runner.screenText(), runner.screenText().contains("购买金额不能低于起投金额"));
    }

    @Test
    public void couponScreenOpensWithoutATicketList() throws Exception {
        loginWith(10000);
        runner.top().startActivity(new Intent(runner.top(), ChangeTicketForInvestActivity.class));
        runner.step("wait");
        assertEquals(ChangeTicketForInvestActivity.class, runner.top().getClass());
        assertTrue(runner.screenText(), runner.screenText().contains("选择优惠券"));
    }
}
