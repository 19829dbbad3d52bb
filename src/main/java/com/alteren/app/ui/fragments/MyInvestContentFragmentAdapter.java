/*
 * Pager adapter that makes one BaseMyInsuranceFragment per CommandParams entry and titles each
 * page from the PageQuery at the same position. instantiateItem and destroyItem keep a map of the
 * attached pages, so sendMessage can reach the handler of the page at currentIndex. Lists come
 * from the constructor or the setters, which only replace the field; refreshing the pager is left
 * to the caller.
 */
package com.alteren.app.ui.fragments;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.model.CommandParams;
import com.alteren.app.logic.model.PageQuery;

import java.util.List;

public class MyInvestContentFragmentAdapter extends FragmentPagerAdapter {

    private List<PageQuery> fundInfos = null;
    private List<CommandParams> insuranceItems = null;
    private int currentIndex = 0;
    private int contentType = InvestType2.termInvest.getValue();
    /**
     * Maps each position to its attached page. getCurrentHandler reads it, so entries must match
     * the pages that are attached.
     */
    private final SparseArray<BaseMyInsuranceFragment> pages = new SparseArray<>();


    public MyInvestContentFragmentAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager());
    }

    public MyInvestContentFragmentAdapter(Fragment fragment, List<PageQuery> fundInfos, List<CommandParams> insuranceItems) {
        super(fragment.getChildFragmentManager());
        this.fundInfos = fundInfos;
        this.insuranceItems = insuranceItems;
    }

    public MyInvestContentFragmentAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    public MyInvestContentFragmentAdapter(FragmentManager supportFragmentManager, int contentType) {
        super(supportFragmentManager);
        this.contentType = contentType;
    }

    @Override
    public Fragment getItem(int position) {
        return createPage(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // This is recorded here rather than in getItem because instantiateItem also returns
        // fragments the FragmentManager already holds, and those never pass through getItem.
        if (item instanceof BaseMyInsuranceFragment) {
            pages.put(position, (BaseMyInsuranceFragment) item);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    public BaseMyInsuranceFragment createPage(int postion) {
        // Returns null without items. The modulo folds the position into range: with 3 items,
        // position 4 uses item 1.
        return insuranceItems == null ? null : BaseMyInsuranceFragment.newInstance(insuranceItems.get(postion % getCount()), postion % getCount());
    }

    @Override
    public int getCount() {
        return insuranceItems != null ? insuranceItems.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The fundInfos index is folded by the insurance item count, so the two lists are expected
        // to line up; without fundInfos the default title is used.
        return fundInfos != null ? fundInfos.get(position % getCount()).getLabel() : super.getPageTitle(position);
    }

    public void setFundInfos(List<PageQuery> fundInfos) {
        this.fundInfos = fundInfos;
    }

    public void setInsuranceItems(List<CommandParams> insuranceItems) {
        this.insuranceItems = insuranceItems;
    }

    /**
     * Must follow the visible page, or sendMessage will deliver to a different page or to none.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void sendMessage(Message message) {
        Handler handler = getCurrentHandler();
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    public Handler getCurrentHandler() {
        // Returns null when currentIndex is outside the item count or its page is not attached. In
        // that case sendMessage drops the message silently.
        BaseMyInsuranceFragment page = getCount() > currentIndex ? pages.get(currentIndex) : null;
        return page != null ? page.getHandler() : null;
    }
}
