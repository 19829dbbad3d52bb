/*
 * Success screen for a surrender application that shows the amount, date and notes of the
 * ApplyRecord passed through newInstance. initData reads the record from the arguments and calls
 * updateViews to fill the text views.
 */
package com.alteren.app.ui.fragments;

import android.os.Bundle;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.ApplyRecord;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.fragment.BaseFragment;

public class SurrenderSurFragment extends BaseFragment {

    private static final String ARG_STATE_BO = "argStateBO";
    private ApplyRecord stateInfo = null;

    protected TextView valueView = null, dateView = null, notesView = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_surrender_suc;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        valueView = (TextView) findView(R.id.tv_value);
        dateView = (TextView) findView(R.id.tv_surrend_date);
        notesView = (TextView) findView(R.id.tv_surrend_note);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Requires creation through newInstance, because getArguments would be null otherwise.
        stateInfo = (ApplyRecord) getArguments().getSerializable(ARG_STATE_BO);
        updateViews();
    }

    @Override
    protected void onHidden() {

    }

    @Override
    protected void onShow() {

    }

    /**
     * A null record leaves all three text views unchanged.
     */
    @Override
    protected void updateViews(Object... args) {
        super.updateViews(args);

        if (stateInfo != null) {

            // The amount is formatted with two decimal places.
            valueView.setText(MoneyFormatter.formatDecimal(stateInfo.getApplyAmount(), 2));
            dateView.setText(stateInfo.getApplyDate());
            notesView.setText(stateInfo.getNotes());

        }
    }

    public static SurrenderSurFragment newInstance(ApplyRecord stateInfo) {
        SurrenderSurFragment fragment = new SurrenderSurFragment();


        Bundle args = new Bundle();
        args.putSerializable(ARG_STATE_BO, stateInfo);
        fragment.setArguments(args);
        return fragment;
    }
}
