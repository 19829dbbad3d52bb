/*
 * Shows one category of investment products in a pull-to-refresh list, chosen by the InvestType2
 * passed under EXTRA_INVEST_TYPE. initData picks the adapter, title and header, then
 * reloadProducts resets paging and calls loadProducts, which dispatches to one of five loaders.
 * Each loader sends one API request whose callbacks post MSG_ERROR or MSG_DATA, and handleMessage
 * turns those into list updates or loading-view states. The loaders, callbacks and handleMessage
 * share isLoading, pageNumber, isRefresh, noMoreData and reloadPending, so only one request runs
 * at a time and a pull-down during a request is replayed afterwards.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.common.enums.CurrentInvestType;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.common.enums.ProductType;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.model.InsuranceProduct;
import com.alteren.app.logic.model.ProductInfo3;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.InvestFixedProductAdapter;
import com.alteren.app.ui.adapters.InvestP2pProductAdapter;
import com.alteren.app.ui.adapters.InvestProductAdapter;
import com.alteren.app.ui.adapters.InvestProductAdapter2;
import com.alteren.app.ui.adapters.InvestProductAdapter3;
import com.alteren.app.ui.presale.PreSaleCountdownTimer;
import com.alteren.app.ui.widgets.GjfBottomView;
import com.alteren.app.ui.widgets.InvestProductTypeView;
import com.alteren.app.ui.widgets.ripple.RippleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资产品列表页面
 * 
 */
@NBSInstrumented
public class InvestProductListActivity extends BaseActivity implements TraceFieldInterface {
	/**
	 * Intent extra key holding the InvestType2 that selects the adapter, title, header and loader
	 * this screen uses; initData reads it with getSerializableExtra.
	 */
	public static final String EXTRA_INVEST_TYPE = "investType";
	/**
	 * Message codes posted by the loader callbacks; only MSG_ERROR and MSG_DATA change the list or
	 * replay a pending reload, while MSG_COMPLETE falls to the default branch of handleMessage and
	 * does nothing.
	 */
	private static final int MSG_ERROR = 0;
	
	private static final int MSG_DATA = 1;
	private static final int MSG_COMPLETE = 2;

	private PullToRefreshListView listView = null;
	private LoadingView loadingView = null;
	
	private RelativeLayout layoutContainer = null;
	private RippleLayout rippleLayout = null;
	private InvestProductTypeView productTypeView = null;
	
	private ImageView iconView = null;
	private TextView siteView = null;
	private TextView companyNameView = null;
	private PreSaleCountdownTimer countDownTimer = null;
	
	/**
	 * Adapter created in initData for the chosen invest type; handleMessage clears, appends and
	 * deduplicates through it, reading ids only from ProductSummary, ProductInfo3 and
	 * InsuranceProduct rows.
	 */
	private BaseListAdapter listAdapter = null;
	
	/**
	 * Set when a loader sends its request and cleared only in its error or loaded callback, not in
	 * onComplete; each loader and reloadProducts check it so that a second request is not started
	 * meanwhile.
	 */
	private boolean isLoading = false;

	/**
	 * Set once in initData from the intent; the dispatch in loadProducts and reloadProducts reads
	 * this field rather than their investType parameters.
	 */
	private InvestType2 investType = null;
	
	/**
	 * Next page to request; reloadProducts resets it to 1 and a term, p2p or transfer response
	 * advances it by one only when it holds exactly pageSize items.
	 */
	protected int pageNumber = 1;// 当前页码

	protected int pageSize = 20;// 单页条数

	/**
	 * Set by the paged loaders from pageNumber just before each request, and when true
	 * handleMessage clears the adapter before appending. The current and insurance loaders never
	 * change it, so for those types it keeps its initial true and each response replaces the list.
	 */
	protected boolean isRefresh = true;// 是否是刷新加载数据
	
	/**
	 * Set when a paged response is null or shorter than pageSize, e.g. 7 items with pageSize 20;
	 * handleMessage then limits the list to pull-down only, and reloadProducts clears it again.
	 */
	protected boolean noMoreData = false;// 是否没有更多数据
	
