package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.model.FundContract;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;

/**
 * 基金交易明细：按订单号(extra "orderId")加载一笔申购或赎回的金额、份额、净值和手续费
 */
public class DetailSaleActivity extends BaseActivity {

    private static final int MSG_LOADED = 1;
    private static final int MSG_ERROR = 2;

    private TextView titleText = null;
    private TextView tradeTypeText = null;
    private TextView amountText = null;
    private TextView tradeNumText = null;
    private TextView netValueText = null;
    private TextView feeText = null;
    private TextView dateText = null;
    private LoadingView loadingView = null;

    private LoadingViewListener retryListener = new LoadingViewListener() {
        @Override
        public void onRetry() {
            loadDetail();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_sale;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleText = (TextView) findViewById(R.id.tv_trade_title);
        tradeTypeText = (TextView) findViewById(R.id.tv_trade_type);
        amountText = (TextView) findViewById(R.id.tv_trade_amount);
        tradeNumText = (TextView) findViewById(R.id.tv_trade_num);
        netValueText = (TextView) findViewById(R.id.tv_net_value);
        feeText = (TextView) findViewById(R.id.tv_procedure_fee);
        dateText = (TextView) findViewById(R.id.tv_trade_date);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        loadingView.setOnLoadingViewListener(retryListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.f_trade_detail));
        loadDetail();
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOADED:
                FundContract detail = (FundContract) msg.obj;
                titleText.setText(detail.getTitle());
                tradeTypeText.setText(detail.getTradeType());
                amountText.setText(MoneyFormatter.formatAmount(detail.getTradeAmount()));
                tradeNumText.setText(detail.getTradeNum());
                netValueText.setText(detail.getNetValue() + "（" + detail.getNetValuesDate() + "）");
                feeText.setText(MoneyFormatter.formatAmount(detail.getProcedureFee()));
                dateText.setText(detail.getDate());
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

    private void loadDetail() {
        loadingView.showState(0, null);
        RechargeManager.getRechargeApi().requestMyFundTradeDetail(this, getIntent().getStringExtra("orderId"), new FundCallback() {
            @Override
            public void onMyFundTradeDetail(FundContract data) {
                sendMessage(obtainMessage(MSG_LOADED, data));
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                sendMessage(obtainMessage(MSG_ERROR, errorInfo));
            }
        });
    }
}
