/*
 * Lists transfer products page by page in a pull-to-refresh list; each request is shaped by an
 * investLimit value that callers set through setInvestLimit. refresh resets paging and calls
 * loadData, which calls getTransProductList. Its callbacks ignore replies from superseded
 * requests, advance pageIndex or set noMoreData, and post a message. handleMessage then clears the
 * list for a first page, appends products whose ids are not yet shown, and switches the
 * LoadingView between its progress, error and no-data states. While a request runs, pulls and
 * limit changes are dropped.
 */
package com.alteren.app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.common.enums.ProductType;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.fragment.BaseFragment;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.activities.HBProductDetailActivity;
import com.alteren.app.ui.activities.ProductDetailActivity;
import com.alteren.app.ui.activities.TransferProductDetailActivity;
import com.alteren.app.ui.adapters.InvestProductAdapter2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;

import java.util.ArrayList;
import java.util.List;

public class TransferListByInvestLimitFragment extends BaseFragment {
	/**
	 * Values for investLimit; loadData changes the request only for LIMIT_TYPE_3.
	 */
	public static final int LIMIT_TYPE_1 = 1;
	public static final int LIMIT_TYPE_2 = 2;
	public static final int LIMIT_TYPE_3 = 3;
	public static final int LIMIT_TYPE_4 = 4;
	public static final int LIMIT_TYPE_5 = 5;
	
	private static final int MSG_LOAD_ERROR = 0;
	private static final int MSG_LOAD_SUCCESS = 1;
	private static final int MSG_LOADING = 2;
	
	private PullToRefreshListView listView;
	private LoadingView loadingView;
	
	private InvestProductAdapter2 adapter;
	
	/**
	 * Set before each request and cleared in onError and onProductListLoaded, and by refresh, which
	 * supersedes the request. While it is set, loadData and setInvestLimit do nothing.
	 */
	private boolean loading;
	/** Bumped by refresh; replies from requests started before the bump are ignored. */
	private int requestId = 0;
	/**
	 * Read by loadData when each request starts; starts at LIMIT_TYPE_1 and changes only through
	 * setInvestLimit.
	 */
	private int investLimit = LIMIT_TYPE_1;
	
