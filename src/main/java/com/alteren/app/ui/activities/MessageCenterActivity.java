/*
 * Shows the message-center list, loaded through the car API and posted as handler messages so the
 * list and loading view change in handleMessage. loadMessages resets paging and calls requestPage,
 * which drops overlapping calls while one is in flight. A result with items goes to showMessages,
 * which appends only items whose id is not already listed; a failure shows the error state only
 * when the list is still empty. Opening an item shows its link in a web page.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.alteren.app.R;
import com.alteren.app.logic.car.CarApiProvider;
import com.alteren.app.logic.car.impl.CarCallback;
import com.alteren.app.logic.model.ActivityItem;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.module.common.widgets.badge.BadgeManager;
import com.alteren.app.ui.adapters.MessageCenterAdapter;
import com.alteren.app.ui.util.Navigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MessageCenterActivity extends BaseActivity implements TraceFieldInterface {
	/**
	 * Message code for a loaded page; REQUEST_LOAD_MORE is the code used for a failed request.
	 */
	private static final int REQUEST_REFRESH = 0;
	private static final int REQUEST_LOAD_MORE = 1;

	private PullToRefreshListView messageList = null;
	private MessageCenterAdapter messageAdapter = null;
	private LoadingView loadingView = null;
	
	/**
	 * Next page to request, moved forward only when a page comes back full.
	 */
	private int currentPage = 1;
	private boolean isLoading = false;
	private boolean isFirstPage = true;
	private boolean hasNoMore = false;
	
	private LoadingViewListener loadingRetryListener = new LoadingViewListener() {
		
		@Override
		public void onRetry() {
			loadMessages(true);
		}
	};
	
	private OnItemClickAvoidForceListener itemClickListener = new OnItemClickAvoidForceListener() {
		@Override
		public void onItemClickAvoidForce(AdapterView<?> adapterView, View view, int position, long id) {
			// A null item at the clicked position does nothing.
			ActivityItem msgItem = (ActivityItem) adapterView.getItemAtPosition(position);
			if (msgItem != null) {
				// 点击消息后
				Navigator.openPlainWebPage(MessageCenterActivity.this, getString(R.string.more_item_message), msgItem.getUrl());
				messageAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_message_center;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		messageList = (PullToRefreshListView)findViewById(R.id.pl_list);
		loadingView = (LoadingView)findViewById(R.id.lv_loading);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(loadingRetryListener);
		messageList.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		showTitleBar();
		setTitleText(getString(R.string.more_item_message));
		messageAdapter = new MessageCenterAdapter(this, new ArrayList<ActivityItem>());
		messageList.setAdapter(messageAdapter);
		// Pull gestures are off, so loads start only from initData and the retry listener.
		messageList.setMode(PullToRefreshBase.Mode.DISABLED);
		messageList.initLoadingLayoutProxy(this);
		loadMessages(true);
	}

	@Override
	protected void onAfterInit() {
	}
	
	@Override
	protected void clearBadge() {
        // Badge key 7 and its children are hidden.
        BadgeManager.hideWithChildren(7);
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			case REQUEST_REFRESH:
			case REQUEST_LOAD_MORE:
				handleResult(msg.what, msg.obj);
				break;
			default:
				break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleResult(Object... results) {
		// results[0] is the message code and results[1] the item list or the ErrorInfo; super
		// always receives the same results afterwards.
		if (results != null && results.length > 1 && (Integer)results[0] == REQUEST_REFRESH) {
			showMessages((List<ActivityItem>)results[1]);
		} else if (results != null && results.length > 1 && (Integer)results[0] == REQUEST_LOAD_MORE) {
			if (messageAdapter.getCount() == 0) {
				loadingView.showRequestError((ErrorInfo)results[1]);
			}
		}
		super.handleResult(results);
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			finish();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private void loadMessages(boolean isfresh) {
		if (isfresh) {
			// isfresh decides only whether the loading state shows; paging always restarts from
			// page 1.
			loadingView.showState(0, null);
		}
		currentPage = 1;
		hasNoMore = false;
		requestPage();
	}
	
	private void requestPage() {
		// isLoading drops a second call until the callback clears the flag after posting its
		// message.
		if (isLoading) return;
		if (currentPage == 1) 
			isFirstPage = true;
		else
			isFirstPage = false;
		isLoading = true;
		CarApiProvider.getCarApi().requestMessageCenterPage(this, currentPage, -1, new CarCallback() {
			@Override
			public void onActivityItemsLoaded(int code, boolean limit, String message, List<ActivityItem> activityItems) {
				// Exactly 20 items moves to the next page, for example 20 gives page 2, while null
				// or fewer items, say 7, sets hasNoMore.
				if (activityItems != null && activityItems.size() == 20)
					currentPage++;
				else
					hasNoMore = true;
				sendMessage(obtainMessage(REQUEST_REFRESH, activityItems));
				isLoading = false;
			}
			
			@Override
			public void onFailure(ErrorInfo errorInfo) {
				sendMessage(obtainMessage(REQUEST_LOAD_MORE, errorInfo));
				isLoading = false;
			}
		});
	}
	
	private void showMessages(List<ActivityItem> models) {
		// A first-page result replaces the list instead of adding to it.
		if (isFirstPage) {
			messageAdapter.clearItems();
		}

		// An empty list with no new items shows state 2 with the no-data text.
		if (messageAdapter.getCount() == 0
				&& (models == null || models.size() == 0)) {
			loadingView.showState(2, getString(R.string.common_no_data_list));
			messageList.onRefreshComplete();
		} else if (models != null && models.size() != 0) {
			//去重
			List<ActivityItem> list = new ArrayList<ActivityItem>();
			
			// Each new item is compared by id with every listed item, for example listed ids a and
			// b with new ids a and c append only c.
			for (ActivityItem m:models) {
				boolean equals = false;
				for (ActivityItem ma:messageAdapter.getItems()) {
					if (m.getId().equals(ma.getId())) {
						equals=true;
						break;
					}
				}
				
				if (!equals) {
					list.add(m);
				}
			}
			
			messageAdapter.appendItems(list);
			messageAdapter.notifyDataSetChanged();
			messageList.onRefreshComplete();
			loadingView.hideDelayed();
		} else {
			loadingView.hideDelayed();
			messageList.onRefreshComplete();
		}
	}
	
	/**
	 * The lifecycle overrides below only add tracing hooks around the base behaviour.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(this.getClass().getName());
	}
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(savedInstanceState);
	}
	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}
	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}
	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}

}
