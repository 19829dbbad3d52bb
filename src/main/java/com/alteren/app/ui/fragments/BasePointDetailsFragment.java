/*
 * Creates and configures tabs for point details by period. newInstance picks a concrete fragment
 * from the period flag (one month, three months or half a year); any other flag keeps a plain
 * instance. The tab position and the parameters travel as arguments. initData reads them back into
 * position and recordParam; this class draws no views of its own.
 */
package com.alteren.app.ui.fragments;

import android.os.Bundle;

import com.alteren.app.logic.common.enums.PointDetailsPeriod;
import com.alteren.app.logic.model.CommandParams;
import com.alteren.app.module.common.fragment.BaseFragment;

public class BasePointDetailsFragment extends BaseFragment {

    private static final String ARG_POSITION          = "position";

    private static final String ARG_CONTENT           = "content";

    /** 当前页索引 */
    protected int position = 0;

    /** 接口调用参数 */
    protected CommandParams recordParam = null;

    public static BasePointDetailsFragment newInstance(CommandParams params, int position) {
        BasePointDetailsFragment fragment = new BasePointDetailsFragment();
        if (params.getFlag() == PointDetailsPeriod.NearOneMonth.getValue()) {
            fragment = new PointDetailsOneMonthFragment();
        } else if (params.getFlag() == PointDetailsPeriod.NearThreeMonth.getValue()) {
            fragment = new PointDetailsThreeMonthFragment();
        } else if (params.getFlag() == PointDetailsPeriod.NearHalfYear.getValue()) {
            fragment = new PointDetailsHalfYearFragment();
        }

        // The arguments are set on whichever instance was chosen, so every subclass can read them
        // through initData.
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, position);
        bundle.putSerializable(ARG_CONTENT, params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments() returns null on an instance that was not built through newInstance, so
        // these reads would throw.
        position = getArguments().getInt(ARG_POSITION);
        recordParam = (CommandParams) getArguments().getSerializable(ARG_CONTENT);
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onLazyLoad() {

    }

}
