/*
 * Default URL hooks for a WebView client: both intercept methods return null, so WebView loads the
 * resource itself, and handleSpecialUrl routes phone and mail links to system apps.
 */
package com.alteren.app.module.webbrowser;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public class WebViewUrlHandler {

    /**
     *  提供拦截WebView的Response
     */
    public WebResourceResponse interceptUrl(WebView webView,String url){
        return null;
    }

    public WebResourceResponse interceptRequest(WebView webView, WebResourceRequest request){
        return null;
    }

    // 处理tel:和mailto:链接，已处理时返回true
    public boolean handleSpecialUrl(WebView webView,String url){
        boolean handled = true;
        // The prefix test is case-sensitive, so "TEL:" links fall through unhandled; dashes are
        // stripped before dialing, so "tel:400-123" dials "tel:400123".
        if (url.indexOf("tel:") == 0) {
            WebUtils.dial(webView.getContext(), url.replace("-", ""));
        } else if (url.indexOf("mailto:") == 0) {
            WebUtils.sendMail(webView.getContext(), url);
        }else{
            handled = false;
        }
        return handled;
    }
}
