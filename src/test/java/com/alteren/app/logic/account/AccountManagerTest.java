package com.alteren.app.logic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.alteren.app.AppRunner;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.common.enums.BusinessType;
import com.alteren.app.logic.common.enums.LoginType;
import com.alteren.app.logic.model.OrderRetryInfo;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.sms.SmsMngLocator;
import com.alteren.app.logic.sms.impl.SmsCallback;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/** Register and log in through AccountManager, RequestSender and AsyncHttpUtil against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountManagerTest {

    private static final String PHONE = "13800138000";

    private Application app;
    private AppServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        AppRunner.freshProcess();
        app = RuntimeEnvironment.getApplication();
        ActivityStack.setApplication(app);
        server = AppServer.start(0);
        AppPrefs.setAppServer(app, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void registeredUserLogsInAndWrongPasswordIsRefused() {
        assertEquals("注册成功", register());

        AtomicReference<Object> login = new AtomicReference<Object>();
        AccountManager.getInstance().login(app, LoginType.normal, PHONE, "pass1234", callback(login));
        UserInfo2 user = (UserInfo2) await(login);
        assertEquals(server.state().findUser(PHONE).userId, user.getUserId());
        assertEquals(PHONE, user.getMobile());

        AtomicReference<Object> refused = new AtomicReference<Object>();
        AccountManager.getInstance().login(app, LoginType.normal, PHONE, "wrong", callback(refused));
        ErrorInfo error = (ErrorInfo) await(refused);
        assertEquals(ErrorCode.loginPassWd.getErrorCode(), error.getErrorCode());
        assertEquals("登录密码错误", error.getErrorMsg());
    }

    @Test
    public void sessionEndsWithLogout() {
        register();
        AtomicReference<Object> login = new AtomicReference<Object>();
        AccountManager.getInstance().login(app, LoginType.normal, PHONE, "pass1234", callback(login));
        await(login);

        AtomicReference<Object> refreshed = new AtomicReference<Object>();
        AccountManager.getInstance().loadCurrentUser(app, callback(refreshed));
        assertEquals(PHONE, ((UserInfo2) await(refreshed)).getMobile());

        AtomicReference<Object> loggedOut = new AtomicReference<Object>();
        AccountManager.getInstance().logout(app, callback(loggedOut));
        assertEquals("", await(loggedOut));

        AtomicReference<Object> refused = new AtomicReference<Object>();
        AccountManager.getInstance().loadCurrentUser(app, callback(refused));
        assertEquals(ErrorCode.sessionTimeOut.getErrorCode(), ((ErrorInfo) await(refused)).getErrorCode());
    }

    /** Sends the registration SMS and registers PHONE with the code the server sent; returns the outcome. */
    private Object register() {
        final AtomicReference<Object> sms = new AtomicReference<Object>();
        SmsMngLocator.getSmsInfoBuilder().setBusinessType(BusinessType.reg).setMobile(PHONE).build()
                .sendSms(app, new SmsCallback() {
                    @Override
                    public void onSmsData(OrderRetryInfo data) {
                        sms.set(data);
                    }

                    @Override
                    public void onRequestException(ErrorInfo errorInfo) {
                        sms.set(errorInfo);
                    }
                });
        assertTrue(await(sms) instanceof OrderRetryInfo);

        AtomicReference<Object> registered = new AtomicReference<Object>();
        AccountManager.getInstance().register(app, PHONE, "pass1234", PHONE, "", server.state().smsCode(PHONE),
                "device-1", callback(registered));
        Object outcome = await(registered);
        SmsMngLocator.getSmsMng().resetSendTime(BusinessType.reg); // as RegSecondActivity does after registering
        return outcome;
    }

    /** A callback that keeps the first outcome: the note of a success ("" without one), the user, or the error. */
    private static AccountCallback callback(final AtomicReference<Object> outcome) {
        return new AccountCallback() {
            @Override
            public void onSuccess() {
                outcome.compareAndSet(null, "");
            }

            @Override
            public void onSuccess(String note) {
                outcome.compareAndSet(null, note);
            }

            @Override
            public void onUserRefreshed(UserInfo2 user) {
                outcome.compareAndSet(null, user);
            }

            @Override
            public void onUserUpdated(UserInfo2 user) {
                outcome.compareAndSet(null, user);
            }

            @Override
            public void onUserLoaded(UserInfo2 user) {
                outcome.compareAndSet(null, user);
            }

            @Override
            public void onRequestException(ErrorInfo errorInfo) {
                outcome.compareAndSet(null, errorInfo);
            }
        };
    }

    /** Runs the main looper, where AsyncHttpUtil delivers, until the outcome arrives. */
    private static Object await(AtomicReference<Object> outcome) {
        long end = System.currentTimeMillis() + 10000;
        while (outcome.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return outcome.get();
    }
}
