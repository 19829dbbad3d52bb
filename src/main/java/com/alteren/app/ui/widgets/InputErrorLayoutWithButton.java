/*
 * A collapsible error banner shown under an input: it inflates a layout with an error text, a
 * pointer triangle and an optional underlined clickable text, then reads its left offsets and link
 * text from styled attributes. The first time it gets a non-zero height, it records that height,
 * builds a show and a hide animator that drive its own layout height between 0 and that height
 * with matching alpha, saves the parent's bottom padding and collapses itself to GONE. showError
 * and showClickableError set the text, zero the parent's bottom padding and run the show animator;
 * hideError restores the padding and runs the hide animator. isShowing records which of the two
 * was last started, so repeated calls in the same direction do not restart an animation.
 */
package com.alteren.app.ui.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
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
 * 带按钮的错误提示view
 *
 */
public class InputErrorLayoutWithButton extends LinearLayout {

	/**
	 * 进入动画时长(ms)
	 */
	private static final int DURATION = 200;

	/**
	 * 错误提示默认左边距（三角形的默认坐标,for dp）
	 */
	private static final int DEFAULT_TRIANGLE_MARGIN_LEFT = 25;

	/**
	 * 错误提示文字默认左内边距(dp)
	 */
	private static final int DEFAULT_ERROR_PADDING_LEFT = 10;

	/**
	 * 错误提示框的动画
	 */
	private ValueAnimator showAnimator;
	/**
	 * 错误提示框退出动画
	 */
	private ValueAnimator hideAnimator;

	/**
	 * 当前的错误提示view
	 */
	private TextView errorTextView;

	/**
	 * 提示三角形背景
	 */
	private View triangleView;
	/**
	 * 当前错误提示的显示状态
	 */
	private boolean isShowing;

	/**
	 * 提示框原本的高度(动画效果使用)
	 */
	private int originalHeight;

	/**
	 * 三角形左边距
	 */
	private int triangleMarginLeft;

	/**
	 * Left padding of the error text in pixels, read from attribute index 1 and defaulting to 10dp
	 * converted to pixels.
	 */
	private int errorPaddingLeft;

	/**
	 * 父容器原底部padding
	 */
	private int parentBottomPadding;
	/**
	 * Text for the clickable link, from attribute index 2; stays null when the attribute is
	 * absent.
	 */
	private String clickableText = null;
	private TextView clickableTextView = null;

