package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseFragmentActivity;
import com.alteren.app.ui.adapters.TransferProductListAdapter;
import com.alteren.app.ui.fragments.TransferListByPriceFragment;

/**
 * 转让专区产品列表：按收益率、投资期限、转让价格排序的三个列表；再次点选“转让价格”切换升降序
 */
public class TransferProductListActivity extends BaseFragmentActivity {

	/** TransferListByPriceFragment的排序：4降序，5升序 */
	private static final int SORT_DESC = 4;
	private static final int SORT_ASC = 5;

	private RadioGroup sortGroup = null;
	private RadioButton priceButton = null;
	private ViewPager pager = null;
	private TransferProductListAdapter adapter = null;
	/** 本次点击刚选中“转让价格”，不切换排序 */
	private boolean priceJustChecked = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_transfer_product_list;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		sortGroup = (RadioGroup) findViewById(R.id.rg_transfer_sort);
		priceButton = (RadioButton) findViewById(R.id.rb_sort_price);
		pager = (ViewPager) findViewById(R.id.vp_transfer_list);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		sortGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				priceJustChecked = checkedId == R.id.rb_sort_price;
				pager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)));
			}
		});
		priceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 已选中时再次点击切换升降序
				if (priceJustChecked) {
					priceJustChecked = false;
				} else {
					TransferListByPriceFragment fragment = (TransferListByPriceFragment) adapter.getItem(2);
					fragment.setSortType(fragment.getSortType() == SORT_ASC ? SORT_DESC : SORT_ASC);
				}
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				RadioButton button = (RadioButton) sortGroup.getChildAt(position);
				if (!button.isChecked()) {
					button.setChecked(true);
					priceJustChecked = false;
				}
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		showTitleBack();
		setTitleText(getString(R.string.invest_block_transfer_invest));
		adapter = new TransferProductListAdapter(getSupportFragmentManager());
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(adapter);
		((RadioButton) sortGroup.getChildAt(0)).setChecked(true);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtn_title_back_1) {
			finish();
		}
	}
}
