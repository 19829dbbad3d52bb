/*
 * Shows a year calendar, one page per year, as a grid of months, and opens a month view when a
 * month is tapped. loadYears asks the upload API for calendar entries; its callback posts the
 * result or error as a UI message, and handleUiMessage splits the entries by year into one
 * MonthCalendarAdapter2 per year. Vertical flings over the grid or the screen go through a
 * GestureDetector to onFling, which moves currentIndex through yearAdapters and swaps the grid's
 * adapter and year label. The lifecycle overrides at the end report each lifecycle step to a
 * tracing engine before or after the superclass call.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.upload.UploadManager;
import com.alteren.app.logic.upload.callback.ResultCallback;
import com.alteren.app.logic.model.CalendarEntry;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.ui.adapters.MonthCalendarAdapter2;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 类描述： 年历Activity
 */
@NBSInstrumented
public class YearCalendarActivity extends BaseActivity implements
		GestureDetector.OnGestureListener, TraceFieldInterface {
	/**
	 * Message codes posted from the loader callback so results are handled on the UI thread.
	 */
	private static final int MSG_YEARS_LOADED = 1;
	private static final int MSG_ERROR = 2;
	private GestureDetector gestureDetector = null;// 按住拖动的监听
	/**
	 * One adapter per year, in year order starting at index 0; currentIndex indexes this list.
	 */
	private ArrayList<MonthCalendarAdapter2> yearAdapters = new ArrayList<MonthCalendarAdapter2>();
	private ArrayList<CalendarEntry> calendarEntries = new ArrayList<CalendarEntry>();

	private GridView gridView = null;
	private TextView yearText = null;
	private ImageView arrowImage = null;

	/** 记录年历,默认第一页 */
	private int currentIndex = 0;

	/**
	 * 
	 * 方法描述：翻到上一年
	 */
	private void previousYear() {
		// Steps back one page; if that leaves the valid range 0..count-1, for example from index 0
		// to -1, the index is restored and nothing changes. The arrow is hidden only on the last
		// page.
		int count = yearAdapters.size();
		// 当是第一年时，不能再减
		currentIndex--;
		if (currentIndex >= 0 && currentIndex <= count - 1) {
			gridView.setAdapter(yearAdapters.get(currentIndex));
			yearText.setText(yearAdapters.get(currentIndex).getSelectedYear()
					+ getString(R.string.common_label_year));
			if (currentIndex == count - 1) {
				arrowImage.setVisibility(View.GONE);
			} else {
				arrowImage.setVisibility(View.VISIBLE);
			}
		} else {
			currentIndex++;
		}

	}

	/**
	 * 
	 * 方法描述：翻到下一年
	 */
	private void nextYear() {
		// Same as previousYear in the other direction; moving past the last page, for example from
		// index 2 to 3 when there are 3 pages, restores the index to 2.
		int count = yearAdapters.size();
		// 当是最后一年时，不能再加
		currentIndex++;
		if (currentIndex >= 0 && currentIndex <= count - 1) {
			gridView.setAdapter(yearAdapters.get(currentIndex));
			yearText.setText(yearAdapters.get(currentIndex).getSelectedYear()
					+ getString(R.string.common_label_year));
			if (currentIndex == count - 1) {
				arrowImage.setVisibility(View.GONE);
			} else {
				arrowImage.setVisibility(View.VISIBLE);
			}
		} else {
			currentIndex--;
		}

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// The fling needs more than 120 pixels of vertical travel. Starting at y=500 and ending at
		// y=300 gives 200, which pages forward; starting at 300 and ending at 500 gives -200,
		// which pages back; a 50 pixel move pages nothing and returns false.
		boolean isScrolled = false;
		// 根据y轴坐标变化翻页，e1为滑动起点，e2为滑动终点
		if (e1.getY() - e2.getY() > 120) {// 往上滑，翻到下一年
			nextYear();
			isScrolled = true;
		} else if (e1.getY() - e2.getY() < -120) {
			previousYear();
			isScrolled = true;
		} else {
			isScrolled = false;
		}

		return isScrolled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches outside the grid reach the same detector as the grid's touch listener, so a
		// fling anywhere on the screen turns the page.
		return this.gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * 
	 * 方法描述：加载年历数据
	 */
	private void loadYears() {
		// The callback results are not applied here but posted as UI messages, so handleUiMessage
		// does all view and list work.
		UploadManager.getUploadApi().queryCalendarData(this, new ResultCallback() {

			@Override
			public void onCalendarEntriesLoaded(ArrayList<CalendarEntry> datas) {
				sendUiMessage(obtainUiMessage(MSG_YEARS_LOADED, datas));
			}

			@Override
			public void onError(ErrorInfo error) {
				sendUiMessage(obtainUiMessage(MSG_ERROR, error));
			}
		});

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_year_calendar;
	}

	@Override
	protected void onPrepare() {

	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		yearText = (TextView) findViewById(R.id.tv_year);
		gridView = (GridView) findViewById(R.id.gv_year);
		arrowImage = (ImageView) findViewById(R.id.iv_arrow_dir);
	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		gridView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The grid would otherwise consume the touches, so they are also fed to the
				// detector to let flings over the months turn the page.
				return gestureDetector.onTouchEvent(event);
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				Intent intent = new Intent();
				intent.setClass(YearCalendarActivity.this,
						MonthCalendarActivity.class);
				// The year comes from the page shown now, and the month from the tag of the tapped
				// cell, which must hold a string that parses as an int or parseInt throws.
				intent.putExtra("extra_year",
						yearAdapters.get(currentIndex).getSelectedYear());
				intent.putExtra("extra_month",
						Integer.parseInt(view.getTag().toString()));
				startActivity(intent);
				NBSEventTraceEngine.onItemClickExit();
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		showTitleBar();
		setTitleText(getString(R.string.calendar_detail));
		// The detector must exist before the first touch, since both touch paths call it without a
		// null check.
		gestureDetector = new GestureDetector(this);
		// A ColorDrawable of colour 0 is fully transparent, so tapped months show no selection
		// highlight.
		gridView.setSelector(new ColorDrawable(0));
		loadYears();
	}

	@Override
	protected void reloadData() {
		loadData(new Object[] {});
	}

	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_YEARS_LOADED:
			calendarEntries = (ArrayList<CalendarEntry>) msg.obj;
			// Maps each year to the entry list of that year's adapter; the adapters receive these
			// lists before they are filled below.
			Map<Integer, ArrayList<CalendarEntry>> yearsMap = new HashMap<Integer, ArrayList<CalendarEntry>>();
			if (calendarEntries.size() != 0) {
				// The year range is taken from the first and last entries only, so entries are
				// expected in year order. If the first entry has year Y and the last Y+2, three
				// adapters are made, for Y, Y+1 and Y+2, including a year that has no entries.
				int beginYear = calendarEntries.get(0).getYear();
				int lastYear = calendarEntries.get(calendarEntries.size() - 1)
						.getYear();
				if (beginYear != lastYear) {
					for (int y = beginYear; y <= lastYear; y++) {
						yearsMap.put(y, new ArrayList<CalendarEntry>());
						yearAdapters.add(new MonthCalendarAdapter2(
								YearCalendarActivity.this, y, yearsMap.get(y)));
					}
				} else {
					yearsMap.put(beginYear, new ArrayList<CalendarEntry>());
					yearAdapters.add(new MonthCalendarAdapter2(
							YearCalendarActivity.this, beginYear, yearsMap
									.get(beginYear)));
				}

				for (CalendarEntry entry : calendarEntries) {
					// Entries with an amount of exactly 0.0 are not shown, and entries whose year
					// lies outside the first-to-last range are dropped.
					if (0.0 != entry.getAmount()) {
						int entryYear = entry.getYear();
						if (yearsMap.containsKey(entryYear)) {
							yearsMap.get(entryYear).add(entry);
						}
					}
				}
			}
			// With one page, or none yet, there is nowhere to page to, so the arrow is hidden;
			// this runs before the empty case below adds its single page.
			if (yearAdapters.size() <= 1) {
				arrowImage.setVisibility(View.GONE);
			}
			if (yearAdapters.size() > 0) {
				gridView.setAdapter(yearAdapters.get(0));
				yearText.setText(yearAdapters.get(0).getSelectedYear()
						+ getString(R.string.common_label_year));
			} else {
				// No entries at all still gives one empty page for the current year.
				int year = Calendar.getInstance().get(Calendar.YEAR);
				yearsMap.put(year, new ArrayList<CalendarEntry>());
				yearAdapters.add(new MonthCalendarAdapter2(
						YearCalendarActivity.this, year, yearsMap.get(year)));
				gridView.setAdapter(yearAdapters.get(0));
				yearText.setText(year + getString(R.string.common_label_year));
			}
			// The per-year lists were filled after the adapters got them, so each adapter is told
			// its data changed.
			for (MonthCalendarAdapter2 adapter : yearAdapters) {
				adapter.notifyDataSetChanged();
			}
			break;
		case MSG_ERROR:
			ToastUtil.showToast(this, (ErrorInfo) msg.obj);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// For the login request code and for 889 alike, result 0 closes this screen and result 1
		// loads the years again.
		case AppConstants.LOGIN_REQUEST_CODE:
		case 889:
			switch (resultCode) {
			case 0:
				finish();
				break;
			case 1:
				loadYears();
				break;
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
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
		NBSApplicationStateMonitor.getInstance().activityStarted(
				this.getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(
				this.getClass().getName());
		super.onStop();
	}

}
