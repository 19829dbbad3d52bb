package com.alteren.app.module.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alteren.app.module.webbrowser.jsbridge.BridgeWebView;
import com.alteren.app.module.webbrowser.jsbridge.CallBackFunction;
import com.alteren.app.module.webbrowser.widgets.WebBrowserView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A page's bridge call reaches the screen's handler, and the handler's answer goes back to the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsBridgeTest {

    @Test
    public void pageCallReachesHandlerAndIsAnswered() throws Exception {
        WebBrowserView browser = new WebBrowserView(RuntimeEnvironment.getApplication());
        final String[] received = new String[1];
        browser.setWebViewCallback(new WebViewCallback() {
            @Override
            public void handleJsCall(String callData, CallBackFunction function) {
                received[0] = callData;
                function.onCallBack("{\"ok\":true}");
            }
        });
        BridgeWebView webView = (BridgeWebView) browser.findViewById(R.id.wv_webView);
        BridgeWebView.JsInterface page = (BridgeWebView.JsInterface)
                shadowOf(webView).getJavascriptInterface(BridgeWebView.JS_INTERFACE_NAME);

        page.callNative("gotoNative", "{\"action\":\"share\"}", "cb_7");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("{\"action\":\"share\"}", received[0]);
        String answer = shadowOf(webView).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:WebViewJavascriptBridge._handleResponse(\"cb_7\","));
        assertTrue(answer, answer.contains("{\\\"ok\\\":true}"));
    }
}