	/**
	 * This is set when a pull-down arrives while a request is pending, so the reload runs once
	 * that request has been handled.
	 */
	private boolean reloadPending = false;
	
    @Override
    protected int getLayoutId() {
        // Shared list layout; initViews looks up the list, loading view, header views and product
        // type view in it.
        return R.layout.activity_common_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    	
    	listView = (PullToRefreshListView) findViewById(R.id.plv_product_list);
    	loadingView = (LoadingView) findViewById(R.id.lv_loading);
    	
    	iconView = (ImageView) findViewById(R.id.iv_icon);
    	companyNameView = (TextView) findViewById(R.id.tv_company_name);
    	siteView = (TextView) findViewById(R.id.tv_site);
    	
    	rippleLayout = (RippleLayout) findViewById(R.id.ptp_ripplelayout);
    	productTypeView = (InvestProductTypeView) findViewById(R.id.iptv_product_type_ptp_invest);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
    	listView.setOnItemClickListener(itemClickListener);
    	listView.setOnRefreshListener(refreshListener);
        loadingView.setOnLoadingViewListener(loadingListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    	// Pulling stays off until reloadProducts switches the mode to BOTH, so no gesture can
    	// start a load before the first request.
    	listView.setMode(PullToRefreshBase.Mode.DISABLED);
    	rippleLayout.setEnable(false);
		productTypeView.setBackgroundResource(R.color.common_bg_item_normal);
		productTypeView.setMoreImgVisibility(View.INVISIBLE);
		
        // A missing or unknown extra matches none of the branches below, so no adapter is set and
        // loadProducts issues no request.
        investType = (InvestType2)getIntent().getSerializableExtra(EXTRA_INVEST_TYPE);
        if (investType == InvestType2.termInvest) {
			listAdapter = new InvestFixedProductAdapter(this,new ArrayList<ProductSummary>());
        	listView.setAdapter(listAdapter);
        	initTitleBar();
			String title = getString(R.string.invest_block_term_invest);
			setTitleText(title);
        	
        	// Term and p2p lists get a countdown timer bound to the inner ListView, with a 1000 ms
        	// interval over an Integer.MAX_VALUE millisecond span; it is created only if absent
        	// and cancelled in onDestroy.
        	if (countDownTimer == null) {
        		countDownTimer = new PreSaleCountdownTimer(listView.getRefreshableView(),2147483647L, 1000L);
        	}
        	countDownTimer.start();
        } else if (investType == InvestType2.p2pInvest) {
        	// Only the p2p list shows the ripple layout and uses the secondary title bar.
        	rippleLayout.setVisibility(View.VISIBLE);
			listAdapter = new InvestP2pProductAdapter(this,new ArrayList<ProductSummary>());
        	listView.setAdapter(listAdapter);
        	initSecondaryTitleBar();
        	String title = getString(R.string.p2p_title);
        	setTitleText(title);
        	
        	if (countDownTimer == null) {
        		countDownTimer = new PreSaleCountdownTimer(listView.getRefreshableView(),2147483647L, 1000L);
        	}
        	countDownTimer.start();
		}else if(investType == InvestType2.transferZone){
			listAdapter = new InvestProductAdapter2(this,new ArrayList<>());
			listView.setAdapter(listAdapter);
			initTitleBar();
			String title = getString(R.string.invest_block_transfer_invest);
			setTitleText(title);
		}else if(investType == InvestType2.currentInvest){
			listAdapter = new InvestProductAdapter3(this,new ArrayList<ProductInfo3>());
			listView.setAdapter(listAdapter);
			initTitleBar();
			String title = getString(R.string.invest_block_current_invest);
			setTitleText(title);
		}else if(investType == InvestType2.insuranceInvest){
			listAdapter = new InvestProductAdapter(this,new ArrayList<>());
			listView.setAdapter(listAdapter);
			initTitleBar();
			String title = getString(R.string.invest_block_insurance_invest);
			setTitleText(title);
		}
        updateHeader();
        // The first load passes true so the loading view is shown over the empty list; pull-down
        // reloads pass false and rely on the pull-to-refresh indicator instead.
        reloadProducts(investType,true);
        
        // Registration is undone in onDestroy, so onEventMainThread receives events only between
        // these two points.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPostInit() {

    }
    
    @Override
    protected void loadData() {
    	
    }

    /**
     * Serves both first loads and pull-up loads; which page is fetched depends on pageNumber as
     * the last response left it. Current and insurance lists are not paged, so for them each call
     * narrows the mode to pull-down only, overriding the BOTH set by reloadProducts.
     */
    public void loadProducts(InvestType2 investType) {
    	if (this.investType == InvestType2.termInvest) {
    		loadTermProducts();
        } else if (this.investType == InvestType2.p2pInvest) {
            loadP2pProducts();
		}else if(this.investType == InvestType2.transferZone){
			loadTransferProducts();
		}else if(this.investType == InvestType2.currentInvest){
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			loadCurrentProducts();
		}else if(this.investType == InvestType2.insuranceInvest){
			 listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			loadInsuranceProducts();
		}
    }
    
    /**
     * EventBus接收事件，刷新列表页面
     * @param object
     */
    public void onEventMainThread(Object object) {
        // EventBus delivers these on the main thread. Only term, current and transfer lists react,
        // each to its own update event, and pageNumber is not reset, so a term or transfer list
        // fetches whatever page pageNumber points to; p2p and insurance lists ignore every event.
        if (object instanceof EventType) {
        	EventType eventType = (EventType)object;
        	if (eventType == EventType.UPDATE_TERM_PRO_LIST && investType == InvestType2.termInvest) {
        		loadTermProducts();
        	} else if (eventType == EventType.UPDATE_CURRENT_PRO_LIST && investType == InvestType2.currentInvest) {
        		loadCurrentProducts();
        	} else if (eventType == EventType.UPDATE_TRANS_PRO_LIST && investType == InvestType2.transferZone) {
        		loadTransferProducts();
        	}
        }
    }
    
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
        	case MSG_ERROR:
        		// 出错时显示错误信息
    			if (listAdapter.getCount() == 0) {
					loadingView.showRequestError((ErrorInfo) msg.obj);
				} else {
					loadingView.showRequestError((ErrorInfo) msg.obj);
				}
        		listView.onRefreshComplete();
        		break;
            case MSG_DATA:
            	List<Object> items = ((List<Object>) msg.obj);
                
       			// isRefresh was fixed when the request was sent, so a first-page response replaces
       			// the list while later pages are appended.
       			if (isRefresh) {
					listAdapter.clearItems();
				}
        		// After a short last page, pull-up is removed so onPullUpToRefresh cannot fire
        		// again until reloadProducts restores BOTH.
        		if (noMoreData) {
        			listView.onRefreshComplete();
        			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
        		if ((listAdapter.getCount() == 0) && (items == null || items.size() == 0)) {// 刷新或上拉加载都没有数据并且列表数据为空时显示没有数据
        			loadingView.showNoData(getString(R.string.my_invest_no_data));
        			listView.onRefreshComplete();
				} else if (items != null && items.size() != 0) {
					loadingView.hideDelayed();
					// 过滤掉列表中已存在的产品
					List<Object> list = new ArrayList<Object>();
					for (Object object : items) {
						boolean found = false;
						for (Object object2 : listAdapter.getItems()) {
							String id = null;
							String id2 = null;
							if (object2 instanceof ProductSummary) {
								id = ((ProductSummary)object2).getProductId();
								id2 = ((ProductSummary)object).getProductId();
							} else if (object2 instanceof ProductInfo3) {
								id = ((ProductInfo3)object2).getProductId();
								id2 = ((ProductInfo3)object).getProductId();
							}else if(object2 instanceof InsuranceProduct){
								id = ((InsuranceProduct)object2).getProductId();
								id2 = ((InsuranceProduct)object).getProductId();
							}
							if (id.equals(id2)) {
								found = true;
								break;
							} 
						}
						if (!found) {
							list.add(object);
						}
					}
					listAdapter.appendItems(list);
					listAdapter.notifyDataSetChanged();
					listView.onRefreshComplete();
				} else {
					listView.onRefreshComplete();
				}
                break;
            default:
            	
            	break;
        }
        // A pull-down that came in while a request was pending is replayed here once that response
        // has been handled, without the loading overlay.
        if ((msg.what == MSG_ERROR || msg.what == MSG_DATA) && reloadPending) {
        	reloadPending = false;
        	reloadProducts(investType,false);
        }
    }
    
