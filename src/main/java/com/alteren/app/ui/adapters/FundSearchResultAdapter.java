/*
 * Binds search results to rows that show only each FundProductInfo's short name and product id. As
 * in the other list adapters, both text views are found once per inflated row, kept in a holder on
 * the row's tag and overwritten on each bind.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.FundProductInfo;
import com.alteren.app.module.common.adapter.BaseListAdapter;

import java.util.List;

/**
 * 
 * <p>
 * Title:基金搜索的结果列表
 * </p>
 * 
 */
public class FundSearchResultAdapter extends BaseListAdapter<FundProductInfo> {

	public FundSearchResultAdapter(Context context, List<FundProductInfo> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View rootView, ViewGroup parent) {
		FundSearchResultViewHolder H;
		if (rootView == null) {
			H = new FundSearchResultViewHolder();
			rootView = inflater.inflate(R.layout.item_list_fund_search_result, null);
			H.productNameText = (TextView) rootView
					.findViewById(R.id.tv_product_name);
			H.productCodeText = (TextView) rootView.findViewById(R.id.tv_product_code);

			rootView.setTag(H);
		} else {
			H = (FundSearchResultViewHolder) rootView.getTag();
		}

		FundProductInfo item = getItem(position);
		// Both fields are set on every bind, so a reused row never shows an earlier result's text.
		H.productNameText.setText(item.getShortName());
		H.productCodeText.setText(item.getProductId());

		return rootView;
	}

	private class FundSearchResultViewHolder {
		public TextView productNameText;
		public TextView productCodeText;
	}

}
