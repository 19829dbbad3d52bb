/*
 * Shows one month of a calendar grid marking the days that carry expected income, plus a paged,
 * pull-to-refresh list of products due on a chosen day. The first month comes from the year and
 * month extras. Each vertical fling moves the month forward or back by recomputing year and month
 * from baseYear, baseMonth and monthOffset, then rebuilds the grid adapter. Each month change
 * calls loadIncomes, whose callback posts MSG_INCOME_LIST, and handleMessage then refills
 * incomeList, the list handed to every grid adapter. Tapping a day, or a DEFAULT_MODE message,
 * sets queryDate and calls refreshFromStart. loadNextPage then fetches 20 products per page,
 * requestSeq makes callbacks of superseded requests return early, and onResultReceived merges
 * pages while skipping repeated product ids.
 */
package com.alteren.app.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.upload.UploadManager;
import com.alteren.app.logic.upload.callback.ResultCallback;
import com.alteren.app.logic.model.DayProduct;
import com.alteren.app.logic.model.NextIncomeInfo;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.ui.adapters.MonthCalendarAdapter;
import com.alteren.app.ui.adapters.MyTermAdapter3;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <pre>
 * Name :　日历月页面
 * </pre>
 */
@NBSInstrumented
@SuppressLint("SimpleDateFormat")
public class MonthCalendarActivity extends BaseActivity implements GestureDetector.OnGestureListener,TraceFieldInterface {

	/**
	 * Formats the current date as "yyyy-M-d" and splits it on "-", so the month has no leading
	 * zero and element 1 parses directly to a value from 1 to 12.
	 */
	public MonthCalendarActivity() {
		Date now = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d");
		todayDate = formatter.format(now);
		currentYear = Integer.parseInt(todayDate.split("-")[0]);
		currentMonth = Integer.parseInt(todayDate.split("-")[1]);
	}

	// 动画
	private Animation slideLeftInAnim; // 从右边进入的动画
	private Animation slideLeftOutAnim;// 从右边退出的动画

	private Animation slideRightInAnim; // 从左边进入的动画
	private Animation slideRightOutAnim;// 从左边退出的动画

	// 月份标题
	private TextView monthTitleText;
	// 期望收益
	private TextView expectIncomeDateText;
	private TextView expectIncomeText;
	// 列表
	private PullToRefreshListView listView = null;
	// 列表适配器
	private MyTermAdapter3 listAdapter = null;

	// 当前页索引(默认索引从1开始)
	protected int pageIndex = 1;
	// 是否正在加载页面
	protected boolean loading = false;
	// 是否清除数据列表
	protected boolean clearOnLoad = true;
	// 是否已经加载到最后一页,防止重复加载
	protected boolean noMoreData = false;
	// Handler消息
	private static final int MSG_INCOME_LIST = 1;
	private static final int MSG_SHOW_ERROR = 3;
	private static final int MSG_LIST_LOADED = 4;
	private static final int MSG_LIST_ERROR = 5;
	public static final String EXTRA_YEAR = "extra_year";
	public static final String EXTRA_MONTH = "extra_month";

	public static final int DEFAULT_MODE = 2;
	// 被检测手势
	private GestureDetector gestureDetector = null;
	// 日历适配器
	private MonthCalendarAdapter calendarAdapter = null;
	// 带收益日期列表
	private List<NextIncomeInfo> incomeList = new ArrayList<NextIncomeInfo>();
	// 日历GridView
	private GridView calendarGrid = null;
	// 日历中选中的日期
	private TextView selectedDayView = null;
	// *号的提示
	private TextView tipText = null;

	/**
	 * Counts months moved away from the base month: each forward fling adds one, each backward
	 * fling subtracts one, and nothing resets it.
	 */
	private int monthOffset = 0; // 月偏移量
	/**
	 * baseYear and baseMonth come from the EXTRA_YEAR and EXTRA_MONTH extras in initData;
	 * Bundle.getInt yields 0 for a missing key.
	 */
	private int baseYear = 0; // 基年
	private int baseMonth = 0; // 基月
	private int currentYear = 0; // 当前年
	private int currentMonth = 0; // 当月
	private String todayDate = ""; // 今日日期
	/**
	 * Holds two formats: "year-month-01" when a month is loaded and passed to loadIncomes, and a
	 * "M月d日" label after a day is chosen, which showExpectIncome displays.
	 */
	private String selectedDate = ""; // 当前选中日期
	/**
	 * The "year-month-day" string sent with every product page request; it stays empty until a day
	 * is tapped or an income date is selected.
	 */
	private String queryDate="";//查询日期

