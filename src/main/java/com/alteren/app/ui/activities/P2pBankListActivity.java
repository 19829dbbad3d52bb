package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.deposit.DepositProvider;
import com.alteren.app.logic.deposit.listener.DepositListener;
import com.alteren.app.logic.model.BankInfo2;
import com.alteren.app.logic.model.BankList;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.BankListAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 存管账户支持的银行及其充值限额
 */
public class P2pBankListActivity extends BaseActivity {

    private static final int MSG_LOADED = 1;
    private static final int MSG_ERROR = 2;

    private ListView bankListView = null;
    private LoadingView loadingView = null;
    private List<BankInfo2> banks = new ArrayList<BankInfo2>();
    private BankListAdapter2 adapter = null;

    private LoadingViewListener retryListener = new LoadingViewListener() {
        @Override
        public void onRetry() {
            loadBankList();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        bankListView = (ListView) findViewById(R.id.lv_bank_list);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        loadingView.setOnLoadingViewListener(retryListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.p2p_bank_list_title));
        adapter = new BankListAdapter2(this, banks);
        bankListView.setAdapter(adapter);
        loadBankList();
    }

    private void loadBankList() {
        loadingView.showState(0, null);
        DepositProvider.getDepositApi().queryP2pBankList(this, new DepositListener() {
            @Override
            public void onError(ErrorInfo error) {
                sendMessage(obtainMessage(MSG_ERROR, error));
            }

            @Override
            public void onBankList(BankList bankList) {
                sendMessage(obtainMessage(MSG_LOADED, bankList));
            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOADED:
                banks.clear();
                BankList bankList = (BankList) msg.obj;
                if (bankList != null && bankList.getBankList() != null) {
                    banks.addAll(bankList.getBankList());
                }
                adapter.notifyDataSetChanged();
                loadingView.hideDelayed();
                break;
            case MSG_ERROR:
                loadingView.showRequestError((ErrorInfo) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_title_back_1) {
            finish();
        }
    }
}
