/*
 * Turns a JSON message from a web page into one call on an ActionCallback. A caller reads the
 * action string with parseAction and the data object with parseDataObject, then passes both to
 * dispatch. dispatch maps the action name to an index and the index to a callback method, taking
 * that method's arguments from the data object. Unknown actions, missing required keys and JSON
 * errors end with no call. The exceptions are login and register, and share with an invalid URL,
 * which still call back with null values.
 */
package com.alteren.app.ui.util;

import android.text.TextUtils;

import com.alteren.app.logic.callback2.ActionCallback;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: WebActionDispatcher
 * @Description: Web 页面跳转事件处理器
 */
@NBSInstrumented
public class WebActionDispatcher {
    //登录
    public static final String ACTION_LOGIN = "login";
    //注册
    public static final String ACTION_REGISTER = "reg";
    //理财产品列表
    public static final String ACTION_FINANCIAL_PRO_LIST = "financialProList";
    //期限产品详情
    public static final String ACTION_TERM_PRO_DETAIL = "termProDetail";
    //转让产品详情
    public static final String ACTION_TRANS_PRO_DETAIL = "transProDetail";
    //我的奖励
    public static final String ACTION_MY_AWARD = "myAward";
    //积分兑换
    public static final String ACTION_EXCHANGE_INTEGRAL = "exchangeIntegral";
    //分享
    public static final String ACTION_SHARE = "share";
    //绑定银行卡
    public static final String ACTION_BIND_CARD = "bindCard";
    //邀请好友
    public static final String ACTION_INVITE_FRIENDS = "inviteFriends";
    //打开一个WebView
    public static final String ACTION_WEBVIEW = "webview";
    //P2P充值
    public static final String ACTION_P2P_RECHARGE = "p2pRecharge";
    //平台测评
    public static final String ACTION_PLATFORM_EVALUATION = "platformEvaluation";
    //显示完成按钮
    public static final String ACTION_DISPLAY_FINISH_BTN = "displayFinishBtn";

    /**
     * Top-level keys of the incoming message: action holds the string compared against the ACTION_
     * constants, and data holds that action's arguments.
     */
    private static final String KEY_ACTION = "action";
    private static final String KEY_DATA = "data";

