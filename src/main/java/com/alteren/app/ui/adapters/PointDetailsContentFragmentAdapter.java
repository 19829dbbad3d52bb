/*
 * A fragment pager of BasePointDetailsFragment pages, one per tab. It remembers the fragment
 * returned for each position so that dispatchMessage can forward a Message to the handler of the
 * fragment at the index set by setCurrentIndex. Titles come from fundList, and pages come from
 * tabs; both can be set later through their setters.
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
import com.alteren.app.ui.fragments.BasePointDetailsFragment;

import java.util.List;

public class PointDetailsContentFragmentAdapter extends FragmentPagerAdapter {

	private List<PageQuery> fundList = null;
	private List<CommandParams> tabs = null;
	private int currentIndex = 0;
	/**
	 * Entries are added in instantiateItem. Because destroyItem is not overridden, they stay in
	 * place after a page is destroyed, and a later instantiateItem for that position overwrites
	 * them.
	 */
	private final SparseArray<BasePointDetailsFragment> instantiated = new SparseArray<BasePointDetailsFragment>();

	public PointDetailsContentFragmentAdapter(Fragment fragment){
		super(fragment.getChildFragmentManager());

	}

	@Override
	public Fragment getItem(int position) {
		return getFragment(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object item = super.instantiateItem(container, position);
		// The cast assumes every page is a BasePointDetailsFragment, which holds for fragments
		// built by getFragment.
		instantiated.put(position, (BasePointDetailsFragment) item);
		return item;
	}

	public PointDetailsContentFragmentAdapter(Fragment fragment, List<PageQuery> fundList, List<CommandParams> tabs)
	{
		super(fragment.getChildFragmentManager());
		this.fundList = fundList;
		this.tabs = tabs;
	}


	public PointDetailsContentFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	public BasePointDetailsFragment getFragment(int index)
	{
		// The index wraps by the tab count: with 4 tabs, index 5 becomes tab 1. With tabs null, no
		// fragment is built.
		return tabs == null ? null : BasePointDetailsFragment
				.newInstance(tabs.get(index % getCount()), index % getCount());
	}
	
	@Override
	public int getCount() {
		return tabs != null ? tabs.size() : 0;
	}
	
	@Override
	public CharSequence getPageTitle(int index) {
		return fundList != null ? fundList.get(index % getCount()).getLabel() : super.getPageTitle(index);
	}

	public void setFundList(List<PageQuery> fundList) {
		this.fundList = fundList;
	}

	/**
	 * Setting tabs does not notify the pager; the new page count takes effect after
	 * notifyDataSetChanged.
	 */
	public void setTabs(List<CommandParams> tabs)
	{
		this.tabs = tabs;
	}

	public void setCurrentIndex(int currentIndex)
	{
		this.currentIndex = currentIndex;
	}

	/**
	 * The message is dropped when getCurrentHandler returns null.
	 */
	public void dispatchMessage(final Message m) 
	{
		Handler h = getCurrentHandler();
		if(h != null)
		{
			h.sendMessage(m);
		}
	}

	public Handler getCurrentHandler()
	{
		// Returns null when no tabs are set, currentIndex is at or past the tab count, or that tab has not been created yet.
		BasePointDetailsFragment f = getCount() > currentIndex ? instantiated.get(currentIndex) : null;
		return f != null ? f.getHandler() : null;
	}
}
