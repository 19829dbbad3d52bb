/*
 * Shows a paged, pull-to-refresh list of the user's fund trade records, either for all products
 * or, when a "productId" extra is given, for that product narrowed by a filter picked from a
 * drop-down under the title. initData builds the adapter and calls reloadData, which resets paging
 * and calls loadData; loadData asks RecordManager's record service for one page, and its callback
 * posts the result or error as a message that handleMessage routes to showSaleRecords or the error
 * view. The paging fields and requestId are shared between these steps and the callbacks.
 * Pull-down or a new filter starts again at page one, and pull-up asks for the next page.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.common.enums.SaleRecordFilter;
import com.alteren.app.logic.module.record.RecordManager;
import com.alteren.app.logic.module.record.impl.RecordCallback;
import com.alteren.app.logic.model.FundTradeItem2;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.SaleRecordAdapter;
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
 * 赎回记录
 */
@NBSInstrumented
public class SaleRecordActivity extends BaseActivity implements TraceFieldInterface {
	/**
	 * Message codes posted by the record callbacks and dispatched in handleMessage.
	 */
	private static final int MSG_DATA = 0;// 更新基金列表
	private static final int MSG_ERROR = 1;// 获取基金列表失败

	private PullToRefreshListView listView = null;// 列表
	private SaleRecordAdapter adapter = null;// 适配器
	private LoadingView loadingView = null;// 加载视图

	/**
	 * Page to ask for next, starting at 1; it only advances when a full page of pageSize items
	 * comes back, so after page 1 returns 20 items the next pull-up asks for page 2.
	 */
	protected int pageIndex = 1;// 当前要加载的页
	protected int pageSize = 20;// 每页大小
	/**
	 * Keeps loadData to one request at a time; reloadData clears it so a reload can go out while
	 * an older request is still pending.
	 */
	protected boolean isLoading = false;// 是否正在加载
	/**
	 * Set in loadData when page 1 is requested, so showSaleRecords clears the old rows before
	 * appending the new ones.
	 */
	protected boolean isRefreshing = true;// 正在刷新
	/**
	 * Set when a page comes back short or null; showSaleRecords then allows only pull-down.
	 */
	protected boolean noMoreData = false;// 没有更多数据了

