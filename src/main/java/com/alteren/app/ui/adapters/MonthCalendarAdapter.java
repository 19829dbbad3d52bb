/*
 * Feeds a 42-cell month grid, six rows of seven days, to an AdapterView. updateCalendar gets the
 * month length, the blank cells before day one and the previous month's length from
 * CalendarHelper, and fillDays turns them into day labels, padded with the tail of the previous
 * month and the head of the next. getView colours the in-month cells and marks days whose date
 * part matches an income from the constructor's list. The first such cell bound while nothing is
 * selected becomes the selection; it is reported to the hosting MonthCalendarActivity and
 * announced to the handler with message code 2.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.NextIncomeInfo;
import com.alteren.app.ui.activities.MonthCalendarActivity;
import com.alteren.app.ui.util.CalendarHelper;
import com.alteren.app.ui.util.TextFormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 
 * @description 月历列表适配器
 */
public class MonthCalendarAdapter extends BaseAdapter{

	/**
	 * Used for inflation and cast to MonthCalendarActivity in getView, so the adapter has to be
	 * built with that activity as its context.
	 */
	private Context context = null;
	private boolean leapYear = false;  // 是否为闰年 
	private int daysInMonth = 0;  // 某月的天数 
	/**
	 * In-month cells run from this index up to leadingBlanks + daysInMonth - 1.
	 */
	private int leadingBlanks = 0;  // 某月第一天前空缺的天数 
	private int daysInPrevMonth = 0 ;  // 上一个月的总天数，用于显示上个月的部分天数 
	private Handler handler = null;
	private List<NextIncomeInfo> incomes = new ArrayList<NextIncomeInfo>();
	/**
	 * Same object for the adapter's lifetime; getView updates its date and amount in place when it
	 * auto-selects a cell.
	 */
	private NextIncomeInfo selectedIncome = new NextIncomeInfo();
	/**
	 * getCount returns this fixed length, so the grid always has 42 cells whatever the month's
	 * length.
	 */
	private String[] dayLabels = new String[42 ];  // 存储日历列表项目的值 
	private CalendarHelper calendarUtil = null;
	// 选中的索引位置
	private int selectedPosition = -1;

	/**
	 * Unpadded pattern: the fifth day of March formats with month "3" and day "5", matching the
	 * unpadded labels fillDays writes.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
	// 今天的索引位置
	private int todayIndex = -1;
	
	private String year = "";
	private String month = "";
	private String todayDate = "";
	private String todayYear = "";
	private String todayMonth = "";
	private String todayDay = ""; 
	
	/**
	 * Splits today's formatted date on dashes into year, month and day strings, which fillDays
	 * compares against to find today's cell.
	 */
	public MonthCalendarAdapter() {
		todayDate = dateFormat.format(new Date());
		todayYear = todayDate.split("-")[0];
		todayMonth = todayDate.split("-")[1];
		todayDay = todayDate.split("-")[2];
	}
	
	/**
	 * 构造方法
	 *
	 */
	public MonthCalendarAdapter(Context context, int year, int month, List<NextIncomeInfo> incomes, Handler handler) {		
		// Runs the no-argument constructor first, so today's parts exist before updateCalendar
		// compares against them.
		this();

		this.context = context;
		this.incomes = incomes;
		this.handler = handler;
		calendarUtil = new CalendarHelper();
		this.year = String.valueOf(year);
        this.month = String.valueOf(month);

        // Year and month are kept as strings and parsed back here. setYear and setMonth change
        // only these strings, not the grid.
        updateCalendar(Integer.parseInt(this.year), Integer.parseInt(this.month));  // 根据年月更新日历 
	}

	@Override
	public int getCount() {
		return dayLabels.length;
	}

