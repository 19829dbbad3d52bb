package com.alteren.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alteren.app.AppRunner;
import com.alteren.app.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import server.Holding;
import server.Loan;
import server.Policy;
import server.Product;
import server.TestCards;
import server.User;

/**
 * Insurance, the assets overview, my investments and records, the repayment calendar and loans, as
 * a user does them: from the start, logged in against the server stand-in. The user's real name,
 * card, pay password and balance (jobs of other screens) are set in the stand-in before logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

    private static int phones = 0;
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

    /** A user of the stand-in with a real name, a card, a pay password and money, logged in. */
    private User loginWith(double balance) throws Exception {
        String phone = "1370013700" + (phones++);
        runner.start(null);
        User user = new User();
        user.userId = phone;
        user.userName = user.mobile = user.nickName = phone;
        user.password = "pass1234";
        runner.server().state().users.put(phone, user);
        user.certified = true;
        user.realName = "张三";
        user.idNumber = "110101199001011234";
        user.bindCard = true;
        user.payPwdSet = true;
        user.payPwd = PAY_PWD;
        user.balance = balance;
        runner.step("keys:et_user_name=" + phone);
        runner.step("keys:et_password=pass1234");
        runner.step("click:btn_login");
        if (runner.top() instanceof GestureEditActivity) {
            runner.step("back");
        }
        assertEquals(MainActivity.class, runner.top().getClass());
        return user;
    }

    private String screen() {
        return runner.screenText();
    }

    /** Taps the view of the dialog showing that carries the text (dialogs built in code have no ids). */
    private void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = withText(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " in the dialog");
        }
        view.performClick();
        runner.step("wait");
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void tick(int checkBoxId) {
        if (!((CheckBox) runner.top().findViewById(checkBoxId)).isChecked()) {
            runner.step("click:" + runner.top().getResources().getResourceEntryName(checkBoxId));
        }
    }

    private Holding hold(User user, String productId, double amount, int daysAgo) {
        Holding h = new Holding();
        h.serialId = "0000" + (runner.server().state().holdings.size() + 11);
        h.user = user;
        for (Product p : runner.server().state().products) {
            if (p.productId.equals(productId)) {
                h.product = p;
            }
        }
        h.amount = h.paid = amount;
        h.startDate = LocalDate.now().minusDays(daysAgo).toString();
        h.endDate = LocalDate.now().minusDays(daysAgo).plusDays(h.product.limitTime).toString();
        h.investTime = h.startDate + " 10:00:00";
        runner.server().state().holdings.add(h);
        return h;
    }

    private Policy policy(User user, double amount, int daysAgo) {
        Policy p = new Policy();
        p.orderNo = "B00000077";
        p.policyNo = "P2026000077";
        p.user = user;
        p.productId = "I0001";
        p.productName = "安享万能型终身寿险";
        p.shortName = "安享万能险";
        p.amount = amount;
        p.originFee = amount / 100;
        p.rate = 5.2f;
        p.investDate = LocalDate.now().minusDays(daysAgo).toString();
        p.state = Policy.HELD;
        runner.server().state().policies.add(p);
        return p;
    }

    @Test
    public void insuranceIsBoughtAfterUnderwritingAndTooSmallAnAmountIsRefused() throws Exception {
        User user = loginWith(10000);
        runner.step("click:rb_invest");
        runner.step("item:lsv_product_type_insurance_invest=0");
        assertEquals(InsuranceDetailActivity.class, runner.top().getClass());
        assertTrue(screen(), screen().contains("安享人寿保险股份有限公司"));
        runner.step("click:btn_buy_now");
        assertEquals(InsuranceInvestActivity.class, runner.top().getClass());

        runner.step("type:et_buy_amount=500");
        assertTrue(screen(), screen().contains("最低投保金额1000"));
        assertFalse(runner.top().findViewById(R.id.btn_insurance).isEnabled());

        runner.step("type:et_buy_amount=2000");
        assertTrue(screen(), screen().contains("初始费用为20元"));
        runner.step("type:gjf_edt_email=zhangsan@example.com");
        runner.step("click:tv_province_city");
        clickInDialog(runner.top().getString(R.string.common_btn_ok));
        runner.step("type:tv_redirect_address=朝阳区建国路88号1单元");
        runner.step("click:btn_insurance");
        assertEquals(InsuranceConfirmActivity.class, runner.top().getClass());
        runner.step("keys:et_pay_pwd=" + PAY_PWD);
        runner.step("click:btn_ok");
        assertEquals(InsuranceResultActivity.class, runner.top().getClass());
        assertTrue(screen(), screen().contains("投保成功"));
        assertTrue(screen(), screen().contains("保费2,020.00元") || screen().contains("保费2020.00元"));

        assertEquals(10000 - 2020, user.balance, 0.001);
        Policy bought = runner.server().state().policies.get(0);
        assertEquals(Policy.HELD, bought.state);
        assertEquals(2000, bought.amount, 0.001);
    }

    @Test
    public void heldPolicyIsSurrenderedAfterAWrongPayPassword() throws Exception {
        User user = loginWith(0);
        Policy held = policy(user, 10000, 100);
        runner.step("click:rb_my_assets");
        runner.step("click:rl_my_insurance_invest");
        assertEquals(MyInsuranceActivity.class, runner.top().getClass());
        assertEquals(10142, amount(R.id.tv_total_money), 0.001);
        runner.step("item:pl_product_list=0");
        assertEquals(HoldingInsuranceDetailActivity.class, runner.top().getClass());
        // 100 days of 10000 at 5.2% a year: 1.42 a day
        assertTrue(screen(), screen().contains("142"));
        // the first seven days show here, all 100 on the income list
        runner.step("click:btn_more");
        assertEquals(InsuranceIncomeListActivity.class, runner.top().getClass());
        assertEquals(142, amount(R.id.tv_total_income), 0.001);
        runner.step("back");
        runner.step("click:btn_cancel");
        assertEquals(SurrenderActivity.class, runner.top().getClass());
        // the first policy year costs 3% of the value 10142: 304.26
        assertTrue(screen(), screen().contains("304.26"));
        runner.step("click:btn_surrender");
        assertEquals(SurrenderConfirmActivity.class, runner.top().getClass());
        runner.step("keys:et_pay_pwd=654321");
        runner.step("click:btn_ok");
        assertEquals(SurrenderConfirmActivity.class, runner.top().getClass());
        assertTrue(screen(), screen().contains("交易密码错误"));
        assertEquals(Policy.HELD, held.state);

        runner.step("click:btn_common_dialog_cancel");
        runner.step("keys:et_pay_pwd=" + PAY_PWD);
        runner.step("click:btn_ok");
        assertEquals(SurrenderResultActivity.class, runner.top().getClass());
        assertTrue(screen(), screen().contains("退保申请已提交"));
        assertTrue(screen(), screen().contains("9837.74") || screen().contains("9,837.74"));
        assertEquals(Policy.CANCELLING, held.state);
        // 完成 opens the policy list with no summary handed on
        runner.step("click:btn_title_right_5");
        assertEquals(MyInsuranceActivity.class, runner.top().getClass());
    }

    @Test
    public void assetsOverviewAddsBalanceHoldingsAndPolicies() throws Exception {
        User user = loginWith(5000);
        runner.server().state().book(user, "充值", 5000, "快捷充值");
        // 30 days of 10000 at 7.2% a year: 59.18; 100 days of the policy: 142
        hold(user, "T0090", 10000, 30);
        policy(user, 10000, 100);
        runner.step("click:rb_my_assets");
        assertTrue(screen(), screen().contains("25,142.00") || screen().contains("25142.00"));
        assertTrue(screen(), screen().contains("201.18"));

        runner.step("click:rl_total_assets");
        assertEquals(TotalAssetsActivity.class, runner.top().getClass());
        assertEquals(10000, amount(R.id.tv_money_invested), 0.001);
        assertEquals(10142, amount(R.id.tv_insurance_income), 0.001);
        assertEquals(5000, amount(R.id.tv_can_used_money), 0.001);
        // a slice for each positive amount: the policy's comes after the empty P2P one
        final List<Integer> arcs = new ArrayList<>();
        runner.top().findViewById(R.id.pv_total_asset_circleoval).draw(
                new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
                    @Override
                    public void drawArc(RectF oval, float start, float sweep, boolean center, Paint paint) {
                        arcs.add(paint.getColor());
                    }
                });
        assertEquals(3, arcs.size());
        assertEquals(runner.top().getResources().getColor(R.color.v_ball_insurance), (int) arcs.get(2));
        runner.step("back");

        runner.step("click:riv_accumulated_income");
        assertEquals(AccumulatedIncomeActivity.class, runner.top().getClass());
        assertEquals("201.18", text(R.id.tv_income_total));
        assertEquals("59.18", text(R.id.tv_income_fix));
        runner.step("back");

        runner.step("click:rl_avalid_amount");
        assertEquals(AssetsRecordActivity.class, runner.top().getClass());
        assertTrue(rows(R.id.lv_list), rows(R.id.lv_list).contains("充值"));
    }

    @Test
    public void termInvestmentsListHoldingsHistoryAndBuyRecords() throws Exception {
        User user = loginWith(0);
        hold(user, "T0090", 5000, 10);
        hold(user, "T0030", 3000, 40);
        runner.step("click:rb_my_assets");
        runner.step("click:rl_my_term_invest");
        assertEquals(MyTermInvestActivity.class, runner.top().getClass());
        assertTrue(rows(R.id.lv_term_holding), rows(R.id.lv_term_holding).contains("定期宝90天"));
        assertTrue(rows(R.id.lv_term_history), rows(R.id.lv_term_history).contains("定期宝30天"));

        runner.step("click:btn_term_trade_record");
        assertEquals(InvestRecordActivity.class, runner.top().getClass());
        // newest purchase first
        runner.step("item:pl_product_list=0");
        assertEquals(BuyRecordDetailActivity.class, runner.top().getClass());
    }

    @Test
    public void p2pInvestmentsListP2pHoldingsAndP2pRecords() throws Exception {
        User user = loginWith(0);
        TestCards.openDeposit(runner.server(), user);
        hold(user, "P1206", 2000, 10);
        hold(user, "T0090", 5000, 10);
        runner.step("click:rb_my_assets");
        runner.step("click:rl_my_p2p_invest");
        assertEquals(MyP2PInvestActivity.class, runner.top().getClass());
        assertTrue(rows(R.id.lv_term_holding), rows(R.id.lv_term_holding).contains("月月盈6期"));
        // the first record tab: the P2P purchases only
        android.widget.ListView records = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                runner.top().findViewById(R.id.pl_product_list)).getRefreshableView();
        String shown = rows(records);
        assertTrue(shown, shown.contains("月月盈6期"));
        assertFalse(shown, shown.contains("定期宝90天"));
        runner.step("item:pl_product_list=0");
        assertEquals(BuyRecordDetailActivity.class, runner.top().getClass());
    }

    @Test
    public void calendarShowsTheMonthAndDayMoneyComesBack() throws Exception {
        User user = loginWith(0);
        Holding h = hold(user, "T0090", 10000, 0);
        LocalDate end = LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth());
        h.endDate = end.toString();
        runner.step("click:rb_my_assets");
        runner.step("click:rl_my_term_invest");
        runner.step("click:btn_term_calendar");
        assertEquals(YearCalendarActivity.class, runner.top().getClass());
        runner.step("item:gv_year=" + (end.getMonthValue() - 1));
        assertEquals(MonthCalendarActivity.class, runner.top().getClass());
        // principal plus 90 days of 7.2%: 10177.53
        assertTrue(screen(), screen().contains("10177.53") || screen().contains("10,177.53"));
        // a day keeps its income when its cell is drawn again
        com.alteren.app.ui.adapters.MonthCalendarAdapter days = (com.alteren.app.ui.adapters.MonthCalendarAdapter)
                ((android.widget.GridView) runner.top().findViewById(R.id.gv_month)).getAdapter();
        int firstDay = days.getFirstWeekEnd() - 7;
        int endDay = firstDay + end.getDayOfMonth() - 1;
        // each tap draws the cell tapped again; the 1st has no income
        runner.step("item:gv_month=" + endDay);
        assertEquals("10177.53", text(R.id.tv_expect_income).replace(",", ""));
        runner.step("item:gv_month=" + firstDay);
        assertEquals("0.00", text(R.id.tv_expect_income));
        runner.step("item:gv_month=" + endDay);
        assertEquals("10177.53", text(R.id.tv_expect_income).replace(",", ""));
    }

    @Test
    public void creditIsGrantedAndALoanIsPaidOutAndTooSmallAnAmountIsRefused() throws Exception {
        User user = loginWith(0);
        TestCards.give(runner.server(), user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE);
        // nothing in this tree opens the borrowing screen, so the test opens it as its caller would
        runner.top().startActivity(new Intent(runner.top(), AlterenLoanActivity.class));
        runner.step("wait");
        assertEquals(AlterenLoanActivity.class, runner.top().getClass());
        runner.step("click:btn_alteren_dialog_confirm");
        tick(R.id.cb_loan_protocol);
        runner.step("click:btn_loan");
        assertEquals(LoanVerifyResultActivity.class, runner.top().getClass());
        // the screen asks for the credit check's outcome every 3 seconds
        Thread.sleep(3500);
        runner.step("wait");
        assertTrue(screen(), screen().contains("50,000"));
        runner.step("click:btn_borrow_money");
        assertEquals(LoanRishWarnActivity.class, runner.top().getClass());
        runner.step("click:btn_agree");
        assertEquals(BorrowMoneyActivity.class, runner.top().getClass());

        runner.step("type:et_loan_amount=300");
        assertTrue(screen(), screen().contains("500"));
        assertFalse(runner.top().findViewById(R.id.btn_loan_money).isEnabled());
        runner.step("type:et_loan_amount=3000");
        runner.step("click:view_item_loan_period");
        runner.step("click:tv_btn_ok");
        runner.step("click:view_item_loan_usage");
        runner.step("click:tv_btn_ok");
        runner.step("click:view_item_preview_payment_plan");
        assertEquals(RepaymentPlanActivity.class, runner.top().getClass());
        assertEquals(3000, amount(R.id.tv_total_capital), 0.001);
        double planInterest = amount(R.id.tv_loan_interests_total);
        runner.step("back");
        tick(R.id.cb_loan_protocol);
        runner.step("click:btn_loan_money");
        assertEquals(LoanMoneyConfirmActivity.class, runner.top().getClass());
        runner.step("keys:et_password=" + PAY_PWD);
        runner.step("click:btn_ok");
        assertEquals(ApplyLoanResultActivity.class, runner.top().getClass());
        assertTrue(screen(), screen().contains("3,000"));

        assertEquals(3000, user.balance, 0.001);
        Loan loan = runner.server().state().loans.get(0);
        assertEquals(3, loan.periods);
        // the plan shown before borrowing is the one the loan is repaid by
        assertEquals(loan.interest(1) + loan.interest(2) + loan.interest(3), planInterest, 0.05);
    }

    @Test
    public void loanPeriodIsRepaidFromTheBalanceAfterAWrongPayPassword() throws Exception {
        User user = loginWith(5000);
        TestCards.give(runner.server(), user);
        Loan loan = new Loan();
        loan.loanCode = "LN000077";
        loan.user = user;
        loan.amount = 3000;
        loan.dailyRate = 0.0005;
        loan.repaymentType = 1;
        loan.periods = 3;
        loan.loanDate = LocalDate.now().minusMonths(1).toString();
        loan.repaid = new boolean[3];
        runner.server().state().loans.add(loan);
        runner.step("click:rb_my_assets");
        runner.step("click:rl_my_loan");
        assertEquals(MyLoanActivity.class, runner.top().getClass());
        // three periods of 1000 still owed, with interest on what is owed before each
        assertEquals(3000, amount(R.id.tv_principal), 0.001);
        runner.step("item:lv_my_loan=0");
        assertEquals(UnPayLoanDetailActivity.class, runner.top().getClass());
        // period 1 falls due today: the first press shows the periods to choose, the box picks it
        runner.step("click:btn_loan_detail");
        ((com.alteren.app.ui.widgets.LoanDetailCheckboxView) runner.top().findViewById(R.id.view_current_period)).setCheck(true);
        runner.step("click:btn_loan_detail");
        assertEquals(RepayMoneyConfirmActivity.class, runner.top().getClass());
        double due = loan.capital(1) + loan.interest(1);
        runner.step("keys:et_password=654321");
        runner.step("click:btn_ok");
        assertTrue(screen(), screen().contains("交易密码错误"));
        assertFalse(loan.repaid[0]);

        runner.step("keys:et_password=" + PAY_PWD);
        runner.step("click:btn_ok");
        assertEquals(RepaySucActivity.class, runner.top().getClass());
        assertTrue(loan.repaid[0]);
        assertEquals(5000 - due, user.balance, 0.001);
    }

    private String text(int id) {
        return ((TextView) runner.top().findViewById(id)).getText().toString();
    }

    private double amount(int id) {
        return Double.parseDouble(text(id).replace(",", ""));
    }

    /** The text of every row of a list, whether or not the screen has room to show it. */
    private String rows(int listId) {
        return rows((android.widget.AdapterView<?>) runner.top().findViewById(listId));
    }

    private String rows(android.widget.AdapterView<?> list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), out);
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void creditCheckStillPendingIsAskedAgainUntilItIsGranted() throws Exception {
        User user = loginWith(0);
        TestCards.give(runner.server(), user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE);
        // the stand-in's first answer: the credit check is still running (state 0)
        java.lang.reflect.Field keysField = server.AppServer.class.getDeclaredField("keys");
        keysField.setAccessible(true);
        @SuppressWarnings("unchecked")
        java.util.Map<String, server.Handler> keys = (java.util.Map<String, server.Handler>) keysField.get(runner.server());
        final server.Handler progress = keys.get("getCreditProgressUrl");
        final int[] asked = {0};
        keys.put("getCreditProgressUrl", call -> {
            if (asked[0]++ > 0) {
                return progress.handle(call);
            }
            java.util.Map<String, Object> pending = new java.util.HashMap<>();
            pending.put("State", 0);
            pending.put("Amount", 0);
            return pending;
        });
        runner.top().startActivity(new Intent(runner.top(), AlterenLoanActivity.class));
        runner.step("wait");
        runner.step("click:btn_alteren_dialog_confirm");
        tick(R.id.cb_loan_protocol);
        runner.step("click:btn_loan");
        assertEquals(LoanVerifyResultActivity.class, runner.top().getClass());
        // asked after 3 seconds (pending), and 3 seconds after that answer again (granted)
        Thread.sleep(3500);
        runner.step("wait");
        assertTrue(screen(), screen().contains(runner.top().getString(R.string.verify_result_verifying)));
        Thread.sleep(3500);
        runner.step("wait");
        assertEquals(2, asked[0]);
        assertTrue(screen(), screen().contains("50,000"));
    }

    @Test
    public void policyOfAListedProductOnTheNextPageIsListedToo() throws Exception {
        User user = loginWith(0);
        // 21 policies of the one product: a page of 20, and the 21st on the next page
        for (int i = 0; i < 21; i++) {
            Policy p = policy(user, 1000 + i, 10);
            p.orderNo = "B000001" + (10 + i);
            p.policyNo = "P2026000" + (10 + i);
        }
        runner.step("click:rb_my_assets");
        runner.step("click:rl_my_insurance_invest");
        assertEquals(MyInsuranceActivity.class, runner.top().getClass());
        com.handmark.pulltorefresh.library.PullToRefreshListView pull =
                (com.handmark.pulltorefresh.library.PullToRefreshListView) runner.top().findViewById(R.id.pl_product_list);
        android.widget.ListView list = pull.getRefreshableView();
        assertEquals(20, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // scrolled to the end, the list is pulled up for the next page
        list.setSelection(list.getAdapter().getCount() - 1);
        runner.step("wait");
        long now = android.os.SystemClock.uptimeMillis();
        int[] ys = {600, 500, 300, 100, 0};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : i == ys.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50L * i, action, 100, ys[i], 0));
        }
        runner.step("wait");
        assertEquals(21, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
