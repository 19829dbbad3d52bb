/*
 * Shows an error banner under an input: a triangle pointer plus a message. It opens and closes by
 * animating its own layout height between 0 and a recorded full height, with alpha fading in step.
 * The full height comes from the first nonzero onSizeChanged or from setOriginalHeight. At that
 * moment both animators are built, the parent's bottom padding is remembered and the view is set
 * to GONE. showError and hideError animate only once the animators exist. Showing zeroes the
 * parent's bottom padding and hiding restores the remembered value. isShowing records the last
 * requested state, so repeating the same call only updates the text.
 */
package com.alteren.app.ui.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;

/**
 * 输入错误提示自定义view
 */
public class InputErrorLayout extends LinearLayout {

    /**三角形距离左侧距离**/
    private static final int DEFAULT_TRIANGLE_MARGIN_LEFT = 25;
    /**提示信息距离左边的距离**/
    private static final int DEFAULT_TEXT_PADDING_LEFT = 10;
    /**
     * Duration in milliseconds, shared by the show and hide animators.
     */
    private static final int ANIMATION_DURATION = 200;//ms
    /**
     * 高度原始值，作为隐藏显示时的值的上限
     */
    private int originalHeight;
    /**三角形距离左边的距离**/
    private int triangleMarginLeft;
    /**显示信息距离左边的距离**/
    private int textPaddingLeft;
    /**父布局的底部距离**/
    private int parentPaddingBottom;
    /**错误提示信息**/
    private TextView errorTextView;
    /**三角形的view**/
    private View triangleView;

    /**整体添加错误提示信息的显示与隐藏动画**/
    private ValueAnimator showAnimator;
    /**
     * Both animators stay null until a nonzero height is known; until then showError and hideError
     * change text and parent padding but leave isShowing unchanged.
     */
    private ValueAnimator hideAnimator;
    /**是否显示中**/
    private boolean isShowing;

    public InputErrorLayout(Context context) {
        this(context, null);
    }

