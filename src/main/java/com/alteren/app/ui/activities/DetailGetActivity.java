package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.module.record.RecordManager;
import com.alteren.app.logic.module.record.impl.RecordCallback;
import com.alteren.app.logic.network.http.model.response.DetailGetRecordListRsp;
import com.alteren.app.logic.network.http.model.vo.DetailGetRecordItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益明细：一只持有基金(extra "productId")的累计收益和每日收益记录
 */
public class DetailGetActivity extends BaseActivity {

    private static final int MSG_LOADED = 1;
    private static final int MSG_ERROR = 2;
    private static final int PAGE_SIZE = 20;

    private TextView totalEarningsText = null;
    private ListView recordList = null;
    private LoadingView loadingView = null;

    private LoadingViewListener retryListener = new LoadingViewListener() {
        @Override
        public void onRetry() {
            loadRecords();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_get;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        totalEarningsText = (TextView) findViewById(R.id.tv_total_earnings);
        recordList = (ListView) findViewById(R.id.list);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        loadingView.setOnLoadingViewListener(retryListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.ym_earnings_detail));
        loadRecords();
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOADED:
                DetailGetRecordListRsp rsp = (DetailGetRecordListRsp) msg.obj;
                List<String> rows = new ArrayList<String>();
                if (rsp != null && rsp.getList() != null) {
                    for (DetailGetRecordItem item : rsp.getList()) {
                        rows.add(item.getDate() + "    " + MoneyFormatter.formatAmount(item.getAmount()));
                    }
                }
                totalEarningsText.setText(MoneyFormatter.formatAmount(rsp == null ? 0 : rsp.getTotalEarnings()));
                recordList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
                if (rows.isEmpty()) {
                    loadingView.showNoData(getString(R.string.common_trade_record_no_data));
                } else {
                    loadingView.hideDelayed();
                }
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

    private void loadRecords() {
        loadingView.showState(0, null);
        RecordManager.getRecordService().getMyFundEarningsRecordsById(this, 1, PAGE_SIZE, getIntent().getStringExtra("productId"),
                new RecordCallback() {
                    @Override
                    public void onFundEarningsRecords(DetailGetRecordListRsp rsp) {
                        sendMessage(obtainMessage(MSG_LOADED, rsp));
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        sendMessage(obtainMessage(MSG_ERROR, errorInfo));
                    }
                });
    }
}
