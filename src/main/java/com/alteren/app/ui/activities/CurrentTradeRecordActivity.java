/*
 * Lists the user's trade records page by page, loading them through RechargeManager's trade-record
 * API into a pull-to-refresh list. requestData sends one request at a time. Its callback either
 * advances pageIndex or sets noMoreData, then posts a message that handleMessage passes to
 * handleResult, which merges the page into the adapter and skips records whose trade ID is already
 * shown. reload resets paging and runs on start, retry, pull-down and a successful return from
 * login, while pull-up fetches the next page. Tapping a row opens the trade detail screen, and the
 * lifecycle methods report to the NetworkBench agent.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.model.TradeRecord2;
import com.alteren.app.logic.model.TradeRecordPage;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.TradeRecordAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称:CurrentTradeRecordActivity
 * 类描述:活期交易记录
 */
@NBSInstrumented
public class CurrentTradeRecordActivity extends BaseActivity {
	/**
	 * 加载地数据类型
	 */
	protected static final int TYPE_DATA = 0;
    
	/**
	 * 加载失败
	 */
	protected static final int TYPE_ERROR = 1;
	/**
	 * 上拉刷新与下拉更多列表
	 */
	private PullToRefreshListView listView = null;
	/**
	 * 加载记录数据界面
	 */
	private LoadingView loadingView = null;
	/**
	 * 页码
	 */
	protected int pageIndex = 1;
	/**
	 * 适配器
	 */
	private TradeRecordAdapter adapter = null;
	/**
	 * 每页记录数
	 */
	private int pageSize = 20;
	/**
	 * 当前是否正在加载数据
	 */
	protected boolean isLoading = false;
	/**
	 * 是否首个分页的数据
	 */
	protected boolean isFirstPage = true;
	/**
	 * 是否没有更多数据了
	 */
	protected boolean noMoreData = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_current_trade_record;
	}

	@Override
	protected void findViews(Bundle savedInstanceState) {
		listView = (PullToRefreshListView) findViewById(R.id.pl_current_record);
		loadingView = (LoadingView) findViewById(R.id.v_loading);
	}

	@Override
	protected void onPrepareData() {
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(retryListener);
		listView.setOnRefreshListener(refreshListener);
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		
		// 设置标题栏属性
		showTitleBarLayout();
		// 设置标题项
		setCommonTitle(getString(R.string.f_record_sale));
		// 初始化适配器
		adapter = new TradeRecordAdapter(this, new ArrayList<TradeRecord2>());
		listView.setAdapter(adapter);
		listView.initLoadingLayoutProxy(this);
		
		// The first load shows the loading view's progress state, unlike the pull-down reload,
		// which passes false.
		reload(true);
	}

	@Override
	protected void onPostInit() {
		
	}
	
	@Override
	protected void handleResult(Object... results) {
		// results[0] is the message code and results[1] its payload, as packed by handleMessage;
		// anything else goes only to the superclass.
		if (results != null && results.length > 1 && (Integer)results[0] == TYPE_DATA) {
			
			// isFirstPage was fixed when the request started, so a reload replaces the list
			// instead of appending to it.
			if(isFirstPage){
				adapter.clearItems();
			}
			
			
			// Once the last page has arrived, PULL_FROM_START turns off pull-up loading until
			// reload restores Mode.BOTH.
			if(noMoreData){
				listView.onRefreshComplete();
				listView.setMode(Mode.PULL_FROM_START);
			}
			
			
			TradeRecordPage page = (TradeRecordPage) results[1];
			
			List<TradeRecord2> records = page.getList();
			// An empty result with nothing already listed shows the no-data message; an empty
			// later page only ends the refresh.
			if(adapter.getCount() == 0 && (records == null || records.size() == 0)){
				listView.onRefreshComplete();
				loadingView.showNoData(getString(R.string.common_trade_record_no_data));
				return;
			}
			
			if(records == null || records.size() == 0){
				listView.onRefreshComplete();
				loadingView.hideDelayed();
				return;
			}else{
				//过滤重复项
				List<TradeRecord2> newData = new ArrayList<TradeRecord2>();
				boolean contains;
				for (TradeRecord2 record : records) {
					contains = false;
					for (TradeRecord2 rd : adapter.getData()) {
						if(record.getTradeId().equals(rd.getTradeId())){
							contains = true;
							break;
						}
					}
					if(!contains){
						newData.add(record);
					}
				}
				adapter.addData(newData);
				adapter.notifyDataSetChanged();
			}

			listView.onRefreshComplete();
			loadingView.hideDelayed();
			
		} else if (results != null && results.length > 1 && (Integer)results[0] == TYPE_ERROR) {
			ErrorInfo lastError = (ErrorInfo) results[1];
			listView.onRefreshComplete();
			loadingView.showRequestError(lastError);
		}
		
		super.handleResult(results);
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only the two load codes are handled; handleResult receives the code and msg.obj as its
		// two results.
		switch (msg.what) {
		case TYPE_DATA:
		case TYPE_ERROR:
			handleResult(msg.what, msg.obj);
			break;
		default:
			break;
		}
	}
	/**
	 * 加载失败提示重试监听器
	 */
	private LoadingViewListener retryListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			// A retry after a failed load starts again from page 1 with the progress state shown.
			reload(true);
		}
	};
	
	/**
	 * 上拉加载更多监听器
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-down reloads from page 1 without the full-screen progress state.
			reload(false);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-up asks for pageIndex as already advanced by the previous successful callback.
			requestData();
		}
	};
	
	/**
	 *  ListView项点击监听器
	 */
	private OnItemClickAvoidForceListener itemClickListener = new OnItemClickAvoidForceListener() {
		@Override
		public void onItemClickAvoidForce(AdapterView<?> parent, View view, int position, long id) {
			// The clicked row's trade ID and product type go to the detail screen under the keys
			// "mTradeId" and "productType".
			TradeRecord2 item = (TradeRecord2) parent.getItemAtPosition(position);
			
			Intent intent = new Intent(CurrentTradeRecordActivity.this, CurrentTradeDetailActivity.class);
			intent.putExtra("mTradeId", item.getTradeId());
			intent.putExtra("productType", item.getProductType());
			startActivity(intent);
		}
	};
	
	/**
	 * 点击事件处理器.
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// Click handling is bracketed by the NetworkBench trace calls, and the title bar back
		// button closes the screen.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			finish();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// For these two request codes, result code 1 reloads the list and any other result closes
		// this screen.
		case AppConstants.LOGIN_REQUEST_CODE:
		case 889:
			switch (resultCode) {
			case 1:
				// 刷新页面
				reload(true);
				break;
			default:
				finish();
				break;
			}
			break;

		default:
			break;
		}
	}
	/**
	 * 重新刷新页面
	 */
	private void reload(boolean showProgerss){
		if(showProgerss){
			loadingView.showState(0, null);
		}
		// Paging restarts at page 1 with noMoreData cleared and both pull directions enabled; if a
		// request is still in flight, requestData skips this one.
		pageIndex = 1;
		noMoreData = false;
		listView.setMode(Mode.BOTH);
		requestData();
	}
	
	/**
	 * 请求数据
	 */
	protected void requestData(){
		// isLoading lets only one request run at a time; both callbacks clear it after posting
		// their UI message.
		if(!isLoading){
			isFirstPage = (pageIndex == 1);
			isLoading = true;
			RechargeManager.getRechargeApi().getTradeRecords(this, pageIndex, pageSize, new FundCallback() {
				@Override
				public void onError(ErrorInfo errorInfo) {
					sendUiMessage(obtainMessage(TYPE_ERROR,errorInfo));
					isLoading = false;
				};
				@Override
				public void onTradeRecordPage(TradeRecordPage info) {
					// When the reported page number reaches the total, no further page is
					// requested; otherwise pageIndex moves on. For example, totalPage 3 with
					// pageNum 1 makes the next pull-up ask for page 2, while pageNum 3 sets
					// noMoreData.
					if(info.getTotalPage() <= info.getPageNum()){
						noMoreData = true;
					}else{
						pageIndex++;
					}
					sendUiMessage(obtainMessage(TYPE_DATA,info));
					isLoading = false;
				};
			});
		}
	}

	/**
	 * This and the following lifecycle overrides only report creation, resume, start and stop to
	 * the NetworkBench agent around the superclass calls.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(this.getClass().getName());
	}

	@Override 
	public void onPostCreate(Bundle savedInstanceState){
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
		super.onPostCreate(savedInstanceState);
	}


	@Override
	public void onPostResume() {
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
