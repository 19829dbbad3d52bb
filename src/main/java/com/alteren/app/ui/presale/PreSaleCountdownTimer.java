/*
 * Refreshes pre-sale countdown labels in a ListView on every CountDownTimer tick. For each visible
 * position it finds the row view and the product behind it. It then shows the remaining time, or
 * hides the label once less than a second is left. Row views are located by their offset from the
 * first visible position, shifted by one in the pull-to-refresh list whose child 0 is a header.
 * Products come from the adapter after unwrapping HeaderViewListAdapter and SwipeMenuAdapter
 * layers. onFinish does nothing, so labels stop updating when the timer ends.
 */
package com.alteren.app.ui.presale;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alteren.app.logic.model.FixedProduct;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.ui.adapters.FixedProAdapter;
import com.alteren.app.ui.adapters.InvestProductAdapter2;
import com.alteren.app.ui.widgets.PullToRefreshSwipeMenuListView;
import com.alteren.app.ui.widgets.swipemenulistview.SwipeMenuLayout;
import com.alteren.app.ui.widgets.swipemenulistview.SwipeMenuAdapter;

public class PreSaleCountdownTimer extends CountDownTimer {
    private ListView listView = null;


    public PreSaleCountdownTimer(ListView listView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listView = listView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listView != null) {
            // Only on-screen rows are updated; the loop bound includes the last visible position.
            for (int i = listView.getFirstVisiblePosition(); i <= listView.getLastVisiblePosition(); i++) {
                View view = null;
                if (listView instanceof PullToRefreshSwipeMenuListView && listView.getChildCount() > 1) {
                    // Child index is the position relative to the first visible one plus one for
                    // the header: with first visible 5, position 6 maps to child 2.
                    view = listView.getChildAt(i + 1 - listView.getFirstVisiblePosition());  // 0是header
                    if (view instanceof SwipeMenuLayout) {
                        // A swipe row wraps the content view, and the content view (child 0)
                        // carries the view holder tag checked below.
                        view = ((SwipeMenuLayout) view).getChildAt(0);
                    }
                } else {
                    view = listView.getChildAt(i - listView.getFirstVisiblePosition());
                }
                ProductSummary product = null;
                if (listView instanceof PullToRefreshSwipeMenuListView) {
                    PullToRefreshSwipeMenuListView pullListView = (PullToRefreshSwipeMenuListView) listView;
                    ListAdapter adapter = listView.getAdapter();
                    if (adapter != null && adapter instanceof HeaderViewListAdapter) {
                        adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                        if (adapter != null && adapter instanceof SwipeMenuAdapter) {
                            adapter = ((SwipeMenuAdapter) adapter).getWrappedAdapter();
                            // The position is used directly on the innermost adapter; positions at
                            // or past its count yield no product, so the row is skipped.
                            product = i < adapter.getCount() ? (ProductSummary) adapter.getItem(i) : null;
                        } else {
                            product = null;
                        }
                    } else if (adapter != null && adapter instanceof SwipeMenuAdapter) {
                        adapter = ((SwipeMenuAdapter) adapter).getWrappedAdapter();
                        product = i < adapter.getCount() ? (ProductSummary) adapter.getItem(i) : null;
                    } else {
                        product = null;
                    }
                } else {
                    ListAdapter adapter = listView.getAdapter();
                    if (i < adapter.getCount()) {
                        Object object = adapter.getItem(i);

                        if (object instanceof ProductSummary) {
                            product = (ProductSummary) object;
                        } else if (object instanceof FixedProduct) {
                            // A FixedProduct gets a fresh summary holding only its start time, so
                            // setting the pre-sale time to 0 further down affects just this
                            // temporary object.
                            product = new ProductSummary();
                            product.setPreSaleTime(((FixedProduct) object).getStartInvestTime());
                        }
                    }
                }

                // Rows are skipped unless they have a product with a positive pre-sale time and a
                // tagged view.
                if (product != null && product.getPreSaleTime() > 0 && view != null && view.getTag() != null) {
                    // The pre-sale time is treated as epoch milliseconds, so the result is the
                    // time left until the sale starts.
                    long millis = product.getPreSaleTime() - System.currentTimeMillis();
                    if (view.getTag() instanceof InvestProductAdapter2.ProductViewHolder) {
                        InvestProductAdapter2.ProductViewHolder holder = (InvestProductAdapter2.ProductViewHolder) view.getTag();
                        // Under one second the label is hidden and the time zeroed, so the
                        // positive-time check above skips this product on later ticks.
                        if (millis >= 1000) {
                            holder.startSellLayout.setVisibility(View.VISIBLE);
                            holder.startSellText.setText(formatCountdown(millis));
                        } else {
                            holder.startSellLayout.setVisibility(View.GONE);
                            product.setPreSaleTime(0);
                        }
                    } else if (view.getTag() instanceof FixedProAdapter.FixedProViewHolder) {
                        FixedProAdapter.FixedProViewHolder holder = (FixedProAdapter.FixedProViewHolder) view.getTag();
                        if (millis >= 1000) {
                            holder.startSellLayout.setVisibility(View.VISIBLE);
                            holder.startSellView.setText(formatCountdown(millis));
                        } else {
                            holder.startSellLayout.setVisibility(View.GONE);
                            product.setPreSaleTime(0);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFinish() {
    }

    /**
     * 预售倒计时：超过3天显示天数，否则显示 时:分:秒
     *
     * @param millis 剩余时间（millis）
     * @return 格式化后的倒计时文本
     */
    private String formatCountdown(long millis) {
        // Whole days are shown only above exactly 3 days (259,200,000 ms); 3 days 5 hours shows
        // "3天". Otherwise zero-padded h:m:s is shown, with hours up to 72: 3,723,000 ms gives 1 h,
        // 2 min and 3 s, so "01:02:03". Exactly 3 days gives "72:00:00". Every product stays
        // within int range because hours never exceed 72.
        String str;
        if (millis > 3 * 24 * 60 * 60 * 1000) {
            StringBuilder sb = new StringBuilder();
            sb.append(millis / (24 * 60 * 60 * 1000)).append("天");
            str = sb.toString();
        } else {
            int hours = (int) (millis / (60 * 60 * 1000));
            int minutes = (int) ((millis - (hours * 60 * 60 * 1000)) / (60 * 1000));
            int seconds = (int) ((millis - (hours * 60 * 60 * 1000) - (minutes * 60 * 1000)) / 1000);
            StringBuilder sb = new StringBuilder();
            if (hours < 10) {
                sb.append("0").append(hours);
            } else {
                sb.append(hours);
            }
            sb.append(":");
            if (minutes < 10) {
                sb.append("0").append(minutes);
            } else {
                sb.append(minutes);
            }
            sb.append(":");
            if (seconds < 10) {
                sb.append("0").append(seconds);
            } else {
                sb.append(seconds);
            }
            str = sb.toString();
        }
        return str;
    }
}
