/*
 * Pages through product fragments, one BusinessProductFragment per entry of products, titled from
 * productCategories. instantiateItem and destroyItem keep activeFragments in step with the
 * fragments that currently exist, and currentPosition, which the caller must update through
 * setCurrentPosition as pages change, picks which of them dispatchMessage sends a Message to
 * through that fragment's Handler.
 */
package com.alteren.app.ui.adapters;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.alteren.app.logic.model.CommandParams;
import com.alteren.app.logic.model.PageQuery;
import com.alteren.app.ui.fragments.BusinessProductFragment;

import java.util.List;

public class BusinessProContentFragmentAdapter extends FragmentPagerAdapter {

	private List<PageQuery> productCategories = null;

	private List<CommandParams> products = null;

	private int currentPosition = 0;

	/**
	 * Live fragments by page position, so the current page's fragment can be reached without going
	 * through the fragment manager.
	 */
	private final SparseArray<BusinessProductFragment> activeFragments = new SparseArray<BusinessProductFragment>();

	public BusinessProContentFragmentAdapter(Fragment fragment) {
		super(fragment.getChildFragmentManager());
	}

	public BusinessProContentFragmentAdapter(Fragment fragment,
			List<PageQuery> productCategories, List<CommandParams> products) {
		super(fragment.getChildFragmentManager());
		this.productCategories = productCategories;
		this.products = products;
	}

	public BusinessProContentFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int i) {
		return createProductFragment(i);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The superclass may hand back a fragment the manager already holds instead of calling
		// getItem, so the map is filled here, where both cases pass.
		Object item = super.instantiateItem(container, position);
		if (item instanceof BusinessProductFragment) {
			activeFragments.put(position, (BusinessProductFragment) item);
		}
		return item;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		activeFragments.remove(position);
		super.destroyItem(container, position, object);
	}

	public BusinessProductFragment createProductFragment(int i) {
		// Positions wrap around the product count: with 3 products, position 4 gives 4 % 3 = 1,
		// the second product and index 1.
		return products == null ? null : BusinessProductFragment.newInstance(
				products.get(i % getCount()), i % getCount());

	}

	@Override
	public int getCount() {
		return products != null ? products.size() : 0;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles wrap the same way as the pages; with no categories set, the pager's default title
		// is used.
		return productCategories != null ? productCategories.get(position
				% getCount()).getLabel() : super.getPageTitle(position);
	}

	public void setProductCategories(List<PageQuery> productCategories) {
		this.productCategories = productCategories;
	}

	public void setProducts(List<CommandParams> products) {
		this.products = products;
	}

	public void setCurrentPosition(int position) {
		this.currentPosition = position;
	}

	/**
	 * 发送消息至当前fragment
	 */
	public void dispatchMessage(Message msg) {
		Handler handler = getCurrentHandler();
		if (handler != null) {
			handler.sendMessage(msg);
		}
	}

	/**
	 * 获取对当前Fragment的handler
	 */
	public Handler getCurrentHandler() {
		// Returns null when the position is not below the page count or its fragment is not
		// currently instantiated, so dispatchMessage then drops the message.
		BusinessProductFragment fragment = getCount() > currentPosition ? activeFragments
				.get(currentPosition) : null;
		return fragment != null ? fragment.getHandler() : null;
	}

}
