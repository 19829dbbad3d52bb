/*
 * Replaces the view tree ClassicsHeader builds with its own: a vertical box holding the title and
 * last-update text, plus the arrow and progress images, all centred in the header. It then reads
 * the library's ClassicsHeader attributes by index into the inherited fields and supplies default
 * drawables, sizes, colours and padding. It also loads the last refresh time from
 * SharedPreferences under a key specific to the host context's class. Every constructor runs the
 * parent constructor first and then initView, so the parent's children are discarded and rebuilt.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.Date;

public class HomeClassicsHeader extends ClassicsHeader {


    public HomeClassicsHeader(Context context) {
        super(context);
        initView(context, null);
    }

    public HomeClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HomeClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Drops the children the parent constructor added, so mTitleText, mArrowView and the other
        // inherited fields end up pointing at the views made here.
        removeAllViews();
        com.scwang.smartrefresh.layout.util.DensityUtil density = new com.scwang.smartrefresh.layout.util.DensityUtil();
        LinearLayout mainStatusBox = new LinearLayout(context);

        mainStatusBox.setId(android.R.id.widget_frame);
        mainStatusBox.setGravity(Gravity.CENTER_HORIZONTAL);
        mainStatusBox.setOrientation(LinearLayout.VERTICAL);


        mTitleText = new TextView(context);
        mTitleText.setText(REFRESH_HEADER_PULLDOWN);
        mTitleText.setTextColor(0xff666666);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextColor(0xff7c7c7c);
        LinearLayout.LayoutParams textParam_large = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mainStatusBox.addView(mTitleText, textParam_large);
        LinearLayout.LayoutParams textParam_docs = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mainStatusBox.addView(mLastUpdateText, textParam_docs);

        // Centred in the parent; the arrow and progress images below are centred too, so all three
        // share the same centre point.
        LayoutParams framesParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        framesParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mainStatusBox, framesParams);


        LayoutParams arrowParams = new LayoutParams(density.dip2px(20.0F), density.dip2px(20.0F));
        arrowParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        mArrowView = new ImageView(context);
        addView(mArrowView, arrowParams);

        // The ViewGroup.LayoutParams copy constructor takes only width and height, so the centring
        // rule must be added again.
        LayoutParams progressParams = new LayoutParams((ViewGroup.LayoutParams) arrowParams);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        mProgressView = new ImageView(context);
        mProgressView.animate().setInterpolator(new LinearInterpolator());
        addView(mProgressView, progressParams);

        // In the layout editor the progress image and refreshing title are shown; at run time only
        // the arrow is visible at first.
        if (isInEditMode()) {
            mArrowView.setVisibility(GONE);
            mTitleText.setText(REFRESH_HEADER_REFRESHING);
        } else {
            mProgressView.setVisibility(GONE);
        }

        // Indices below are positions in the library's R.styleable.ClassicsHeader and must follow
        // its order. The layout params are changed after addView, which still applies because the
        // views hold these same objects and are measured later.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsHeader);

        textParam_docs.topMargin = ta.getDimensionPixelSize(12, density.dip2px(0.0F));

        progressParams.rightMargin = ta.getDimensionPixelSize(4, density.dip2px(20.0F));
        arrowParams.rightMargin = progressParams.rightMargin;

        // Index 7, read after 3 and 6, overrides both the arrow and progress sizes when present;
        // otherwise 3 sizes the arrow and 6 the progress image.
        arrowParams.width = ta.getLayoutDimension(3, arrowParams.width);

        arrowParams.height = ta.getLayoutDimension(3, arrowParams.height);


        progressParams.width = ta.getLayoutDimension(6, progressParams.width);
        progressParams.height = ta.getLayoutDimension(6, progressParams.height);

        arrowParams.width = ta.getLayoutDimension(7, arrowParams.width);
        arrowParams.height = ta.getLayoutDimension(7, arrowParams.height);

        progressParams.width = ta.getLayoutDimension(7, progressParams.width);
        progressParams.height = ta.getLayoutDimension(7, progressParams.height);

        mFinishDuration = ta.getInt(8, mFinishDuration);

        mEnableLastTime = ta.getBoolean(13, mEnableLastTime);
        // The stored integer is used as an ordinal, so it must lie within SpinnerStyle.values().
        mSpinnerStyle = com.scwang.smartrefresh.layout.constant.SpinnerStyle.values()[ta.getInt(1, mSpinnerStyle.ordinal())];

        if (!mEnableLastTime) {
            mLastUpdateText.setVisibility(GONE);
        } else {
            mLastUpdateText.setVisibility(VISIBLE);
        }
        // Without a drawable attribute, a PathsDrawable is built from the vector path data and
        // tinted 0xff666666.
        if (ta.hasValue(2)) {
            mArrowView.setImageDrawable(ta.getDrawable(2));
        } else {
            mArrowDrawable = new com.scwang.smartrefresh.layout.internal.pathview.PathsDrawable();
            mArrowDrawable.parserColors(new int[]{0xff666666});
            mArrowDrawable.parserPaths(new String[]{"M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z"});
            mArrowView.setImageDrawable(mArrowDrawable);
        }
        // Without a drawable attribute, a ProgressDrawable in the same grey is used.
        if (ta.hasValue(5)) {
            mProgressView.setImageDrawable(ta.getDrawable(5));
        } else {
            mProgressDrawable = new com.scwang.smartrefresh.layout.internal.ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            mProgressView.setImageDrawable(mProgressDrawable);
        }
        // Unit 0 is pixels for the attribute value; the fallback setTextSize(16) is in scaled
        // pixels, as is 12 below.
        if (ta.hasValue(11)) {
            mTitleText.setTextSize(0, ta.getDimensionPixelSize(11, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16.0F)));
        } else {
            mTitleText.setTextSize(16);
        }
        if (ta.hasValue(10)) {
            mLastUpdateText.setTextSize(0, ta.getDimensionPixelSize(10, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(12.0F)));
        } else {
            mLastUpdateText.setTextSize(12);
        }
        // A colour of 0 counts as unset, so a fully transparent colour attribute is ignored; with
        // only the accent set, the primary is passed as 0.
        int primaryColor = ta.getColor(9, 0);
        int accentColor = ta.getColor(0, 0);
        if (primaryColor != 0) {
            if (accentColor != 0) {
                setPrimaryColors(primaryColor, accentColor);
            } else {
                setPrimaryColors(primaryColor);
            }
        } else {
            if (accentColor != 0) {
                setPrimaryColors(0, accentColor);
            }
        }
        ta.recycle();


        // A zero top or bottom padding becomes 20dp, and both values are stored in mPaddingTop and
        // mPaddingBottom; e.g. top 0 and bottom 8px give top 20dp and bottom 8px.
        if (getPaddingTop() == 0) {
            if (getPaddingBottom() == 0) {
                setPadding(getPaddingLeft(), mPaddingTop = density.dip2px(20.0F), getPaddingRight(), mPaddingBottom = density.dip2px(20.0F));
            } else {
                setPadding(getPaddingLeft(), mPaddingTop = density.dip2px(20.0F), getPaddingRight(), mPaddingBottom = getPaddingBottom());
            }
        } else {
            if (getPaddingBottom() == 0) {
                setPadding(getPaddingLeft(), mPaddingTop = getPaddingTop(), getPaddingRight(), mPaddingBottom = density.dip2px(20.0F));
            } else {
                mPaddingTop = getPaddingTop();
                mPaddingBottom = getPaddingBottom();
            }
        }
        // The key is extended with the host context's class name, so each screen keeps its own
        // last-update time.
        KEY_LAST_UPDATE_TIME = KEY_LAST_UPDATE_TIME + context.getClass().getName();
        mShared = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        // With nothing stored, the current time is shown.
        setLastUpdateTime(new Date(mShared.getLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())));
        showPulling(0);
    }
}
