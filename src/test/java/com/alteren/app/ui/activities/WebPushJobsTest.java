package com.alteren.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alteren.app.AppRunner;
import com.alteren.app.R;
import com.alteren.app.logic.util.PeriodicUploader;
import com.alteren.app.module.common.util.CacheDirs;
import com.alteren.app.module.push.receiver.GetuiPushMsgReceiver;
import com.alteren.app.module.share.activities.PlatformsActivity;
import com.alteren.app.module.webbrowser.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import server.User;

/**
 * Web pages and their bridge, share, push, upgrade, opening documents and the log upload, from the
 * app's start against the server stand-in. The runner's page and link: steps play the phone's web
 * engine: the page the browser screen loads, and a tap on its links and buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPushJobsTest {

    private static int phones = 0;

    private final AppRunner runner = new AppRunner();
    private final String phone = "1390013900" + (phones++);

    @After
    public void stopServer() throws Exception {
        runner.server().stop();
    }

    @Test
    public void helpPageButtonOpensTheScreenItsBridgeCallNames() throws Exception {
        Activity main = loginToMain();
        runner.step("click:rb_more");
        runner.step("click:view_item_help");
        assertEquals(AlterenWebBrowserActivity.class, runner.top().getClass());
        assertTrue(runner.screenText(), runner.screenText().contains("帮助中心"));
        runner.step("page");
        // the user is no loan white-list member, so the loan answers stay out
        assertTrue(runner.log(), runner.log().contains("如何投资") && !runner.log().contains("如何借款"));

        runner.step("link:去理财");

        assertEquals(MainActivity.class, runner.top().getClass());
        assertNotSame(main, runner.top());
        // the button passes displayState 3, which selects the invest tab
        assertEquals(3, runner.top().getIntent().getIntExtra("displayState", 0));
        assertTrue(((RadioButton) runner.top().findViewById(R.id.rb_invest)).isChecked());
    }

    @Test
    public void shareButtonOfAPageOffersThePlatforms() throws Exception {
        loginToMain();
        runner.step("click:rb_more");
        runner.step("click:view_item_about");
        runner.step("page");
        assertTrue(runner.log(), runner.log().contains("已有1位用户在平台注册"));

        runner.step("link:分享给好友");

        assertEquals(PlatformsActivity.class, runner.top().getClass());
        String text = runner.screenText();
        assertTrue(text, text.contains("微信好友") && text.contains("微信朋友圈") && text.contains("QQ") && text.contains("新浪微博"));
    }

    @Test
    public void pushClientIsBoundAtLoginAndAMessageOpensItsNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        runner.start(null);
        // the push channel reports the client id before anyone logs in
        new GetuiPushMsgReceiver().onReceive(app, getuiIntent(10002, "clientid", "cid-42"));
        login();
        assertEquals("0|cid-42", runner.server().web().pushClients.get(runner.server().state().findUser(phone)));

        Intent message = getuiIntent(10001, "taskid", "t1");
        message.putExtra("payload", "{\"type\":1,\"body\":{\"noticeType\":2,\"title\":\"回款提醒\",\"content\":\"您投资的定期宝今日回款\"}}"
                .getBytes(StandardCharsets.UTF_8));
        new GetuiPushMsgReceiver().onReceive(app, message);

        List<Notification> notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        Intent tapped = shadowOf(notices.get(notices.size() - 1).contentIntent).getSavedIntent();
        ResolveInfo target = app.getPackageManager().resolveActivity(tapped, 0);
        assertEquals(PushNoticeActivity.class.getName(), target.activityInfo.name);
        Activity screen = Robolectric.buildActivity(PushNoticeActivity.class, tapped).setup().get();
        assertEquals("消息中心", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("回款提醒", ((TextView) screen.findViewById(R.id.tv_notice_title)).getText().toString());
        assertEquals("您投资的定期宝今日回款", ((TextView) screen.findViewById(R.id.tv_notice_content)).getText().toString());
    }

    @Test
    public void olderReleaseIsOfferedTheUpdateAndDownloadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 3250;
        runner.start(null);
        // the login screen offers what the start-up check found
        assertEquals(UpgradeActivity.class, runner.top().getClass());
        assertTrue(runner.screenText(), runner.screenText().contains("版本：3.26.1"));

        runner.step("click:rl_upgrade_ok");

        File apk = new File(CacheDirs.getUpgradeDir(app), "alteren-3.26.1.apk");
        assertEquals("stand-in installation package 3.26.1", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertTrue(runner.log(), runner.log().contains("typ=application/vnd.android.package-archive"));
        assertTrue(runner.screenText(), runner.screenText().contains("立即安装"));
    }

    @Test
    public void sameReleaseIsToldItIsTheNewest() throws Exception {
        loginToMain();
        runner.step("click:rb_more");
        runner.step("click:view_item_update");
        assertEquals(MainActivity.class, runner.top().getClass());
        assertTrue(runner.log(), runner.log().contains("[toast] 已是最新版本"));
    }

    @Test
    public void agreementLinkDownloadsThePdfAndOpensAViewer() throws Exception {
        runner.start(null);
        runner.step("click:tv_reg_protocol");
        runner.step("click:view_item_p2p_protocol");
        assertEquals(AlterenWebBrowserActivity.class, runner.top().getClass());
        runner.step("page");
        assertTrue(runner.log(), runner.log().contains("网络借贷平台服务协议"));

        runner.step("link:下载PDF版本");

        assertTrue(runner.log(), runner.log().contains("typ=application/pdf"));
        File pdf = findFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "files"), ".pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));

        // a document the server does not have
        BridgeWebView web = (BridgeWebView) runner.top().findViewById(R.id.wv_webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, runner.server().url() + "/app/redirectPageUrl?pageId=99&gjfile=pdf");
        runner.step("wait");
        assertTrue(runner.log(), runner.log().contains("[toast] 打开文件失败"));
    }

    @Test
    public void requestLogsReachTheServerOnTheNextUpload() throws Exception {
        loginToMain();
        Application app = RuntimeEnvironment.getApplication();
        // what BaseService's timer does every five minutes: the first round writes the log files, the next sends them
        PeriodicUploader.uploadNow(app);
        runner.step("wait");
        PeriodicUploader.uploadNow(app);
        runner.step("wait");
        List<Object> logs = runner.server().web().logs.get("keepLogInfoUrl");
        assertTrue(String.valueOf(logs), logs != null && logs.toString().contains("/app/loginUrl"));
    }

    private Activity loginToMain() throws Exception {
        runner.start(null);
        login();
        assertEquals(MainActivity.class, runner.top().getClass());
        return runner.top();
    }

    /** A user of the stand-in logs in with the login screen. */
    private void login() {
        User user = new User();
        user.userId = user.userName = user.mobile = user.nickName = phone;
        user.password = "pass1234";
        runner.server().state().users.put(phone, user);
        runner.step("keys:et_user_name=" + phone);
        runner.step("keys:et_password=pass1234");
        runner.step("click:btn_login");
        if (runner.top() instanceof GestureEditActivity) {
            runner.step("back");
        }
    }

    private static Intent getuiIntent(int action, String key, String value) {
        Bundle extras = new Bundle();
        extras.putInt("action", action);
        extras.putString(key, value);
        return new Intent().putExtras(extras);
    }

    private static File findFile(File dir, String suffix) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            File found = files[i].isDirectory() ? findFile(files[i], suffix)
                    : files[i].getName().endsWith(suffix) ? files[i] : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
