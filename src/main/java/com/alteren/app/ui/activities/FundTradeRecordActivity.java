/*
 * Shows one fund's trade records in a pull-to-refresh list, fetched 20 rows per page and filtered
 * by a type picked from a drop-down popup; fundCode and comCode come from the launching intent.
 * reloadList resets paging and increments requestSeq, then requestPage calls the recharge API. Its
 * callback posts MSG_LOAD_LIST or MSG_LOAD_ERROR, and handleMessage passes the result to updateUi,
 * which merges the rows and sets the loading view. A callback whose captured sequence no longer
 * equals requestSeq is dropped, so a filter change or pull-down discards answers to older
 * requests.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.network.http.model.vo.FundTradeItem;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.TradeRecordAdapter2;
import com.alteren.app.ui.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录页面(进入前需通过 fundCode 传入基金代码)
 * 
 *
 */
@NBSInstrumented
public class FundTradeRecordActivity extends BaseActivity implements TraceFieldInterface {

	/**
	 * 消息：加载数据列表
	 */
	protected static final int MSG_LOAD_LIST		= 0;
	/**
	 * 消息：加载数据错误
	 */
	protected static final int MSG_LOAD_ERROR		= 1;
	/**
	 * Filter codes sent to the list request; 0 selects every type.
	 */
	private static final int FILTER_SUBSCRIBE = 1; // 认购
	private static final int FILTER_REDEEM = 2;  // 赎回
	private static final int FILTER_OTHER = 99;   // 除开申购和赎回，剩余的其它
	
	/**
	 * Sent with each page request; showFilterPopup and the click listener use the same values as
	 * the literals 0, 1, 2 and 99 rather than these constants.
	 */
	private int filterType = 0; // 筛选类型
	
	/**下拉刷新列表*/
	private PullToRefreshListView 				pullListView 		= null;
	/**列表适配器*/
	private TradeRecordAdapter2					adapter				= null;
	/**加载异常提示界面*/
	private LoadingView							loadingView			= null;
	
	/** 页码 */
	protected int								pageIndex			= 1;
	/** 是否在加载数据 */
	protected boolean							isLoading			= false;
	/** 是否为首页 */
	protected boolean							isFirstPage			= true;
	/** 没有更多数据 */
	protected boolean 							noMoreData			= false;
	/** 当前请求序号 */
	private int									requestSeq			= 0;
	/** 筛选垂直浮窗 */
	private PopupWindow 						filterPopup			= null;
	private TextView 							titleText			= null;
	private TextView 							allText			= null;
	private TextView 							subscribeText			= null;
	private TextView 							redeemText			= null;
	private TextView 							otherText			= null;
	private ImageView 							arrowImage			= null;
	
