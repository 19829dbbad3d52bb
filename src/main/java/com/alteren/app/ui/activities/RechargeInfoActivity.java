/*
 * Shows the user's recharge records that are still processing as a paged pull-to-refresh list.
 * Pulling down or retrying reloads from page 1, and pulling up fetches the next page. loadRecords
 * asks the risk service for one page and posts the result as a message; updateUi then merges it
 * into the adapter, skipping records whose apply number is already listed. A short page marks the
 * end of the data and turns off pull-up loading until the next reload.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.risk.api.RiskServiceLocator;
import com.alteren.app.logic.risk.api.impl.RiskCallback;
import com.alteren.app.logic.model.RechargeRecord;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.RechargeInfoAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class RechargeInfoActivity extends BaseActivity implements TraceFieldInterface{
	/**
	 * Message codes; updateUi receives the code as args[0] and the list or error as args[1].
	 */
	private static final int LIST_MSG = 0;// 列表展示
	private static final int ERROR_MSG = 1;// 错误信息

	private RechargeInfoAdapter adapter = null;
	/**
	 * Next page to request, counted from 1; it advances only after a full page.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	/**
	 * While set, loadRecords does nothing, so a pull made during a request is dropped, though
	 * reload still resets the paging fields.
	 */
	private boolean loading = false;
	/**
	 * Set when the request is for page 1, so its answer replaces the list instead of appending to
	 * it.
	 */
	private boolean firstPage = true;
	/**
	 * Set when a page comes back with fewer than pageSize records, or as null.
	 */
	private boolean noMoreData = false;
	private PullToRefreshListView listView = null;
	private LoadingView loadingView = null;

	private LoadingViewListener loadingViewListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			// Retry shows the loading view again; pull-down skips it because the list shows its
			// own indicator.
			reload(true);
		}
	};

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			reload(false);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			loadRecords();
		}
	};

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.ibtn_title_back_1:
				finish();
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
			case LIST_MSG:
			case ERROR_MSG:
				updateUi(msg.what, msg.obj);
				break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void updateUi(Object... args) {
		if(args != null && args.length > 1 && ((Integer)args[0]).intValue() == LIST_MSG){
			List<RechargeRecord> list = (List<RechargeRecord>)args[1];

			// The empty state is shown when nothing is listed yet or the first page is empty. An
			// empty later page leaves the current items in place.
			if((adapter.getCount() == 0 || firstPage) && (list == null || list.size() == 0)){
				adapter.clearItems();
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				loadingView.showState(2, getString(R.string.no_data));
				return;
			}else{
				// An empty later page only stops the refresh indicators.
				if(list == null || list.size() == 0){
					listView.onRefreshComplete();
					loadingView.hideDelayed();
					return;
				}else{
					if(firstPage){
						adapter.clearItems();
					}
					// Once the end is reached, only pull-down stays available.
					if(noMoreData){
						listView.onRefreshComplete();
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}

					// Example: with apply numbers A and B listed, a page holding B and C appends
					// only C; each record is compared with every listed one.
					boolean isExist = false;
					List<RechargeRecord> appendList = new ArrayList<RechargeRecord>();
					for(RechargeRecord item : list){
						isExist = false;
						for(RechargeRecord existItem : adapter.getItems()){
							if(item.getApplyNo().equals(existItem.getApplyNo())){
								isExist = true;
								break;
							}
						}
						if(!isExist){
							appendList.add(item);
						}
					}
					adapter.appendItems(appendList);
					adapter.notifyDataSetChanged();

					listView.onRefreshComplete();
					loadingView.hideDelayed();
				}
			}
		}else if(args != null && args.length > 1 && ((Integer)args[0]).intValue() == ERROR_MSG){
			// An error covers the screen only when nothing is listed; otherwise the current items
			// stay visible.
			if(adapter.getCount() == 0){
				loadingView.showRequestError((ErrorInfo)args[1]);
			}else{
				loadingView.hideDelayed();
			}
			listView.onRefreshComplete();
		}

		super.updateUi(args);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_recharge_info;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		listView = (PullToRefreshListView) findViewById(R.id.pl_reward_history);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(loadingViewListener);
		listView.setOnRefreshListener(refreshListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText("充值处理中记录");

		// The adapter starts empty and reload(true) fills it.
		adapter = new RechargeInfoAdapter(this, new ArrayList<RechargeRecord>());
		listView.setAdapter(adapter);

		loadingView.showState(0, null);

		listView.initLoadingLayoutProxy(this);

		reload(true);
	}

	@Override
	protected void initOthers() {

	}

	@Override
	protected void releaseResources() {

	}

	private void reload(boolean showLoadingView){
		if(showLoadingView){
			loadingView.showState(0, null);
		}
		// Resets paging and re-enables pull-up before fetching page 1.
		pageIndex = 1;
		noMoreData = false;
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		loadRecords();
	}

	private void loadRecords(){
		if(!loading){
			if(pageIndex == 1){
				firstPage = true;
			}else{
				firstPage = false;
			}

			loading = true;
			RiskServiceLocator.getService().queryProcessingRecords(this, pageSize, pageIndex, new RiskCallback() {
				@Override
				public void onFailure(ErrorInfo error) {
					sendUiMessage(obtainUiMessage(ERROR_MSG, error));
					loading = false;
				}

				@Override
				public void onRechargeRecords(List<RechargeRecord> list) {
					// Example: with pageSize 20, a page of 20 moves pageIndex to the next page,
					// while a page of 7, or null, sets noMoreData and leaves pageIndex where it
					// was.
					if(list != null && list.size() == pageSize){
						pageIndex ++;
					}else{
						noMoreData = true;
					}
					sendUiMessage(obtainUiMessage(LIST_MSG, list));
					loading = false;
				}
			});
		}
	}

	/**
	 * These lifecycle overrides only report to the tracing agent around the base calls.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(this.getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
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