	/**
	 * Records whether the currently highlighted day carries income, so the next tap restores that
	 * cell to the income background rather than to plain white.
	 */
	private boolean hasIncomeSelected = false;// 是否设置收益选择

	// 当前列表请求序号,用于丢弃旧请求的结果
	private int requestSeq = 0;

	/**
	 * 清除选择
	 */
	private void clearSelection() {
		// Runs before each month's income query; with the reference dropped, the next tap restyles
		// no cell from the previous grid, and the income amount reads zero.
		selectedDayView = null;
		hasIncomeSelected = false;
		expectIncomeDateText.setText("");
		expectIncomeText.setText(String.format(getString(R.string.common_unit_yuan), "0.00"));
	}

	/**
	 * 设置选择
	 * 
	 * @param textView
	 *            textView
	 */
	@SuppressLint("DefaultLocale")
	public void setSelectedView(TextView textView) {
		// Replaces the view that the grid click handler treats as the previous selection and
		// resets on the next tap.
		selectedDayView = textView;
	}

	/**
	 * 设置是否选择收益
	 * 
	 * @param hasIncomeSelected
	 *            hasIncomeSelected
	 */
	public void setHasIncomeSelected(boolean hasIncomeSelected) {
		this.hasIncomeSelected = hasIncomeSelected;
	}

	/**
	 * 显示下一月
	 */
	@SuppressLint("DefaultLocale")
	private void showNextMonth() {
		int nextMonth = 0;
		int nextYear = 0;

		// Worked example: with baseMonth 11, offset +1 gives 12, a multiple of 12, so the year
		// stays baseYear and the month is 12; offset +2 gives 13, so the year is baseYear + 1 and
		// the month is 1.
		++monthOffset;

		nextYear = baseYear;
		nextMonth = baseMonth + monthOffset;
		// 超过基偏移月份
		if (nextMonth > 0) {
			if (nextMonth % 12 == 0) {
				nextYear = baseYear + nextMonth / 12 - 1;
				nextMonth = 12;
			} else {
				nextYear = baseYear + nextMonth / 12;
				nextMonth = nextMonth % 12;
			}
		} else {
			// Java division and remainder truncate toward zero, so with baseMonth 1: offset -1
			// gives 0, year baseYear - 1, month 12; offset -2 gives -1, year baseYear - 1, month
			// 11; offset -13 gives -12, year baseYear - 2, month 12.
			nextYear = baseYear - 1 + nextMonth / 12;
			nextMonth = nextMonth % 12 + 12;
			if (nextMonth % 12 == 0) {
				nextMonth = 12;
			}
		}

		// incomeList still holds the previous month's entries at this point; loadIncomes replaces
		// them when its answer arrives.
		calendarAdapter = new MonthCalendarAdapter(this, nextYear, nextMonth, incomeList,
				getHandler());
		calendarGrid.setAdapter(calendarAdapter);
		// The product list belonged to a day of the old month, so it is emptied and any
		// pull-refresh indicator is stopped.
		listAdapter.clearItems();// 清除信息列表
		listAdapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		// The first day of the new month becomes the income query date.
		selectedDate=String.valueOf(nextYear) + "-" + String.valueOf(nextMonth) + "-01";
		loadIncomes(selectedDate);
		
		monthTitleText.setText(Html.fromHtml("<font color='#33A7C4'>" + nextYear + "年"
				+ nextMonth + "月" + "</font>"));
	}

	/**
	 * 显示上一月
	 */
	@SuppressLint("DefaultLocale")
	private void showPreviousMonth() {
		int prevMonth = 0;
		int prevYear = 0;

		// Uses the same arithmetic as showNextMonth with the offset one lower; for example,
		// baseMonth 3 with offset -3 gives 0, which maps to December of baseYear - 1.
		--monthOffset;

		prevYear = baseYear;
		prevMonth = baseMonth + monthOffset;
		// 超过基偏移月份
		if (prevMonth > 0) {
			if (prevMonth % 12 == 0) {
				prevYear = baseYear + prevMonth / 12 - 1;
				prevMonth = 12;
			} else {
				prevYear = baseYear + prevMonth / 12;
				prevMonth = prevMonth % 12;
			}
		} else {
			prevYear = baseYear - 1 + prevMonth / 12;
			prevMonth = prevMonth % 12 + 12;
			if (prevMonth % 12 == 0) {
				prevMonth = 12;
			}
		}

		calendarAdapter = new MonthCalendarAdapter(this, prevYear, prevMonth, incomeList,
				getHandler());
		calendarGrid.setAdapter(calendarAdapter);
		listAdapter.clearItems();// 清除信息列表
		listAdapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		// As in showNextMonth, the query uses day 01 of the month now shown.
		selectedDate=String.valueOf(prevYear) + "-" + String.valueOf(prevMonth) + "-01";
		loadIncomes(selectedDate);
		
		monthTitleText.setText(Html.fromHtml("<font color='#33A7C4'>" + prevYear + "年"
				+ prevMonth + "月" + "</font>"));
	}