	/**基金代码*/
	private String								fundCode			= null;
	/**
	 * Company code from the intent, sent with fundCode on every page request.
	 */
	private String								comCode				= null;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_fund_trade_record;
	}

	@Override
	protected void onBeforeInit() {	
		
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		pullListView = (PullToRefreshListView) findViewById(R.id.pl_list);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		titleText = (TextView) findViewById(R.id.layout_title).findViewById(R.id.tv_title);
		arrowImage = (ImageView) findViewById(R.id.layout_title).findViewById(R.id.iv_arrow_title);
	}

	@Override
	protected void initListener(Bundle savedInstanceState) {
		pullListView.setOnRefreshListener(refreshListener);
		loadingView.setOnLoadingViewListener(loadingListener);
		titleText.setOnClickListener(clickListener);
		arrowImage.setOnClickListener(clickListener);
		pullListView.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		
		// The starting title is "all", matching the starting filterType of 0.
		setTitleText(getString(R.string.f_all));
		titleText.setVisibility(View.VISIBLE);
		arrowImage.setVisibility(View.VISIBLE);
		
		fundCode = getIntent().getStringExtra("fundCode");
		comCode = getIntent().getStringExtra("comCode");
		// The adapter starts empty; updateUi appends each page to it.
		adapter = new TradeRecordAdapter2(this, fundCode, new ArrayList<FundTradeItem>());
		
		pullListView.setAdapter(adapter);
		pullListView.initLoadingLayoutProxy(this);
		
		// The first load shows the loading state rather than waiting for a pull.
		reloadList(true);
	}

	@Override
	protected void onAfterInit() {
		
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			
		// MSG_LOAD_LIST falls through to the error case, so both are passed to updateUi as {what,
		// obj}, and updateUi tells them apart by the first element.
		case MSG_LOAD_LIST:
			// 加载数据列表(包括上拉加载更多)
		case MSG_LOAD_ERROR:
			updateUi(new Object[] { msg.what, msg.obj });
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void updateUi(Object... params) {
		if (params != null && params.length > 1 && (Integer)params[0] == MSG_LOAD_LIST) {
			// Page 1 replaces the list, so rows left from an earlier filter or refresh are cleared
			// before the new page is merged.
			if (isFirstPage) {
				adapter.clearItems();
			}
			
			// After a short page, pull-up is turned off and only pull-down refresh remains;
			// reloadList switches the mode back to BOTH.
			if (noMoreData) {			
				pullListView.onRefreshComplete();
				// 没有更多数据
				pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}

			List<FundTradeItem> list = (List<FundTradeItem>)params[1];

			// An empty result with nothing on screen means the filter has no records at all, so
			// the no-data state is shown; an empty result after earlier pages only ends the
			// paging.
			if (adapter.getCount() == 0 && (list == null || list.size() == 0)) {
				// 没有数据，显示无数据状态(2)
				pullListView.onRefreshComplete();
				loadingView.showState(2, getString(R.string.no_data));
				return;
			} else if (list == null || list.size() == 0) {
				// 没有更多数据
				pullListView.onRefreshComplete();
				loadingView.hideDelayed();
				return;
			} else {
				// 过滤掉列表中已存在的记录
				List<FundTradeItem> addList = new ArrayList<FundTradeItem>();
				// A row whose id already appears in the adapter is skipped, so a page that
				// overlaps one already shown adds no duplicates; each new row is checked against
				// every row on screen.
				for (FundTradeItem item : list) {
					boolean isContained = false;
					for (FundTradeItem inItem : adapter.getItems()) {
						if (item.getId().equals(inItem.getId())) {
							isContained = true;
							break;
						}
					}
					if (!isContained) {
						addList.add(item);
					}
				}
				adapter.appendItems(addList);
				adapter.notifyDataSetChanged();
				
				pullListView.onRefreshComplete();
				loadingView.hideDelayed();
			}
		} else if (params != null && params.length > 1 && (Integer)params[0] == MSG_LOAD_ERROR) {
			// 加载失败
			if (adapter.getCount() == 0) {				
				// With nothing on screen the request error view is shown; otherwise the loaded
				// rows stay visible and only the loading overlay is hidden.
				loadingView.showRequestError((ErrorInfo)params[1]);
			} else {
				loadingView.hideDelayed();
			}
			
			pullListView.onRefreshComplete();
		}
		super.updateUi(params);
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		// Only the title bar's back button is handled here; the title, arrow and filter options go
		// through clickListener.
		case R.id.ibtn_title_back_1:
			finish();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Returning from login or from request 889 with result code 1 reloads the list from page
		// 1, and any other result closes this screen; other request codes are ignored.
		case AppConstants.LOGIN_REQUEST_CODE:
		case 889:
			switch (resultCode) {
			case 1:
				reloadList(true);
				return;
			default:
				finish();
				return;
			}
		default:
			break;
		}
	}
	
	/**
	 * 重新加载列表
	 */
	private void reloadList(boolean forceShowToast) {
		// Pull-down passes false, since the list shows its own refresh indicator.
		if (forceShowToast) {
			// 显示加载中状态(0)
			loadingView.showState(0, null);
		}
		pageIndex = 1;
		noMoreData = false;
		// Incrementing requestSeq makes callbacks from earlier requests be ignored, and clearing
		// isLoading lets requestPage start at once even while an older request is still running.
		requestSeq++;
		isLoading = false;
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		
		requestPage();
	}
	
	/**
	 * 请求当前分页数据(每页20条)
	 */
	private void requestPage() {
		if (isLoading) {
			return;
		}
		// updateUi reads isFirstPage to decide whether to clear the list, so it must be set before
		// the request starts.
		if (pageIndex == 1) {			
			isFirstPage = true;
		} else {			
			isFirstPage = false;
		}
		isLoading = true;
		// The sequence number is captured so the callback can tell whether a newer reload has
		// replaced this request.
		final int seq = requestSeq;
		
		// Asks for 20 rows of page pageIndex under the current filterType.
		RechargeManager.getRechargeApi().getFundTradeList(this, fundCode, comCode, 20, pageIndex, filterType, new FundCallback() {

			@Override
			public void onFailure(ErrorInfo error) {
				if (seq != requestSeq) {
					return;
				}
				sendMessage(obtainMessage(MSG_LOAD_ERROR, error));
				
				// isLoading is cleared right after posting, but updateUi runs later, when the
				// handler processes the message.
				isLoading = false;
			}
			
			@Override
			public void onTradeList(List<FundTradeItem> list) {
				if (seq != requestSeq) {
					return;
				}
				// A full page of 20 moves on to the next page; a shorter, empty or null page marks
				// the end. For 45 records, pages 1 and 2 return 20 each, pageIndex reaches 3, and
				// page 3 returns 5 and sets noMoreData.
				if (list != null && list.size() == 20) {
					pageIndex++;
				} else {
					noMoreData = true;
				}
				sendMessage(obtainMessage(MSG_LOAD_LIST, list));
				
				isLoading = false;
			}

		});
		
	}
	
	/**
	 * 下拉刷新监听器
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// Pull-down starts again from page 1 without the loading state.
			reloadList(false);
		}

		@Override
		public void onPullUpToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// Pull-up asks for the next page; it does nothing while a request is still in flight.
			requestPage();
		}
		
	};
	
	/**
	 * 显示筛选视图
	 */
	public void showFilterPopup() {
		// A new popup is built each time it opens, so the four option views are looked up and
		// given listeners again on every opening.
		View contentView = getLayoutInflater().inflate(R.layout.layout_fund_trade_pop, null, false);
		// The popup is as wide as the screen and only as tall as its content.
		filterPopup = new PopupWindow(contentView, ViewUtils.getScreenSize(this)[0], ViewGroup.LayoutParams.WRAP_CONTENT);
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		allText = (TextView) contentView.findViewById(R.id.tv_all);
		subscribeText = (TextView) contentView.findViewById(R.id.tv_subscribe);
		redeemText = (TextView) contentView.findViewById(R.id.tv_redeem);
		otherText = (TextView) contentView.findViewById(R.id.tv_other);
		allText.setOnClickListener(clickListener); 
		subscribeText.setOnClickListener(clickListener); 
		redeemText.setOnClickListener(clickListener); 
		otherText.setOnClickListener(clickListener); 
		
		// Greys every option except the one matching filterType, which keeps its layout colour;
		// any other value leaves all four unchanged.
		switch(filterType) {
			case 0:
				subscribeText.setTextColor(getResources().getColor(R.color.common_light_grey));
				redeemText.setTextColor(getResources().getColor(R.color.common_light_grey));
				otherText.setTextColor(getResources().getColor(R.color.common_light_grey));
				break;
			case 1: 
				allText.setTextColor(getResources().getColor(R.color.common_light_grey));
				redeemText.setTextColor(getResources().getColor(R.color.common_light_grey));
				otherText.setTextColor(getResources().getColor(R.color.common_light_grey));
				break;
			case 2:
				subscribeText.setTextColor(getResources().getColor(R.color.common_light_grey));
				allText.setTextColor(getResources().getColor(R.color.common_light_grey));
				otherText.setTextColor(getResources().getColor(R.color.common_light_grey));
				break;
			case 99:
				subscribeText.setTextColor(getResources().getColor(R.color.common_light_grey));
				redeemText.setTextColor(getResources().getColor(R.color.common_light_grey));
				allText.setTextColor(getResources().getColor(R.color.common_light_grey));
				break;
			default:
				break;
		}
	}
	
	/**
	 * 列表项点击监听器
	 */
	OnItemClickAvoidForceListener itemClickListener = new OnItemClickAvoidForceListener(){

		@Override
		public void onItemClickAvoidForce(AdapterView<?> parent,
				View view, int index, long id) {
			// Opens the detail screen with this record's id and the current fund code.
			FundTradeItem item = (FundTradeItem) parent.getItemAtPosition(index);
			Intent intent = new Intent();
			intent.setClass(FundTradeRecordActivity.this, FundTradeDetailActivity.class);
			intent.putExtra("fundTradeID", item.getId());
			intent.putExtra("fundCode", fundCode);
			startActivity(intent);
		}
		
	};
	
	/**
	 * 按钮点击监听器
	 */
	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener(){

		@Override
		public void onClickAvoidForce(View v) {
			// Each filter option sets the title, reloads from page 1 only when the filter actually
			// changes, and closes the popup with the arrow set back to down; tapping the title or
			// the arrow toggles the popup.
			switch (v.getId()) {
			case R.id.tv_all:
				setTitleText(getString(R.string.f_all));
				if(filterType != 0) {
					filterType = 0;
					reloadList(true);
				}
				if (filterPopup != null && filterPopup.isShowing()) {
					filterPopup.dismiss();
					arrowImage.setImageResource(R.drawable.ic_list_down);
				}
				break;
			case R.id.tv_title:
			case R.id.iv_arrow_title:
				if (filterPopup != null && filterPopup.isShowing()) {
					filterPopup.dismiss();
					arrowImage.setImageResource(R.drawable.ic_list_down);
				} else {
					arrowImage.setImageResource(R.drawable.ic_list_up);
					showFilterPopup();
					// The popup drops down under whichever view was tapped, the title or the
					// arrow.
					filterPopup.showAsDropDown(v);
				}
				break;
			case R.id.tv_subscribe:
				setTitleText(getString(R.string.f_subscribe));
				if(filterType != 1) {
					filterType = 1;
					reloadList(true);
				}
				if (filterPopup != null && filterPopup.isShowing()) {
					filterPopup.dismiss();
					arrowImage.setImageResource(R.drawable.ic_list_down);
				}
				break;
			case R.id.tv_redeem:
				setTitleText(getString(R.string.f_redeem));
				if(filterType != 2) {
					filterType = 2;
					reloadList(true);
				}
				if (filterPopup != null && filterPopup.isShowing()) {
					filterPopup.dismiss();
					arrowImage.setImageResource(R.drawable.ic_list_down);
				}
				break;
			case R.id.tv_other:
				setTitleText(getString(R.string.f_other));
				if(filterType != 99) {
					filterType = 99;
					reloadList(true);
				}
				if (filterPopup != null && filterPopup.isShowing()) {
					filterPopup.dismiss();
					arrowImage.setImageResource(R.drawable.ic_list_down);
				}
				break;
			default:
				break;
		}
		}
		
	};

	/**
	 * 加载异常视图点击监听器
	 */
	private LoadingViewListener loadingListener = new LoadingViewListener() {
		
		@Override
		public void onRetry() {
			// Retry reloads from page 1 and shows the loading state.
			reloadList(true);
		}
	};
	
	/**
	 * These lifecycle overrides report create, post-create, post-resume, start and stop to the
	 * tracing engine under the class name, around the usual super calls.
	 */
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		NBSTraceEngine.startTracing(this.getClass().getName());

	}

	@Override
	public void onPostCreate(Bundle paramsBundle) {
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
		super.onPostCreate(paramsBundle);
	}
	
	@Override
	public void onPostResume(){
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
		super.onPostResume();
	}
	
	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
	}
	
	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
