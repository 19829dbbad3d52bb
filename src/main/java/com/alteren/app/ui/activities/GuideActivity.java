/*
 * Shows a two-page swipeable welcome guide. Setup runs from onSetupContent through setupAndLoad,
 * which builds the pages before the base setup. When the last page is selected, the page indicator
 * is hidden and the start image fades in; moving back reverses this. Tapping start returns
 * RESULT_GUIDE_DONE to the caller and closes the guide.
 */
package com.alteren.app.ui.activities;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.ui.adapters.GuideAdapter;
import com.alteren.app.ui.widgets.IndicatorView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
/**
 * 应用程序欢迎页
 *
 */
public class GuideActivity extends BaseActivity {
	/**
	 * Result code the caller receives once the start image is tapped.
	 */
	public static final int RESULT_GUIDE_DONE = 1;

	private ImageView startButton = null;
	private IndicatorView indicator = null;
	private ViewPager viewPager = null;
	private GuideAdapter adapter = null;
	private List<View> pages = null;
	
	/**
	 * Starts at 0 to match the first page, so selecting page 0 again does not replay the fade.
	 */
	private int currentPage = 0;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_guide;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
	}

	@Override
	protected void onRestoreState(Bundle savedInstanceState) {
	}

	@Override
	protected void onSetupContent(Bundle savedInstanceState) {
		setupAndLoad();
	}

	
	@Override
	protected void initViews() {
	}

	@Override
	protected void onBindListeners() {
	}

	@Override
	protected boolean isToolbarEnabled() {
		return false;
	}
	
	@Override
	protected void setupAndLoad(Object... args) {
		// Pages and views must exist before the base setup runs.
		setupPages();
		super.setupAndLoad(args);
	}
	
	private void setupPages(){
		LayoutInflater inflater = LayoutInflater.from(this);
		pages = new ArrayList<View>();
		// Inflated without a parent; the adapter receives them as standalone views.
		pages.add(inflater.inflate(R.layout.layout_guide_one, null));
		pages.add(inflater.inflate(R.layout.layout_guide_two, null));
		
		adapter = new GuideAdapter(this, pages);
		indicator = ((IndicatorView)findViewById(R.id.view_indicator));
		startButton = ((ImageView)findViewById(R.id.iv_start));
		viewPager = (ViewPager)findViewById(R.id.view_pager);
		viewPager.setAdapter(adapter);
		// Page changes reach this activity through the indicator's listener, which is registered
		// before the pager is attached to the indicator.
		indicator.setOnPageChangeListener(pageListener);
		indicator.setPager(viewPager);
		startButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				GuideActivity.this.setResult(RESULT_GUIDE_DONE);
				GuideActivity.this.finish();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}
	
	private void onPageChanged(int position){
		// With two pages, valid positions are 0 and 1; anything out of range, or the current page,
		// is ignored.
		if (position < 0 || position > pages.size() - 1 || currentPage == position){
			return;
		}
		
		// Selecting page 1 hides the indicator and fades the start image from alpha 0 to 1 over
		// 200 ms. Returning to page 0 shows the indicator and fades it back to 0.
		if (position == pages.size() - 1){
			indicator.setVisibility(View.INVISIBLE);
			ObjectAnimator.ofFloat(startButton, "alpha", new float[]{0.0f, 1.0f}).setDuration(200).start();
		} else {
			indicator.setVisibility(View.VISIBLE);
			ObjectAnimator.ofFloat(startButton, "alpha", new float[]{1.0f, 0.0f}).setDuration(200).start();			
		}
		currentPage = position;
	}
	
	/**
	 * Only page selection matters here; scroll progress and state are ignored.
	 */
	private IndicatorView.OnPageChangeListener pageListener = new IndicatorView.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			onPageChanged(position);
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lifecycle overrides report each stage to the tracing engine and otherwise defer to the
        // base activity.
        NBSTraceEngine.startTracing(this.getClass().getName());

    }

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
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }	
}
