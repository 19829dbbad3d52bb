/*
 * Lets the user choose what to exchange points for. It first gets the point balance, either from a
 * VoucherQuota passed in the intent or by requesting it from the loan service. A loaded quota
 * travels from the service callback as a posted message into handleMessage and then into
 * handleResult, which stores the quota and its surplus as usablePoint and hides the loading view;
 * errors are shown by the loading view, whose retry repeats the request. Each option opens a
 * conversion screen for a result and passes usablePoint, and two result codes from those screens
 * close this one with a mapped result.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.alteren.app.R;
import com.alteren.app.logic.loan.service.LoanServiceFactory;
import com.alteren.app.logic.callback.DataListener;
import com.alteren.app.logic.model.VoucherQuota;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class PointConversionOptionsActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * These message codes are also the first element passed to handleResult. MSG_FROM_INTENT is
     * only ever passed directly and is never posted.
     */
    private static final int MSG_LOAD_SUCCESS = 0;
    private static final int MSG_LOAD_ERROR = 1;
    private static final int MSG_FROM_INTENT = 2;
	
	/**
	 * Both options use this one request code, so onActivityResult treats their results the same
	 * way.
	 */
	public static final int REQUEST_GJQ = 1;
	public static final int RESULT_CODE_OK = 2;

    /**
     * Key under which a caller may supply a serialized VoucherQuota so that no network request is
     * needed.
     */
    public static final String KEY_POINT_BASE_BO = "pointBaseBO";

    private LoadingView loadingView;
    private final int flag = 1;
    
    /**
     * Surplus points as a string, null until data arrives. It is forwarded as the "usablePoint"
     * extra to both next screens.
     */
    private String usablePoint = null;
    private LinearLayout gjqLayout = null;
    private LinearLayout wltPointLayout = null;

    /**
     * Set only in handleResult, from either the service or the intent. The wlt option reads its
     * exchange flag.
     */
    private VoucherQuota pointBaseBO = null;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_point_conversion_options;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		gjqLayout = (LinearLayout) findViewById(R.id.ll_gjq);
		wltPointLayout = (LinearLayout) findViewById(R.id.ll_conversion_wlt_point);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		gjqLayout.setOnClickListener(clickListener);
		wltPointLayout.setOnClickListener(clickListener);
        loadingView.setOnLoadingViewListener(new LoadingViewListener() {
            @Override
            public void onRetry() {
                loadPointBase(true);
            }
        });
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		initToolbar();
		setToolbarTitle("积分兑换");

        // When the extra is missing, getSerializableExtra returns null, which starts a fresh
        // request with the loading view shown.
        VoucherQuota voucherQuota = (VoucherQuota) getIntent().getSerializableExtra(KEY_POINT_BASE_BO);
        if(voucherQuota == null){
            loadPointBase(true);
        }else{
            handleResult(MSG_FROM_INTENT, voucherQuota);
        }
	}

    private void loadPointBase(boolean showLoading){
        // Skips showing the loading state again when it is already visible.
        if(showLoading && !loadingView.isShown()) {
            loadingView.showState(0, null);
        }
        // The callbacks post a message instead of touching views, which leaves the display
        // decisions to handleMessage.
        LoanServiceFactory.getService().requestPointBaseInfo(PointConversionOptionsActivity.this, new DataListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                sendMessage(obtainMessage(MSG_LOAD_ERROR, errorInfo));
            }

            @Override
            public void onPointInfoLoaded(VoucherQuota pointBaseBO) {
                sendMessage(obtainMessage(MSG_LOAD_SUCCESS, pointBaseBO));
            }
        });
    }
	
	@Override
	protected void handleResult(Object... result) {
        // result[0] is a message code and result[1] is its payload. A call with fewer than two
        // elements, such as the one from reload, skips both branches and only reaches super. For
        // example, handleResult(MSG_LOAD_SUCCESS, quota) stores the quota and
        // String.valueOf(quota.getSurplus()).
        if(result.length > 1 && ((int)result[0] == MSG_LOAD_SUCCESS || (int)result[0] == MSG_FROM_INTENT)){
            pointBaseBO = (VoucherQuota) result[1];
            usablePoint = String.valueOf(pointBaseBO.getSurplus());
            loadingView.hideDelayed();
        }else if(result.length > 1 && (int)result[0] == MSG_LOAD_ERROR){
            loadingView.showRequestError((ErrorInfo) result[1]);
        }
		super.handleResult(result);
	}

    @Override
    protected void handleMessage(Message msg) {
        switch(msg.what) {
            case MSG_LOAD_SUCCESS:

            // MSG_LOAD_SUCCESS has no break, so both codes share this call and handleResult tells
            // them apart.
            case MSG_LOAD_ERROR:
                handleResult(msg.what, msg.obj);
                break;
            default:
                break;
        }
    }

	@Override
	protected void onRetry() {
		
	}
	
	@Override
	protected void reload() {
		handleResult();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_GJQ:
			// A child result of 3 closes this screen with result 1, and 4 closes it with result 2.
			// Any other code leaves it open.
			switch (resultCode) {
			case 3:
				setResult(1);
				finish();
				break;

			case 4:
				setResult(2);
				finish();
				break;
			}
			break;
		}
	}

	/**
	 * 点击事件
	 */
	private View.OnClickListener clickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			switch(v.getId()){
			case R.id.ll_gjq:
				Intent intent = new Intent();
				intent.setClass(PointConversionOptionsActivity.this, GjfToGjqActivity.class);
				intent.putExtra("usablePoint", usablePoint);
				startActivityForResult(intent, REQUEST_GJQ);
				break;
			case R.id.ll_conversion_wlt_point:
                // An exchange flag of 1 blocks this option: a toast says only investing users may
                // exchange, and no screen opens.
                if(pointBaseBO.getExchangeWltFlag() == 1){
                    ToastUtil.showToast("仅限投资用户兑换");
                    // The early return would skip the exit call at the end, so it is made here to
                    // keep enter and exit paired.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
				Intent intent1 = new Intent();
				intent1.setClass(PointConversionOptionsActivity.this, PointConversionActivity.class);
				intent1.putExtra("usablePoint", usablePoint);
				startActivityForResult(intent1, REQUEST_GJQ);
				break;
			}
			NBSEventTraceEngine.onClickEventExit();
		}
	};
	
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.ibtn_title_back_1:
                finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
