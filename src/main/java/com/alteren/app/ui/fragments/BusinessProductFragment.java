/*
 * Shows a pull-to-refresh list of business-zone products and pages through them 20 at a time from
 * one of three list APIs, chosen by the flag of the CommandParams passed to newInstance. refresh
 * resets paging and calls loadData, and loadData picks the API and marks a request as in flight.
 * dataCallback updates the paging state and posts the result as a UI message, which
 * handleUiMessage passes to showProducts to render. The fields loading and refreshPending stop
 * requests from overlapping, and a refresh asked for mid-request is replayed once that request
 * answers. EventBus events and a result from a detail screen trigger silent refreshes.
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
import com.alteren.app.logic.common.enums.ProductType2;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.model.CommandParams;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.fragment.BaseFragment;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.activities.ProductDetailActivity;
import com.alteren.app.ui.activities.TransferProductDetailActivity;
import com.alteren.app.ui.adapters.InvestProductAdapter2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.LogUtil;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务专区
 * 
 */
public class BusinessProductFragment extends BaseFragment {
	private final int initialPage = 1;

	private static final String ARG_POSITION = "position";
	private static final String ARG_CONTENT = "content";

	/**
	 * Message codes posted by dataCallback and handled by handleUiMessage on the UI thread.
	 */
	private static final int MSG_LOAD_DATA = 0;
	private static final int MSG_LOAD_ERROR = 1;
	private static final int MSG_RELOAD = 2;

	private LoadingView loadingView = null;
	private PullToRefreshListView listView = null;
	private InvestProductAdapter2 adapter = null;

	protected int position = 0;
	protected CommandParams content = null;

