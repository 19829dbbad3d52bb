/*
 * A footer with two HTML-formatted links, one to a learning guide and one to an information
 * disclosure page, each opened as an in-app web page through Navigator. The guide's address is
 * chosen on each click from the current server configuration. The disclosure address is built from
 * the redirect page API URL, and the user's session info is passed along with it.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.util.ServerConfig;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.ui.util.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 学习指南和信息披露入口的公共界面。
 */
public class GjfBottomView extends RelativeLayout {

    /**
     * 学习指南
     */
    private TextView learningView = null;
    /**
     * 信息披露
     */
    private TextView infoView = null;

    public GjfBottomView(Context context) {
        super(context);
        setup(context);
    }

    public GjfBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public GjfBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void setup(final Context context) {
        inflate(context, R.layout.inc_gjf_bottom, this);

        learningView = (TextView) findViewById(R.id.tv_gjf_learning);
        infoView = (TextView) findViewById(R.id.tv_info);

        // The link texts are string resources holding HTML markup, which Html.fromHtml renders as
        // styled text.
        learningView.setText(Html.fromHtml(context.getString(R.string.gjf_learning)));
        infoView.setText(Html.fromHtml(context.getString(R.string.gjf_information_disclosure)));

        learningView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);

                String url;
                // Outside production, the guide host follows the configured server: each of the
                // two recognised test servers maps to its own guide host, and any other server
                // falls back to the same host as the first.
                if (ServerConfig.isProductionEnv(context)) {// 正式环境
                    url = "https://portal.example/information/guide";
                } else {// 调试环境
                    if (ServerConfig.getServerUrl(context).contains("203.0.113.30:18285")) {
                        url = "http://203.0.113.14:8080/IS_PC/information/guide";
                    } else if (ServerConfig.getServerUrl(context).contains("203.0.113.30:18284")) {
                        url = "http://203.0.113.13:8080/IS_PC/information/guide";
                    } else {
                        url = "http://203.0.113.14:8080/IS_PC/information/guide";
                    }
                }
                Navigator.openWebPage(context, context.getString(R.string.gjf_learning_title), url, null, null, null, false, false);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        infoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The page id is appended as a query string to the redirect URL built for the
                // current server.
                String url = UrlBuilder.buildUrl(context, ApiUrls.redirectPageUrl) + "?pageId=28";
                Navigator.openWebPageFull(context, context.getString(R.string.gjf_information_disclosure_title), url, null, null, null, false, false, UserSession.getSessionInfo());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
