/*
 * Shows the failure outcome of a point-to-coin conversion by putting a fail icon and a fail
 * message into the coin result layout that the success screen also uses. It reads no extras, loads
 * nothing and returns no result to its caller. The OK button and the title back button both just
 * close the screen. The lifecycle overrides only report start, stop, creation and resume to the
 * tracing agent around the normal Activity calls.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class PointConversionCoinFailActivity extends BaseActivity implements TraceFieldInterface {

	private ImageView resultIcon = null;
	private TextView resultText = null;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_point_conversion_coin_result;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// Both views come from the layout shared with the success screen, so these ids must exist
		// in activity_point_conversion_coin_result.
		resultIcon = (ImageView) findViewById(R.id.iv_point_conversion_coin);
		resultText = (TextView) findViewById(R.id.tv_point_conversion_coin);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		initToolbar();
		setToolbarTitle(getString(R.string.point_conversion_result_title));
		// Depends on initViews having already filled resultIcon and resultText. If those fields
		// were still null here, this call would throw a NullPointerException.
		resultIcon.setImageResource(R.drawable.ic_fail);
		resultText.setText(getString(R.string.point_conversion_result_fail));
	}

	@Override
	protected void onRetry() {
		
	}

	@Override
	protected void reload() {
		// Called with no arguments, so nothing is passed on to the base result handling.
		handleResult();
	}

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket every path through the switch, so the agent always
        // records a complete click event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.btn_ok:
                finish();
                break;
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
