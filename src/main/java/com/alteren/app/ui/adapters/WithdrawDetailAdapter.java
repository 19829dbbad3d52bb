/*
 * Shows expected earnings rows in one of two forms. Without a note, a row shows four figures:
 * balance, capital, earnings and expected date. With a note, it shows a note text view stretched
 * to an adapter-wide height. That height comes from setItemHeight, which must be called before
 * rows with notes are bound. Rows are recycled through the holder in the view tag.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.ExpectedEarnings;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

/**
 * 提现详情界面adapter 用于展示预期收益信息
 */
public class WithdrawDetailAdapter extends BaseListAdapter<ExpectedEarnings> {

    /**
     * 构造方法，初始化ListAdapter
     *
     * @param context
     * @param list
     */
    public WithdrawDetailAdapter(Context context, List<ExpectedEarnings> list) {
        super(context, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // 声明view holder
        WithdrawDetailViewHolder viewHolder = null;

        if (convertView == null) {
            // 初始化contentView
            viewHolder = new WithdrawDetailViewHolder();
            convertView = inflater.inflate(R.layout.item_list_withdraw_detail_income, null);

            viewHolder.nowAmount = (TextView) convertView.findViewById(R.id.tv_now_amount);
            viewHolder.nowCapital = (TextView) convertView.findViewById(R.id.tv_now_capital);
            viewHolder.nowIncome = (TextView) convertView.findViewById(R.id.tv_now_income);
            viewHolder.expectDate = (TextView) convertView.findViewById(R.id.tv_expect_date);
            viewHolder.noData = (TextView) convertView.findViewById(R.id.tv_no_data);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WithdrawDetailViewHolder) convertView.getTag();
        }

        // 得到选中位置item数据
        ExpectedEarnings info = getItem(position);
        // TextUtils.isEmpty treats null and an empty string alike, so both take the figures branch
        // and hide the note view. With a note, the four figure views are not written, and a
        // recycled row keeps their earlier values.
        if (TextUtils.isEmpty(info.getNote())) {// 没有提示
            // 设置正常的预期信息
            viewHolder.nowAmount.setText(MoneyFormatter.formatMoney(info.getAmount())); // 账户余额
            viewHolder.nowCapital.setText(MoneyFormatter.formatMoney(info.getCapital())); // 持有本金
            viewHolder.nowIncome.setText(MoneyFormatter.formatMoney(info.getEarnings())); // (元)截止本月当前的总收益
            viewHolder.expectDate.setText(info.getExpectDate()); // 预期收益日期

            // 不显示提示信息
            viewHolder.noData.setVisibility(View.GONE);
        } else {
            // 使用原来的元素填充父view的高度
            FrameLayout.LayoutParams noDataLp = (FrameLayout.LayoutParams) viewHolder.noData
                    .getLayoutParams();
            // The note view's layout params are cast to FrameLayout.LayoutParams, so its parent in
            // the layout must be a FrameLayout. Its height is set to itemHeight, and with the
            // default of 0 the note gets zero height.
            noDataLp.height = getItemHeight();
            viewHolder.noData.setLayoutParams(noDataLp);

            // 显示存在数据的提示信息内容
            viewHolder.noData.setVisibility(View.VISIBLE);
            viewHolder.noData.setText(info.getNote());
        }

        return convertView;
    }

    /**
     * Height in pixels applied to note rows; it is 0 until setItemHeight is called.
     */
    private int itemHeight = 0;

    /**
     * 设置元素的高
     *
     * @param itemHeight
     */
    public void setItemHeight(int itemHeight) {
        // Only stores the value; rows already bound keep their old height until they are bound
        // again.
        this.itemHeight = itemHeight;
    }

    /**
     * 获取item的高
     *
     * @return
     */
    public int getItemHeight() {
        return itemHeight;
    }

    /**
     * item的View Holder
     */
    public class WithdrawDetailViewHolder {
        // 账户余额 ：（元）
        public TextView nowAmount = null;
        // 持有本金： （元）
        public TextView nowCapital = null;
        // (元)截止本月当前的总收益
        public TextView nowIncome = null;
        // xxxx-xx-xx,预期收益日期
        public TextView expectDate = null;
        // 提示文字
        public TextView noData = null;
    }
}