	/**
	 * Non-empty only when passed as an extra; it selects the per-product request and turns on the
	 * filter title.
	 */
	private String productId = null;// 产品ID
	private PopupWindow filterPopup = null;// 筛选菜单
	private TextView titleView = null;// 筛选标题
	private TextView allFilterView = null;// 筛选菜单
	private TextView subscribeFilterView = null;// 筛选菜单(买入)
	private TextView redeemFilterView = null;// 筛选菜单(卖出)
	private TextView otherFilterView = null;// 筛选菜单(其他)
	private ImageView arrowView = null;// 箭头
	/**
	 * Stays null unless productId is non-empty, and is read only in the per-product branch of
	 * loadData and in showFilterPopup, both reachable only in that case.
	 */
	private SaleRecordFilter filter = null;// 当前过滤
	/**
	 * Incremented for every request; each callback compares its own captured number with it and
	 * drops its answer if a newer request has started.
	 */
	private int requestId = 0;// 当前请求序号
	//===================== 初始化控件 =====================
	@Override
	protected int getLayoutId() {
		return R.layout.activity_sale_record;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// 初始化控件
		listView = (PullToRefreshListView) this
				.findViewById(R.id.pl_product_list);
		loadingView = (LoadingView) this.findViewById(R.id.lv_loading);
		// Title and arrow belong to the title bar layout and are made visible only when filtering
		// is offered.
		titleView = (TextView) findViewById(R.id.layout_title).findViewById(R.id.tv_title);
		arrowView = (ImageView) findViewById(R.id.layout_title).findViewById(R.id.iv_arrow_title);
	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		listView.setOnRefreshListener(refreshListener);
		loadingView.setOnLoadingViewListener(loadingRetryListener);
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.title_invest_record));
		// 设置产品ID
		Bundle extras = getIntent().getExtras();
		// Without a non-empty productId the title keeps the record title and no filter menu is
		// offered.
		if (extras != null) {
			productId = extras.getString("productId");
			if (!TextUtils.isEmpty(productId)) {
				// 设置筛选
				titleView.setVisibility(View.VISIBLE);
				arrowView.setVisibility(View.VISIBLE);
				titleView.setOnClickListener(filterClickListener);
				arrowView.setOnClickListener(filterClickListener);
				// Filtering starts at all, and the title shows that filter's name in place of the
				// record title.
				filter = SaleRecordFilter.all;
				setTitleText(getString(R.string.f_all));
			}
		}

		//初始化列表
		adapter = new SaleRecordAdapter(this, new ArrayList<FundTradeItem2>());
		listView.setAdapter(adapter);
		// Both pull directions start enabled; showSaleRecords narrows this to pull-down once the
		// last page has arrived.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.initLoadingLayoutProxy(this);

		// 开始加载数据
		reloadData(true);
	}

	@Override
	protected void afterInit() {
	}

	@Override
	protected void beforeFinish() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// After login, result code 0 closes this screen and 1 reloads from page 1; any other
			// code leaves the screen as it is.
			case AppConstants.LOGIN_REQUEST_CODE:
				switch (resultCode) {
					case 0:
						finish();
						break;
					case 1:
						reloadData(true);
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * showLoading covers the list with the loading state; pull-down passes false so only the pull
	 * indicator shows. The mode goes back to BOTH because an earlier short page may have turned
	 * pull-up off.
	 */
	private void reloadData(boolean showLoading) {
		if (showLoading) {
			loadingView.showState(0, null);
		}
		pageIndex = 1;
		noMoreData = false;
		// Clearing this lets the reload go out even while a request is pending; that pending
		// answer is then dropped by the requestId check.
		isLoading = false;
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		loadData(true);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_DATA:// 更新基金列表
			showSaleRecords((List<FundTradeItem2>) msg.obj);
			break;
		case MSG_ERROR:// 获取基金列表失败
			// An error replaces the list with the error view only when no rows are shown yet;
			// otherwise the rows stay and only the pull indicator stops.
			if (adapter.getCount() == 0) {
				loadingView.showRequestError((ErrorInfo) msg.obj);
			}
			listView.onRefreshComplete();
			break;
		default:
			break;
		}
	}
		
	public void loadData(final boolean isRefresh) {
		// While a request is in flight the call does nothing, so a pull-up during a load adds no
		// second request.
		if(!isLoading) {
			if(pageIndex == 1)
				isRefreshing = true;
			else
				isRefreshing = false;
			isLoading = true;
			// Captured by the callbacks below; if a reload moves requestId from 2 to 3, a late
			// answer for request 2 returns early and leaves isLoading to the newer request.
			final int requestNo = ++requestId;

			// With no product the user's records across all products are requested; otherwise the
			// product's records with the current filter's value.
			if(TextUtils.isEmpty(productId)) {
				RecordManager.getRecordService().getMyFundTradeRecords(this,
						pageIndex, pageSize,
						new RecordCallback() {
							@Override
							public void onError(ErrorInfo errorInfo) {
								if (requestNo != requestId) return;
								sendMessage(obtainMessage(MSG_ERROR, errorInfo));
								isLoading = false;
							}

							@Override
							public void onFundTradeRecords(int total, List<FundTradeItem2> items) {
								if (requestNo != requestId) return;
								// A page of exactly pageSize items means more may follow, so
								// pageIndex moves on; 20 items on page 1 moves to page 2, while 13
								// items or null marks the end. This runs before the message is
								// posted, so showSaleRecords sees the new noMoreData.
								if(items != null && items.size() == pageSize)
									pageIndex += 1;
								else
									noMoreData = true;
								sendMessage(obtainMessage(MSG_DATA, items));
								isLoading = false;
							}
						});
			}
			else {
				// filter is non-null here because initData sets it whenever productId is
				// non-empty.
				RecordManager.getRecordService().getMyFundTradeRecordsById(this,
						productId, filter.getValue(),
						pageIndex, pageSize,
						new RecordCallback() {
							@Override
							public void onError(ErrorInfo errorInfo) {
								if (requestNo != requestId) return;
								sendMessage(obtainMessage(MSG_ERROR, errorInfo));
								isLoading = false;
							}

							@Override
							public void onFundTradeRecordsById(int total, List<FundTradeItem2> items) {
								// Same paging rule as the all-products callback: only a full page
								// advances pageIndex.
								if (requestNo != requestId) return;
								if(items != null && items.size() == pageSize)
									pageIndex += 1;
								else
									noMoreData = true;
								sendMessage(obtainMessage(MSG_DATA, items));
								isLoading = false;
							}
						});
			}
		}
	}

	// 显示记录，按订单号去重后追加到列表
	private void showSaleRecords(List<FundTradeItem2> items) {
		if (this == null) {
			loadingView.hideDelayed();
			listView.onRefreshComplete();
			return;
		}
		// 刷新，则删除
		if (isRefreshing) {
			adapter.clearItems();
		}
		//已经没有更多数据
		if (noMoreData) {
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
		// Three cases: no rows and no new items shows the no-data view; existing rows with an
		// empty page keeps those rows; otherwise the new items are appended.
		if (adapter.getCount() == 0 && (items == null || items.size() == 0)) {
			loadingView.showNoData(getString(R.string.common_trade_record_no_data));
			listView.onRefreshComplete();
		} else if (items == null || items.size() == 0) {
			loadingView.hideDelayed();
			listView.onRefreshComplete();
		} else {
			loadingView.hideDelayed();

			// A new item is kept only if no row already in the adapter has an equal orderId, so a
			// record that shifts between pages is not shown twice; equals is called on the new
			// item's orderId, and items within one batch are not compared with each other.
			List<FundTradeItem2> uniqueItems = new ArrayList<FundTradeItem2>();
			for (FundTradeItem2 item : items) {
				boolean duplicate = false;
				for (FundTradeItem2 existingItem : adapter.getItems()) {
					if (item.getOrderId().equals(existingItem.getOrderId())) {
						duplicate = true;
						break;
					}
				}
				if(!duplicate) {
					uniqueItems.add(item);
				}
			}

			// Rows are appended after the existing ones, then the list is told to redraw.
			adapter.appendItems(uniqueItems);
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
		}
	}

	protected String getEmptyHint() {
		return getString(R.string.common_no_data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts performance tracing for this screen under its class name; the lifecycle overrides
		// below report to the same tracing engine.
		NBSTraceEngine.startTracing(this.getClass().getName());
	}

	/**
	 * ==================性能监控回调========================
	 */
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
	public void onStart(){
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop(){
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
	/***
	 * ===============点击事件====================
	 *
	 * **/
	@Override
	public void onClick(View v) {
		// The trace enter and exit calls bracket the handling; only the title back button is
		// handled, and it closes the screen.
		NBSEventTraceEngine.onClickEventEnter(v,this);
		switch (v.getId()) {
			case R.id.ibtn_title_back_1:
				finish();
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	// ======================监听=======================
	// 过滤监听
	private OnClickAvoidForceListener filterClickListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
				case R.id.tv_title:
				case R.id.iv_arrow_title:
					// Title and arrow toggle the menu: if it is showing it closes and the arrow
					// points down, otherwise the arrow points up and a fresh popup is built, which
					// has to happen before showAsDropDown because filterPopup is null on the first
					// click.
					if (filterPopup != null && filterPopup.isShowing()) {
						filterPopup.dismiss();
						arrowView.setImageResource(R.drawable.ic_list_down);
					} else {
						arrowView.setImageResource(R.drawable.ic_list_up);
						showFilterPopup();
						filterPopup.showAsDropDown(v);
					}
					break;
				// Each menu entry sets the title, reloads from page 1 only if the filter really
				// changes, then closes the menu.
				case R.id.tv_all:
					setTitleText(getString(R.string.f_all));
					if(filter != SaleRecordFilter.all) {
						filter = SaleRecordFilter.all;
						reloadData(true);
					}
					if (filterPopup != null && filterPopup.isShowing()) {
						filterPopup.dismiss();
						arrowView.setImageResource(R.drawable.ic_list_down);
					}
					break;
				case R.id.tv_subscribe:
					setTitleText(getString(R.string.f_subscribe));
					if(filter != SaleRecordFilter.subscribe) {
						filter = SaleRecordFilter.subscribe;
						reloadData(true);
					}
					if (filterPopup != null && filterPopup.isShowing()) {
						filterPopup.dismiss();
						arrowView.setImageResource(R.drawable.ic_list_down);
					}
					break;
				case R.id.tv_redeem:
					setTitleText(getString(R.string.f_redeem));
					if(filter != SaleRecordFilter.redeem) {
						filter = SaleRecordFilter.redeem;
						reloadData(true);
					}
					if (filterPopup != null && filterPopup.isShowing()) {
						filterPopup.dismiss();
						arrowView.setImageResource(R.drawable.ic_list_down);
					}
					break;
				case R.id.tv_other:
					setTitleText(getString(R.string.f_other));
					if(filter != SaleRecordFilter.other) {
						filter = SaleRecordFilter.other;
						reloadData(true);
					}
					if (filterPopup != null && filterPopup.isShowing()) {
						filterPopup.dismiss();
						arrowView.setImageResource(R.drawable.ic_list_down);
					}
					break;
				default:
					break;
			}
		}
	};

	// 下拉刷新到列表底部的监听
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// Pull-down reloads page 1 without the full-screen loading view.
			reloadData(false);// 刷新
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-up asks for pageIndex, already advanced by the last full page.
			loadData(true);
		}
	};

	private OnItemClickAvoidForceListener itemClickListener = new OnItemClickAvoidForceListener() {

		@Override
		public void onItemClickAvoidForce(AdapterView<?> parent, View view, int position, long id) {
			// Opens the detail screen for the tapped record, passing its orderId.
			FundTradeItem2 item = (FundTradeItem2) parent.getItemAtPosition(position);
			Intent intent = new Intent();
			intent.putExtra("orderId", item.getOrderId());
			intent.setClass(SaleRecordActivity.this, DetailSaleActivity.class);
			startActivity(intent);
		}
	};

	private LoadingViewListener loadingRetryListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			// Retry from the error or no-data view reloads page 1 with the loading view shown.
			reloadData(true);// 刷新
		}
	};

	// ===================================显示筛选菜单===================================
	private void showFilterPopup() {
		View contentView = getLayoutInflater().inflate(
				R.layout.layout_fund_trade_pop, null, false);
		// A new screen-wide popup is built on every opening, with all four entries wired to
		// filterClickListener.
		filterPopup = new PopupWindow(contentView,
				ViewUtils.getScreenSize(this)[0],
				LayoutParams.WRAP_CONTENT);
		filterPopup.setBackgroundDrawable(new BitmapDrawable());

		allFilterView = (TextView) contentView.findViewById(R.id.tv_all);
		subscribeFilterView = (TextView) contentView
				.findViewById(R.id.tv_subscribe);
		redeemFilterView = (TextView) contentView.findViewById(R.id.tv_redeem);
		otherFilterView = (TextView) contentView.findViewById(R.id.tv_other);

		allFilterView.setOnClickListener(filterClickListener);
		subscribeFilterView.setOnClickListener(filterClickListener);
		redeemFilterView.setOnClickListener(filterClickListener);
		otherFilterView.setOnClickListener(filterClickListener);

		// The three entries other than the current filter are greyed, leaving the current one in
		// the layout's own colour.
		switch (filter) {
			case all:
				subscribeFilterView.setTextColor(getResources().getColor(
						R.color.common_light_grey));
				redeemFilterView.setTextColor(getResources().getColor(
						R.color.common_light_grey));
				otherFilterView.setTextColor(getResources().getColor(
						R.color.common_light_grey));
				break;
			case subscribe:
				allFilterView.setTextColor(getResources().getColor(
						R.color.common_light_grey));
				redeemFilterView.setTextColor(getResources().getColor(
						R.color.common_light_grey));
				otherFilterView.setTextColor(getResources().getColor(
						R.color.common_light_grey));
				break;
			case redeem:
				subscribeFilterView.setTextColor(getResources().getColor(
						R.color.common_light_grey));
				allFilterView.setTextColor(getResources().getColor(
						R.color.common_light_grey));
				otherFilterView.setTextColor(getResources().getColor(
						R.color.common_light_grey));
				break;
			case other:
				subscribeFilterView.setTextColor(getResources().getColor(
						R.color.common_light_grey));
				redeemFilterView.setTextColor(getResources().getColor(
						R.color.common_light_grey));
				allFilterView.setTextColor(getResources().getColor(
						R.color.common_light_grey));
				break;
			default:
				break;
		}
	}
	
}
