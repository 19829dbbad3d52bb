/*
 * Reports a failed point exchange and hands RESULT_FAIL back to the screen that started it for a
 * result. The caller may pass a message under EXTRA_DESC. When that message is present it replaces
 * the layout's default failure text and the service hotline line is hidden; otherwise the layout
 * is shown unchanged. The next-step button and the title back button end the screen in the same
 * way.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class PointConversionFailActivity extends BaseActivity implements TraceFieldInterface {
	
	/**
	 * Key for the optional failure message in the intent extras. A null or empty value keeps the
	 * layout's default text.
	 */
	public static final String EXTRA_DESC = "desc";
	
	/**
	 * Result code set before finishing from either handled button in onClick.
	 */
	public static final int RESULT_FAIL = 2;
	
	private TextView failMsgView = null;
	private TextView servicePhoneView = null;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_point_conversion_fail;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		failMsgView = (TextView) findViewById(R.id.tv_fail_msg);
		servicePhoneView = (TextView) findViewById(R.id.tv_service_phone);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		initToolbar();
		setToolbarTitle("兑换结果");
		
		String desc = getIntent().getStringExtra(EXTRA_DESC);
		// TextUtils.isEmpty treats both a missing extra (null) and an empty string as absent, so
		// in both cases the hotline stays visible.
		if(!TextUtils.isEmpty(desc)){
			failMsgView.setText(desc);
			servicePhoneView.setVisibility(View.GONE);// 隐藏“***服务热线”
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
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.btn_next_step:
                // setResult has to run before finish so the caller receives RESULT_FAIL rather
                // than the default canceled result.
                setResult(RESULT_FAIL);
                finish();
                break;
            case R.id.ibtn_title_back_1:
                setResult(RESULT_FAIL);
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
