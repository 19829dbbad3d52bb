/*
 * Shows a failure screen that reuses the add-bank failure layout and fills it with the
 * open-account failure message. initData sets up the title and the message, and onPreLoad
 * refreshes the view. The layout's back button and the title back id both close the screen with
 * finish(): the button through backClickListener, and the title id through onClick.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 功能：认购失败
 */
@NBSInstrumented
public class SubscribeFailActivity extends BaseActivity implements TraceFieldInterface {
    /**返回按钮*/
	private Button backButton = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_fail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.backButton = (Button) findViewById(R.id.btn_back_to_modify);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // The layout's back button is wired to backClickListener, whose switch only handles
        // btn_back_to_modify.
        this.backButton.setOnClickListener(this.backClickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setupTitle();
        // The message text is fixed here and does not depend on any Intent extra.
        showErrorMessage(getString(R.string.f_open_account_fail));
    }

    @Override
    protected void onPreLoad() {
        refreshView();
    }

    @Override
    protected void onPostLoad() {/**do nothing*/}

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Only the title back id is handled here, because the layout's back button goes
            // through backClickListener.
            case R.id.ibtn_title_back_1:
                finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


	/**返回按钮-防重复点击监听*/
    private OnClickAvoidForceListener backClickListener = new OnClickAvoidForceListener() {
		/*****
		 * 防重复点击处理
		 * @param v 被点击的控件
		 */
	    @Override
	    public void onClickAvoidForce(View v) {
	    	// Any other view that reaches this listener is ignored, and the screen stays open.
	    	switch (v.getId()) {
				case R.id.btn_back_to_modify: {
					finish();
					break;
				}

				default: {
					break;
				}
			}
	   }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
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
