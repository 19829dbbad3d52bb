/*
 * Pager adapter that shows one product page for each entry in products, titled from the entry at
 * the same index in tabs. It records every fragment the pager instantiates, keyed by position.
 * That lets sendMessage forward a message to the Handler of the page at currentPosition.
 * currentPosition changes only through onPageSelected, so the owner must call it for messages to
 * reach the visible page.
 */
package com.alteren.app.ui.adapters;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import client.core.app.logic.model.PtpProductInfo;
import client.core.app.logic.model.PtpProductTab;

import com.alteren.app.ui.fragments.BasePtpProductFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class PtpProductFragmentAdapter extends FragmentPagerAdapter {
    /**
     * When tabs is null, titles come from the superclass. The page count never depends on it.
     */
    public List<PtpProductTab> tabs = null;
    public List<PtpProductInfo> products = null;
    public int currentPosition = 0;
    /**
     * Entries are only added, never removed, so a position keeps the last fragment instantiated
     * there.
     */
    private final SparseArray<BasePtpProductFragment> instantiated = new SparseArray<BasePtpProductFragment>();
    
    public PtpProductFragmentAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager());
    }
    
    public PtpProductFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
    
    public PtpProductFragmentAdapter(Fragment fragment, List<PtpProductTab> tabs, List<PtpProductInfo> products) {
        super(fragment.getChildFragmentManager());
        this.tabs = tabs;
        this.products = products;
    }

    public void setTabs(List<PtpProductTab> tabs) {
        this.tabs = tabs;
    }

    public void setProducts(List<PtpProductInfo> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        // The page count comes only from products; a null list gives zero pages.
        if (products != null) {
            return products.size();
        }
        return 0;
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        if (tabs != null) {
            // The position is wrapped by the count, e.g. position 7 with 5 products reads tab 2.
            return tabs.get(position % getCount()).getTitle();
        }
        return super.getPageTitle(position);
    }
    
    public void onPageSelected(int position) {
        // The instrumentation enter and exit calls bracket the only place currentPosition is
        // updated.
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        currentPosition = position;
        NBSActionInstrumentation.onPageSelectedExit();
    }
    
    @Override
    public BasePtpProductFragment getItem(int position) {
        if (products == null) {
            return null;
        }
        PtpProductInfo info = products.get(position % getCount());
        // The fragment receives the wrapped position, not the raw pager position.
        return BasePtpProductFragment.newInstance(info, position % getCount());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns either a fragment the FragmentManager already holds or a new one from
        // getItem; recording both means restored pages can also receive messages.
        Object item = super.instantiateItem(container, position);
        if (item instanceof BasePtpProductFragment) {
            instantiated.put(position, (BasePtpProductFragment) item);
        }
        return item;
    }

    /**
     * A message is dropped without notice when the current page has no recorded fragment or
     * handler.
     */
    public void sendMessage(Message msg) {
        Handler h = getCurrentHandler();
        if (h != null) {
            h.sendMessage(msg);
        }
        
    }
    
    public Handler getCurrentHandler() {
        // Returns null when currentPosition is past the count or when that position was never
        // instantiated.
        if (getCount() > currentPosition) {
            BasePtpProductFragment current = instantiated.get(currentPosition);
            return current != null ? current.getHandler() : null;
        }
        return null;
    }
}