	public void setSelectedPosition(int index) {
		selectedPosition = index;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public Object getItem(int position) {
		// Returns the cell index itself; labels are read through getDayLabel.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar_month, null);
			vh.dayView = (TextView) convertView.findViewById(R.id.tv_day);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		// Reset on every bind because a reused holder may still carry the income text of the cell
		// it showed before.
		vh.incomeText = "";
		
		// 显示日期 
		vh.dayView.setText(dayLabels[position]);
		
		// Only cells of the displayed month are coloured and checked. With 3 leading blanks and 30
		// days, indexes 3 to 32 pass.
		if (position < (daysInMonth + leadingBlanks) && position >= leadingBlanks) {
			vh.dayView.setTextColor(Color.BLACK); // 当月颜色 
			if (incomes.size() > 0) {
				for (int i = 0; i < incomes.size(); i++) {
					// Matches when the third dash-separated field of the income date equals the
					// label as is or with a leading zero, so day "05" and day "5" both match label
					// "5".
					if (dayLabels[position].equals(incomes.get(i).getNextIncomeDate().split("-")[2]) 
							|| TextFormatUtils.prependZero(dayLabels[position]).equals(incomes.get(i).getNextIncomeDate().split("-")[2])) {
						
						vh.incomeText = incomes.get(i).getNextIncome();
						// Auto-selection happens only while the selection is -1, so the first
						// matching cell bound takes it; later matches get the plain income
						// background.
						if (selectedPosition == -1) {
						// 选中项存在背景 
						setSelectedPosition(position);
						((MonthCalendarActivity) context).setSelectedView(vh.dayView);
						((MonthCalendarActivity) context).setHasIncomeSelected(true);
						selectedIncome.setNextIncomeDate(incomes.get(i).getNextIncomeDate());
						selectedIncome.setNextIncome(incomes.get(i).getNextIncome());
						// Tells the handler's owner that an income day was selected, with what = 2
						// and no payload.
						Message message = Message.obtain();
						message.what = 2;
						message.obj = null;
						handler.sendMessage(message);
						vh.dayView.setBackgroundResource(R.drawable.bg_income_day_selected);
						vh.dayView.setTextColor(Color.WHITE);
						} else {
						vh.dayView.setBackgroundResource(R.drawable.bg_income_day);
						}
						// The first match ends the search; the list passed to the constructor stays
						// whole, so a later bind of the cell finds its income again.
						break; // 避免如果有多天回款的情况下，下次循环又匹配到该回款日期而使得它会有多个 
					} 
				} 
			}
		}
		
		return convertView;
	}
	
	/**
	 * Returns the same instance each time; before any auto-selection it holds whatever a new
	 * NextIncomeInfo holds.
	 */
	public NextIncomeInfo getSelectedIncome() {
		return selectedIncome;
	}

	/** 
	 * 更新日历 
	 */ 
	public void updateCalendar(int year, int month) {

		// 判断是否为闰年 
		if (calendarUtil.isLeapYear(year)) {
			leapYear = true;
		}else{
			leapYear = false;
		}
		
		// The previous month's length is needed only to number the leading cells from that month's
		// tail.
		daysInMonth = calendarUtil.getDaysInMonth(leapYear, month);  // 当前月天数 
		leadingBlanks = calendarUtil.getFirstWeekday(year, month);  //某月第一天前空缺的天数 
		daysInPrevMonth = calendarUtil.getDaysInMonth(leapYear, month - 1);  // 上一个月的总天数 
		
		// 获取列表项日期值 
		fillDays(year, month);
	}
	
	/** 
	 * 获取列表项的值
	 */ 
	private void fillDays(int year, int month) {
		int nextMonthDay = 1;  // 显示下月日期从1号开始
		for (int i = 0; i < dayLabels.length; i++) {  // 7*6 = 42 
			if (i < leadingBlanks) {  // 本月第一天前，放置上一个月的最后几天 
				
				// First label before day one. With 31 days in the previous month and 3 blanks,
				// preMonDays is 29, so cells 0 to 2 read 29, 30 and 31.
				int preMonDays = daysInPrevMonth - leadingBlanks + 1;
				dayLabels[i] = "" + (preMonDays + i);
			} else if (i < daysInMonth + leadingBlanks) {  // 当前显示月 
				// Day number within the month. Index 5 with 3 blanks gives day 3, which is
				// compared below as an unpadded string.
				String yearFromCalendar = String.valueOf(i - leadingBlanks + 1);
				dayLabels[i] = "" + (i - leadingBlanks + 1);
				
				if (todayYear.equals(String.valueOf(year))
						&& todayMonth.equals(String.valueOf(month))
						&& todayDay.equals(yearFromCalendar)) {
					// Set only when the displayed year and month are the current ones and this
					// cell's day is today.
					todayIndex = i;
				}
			} else {  // 下个月的号数 
				// Cells after the month restart at 1 and count up until the 42 cells are filled.
				dayLabels[i] = "" + (nextMonthDay);
				nextMonthDay++;
			}
		}
	}
	
	/**
	 * 
	 * 获取某个item的字符
	 */
	public String getDayLabel(int index) {
		return dayLabels[index];
	}
	
	/**
	 * 
	 * 获取第一个星期的结束索引
	 */
	public int getFirstWeekEnd() {
		// Index of the cell holding day 8, seven cells after day one; with 3 blanks it is 10.
		return leadingBlanks + 7;
	}
	
	/**
	 * 
	 * 获取最后一个索引
	 */
	public int getLastDayIndex() {
		// Index of the month's last day plus seven. With 3 blanks and 30 days, the last day sits
		// at 32, so this returns 39.
		return leadingBlanks + daysInMonth + 7 - 1;
	}
	
	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	/**
	 * incomeText is reset at the start of each getView before matching runs.
	 */
	public class ViewHolder {
		public TextView dayView = null;
		public String incomeText = null;
	} 
}
