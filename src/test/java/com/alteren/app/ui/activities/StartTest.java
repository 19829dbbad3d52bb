package com.alteren.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alteren.app.AppRunner;
import com.alteren.app.R;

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
}