	private int pageNo = 1; // 从第1页开始
	/**
	 * Guards against overlapping requests; it is cleared in both callbacks, and a load made while
	 * it is set is dropped, while a refresh made then runs once the pending request returns.
	 */
	private boolean loading = false; // 是否正在load
	/**
	 * Set when refresh is called while a request is in flight; the next callback then drops its
	 * result and posts MSG_RELOAD instead.
	 */
	private boolean refreshPending = false;
	/**
	 * Taken from pageNo when a request starts, and read later by showProducts to decide whether to
	 * clear the list first.
	 */
	private boolean firstPage = true; // 是否请求第一页
	/**
	 * Set when a page comes back with fewer than 20 items; showProducts then turns off pull-up
	 * loading.
	 */
	private boolean reachedEnd = false; // 是否已经读取到最后一页

	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_LOAD_DATA:
			showProducts((List<ProductSummary>) msg.obj);
			break;
		// A failed load keeps any products already listed, and the error view replaces the list
		// only when it is empty.
		case MSG_LOAD_ERROR:
			listView.onRefreshComplete();
			if (adapter.getCount() == 0) {
				loadingView.showRequestError((ErrorInfo) msg.obj);
			}
			break;
		// A request answered while a refresh was pending leaves loading true, so no other load can
		// start until this message clears it and reloads page 1.
		case MSG_RELOAD:
			loading = false;
			loadData();
			break;
		default:
			break;
		}
	}

	public BusinessProductFragment() {
		super();
	}

	public static BusinessProductFragment newInstance(CommandParams model, int position) {
		BusinessProductFragment fragment = new BusinessProductFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_POSITION, position);
		args.putSerializable(ARG_CONTENT, model);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_invest_product_list;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		listView = (PullToRefreshListView) findView(R.id.plv_product_list);
		loadingView = (LoadingView) findView(R.id.lv_loading);
	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnRefreshListener(refreshListener);
		loadingView.setOnLoadingViewListener(loadingListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Reads back the arguments stored by newInstance, so the fragment must be created through
		// that factory.
		position = getArguments().getInt(ARG_POSITION);
		content = (CommandParams) getArguments().getSerializable(ARG_CONTENT);
		adapter = new InvestProductAdapter2(getActivity(), new ArrayList<ProductSummary>());
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// Paired with EventBus.getDefault().unregister(this) in onDestroy.
		EventBus.getDefault().register(this);
		// Passing true shows the loading state until the first page arrives.
		refresh(true);
	}

	@Override
	protected void onFragmentShown() {
	}

	@Override
	protected void onFragmentHidden() {
	}

	@Override
	public void onDestroy() {
		// Undoes the EventBus.getDefault().register(this) from initData before the fragment goes away.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(Object event) {
		if (event instanceof EventType) {
			EventType type = (EventType) event;
			// Any other event type is ignored, and this one refreshes without the loading overlay.
			if (type == EventType.UPDATE_BUSINESS_PRO_LIST) {
				LogUtil.e(">>>>>>>>>", "业务专区理财有更新");
				refresh(false);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
		// Request code 1 comes from the item click; result code 1 from the detail screen reloads
		// the list, and the null check skips it if the views were never built.
		case 1:
			switch (resultCode) {
			case 1:
				if (listView != null) {
					refresh(false);
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	};

	private OnItemClickAvoidForceListener itemClickListener = new OnItemClickAvoidForceListener() {
		@Override
		public void onItemClickAvoidForce(AdapterView<?> parent, View view, int position, long id) {
			ProductSummary product = (ProductSummary) parent.getItemAtPosition(position);
			if (product != null) {
				// A product counts as sold out when nothing remains and its presale time, compared
				// against epoch milliseconds, has already passed, so a presale product with no
				// stock can still be opened.
				if (product.getRemainAmount() <= 0 && product.getPreSaleTime() <= System.currentTimeMillis()) {
					ToastUtil.showToast(getActivity(), R.string.invest_product_sell_out_hint);
				} else {
					Intent intent = null;
					// Transfer-zone products open a different detail screen, and both get the
					// product under the "product" extra.
					if (product != null && product.getInvestType() == InvestType2.transferZone) {
						intent = new Intent(getActivity(), TransferProductDetailActivity.class);
					} else {
						intent = new Intent(getActivity(), ProductDetailActivity.class);
					}
					intent.putExtra("product", product);
					startActivityForResult(intent, 1);
				}
			}
		}
	};

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			refresh(false);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-up fetches the page held in pageNo, which dataCallback advanced after the last
			// full page.
			loadData();
		}
	};

	private LoadingViewListener loadingListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			// Retry from the error view shows the loading state again, unlike pull-down refresh.
			refresh(true);
		}
	};

	private void refresh(boolean showLoading) {
		if (showLoading) {
			loadingView.showState(0, null);
		}
		// Resetting pageNo to 1 makes the next load a first-page load that clears the list, and
		// mode BOTH turns pull-up back on after the end was reached.
		pageNo = 1;
		reachedEnd = false;
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// A refresh during a request is not dropped: it is recorded and then replayed, because
		// loadData below does nothing while loading is set.
		if (loading) {
			refreshPending = true;
		}
		loadData();
	}

	private void loadData() {
		// Calls made while a request is in flight are dropped, so a pull-up during a load does
		// nothing.
		if (!loading) {
			if (pageNo == 1) {
				// 第一页请求会清空界面数据
				firstPage = true;
			} else {
				firstPage = false;
			}
			loading = true;
			// The flag selects the API: baoNengTown uses category 0, baoNengMansion uses category
			// 1, gfyy sends only arg1, and any other value uses the default list.
			if (content.getFlag() == ProductType2.baoNengTown.getValue()) {
				loadByType(0);
			} else if (content.getFlag() == ProductType2.baoNengMansion.getValue()) {
				loadByType(1);
			} else if (content.getFlag() == ProductType2.gfyy.getValue()) {
				loadSimple();
			} else {
				loadDefault();
			}
		}
	}

	/**
	 * 加载产品列表
	 */
	private void loadDefault() {
		// The page size 20 here must match the full-page check in onProductListLoaded.
		ApiFactory.getApi().getBusinessProductList(getActivity(), content.getArg1(), content.getArg2(), pageNo, 20,
				dataCallback);
	}

	/**
	 * 按分类加载产品列表
	 */
	private void loadByType(int type) {
		// The page size of 20 must match the full-page check in onProductListLoaded.
		ApiFactory.getApi().getBaoNengBusinessProductList(getActivity(), content.getArg1(), content.getArg2(), type, pageNo,
				20, dataCallback);
	}

	/**
	 * 只按第一个参数加载产品列表
	 */
	private void loadSimple() {
		// The page size of 20 must match the full-page check in onProductListLoaded.
		ApiFactory.getApi().getGFYYBusinessProductList(getActivity(), content.getArg1(), pageNo, 20, dataCallback);
	}

	private ProductListener dataCallback = new ProductListener() {
		@Override
		public void onError(ErrorInfo error) {
			if (refreshPending) {
				refreshPending = false;
				sendUiMessage(obtainUiMessage(MSG_RELOAD, null));
				return;
			}
			sendUiMessage(obtainUiMessage(MSG_LOAD_ERROR, error));
			loading = false;
		}

		@Override
		public void onProductListLoaded(int count, List<ProductSummary> products) {
			if (refreshPending) {
				refreshPending = false;
				sendUiMessage(obtainUiMessage(MSG_RELOAD, null));
				return;
			}
			// Only a full page moves paging forward. For example, 20 items on page 1 set pageNo to
			// 2, while 7 items, or a null list, set reachedEnd.
			if (products != null && products.size() == 20) {
				pageNo++;
			} else {
				reachedEnd = true;
			}
			sendUiMessage(obtainUiMessage(MSG_LOAD_DATA, products));
			loading = false;
		}
	};

	private void showProducts(List<ProductSummary> list) {
		// If the fragment is detached, only the spinners are stopped, so a result that arrives
		// late does not touch resources.
		if (getActivity() == null) {
			listView.onRefreshComplete();
			loadingView.hideDelayed();
			return;
		}
		if (firstPage) {
			// 请求第一页时先清空已有数据
			adapter.clearItems();
		}
		// PULL_FROM_START leaves only pull-down refresh once the last page is shown.
		if (reachedEnd) {
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}

		// Empty state: no items are listed and none arrived, so the "no product" message is shown.
		// If items are already listed, an empty page only stops the spinner.
		if (adapter.getCount() == 0 && (list == null || list.size() == 0)) {
			// 已经没有数据，也无新理财数据
			loadingView.showState(1,
					getActivity() == null ? "" : getResources().getString(R.string.invest_no_product));
			listView.onRefreshComplete();
		} else if (list == null || list.size() == 0) {
			listView.onRefreshComplete();
		} else {
			// 去重
			List<ProductSummary> tempList = new ArrayList<ProductSummary>();
			// Drops incoming products whose productId is already in the adapter, which guards
			// against overlap between pages. The check compares each new item with every listed
			// item.
			for (ProductSummary product : list) {
				boolean hasSame = false;
				for (ProductSummary orignPr : adapter.getItems()) {
					if (product.getProductId().equals(orignPr.getProductId())) {
						hasSame = true;
						break;
					}
				}
				if (!hasSame) {
					tempList.add(product);
				}
			}
			adapter.appendItems(tempList);
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
			loadingView.hideDelayed();
		}
	}

}