	protected int pageIndex = 1;
	protected int pageSize = 20;
	protected boolean firstPage = true;
	protected boolean noMoreData = false;
	
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			refresh(false);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			loadData();
		}
	};
	
	private OnItemClickAvoidForceListener itemClickListener = new OnItemClickAvoidForceListener() {

		 @Override
		public void onItemClickAvoidForce(AdapterView<?> parent, View view,
				int position, long id) {
			// huibaoA products open their own detail screen with a skipFrom extra of 2. Others
			// open the transfer detail screen for transferZone and the general one otherwise.
			ProductSummary ps = (ProductSummary) parent.getItemAtPosition(position);
			if(ps.getProductType() == ProductType.huibaoA){
				Intent intent=new Intent(getActivity(),HBProductDetailActivity.class);
				intent.putExtra("skipFrom",2);
				intent.putExtra("product", ps);
				startActivity(intent);
			}else{
				Intent intent;
				if(ps != null && ps.getInvestType() == InvestType2.transferZone){
					intent = new Intent(getActivity(), TransferProductDetailActivity.class);
				}else{
					intent = new Intent(getActivity(), ProductDetailActivity.class);
				}
				
				intent.putExtra("product", ps);
				startActivity(intent);
			}
		}
	};
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_transfer_list_by_invest_limit;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		listView = (PullToRefreshListView) findView(R.id.plv_product_list);
		
		loadingView = (LoadingView) findView(R.id.lv_loading);
		loadingView.showState(0, null);
	}

	@Override
	protected void initListener(Bundle bundle) {
		loadingView.setOnLoadingViewListener(new LoadingViewListener() {
			
			@Override
			public void onRetry() {
				refresh(true);
			}
		});
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new InvestProductAdapter2(getActivity(),new ArrayList<ProductSummary>());
		listView.setOnRefreshListener(refreshListener);
		listView.setAdapter(adapter);
		refresh(true);
	}

	@Override
	protected void onFragmentPause() {
	}

	@Override
	protected void onFragmentResume() {
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case MSG_LOAD_ERROR:
			// With no rows, the error state offers a retry that calls refresh(true); existing rows
			// stay visible and only the overlay is hidden.
			if(adapter.getCount() == 0){
				loadingView.showRequestError((ErrorInfo) msg.obj);
			}else{
				loadingView.hideDelayed();
			}
			listView.onRefreshComplete();
			break;
			
		case MSG_LOAD_SUCCESS:
			@SuppressWarnings({ "unchecked" })
			List<ProductSummary> items = (List<ProductSummary>) msg.obj;
			
			if(firstPage){
				adapter.clearItems();
			}
			
			// After a short page, only pull-down remains possible until refresh sets Mode.BOTH
			// again.
			if(noMoreData){
				listView.onRefreshComplete();
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			
			if(adapter.getCount() == 0 && (items == null || items.size() == 0)){
				loadingView.showNoData(getString(R.string.my_invest_no_data));
				listView.onRefreshComplete();
			}else{
				// An empty page after earlier rows, such as page 2 returning nothing after exactly
				// 20 items, leaves the rows as they are.
				if(items == null || items.size() == 0){
					listView.onRefreshComplete();
					return;
				}
				
				loadingView.hideDelayed();
				// Products are matched by getProductId against the rows already shown, not against
				// each other; rows A and B plus a reply of B and C append only C.
				List<ProductSummary> toAdd = new ArrayList<ProductSummary>();
				for(ProductSummary p:items){
					boolean exist = false;
					// skip products that are already in the list
					for(ProductSummary ps:adapter.getItems()){
							if(p.getProductId().equals(ps.getProductId())){
								exist = true;
								break;
							}
					}
					
					if(!exist){
						toAdd.add(p);
					}
				}
				
				adapter.appendItems(toAdd);
				adapter.notifyDataSetChanged();
				
				listView.onRefreshComplete();
			}
			break;
		}
	}
	
	private void refresh(boolean showProgress) {
		if(showProgress){
			loadingView.showState(0, null);
		}
		
		pageIndex = 1;
		noMoreData = false;
		// Bumping requestId first makes the running request's reply return early, so clearing
		// loading here lets the new request start without being overwritten.
		requestId++;
		loading = false;
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		loadData();
	}
	
	private void loadData(){
		if(!loading){
			// firstPage is decided now because the reply to a full page moves pageIndex on before
			// handleMessage reads it.
			final int reqId = requestId;
			if(pageIndex == 1){
				firstPage = true;
			}else{
				firstPage = false;
			}
			
			loading = true;
			// Every request sends 2 as the first int after the page size. The second int is 1 when
			// investLimit is LIMIT_TYPE_3 and 0 for any other value.
			int sortType = 2;
			int productType = 0;
			if(investLimit == LIMIT_TYPE_3){
				productType = 1;
			}
			
			ApiFactory.getApi().getTransProductList(getActivity(), pageIndex, pageSize, sortType, productType, new ProductListener() {
				@Override
				public void onError(ErrorInfo ei) {
					if (reqId != requestId) return;
					sendMessage(obtainMessage(MSG_LOAD_ERROR, ei));
					loading = false;
				}
				
				@Override
				public void onProductListLoaded(int count, List<ProductSummary> items) {
					if (reqId != requestId) return;
					// With pageSize 20, 20 items move pageIndex from 1 to 2; fewer, none, or null
					// set noMoreData.
					if(items != null && items.size() == pageSize){
						pageIndex++;
					}else{
						noMoreData = true;
					}
					
					sendMessage(obtainMessage(MSG_LOAD_SUCCESS, items));
					loading = false;
				}
				
				@Override
				public void onComplete() {
					sendMessage(obtainMessage(MSG_LOADING, null));
				}
			});
		}
	}
	
	public int getInvestLimit() {
		return investLimit;
	}
	
	public void setInvestLimit(int investLimit) {
		// Ignored while loading. With no activity, the value is only stored for the next loadData;
		// otherwise the list reloads from page 1.
		if(!loading){
			if(getActivity() == null){
				this.investLimit = investLimit;
			}else{
				this.investLimit = investLimit;
				refresh(true);
			}
		}
	}
}
