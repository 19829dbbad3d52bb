/*
 * Fills a fixed grid of twelve month cells for a selected year, with months already past shown in
 * a grey colour and a month's income shown when a matching entry has a non-zero amount. The
 * current year and month are read from the system clock once in the no-argument constructor. The
 * main constructor chains to it before storing the context, selected year and income list. Cell
 * views are looked up again on every getView call into shared fields rather than a ViewHolder, and
 * the default month text colours are captured from the first inflated cell.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.CalendarEntry;
import com.alteren.app.logic.util.MoneyFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MonthCalendarAdapter2 extends BaseAdapter {

    private Context context = null;
    /**
     * Its length fixes getCount at 12, and each string serves as both the cell's label and its
     * tag.
     */
    private String[] months = new String[]{"1", "2", "3", "4", "5", "6",
            "7", "8", "9", "10", "11", "12"};
    /**
     * 收益集合
     */
    private ArrayList<CalendarEntry> monthlyIncomes = new ArrayList<CalendarEntry>();
    private TextView monthView;
    private TextView monthTextView;
    private TextView incomeView = null;
    private TextView incomeTextView;
    private RelativeLayout monthBackground = null;
    private ColorStateList monthDefaultColor = null;
    private ColorStateList monthTextDefaultColor = null;
    /**
     * The unpadded month pattern lets the constructor split on "-" and parse the year and month as
     * plain integers.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
    /**
     * 被选中的年份
     */
    private int selectedYear = 0;
    /**
     * 当前年份
     */
    private int currentYear = 0;
    /**
     * 当前月份
     */
    private int currentMonth = 0;

    public MonthCalendarAdapter2() {
        super();
        Date date = new Date();
        // Index 0 of the split is the year and index 1 the 1-based month, the same numbering that
        // entry.getMonth() uses below.
        currentYear = Integer.parseInt(dateFormat.format(date).split("-")[0]);
        currentMonth = Integer.parseInt(dateFormat.format(date).split("-")[1]);

    }

    /**
     * @param selectedYear     被选中的年份
     */
    public MonthCalendarAdapter2(Context context, int selectedYear,
                                 ArrayList<CalendarEntry> monthlyIncomes) {
        // Chaining to this() sets currentYear and currentMonth before the selected year and
        // incomes are stored.
        this();
        this.context = context;
        this.selectedYear = selectedYear;
        this.monthlyIncomes = monthlyIncomes;
    }

    @Override
    public int getCount() {

        return this.months.length;
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself, so callers get the 0-based month index rather than a month
        // object.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_calendar_year, null);
            // Only the first inflation captures the defaults; they restore normal colours when a
            // greyed cell is recycled for a later month.
            if (monthDefaultColor == null) {
                monthDefaultColor = ((TextView) convertView.findViewById(R.id.tv_month)).getTextColors();
                monthTextDefaultColor = ((TextView) convertView.findViewById(R.id.tv_monthText)).getTextColors();
            }
        }

        // The tag is the month label, "1" to "12", and it replaces any tag a recycled cell
        // carried.
        convertView.setTag(months[position]);
        monthBackground = (RelativeLayout) convertView.findViewById(R.id.rl_bg);

        monthView = (TextView) convertView.findViewById(R.id.tv_month);
        monthTextView = (TextView) convertView.findViewById(R.id.tv_monthText);
        incomeTextView = (TextView) convertView.findViewById(R.id.tv_incomeText);
        incomeView = (TextView) convertView.findViewById(R.id.tv_income);

        // Positions 0, 2, 9 and 11 get the top, right, left and bottom drawables respectively;
        // every other cell gets plain white.
        if (position == 0) {
            monthBackground.setBackgroundResource(R.drawable.bg_calender_top);// //top
        } else if (position == 2) {
            monthBackground
                    .setBackgroundResource(R.drawable.bg_calender_right);// //right
        } else if (position == 9) {
            monthBackground
                    .setBackgroundResource(R.drawable.bg_calender_left);// //left
        } else if (position == 11) {
            monthBackground
                    .setBackgroundResource(R.drawable.bg_calender_bottom);// //bottom
        } else {
            monthBackground.setBackgroundColor(context.getResources().getColor(
                    R.color.common_white));
        }

        monthView.setText(months[position]);
        // A past year greys every month, and a future year always uses the default colours. In the
        // current year only months before the current one are greyed; for example, with
        // currentMonth 5, positions 0 to 3 are grey and position 4 onward use the defaults.
        if (selectedYear < currentYear) {
            monthView.setTextColor(context.getResources().getColor(
                    R.color.html_background));
            monthTextView.setTextColor(context.getResources().getColor(
                    R.color.html_background));
        } else if (selectedYear == currentYear && position < currentMonth - 1) {
            monthView.setTextColor(context.getResources().getColor(
                    R.color.html_background));
            monthTextView.setTextColor(context.getResources().getColor(
                    R.color.html_background));
        } else {
            monthView.setTextColor(monthDefaultColor);
            monthTextView.setTextColor(monthTextDefaultColor);
        }

        // Only the first entry whose 1-based month equals position + 1 and whose amount is
        // non-zero shows its income; if no entry matches, the income views are left untouched.
        for (CalendarEntry entry : monthlyIncomes) {
            if (position == (entry.getMonth() - 1) && 0.0 != entry.getAmount()) {
                incomeTextView.setVisibility(View.VISIBLE);
                incomeView.setVisibility(View.VISIBLE);
                incomeView.setText(MoneyFormatter.formatMoney(entry.getAmount()));
                break;
            }
        }
        return convertView;
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    /**
     * Changes only the field; cells already bound keep their colours until getView runs for them
     * again.
     */
    public void setSelectedYear(int selectedYear) {
        this.selectedYear = selectedYear;
    }
}
