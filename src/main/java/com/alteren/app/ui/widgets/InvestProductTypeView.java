/*
 * A horizontal header row for an investment product category, showing a title and subtitle from
 * styled attributes, an expand/collapse icon and a product-count badge. Clicking the row flips an
 * expanded flag, swaps the icon to match and reports the new state to the registered callback.
 * setExpanded changes the same flag and icon without a callback.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class InvestProductTypeView extends LinearLayout {
	private ImageView moreImg = null;//是否展开的图标
	private TextView zoneProductCountView = null;//专区产品数量
	private String title = null;
	private String subTitle = null;
	/**
	 * Shared by setExpanded and the click handler; it starts collapsed.
	 */
	private boolean expanded = false;
	
	private OnInvestTypeClickListener onInvestTypeClickListener = null;

	public InvestProductTypeView(Context context) {
		super(context);
		initView(context, null);
	}

	public InvestProductTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public InvestProductTypeView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}
	
	private void initView(Context context, AttributeSet attrs){
		setOrientation(LinearLayout.HORIZONTAL);
		
		// With no attributes (the single-argument constructor), title and subtitle stay null and
		// the text views show empty text.
		if (attrs != null) {
			final TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.InvestProTypeView);
			title = a.getString(0);
			subTitle = a.getString(1);
			a.recycle();
		}
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null root and added with this LinearLayout's default params.
		View viewLayout = inflater.inflate(R.layout.view_invest_product_type, null);
		addView(viewLayout);
		
		
		TextView titleView = (TextView) viewLayout.findViewById(R.id.tv_type_title);
		titleView.setText(title);
		
		TextView subTitleView = (TextView) viewLayout.findViewById(R.id.tv_type_sub_title);
		subTitleView.setText(subTitle);
		
		moreImg = (ImageView) viewLayout.findViewById(R.id.iv_more);
		zoneProductCountView = (TextView) viewLayout.findViewById(R.id.tv_type_zone_count);
	}
	
	public void setExpanded(boolean expanded){
		// Same icon mapping as the click handler: expanded shows the fold icon, collapsed shows
		// the open icon.
		if (expanded)
			moreImg.setImageResource(R.drawable.ic_content_fold);
		else
			moreImg.setImageResource(R.drawable.ic_content_open);
		
		this.expanded = expanded;
	}

	/**
	 * 设置专区产品数量
	 */
	public void setZoneProductCount(int proCount){

		// Counts of 100 or more show "99+". Counts of 0 or below clear and hide the view; a later
		// positive count does not make it visible again (callers use setZoneProductCountVisibility).
		if(proCount >= 100){
			// For example 150 shows "99+", while 42 shows "42".
			zoneProductCountView.setText("99+");
		}else if (proCount <= 0) {
			zoneProductCountView.setText("");
			zoneProductCountView.setVisibility(INVISIBLE);
		}else{
			zoneProductCountView.setText(String.valueOf(proCount));
		}
	}
	
	/**
	 * 设置专区产品数可见状态
	 */
	public void setZoneProductCountVisibility(int visibility){
		zoneProductCountView.setVisibility(visibility);
	}
	
	/**
	 * 直接显示文字
	 */
	public void setZoneProductCount(String text){
		// The text is shown as given; the badge's visibility is not changed.
		zoneProductCountView.setText(text);
	}
	
	public void setOnInvestTypeClickListener(final OnInvestTypeClickListener listener){
		// Installed as the row's own click listener, replacing any earlier one; the callback is
		// held only by this closure.
		setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The flag is toggled before the callback, so a click on a collapsed row passes
				// expanded = true and shows the fold icon.
				expanded = !expanded;
				if (expanded) {
					moreImg.setImageResource(R.drawable.ic_content_fold);
				}else{
					moreImg.setImageResource(R.drawable.ic_content_open);
				}
				
				listener.onClick(InvestProductTypeView.this, expanded);
				// The trace engine's enter and exit calls wrap the whole handler.
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}
	
	public interface OnInvestTypeClickListener {
		void onClick(View view, boolean expanded);
	}
	
	/**
	 * 设置更多的可见性
	 */
	public void setMoreImgVisibility(int visibility){
		moreImg.setVisibility(visibility);
	}
	
	public void setMoreImgOnClickListener(View.OnClickListener listener){
		// A click listener makes the icon clickable, so taps on it go here and do not toggle the
		// row.
		moreImg.setOnClickListener(listener);
	}
	
}
