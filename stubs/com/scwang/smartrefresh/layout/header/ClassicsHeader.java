// Stand-in for the smartrefresh library's ClassicsHeader (its obfuscated build, whose member names the
// app's HomeClassicsHeader uses, is not served by any registry): a header with a title, the time of the
// last refresh, an arrow and a progress ring, telling the pull, release, refreshing and finished states.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends RelativeLayout implements com.scwang.smartrefresh.layout.a.e {
    /** Title while pulling. */
    protected static final String a = "下拉刷新";
    /** Title while refreshing. */
    protected static final String b_3 = "正在刷新...";
    private static final String RELEASE = "释放立即刷新";
    private static final String FINISHED = "刷新完成";

    /** Title and last-update time. */
    protected TextView j;
    protected TextView k;
    /** Arrow and progress images. */
    protected ImageView l;
    protected ImageView m;
    protected com.scwang.smartrefresh.layout.internal.pathview.b p;
    protected com.scwang.smartrefresh.layout.internal.a_2 q;
    protected com.scwang.smartrefresh.layout.b.c r = com.scwang.smartrefresh.layout.b.c.Translate;
    /** How long, in ms, the finished state stays shown. */
    protected int t = 500;
    /** Whether the last-update time shows. */
    protected boolean x = true;
    /** Key of the last-update time in n. */
    protected String h = "LAST_UPDATE_TIME";
    protected SharedPreferences n;
    /** Top and bottom padding. */
    protected int v;
    protected int w;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        com.scwang.smartrefresh.layout.d.c density = new com.scwang.smartrefresh.layout.d.c();
        LinearLayout texts = new LinearLayout(context);
        texts.setId(android.R.id.widget_frame);
        texts.setOrientation(LinearLayout.VERTICAL);
        j = new TextView(context);
        j.setText(a);
        k = new TextView(context);
        texts.addView(j);
        texts.addView(k);
        LayoutParams textsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textsParams.addRule(CENTER_IN_PARENT);
        addView(texts, textsParams);
        p = new com.scwang.smartrefresh.layout.internal.pathview.b();
        p.a(new String[]{"M0,0L10,0L5,10z"});
        l = new ImageView(context);
        l.setImageDrawable(p);
        q = new com.scwang.smartrefresh.layout.internal.a_2();
        m = new ImageView(context);
        m.setImageDrawable(q);
        m.setVisibility(GONE);
        for (ImageView image : new ImageView[]{l, m}) {
            LayoutParams params = new LayoutParams(density.c(20), density.c(20));
            params.addRule(CENTER_VERTICAL);
            params.addRule(LEFT_OF, android.R.id.widget_frame);
            params.rightMargin = density.c(20);
            addView(image, params);
        }
        v = w = density.c(20);
        setPadding(getPaddingLeft(), v, getPaddingRight(), w);
    }

    /** Shows the time of the last refresh. */
    public void a(Date lastUpdate) {
        k.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(lastUpdate));
    }

    /** Shows the header pulled out to offset: released beyond its height, a pull refreshes. */
    public void g(int offset) {
        boolean release = offset > 0 && offset >= getHeight();
        j.setText(release ? RELEASE : a);
        l.setVisibility(VISIBLE);
        l.setRotation(release ? 180 : 0);
        m.setVisibility(GONE);
    }

    /** The background colour, then the colour of the text and images. */
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            j.setTextColor(colors[1]);
            k.setTextColor(colors[1]);
            if (p != null) {
                p.a(new int[]{colors[1]});
            }
            if (q != null) {
                q.a(colors[1]);
            }
        }
    }

    @Override
    public void onPulling(int offset) {
        g(offset);
    }

    @Override
    public void onRefreshing() {
        j.setText(b_3);
        l.setVisibility(GONE);
        m.setVisibility(VISIBLE);
    }

    @Override
    public int onRefreshFinished() {
        j.setText(FINISHED);
        m.setVisibility(GONE);
        long now = System.currentTimeMillis();
        if (n != null) {
            n.edit().putLong(h, now).apply();
        }
        a(new Date(now));
        return t;
    }
}
