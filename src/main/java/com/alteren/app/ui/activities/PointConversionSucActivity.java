/*
 * Confirms a successful point exchange. The number of wlt points received comes from the intent
 * and is highlighted in colour inside a formatted sentence. A fixed range of the layout's details
 * prompt is coloured blue. Both buttons just finish the screen, and the lifecycle overrides report
 * to the tracing agent.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class PointConversionSucActivity extends BaseActivity implements TraceFieldInterface {
	
	/**
	 * Int extra holding the converted count. When it is absent, getIntExtra yields 0, which is
	 * still formatted and shown.
	 */
	public static final String EXTRA_WLT_POINT_COUNT = "wltPointCount";
	
	private TextView wltPointCountView = null;
	private TextView detailsPromptView = null;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_point_conversion_suc;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		wltPointCountView = (TextView) findViewById(R.id.tv_wlt_point_counts);
		detailsPromptView = (TextView) findViewById(R.id.tv_point_details_prompt);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		initToolbar();
		setToolbarTitle("兑换结果");
		
		if(getIntent() != null){
			// The count is formatted by MoneyFormatter.formatGrouped and then substituted into the
			// conversion_suc_count_title string.
			String wltPointCount = MoneyFormatter.formatGrouped(getIntent().getIntExtra(EXTRA_WLT_POINT_COUNT, 0));
			wltPointCountView.setText(String.format(
					getString(R.string.conversion_suc_count_title), wltPointCount));
			SpannableStringBuilder builder = new SpannableStringBuilder(
					wltPointCountView.getText().toString());
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(
					getResources().getColor(R.color.common_text_btn_yellow_normal));
			// Assumes the count starts at character 9 of the formatted title. For example, a
			// five-character count colours indices 9 through 13 (end 14 is exclusive). setSpan
			// throws if the end passes the text length.
			builder.setSpan(colorSpan, 9, 9 + wltPointCount.length(), 
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			wltPointCountView.setText(builder);
			
			SpannableStringBuilder builder1 = new SpannableStringBuilder(
					detailsPromptView.getText().toString());
			ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(
					getResources().getColor(R.color.common_text_btn_blue_normal));
			// Colours characters 10 up to 27 of the text the layout gives this view, so that text
			// must be at least 27 characters long or setSpan throws.
			builder1.setSpan(colorSpan1, 10, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailsPromptView.setText(builder1);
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
            // Next step and title back both finish without setting a result.
            case R.id.btn_next_step:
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
