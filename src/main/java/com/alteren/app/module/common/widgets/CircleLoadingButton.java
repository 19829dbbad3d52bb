/*
 * Container that paints a background drawable, taken from the background_resource attribute or
 * btn_circle_loading_view by default, and fills itself with the children of
 * layout_circle_loading_button.
 */
package com.alteren.app.module.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.alteren.app.module.common.R;

/**
 * 加载动画
 * 
 */
public class CircleLoadingButton extends RelativeLayout {

	private int backgroundResource = R.drawable.btn_circle_loading_view;

	public CircleLoadingButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public CircleLoadingButton(Context context) {
		this(context, null);
	}

	public CircleLoadingButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleLoadingButton);
			// A missing attribute falls back to the same default drawable, and the array is
			// recycled right after reading.
			backgroundResource = array.getResourceId(R.styleable.CircleLoadingButton_background_resource, R.drawable.btn_circle_loading_view);
			array.recycle();
		}
		setBackgroundDrawable(getResources().getDrawable(backgroundResource));
		LayoutInflater inflater = LayoutInflater.from(context);
		// Attaching to this makes the inflated views its own children, placed by RelativeLayout
		// rules.
		inflater.inflate(R.layout.layout_circle_loading_button, this, true);
	}
}
