/*
 * Searches fund products by keyword, lists the matches and opens a product's detail screen when
 * one is tapped. search sends a request only for a non-empty keyword that differs from the last
 * one sent. The callback posts either the products or the error as a message, and handleMessage
 * shows the error or passes the list to onDataResult. Giving focus to the search field recolors
 * the bar and its icon, and touching the results or the loading area takes that focus away. The
 * loading view's retry sends the current text again.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.FundCategory;
import com.alteren.app.logic.common.enums.GainsSortType;
import com.alteren.app.logic.model.FundProductInfo;
import com.alteren.app.logic.repayment.RepaymentManager;
import com.alteren.app.logic.repayment.callback.RepaymentCallback;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.FundSearchResultAdapter;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class FundSearchActivity extends BaseActivity{

	/**
	 * Message what values: MSG_ERROR goes straight to the loading view, and MSG_RESULT carries the
	 * product list to onDataResult.
	 */
	private static final int MSG_ERROR = 0;
	private static final int MSG_RESULT = 1;

	private RelativeLayout searchBarLayout = null;
	private AlterenEditText searchEdit = null;
	private ImageView searchIcon = null;
	private ListView resultList = null;
	private FundSearchResultAdapter adapter;

	private LoadingView loadingView = null;

	/**
	 * Last keyword sent; search skips a repeat of it. The error callback resets it to null, so the
	 * same text can be sent again after a failure.
	 */
	private String lastKeyword = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fund_search;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		searchEdit = (AlterenEditText) findViewById(R.id.edt_search);
		// Gives the keyboard a search action; the key listener below reacts to KEYCODE_SEARCH and
		// KEYCODE_ENTER.
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		// 由于search图标和背景色随EditView焦点值变化而变化，故将search图标和背景色放在父布局中
		searchBarLayout = (RelativeLayout) findViewById(R.id.rl_search_bg);
		searchIcon = (ImageView) findViewById(R.id.iv_search);

		resultList = (ListView) findViewById(R.id.lv_search_result);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		searchEdit.setOnKeyListener(keyListener);
		resultList.setOnItemClickListener(itemClickListener);
		// The same focus listener is set on the field and on its parent bar, so focus reaching
		// either one changes the bar color and icon.
		searchEdit.setOnFocusChangeListener(focusListener);
		searchBarLayout.setOnFocusChangeListener(focusListener);

		// Touching the result list or the loading view drops focus from the field, which returns
		// the bar to its grey look.
		resultList.setOnTouchListener(touchListener);
		loadingView.setOnTouchListener(touchListener);
		loadingView.setOnLoadingViewListener(loadingListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Starts with an empty adapter; rows appear only after a search returns results.
		List<FundProductInfo> list = new ArrayList<FundProductInfo>();
		adapter = new FundSearchResultAdapter(this, list);
		resultList.setAdapter(adapter);
	}

	@Override
	protected void onPreLoad() {
		
	}

	@Override
	protected void onPostLoad() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The cancel text and the title back button both close the screen.
		case R.id.tv_cancel:
		case R.id.ibtn_title_back_1:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_ERROR:
			loadingView.showRequestError((ErrorInfo) msg.obj);
			break;
		case MSG_RESULT:
			// The list is passed as the only argument, which matches onDataResult's objs.length ==
			// 1 check.
			onDataResult(msg.obj);
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onDataResult(Object... objs) {
		// A non-empty result replaces all rows. A null or empty list shows the no-results text and
		// leaves the old rows in the adapter, and super.onDataResult runs only for the non-empty
		// case.
		if(objs != null && objs.length == 1) {
			List<FundProductInfo> products = (List<FundProductInfo>) objs[0];
			if(products != null && !products.isEmpty()) {
				adapter.clearItems();
				adapter.appendItems(products);
				adapter.notifyDataSetChanged();
				loadingView.hideDelayed();
				super.onDataResult(objs);
			} else {
				loadingView.showNoData(getString(R.string.search_no_data));
			}
		}
	}

	// ----------------------------我是区分线-------------------------------

	private OnKeyListener keyListener = new OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Acts only on ACTION_UP, so one key press starts one search rather than two.
			// Returning false lets the field handle the key as usual as well.
			switch (event.getAction()) {
			case KeyEvent.ACTION_UP:
				switch (keyCode) {
				case KeyEvent.KEYCODE_ENTER:
				case KeyEvent.KEYCODE_SEARCH: 
					search(searchEdit.getText());
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			return false;
		}
	};

	private OnFocusChangeListener focusListener = new OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// With focus the bar and icon turn blue; without it they go back to the title-bar
			// color and the grey icon.
			if(hasFocus) {
				searchBarLayout.setBackgroundColor(getResources().getColor(R.color.search_bg_blue));
				searchIcon.setImageResource(R.drawable.ic_search_blue);
			} else {
				searchBarLayout.setBackgroundColor(getResources().getColor(R.color.common_bg_title));
				searchIcon.setImageResource(R.drawable.ic_search_grey);
			}
		}
	};

	private OnItemClickAvoidForceListener itemClickListener = new OnItemClickAvoidForceListener() {
		@Override
		public void onItemClickAvoidForce(AdapterView<?> parent, View view, int position, long id) {
			// The tapped product is sent to FundProductDetailActivity in the "product" extra.
			FundProductInfo product = (FundProductInfo) parent.getItemAtPosition(position);
			Intent intent = new Intent(FundSearchActivity.this, FundProductDetailActivity.class);
			intent.putExtra("product", product);
			startActivity(intent);
		}
	};

	private OnTouchListener touchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning false after clearing focus leaves the touch to the view's own scrolling
			// and click handling.
			searchEdit.clearFocus();
			return false;
		}
	};

	private LoadingViewListener loadingListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			// Sends the current text again, but a request goes out only if the error callback
			// reset lastKeyword or the text has changed.
			search(searchEdit.getText());
		}
	};

	private void search(String keyword) {
		// Example: searching "abc" twice in a row sends one request. After "abc" fails,
		// lastKeyword is null, so "abc" is sent again.
		if(!TextUtils.isEmpty(keyword) && !keyword.equals(lastKeyword)) {
			lastKeyword = keyword;
			loadingView.showState(0, getString(R.string.common_loading));
			// Asks for products in FundCategory.other that match the keyword, sorted by
			// GainsSortType.year. The callback uses none of its paging arguments and posts only
			// the list.
			RepaymentManager.getRepaymentApi().getFundProductList(this, FundCategory.other, keyword, GainsSortType.year, 0, 0, 0, new RepaymentCallback() {
				@Override
				public void onFundProductListLoaded(FundCategory category, GainsSortType sortType, int pageNo, int pageSize, int start, int end, List<FundProductInfo> products) {
					sendMessage(obtainMessage(MSG_RESULT, products));
				}
				@Override
				public void onError(ErrorInfo errorInfo) {
					lastKeyword = null;
					sendMessage(obtainMessage(MSG_ERROR, errorInfo));
				}
			});
		}
	}
	

	/*********************** NBS封装 **********************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts tracing under the class name after the base onCreate has run; the hooks below
		// report their events before calling the superclass.
		NBSTraceEngine.startTracing(getClass().getName());
	}
	/**
	 * 手动埋点调用
	 */
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(savedInstanceState);
	}
	/**
	 * 手动埋点调用
	 */
	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}
	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted( getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped( getClass().getName());
		super.onStop();
	}

	
}
