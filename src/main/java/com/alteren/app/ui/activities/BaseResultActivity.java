/*
 * Base layout for submit success or failure screens. findViews looks up the shared icon, title,
 * tips, action button and content container from layout_base_result, and subclasses fill them in.
 * Subclasses must implement the listener setup, the extra init and setup steps, and data loading.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseFragmentActivity;

/**
 * 类描述：提交成功或失败界面<br>
 */
public abstract class BaseResultActivity extends BaseFragmentActivity {
	/**
	 * 结果图标
	 */
	protected ImageView ivResultIcon = null;
	/**
	 * 结果文字描述
	 */
	protected TextView tvResultTitle = null;
	/**
	 * 内容容器
	 */
	protected FrameLayout contentContainer = null;
	/**
	 * 结果按钮
	 */
	protected Button btnNext = null;
	/**
	 * 提示
	 */
	protected TextView tvResultTips = null;

	@Override
	protected int getLayoutId() {
		return R.layout.layout_base_result;
	}

	@Override
	protected void findViews(Bundle savedInstanceState) {
		// These fields are only set after findViews runs, so subclass code that uses them must
		// come after it.
		ivResultIcon = (ImageView) findViewById(R.id.iv_invest_result);
		tvResultTitle = (TextView) findViewById(R.id.tv_invest_result);
		contentContainer = (FrameLayout) findViewById(R.id.fl_result_content);
		btnNext = (Button) findViewById(R.id.btn_base_result);
		tvResultTips = (TextView) findViewById(R.id.tv_invest_sec_tip);
	}

	@Override
	protected abstract void onExtraInit();

	@Override
	protected abstract void setListeners(Bundle savedInstanceState);

	@Override
	protected abstract void onExtraSetup();

	@Override
	protected abstract void loadData(Bundle savedInstanceState);

}
