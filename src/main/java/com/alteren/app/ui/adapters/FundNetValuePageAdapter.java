/*
 * Shows a fund's net values on two pager pages: a trend line chart with four time-range buttons,
 * and a history list whose "more" button opens FundHistoryNetValueActivity for the current
 * product. Both page views are inflated once in the constructor and reused for the life of the
 * adapter. setProduct and the range buttons start requests through RepaymentManager. Each response
 * passes through onGroupsLoaded, which thins and caches the list for every range and redraws the
 * selected one. The loading flag allows only one request at a time, and productVersion marks
 * responses that belong to a product that has since been replaced.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.DateQuery;
import com.alteren.app.logic.repayment.RepaymentManager;
import com.alteren.app.logic.repayment.callback.RepaymentCallback;
import com.alteren.app.logic.model.DatedCache;
import com.alteren.app.logic.model.FundProductInfo;
import com.alteren.app.logic.model.NetValueList;
import com.alteren.app.logic.model.NetValueRecord;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.ui.activities.FundHistoryNetValueActivity;
import com.alteren.app.ui.widgets.ListViewForScrollView;
import com.alteren.app.ui.widgets.newchart.hellocharts.model.Axis;
import com.alteren.app.ui.widgets.newchart.hellocharts.model.AxisValue;
import com.alteren.app.ui.widgets.newchart.hellocharts.model.Line;
import com.alteren.app.ui.widgets.newchart.hellocharts.model.LineChartData;
import com.alteren.app.ui.widgets.newchart.hellocharts.model.PointValue;
import com.alteren.app.ui.widgets.newchart.hellocharts.model.Viewport;
import com.alteren.app.ui.widgets.newchart.hellocharts.util.ChartUtils;
import com.alteren.app.ui.widgets.newchart.hellocharts.view.LineChartView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import java.util.ArrayList;
import java.util.List;

public class FundNetValuePageAdapter extends PagerAdapter {

    /**
     * Its length sets the page count, and its order must match pageViews: index 0 is the trend
     * page and index 1 is the history page.
     */
    private final int[] titleIds = {
            R.string.net_value_trend,
            R.string.history_net_value };

    private View trendView;
    private LineChartView lineChart;
    private TextView dateText;
    private RadioButton oneMonthRadio;
    private RadioButton threeMonthRadio;
    private RadioButton sixMonthRadio;
    private RadioButton oneYearRadio;
    private RelativeLayout centerDateLayout;
    private View historyView;
    private ListViewForScrollView historyList;
    private Button moreButton;
    private Context context;

    /**
     * Holds the same two View instances for the adapter's whole life, so each page keeps its chart
     * and list state when the pager detaches and re-adds it.
     */
    private List<View> pageViews = null;
    private String productId = null;
    /**
     * Chooses which cached range onGroupsLoaded draws; DateQuery.all is drawn as the one-month
     * data.
     */
    private DateQuery rateRange = DateQuery.all;
    /**
     * Thinned per-range caches, where null means the range is not loaded yet; all four are cleared
     * when the product id changes.
     */
    private List<NetValueRecord> oneMonthData = null;
    private List<NetValueRecord> threeMonthData = null;
    private List<NetValueRecord> sixMonthData = null;
    private List<NetValueRecord> oneYearData = null;
    /**
     * True while a request is pending; loadNetValues drops any call made while it is set.
     */
    private boolean loading = false;
    private boolean pointsEnabled = false;
    /**
     * Increased on each product change; a request captures the value so its callback can tell the
     * response belongs to an earlier product.
     */
    private int productVersion = 0;

    /**
     * The order matters: views must exist before listeners are bound, and setProduct last touches
     * the radio buttons through loadNetValues.
     */
    public FundNetValuePageAdapter(Context context, String productId, DateQuery dateQuery) {
        this.context = context;
        initViews();
        bindListeners();
        setProduct(productId, dateQuery);
    }

    private void bindListeners() {
        moreButton.setOnClickListener(moreClickListener);
        oneMonthRadio.setOnCheckedChangeListener(rateCheckedListener);
        sixMonthRadio.setOnCheckedChangeListener(rateCheckedListener);
        threeMonthRadio.setOnCheckedChangeListener(rateCheckedListener);
        oneYearRadio.setOnCheckedChangeListener(rateCheckedListener);
    }

    private void initViews() {
        pageViews = new ArrayList<View>();

        LayoutInflater inflater = LayoutInflater.from(context);

        trendView = inflater.inflate(R.layout.layout_fund_net_trend_tab, null);
        lineChart = (LineChartView) trendView.findViewById(R.id.chart);
        // All touch interaction is turned off, and automatic viewport calculation is disabled so
        // the bounds set in setViewport stay as given instead of being refitted to the data.
        lineChart.setScrollEnabled(false);
        lineChart.setValueTouchEnabled(false);
        lineChart.setZoomEnabled(false);
        lineChart.setFocusable(false);
        lineChart.setClickable(false);
        lineChart.setViewportCalculationEnabled(false);
        dateText = (TextView) trendView.findViewById(R.id.tv_data_date);
        // The resource ids are spelled "mouth" in the layout and must be used as they stand.
        oneMonthRadio = (RadioButton) trendView.findViewById(R.id.rbtn_rate_one_mouth);
        threeMonthRadio = (RadioButton) trendView.findViewById(R.id.rbtn_rate_three_mouth);
        sixMonthRadio = (RadioButton) trendView.findViewById(R.id.rbtn_rate_six_mouth);
        oneYearRadio = (RadioButton) trendView.findViewById(R.id.rbtn_rate_one_year);
        centerDateLayout = (RelativeLayout) trendView.findViewById(R.id.rl_center_date);

        historyView = inflater.inflate(R.layout.layout_fund_history_net_value_tab, null);
        historyList = (ListViewForScrollView) historyView.findViewById(R.id.list);
        moreButton = (Button) historyView.findViewById(R.id.btn_fund_more);

        pageViews.add(trendView);
        pageViews.add(historyView);
    }

    @Override
    public int getCount() {
        return titleIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position must be 0 or 1; the stored view is re-added rather than inflated, which is
        // why destroyItem only detaches it.
        View view = pageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(titleIds[position]);
    }

    /**
     * A null id or range makes the whole call do nothing. When the id is the same, the caches stay
     * and only the range is updated and re-requested; the request is dropped if one is already
     * pending.
     */
    public void setProduct(String productId, DateQuery dateQuery) {
        if (null != productId && null != dateQuery) {
            if (!productId.equals(this.productId)) {
                productVersion++;
                oneMonthData = null;
                threeMonthData = null;
                sixMonthData = null;
                oneYearData = null;
            }
            this.productId = productId;
            rateRange = dateQuery;
            loadNetValues();
        }
    }

    public void setCenterDateVisible(boolean isVisible) {
        // GONE also removes the layout's space, unlike INVISIBLE.
        centerDateLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setHistoryData(List<FundProductInfo> list) {
        showHistoryList(list);
    }

    /**
     * Marks whether a net-value request is pending; the range buttons are clickable only when not.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        setRateButtonsEnabled(!loading);
    }

    /**
     * A null or empty list leaves any adapter already set on the history list in place.
     */
    private void showHistoryList(List<FundProductInfo> list) {
        if (null != list && !list.isEmpty()) {
            historyList.setAdapter(new FundHistoryAdapter(context, list));
        }
    }

    /**
     * Draws three series, one per element of each record's net-value array. The check looks only
     * at the first record, yet every record is read at indices 0 to 2.
     */
    private void drawChart(List<NetValueRecord> recordList) {
        if (null == recordList || recordList.isEmpty() || null == recordList.get(0).getNetValues() || 3 != recordList.get(0).getNetValues().length) {
            return;
        }
        List<PointValue> ratePointList1 = new ArrayList<PointValue>();
        List<PointValue> ratePointList2 = new ArrayList<PointValue>();
        List<PointValue> ratePointList3 = new ArrayList<PointValue>();
        // Seeding min and max from the first value lets one pass cover all three series, so the y
        // range fits every line.
        float maxRate = recordList.get(0).getNetValues()[0];
        float minRate = recordList.get(0).getNetValues()[0];
        float rate0;
        float rate1;
        float rate2;
        for(int i = 0; i < recordList.size(); i++) {
            rate0 = recordList.get(i).getNetValues()[0];
            rate1 = recordList.get(i).getNetValues()[1];
            rate2 = recordList.get(i).getNetValues()[2];
            if (maxRate < rate0) {
                maxRate = rate0;
            }
            if (maxRate < rate1) {
                maxRate = rate1;
            }
            if (maxRate < rate2) {
                maxRate = rate2;
            }
            if (minRate > rate0) {
                minRate = rate0;
            }
            if (minRate > rate1) {
                minRate = rate1;
            }
            if (minRate > rate2) {
                minRate = rate2;
            }

            // x is the record index, so the points span 0 to size-1, the same range setViewport
            // uses for left and right.
            PointValue ratePoint1 = new PointValue(i, rate0);
            PointValue ratePoint2 = new PointValue(i, rate1);
            PointValue ratePoint3 = new PointValue(i, rate2);
            ratePointList1.add(ratePoint1);
            ratePointList2.add(ratePoint2);
            ratePointList3.add(ratePoint3);
        }
        // The three lines share the same styling and differ only by color index 0, 1 and 2 in
        // ChartUtils.COLORS; pointsEnabled decides whether point markers are drawn.
        Line rateLine1 = new Line(ratePointList1);
        rateLine1.setColor(ChartUtils.COLORS[0]);
        rateLine1.setHasPoints(pointsEnabled);
        rateLine1.setHasLabelsOnlyForSelected(false);
        rateLine1.setHasLabels(false);
        rateLine1.setCubic(false);
        rateLine1.setFilled(false);
        rateLine1.setHasLines(true);
        rateLine1.setGradientToTransparent(true);
        rateLine1.setStrokeWidth(1);
        Line rateLine2 = new Line(ratePointList2);
        rateLine2.setColor(ChartUtils.COLORS[1]);
        rateLine2.setHasPoints(pointsEnabled);
        rateLine2.setHasLabelsOnlyForSelected(false);
        rateLine2.setHasLabels(false);
        rateLine2.setCubic(false);
        rateLine2.setFilled(false);
        rateLine2.setHasLines(true);
        rateLine2.setGradientToTransparent(true);
        rateLine2.setStrokeWidth(1);
        Line rateLine3 = new Line(ratePointList3);
        rateLine3.setColor(ChartUtils.COLORS[2]);
        rateLine3.setHasPoints(pointsEnabled);
        rateLine3.setHasLabelsOnlyForSelected(false);
        rateLine3.setHasLabels(false);
        rateLine3.setCubic(false);
        rateLine3.setFilled(false);
        rateLine3.setHasLines(true);
        rateLine3.setStrokeWidth(1);
        rateLine3.setGradientToTransparent(true);
        List<Line> lines = new ArrayList<Line>();
        lines.add(rateLine1);
        lines.add(rateLine2);
        lines.add(rateLine3);

        // Pad the value range by 2 on each side and split it into quarters
        float maxViewport = maxRate + 2;
        float minViewport = minRate - 2;
        // Example: with min 1 and max 5 the padded range is -1 to 7, and a quarter of it is 2.
        float spanViewport = (maxViewport - minViewport) / 4;
        LineChartData rateData = new LineChartData(lines);
        Axis rateAxisX = new Axis();
        rateAxisX.setHasLines(Boolean.FALSE);
        List<AxisValue> rateXValues = new ArrayList<AxisValue>();
        String startLabel = recordList.get(0).getDate();
        // The date labels sit a tenth in from each end by integer division. With 25 records, the
        // first date goes at x = 2 and the last date at x = 25*9/10 = 22.
        rateXValues.add(new AxisValue(recordList.size() / 10, startLabel.toCharArray()));
        String endLabel = recordList.get(recordList.size() - 1).getDate();
        rateXValues.add(new AxisValue(recordList.size() * 9 / 10, endLabel.toCharArray()));
        rateAxisX.setValues(rateXValues);
        Axis rateAxisY = new Axis().setHasLines(Boolean.TRUE);
        List<AxisValue> rateYValues = new ArrayList<AxisValue>();
        String value;
        // Five evenly spaced labels, starting one quarter below the padded minimum
        for(int j = 1; j < 6; j++){
            // With the example numbers, j = 1 to 5 gives -1, 1, 3, 5, 7. The first label is the
            // padded minimum itself and the last is the padded maximum, each formatted by
            // MoneyFormatter and followed by a percent sign.
            value = MoneyFormatter.format(j * spanViewport + minViewport - spanViewport) + "%  ";
            rateYValues.add(new AxisValue(j * spanViewport + minViewport - spanViewport, value.toCharArray()));
        }
        rateAxisY.setValues(rateYValues);
        rateAxisY.setHasSeparationLine(false);
        // Allows eight label characters so a formatted value, its percent sign and the trailing
        // spaces fit.
        rateAxisY.setMaxLabelChars(8);
        rateData.setAxisXBottom(rateAxisX);
        rateData.setAxisYLeft(rateAxisY);
        rateData.setBaseValue(Float.NEGATIVE_INFINITY);
        lineChart.setLineChartData(rateData);
        // The viewport adds one more quarter beyond the padded range, -3 to 9 in the example, so
        // all five y labels fall inside the drawn area.
        setViewport(minViewport - spanViewport, maxViewport + spanViewport, recordList.size());
        lineChart.refreshChart();
    }

    private void setViewport(float bottom, float top, int width) {
        // Copies the current viewport and then overwrites all four edges. Setting it as both the
        // maximum and the current viewport leaves no room to scroll past the data.
        final Viewport v = new Viewport(lineChart.getCurrentViewport());
        v.bottom = bottom;
        v.top = top;
        v.left = 0;
        // The right edge is the last point index; with a single record left and right are both 0.
        v.right = width - 1;
        lineChart.setMaximumViewport(v);
        lineChart.setCurrentViewport(v);
    }

    /**
     * The list drawn is chosen by rateRange, not by the range argument, and a null dataList
     * changes nothing.
     */
    private void onGroupsLoaded(DateQuery range, List<NetValueList> dataList) {
        if (null != dataList) {
            boolean isDiff = false;
            // Each list is thinned to every other point, keeping the first and last ones
            for (NetValueList list : dataList) {
                if (list.getType() == DateQuery.oneMonth.getValue()) {
                    List<NetValueRecord> updateList = list.getList();
                    // Removal runs from the end backwards so earlier indices stay valid, and the
                    // index parity removed depends on the size. With 6 items (firstMod 0), indices
                    // 4 and then 2 go, leaving 0, 1, 3, 5. With 5 items (firstMod 1), indices 3
                    // and then 1 go, leaving 0, 2, 4. Lists of two items or fewer are left as they
                    // are.
                    int firstMod = updateList.size() % 2;
                    for (int i = updateList.size() - 2; i > 0; i--) {
                        if (i % 2 == firstMod) {
                            updateList.remove(i);
                        }
                    }
                    // List.equals compares element by element using the records' own equals, and a
                    // null cache always counts as different. isDiff turns true when any range
                    // changed, not only the one on screen.
                    if (!updateList.equals(oneMonthData)) {
                        oneMonthData = updateList;
                        isDiff = true;
                    }
                } else if (list.getType() == DateQuery.threeMonth.getValue()) {
                    List<NetValueRecord> updateList = list.getList();
                    int firstMod = updateList.size() % 2;
                    for (int i = updateList.size() - 2; i > 0; i--) {
                        if (i % 2 == firstMod) {
                            updateList.remove(i);
                        }
                    }
                    if (!updateList.equals(threeMonthData)) {
                        threeMonthData = updateList;
                        isDiff = true;
                    }
                } else if (list.getType() == DateQuery.sixMonth.getValue()) {
                    List<NetValueRecord> updateList = list.getList();
                    int firstMod = updateList.size() % 2;
                    for (int i = updateList.size() - 2; i > 0; i--) {
                        if (i % 2 == firstMod) {
                            updateList.remove(i);
                        }
                    }
                    if (!updateList.equals(sixMonthData)) {
                        sixMonthData = updateList;
                        isDiff = true;
                    }
                } else if (list.getType() == DateQuery.oneYear.getValue()) {
                    List<NetValueRecord> updateList = list.getList();
                    int firstMod = updateList.size() % 2;
                    for (int i = updateList.size() - 2; i > 0; i--) {
                        if (i % 2 == firstMod) {
                            updateList.remove(i);
                        }
                    }
                    if (!updateList.equals(oneYearData)) {
                        oneYearData = updateList;
                        isDiff = true;
                    }
                }
            }
            // Redraws only when at least one cached list changed, so a response identical to the
            // cache leaves the chart untouched.
            if (rateRange == DateQuery.all || rateRange == DateQuery.oneMonth) {
                if (isDiff) {
                    drawChart(oneMonthData);
                }
            } else if (rateRange == DateQuery.threeMonth) {
                if (isDiff) {
                    drawChart(threeMonthData);
                }
            } else if (rateRange == DateQuery.sixMonth) {
                if (isDiff) {
                    drawChart(sixMonthData);
                }
            } else if (rateRange == DateQuery.oneYear) {
                if (isDiff) {
                    drawChart(oneYearData);
                }
            }
        }
    }

    private OnClickAvoidForceListener moreClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View view) {
            // Only btn_fund_more is handled; the current productId goes to the activity under the
            // "productId" extra.
            switch (view.getId()) {
                case R.id.btn_fund_more:
                    Intent intent = new Intent(context, FundHistoryNetValueActivity.class);
                    intent.putExtra("productId", productId);
                    context.startActivity(intent);
                    break;
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener rateCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking one radio button also unchecks another, so each case acts only on
            // isChecked. A cached range is drawn at once without a request and without changing
            // rateRange; only a missing range sets rateRange and requests it.
            switch (buttonView.getId()) {
                case R.id.rbtn_rate_one_mouth:
                    if (isChecked) {
                        if (null == oneMonthData) {
                            rateRange = DateQuery.oneMonth;
                            loadNetValues();
                        } else {
                            drawChart(oneMonthData);
                        }
                    }
                    break;
                case R.id.rbtn_rate_three_mouth:
                    if (isChecked) {
                        if (null == threeMonthData) {
                            rateRange = DateQuery.threeMonth;
                            loadNetValues();
                        } else {
                            drawChart(threeMonthData);
                        }
                    }
                    break;
                case R.id.rbtn_rate_six_mouth:
                    if (isChecked) {
                        if (null == sixMonthData) {
                            rateRange = DateQuery.sixMonth;
                            loadNetValues();
                        } else {
                            drawChart(sixMonthData);
                        }
                    }
                    break;
                case R.id.rbtn_rate_one_year:
                    if (isChecked) {
                        if (null == oneYearData) {
                            rateRange = DateQuery.oneYear;
                            loadNetValues();
                        } else {
                            drawChart(oneYearData);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Only one request runs at a time, and a call made while one is pending is dropped. If the
     * product changed meanwhile, the response is discarded and a new request is made. The range
     * buttons stay unclickable until either callback clears the flag.
     */
    private void loadNetValues() {
        if (!loading) {
            loading = true;
            setRateButtonsEnabled(false);
            // Captured before the call so the callbacks can compare it with productVersion when
            // they run.
            final int requestVersion = productVersion;
            // The response arrives through one of the two callbacks below, and each one first
            // clears loading and re-enables the buttons.
            RepaymentManager.getRepaymentApi().refreshFundNetValueTrend(context, productId, rateRange,
                    new RepaymentCallback() {
                        @Override
                        public void onError(ErrorInfo error) {
                            loading = false;
                            setRateButtonsEnabled(true);
                            // After an error, a new request is made only if the product changed;
                            // otherwise the chart keeps whatever it showed before.
                            if (requestVersion != productVersion) {
                                loadNetValues();
                            }
                        }

                        @Override
                        public void onNetValueTrendLoaded(DateQuery range, DatedCache list) {
                            loading = false;
                            setRateButtonsEnabled(true);
                            // A response for an older product is dropped without touching the
                            // caches, and the current product is requested at once.
                            if (requestVersion != productVersion) {
                                loadNetValues();
                                return;
                            }
                            if (null != list) {
                                // The date text shows the cache's update time and is set before
                                // the lists are processed.
                                dateText.setText(list.getUpdateTime());
                                onGroupsLoaded(range, list.getList());
                            }
                        }
                    });
        }
    }

    /**
     * Only clickability changes, so each button's checked state stays the same while taps are
     * blocked.
     */
    private void setRateButtonsEnabled(boolean enable) {
        oneYearRadio.setClickable(enable);
        oneMonthRadio.setClickable(enable);
        threeMonthRadio.setClickable(enable);
        sixMonthRadio.setClickable(enable);
    }

}
