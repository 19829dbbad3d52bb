/*
 * Base class of hooks that a WebView owner overrides for progress, load start and finish, title,
 * errors and JS bridge messages; all are no-ops except goBackIfPossible.
 */
package com.alteren.app.module.webbrowser;

import android.webkit.WebView;

import com.alteren.app.module.webbrowser.jsbridge.CallBackFunction;

public abstract class WebViewCallback {
    /**
     * 进度时回调
     */
    public void onProgress(WebView view,int newProgress){}
    public void onLoadStart(){}
    public void onLoadFinish(){}
    public void onReceivedTitle(String title){}
    /**
     * Returns true after stepping back in history, or false for a null view or empty history so
     * the caller handles back itself.
     */
    public boolean goBackIfPossible(WebView view){
        if(view!=null&&view.canGoBack()){
            view.goBack();
            return true;
        }
        return false;
    }
    public void handleJsCall(String callData,CallBackFunction function){}
    public void sendJsMessage(String funName,CallBackFunction function){}
    public void onReceivedError(WebView view,int errorCode,String description,String failingUrl){}
}
