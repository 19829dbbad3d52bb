// Stand-in for the smartrefresh library's ClassicsHeader (not served by any registry), with the members
// the app's HomeClassicsHeader uses: a header with a title, the time of the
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

public class ClassicsHeader extends RelativeLayout implements com.scwang.smartrefresh.layout.api.RefreshHeader {
    /** Title while pulling. */
    protected static final String REFRESH_HEADER_PULLDOWN = "下拉刷新";
    /** Title while refreshing. */
    protected static final String REFRESH_HEADER_REFRESHING = "正在刷新...";
    private static final String REFRESH_HEADER_RELEASE = "释放立即刷新";
    private static final String REFRESH_HEADER_FINISH = "刷新完成";

    /** Title and last-update time. */
    protected TextView mTitleText;
    protected TextView mLastUpdateText;
    /** Arrow and progress images. */
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected com.scwang.smartrefresh.layout.internal.pathview.PathsDrawable mArrowDrawable;
    protected com.scwang.smartrefresh.layout.internal.ProgressDrawable mProgressDrawable;
    protected com.scwang.smartrefresh.layout.constant.SpinnerStyle mSpinnerStyle = com.scwang.smartrefresh.layout.constant.SpinnerStyle.Translate;
    /** How long, in ms, the finished state stays shown. */
    protected int mFinishDuration = 500;
    /** Whether the last-update time shows. */
    protected boolean mEnableLastTime = true;
    /** Key of the last-update time in mShared. */
    protected String KEY_LAST_UPDATE_TIME = "LAST_UPDATE_TIME";
    protected SharedPreferences mShared;
    /** Top and bottom padding. */
    protected int mPaddingTop;
    protected int mPaddingBottom;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        com.scwang.smartrefresh.layout.util.DensityUtil density = new com.scwang.smartrefresh.layout.util.DensityUtil();
        LinearLayout texts = new LinearLayout(context);
        texts.setId(android.R.id.widget_frame);
        texts.setOrientation(LinearLayout.VERTICAL);
        mTitleText = new TextView(context);
        mTitleText.setText(REFRESH_HEADER_PULLDOWN);
        mLastUpdateText = new TextView(context);
        texts.addView(mTitleText);
        texts.addView(mLastUpdateText);
        LayoutParams textsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textsParams.addRule(CENTER_IN_PARENT);
        addView(texts, textsParams);
        mArrowDrawable = new com.scwang.smartrefresh.layout.internal.pathview.PathsDrawable();
        mArrowDrawable.parserPaths(new String[]{"M0,0L10,0L5,10z"});
        mArrowView = new ImageView(context);
        mArrowView.setImageDrawable(mArrowDrawable);
        mProgressDrawable = new com.scwang.smartrefresh.layout.internal.ProgressDrawable();
        mProgressView = new ImageView(context);
        mProgressView.setImageDrawable(mProgressDrawable);
        mProgressView.setVisibility(GONE);
        for (ImageView image : new ImageView[]{mArrowView, mProgressView}) {
            LayoutParams params = new LayoutParams(density.dip2px(20), density.dip2px(20));
            params.addRule(CENTER_VERTICAL);
            params.addRule(LEFT_OF, android.R.id.widget_frame);
            params.rightMargin = density.dip2px(20);
            addView(image, params);
        }
        mPaddingTop = mPaddingBottom = density.dip2px(20);
        setPadding(getPaddingLeft(), mPaddingTop, getPaddingRight(), mPaddingBottom);
    }

    /** Shows the time of the last refresh. */
    public void setLastUpdateTime(Date lastUpdate) {
        mLastUpdateText.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(lastUpdate));
    }

    /** Shows the header pulled out to offset: released beyond its height, a pull refreshes. */
    public void showPulling(int offset) {
        boolean release = offset > 0 && offset >= getHeight();
        mTitleText.setText(release ? REFRESH_HEADER_RELEASE : REFRESH_HEADER_PULLDOWN);
        mArrowView.setVisibility(VISIBLE);
        mArrowView.setRotation(release ? 180 : 0);
        mProgressView.setVisibility(GONE);
    }

    /** The background colour, then the colour of the text and images. */
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
            mLastUpdateText.setTextColor(colors[1]);
            if (mArrowDrawable != null) {
                mArrowDrawable.parserColors(new int[]{colors[1]});
            }
            if (mProgressDrawable != null) {
                mProgressDrawable.setColor(colors[1]);
            }
        }
    }

    @Override
    public void onPulling(int offset) {
        showPulling(offset);
    }

    @Override
    public void onRefreshing() {
        mTitleText.setText(REFRESH_HEADER_REFRESHING);
        mArrowView.setVisibility(GONE);
        mProgressView.setVisibility(VISIBLE);
    }

    @Override
    public int onRefreshFinished() {
        mTitleText.setText(REFRESH_HEADER_FINISH);
        mProgressView.setVisibility(GONE);
        long now = System.currentTimeMillis();
        if (mShared != null) {
            mShared.edit().putLong(KEY_LAST_UPDATE_TIME, now).apply();
        }
        setLastUpdateTime(new Date(now));
        return mFinishDuration;
    }
}
