/*
 * A view pager with one list page per tab. A tab whose flag is 1 gets a summary list and a tab
 * whose flag is 0 gets a detail list; each list has its own adapter that starts empty. updateData
 * later fills both adapters together with at most seven entries each, sorted by date. It only has
 * an effect once both kinds of page have been instantiated.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alteren.app.R;
import com.alteren.app.logic.model.CommandParams;
import com.alteren.app.logic.model.PageQuery;
import com.alteren.app.logic.network.http.model.vo.FundItem;
import com.alteren.app.logic.network.http.model.vo.HBIncomeItem;
import com.alteren.app.ui.widgets.ListViewForScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 收益界面收益明细Adapter
 */
public class HBIncomeContentAdapter extends PagerAdapter {
    private List<PageQuery> titles = null;
    private List<CommandParams> tabs = null;
    private Context context = null;
    /**
     * These fields hold the adapter of the most recently instantiated page of each kind. A page
     * built again replaces the reference, and its new adapter starts with an empty list.
     */
    private FundYieldAdapter detailAdapter = null;
    private FundIncomeAdapter3 summaryAdapter = null;
    private List<HBIncomeItem> summaryItems=null;
    private List<HBIncomeItem> detailItems=null;
    /**
     * Cap on the rows kept in each list by updateData.
     */
    private static final int maxItems=7;
    public HBIncomeContentAdapter(Context context, List<PageQuery> titles, List<CommandParams> tabs) {
        this.titles = titles;
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ListViewForScrollView contentView = (ListViewForScrollView) View.inflate(context, R.layout.view_list, null);
        // A tab flag other than 0 or 1 leaves its list without an adapter.
        if (tabs.get(position).getFlag() == 1) {
            summaryAdapter = new FundIncomeAdapter3(context, new ArrayList<FundItem>());
            contentView.setAdapter(summaryAdapter);
        } else if (tabs.get(position).getFlag() == 0) {
            detailAdapter = new FundYieldAdapter(context, new ArrayList<FundItem>());
            contentView.setAdapter(detailAdapter);
        }
        container.addView(contentView);
        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles.get(position % getCount()).getLabel();
    }

    public void updateData(final List<FundItem> summary,final List<FundItem> detail) {

        // Until both adapters exist, the call does nothing and the data is not kept for later.
        if(summaryAdapter!=null&&detailAdapter!=null) {
            Comparator comparator = new Comparator() {
                public int compare(Object o1, Object o2) {
                    return compareByDate((FundItem) o1, (FundItem) o2);
                }

                public int compareByDate(FundItem o1, FundItem o2) {
                    return o2.getDate().compareTo(o1.getDate());
                }
            };
            // Both lists passed in are sorted and trimmed in place, so the caller's lists change
            // too. For example, 10 items sorted in descending order of getDate lose their last
            // three, leaving the first seven.
            Collections.sort(summary, comparator);
            Collections.sort(detail, comparator);
            while (summary.size() > maxItems) {
                summary.remove(summary.size() - 1);
            }
            while (detail.size() > maxItems) {
                detail.remove(detail.size() - 1);
            }
            summaryAdapter.setItems(summary);
            summaryAdapter.notifyDataSetChanged();
            detailAdapter.setItems(detail);
            detailAdapter.notifyDataSetChanged();
        }

    }
}
