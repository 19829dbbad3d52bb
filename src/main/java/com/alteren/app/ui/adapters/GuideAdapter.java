/*
 * Shows a caller-supplied list of views as ViewPager pages in list order, adding and removing the
 * same view objects so each page keeps its state; a null list gives zero pages.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class GuideAdapter extends PagerAdapter {

	private List<View> pages = null;
	private Context context = null;

	public GuideAdapter(Context context, List<View> pages) {
		this.pages = pages;
		this.context = context;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		return pages != null ? pages.size() : 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
}
