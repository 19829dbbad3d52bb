/*
 * Renders ProductSummary entries as fixed-term product rows with a rate, a term, a minimum
 * investment, a pre-sale countdown, ticket and transfer badges, or a sold-out mark. getItemView
 * chooses the rate and term layout from the product type and time unit. It then uses the remaining
 * amount and the pre-sale time to choose between a greyed sold-out row and an active row, calling
 * formatRemainingTime for the countdown text. Because rows are recycled, each branch sets the
 * visibility and colour of the views it toggles, so no state carries over from the previous item.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.common.enums.ProductType;
import com.alteren.app.logic.common.enums.TimeUnit;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.ui.widgets.PercentageView;

import java.util.List;

/**
 * 定期产品列表Adapter
 */
public class InvestFixedProductAdapter extends BaseListAdapter<ProductSummary> {

    public InvestFixedProductAdapter(Context context, List<ProductSummary> list) {
        super(context, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        InvestFixedProductViewHolder vh;
        // Inflation and the fifteen view lookups happen only for a fresh row; after that the
        // holder tag is reused.
        if (convertView == null) {
            vh = new InvestFixedProductViewHolder();
            convertView = inflater.inflate(R.layout.item_list_invest_fixed_product, null);
            vh.rateView = (PercentageView) convertView.findViewById(R.id.pv_product_interest_rate);
            vh.rateIntervalLayout = (LinearLayout) convertView.findViewById(R.id.ll_product_interest_rate_interval);
            vh.minRateView = (PercentageView) convertView.findViewById(R.id.pv_product_interest_rate_min);
            vh.maxRateView = (PercentageView) convertView.findViewById(R.id.pv_product_interest_rate_max);
            vh.timeLimitView = (TextView) convertView.findViewById(R.id.tv_invest_time_limit);
            vh.timeUnitLabelView = (TextView) convertView.findViewById(R.id.tv_label_invest_time_unit);
            vh.minInvestAmountView = (TextView) convertView.findViewById(R.id.tv_min_invest_amount);
            vh.startSellView = (TextView) convertView.findViewById(R.id.tv_start_sell);
            vh.startSellLayout = (LinearLayout) convertView.findViewById(R.id.ll_start_sell);
            vh.ticketView = (TextView) convertView.findViewById(R.id.tv_alteren_ticket);
            vh.soldOutImageView = (ImageView) convertView.findViewById(R.id.iv_product_sell_out);
            vh.rateLabelView = (TextView) convertView.findViewById(R.id.tv_label_invest_rate);
            vh.productNameView = (TextView) convertView.findViewById(R.id.tv_invest_product_name);
            vh.timeDescView = (TextView) convertView.findViewById(R.id.tv_invest_time_desc);
            vh.canTransferView = (TextView) convertView.findViewById(R.id.tv_can_transfer);
            convertView.setTag(vh);
        } else {
            vh = (InvestFixedProductViewHolder) convertView.getTag();
        }
        ProductSummary item = getItem(position);
        vh.productNameView.setText(item.getShortName());
        // The rate label is hidden for every item in this list.
        vh.rateLabelView.setVisibility(View.GONE);

        //惠包A隐藏年化利率,显示区间
        if (item.getProductType() == ProductType.huibaoA) {
            // huibaoA products show a min–max range instead of a single rate, and each interval
            // value is multiplied by 100 before display. For example, 0.04 and 0.06 become 4 and
            // 6.
            vh.rateIntervalLayout.setVisibility(View.VISIBLE);
            vh.rateView.setVisibility(View.GONE);
            vh.minRateView.setFloatValue(item.getInterestRateInterval()[0] * 100.0F, false);
            vh.maxRateView.setFloatValue(item.getInterestRateInterval()[1] * 100.0F, true);
        } else {
            // Other products hide the range layout and show the single rate view, so a recycled
            // huibaoA row is switched back.
            vh.rateIntervalLayout.setVisibility(View.GONE);
            vh.rateView.setVisibility(View.VISIBLE);
            // The rate is multiplied by 100 through MoneyFormatter and parsed back to a double, so
            // an interest rate of 0.065 is displayed as 6.5.
            vh.rateView.setPercentValue((float) MoneyFormatter.parseDouble(MoneyFormatter.multiply(item.getInterestRate(), 100.0)));//年化收益
        }

        //天
        if (item.getTimeLimitUnit() == TimeUnit.day) {
            if (item.getProductType() == ProductType.huibaoA) {
                vh.timeLimitView.setText(item.getInvestTimeLimitInterval()[0] + "~" + item.getInvestTimeLimitInterval()[1] + context.getResources().getString(R.string.common_label_day));//投资期限
            } else {
                vh.timeLimitView.setText(String.valueOf(item.getInvestTimeLimit()) + context.getResources().getString(R.string.common_label_day));//投资期限
            }
        } else if (item.getTimeLimitUnit() == TimeUnit.month) {
            if (item.getProductType() == ProductType.huibaoA) {
                vh.timeLimitView.setText(item.getInvestTimeLimitInterval()[0] + "~" + item.getInvestTimeLimitInterval()[1] + context.getResources().getString(R.string.common_label_month));//投资期限
            } else {
                vh.timeLimitView.setText(String.valueOf(item.getInvestTimeLimit()) + context.getResources().getString(R.string.common_label_month));//投资期限
            }
        } else {
            if (item.getProductType() == ProductType.huibaoA) {
                vh.timeLimitView.setText(item.getInvestTimeLimitInterval()[0] + "~" + item.getInvestTimeLimitInterval()[1] + context.getResources().getString(R.string.common_label_year));//投资期限
            } else {
                vh.timeLimitView.setText(String.valueOf(item.getInvestTimeLimit()) + context.getResources().getString(R.string.common_label_year));//投资期限
            }
        }

        // Products outside transferZone format the minimum with scale 0 inside the minimum-invest
        // string. transferZone products use the default format inside subscribe_hb_unit.
        if (item.getInvestType() != InvestType2.transferZone) {
            vh.minInvestAmountView.setText(context.getString(R.string.common_label_min_invest_amount_unit, MoneyFormatter.formatWithScale(item.getMinInvestAmount(), 0)));
        } else {
            vh.minInvestAmountView.setText(context.getString(R.string.subscribe_hb_unit, MoneyFormatter.format(item.getMinInvestAmount())));
        }

        /**
         * 剩余可投金额不大于0，且预售时间已过，为已售完状态
         */
        long remainingTime = item.getPreSaleTime() - System.currentTimeMillis();
        // Example: a remainAmount of 0 with the pre-sale time already past greys the row, hides
        // the countdown, ticket and transfer badges, and shows the sold-out image. A positive
        // remainAmount or a future pre-sale time takes the active branch instead.
        if ((item.getRemainAmount() <= 0) && (remainingTime <= 0)) {
            vh.rateView.setTextColor(context.getResources().getColor(R.color.common_text_gray));
            vh.timeLimitView.setTextColor(context.getResources().getColor(R.color.common_text_gray));
            vh.timeUnitLabelView.setTextColor(context.getResources().getColor(R.color.common_text_gray));
            vh.startSellLayout.setVisibility(View.GONE);
            vh.ticketView.setVisibility(View.GONE);
            vh.canTransferView.setVisibility(View.GONE);
            vh.soldOutImageView.setVisibility(View.VISIBLE);
        } else {
            // The active branch restores the yellow and blue colours and hides the sold-out image,
            // undoing any greyed state left on a recycled row.
            vh.rateView.setTextColor(context.getResources().getColor(R.color.common_text_yellow));
            vh.timeLimitView.setTextColor(context.getResources().getColor(R.color.common_deep_blue));
            vh.timeUnitLabelView.setTextColor(context.getResources().getColor(R.color.common_deep_blue));

            vh.soldOutImageView.setVisibility(View.GONE);
            // The countdown appears only while the pre-sale time is still ahead. A product that
            // still has amount left but has already started selling hides it.
            if (remainingTime > 0) {
                vh.startSellLayout.setVisibility(View.VISIBLE);
                vh.startSellView.setText(formatRemainingTime(remainingTime));
            } else {
                vh.startSellLayout.setVisibility(View.GONE);
            }

            if (item.isUseTicket()) {
                vh.ticketView.setText(R.string.common_alteren_ticket);
                vh.ticketView.setVisibility(View.VISIBLE);
            } else {
                vh.ticketView.setVisibility(View.GONE);
            }

            // In active rows the transfer badge follows isCanTrasfer.
            vh.canTransferView.setVisibility(item.isCanTrasfer() ? View.VISIBLE : View.GONE);
        }

        return convertView;
    }

    // 超过3天显示天数，否则显示 时:分:秒
    private String formatRemainingTime(long remainingTime) {
        long hour = 60 * 60 * 1000;
        long minute = 60 * 1000;
        long second = 1000;
        String hourStr = "";
        String minuteStr = "";
        String secondStr = "";
        if (remainingTime > 3 * 24 * hour) {
            hourStr = remainingTime / (24 * hour) + "天";
        } else {
            hourStr = (int) (remainingTime / hour) + "";
            hourStr = hourStr.length() == 1 ? "0" + hourStr : hourStr;
            minuteStr = (int) (remainingTime % hour / minute) + "";
            minuteStr = minuteStr.length() == 1 ? "0" + minuteStr : minuteStr;
            secondStr = (int) (remainingTime % minute / second) + "";
            secondStr = secondStr.length() == 1 ? "0" + secondStr : secondStr;
            hourStr = hourStr + ":" + minuteStr + ":" + secondStr;
        }
        return hourStr;
    }

    /**
     * Caches both the single-rate view and the range layout, since either one may be shown after a
     * row is recycled.
     */
    public class InvestFixedProductViewHolder {

        public PercentageView rateView = null;
        public LinearLayout rateIntervalLayout = null;
        public PercentageView minRateView = null;
        public PercentageView maxRateView = null;
        public TextView timeLimitView = null;
        public TextView timeUnitLabelView = null;
        public TextView minInvestAmountView = null;
        public TextView startSellView = null;
        public LinearLayout startSellLayout = null;
        public TextView ticketView = null;
        public ImageView soldOutImageView = null;
        public TextView rateLabelView = null;
        public TextView productNameView = null;
        public TextView timeDescView = null;
        public TextView canTransferView;
    }
}
