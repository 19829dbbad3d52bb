/*
 * Pager adapter that shows one trade-record page for each entry in records, titled by the label of
 * the matching tabs entry. It tracks the fragments that are currently live so a message can be
 * sent to the selected page's Handler. Fragments are recorded in instantiateItem and removed in
 * destroyItem, so only pages the pager currently holds can receive messages. currentPosition is
 * set only by onPageSelected, which the owner must call.
 */
package com.alteren.app.ui.adapters;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alteren.app.logic.model.CommandParams;
import com.alteren.app.logic.model.PageQuery;
import com.alteren.app.ui.fragments.BasePtpTradeRecordFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class PtpTradeRecordFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Tabs supply only titles; a null list makes getPageTitle fall back to the superclass.
     */
    public List<PageQuery> tabs = null;
    public List<CommandParams> records = null;
    public int currentPosition = 0;
    /**
     * Pager position to live fragment; this stays in step with the pager through instantiateItem
     * and destroyItem.
     */
    private final SparseArray<BasePtpTradeRecordFragment> fragments = new SparseArray<BasePtpTradeRecordFragment>();
    
    public PtpTradeRecordFragmentAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager());
    }
    
    public PtpTradeRecordFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
    
    public PtpTradeRecordFragmentAdapter(Fragment fragment, List<PageQuery> tabs, List<CommandParams> records) {
        super(fragment.getChildFragmentManager());
        this.tabs = tabs;
        this.records = records;
    }

    public void setTabs(List<PageQuery> tabs) {
        this.tabs = tabs;
    }

    public void setRecords(List<CommandParams> records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        // The count follows records alone; a null list means zero pages.
        if (records != null) {
            return records.size();
        }
        return 0;
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        if (tabs != null) {
            // With 3 records, position 4 wraps to label 1.
            return tabs.get(position % getCount()).getLabel();
        }
        return super.getPageTitle(position);
    }
    
    public void onPageSelected(int position) {
        // Instrumentation calls wrap the selection update.
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        currentPosition = position;
        NBSActionInstrumentation.onPageSelectedExit();
    }
    
    @Override
    public BasePtpTradeRecordFragment getItem(int position) {
        if (records == null) {
            return null;
        }
        CommandParams info = records.get(position % getCount());
        // The new fragment is given the wrapped index, so its position argument always lies within
        // records.
        return BasePtpTradeRecordFragment.newInstance(info, position % getCount());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Whether super reuses an existing fragment or builds one through getItem, the result is
        // recorded so the pager's live pages can be found.
        Object item = super.instantiateItem(container, position);
        if (item instanceof BasePtpTradeRecordFragment) {
            fragments.put(position, (BasePtpTradeRecordFragment) item);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // After a page leaves the pager's retained range, its handler is no longer reachable, and
        // messages for that position are dropped until it is instantiated again.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Delivery is best effort: a missing page or handler silently discards msg.
     */
    public void sendMessage(Message msg) {
        Handler h = getCurrentHandler();
        if (h != null) {
            h.sendMessage(msg);
        }
        
    }
    
    public Handler getCurrentHandler() {
        // A position at or past the count, or one whose fragment has been destroyed, yields null.
        if (getCount() > currentPosition) {
            BasePtpTradeRecordFragment fragment = fragments.get(currentPosition);
            if (fragment != null) {
                return fragment.getHandler();
            }
        }
        return null;
    }
    
}
