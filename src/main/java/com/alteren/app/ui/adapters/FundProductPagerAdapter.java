/*
 * Builds one fund-list page per category for a ViewPager and keeps each page's paging and sort
 * state in parallel arrays indexed by page position. All pages are inflated once when the adapter
 * is built, and the constructor also starts loading page 0. instantiateItem only attaches those
 * stored views, so a list keeps its items when it is swiped away. The click, popup and refresh
 * listeners act on currentPosition, which only selectPage changes, so the host must call
 * selectPage whenever the visible page changes. A period choice or a pull-down goes through
 * resetAndLoad, while a pull-up goes straight to loadProducts, whose callback appends the next
 * page from the repayment API.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.repayment.RepaymentManager;
import com.alteren.app.logic.repayment.callback.RepaymentCallback;
import com.alteren.app.logic.common.enums.FundCategory;
import com.alteren.app.logic.common.enums.GainsSortType;
import com.alteren.app.logic.model.FundProductInfo;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.activities.FundProductDetailActivity;
import com.alteren.app.ui.widgets.BottomLogoView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;

import java.util.ArrayList;
import java.util.List;

public class FundProductPagerAdapter extends PagerAdapter {

	/**
	 * These are the values stored in sortOrders and sent unchanged to the API; picking the period
	 * that is already selected flips a page between them.
	 */
	private final static int FLAG_ON = 1;
	private final static int FLAG_OFF = 0;

	private Context context = null;
	private LayoutInflater inflater = null;
	private PopupWindow periodPopup = null;

	/**
	 * Each array below has one slot per category, in the order given to initPages, so index i
	 * always refers to the same page.
	 */
	private View[] pageViews;
	private FundProductAdapter[] listAdapters;
	private PullToRefreshListView[] listViews;
	private int[] stringResIds;
	/**
	 * Holds the next page number to request; it starts at 1, rises by one after each non-empty
	 * response, and resetAndLoad puts it back to 1.
	 */
	private int[] pageNumbers;
	private FundCategory[] categories;
	/**
	 * loadingFlags blocks a second request while one is in flight. resetFlags makes the next
	 * accepted response replace the list instead of appending to it. firstLoadFlags stays true
	 * until a page first gets a non-empty response.
	 */
	private boolean[] loadingFlags;
	private boolean[] resetFlags;
	private boolean[] firstLoadFlags;
	/**
	 * Holds the period and sort order sent with each request; every page starts on year with
	 * FLAG_OFF.
	 */
	private GainsSortType[] periods;
	private int[] sortOrders;
	/**
	 * Generation counter per page: each callback remembers the value at request time and is
	 * ignored once resetAndLoad has bumped it.
	 */
	private int[] loadSeqs;

	/**
	 * These belong to the single shared period popup and are set by bindPopupViews; they stay null
	 * until an arrow or unit label is first clicked.
	 */
	private TextView monthText = null;
	private TextView quarterText = null;
	private TextView halfYearText = null;
	private TextView yearText = null;
	private ImageView monthCheck = null;
	private ImageView quarterCheck = null;
	private ImageView halfYearCheck = null;
	private ImageView yearCheck = null;

	/**
	 * Only selectPage changes this; it starts at 0 to match the page preloaded in the constructor.
	 */
	private int currentPosition = 0;

	/**
	 * Handles the arrow and unit label on every page plus the four rows inside the popup. The rows
	 * can only be clicked once createPopup has run, so periodPopup is non-null in those cases.
	 */
	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View view) {
			switch (view.getId()) {
			case R.id.iv_arrow:
			case R.id.tv_increase_rate_unit:
				ImageView arrowView = (ImageView) pageViews[currentPosition].findViewById(R.id.iv_arrow);
				arrowView.setImageResource(R.drawable.ic_arrow_up);
				if (periodPopup == null) {
					createPopup();
				}
				// Re-syncs the shared popup to this page's period, because another page may have
				// left a different row checked; any period not matched above falls to the year
				// row.
				if (periods[currentPosition] == GainsSortType.month) {
					monthText.setEnabled(true);
					quarterText.setEnabled(false);
					halfYearText.setEnabled(false);
					yearText.setEnabled(false);
					monthCheck.setVisibility(View.VISIBLE);
					quarterCheck.setVisibility(View.INVISIBLE);
					halfYearCheck.setVisibility(View.INVISIBLE);
					yearCheck.setVisibility(View.INVISIBLE);
				}
				else if (periods[currentPosition] == GainsSortType.quarter) {
					monthText.setEnabled(false);
					quarterText.setEnabled(true);
					halfYearText.setEnabled(false);
					yearText.setEnabled(false);
					monthCheck.setVisibility(View.INVISIBLE);
					quarterCheck.setVisibility(View.VISIBLE);
					halfYearCheck.setVisibility(View.INVISIBLE);
					yearCheck.setVisibility(View.INVISIBLE);
				}
				else if (periods[currentPosition] == GainsSortType.halfYear) {
					monthText.setEnabled(false);
					quarterText.setEnabled(false);
					halfYearText.setEnabled(true);
					yearText.setEnabled(false);
					monthCheck.setVisibility(View.INVISIBLE);
					quarterCheck.setVisibility(View.INVISIBLE);
					halfYearCheck.setVisibility(View.VISIBLE);
					yearCheck.setVisibility(View.INVISIBLE);
				}
				else {
					monthText.setEnabled(false);
					quarterText.setEnabled(false);
					halfYearText.setEnabled(false);
					yearText.setEnabled(true);
					monthCheck.setVisibility(View.INVISIBLE);
					quarterCheck.setVisibility(View.INVISIBLE);
					halfYearCheck.setVisibility(View.INVISIBLE);
					yearCheck.setVisibility(View.VISIBLE);
				}
				periodPopup.showAsDropDown(view);
				break;

			// Tapping the row of the period already in use flips the sort order (FLAG_OFF 0
			// becomes FLAG_ON 1) and reloads. Tapping another period keeps the sort order,
			// switches the period, reloads, and then moves the check and the page's unit label.
			// The three rows below follow the same rules.
			case R.id.rl_month_increase:
				if (periods[currentPosition] == GainsSortType.month) {
					sortOrders[currentPosition] = (sortOrders[currentPosition] == FLAG_OFF)
							? FLAG_ON
							: FLAG_OFF;
					resetAndLoad(currentPosition);
					periodPopup.dismiss();
				}
				else {
					periods[currentPosition] = GainsSortType.month;
					resetAndLoad(currentPosition);
					monthText.setEnabled(true);
					quarterText.setEnabled(false);
					halfYearText.setEnabled(false);
					yearText.setEnabled(false);
					monthCheck.setVisibility(View.VISIBLE);
					quarterCheck.setVisibility(View.INVISIBLE);
					halfYearCheck.setVisibility(View.INVISIBLE);
					yearCheck.setVisibility(View.INVISIBLE);
					periodPopup.dismiss();
					TextView unitText = (TextView) pageViews[currentPosition].findViewById(R.id.tv_increase_rate_unit);
					unitText.setText(R.string.month_inscrease_label);
				}
				break;

			case R.id.rl_quarter_increase:
				if (periods[currentPosition] == GainsSortType.quarter) {
					sortOrders[currentPosition] = (sortOrders[currentPosition] == FLAG_OFF)
							? FLAG_ON
							: FLAG_OFF;
					resetAndLoad(currentPosition);
					periodPopup.dismiss();
				}
				else {
					periods[currentPosition] = GainsSortType.quarter;
					resetAndLoad(currentPosition);
					monthText.setEnabled(false);
					quarterText.setEnabled(true);
					halfYearText.setEnabled(false);
					yearText.setEnabled(false);
					monthCheck.setVisibility(View.INVISIBLE);
					quarterCheck.setVisibility(View.VISIBLE);
					halfYearCheck.setVisibility(View.INVISIBLE);
					yearCheck.setVisibility(View.INVISIBLE);
					periodPopup.dismiss();
					TextView unitText = (TextView) pageViews[currentPosition].findViewById(R.id.tv_increase_rate_unit);
					unitText.setText(R.string.quarter_increase_label);
				}
				break;

			case R.id.rl_half_year_increase:
				if (periods[currentPosition] == GainsSortType.halfYear) {
					sortOrders[currentPosition] = (sortOrders[currentPosition] == FLAG_OFF)
							? FLAG_ON
							: FLAG_OFF;
					resetAndLoad(currentPosition);
					periodPopup.dismiss();
				}
				else {
					periods[currentPosition] = GainsSortType.halfYear;
					resetAndLoad(currentPosition);
					monthText.setEnabled(false);
					quarterText.setEnabled(false);
					halfYearText.setEnabled(true);
					yearText.setEnabled(false);
					monthCheck.setVisibility(View.INVISIBLE);
					quarterCheck.setVisibility(View.INVISIBLE);
					halfYearCheck.setVisibility(View.VISIBLE);
					yearCheck.setVisibility(View.INVISIBLE);
					periodPopup.dismiss();
					TextView unitText = (TextView) pageViews[currentPosition].findViewById(R.id.tv_increase_rate_unit);
					unitText.setText(R.string.half_year_increase_label);
				}
				break;

			case R.id.rl_year_increase:
				if (periods[currentPosition] == GainsSortType.year) {
					sortOrders[currentPosition] = (sortOrders[currentPosition] == FLAG_OFF)
							? FLAG_ON
							: FLAG_OFF;
					resetAndLoad(currentPosition);
					periodPopup.dismiss();
				}
				else {
					periods[currentPosition] = GainsSortType.year;
					resetAndLoad(currentPosition);
					monthText.setEnabled(false);
					quarterText.setEnabled(false);
					halfYearText.setEnabled(false);
					yearText.setEnabled(true);
					monthCheck.setVisibility(View.INVISIBLE);
					quarterCheck.setVisibility(View.INVISIBLE);
					halfYearCheck.setVisibility(View.INVISIBLE);
					yearCheck.setVisibility(View.VISIBLE);
					periodPopup.dismiss();
					TextView unitText = (TextView) pageViews[currentPosition].findViewById(R.id.tv_increase_rate_unit);
					unitText.setText(R.string.year_increase_label);
				}
				break;
			}
		}
	};

	/**
	 * Opens the detail screen for the tapped product, passing the FundProductInfo from the list's
	 * adapter under the "product" extra.
	 */
	private OnItemClickAvoidForceListener itemClickListener = new OnItemClickAvoidForceListener() {
		@Override
		public void onItemClickAvoidForce(AdapterView<?> parent, View view, int position, long id) {
			FundProductInfo info = (FundProductInfo) parent.getItemAtPosition(position);
			Intent intent = new Intent(context, FundProductDetailActivity.class);
			intent.putExtra("product", info);
			context.startActivity(intent);
		}
	};

	/**
	 * Every page's list shares this listener, so it refreshes currentPosition rather than the list
	 * that fired. A pull-down restarts from page 1, and a pull-up fetches the next page.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			resetAndLoad(currentPosition);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			loadProducts(currentPosition);
		}
	};

	public FundProductPagerAdapter(@NonNull Context context) {
		this(context, false);
	}

	/**
	 * With includeRecommend, the recommend category is put first, giving six pages instead of
	 * five.
	 */
	public FundProductPagerAdapter(@NonNull Context context, boolean includeRecommend) {
		if (includeRecommend) {
			initPages(context, FundCategory.recommend, FundCategory.mix, FundCategory.stock, FundCategory.bond,
					FundCategory.index, FundCategory.qdii);
		}
		else {
			initPages(context, FundCategory.mix, FundCategory.stock, FundCategory.bond,
					FundCategory.index, FundCategory.qdii);
		}
	}

	/**
	 * The varargs array is stored as the categories field and fixes the page count and order. At
	 * least one category is needed because initPages preloads index 0.
	 */
	public FundProductPagerAdapter(@NonNull Context context, @NonNull FundCategory... categories) {
		initPages(context, categories);
	}

	/**
	 * Every array must be allocated and every page built before loadProducts(0) runs, since the
	 * request and its callback read them by position.
	 */
	private void initPages(@NonNull Context context, @NonNull FundCategory... categories) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.categories = categories;
		this.pageViews = new View[categories.length];
		this.listAdapters = new FundProductAdapter[categories.length];
		this.listViews = new PullToRefreshListView[categories.length];
		this.stringResIds = new int[categories.length];
		this.pageNumbers = new int[categories.length];
		this.loadingFlags = new boolean[categories.length];
		this.resetFlags = new boolean[categories.length];
		this.firstLoadFlags = new boolean[categories.length];
		this.periods = new GainsSortType[categories.length];
		this.sortOrders = new int[categories.length];
		this.loadSeqs = new int[categories.length];

		int index = 0;
		for (FundCategory category : categories) {
			stringResIds[index] = category.getStringResID();
			pageNumbers[index] = 1;
			loadingFlags[index] = false;
			resetFlags[index] = false;
			firstLoadFlags[index] = true;
			periods[index] = GainsSortType.year;
			sortOrders[index] = FLAG_OFF;
			index++;
		}
		createPages();
		bindListeners();
		loadProducts(0); // 预加载第一页
	}

	private void createPages() {
		for (int i = 0; i < this.pageViews.length; i++) {
			// Each page gets its own list, an empty FundProductAdapter and a BottomLogoView
			// footer; every page's arrow and unit label share clickListener.
			pageViews[i] = inflater.inflate(R.layout.layout_fund_product_list, null);
			BottomLogoView logoView = new BottomLogoView(context);
			pageViews[i].findViewById(R.id.iv_arrow).setOnClickListener(clickListener);
			pageViews[i].findViewById(R.id.tv_increase_rate_unit).setOnClickListener(clickListener);
			listViews[i] = (PullToRefreshListView) pageViews[i].findViewById(R.id.plv_product_list);
			listAdapters[i] = new FundProductAdapter(this.context, new ArrayList<FundProductInfo>());
			listViews[i].addFootView(logoView);
			listViews[i].initLoadingLayoutProxy(context);
			listViews[i].setAdapter(listAdapters[i]);
		}
	}

	private void bindListeners() {
		for (PullToRefreshListView listView : listViews) {
			listView.setOnItemClickListener(itemClickListener);
			listView.setOnRefreshListener(refreshListener);
			listView.setShowViewWhileRefreshing(false);
		}
	}

	/**
	 * The popup width always matches the parent, while its height depends on the SDK level checked
	 * below.
	 */
	private void createPopup() {
		View contentView = inflater.inflate(R.layout.layout_fund_increase_rate, null);

		// 绑定视图
		bindPopupViews(contentView);

		// 创建悬浮窗
		int popupHeight = 0;
		if (Build.VERSION.SDK_INT >= 25) {
			popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		else {
			popupHeight = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		periodPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight);
		// With a background set and both outside-touchable and focusable enabled, a touch outside
		// the popup dismisses it, which triggers the listener below.
		periodPopup.setBackgroundDrawable(new BitmapDrawable());
		periodPopup.setOutsideTouchable(true);
		periodPopup.setFocusable(true);
		periodPopup.setAnimationStyle(R.style.PopupAnimation);
		// Every dismissal, whether by a row click or an outside touch, turns the current page's
		// arrow back down after clickListener turned it up.
		periodPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				ImageView arrowView = (ImageView) pageViews[currentPosition].findViewById(R.id.iv_arrow);
				arrowView.setImageResource(R.drawable.ic_arrow_down);
			}
		});
	}

	/**
	 * Keeps the text and check views in fields so clickListener can update them, and routes all
	 * four rows to clickListener.
	 */
	private void bindPopupViews(View contentView) {
		RelativeLayout monthLayout = (RelativeLayout) contentView.findViewById(R.id.rl_month_increase);
		RelativeLayout quarterLayout = (RelativeLayout) contentView.findViewById(R.id.rl_quarter_increase);
		RelativeLayout halfYearLayout = (RelativeLayout) contentView.findViewById(R.id.rl_half_year_increase);
		RelativeLayout yearLayout = (RelativeLayout) contentView.findViewById(R.id.rl_year_increase);
		monthText = (TextView) contentView.findViewById(R.id.tv_month_increase);
		quarterText = (TextView) contentView.findViewById(R.id.tv_quarter_increase);
		halfYearText = (TextView) contentView.findViewById(R.id.tv_half_year_increase);
		yearText = (TextView) contentView.findViewById(R.id.tv_year_increase);
		monthCheck = (ImageView) contentView.findViewById(R.id.iv_month_check);
		quarterCheck = (ImageView) contentView.findViewById(R.id.iv_quarter_check);
		halfYearCheck = (ImageView) contentView.findViewById(R.id.iv_half_year_check);
		yearCheck = (ImageView) contentView.findViewById(R.id.iv_year_check);
		monthLayout.setOnClickListener(clickListener);
		quarterLayout.setOnClickListener(clickListener);
		halfYearLayout.setOnClickListener(clickListener);
		yearLayout.setOnClickListener(clickListener);
	}

	@Override
	public int getCount() {
		// Page count equals the number of categories given to initPages.
		return this.stringResIds.length;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself, so an identity comparison is enough.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Returns the view built in createPages instead of inflating a new one, so a page re-added
		// after destroyItem still shows its loaded list.
		View contentView = pageViews[position];
		container.addView(contentView);
		return contentView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return context.getString(stringResIds[position]);
	}

	/**
	 * The host must call this when the visible page changes. It loads only a page whose list is
	 * still empty, and the load is dropped if one is already running for that page.
	 */
	public void selectPage(int index) {
		currentPosition = index;
		// 预加载页面内容
		if (listAdapters[index].getItems() == null || listAdapters[index].getItems().isEmpty()) {
			loadProducts(index);
		}
	}

	/**
	 * The steps must run in this order. Bumping loadSeqs makes any in-flight callback stale, and
	 * clearing loadingFlags lets the new request through. Example: a request with seq 0 is
	 * pending, the user pulls down, loadSeqs becomes 1 and a page-1 request goes out; when the seq
	 * 0 response arrives, it returns early. Setting mode BOTH re-enables the pull-up that the last
	 * page had turned off.
	 */
	private void resetAndLoad(int position) {
		pageNumbers[position] = 1;
		resetFlags[position] = true;
		listViews[position].setMode(PullToRefreshBase.Mode.BOTH); // 恢复上拉加载
		loadSeqs[position]++;
		loadingFlags[position] = false;
		loadProducts(position);
	}

	private void loadProducts(final int position) {
		// A plain call made while a request is in flight is dropped. A reset made meanwhile sends
		// a new request, and the older response is then ignored.
		if (!loadingFlags[position]) {
			loadingFlags[position] = true;
			// Captured so the callbacks below can tell whether a reset happened after this request
			// was sent.
			final int seq = loadSeqs[position];
			RepaymentCallback callback = new RepaymentCallback() {

				@Override
				public void onRequestException(ErrorInfo info) {
					if (seq != loadSeqs[position]) {
						return;
					}
					// Clears the busy flag and stops the refresh spinner before showing the error;
					// retry restarts from page 1.
					loadingFlags[position] = false;
					listViews[position].onRefreshComplete();
					((LoadingView) pageViews[position].findViewById(R.id.lv_loading))
							.showRequestError(info);
					((LoadingView) pageViews[position].findViewById(R.id.lv_loading))
							.setOnLoadingViewListener(new LoadingViewListener() {
								@Override
								public void onRetry() {
									resetAndLoad(position);
								}
							});
				}

				@Override
				public void onFundProductListLoaded(FundCategory type, GainsSortType sortType, int sortOrder,
						int currentPage, int lastPage, int size, List<FundProductInfo> products) {
					if (seq != loadSeqs[position]) {
						return;
					}
					loadingFlags[position] = false;
					listViews[position].onRefreshComplete();
					// Only an empty first response shows the no-product message. firstLoadFlags
					// stays true, so a retry that also returns nothing shows the message again. A
					// later empty response falls to the else branch and leaves pageNumbers
					// unchanged.
					if (firstLoadFlags[position] && (products == null || products.isEmpty())) {
						((LoadingView) pageViews[position].findViewById(R.id.lv_loading))
								.showRequestError(new ErrorInfo(1, context.getString(R.string.common_no_product)));
						((LoadingView) pageViews[position].findViewById(R.id.lv_loading))
								.setOnLoadingViewListener(new LoadingViewListener() {
									@Override
									public void onRetry() {
										resetAndLoad(position);
									}
								});
					}
					else {
						firstLoadFlags[position] = false;
						if (products != null && !products.isEmpty()) {
							// Advances only on a non-empty page. After page 1 comes back with
							// items, pageNumbers is 2 and the next pull-up requests page 2; an
							// empty page is requested again.
							pageNumbers[position]++;
						}
						// Old items are cleared here, on the first accepted response after a
						// reset, rather than when the reset starts, so the old list stays visible
						// while the new one loads.
						if (resetFlags[position]) {
							listAdapters[position].clearItems();
							resetFlags[position] = false;
						}
						// Uses the period echoed in the response, not periods[position].
						listAdapters[position].setPeriod(sortType);
						listAdapters[position].appendItems(products);
						listAdapters[position].notifyDataSetChanged();
						// On the last page, pull-up is turned off; resetAndLoad switches it back
						// to BOTH.
						if (currentPage == lastPage) { // 最后一页禁止上拉加载
							listViews[position].setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
						((LoadingView) pageViews[position].findViewById(R.id.lv_loading)).hideDelayed();
					}
				}
			};
			// Requests this page's category, period, sort order and next page number, with 20
			// items per page.
			RepaymentManager.getRepaymentApi().getFundProductList(context, categories[position], "",
					periods[position], sortOrders[position], pageNumbers[position], 20, callback);
		}
	}
}