    @Override
    protected void onDestroy() {
    	// Undo the EventBus registration from initData and stop the countdown timer created for
    	// term and p2p lists.
    	EventBus.getDefault().unregister(this);
    	if (countDownTimer != null) {
    		countDownTimer.cancel();
		}
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Trace enter and exit hooks bracket the click handling; the title back and close buttons
        // both just finish the activity.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_title_back_1:
            case R.id.ibtn_title_close_7:
                finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    
    /**
     * 加载定期投资产品
     */
    private void loadTermProducts() {
        // Page 1 counts as a refresh, later pages as appends. Each callback posts its message
        // before clearing isLoading; a full page of pageSize items (20 by default) advances
        // pageNumber, while a shorter or null result marks the end of the list.
        if (isLoading == false) {
        	// 如果是第一页，是刷新列表
			if (pageNumber == 1) {
				isRefresh = true;
			} else {
				isRefresh = false;
			}
            isLoading = true;
            ApiFactory.getApi().getFixedProductList(this, pageNumber, pageSize, new ProductListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    InvestProductListActivity.this.sendMessage(InvestProductListActivity.this.obtainMessage(MSG_ERROR, errorInfo));
                    isLoading = false;
                }

                @Override
                public void onProductListLoaded(int count, List<ProductSummary> result) {
                	if (result != null && result.size() == pageSize) {
						pageNumber++;
					} else {
						noMoreData = true;
					}
                    InvestProductListActivity.this.sendMessage(InvestProductListActivity.this.obtainMessage(MSG_DATA, result));
                    isLoading = false;
                }

                @Override
                public void onComplete() {
                	InvestProductListActivity.this.sendMessage(InvestProductListActivity.this.obtainMessage(MSG_COMPLETE, null));
                }
            });
        }
    }
    
    /**
     * 加载P2P投资产品
     */
    private void loadP2pProducts() {
    	// Same paging rules as loadTermProducts, through getFixedProductListPtp.
    	if (isLoading == false) {
    		// 如果是第一页，是刷新列表
    		if (pageNumber == 1) {
    			isRefresh = true;
    		} else {
    			isRefresh = false;
    		}
    		isLoading = true;
    		ApiFactory.getApi().getFixedProductListPtp(this, pageNumber, pageSize, new ProductListener() {
    			@Override
    			public void onError(ErrorInfo errorInfo) {
    				InvestProductListActivity.this.sendMessage(InvestProductListActivity.this.obtainMessage(MSG_ERROR, errorInfo));
    				isLoading = false;
    			}
    			
    			@Override
    			public void onProductListLoaded(int count, List<ProductSummary> result) {
    				if (result != null && result.size() == pageSize) {
    					pageNumber++;
    				} else {
    					noMoreData = true;
    				}
    				InvestProductListActivity.this.sendMessage(InvestProductListActivity.this.obtainMessage(MSG_DATA, result));
    				isLoading = false;
    			}
    			
    			@Override
    			public void onComplete() {
    				InvestProductListActivity.this.sendMessage(InvestProductListActivity.this.obtainMessage(MSG_COMPLETE, null));
    			}
    		});
    	}
    }
    
    /**
     * 加载转让区投资产品
     */
    private void loadTransferProducts() {
        // Same paging rules as loadTermProducts, through getTransProductList.
        if (isLoading == false) {
        	// 如果是第一页，是刷新列表
			if (pageNumber == 1) {
				isRefresh = true;
			} else {
				isRefresh = false;
			}
            isLoading = true;
            ApiFactory.getApi().getTransProductList(this, pageNumber, pageSize,0, 0,new ProductListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    InvestProductListActivity.this.sendMessage(InvestProductListActivity.this.obtainMessage(MSG_ERROR, errorInfo));
                    isLoading = false;
                }

                @Override
                public void onProductListLoaded(int count, List<ProductSummary> result) {
                	if (result != null && result.size() == pageSize) {
						pageNumber++;
					} else {
						noMoreData = true;
					}
                    InvestProductListActivity.this.sendMessage(InvestProductListActivity.this.obtainMessage(MSG_DATA, result));
                    isLoading = false;
                }

                @Override
                public void onComplete() {
                	InvestProductListActivity.this.sendMessage(InvestProductListActivity.this.obtainMessage(MSG_COMPLETE, null));
                }
            });
        }
        
    }

    /**
     * 加载保险产品
     */
	private void loadInsuranceProducts() {
		// Unpaged: one request returns the whole list, pageNumber and noMoreData stay as
		// reloadProducts left them, and isRefresh keeps its value, so handleMessage clears the
		// adapter before showing the result.
		if (isLoading == false) {
			isLoading = true;
			ApiFactory.getApi().getInsuranceProductList(this, new ProductListener() {
				@Override
				public void onError(ErrorInfo errorInfo) {
					InvestProductListActivity.this.sendMessage(InvestProductListActivity.this.obtainMessage(MSG_ERROR, errorInfo));
					isLoading = false;
				}

				@Override
				public void onInsuranceProductsLoaded(int count, List<InsuranceProduct> result) {
					InvestProductListActivity.this.sendMessage(InvestProductListActivity.this.obtainMessage(MSG_DATA, result));
					isLoading = false;
				}

				@Override
				public void onComplete() {
					InvestProductListActivity.this.sendMessage(InvestProductListActivity.this.obtainMessage(MSG_COMPLETE, null));
				}
			});
		}
	}

    /**
     * 加载活期投资产品
     */
    private void loadCurrentProducts() {
        // Unpaged like loadInsuranceProducts; results arrive through onVariableProductsLoaded as
        // ProductInfo3 items.
        if (isLoading == false) {
            isLoading = true;
            ApiFactory.getApi().getVariableProductList(this, new ProductListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    InvestProductListActivity.this.sendMessage(InvestProductListActivity.this.obtainMessage(MSG_ERROR, errorInfo));
                    isLoading = false;
                }

                @Override
                public void onVariableProductsLoaded(int count, List<ProductInfo3> result) {
                    InvestProductListActivity.this.sendMessage(InvestProductListActivity.this.obtainMessage(MSG_DATA, result));
                    isLoading = false;
                }

                @Override
                public void onComplete() {
                	InvestProductListActivity.this.sendMessage(InvestProductListActivity.this.obtainMessage(MSG_COMPLETE, null));
                }
            });
        }
    }

    /**
     * 更新头部
     */
    private void updateHeader() {
    	// Runs once from initData; only the term list fills the header icon and texts, while the
    	// p2p list instead gets a footer view added to the list.
    	if (investType == InvestType2.termInvest) {
    		iconView.setImageResource(R.drawable.ic_alteren_name);
    		siteView.setText(R.string.invest_product_list_alteren_site);
    		companyNameView.setText(R.string.invest_product_list_alteren_company_name);
    	} else if (investType == InvestType2.p2pInvest) {
    		// 添加底部视图
    		GjfBottomView gjfBottomView = new GjfBottomView(this);
    		listView.addFootView(gjfBottomView);
    	}
    }
    
    /**
     * 重新加载产品列表
     * @param investType
     * @param isLoading
     */
    private void reloadProducts(InvestType2 investType,boolean isLoading){
    	// While a request is in flight the reload is deferred through reloadPending and replayed
    	// by handleMessage. The boolean parameter shadows the field and only decides whether the
    	// loading view is shown.
    	if (this.isLoading) {
    		reloadPending = true;
    		return;
    	}
    	if (isLoading) {
    		loadingView.showState(0, null);
		}
    	// Reset paging and re-enable both pull directions before loading page 1; loadProducts
    	// narrows the mode again for unpaged lists.
    	pageNumber = 1;
    	noMoreData = false;
    	listView.setMode(PullToRefreshBase.Mode.BOTH);
        loadProducts(this.investType);
    }
    
    /**
     * Pull-down restarts from page 1 and may be deferred; pull-up loads the next page directly and
     * is dropped by the loader if a request is still pending.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = 
    		new PullToRefreshBase.OnRefreshListener2<ListView>() {
    			@Override
    			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
    				// 下拉，从第一页开始加载
    				reloadProducts(investType,false);
    			}

    			@Override
    			public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
    				// 上拉加载
    				loadProducts(investType);
    			}
    		};
    	
    /**
     * Handles row taps through onItemClickAvoidForce; each branch starts a detail screen with the
     * tapped item under the extra "product".
     */
    private OnItemClickAvoidForceListener itemClickListener = 
    		new OnItemClickAvoidForceListener() {

    	@Override
    	public void onItemClickAvoidForce(AdapterView<?> parent, View view,
    			int position, long id) {
    		
    		Object item = parent.getItemAtPosition(position);
    		// Current and insurance rows open their detail screens as on the invest tab; the p2p
    		// footer row has no item.
    		if (item instanceof ProductInfo3) {
    			ProductInfo3 current = (ProductInfo3) item;
    			// Current products open a fund detail screen chosen by their CurrentInvestType;
    			// any other CurrentInvestType opens nothing.
    			if (current.getCurrentInvestType() == CurrentInvestType.haiying) {
    				Intent intent = new Intent(InvestProductListActivity.this, FundDetailActivity.class);
    				intent.putExtra("product", current);
    				startActivity(intent);
    			} else if (current.getCurrentInvestType() == CurrentInvestType.huibao) {
    				Intent intent = new Intent(InvestProductListActivity.this, HBFundDetailActivity.class);
    				intent.putExtra("product", current);
    				startActivity(intent);
    			}
    			return;
    		} else if (item instanceof InsuranceProduct) {
    			Intent intent = new Intent(InvestProductListActivity.this, InsuranceDetailActivity.class);
    			intent.putExtra("product", (InsuranceProduct) item);
    			startActivity(intent);
    			return;
    		} else if (!(item instanceof ProductSummary)) {
    			return;
    		}
    		ProductSummary productSummary = (ProductSummary) item;
    		// huibaoA类型产品跳转到HB产品详情页面
			if (productSummary.getProductType() == ProductType.huibaoA) {
				Intent intent = new Intent(InvestProductListActivity.this, HBProductDetailActivity.class);
				intent.putExtra("skipFrom", 2);
				intent.putExtra("product", productSummary);
				startActivity(intent);
			} else {
				// 跳转到产品详情
				Intent intent = null;
				// Other products pick their detail screen by their own invest type, so a transfer
				// item opens TransferProductDetailActivity whichever list shows it.
				if (productSummary != null && productSummary.getInvestType() == InvestType2.transferZone) {
					intent = new Intent(InvestProductListActivity.this, TransferProductDetailActivity.class );
				} else {
					intent = new Intent(InvestProductListActivity.this, ProductDetailActivity.class );
				}
				
				intent.putExtra("product", productSummary);
				startActivity(intent);
			}
    	}
    };
    
    /**
     * Retry calls the loader for the current type directly without resetting pageNumber, and a
     * failed request does not advance it, so the same page is requested again; the loader returns
     * early if a request is still pending.
     */
    private LoadingViewListener loadingListener = new LoadingViewListener() {
        @Override
        public void onRetry() {
            loadingView.showState(0, "");
            if (investType == InvestType2.termInvest) {
                loadTermProducts();
            } else if (investType == InvestType2.p2pInvest) {
            	loadP2pProducts();
            } else if (investType == InvestType2.transferZone) {
                loadTransferProducts();
            } else if (investType == InvestType2.currentInvest){
                loadCurrentProducts();
            }else if(investType == InvestType2.insuranceInvest){
            	loadInsuranceProducts();
			}

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This and the lifecycle overrides below only report to the NBS tracing agent and
        // otherwise defer to the base class.
        NBSTraceEngine.startTracing(getClass().getName());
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
