package com.alteren.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;

import com.alteren.app.AppRunner;
import com.alteren.app.R;
import com.alteren.app.logic.common.enums.UpgradeLevel;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.ui.edit.UpgradeInfo;
import com.alteren.app.ui.util.Navigator;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, as a user sees it: splash, login against the server stand-in, the four main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final AppRunner runner = new AppRunner();

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void registeredUserLogsInAndSeesTheFourTabsFilledFromTheServer() throws Exception {
        runner.start("13800138000:pass1234");
        assertEquals(LoginActivity.class, runner.top().getClass());
        runner.step("keys:et_user_name=13800138000");
        runner.step("keys:et_password=pass1234");
        runner.step("click:btn_login");
        if (runner.top() instanceof GestureEditActivity) {
            // the first login of a name offers to set a gesture password; the user leaves it for later
            runner.step("back");
        }
        assertEquals(MainActivity.class, runner.top().getClass());
        // home: the rate ranges of the server's monthly P2P products, 8.5% to 9.6%
        assertTrue(runner.screenText(), runner.screenText().contains("8.5") && runner.screenText().contains("9.6"));
        runner.step("click:rb_invest");
        assertTrue(runner.screenText(), runner.screenText().contains("定期宝180天"));
        runner.step("click:rb_my_assets");
        assertTrue(runner.screenText(), runner.screenText().contains("您还未绑定银行卡"));
        runner.step("click:rb_more");
        // the activity centre's mark: the stand-in has published an activity notice
        assertTrue(runner.screenText(), runner.screenText().contains("view_item_activity: (badge)"));
    }

    @Test
    public void loginWithAnEmptyPasswordShowsTheCodesError() throws Exception {
        runner.start(null);
        runner.step("keys:et_user_name=13800138000");
        runner.step("click:btn_login");
        assertEquals(LoginActivity.class, runner.top().getClass());
        String error = RuntimeEnvironment.getApplication().getString(R.string.login_need_pwd);
        assertTrue(runner.screenText(), runner.screenText().contains(error));
    }

    /** Logs the registered user in on the login screen on top and leaves the gesture offer for later. */
    private void logIn() {
        runner.step("keys:et_user_name=13800138000");
        runner.step("keys:et_password=pass1234");
        runner.step("click:btn_login");
        if (runner.top() instanceof GestureEditActivity) {
            runner.step("back");
        }
    }

    @Test
    public void intentsReachingTheMainScreenSelectTheirTabAndOpenTheirPage() throws Exception {
        runner.start("13800138000:pass1234");
        logIn();
        // a screen that opens the main screen on the my-assets state lands on that tab
        Navigator.startMainActivity(runner.top(), MainActivity.DISPLAY_STATE_MY_ASSETS);
        runner.step("wait");
        assertTrue(runner.screenText(), ((RadioButton) runner.top().findViewById(R.id.rb_my_assets)).isChecked());
        // a web path that comes with a new intent to the running main screen opens that page
        MainActivity main = (MainActivity) runner.top();
        String path = runner.server().url() + "/notices/1";
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra(MainActivity.EXTRA_WEB_DES_PATH, path));
        runner.step("wait");
        assertEquals(AlterenWebBrowserActivity.class, runner.top().getClass());
        assertEquals(path, runner.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void tappingTheCachedSplashAdOpensItsLinkAfterLogin() throws Exception {
        // a splash ad downloaded at an earlier start: its picture and link are stored
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "splash.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        String link = "http://127.0.0.1/ad.html";
        AppPrefs.setSplashImgPath(image.getAbsolutePath());
        AppPrefs.setSplashLinkUrl(link);
        runner.start("13800138000:pass1234");
        assertEquals(SplashActivity.class, runner.top().getClass());
        runner.step("click:iv_splash");
        logIn();
        assertEquals(AlterenWebBrowserActivity.class, runner.top().getClass());
        assertEquals(link, runner.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void upgradePackageWithoutChecksumIsNotOpenedForInstall() throws Exception {
        runner.start(null);
        UpgradeInfo info = new UpgradeInfo();
        info.setUrl(runner.server().url() + "/files/alteren-3.26.1.apk");
        info.setFileName("alteren-3.26.1.apk");
        info.setVersionName("3.26.1");
        info.setDesc("新版本 3.26.1");
        info.setUpgradeLevel(UpgradeLevel.normal.getValue());
        runner.top().startActivity(new Intent(runner.top(), UpgradeActivity.class)
                .putExtra(UpgradeActivity.EXTRA_UPGRADE_DATA, info));
        runner.step("wait");
        runner.step("click:rl_upgrade_ok");
        assertTrue(runner.screenText(), runner.screenText().contains("升级失败"));
    }
}
