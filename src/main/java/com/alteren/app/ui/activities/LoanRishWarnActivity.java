/*
 * Shows a risk notice page in a web view and lets the user continue to BorrowMoneyActivity only
 * after agreeing. initData attaches session headers to the web view. It loads a cached HTML copy
 * from the app file directory when one exists and is non-empty, and the remote page otherwise. Two
 * seconds later it fetches the remote page again and overwrites the cache when the body passes a
 * content check. Scrolling to the bottom enables the agree button, which opens the borrow screen
 * and finishes this one. Load progress reaches the progress bar through ProgressWebChromeClient.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.util.ActivityStack;
import com.alteren.app.module.common.util.CacheDirs;
import com.alteren.app.module.webbrowser.WebViewCallback;
import com.alteren.app.module.webbrowser.jsbridge.BridgeWebView;
import com.alteren.app.module.webbrowser.jsbridge.WebViewHeaderParamMap;
import com.alteren.app.module.webbrowser.widgets.WebBrowserView;
import com.alteren.app.module.webbrowser.widgets.WebProgressBar;
import com.nortazo.app.asynchttp.AsyncHttpUtil;
import com.nortazo.app.asynchttp.callable.StringRequestCallable;
import com.nortazo.app.utils.FileUtil;
import com.nortazo.app.utils.PackageUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class LoanRishWarnActivity extends BaseActivity implements TraceFieldInterface {
    private Button agreeButton;
    private WebBrowserView webView;
    /**
     * Wraps the layout's ProgressBar and is updated from ProgressWebChromeClient.onProgress.
     */
    private WebProgressBar progressHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_rish_warn;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        agreeButton = (Button) findViewById(R.id.btn_agree);
        webView = (WebBrowserView) findViewById(R.id.view_wbv);
        progressHelper = new WebProgressBar((ProgressBar) findViewById(R.id.progressbar));
        agreeButton.setBackgroundResource(R.drawable.risk_protocol_loan_button);

    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        // The scroll-to-bottom callback is the only place in this class that enables the agree
        // button, so the user must reach the end of the page first; it also swaps in the agree
        // text.
        webView.setOnScrollLister(new BridgeWebView.ScrollInterface() {
            @Override
            public void onScrollToBottom() {
                agreeButton.setText(getString(R.string.f_agree));
                agreeButton.setEnabled(true);
            }
        });
        webView.setWebViewCallback(new ProgressWebChromeClient());
        // The agree button uses its own listener; onClick below handles only the title back
        // button.
        agreeButton.setOnClickListener(agreeClickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.risk_warninig));
        initTitleBar();
        // The session id is sent twice, as the sessionId header and as a JSESSIONID Cookie header,
        // alongside the token, rdkey, device id and two fixed values.
        WebViewHeaderParamMap map = new WebViewHeaderParamMap();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserSession.getToken());
        params.put("sessionId", UserSession.getSessionId());
        params.put("rdkey", UserSession.getRdKey());
        params.put("uuid", PackageUtil.getDeviceId(this));
        params.put("from","app");
        params.put("version", "bridge");
        params.put("Cookie", "JSESSIONID=" + UserSession.getSessionId());
        map.setHeaderParams(params);
        webView.setHeaderParamMap(map);
        // The cache file is named after this class, i.e. LoanRishWarnActivity.html in the app file
        // directory; saving below uses the same directory and name, so both must change together.
        File htmls = new File(CacheDirs.getFileDir(ActivityStack.getAppContext()),
                LoanRishWarnActivity.class.getSimpleName()+".html");
        // A zero-length file counts as missing, so an empty cache falls back to the remote URL
        // built from redirectPageUrl with pageId=25.
        if (htmls.exists()&&htmls.length()>0){
            webView.loadUrl("file://"+htmls.getAbsolutePath());
        } else {
            webView.loadUrl(UrlBuilder.buildUrl(this,ApiUrls.redirectPageUrl)+"?pageId=25");
        }
        // refresh the locally cached copy of the page in the background
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AsyncHttpUtil.get().url(UrlBuilder.buildUrl(LoanRishWarnActivity.this,ApiUrls.redirectPageUrl)+"?pageId=25")
                        .build().request(new StringRequestCallable() {
                    @Override
                    public void onFailed(int errCode, String errMsg) {

                    }

                    @Override
                    public void onSuccess(String body) {
                        // Caches only a non-empty body longer than 100 characters that also
                        // contains a fixed marker string; for example, an 80-character response is
                        // never written.
                        if (!TextUtils.isEmpty(body)&&body.length()>100&&body.contains("风险")){
                            try {
                                FileUtil.saveFile(CacheDirs.getFileDir(ActivityStack.getAppContext()),
                                        LoanRishWarnActivity.class.getSimpleName()+".html", body);
                            } catch (Exception e){

                            }

                        }
                    }
                });
            }
        }, 2000);

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the title back button is matched here after the superclass handles the click; agree
        // clicks go to agreeClickListener.
        super.onClick(v);switch (v.getId()) {
            case R.id.ibtn_title_back_1:
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Opens BorrowMoneyActivity and finishes this screen, so going back from the borrow screen
     * skips the notice.
     */
    private OnClickAvoidForceListener agreeClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.btn_agree:
                    Intent i = new Intent(LoanRishWarnActivity.this, BorrowMoneyActivity.class);
                    startActivity(i);
                    finish();
                    break;
            }
        }
    };
    /**
     * Web view callback whose onProgress forwards the page load percentage to progressHelper.
     */
    public class ProgressWebChromeClient extends WebViewCallback {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }

        @Override
        public void onProgress(WebView view, int progress) {
            progressHelper.setProgress(progress);
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
