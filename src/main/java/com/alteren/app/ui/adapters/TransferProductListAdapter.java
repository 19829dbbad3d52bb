/*
 * Supplies three fixed pages: TransferListByIncomeRateFragment, TransferListByInvestLimitFragment
 * and TransferListByPriceFragment, in that order. They are created once in the constructor and
 * handed out by position.
 */
package com.alteren.app.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alteren.app.ui.fragments.TransferListByIncomeRateFragment;
import com.alteren.app.ui.fragments.TransferListByInvestLimitFragment;
import com.alteren.app.ui.fragments.TransferListByPriceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 转让列表界面, fragment适配器
 */
public class TransferProductListAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = null;

    public TransferProductListAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        fragments.add(new TransferListByIncomeRateFragment());
        fragments.add(new TransferListByInvestLimitFragment());
        fragments.add(new TransferListByPriceFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count is fixed at 3 to match the three fragments added in the constructor, so adding
        // a page means changing both.
        return 3;
    }

}
