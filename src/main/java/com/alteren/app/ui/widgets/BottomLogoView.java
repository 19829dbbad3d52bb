/*
 * A RelativeLayout that inflates the shared certificate layout and makes its detail link open a
 * web page. A tap logs the CLICK_MORE_HELP analytics event and builds the redirect page address
 * through UrlBuilder, adding fixed from and pageId query parameters. It then opens that address in
 * a plain web page screen with a fixed title.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.ui.util.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

/**
 * 底部经济牌照视图
 */
public class BottomLogoView extends RelativeLayout {
    private TextView detailView = null;

    public BottomLogoView(Context context) {
        super(context);
        initView(context);
    }

    public BottomLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        inflate(context, R.layout.inc_ym_certificate_provide, this);
        this.detailView = (TextView) findViewById(R.id.tv_goto_detail);

        this.detailView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(context, "CLICK_MORE_HELP");
                // The query is added as literal text after whatever buildUrl returns, and pageId
                // is fixed at 14 for this link.
                String url = UrlBuilder.buildUrl(context, ApiUrls.redirectPageUrl) + "?from=app&pageId=14";
                Navigator.openPlainWebPage(context, "盈米基金", url);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