	/**
	 * 展示预计收益
	 * 
	 * @param nDate
	 *            nDate
	 * @param nIncome
	 *            nIncome
	 */
	@SuppressLint("DefaultLocale")
	private void showExpectIncome(String nDate, String nIncome) {
		expectIncomeDateText.setText(String.format(
				getString(R.string.expect_income), nDate));
		// The literal "0.00" and any other value that parses to zero, such as "0", are shown as
		// given; non-zero values go through MoneyFormatter. A non-numeric string makes parseDouble
		// throw NumberFormatException.
		if (nIncome.equals("0.00") || Double.parseDouble(nIncome) == 0) {
			expectIncomeText.setText(nIncome);
		} else {
			expectIncomeText.setText(MoneyFormatter.format(Double.parseDouble(nIncome)));
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Only the vertical distance counts: a finger moving up by more than 120 pixels (from y
		// 500 to y 350 gives 150) shows the next month, a move down by more than 120 shows the
		// previous one, and smaller moves return false.
		if (e1.getY() - e2.getY() > 120) { //向上滑动->下一页
			showNextMonth();
			return true;
		} else if (e1.getY() - e2.getY() < -120) { //向下滑动->上一页
			showPreviousMonth();
			return true;
		}

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity outside the grid also feed the detector, so flings there
		// switch months too.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning false here and from onScroll and onSingleTapUp leaves taps unhandled by the
		// detector, so the grid's own touch handling can still produce item clicks.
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
	 * 查询一月带收益日期
	 * @param date date
	 */
	private void loadIncomes(String date) {
		// The selection is cleared first, so the income panel shows zero while the new month's
		// dates load.
		clearSelection();
		// Both callbacks only post messages; handleMessage handles them under MSG_SHOW_ERROR or
		// MSG_INCOME_LIST, the latter carrying the entities and the remind text in that order
		// inside an Object array.
		UploadManager.getUploadApi().getNextIncomeList(this,date,
				new ResultCallback() {
					@Override
					public void onError(ErrorInfo errorInfo) {
						sendMessage(obtainMessage(MSG_SHOW_ERROR, errorInfo));
					}

					@Override
					public void onMonthDueProductsLoaded(List<NextIncomeInfo> entities,
							String remindInfo) {
						sendMessage(obtainMessage(MSG_INCOME_LIST,
								new Object[] { entities, remindInfo }));
					}
				});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_month_calendar;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		monthTitleText = (TextView) findViewById(R.id.tv_date);
		expectIncomeDateText = (TextView) findViewById(R.id.tv_expect_income_date);
		expectIncomeText = (TextView) findViewById(R.id.tv_expect_income);

		calendarGrid = (GridView) findViewById(R.id.gv_month);

		listView = (PullToRefreshListView) findViewById(R.id.plv_list);

		tipText = (TextView) findViewById(R.id.tv_tip);

	}
	
	OnItemClickAvoidForceListener holdingItemClickListener = new OnItemClickAvoidForceListener() {
		
		@Override
		public void onItemClickAvoidForce(AdapterView<?> parent, View view,
				int position, long id) {
			// 查看持仓详情
			DayProduct dayHolding = (DayProduct)parent.getItemAtPosition(position) ;
			// Only products whose state is non-zero open the holding detail page, which gets type
			// "0" together with the product id, name and serial id.
			if(dayHolding.getState()!=0){
				Intent intent =  new Intent();
				intent.putExtra("type", "0");
				intent.putExtra("productId",
						dayHolding.getProductId());
				intent.putExtra("productName",
						dayHolding.getProductName());
				intent.putExtra("serialId",
						dayHolding.getSerialId());
				intent.setClass(MonthCalendarActivity.this, HoldingDetailActivity.class);
				startActivity(intent);
			}
		}
	};

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		listView.setOnRefreshListener(refreshListener);

		listView.setOnItemClickListener(holdingItemClickListener);
		
		// Returning the detector's result means that a fling which changed the month is consumed
		// here rather than passed on to the grid.
		calendarGrid.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			};
		});

		calendarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressLint("DefaultLocale")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				// Only positions from startPos - 7 to endPos - 7 respond; with startPos 9 and
				// endPos 40, for example, positions 2 through 33 act and all other positions do
				// nothing.
				int startPos = calendarAdapter.getFirstWeekEnd();
				int endPos = calendarAdapter.getLastDayIndex();
				//切换月时，显示的上月或下月日期点击无响应
				if (startPos <= position + 7 && position <= endPos - 7) {
					String dayStr = calendarAdapter.getDayLabel(position);
					String monthStr = calendarAdapter.getMonth();
					// The label form such as "5月12日" goes to selectedDate, while queryDate gets
					// the "year-month-day" form used by the product page request.
					selectedDate=monthStr+"月"+dayStr+"日";
					queryDate=calendarAdapter.getYear()+"-"+calendarAdapter.getMonth()+"-"+dayStr;
					refreshFromStart();
					String incomeStr = ((MonthCalendarAdapter.ViewHolder) view
							.getTag()).incomeText;
					// 清除上一次选择的日期
					if (null != selectedDayView) {
						// At this point hasIncomeSelected still describes the previously selected
						// day, so it decides which background that day gets back.
						if (hasIncomeSelected) {
							selectedDayView
									.setBackgroundResource(R.drawable.bg_income_day);
							selectedDayView
									.setTextColor(Color.BLACK);
						} else {
							selectedDayView.setBackgroundColor(Color.WHITE);
							selectedDayView
									.setTextColor(Color.BLACK);
						}
					}
					// A cell with empty or "0" income gets the plain selected background and a
					// zero amount; any other value shows that day's income with the
					// income-selected background and white text.
					if (TextUtils.isEmpty(incomeStr) || incomeStr.equals("0")) {

						showExpectIncome("","0.00");

						((MonthCalendarAdapter.ViewHolder) view.getTag()).dayView
								.setBackgroundResource(R.drawable.bg_day_selected);

						hasIncomeSelected = false;
					} else {

						showExpectIncome(selectedDate, incomeStr);

						((MonthCalendarAdapter.ViewHolder) view.getTag()).dayView
								.setBackgroundResource(R.drawable.bg_income_day_selected);
						((MonthCalendarAdapter.ViewHolder) view.getTag()).dayView
								.setTextColor(Color.WHITE);
						hasIncomeSelected = true;
					}
					// Kept so the next tap can restore this cell's style.
					selectedDayView = ((MonthCalendarAdapter.ViewHolder) view
							.getTag()).dayView;
				}
				NBSEventTraceEngine.onItemClickExit();
			}
		});
	}

	@SuppressLint({ "ClickableViewAccessibility" })
	@Override
	protected void initData(Bundle savedInstanceState) {
		//标题设置
		setTitleBar();
		//标题
		setTitleText(getString(R.string.calendar_detail));
		// Both touch paths call the detector without a null check.
		gestureDetector = new GestureDetector(this);

		// Without extras there is no month to show, so the activity closes before any view setup
		// that depends on them.
		if (null == getIntent() || null == getIntent().getExtras()) {
			finish();
			return;
		}

		// The list adapter has to exist before any month change or list result, because those
		// paths call it directly.
		listAdapter = new MyTermAdapter3(this, new ArrayList<DayProduct>());
		listView.setAdapter(listAdapter);
		listView.initLoadingLayoutProxy(this);

		baseYear = getIntent().getExtras().getInt(EXTRA_YEAR);
		baseMonth = getIntent().getExtras().getInt(EXTRA_MONTH);

		calendarAdapter = new MonthCalendarAdapter(this, baseYear,
				baseMonth, incomeList, getHandler());
		calendarGrid.setAdapter(calendarAdapter);
		// A transparent selector keeps the grid's default press highlight from covering the day
		// backgrounds set on click.
		calendarGrid.setSelector(new ColorDrawable(0));

		selectedDate=String.valueOf(baseYear) + "-" + String.valueOf(baseMonth) + "-01";
		//默认请求查询第一天
		loadIncomes(selectedDate);

		monthTitleText.setText(Html.fromHtml("<font color='#33A7C4'>" + baseYear + "年"
				+ baseMonth + "月" + "</font>"));

		// 动画
		slideLeftInAnim = AnimationUtils.loadAnimation(this,
				R.anim.push_left_in);
		slideLeftOutAnim = AnimationUtils.loadAnimation(this,
				R.anim.push_left_out);
		slideRightInAnim = AnimationUtils.loadAnimation(this,
				R.anim.push_right_in);
		slideRightOutAnim = AnimationUtils.loadAnimation(this,
				R.anim.push_right_out);

		// All four animations are set to 400 milliseconds.
		slideLeftInAnim.setDuration(400);
		slideLeftOutAnim.setDuration(400);
		slideRightInAnim.setDuration(400);
		slideRightOutAnim.setDuration(400);
	}

	@Override
	protected void onResultReceived(Object... args) {
		// Only two-element calls whose first element is MSG_LIST_LOADED or MSG_LIST_ERROR are
		// handled here; every call is then passed on to super.
		if (null != args && args.length > 1
				&& ((Integer) args[0]).intValue() == MSG_LIST_LOADED) {
			// clearOnLoad was fixed when the request went out: true for page 1, so a refresh
			// replaces the list instead of appending to it.
			if (clearOnLoad) {
				listAdapter.clearItems();
			}

			// After the last page, the mode drops to pull-from-start only, which stops pull-up
			// paging until refreshFromStart sets BOTH again.
			if (noMoreData) {
				listView.onRefreshComplete();
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}

			@SuppressWarnings("unchecked")
			ArrayList<DayProduct> datas = (ArrayList<DayProduct>) args[1];
			// 在适配器是空数据时，传入产品数据为空，避免加载数据成功后，页面显示为空白
			if (listAdapter.getCount() == 0 && (datas == null||datas.size() == 0)) {
				// An empty answer only notifies the adapter and ends the refresh; after a page-1
				// request the just-cleared list stays empty.
				listAdapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				return;
			} else if (datas == null || datas.size() == 0) {
				// 刷新到最后一页时，提示没有更多产品信息
				listAdapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				return;
			} else {

				// Each new entity is compared by product id against every item already shown, so
				// repeats from overlapping pages are dropped; the work grows with page size times
				// list length.
				List<DayProduct> temp = new ArrayList<DayProduct>();
				//检查新加载的实体是否已经存在于适配器中,若不存在,则添加进去
				for (DayProduct entity : datas) {
					boolean isExtis = false;
					for (DayProduct item : listAdapter.getItems()) {
						if (entity.getProductId()
								.equals(item.getProductId())) {
							isExtis = true;
							break;
						}
					}
					if (!isExtis) {
						temp.add(entity);
					}
				}
				listAdapter.appendItems(temp);
				listAdapter.notifyDataSetChanged();

				listView.onRefreshComplete();
			}
		} else if (null != args && args.length > 1
				&& ((Integer) args[0]).intValue() == MSG_LIST_ERROR) {
			if (listAdapter.getCount() == 0) {
			}
			listView.onRefreshComplete();
		}
		super.onResultReceived(args);
	}

	@SuppressWarnings("unchecked")
	@SuppressLint("DefaultLocale")
	@Override
	protected void handleMessage(Message msg) {
		// Codes: 1 is the month's income dates, 2 (DEFAULT_MODE) a selected income date, 3 an
		// error toast, 4 and 5 list results.
		switch (msg.what) {

		case MSG_SHOW_ERROR:
			ToastUtil.showToast(this, (ErrorInfo) msg.obj);
			break;
		case MSG_INCOME_LIST: // 获取带收益基金列表
			Object[] queryObj = (Object[]) msg.obj;
			// A non-empty remind text is shown with a "*" prefix; an empty one hides the tip.
			if (!TextUtils.isEmpty((String)queryObj[1])) {
				tipText.setText("*" + (String) queryObj[1]);
				tipText.setVisibility(View.VISIBLE);
			} else {
				tipText.setVisibility(View.GONE);
			}
			// Cleared in place because this same list object was given to every
			// MonthCalendarAdapter built in this class.
			incomeList.clear();
			List<NextIncomeInfo> nList = (List<NextIncomeInfo>) queryObj[0];
			if (nList != null && nList.size() != 0) {
				for (int i = 0; i < nList.size(); i++) {
					// Entries with empty or zero income are skipped; the rest are copied into new
					// objects that keep only the date and the income.
					if (TextUtils.isEmpty(nList.get(i).getNextIncome())) {
						continue;
					} else {
						if (0.0 == Double.parseDouble(nList.get(i)
								.getNextIncome())) {
							continue;
						}
						NextIncomeInfo info = new NextIncomeInfo();
						info.setNextIncomeDate(nList.get(i)
								.getNextIncomeDate());
						info.setNextIncome(nList.get(i).getNextIncome());
						incomeList.add(info);
					}
				}
				// The grid is notified only when the answer had entries.
				calendarAdapter.notifyDataSetChanged();
			}
			break;
			
		case DEFAULT_MODE: // 选择带收益日期
			// The date is expected as "year-month-day": queryDate keeps the full string, and split
			// parts 1 and 2 become the "M月d日" label.
			selectedDate = calendarAdapter.getSelectedIncome()
					.getNextIncomeDate();
			if (!TextUtils.isEmpty(selectedDate)) {
				queryDate=selectedDate;
				//从首页加载
				refreshFromStart();
				selectedDate = selectedDate.split("-")[1]+"月"+selectedDate.split("-")[2]+"日";
				showExpectIncome(selectedDate,
						calendarAdapter.getSelectedIncome().getNextIncome());
			} else {
				showExpectIncome("","0.00");
			}
			break;
			
		case MSG_LIST_LOADED:
		case MSG_LIST_ERROR:
			// Passed on as (code, payload), matching the args[0] and args[1] checks in
			// onResultReceived.
			onResultReceived(msg.what, msg.obj);
			break;
		}
	}

	@Override
	protected void onPrepare() {
	}

	@Override
	protected void onRelease() {
	}

	// 点击监听器
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		// The title bar back button closes the page.
		case R.id.ibtn_title_back_1:
			finish();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-down restarts from page 1 for the current queryDate; pull-up asks for the next
			// page.
			refreshFromStart();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			loadNextPage();
		}

	};
	
	//请求加载当前日期当前页面数据
	private void refreshFromStart() {
		// Resets paging and increments requestSeq so callbacks of any request still in flight
		// return early; clearing loading lets loadNextPage send at once, and mode BOTH re-enables
		// pull-up after an earlier last page.
		pageIndex = 1;
		noMoreData = false;
		requestSeq++;
		loading = false;
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		loadNextPage();
	}

	private void loadNextPage() {

		// Calls made while a request is in flight are dropped. loading is cleared in the
		// callbacks, or by refreshFromStart, which also makes older results be ignored.
		if (!loading) {
			if (pageIndex == 1) {
				clearOnLoad = true;
			} else {
				clearOnLoad = false;
			}

			loading = true;
			// The sequence number is captured per request and compared in both callbacks.
			final int seq = requestSeq;

			// Requests pages of 20 items; the callback compares the returned size against this
			// same number.
			UploadManager.getUploadApi().getDayProductsPage(this,queryDate, pageIndex,20, new ResultCallback() {
						@Override
						public void onError(ErrorInfo errorInfo) {
							// A stale error is dropped without posting and without touching
							// loading, which belongs to the newer request.
							if (seq != requestSeq) {
								return;
							}
							sendMessage(obtainMessage(MSG_LIST_ERROR,
									errorInfo));
							loading = false;
						}

						@Override
						public void onDayDueProductsLoaded(
								ArrayList<DayProduct> entities, int pageIndex,
								int totalPages) {
							if (seq != requestSeq) {
								return;
							}
							// A null or short page marks the end; a full page advances the field
							// pageIndex, since the callback parameter of the same name shadows it.
							if (null == entities
									|| entities.size() != 20) {
								noMoreData = true;
							} else {
								MonthCalendarActivity.this.pageIndex++;
							}
							// The end is also reached when the reported page equals totalPages;
							// with totalPages 3, a full page 3 still advances the field to 4, but
							// noMoreData becomes true, so the next onResultReceived limits pulling
							// to pull-from-start.
							if (pageIndex == totalPages) {
								noMoreData = true;
							}
							sendMessage(obtainMessage(MSG_LIST_LOADED,
									entities));
							// loading is cleared only after the result is posted, so a pull-up
							// arriving in between is still dropped.
							loading = false;
						}
					});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tracing starts after the base class has created the activity.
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
		// Start and stop are reported to the state monitor before the base class runs.
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
	}
	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