    public InputErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflated without a parent and then added explicitly, so width MATCH_PARENT and height
        // WRAP_CONTENT come from here, not from the layout file's root.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_input_error_view, null);
        errorTextView = (TextView) rootView.findViewById(R.id.input_error_view);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.InputErrorLayout);

        // Attribute 0 is the triangle's left margin and attribute 1 is the text's left padding; dp
        // defaults become pixels, e.g. 25dp at density 2.0 gives 50px.
        triangleMarginLeft = mTypedArray.getDimensionPixelSize(0
                , (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TRIANGLE_MARGIN_LEFT, context.getResources().getDisplayMetrics()));
        textPaddingLeft = mTypedArray.getDimensionPixelSize(1
                , (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TEXT_PADDING_LEFT, context.getResources().getDisplayMetrics()));
        mTypedArray.recycle();

        triangleView = rootView.findViewById(R.id.view_triangle);
        errorTextView.setPadding(textPaddingLeft, errorTextView.getPaddingTop(), errorTextView.getPaddingRight(), errorTextView.getPaddingBottom());
        // Applies the margin through setTriangleMarginLeft so the field and the triangle's layout
        // params agree from the start.
        setTriangleMarginLeft(triangleMarginLeft);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //记录并只赋值一个不为0的值为原始高度
        if (originalHeight == 0 && h != 0) {
            this.originalHeight = h;
            // ofInt here is the static ValueAnimator factory, so it animates a plain int with no
            // target; the update listener applies each value by hand.
            showAnimator = ObjectAnimator.ofInt(0, originalHeight);
            // One LayoutParams object is captured and changed on every frame, then reassigned so
            // the parent re-measures this view.
            final ViewGroup.LayoutParams layoutParams = getLayoutParams();
            showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int height = (int)animation.getAnimatedValue();
                    layoutParams.height = height;
                    setLayoutParams(layoutParams);
                    //设置透明度，透明过度
                    float alpha = (float)height / (float)originalHeight;
                    setAlpha(alpha);
                    invalidate();
                }
            });
            showAnimator.setDuration(ANIMATION_DURATION);

            hideAnimator = ObjectAnimator.ofInt(originalHeight, 0);
            hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int height = (int)animation.getAnimatedValue();
                    layoutParams.height = height;
                    setLayoutParams(layoutParams);
                    //设置透明度，透明过度
                    float alpha = (float)height / (float)originalHeight;
                    setAlpha(alpha);
                    invalidate();
                }
            });
            hideAnimator.setDuration(ANIMATION_DURATION);

            ViewGroup parentView = (ViewGroup)getParent();
            // Recorded now, before showError can zero it, so hideError and resetParentPadding
            // restore the real value.
            parentPaddingBottom = parentView.getPaddingBottom();

            // Starts collapsed; the layout request is posted rather than called directly because
            // this callback runs during a layout pass.
            setVisibility(View.GONE);
            //全部加载完成后要重新的进行加载
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public boolean isErrorShowing() { return isShowing; }

    /**
     * The text is always replaced, even when already showing; padding and animation change only on
     * the hidden-to-shown switch.
     */
    public void showError(String errorMsg) {
        errorTextView.setText(errorMsg);
        if (! isShowing) {
            ViewGroup parentView = (ViewGroup)getParent();
            parentView.setPadding(parentView.getPaddingLeft(), parentView.getPaddingTop(), parentView.getPaddingRight(), 0);

            if (showAnimator != null) {
                if (getVisibility() != View.VISIBLE) {
                    setVisibility(View.VISIBLE);
                }
                // Cancelling the hide stops a half-finished collapse from writing heights; the
                // show animation then runs from 0 again.
                hideAnimator.cancel();
                if (! showAnimator.isRunning()) {
                    showAnimator.start();
                }
                isShowing = true;
            }
        }
    }

    /**
     * Changes the value hideError and resetParentPadding restore; a later onSizeChanged capture or
     * setOriginalHeight overwrites it with the parent's current padding.
     */
    public void setParentPaddingBottom(int paddingBottom) {
        this.parentPaddingBottom = paddingBottom;
    }

    /**
     * Restores padding only; isShowing, visibility and animation are left unchanged.
     */
    public void resetParentPadding() {
        ViewGroup parentView = (ViewGroup)getParent();
        parentView.setPadding(parentView.getPaddingLeft(), parentView.getPaddingTop(), parentView.getPaddingRight(), parentPaddingBottom);
        parentView.invalidate();
    }

    public void hideError() {
        if (isShowing) {
            ViewGroup parentView = (ViewGroup)getParent();
            // Padding is restored at the start of the collapse rather than after it ends.
            parentView.setPadding(parentView.getPaddingLeft(), parentView.getPaddingTop(), parentView.getPaddingRight(), parentPaddingBottom);

            if (hideAnimator != null) {
                if (getVisibility() != View.VISIBLE) {
                    setVisibility(View.VISIBLE);
                }
                showAnimator.cancel();
                if (! hideAnimator.isRunning()) {
                    hideAnimator.start();
                }
                isShowing = false;
            }
        }
    }

    public TextView getErrorTextView() { return errorTextView; }

    public int getOriginalHeight() { return originalHeight; }

    /**
     * Does what onSizeChanged does on first capture, but always replaces the height, so a caller
     * can set a new open height; 0 is ignored.
     */
    public void setOriginalHeight(int height) {
        // height != 0
        if (height != 0) {
            this.originalHeight = height;
            showAnimator = ObjectAnimator.ofInt(0, originalHeight);
            final ViewGroup.LayoutParams layoutParams = getLayoutParams();
            showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int height = (int)animation.getAnimatedValue();
                    layoutParams.height = height;
                    setLayoutParams(layoutParams);
                    //设置透明度，透明过度
                    float alpha = (float)height / (float)originalHeight;
                    setAlpha(alpha);
                    invalidate();
                }
            });
            showAnimator.setDuration(ANIMATION_DURATION);

            hideAnimator = ObjectAnimator.ofInt(originalHeight, 0);
            hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int height = (int)animation.getAnimatedValue();
                    layoutParams.height = height;
                    setLayoutParams(layoutParams);
                    //设置透明度，透明过度
                    float alpha = (float)height / (float)originalHeight;
                    setAlpha(alpha);
                    invalidate();
                }
            });
            hideAnimator.setDuration(ANIMATION_DURATION);

            ViewGroup parentView = (ViewGroup)getParent();
            parentPaddingBottom = parentView.getPaddingBottom();

            setVisibility(View.GONE);
            //全部加载完成后要重新的进行加载
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    /**
     * The cast needs the triangle's parent in the inflated layout to be a LinearLayout, since
     * LayoutParams here resolves to LinearLayout.LayoutParams.
     */
    public void setTriangleMarginLeft(int marginLeft) {
        triangleMarginLeft = marginLeft;
        LayoutParams triangleParams = (LayoutParams)triangleView.getLayoutParams();
        triangleParams.setMargins(triangleMarginLeft, triangleParams.topMargin, triangleParams.rightMargin, triangleParams.bottomMargin);
        triangleView.setLayoutParams(triangleParams);
    }

}
