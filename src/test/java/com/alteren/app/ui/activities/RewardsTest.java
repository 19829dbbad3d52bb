package com.alteren.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alteren.app.AppRunner;
import com.alteren.app.R;
import com.alteren.app.module.share.ShareParams;
import com.alteren.app.module.share.activities.PlatformsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import server.Holding;
import server.Ticket;
import server.User;

/**
 * Rewards, points, referrals, messages and feedback, as a user does them: from the start, logged in
 * against the server stand-in. What other screens' jobs give a user (card, pay password, points an
 * activity awarded, investments) is set in the stand-in before logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    private static int phones = 0;
    private static final String PAY_PWD = "123456";

    private final AppRunner runner = new AppRunner();

    @After
    public void stopServer() {
        runner.server().stop();
    }

    private User newUser() {
        String phone = "1360013600" + (phones++);
        User user = new User();
        user.userId = phone;
        user.userName = user.mobile = user.nickName = phone;
        user.password = "pass1234";
        user.certified = true;
        user.realName = "李四";
        user.bindCard = true;
        user.payPwdSet = true;
        user.payPwd = PAY_PWD;
        runner.server().state().users.put(phone, user);
        return user;
    }

    private void login(User user) {
        runner.step("keys:et_user_name=" + user.mobile);
        runner.step("keys:et_password=pass1234");
        runner.step("click:btn_login");
        if (runner.top() instanceof GestureEditActivity) {
            runner.step("back");
        }
        assertEquals(MainActivity.class, runner.top().getClass());
    }

    private String screen() {
        return runner.screenText();
    }

    /** The list inside the view with this id (a pull-to-refresh list holds one). */
    private ListView list(int id) {
        return firstList(runner.top().findViewById(id));
    }

    private static ListView firstList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = firstList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** The text of every row of a list, whether or not the screen has room to show it. */
    private String rows(int listId) {
        ListView list = list(listId);
        StringBuilder out = new StringBuilder();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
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

    /** Taps the view with this id inside a row of the list. */
    private void clickInRow(int listId, int row, int viewId) {
        ListView list = list(listId);
        list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list).findViewById(viewId).performClick();
        runner.step("wait");
    }

    /** The page the browser screen on top loads, fetched as the phone's web engine would. */
    private String loadedPage() throws Exception {
        String url = shadowOf((WebView) runner.top().findViewById(R.id.wv_webView)).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, connection.getResponseCode());
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private boolean shown(int id) {
        return runner.top().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void openedRewardMovesToRedPacketsAndHistory() throws Exception {
        runner.start(null);
        User user = newUser();
        login(user);
        runner.step("click:rb_my_assets");
        runner.step("click:rl_activity_award");
        assertEquals(RewardsActivity.class, runner.top().getClass());
        assertTrue(screen(), screen().contains("4个"));
        // the two registration coupons count before the coupon list was ever opened
        assertTrue(screen(), screen().contains("2张"));

        runner.step("click:v_unknow_reward");
        assertEquals(UnknowRewardActivity.class, runner.top().getClass());
        assertTrue(rows(R.id.pl_reward_history), rows(R.id.pl_reward_history).contains("新手红包"));
        clickInRow(R.id.pl_reward_history, 0, R.id.btn_open);
        runner.step("back");
        assertEquals(RewardsActivity.class, runner.top().getClass());
        assertTrue(screen(), screen().contains("3个") && screen().contains("5元"));

        runner.step("click:v_red_packed");
        assertEquals(RedPackedActivity.class, runner.top().getClass());
        assertTrue(rows(R.id.pl_entity_reward), rows(R.id.pl_entity_reward).contains("新手红包\n5\n"));
        runner.step("back");
        runner.step("click:btn_title_right_2");
        assertEquals(RewardHistoryActivity.class, runner.top().getClass());
        assertTrue(rows(R.id.pl_reward_history), rows(R.id.pl_reward_history).contains("5元红包"));
        runner.step("back");
        assertTrue(runner.top().findViewById(R.id.ibtn_title_back_2).isShown());
        runner.step("click:ibtn_title_back_2");
        assertEquals(MainActivity.class, runner.top().getClass());
    }

    @Test
    public void signInOncePerDayAndPointsBuyCoupon() throws Exception {
        runner.start(null);
        User user = newUser();
        runner.server().rewards().addPoints(user, 100, "活动奖励");
        login(user);
        runner.step("click:rb_my_assets");
        runner.step("click:rl_activity_award");
        runner.step("click:v_my_point");
        assertEquals(MyPointActivity.class, runner.top().getClass());
        // the first visit of the day signs in (10 points on the first day of a run) after reading the balance
        assertTrue(screen(), screen().contains("tv_my_alteren_point_usable: 100") && screen().contains("tv_today_point_count: +10"));
        runner.step("back");
        runner.step("click:v_my_point");
        // a second sign-in the same day earns nothing
        assertTrue(screen(), screen().contains("tv_my_alteren_point_usable: 110") && screen().contains("tv_today_point_count: +10"));
        assertEquals(110, runner.server().rewards().points(user));
        runner.step("click:tv_point_rule");
        assertTrue(loadedPage().contains("50积分兑换5元广金券"));
        runner.step("back");

        runner.step("click:btn_point_exchange");
        runner.step("click:ll_gjq");
        assertEquals(GjfToGjqActivity.class, runner.top().getClass());
        clickInRow(R.id.plv_list, 0, R.id.tv_exchange);
        assertEquals(GjfToGjqConfirmActivity.class, runner.top().getClass());
        runner.step("click:btn_confirm");
        assertEquals(GjfToGjqSucActivity.class, runner.top().getClass());
        assertEquals(60, runner.server().rewards().points(user));
        int tickets = 0;
        for (Ticket t : runner.server().state().tickets) {
            tickets += t.user == user && t.faceValue == 5 ? 1 : 0;
        }
        assertEquals(1, tickets);

        // 160 points for the 20 yuan coupon are more than the 60 left
        runner.step("back");
        clickInRow(R.id.plv_list, 2, R.id.tv_exchange);
        runner.step("click:btn_confirm");
        assertEquals(GjfToGjqConfirmActivity.class, runner.top().getClass());
        assertTrue(runner.log(), runner.log().contains("[toast] 可用广积分不足"));
        assertEquals(60, runner.server().rewards().points(user));
    }

    @Test
    public void pointsChangeToPartnerPointsWithPayPassword() throws Exception {
        runner.start(null);
        User user = newUser();
        Holding held = new Holding();
        held.user = user;
        held.amount = 1000;
        runner.server().state().holdings.add(held);
        runner.server().rewards().addPoints(user, 100, "活动奖励");
        login(user);
        runner.step("click:rb_my_assets");
        runner.step("click:rl_activity_award");
        runner.step("click:v_my_point");
        runner.step("click:btn_point_exchange");
        runner.step("click:ll_conversion_wlt_point");
        assertEquals(PointConversionActivity.class, runner.top().getClass());
        runner.step("click:btn_alteren_point_conversion");
        assertTrue(screen(), screen().contains("请输入转让积分"));

        runner.step("type:et_point_count=40");
        assertTrue(screen(), screen().contains("可兑换20万里通积分"));
        runner.step("click:btn_alteren_point_conversion");
        assertEquals(PointToWLTConfirmActivity.class, runner.top().getClass());
        runner.step("keys:et_pay_pwd=" + PAY_PWD);
        runner.step("click:btn_confirm");
        assertEquals(PointConversionSucActivity.class, runner.top().getClass());
        assertTrue(screen(), screen().contains("恭喜您，成功兑换了20.00万里通积分"));
        assertEquals(110 - 40, runner.server().rewards().points(user));
    }

    @Test
    public void agentSeesFriendsInvestmentsByMonth() throws Exception {
        runner.start(null);
        User agent = newUser();
        agent.agent = true;
        User friend = newUser();
        friend.recommendCode = agent.mobile;
        Holding held = new Holding();
        held.user = friend;
        held.amount = 20000;
        held.serialId = "H1";
        String month = java.time.LocalDate.now().toString().substring(0, 7);
        held.investTime = month + "-01 10:00:00";
        runner.server().state().holdings.add(held);
        login(agent);
        runner.step("click:rb_my_assets");
        runner.step("click:rl_my_recommend");
        assertEquals(MyRecommendActivity.class, runner.top().getClass());
        assertTrue(screen(), screen().contains("本月奖励 100.00元") && screen().contains("已推荐 1人"));
        assertTrue(rows(R.id.pl_list), rows(R.id.pl_list).contains(month + "\n") && rows(R.id.pl_list).contains("首投1人"));
        runner.step("item:pl_list=0");
        assertEquals(MonthRecommendDetailActivity.class, runner.top().getClass());
        assertTrue(rows(R.id.pl_friend_invest_record), rows(R.id.pl_friend_invest_record).contains("投资20000元"));
    }

    @Test
    public void activityCenterAndNewsListServerNotices() throws Exception {
        runner.start(null);
        login(newUser());
        runner.step("click:rb_more");
        runner.step("click:view_item_activity");
        assertEquals(ActivityCenterActivity.class, runner.top().getClass());
        assertTrue(rows(R.id.pl_list), rows(R.id.pl_list).contains("新手活动"));
        runner.step("item:pl_list=0");
        assertTrue(loadedPage().contains("注册并完成首笔投资可获体验金"));
        runner.step("back");
        runner.step("back");
        runner.step("click:view_item_news");
        assertEquals(CompNewsActivity.class, runner.top().getClass());
        assertTrue(rows(R.id.pl_list), rows(R.id.pl_list).contains("平台运营报告"));
        runner.step("item:pl_list=0");
        assertTrue(loadedPage().contains("本月平台运营数据已发布"));
        runner.step("back");
        runner.step("back");
        runner.step("click:view_item_message");
        assertEquals(MessageCenterActivity.class, runner.top().getClass());
        assertEquals("", rows(R.id.pl_list));
    }

    @Test
    public void feedbackIsSubmittedWithItsScreenshotAndListedInHistory() throws Exception {
        runner.start(null);
        User user = newUser();
        login(user);
        runner.step("click:rb_more");
        runner.step("click:view_item_feedback");
        assertEquals(FeedbackActivity.class, runner.top().getClass());
        assertTrue(!shown(R.id.fl_cap1) && !shown(R.id.fl_cap2) && !shown(R.id.fl_cap3));
        runner.step("click:btn_submit");
        assertTrue(runner.log(), runner.log().contains("[toast] 请输入反馈内容"));
        // two screenshots, the first deleted again: the second moves into the first frame
        runner.step("click:iv_cap_add");
        runner.step("click:btn_pick_photo");
        runner.step("photo");
        runner.step("click:iv_cap_add");
        runner.step("click:btn_pick_photo");
        runner.step("photo");
        assertTrue(shown(R.id.fl_cap1) && shown(R.id.fl_cap2) && !shown(R.id.fl_cap3));
        runner.step("click:fl_cap1");
        runner.step("click:fl_delete");
        assertEquals(FeedbackActivity.class, runner.top().getClass());
        assertTrue(shown(R.id.fl_cap1) && !shown(R.id.fl_cap2));
        runner.step("type:et_content=转账到账太慢");
        runner.step("click:btn_submit");
        assertTrue(runner.log(), runner.log().contains("[toast] 提交成功，感谢您的反馈"));
        // a sent feedback closes its screen; the history is reached from a new one
        runner.step("click:view_item_feedback");
        runner.step("click:ibtn_title_right_6");
        assertEquals(HistoryFeedbackActivity.class, runner.top().getClass());
        assertTrue(rows(R.id.pl_list), rows(R.id.pl_list).contains("转账到账太慢"));
        List<?> affixes = (List<?>) runner.server().rewards().feedback(user).get(0).get("affixList");
        assertEquals(1, affixes.size());
        assertTrue(String.valueOf(affixes), ((Map<?, ?>) affixes.get(0)).get("affixUrl").toString().startsWith(runner.server().url() + "/files/"));
    }

    @Test
    public void referralScreenShowsTheOwnCodeTheRulesAndTheShareChoices() throws Exception {
        runner.start(null);
        User user = newUser();
        login(user);
        runner.step("click:rb_more");
        runner.step("click:view_item_recommend");
        assertEquals(RecomAwardActivity.class, runner.top().getClass());
        assertTrue(screen(), screen().contains("tv_my_recomm_code: " + user.mobile) && screen().contains("ll_wechat: 微信好友"));
        runner.step("click:tv_activity_detail");
        assertTrue(loadedPage().contains("好友投资后您可得其投资额0.5%的奖励"));
        runner.step("back");
        runner.step("click:tv_share_more");
        assertEquals(PlatformsActivity.class, runner.top().getClass());
    }

    @Test
    public void newsListLoadsTheNextPageOnPullUp() throws Exception {
        runner.start(null);
        for (int i = 1; i <= 20; i++) {
            runner.server().startKeys().notice(3, "运营周报" + i, "第" + i + "周运营数据", "2026-12-11 09:00:00");
        }
        login(newUser());
        runner.step("click:rb_more");
        runner.step("click:view_item_news");
        assertEquals(CompNewsActivity.class, runner.top().getClass());
        // a full first page: the 20 newest, the older report comes with the next page
        assertTrue(rows(R.id.pl_list), rows(R.id.pl_list).contains("运营周报1\n") && !rows(R.id.pl_list).contains("平台运营报告"));
        ListView list = list(R.id.pl_list);
        list.setSelection(list.getCount() - 1);
        runner.step("wait");
        View pull = runner.top().findViewById(R.id.pl_list);
        long now = android.os.SystemClock.uptimeMillis();
        float bottom = pull.getHeight() - 10;
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, bottom, 0));
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, 100, bottom - i * 60, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 240, MotionEvent.ACTION_UP, 100, bottom - 600, 0));
        runner.step("wait");
        assertTrue(rows(R.id.pl_list), rows(R.id.pl_list).contains("平台运营报告"));
    }

    @Test
    public void feedbackTakesAPictureTheAlbumHandsBackOnlyAsUri() throws Exception {
        runner.start(null);
        login(newUser());
        runner.step("click:rb_more");
        runner.step("click:view_item_feedback");
        runner.step("click:iv_cap_add");
        Activity picker = runner.top();
        assertEquals(HeadPortraitActivity.class, picker.getClass());
        File file = new File(picker.getCacheDir(), "album.jpg");
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        picker.setResult(Activity.RESULT_OK, new Intent().putExtra("srcImgUri", Uri.fromFile(file)));
        picker.finish();
        runner.step("wait");
        assertEquals(FeedbackActivity.class, runner.top().getClass());
        assertTrue(shown(R.id.fl_cap1));
    }

    @Test
    public void referralShareLinkKeepsTheServersQueryAndAddsTheOwnCode() throws Exception {
        runner.start(null);
        User user = newUser();
        login(user);
        runner.step("click:rb_more");
        runner.step("click:view_item_recommend");
        runner.step("click:tv_share_more");
        assertEquals(PlatformsActivity.class, runner.top().getClass());
        ShareParams params = (ShareParams) runner.top().getIntent().getSerializableExtra("shareParams");
        assertEquals(runner.server().url() + "/files/invite?from=app&recommendNo=" + user.mobile, params.getUrl());
    }
}
