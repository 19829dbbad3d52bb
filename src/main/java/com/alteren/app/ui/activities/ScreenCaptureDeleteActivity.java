/*
 * Shows one screenshot full screen with an optional delete action. With EXTRA_HIDE_DELETE true it
 * loads the image at EXTRA_PATH through Glide and hides the delete area; otherwise it shows the
 * bitmap at index EXTRA_NUM of FeedbackActivity.capturedBitmaps. Tapping delete only returns
 * RESULT_OK and closes, leaving any removal to the caller.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 用于显示删除截屏
 */
@NBSInstrumented
public class ScreenCaptureDeleteActivity extends BaseActivity implements TraceFieldInterface {
	/**
	 * Intent extra keys: the image path, the index into capturedBitmaps, and the flag that hides
	 * the delete area.
	 */
	public static final String EXTRA_PATH = "extra_path";
	public static final String EXTRA_NUM = "extra_num";
	public static final String EXTRA_HIDE_DELETE = "extra_hide_delete";
	private ImageView imageView = null;
	private FrameLayout deleteLayout = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_screen_capture_delete;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// 初始化控件
		imageView = (ImageView) this.findViewById(R.id.iv_cap);
		deleteLayout = (FrameLayout) this.findViewById(R.id.fl_delete);
	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		deleteLayout.setOnClickListener(deleteClickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		if (getIntent().getBooleanExtra(EXTRA_HIDE_DELETE, false)) {
			deleteLayout.setVisibility(View.GONE);
			// The white placeholder and error colour keep the background white while loading or on
			// failure, and dontAnimate shows the image without a fade.
			Glide.with(this).load(getIntent().getStringExtra(EXTRA_PATH)).placeholder(R.color.common_white).error(R.color.common_white).dontAnimate().into(imageView);
		} else {
			deleteLayout.setVisibility(View.VISIBLE);
			// EXTRA_NUM defaults to 0 when absent, and the index has to lie within
			// capturedBitmaps.
			imageView.setImageBitmap(FeedbackActivity.capturedBitmaps.get(getIntent().getIntExtra(EXTRA_NUM, 0)));
		}
	}

	@Override
	protected void afterInit() {
	}

	@Override
	protected void beforeFinish() {
	}

	@Override
	public void finish() {
		super.finish();
		// The fade pair runs on every close, including after delete.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts performance tracing for this screen under its class name.
		NBSTraceEngine.startTracing(this.getClass().getName());
	}

	/**
	 * ==================性能监控回调========================
	 */
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
		super.onPostCreate(savedInstanceState);
	}
	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
		super.onPostResume();
	}

	@Override
	public void onStart(){
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop(){
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}

	// ============监听============
	private OnClickAvoidForceListener deleteClickListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			case R.id.fl_delete:
				// RESULT_OK is the only signal sent back; the starting screen has to decide which
				// capture to remove.
				setResult(RESULT_OK);
				finish();
				break;
			default:
				break;
			}
		}
	};

}