    /**
     * 解析出 Action
     *
     * @param json JSON 数据
     * @return String Action
     */
    public static String parseAction(String json) {
        // Stays null for a null or empty input, for a message without an action key, and when
        // parsing throws JSONException.
        String action = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
                if (jsonObject.has(KEY_ACTION)) {
                    action = jsonObject.getString(KEY_ACTION);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return action;
    }

    /**
     * 解析出 Data
     *
     * @param json       JSON 数据
     * @param webViewUrl 当前 WebView Url
     * @return JSONObject
     */
    public static JSONObject parseDataObject(String json, String webViewUrl) {
        // Unlike parseAction, this does not check the input for emptiness first; the result stays
        // null when there is no data key or when reading it throws JSONException.
        JSONObject dataObject = null;
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
            if (jsonObject.has(KEY_DATA)) {
                dataObject = jsonObject.getJSONObject(KEY_DATA);
                // The data object is changed in place. An empty redirectUrl, or the literal "null"
                // in any case, is replaced by webViewUrl, so data {"redirectUrl":"NULL"} comes
                // back holding the current page URL. A non-empty redirectUrl is written back
                // unchanged.
                if (dataObject.has("redirectUrl")) {
                    String redirectUrl = dataObject.getString("redirectUrl");
                    // 跳转地址为空时使用当前 WebView 的 URL
                    if (TextUtils.isEmpty(redirectUrl) || "null".equalsIgnoreCase(redirectUrl)) {
                        redirectUrl = webViewUrl;
                    }
                    dataObject.put("redirectUrl", redirectUrl);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dataObject;
    }

    /**
     * 根据 Action 调用对应的事件
     *
     * @param action    Action
     * @param dataObj   Data 的 JSON 串
     * @param callback  调用的回调接口
     */
    public static void dispatch(String action, JSONObject dataObj, ActionCallback callback) {
        // A null callback returns before the action is examined. Otherwise action must be
        // non-null, since a switch on a null String throws NullPointerException, and parseAction
        // can return null.
        if (callback == null)
            return;

        // Stays -1 for any action string that matches no constant, and then the second switch
        // reaches default and nothing is called. Matching is exact and case-sensitive, so "Login"
        // is ignored.
        int s = -1;
        switch (action) {
            case ACTION_LOGIN:
                s = 0;
                break;
            case ACTION_REGISTER:
                s = 1;
                break;
            case ACTION_SHARE:
                s = 2;
                break;
            case ACTION_FINANCIAL_PRO_LIST:
                s = 3;
                break;
            case ACTION_TERM_PRO_DETAIL:
                s = 4;
                break;
            case ACTION_TRANS_PRO_DETAIL:
                s = 5;
                break;
            case ACTION_MY_AWARD:
                s = 6;
                break;
            case ACTION_EXCHANGE_INTEGRAL:
                s = 7;
                break;
            case ACTION_BIND_CARD:
                s = 8;
                break;
            case ACTION_INVITE_FRIENDS:
                s = 9;
                break;
            case ACTION_WEBVIEW:
                s = 10;
                break;
            case ACTION_P2P_RECHARGE:
                s = 11;
                break;
            case ACTION_PLATFORM_EVALUATION:
                s = 12;
                break;
            case ACTION_DISPLAY_FINISH_BTN:
                s = 13;
                break;
        }

        switch (s) {
            case 0:
                // Passed on only when present and non-empty; otherwise, or on a JSON error,
                // onLogin still runs with null.
                String loginRedirectUrl = null;
                try {
                    if (dataObj != null && dataObj.has("redirectUrl") && !TextUtils.isEmpty(dataObj.getString("redirectUrl"))) {
                        loginRedirectUrl = dataObj.getString("redirectUrl");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onLogin(loginRedirectUrl);
                break;

            case 1:
                // Same rule as login: null unless a non-empty redirectUrl is present, and onRegister
                // is always called.
                String registerRedirectUrl = null;
                try {
                    if (dataObj != null && dataObj.has("redirectUrl") && !TextUtils.isEmpty(dataObj.getString("redirectUrl"))) {
                        registerRedirectUrl = dataObj.getString("redirectUrl");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onRegister(registerRedirectUrl);
                break;

            case 2:
                //分享
                try {
                    // shareUrl must be non-empty and start with "http", which also admits "https";
                    // otherwise onShare gets 0 and nulls. A missing shareUrl throws, and then
                    // nothing is called.
                    if (dataObj == null) {
                        // With no data object, share calls nothing, unlike login and register.
                        break;
                    }
                    if (TextUtils.isEmpty(dataObj.getString("shareUrl"))
                            || !dataObj.getString("shareUrl").startsWith("http")) {
                        callback.onShare(0, null, null, null, null);
                        break;
                    }
                    // flag, shareTitle, shareContent and shareLogoUrl are also required; if any is
                    // missing or cannot be read as that type, the JSONException skips the call.
                    int flag = dataObj.getInt("flag");
                    String shareTitle = dataObj.getString("shareTitle");
                    String shareContent = dataObj.getString("shareContent");
                    String shareLogoUrl = dataObj.getString("shareLogoUrl");
                    String shareUrl = dataObj.getString("shareUrl");

                    // flag 映射为分享渠道的位标记
                    if (flag == 0) {
                        // Flag 0 sends 255, with all eight low bits set; flags 1 to 4 send the
                        // single bits 1, 2, 4 and 8, so flag 3 gives 4. Any other flag, such as 5
                        // or -1, calls nothing.
                        callback.onShare(255, shareTitle, shareContent, shareLogoUrl, shareUrl);
                    }
                    else if (flag == 1) {
                        callback.onShare(1, shareTitle, shareContent, shareLogoUrl, shareUrl);
                    }
                    else if (flag == 2) {
                        callback.onShare(2, shareTitle, shareContent, shareLogoUrl, shareUrl);
                    }
                    else if (flag == 3) {
                        callback.onShare(4, shareTitle, shareContent, shareLogoUrl, shareUrl);
                    }
                    else if (flag == 4) {
                        callback.onShare(8, shareTitle, shareContent, shareLogoUrl, shareUrl);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // This action and the other ones that take no arguments (indices 6 to 9 and 11 to 13)
            // call back even when dataObj is null.
            case 3:
                //理财产品列表
                callback.onProductList();
                break;

            case 4:
                //期限产品详情
                try {
                    // A missing productId skips the call without notice, as does a null data
                    // object.
                    if (dataObj != null && dataObj.has("productId")) {
                        callback.onTermProductDetail(dataObj.getString("productId"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 5:
                // 转让产品详情
                try {
                    // The same rule applies with transferId: without it, onTransferProductDetail
                    // is not called.
                    if (dataObj != null && dataObj.has("transferId")) {
                        callback.onTransferProductDetail(dataObj.getString("transferId"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 6:
                //我的奖励
                callback.onMyAward();
                break;

            case 7:
                //积分兑换
                callback.onExchangeIntegral();
                break;

            case 8:
                //绑定银行卡
                callback.onBindCard();
                break;

            case 9:
                //邀请好友
                callback.onInviteFriends();
                break;

            case 10:
                try {
                    // All seven keys are required; if any is missing or has the wrong type,
                    // onOpenWebView is skipped entirely.
                    if (dataObj == null) {
                        break;
                    }
                    String title = dataObj.getString("title");
                    String url = dataObj.getString("url");
                    String shareTitle = dataObj.getString("shareTitle");
                    String shareLogo = dataObj.getString("shareLogo");
                    String shareContent = dataObj.getString("shareContent");
                    boolean isShow = dataObj.getBoolean("isShare");
                    boolean isRedirect = dataObj.getBoolean("isRedirect");

                    // The argument order differs from the read order: shareContent is passed
                    // before shareLogo, and the isShare value goes sixth.
                    callback.onOpenWebView(title, url, shareTitle, shareContent, shareLogo, isShow, isRedirect);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 11:
                //P2P充值
                callback.onP2pRecharge();
                break;

            case 12:
                //平台测评
                callback.onPlatformEvaluation();
                break;

            case 13:
                //显示完成按钮
                callback.onShowFinishButton();
                break;

            // Reached only for s = -1, which means the action matched no constant.
            default:
                break;
        }
    }
}