	public InputErrorLayoutWithButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// The two shorter constructors both delegate here, so initViews runs exactly once per
		// instance.
		initViews(context, attrs);
	}

	public InputErrorLayoutWithButton(Context context) {
		this(context, null);
	}

	public InputErrorLayoutWithButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	private void initViews(Context context, AttributeSet attrs){
		// Inflated with a null root, so the root's XML layout params are dropped and the params
		// passed to addView below apply instead.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_input_error_view_with_button, null);
		errorTextView = (TextView) view.findViewById(R.id.input_error_view);
		clickableTextView = (TextView) view.findViewById(R.id.clickable_txt);
		clickableTextView.setVisibility(View.GONE);
		LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(view,params);

		final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InputErrorLayoutWithButton);
		// Attributes are read by position (0 triangle margin, 1 text padding, 2 link text), so the
		// styleable's declaration order must match. The default is converted and truncated, e.g.
		// 25dp at density 1.5 gives 37.5, stored as 37px.
		triangleMarginLeft = array.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TRIANGLE_MARGIN_LEFT, context.getResources().getDisplayMetrics()));
		errorPaddingLeft = array.getDimensionPixelSize(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_ERROR_PADDING_LEFT, context.getResources().getDisplayMetrics()));
		clickableText = array.getString(2);
		array.recycle();

		triangleView = view.findViewById(R.id.view_triangle);
		clickableTextView.setText(clickableText);
		errorTextView.setPadding(errorPaddingLeft, errorTextView.getPaddingTop(), errorTextView.getPaddingRight(), errorTextView.getPaddingBottom());
		// Goes through the setter so the margin is actually written into the triangle's layout
		// params, not just stored.
		setTriangleMarginLeft(triangleMarginLeft);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		//获取自身高度
		if(originalHeight == 0 && h != 0){
			originalHeight = h;
			//初始化动画效果
			showAnimator = ObjectAnimator.ofInt(0, originalHeight);

			// One layout params object is captured and shared by both listeners; each frame writes
			// the height and reassigns it so a relayout happens.
			final ViewGroup.LayoutParams layoutParams = getLayoutParams();
			showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int curHeight = (Integer) animation.getAnimatedValue();
					layoutParams.height = curHeight;
					setLayoutParams(layoutParams);

					// Alpha follows the height fraction, e.g. originalHeight 60 and curHeight 30
					// give alpha 0.5.
					float alpha = curHeight/ (float)originalHeight;
					setAlpha(alpha);

					invalidate();
				}
			});
			showAnimator.setDuration(DURATION);

			hideAnimator = ObjectAnimator.ofInt(originalHeight, 0);

			hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int curHeight = (Integer) animation.getAnimatedValue();
					layoutParams.height = curHeight;
					setLayoutParams(layoutParams);

					float alpha = curHeight/ (float)originalHeight;
					setAlpha(alpha);

					invalidate();
				}
			});
			hideAnimator.setDuration(DURATION);

			// Saved before any show call zeroes the parent's bottom padding, so hideError and
			// resetParentPadding can restore it.
			parentBottomPadding = ((ViewGroup)getParent()).getPaddingBottom();

			//设置可见状态
			setVisibility(GONE);
			// The relayout is posted to run after the current size-change pass, so the change to
			// GONE is laid out afterwards.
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

	public boolean isShowing() {
		return isShowing;
	}

	/**
	 * 显示错误提示
	 */
	public void showError(String text){
		clickableTextView.setVisibility(View.GONE);
		errorTextView.setText(text);
		if(!isShowing){
			//开始显示错误提示信息
			ViewGroup parent = (ViewGroup)getParent();
			// While the error is visible, the parent's bottom padding is set to 0.
			parent.setPadding(parent.getPaddingLeft(),parent.getPaddingTop(),parent.getPaddingRight(),0);
			// Before the animators exist, only the text and the parent padding change and
			// isShowing stays false, so a later call tries again.
			if(null != showAnimator){

				if(getVisibility() != VISIBLE)
					setVisibility(VISIBLE);
				// The hide animator is cancelled so the two listeners don't both write the height;
				// the show animation always starts from height 0.
				hideAnimator.cancel();
				if(!showAnimator.isRunning())
					showAnimator.start();
				isShowing = true;
			}
		}
	}

	/**
	 * Replaces the padding value that hideError and resetParentPadding restore.
	 */
	public void setParentBottomPadding(int parentBottomPadding) {
		this.parentBottomPadding = parentBottomPadding;
	}

	public void resetParentPadding(){
		ViewGroup parent = (ViewGroup)getParent();
		// Restores the saved padding whether or not the error is showing.
		parent.setPadding(parent.getPaddingLeft(),parent.getPaddingTop(),parent.getPaddingRight(),parentBottomPadding);
		parent.invalidate();
	}

	/**
	 * 隐藏错误提示
	 */
	public void hideError(){
		// The link is hidden even when no error is shown.
		clickableTextView.setVisibility(View.GONE);
		if(isShowing){
			ViewGroup parent = (ViewGroup)getParent();
			parent.setPadding(parent.getPaddingLeft(),parent.getPaddingTop(),parent.getPaddingRight(),parentBottomPadding);
			if(null != hideAnimator){
				if(getVisibility() != VISIBLE)
					setVisibility(VISIBLE);
				showAnimator.cancel();
				if(!hideAnimator.isRunning())
					hideAnimator.start();
				isShowing = false;
			}
		}
	}

	public TextView getErrorTextView() {
		return errorTextView;
	}

	public int getOriginalHeight() {
		return originalHeight;
	}

	/**
	 * 仅用于必要的情况
	 */
	public void setOriginalHeight(int originalHeight) {
		// A zero height is ignored, leaving any existing animators in place.
		if(originalHeight == 0)
			return;
		this.originalHeight = originalHeight;
		//初始化动画效果
		showAnimator = ObjectAnimator.ofInt(0, this.originalHeight);

		final ViewGroup.LayoutParams layoutParams = getLayoutParams();
		showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int curHeight = (Integer) animation.getAnimatedValue();
				layoutParams.height = curHeight;
				setLayoutParams(layoutParams);

				float alpha = curHeight/ (float) InputErrorLayoutWithButton.this.originalHeight;
				setAlpha(alpha);

				invalidate();
			}
		});
		showAnimator.setDuration(DURATION);

		hideAnimator = ObjectAnimator.ofInt(this.originalHeight, 0);

		hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int curHeight = (Integer) animation.getAnimatedValue();
				layoutParams.height = curHeight;
				setLayoutParams(layoutParams);

				float alpha = curHeight/ (float)InputErrorLayoutWithButton.this.originalHeight;
				setAlpha(alpha);

				invalidate();
			}
		});
		hideAnimator.setDuration(DURATION);

		// Overwrites the saved value with the parent's current bottom padding.
		parentBottomPadding = ((ViewGroup)getParent()).getPaddingBottom();

		//设置可见状态
		setVisibility(GONE);
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				requestLayout();
			}
		});
	}

	public void setTriangleMarginLeft(int triangleMarginLeft) {
		this.triangleMarginLeft = triangleMarginLeft;
		// The cast requires the triangle's parent in the inflated layout to be a LinearLayout; the
		// top, right and bottom margins are kept.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) triangleView.getLayoutParams();
		params.setMargins(this.triangleMarginLeft,params.topMargin,params.rightMargin,params.bottomMargin);
		triangleView.setLayoutParams(params);
	}

	public void showClickableError(String text, OnClickListener listener){
		clickableTextView.setVisibility(View.VISIBLE);
		clickableTextView.setClickable(true);
		// setFlags replaces every paint flag with underline alone, which is why anti-aliasing is
		// turned back on in the next step.
		clickableTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
		clickableTextView.getPaint().setAntiAlias(true);//抗锯齿
		// Each call replaces the previous link listener.
		clickableTextView.setOnClickListener(listener);
		errorTextView.setText(text);
		if(!isShowing){
			//开始显示错误提示信息
			ViewGroup parent = (ViewGroup)getParent();
			parent.setPadding(parent.getPaddingLeft(),parent.getPaddingTop(),parent.getPaddingRight(),0);
			if(null != showAnimator){

				if(getVisibility() != VISIBLE)
					setVisibility(VISIBLE);
				hideAnimator.cancel();
				if(!showAnimator.isRunning())
					showAnimator.start();
				isShowing = true;
			}
		}
	}
}
