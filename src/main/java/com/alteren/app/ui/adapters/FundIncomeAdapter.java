/*
 * Builds a two-page pager for one fund's growth-rate history. The first page draws a line chart of
 * seven-day, one-month or three-month samples, chosen by radio buttons. The second page lists
 * recent items and has a button that opens a rate list screen. Both pages are inflated once in the
 * constructor and reused. setFundData passes the items to bindItems, which calls categorizeItems
 * to fill the shared range lists and their min/max fields, draws the seven-day chart and enables
 * the tabs. The radio listener later redraws from those same fields, so they must be filled before
 * any tab is checked.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.FundHoldingInfo;
import com.alteren.app.logic.model.PageQuery;
import com.alteren.app.logic.network.http.model.vo.FundItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.ui.activities.FundRateListActivity;
import com.alteren.app.ui.widgets.ListViewForScrollView;
import com.alteren.app.ui.widgets.linechartview.NewLineChartView;
import com.alteren.app.ui.widgets.newchart.hellocharts.model.Axis;
import com.alteren.app.ui.widgets.newchart.hellocharts.model.AxisValue;
import com.alteren.app.ui.widgets.newchart.hellocharts.model.Line;
import com.alteren.app.ui.widgets.newchart.hellocharts.model.LineChartData;
import com.alteren.app.ui.widgets.newchart.hellocharts.model.PointValue;
import com.alteren.app.ui.widgets.newchart.hellocharts.model.ValueShape;
import com.alteren.app.ui.widgets.newchart.hellocharts.model.Viewport;
import com.alteren.app.ui.widgets.newchart.hellocharts.util.ChartUtils;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FundIncomeAdapter extends PagerAdapter {

    private Context context;
    private List<FundItem> items = null;
    /**
     * Used by bindItems both as the length of the list shown on the second page and as the least
     * number of sampled points a range needs before its radio button is enabled.
     */
    private static final int SEVEN_DAY_COUNT = 7;
    private List<FundItem> sevenDayItems = new ArrayList<FundItem>();
    /**
     * The min and max fields are written only by categorizeItems and read by drawLineChart, which
     * gets them through bindItems or the radio listener.
     */
    private double sevenDayMax;
    private double sevenDayMin;
    private List<FundItem> oneMonthItems = new ArrayList<FundItem>();
    private double oneMonthMax;
    private double oneMonthMin;
    private List<FundItem> threeMonthItems = new ArrayList<FundItem>();
    private double threeMonthMax;
    private double threeMonthMin;

    /**
     * Holds the two inflated pages in pager order: index 0 is the chart page and index 1 is the
     * list page.
     */
    private List<View> pageViews = null;
    private View yearTab;
    private View tenThousandTab;

    private List<PageQuery> rateSummaries;
    private NewLineChartView lineChart;
    private TextView yearDataDate;
    private RadioGroup rateGroup;
    private RadioButton sevenDayRadio;
    private RadioButton oneMonthRadio;
    private RadioButton threeMonthRadio;

    private Button moreButton;
    private ListViewForScrollView fundList;
    private TextView tenThousandDataDate;

    //详情
    private FundHoldingInfo fundData = null;

    /**
     * initViews must run before bindListeners, because the listeners are attached to views that
     * initViews inflates.
     */
    public FundIncomeAdapter(Context context, List<PageQuery> rateSummaries) {
        super();
        this.context = context;
        this.rateSummaries = rateSummaries;
        this.initViews();
        bindListeners();
    }

    private void bindListeners() {
        moreButton.setOnClickListener(moreClickListener);
        oneMonthRadio.setOnCheckedChangeListener(rateCheckListener);
        sevenDayRadio.setOnCheckedChangeListener(rateCheckListener);
        threeMonthRadio.setOnCheckedChangeListener(rateCheckListener);
    }

    private void initViews() {
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(context);
        yearTab = inflater.inflate(R.layout.layout_fund_year_tab, null);
        lineChart = (NewLineChartView) yearTab.findViewById(R.id.chart);
        yearDataDate = (TextView) yearTab.findViewById(R.id.tv_data_date);
        rateGroup = (RadioGroup) yearTab.findViewById(R.id.rg_rate);
        sevenDayRadio = (RadioButton) yearTab.findViewById(R.id.rbtn_rate_seven_day);
        oneMonthRadio = (RadioButton) yearTab.findViewById(R.id.rbtn_rate_one_mouth);
        threeMonthRadio = (RadioButton) yearTab.findViewById(R.id.rbtn_rate_three_mouth);

        tenThousandTab = inflater.inflate(R.layout.layout_fund_ten_thou_tab, null);
        fundList = (ListViewForScrollView) tenThousandTab.findViewById(R.id.list);
        tenThousandDataDate = (TextView) tenThousandTab.findViewById(R.id.tv_data_date);
        moreButton = (Button) tenThousandTab.findViewById(R.id.btn_fund_more);

        pageViews.add(yearTab);
        pageViews.add(tenThousandTab);
    }

    @Override
    public int getCount() {
        // The page count comes from rateSummaries, but instantiateItem looks up pages in pageViews
        // at the same position.
        return rateSummaries != null ? rateSummaries.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same View instance is returned as the page key, so isViewFromObject can match pages
        // by identity.
        View view = pageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached here; pageViews still holds it, so a later instantiateItem
        // re-adds the same instance.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return rateSummaries != null ? rateSummaries.get(position).getLabel() : null;
    }

    public void setFundData(FundHoldingInfo fundData) {
        // A null argument, or one equal to the current data, is ignored and the current display
        // stays as it is.
        if (fundData != null && !fundData.equals(this.fundData)) {
            this.fundData = fundData;
            List<FundItem> items = fundData.getDatas();
            bindItems(items);
        }
    }

    private void bindItems(List<FundItem> items) {
        // An empty or null list returns early, leaving the previous dates, chart and list in
        // place.
        if (items == null || items.size() == 0) {
            return;
        }

        this.items = items;
        // Items are newest first, so index 0 carries the latest date, which is shown on both
        // pages.
        tenThousandDataDate.setText(this.items.get(0).getDate());
        yearDataDate.setText(this.items.get(0).getDate());
        categorizeItems(this.items);
        drawLineChart(sevenDayItems, sevenDayMax, sevenDayMin);

        // With fewer than 7 items, the seven-day button is disabled and the whole short list is
        // shown. Otherwise the button is checked, and if that changes its state the listener
        // redraws the same seven-day chart.
        if (sevenDayItems.size() < SEVEN_DAY_COUNT) {
            sevenDayRadio.setEnabled(false);
            showFundList(items);
        } else {
            sevenDayRadio.setEnabled(true);
            sevenDayRadio.setChecked(true);
            showFundList(this.items.subList(0, SEVEN_DAY_COUNT));
        }
        // One-month samples sit at indices 0, 5, 10, 15, 20, 25 and 29, so 7 points need at least
        // 30 items. The three-month samples end at index 89, so that range needs at least 90
        // items.
        oneMonthRadio.setEnabled(oneMonthItems.size() >= SEVEN_DAY_COUNT);
        threeMonthRadio.setEnabled(threeMonthItems.size() >= SEVEN_DAY_COUNT);
    }

    private void showFundList(List<FundItem> items) {
        if(items != null && !items.isEmpty()) {
            // A new list adapter is built on each call and replaces the previous one.
            FundIncomeAdapter3 adapter = new FundIncomeAdapter3(context, items);
            fundList.setAdapter(adapter);
        }
    }

    private void drawLineChart(List<FundItem> items, double max, double min) {
        if (items == null || items.size() == 0) {
            // Empty input resets the chart with LineChartData.empty() and skips the axes and viewport.
            lineChart.setLineChartData(LineChartData.empty());
            return;
        }
        List<PointValue> points = new ArrayList<PointValue>();
        String date = null;
        // Each point has its index as x and its growth rate as y. Its label is the date from
        // character 5 on, so a yyyy-MM-dd value becomes MM-dd, and a date of 5 characters or fewer
        // gives an empty label. When getDate is null, getNavDate is used instead.
        for (int i = 0; i < items.size(); i++) {
            date = items.get(i).getDate();
            if (date == null)
                date = items.get(i).getNavDate();
            points.add(new PointValue(i, (float) (items.get(i).getGrowthRate()), date.length() > 5 ? date.substring(5) : ""));
        }
        Line line = new Line(points);
        line.setColor(ChartUtils.COLORS[1]);
        line.setShape(ValueShape.CIRCLE);
        line.setPointRadius(4);
        line.setStrokeWidth(2);
        line.setHasPoints(false);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLabels(false);
        line.setCubic(false);
        line.setHasLines(true);
        line.setFilled(false);
        line.setPointColor(ChartUtils.COLORS[1]);
        line.setGradientToTransparent(true);
        List<Line> lines = new ArrayList<Line>();
        lines.add(line);

        LineChartData data = new LineChartData(lines);
        data.setValueLabelBackgroundEnabled(true);

        // The x-axis labels repeat the point-label logic, giving one label per point at the same
        // x.
        Axis axisX = new Axis().setHasLines(true);
        List<AxisValue> bottomLabels = new ArrayList<AxisValue>();
        for (int i = 0; i < items.size(); i++) {
            date = items.get(i).getDate();
            if (date == null)
                date = items.get(i).getNavDate();
            date = date.length() > 5 ? date.substring(5) : "";
            bottomLabels.add(new AxisValue(i * 1.0f, date.toCharArray()));
        }
        axisX.setValues(bottomLabels);
        data.setAxisXBottom(axisX);

        Axis axisY = new Axis().setHasLines(true);
        List<AxisValue> leftLabels = buildAxisLabels(max, min);
        axisY.setValues(leftLabels);
        data.setAxisYLeft(axisY);

        data.setBaseValue(Float.NEGATIVE_INFINITY);
        lineChart.setLineChartData(data);
        // Automatic viewport calculation is turned off so the fixed bounds set below are kept.
        // Scrolling, zooming and touch are off so those bounds cannot move.
        lineChart.setViewportCalculationEnabled(false);
        lineChart.setScrollEnabled(false);
        lineChart.setValueTouchEnabled(false);
        lineChart.setZoomEnabled(false);
        lineChart.setFocusable(false);
        lineChart.setClickable(false);

        // The padding and quarter step are computed the same way as in buildAxisLabels, so the
        // viewport ends at the blank outer labels. For example, if paddedMin is 1.95 and paddedMax
        // is 3.05, averageVari is 0.275 and the viewport runs from 1.8125 to 3.1875.
        double paddedMin = MoneyFormatter.subtract(min, 0.05), paddedMax = MoneyFormatter.add(max, 0.05);
        double averageVari = MoneyFormatter.subtract(paddedMax, paddedMin)/4;
        setChartViewport((float) (paddedMin - averageVari / 2), (float) (paddedMax + averageVari / 2), items.size());

        lineChart.refreshChart();
    }

    private void setChartViewport(float bottom, float top, int count) {
        // bottom and top take the bounds, and left and right the x range 0 to count-1. Setting both
        // the maximum and the current viewport keeps them equal.
        Viewport v = new Viewport(lineChart.getCurrentViewport());
        v.bottom = bottom;
        v.top = top;
        v.left = 0;
        v.right = count - 1;
        lineChart.setMaximumViewport(v);
        lineChart.setCurrentViewport(v);
    }

    /**
     * Samples the newest-first items for the seven-day, one-month and three-month tabs
     * and records the highest and lowest growth rate of each range.
     * @param items    fund items, newest first
     */
    private void categorizeItems(List<FundItem> items) {
        if (items == null || items.size() ==  0) {
            return;
        }
        // The lists are cleared so that a new data set replaces the old samples instead of being
        // added to them.
        oneMonthItems.clear();
        sevenDayItems.clear();
        threeMonthItems.clear();

        // Every range's extremes start from the newest item's rate, so a single item gives min
        // equal to max.
        sevenDayMax = items.get(0).getGrowthRate();
        sevenDayMin = items.get(0).getGrowthRate();
        oneMonthMax = items.get(0).getGrowthRate();
        oneMonthMin = items.get(0).getGrowthRate();
        threeMonthMax = items.get(0).getGrowthRate();
        threeMonthMin = items.get(0).getGrowthRate();
        FundItem item = null;
        for (int i = 0; i < items.size(); i++) {
            item = items.get(i);
            if (i < 7) {
                if (sevenDayMax < item.getGrowthRate()) sevenDayMax = item.getGrowthRate();
                if (sevenDayMin > item.getGrowthRate()) sevenDayMin = item.getGrowthRate();
                sevenDayItems.add(item);
            }
            // One-month extremes cover indices 0 to 30, which is 31 items, even though the last
            // sample is taken at index 29. Three-month extremes likewise cover indices 0 to 90,
            // while its last sample is at index 89.
            if (i <= 30) {
                if (oneMonthMax < item.getGrowthRate()) oneMonthMax = item.getGrowthRate();
                if (oneMonthMin > item.getGrowthRate()) oneMonthMin = item.getGrowthRate();
                if (i == 0 || i == 5 || i == 10 || i == 15 || i == 20 || i == 25 || i == 29) oneMonthItems.add(item);
            }
            if (i <= 90) {
                if (threeMonthMax < item.getGrowthRate()) threeMonthMax = item.getGrowthRate();
                if (threeMonthMin > item.getGrowthRate()) threeMonthMin = item.getGrowthRate();
                if (i == 0 || i == 15 || i == 30 || i == 45 || i == 60 || i == 75 || i == 89) threeMonthItems.add(item);
            }
            // At index 91 none of the checks above apply, so only indices 0 to 90 affect any
            // range.
            if (i > 90) {
                break;
            }
        }
        // Reversing puts each list oldest first, so the chart runs forward in time from left to
        // right.
        Collections.reverse(oneMonthItems);
        Collections.reverse(sevenDayItems);
        Collections.reverse(threeMonthItems);
    }

    /**
     * Returns seven y-axis values. The outer two are blank and sit half a step beyond the padded
     * ends. The inner five are labelled, at paddedMin plus 0 to 4 quarter steps of the padded
     * span, formatted by MoneyFormatter.format with argument 4.
     */
    public List<AxisValue> buildAxisLabels(double max, double min) {
        List<AxisValue> axisLabels = new ArrayList<AxisValue>();
        double paddedMin = MoneyFormatter.subtract(min, 0.05), paddedMax = MoneyFormatter.add(max, 0.05);
        double averageVari = MoneyFormatter.subtract(paddedMax, paddedMin)/4;
        axisLabels.add(new AxisValue((float) (paddedMin - averageVari / 2), "".toCharArray()));
        axisLabels.add(new AxisValue((float) (paddedMin), MoneyFormatter.format(paddedMin, 4).toCharArray()));
        axisLabels.add(new AxisValue((float) (paddedMin + averageVari), MoneyFormatter.format(paddedMin + averageVari, 4).toCharArray()));
        axisLabels.add(new AxisValue((float) (paddedMin + 2 * averageVari), MoneyFormatter.format(paddedMin + 2 * averageVari, 4).toCharArray()));
        axisLabels.add(new AxisValue((float) (paddedMin + 3 * averageVari), MoneyFormatter.format(paddedMin + 3 * averageVari , 4).toCharArray()));
        axisLabels.add(new AxisValue((float) (paddedMax), MoneyFormatter.format(paddedMax, 4).toCharArray()));
        axisLabels.add(new AxisValue((float) (paddedMax + averageVari / 2), "".toCharArray()));
        return axisLabels;
    }

    private CompoundButton.OnCheckedChangeListener rateCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Switching radio buttons fires this once for the button being unchecked and once for
            // the one being checked. Only the checked call redraws, so each switch draws the chart
            // once.
            switch (buttonView.getId()) {
                case R.id.rbtn_rate_one_mouth:
                    if (isChecked) {
                        drawLineChart(oneMonthItems, oneMonthMax, oneMonthMin);
                    }
                    break;
                case R.id.rbtn_rate_three_mouth:
                    if (isChecked) {
                        drawLineChart(threeMonthItems, threeMonthMax, threeMonthMin);
                    }
                    break;
                case R.id.rbtn_rate_seven_day:
                    if (isChecked) {
                        drawLineChart(sevenDayItems, sevenDayMax, sevenDayMin);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private OnClickAvoidForceListener moreClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.btn_fund_more:

                    // Without fundData the click does nothing. Otherwise it opens
                    // FundRateListActivity with bar_chart_type set to 2 and the fund's comCode and
                    // fundCode.
                    if (fundData != null) {
                        Intent intent = new Intent(context, FundRateListActivity.class);
                        intent.putExtra("bar_chart_type", 2);
                        intent.putExtra("comCode", fundData.getComCode());
                        intent.putExtra("fundCode", fundData.getFundCode());
                        context.startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
