/*
 * A full-size overlay that shows one status at a time over other content: loading with a spinning
 * icon, success, error, no data, or an empty message with no icon. One layout is inflated and
 * added to this view; showState records the type, cancels any pending hide, makes the overlay
 * visible and hands off to a private method that shows one inner layout and hides the others.
 * Hiding either happens at once or is posted on a Handler as hideRunnable. Both paths stop the
 * icon's animation and call the listener's onHidden. Clicks on the error icon or error layout call
 * the listener's onRetry.
 */
package com.alteren.app.module.common.widgets;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.module.common.R;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 加载数据显示提示页面
 * 
 */
public class LoadingView extends LinearLayout {
	/** 正在加载类型 **/
	public static final int TYPE_LOADING = 0;
	/** 数据加载成功 **/
	public static final int TYPE_SUCCESS = 1;
	/** 加载出错 **/
	public static final int TYPE_ERROR = 2;
	/** 没有数据 **/
	public static final int TYPE_NO_DATA = 3;
	/** 中间显示空状态 **/
	public static final int TYPE_EMPTY = 4;

	/** 显示正在加载的 **/
	private LinearLayout loadingLayout = null;
	/** 加载出错显示布局 **/
	private LinearLayout errorLayout = null;
	/** 加载数据成功显示布局 **/
	private LinearLayout successLayout = null;
	/** 显示没有数据的 **/
	private LinearLayout noDataLayout = null;
	/** 正在加载图标 **/
	private ImageView loadingImage = null;
	/** 加载出错图标 **/
	private ImageView errorImage = null;
	/** 没有数据图标 **/
	private ImageView noDataImage = null;

	/** 加载提示信息 **/
	private TextView loadingMsg = null;
	/** 加载成功提示信息 **/
	private TextView successMsg = null;
	/** 加载出错提示信息 **/
	private TextView errorMsg = null;
	/** 没有数据提示 **/
	private TextView noDataMsg = null;

	/** 当前显示模式 **/
	private int viewType = TYPE_LOADING;

	/** 3D变换动画 **/
	private Rotate3dAnimation rotateAnimation = null;
	/** 事件监听 **/
	private LoadingViewListener listener = null;

	/** 隐藏界面线程 **/
	private Runnable hideRunnable = new Runnable() {
		// Runs once a delayed hide is due. It clears the icon animation so the endlessly repeating
		// rotation stops while the view is gone.
		@Override
		public void run() {
			setVisibility(View.GONE);
			loadingImage.clearAnimation();
			removeCallbacks(this);
			if (null != listener) {
				listener.onHidden();
			}
		}
	};
	
	/**
	 * Built on the thread that creates the view, so delayed hides run on that thread. showState
	 * uses it to cancel a hide that is still pending.
	 */
	private Handler handler = new Handler();

	/** 点击事件监听器 **/
	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View v) {
			// Clicks on any other view are ignored. The listener is only attached to these two
			// views in showError.
			if (null != listener
					&& (v.getId() == R.id.ll_loading_view_error || v.getId() == R.id.iv_loading_view_error)) {
				listener.onRetry();
			}
		}
	};

	/** 构造函数 **/
	public LoadingView(Context context) {
		super(context);
		initViews();
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/** 初始化各个控件 **/
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// It is inflated without a parent, so the layout root's own size attributes are not
		// applied; the match-parent params passed to addView set its size instead.
		View convertView = inflater.inflate(R.layout.layout_loading_view, null);

		loadingLayout = (LinearLayout) convertView.findViewById(R.id.ll_loading_view_loading);
		errorLayout = (LinearLayout) convertView.findViewById(R.id.ll_loading_view_error);
		successLayout = (LinearLayout) convertView.findViewById(R.id.ll_loading_view_suc);
		noDataLayout = (LinearLayout) convertView.findViewById(R.id.ll_loading_view_no_data);

		loadingImage = (ImageView) convertView.findViewById(R.id.iv_loading_view_loading);
		errorImage = (ImageView) convertView.findViewById(R.id.iv_loading_view_error);
		noDataImage = (ImageView) convertView.findViewById(R.id.iv_loading_view_no_data);

		loadingMsg = (TextView) convertView.findViewById(R.id.tv_loading_view_loading_msg);
		successMsg = (TextView) convertView.findViewById(R.id.tv_loading_view_suc_msg);
		errorMsg = (TextView) convertView.findViewById(R.id.tv_loading_view_error_msg);
		noDataMsg = (TextView) convertView.findViewById(R.id.tv_loading_view_no_data_msg);

		// setOnClickListener marks a view clickable even when the listener is null, so taps on the
		// overlay are consumed here and do not reach the content underneath.
		convertView.setOnClickListener(null);

		// 初始化自身属性
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.addView(convertView, params);
		setGravity(Gravity.CENTER);

		// One animation instance is reused for every loading state. It repeats without end until
		// clearAnimation is called on hide.
		this.rotateAnimation = new Rotate3dAnimation();
		this.rotateAnimation.setFillAfter(true);
		this.rotateAnimation.setRepeatCount(Animation.INFINITE);
	}

	/**
	 * 显示请求错误页面
	 */
	public void showRequestError(ErrorInfo errorInfo) {
		String errorMsg = errorInfo.getErrorMsg();
		// A network-error code replaces both the message and the error icon; any other code shows
		// the message carried by errorInfo.
		if (errorInfo.getErrorCode() == ErrorCode.networkError.getErrorCode()) {
			errorMsg = getContext().getString(R.string.common_network_error_page);
			errorImage.setImageResource(R.drawable.ic_network_error);
		}
		showState(TYPE_ERROR, errorMsg);
	}

	/**
	 * 显示无网络状态界面
	 */
	public void showNetworkDisabled() {
		String errorMsg = getContext().getString(R.string.common_network_disable);
		errorImage.setImageResource(R.drawable.network_img);
		showState(TYPE_ERROR, errorMsg);
	}

	/**
	 * 显示无数据状态界面
	 */
	public void showNoData(String msg) {
		showState(TYPE_NO_DATA, msg);
	}

	/**
	 * 显示指定类型的状态
	 */
	public void showState(int type, String msg) {
		this.viewType = type;
		// Drops a hide that is still queued, so the new state stays on screen. For example, if
		// hideDelayed is called and showState follows within 200 ms, the overlay is not hidden.
		handler.removeCallbacks(hideRunnable);
		setVisibility(View.VISIBLE);
		switch (this.viewType) {
		case LoadingView.TYPE_LOADING:
			showLoading(msg);
			break;
		case LoadingView.TYPE_SUCCESS:
			showSuccess(msg);
			break;
		case LoadingView.TYPE_ERROR:
			showError(msg);
			break;
		case LoadingView.TYPE_NO_DATA:
			showNoDataState(msg);
			break;
		case LoadingView.TYPE_EMPTY:
			showEmptyState(msg);
			break;
		// An unknown type is still stored and makes the overlay visible, but the inner layouts
		// keep whatever visibility they had before.
		default:
			break;
		}
	}

	/**
	 * The no-data layout, which the empty state also uses, does not get this background.
	 */
	public void setBackground(int resId) {
		loadingLayout.setBackgroundResource(resId);
		successLayout.setBackgroundResource(resId);
		errorLayout.setBackgroundResource(resId);
	}

	/**
	 * 延迟隐藏所有状态提示
	 */
	public void hideDelayed() {
		// Fixed 200 ms delay, the same as hideAfter(200).
		handler.postDelayed(hideRunnable, 200);
	}
	
	/** 在指定毫秒后隐藏，不大于0时立即隐藏 **/
	public void hideAfter(long delayMillis) {
		// A zero or negative delay hides on the spot and calls onHidden directly without going
		// through the Handler.
		if (delayMillis <= 0) {
			setVisibility(View.GONE);
			loadingImage.clearAnimation();
			if (null != listener) {
				listener.onHidden();
			}
		}else {
			handler.postDelayed(hideRunnable, delayMillis);
		}
	}

	/** 显示正在加载 **/
	private void showLoading(String msg) {
		errorLayout.setVisibility(View.GONE);
		successLayout.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		// A null or empty message keeps the text that is already shown, whether it comes from the
		// layout or from an earlier call.
		if (!TextUtils.isEmpty(msg)) {
			loadingMsg.setText(msg);
		}

		// Starts the shared rotation again each time the loading state is shown.
		loadingImage.startAnimation(this.rotateAnimation);
	}

	/** 显示加载错误 **/
	private void showError(String msg) {
		errorLayout.setVisibility(View.VISIBLE);
		successLayout.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(msg)) {
			errorMsg.setText(msg);
		}

		// Both the icon and the whole error area lead to the retry callback.
		if (null != clickListener) {
			errorImage.setOnClickListener(clickListener);
			errorLayout.setOnClickListener(clickListener);
		}
	}

	/** 显示加载成功 **/
	private void showSuccess(String msg) {
		// Like the other states, this shows its own layout and hides the rest.
		errorLayout.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		successLayout.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(msg)) {
			successMsg.setText(msg);
		}
	}

	/** 显示没有数据状态 **/
	private void showNoDataState(String msg) {
		errorLayout.setVisibility(View.GONE);
		successLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.VISIBLE);
		noDataImage.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(msg)) {
			noDataMsg.setText(msg);
		}
	}
	
	/**
	 * 状态显示为中间为空状态
	 */
	private void showEmptyState(String msg) {
		errorLayout.setVisibility(View.GONE);
		successLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.VISIBLE);
		// Same layout as the no-data state without its icon; showNoDataState turns the icon back
		// on.
		noDataImage.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(msg)) {
			noDataMsg.setText(msg);
		}
	}

	/** 显示指定类型的状态，同showState */
	public void showLoading(int type, String msg) { showState(type, msg); }
	/**
	 * Both overloads ignore their name and take any type, exactly like showState.
	 */
	public void showIndeterminateProgress(int type, String msg) { showState(type, msg); }

	/** 显示请求错误，同showRequestError */
	public void showError(ErrorInfo errorInfo) { showRequestError(errorInfo); }

	/** 中间为空的状态 */
	public void showEmpty(String msg) { showState(TYPE_EMPTY, msg); }

	/** 延迟隐藏 */
	public void hideLoading() { hideDelayed(); }

	/** 在指定毫秒后隐藏，不大于0时立即隐藏 */
	public void hideLoading(long delayMillis) { hideAfter(delayMillis); }

	/** 立即隐藏，露出下面的内容 */
	public void showContent() { hideAfter(0); }

	/**
	 * A null listener turns off both the retry and hidden callbacks. A new call replaces the
	 * previous listener.
	 */
	public void setOnLoadingViewListener(LoadingViewListener listener) {
		this.listener = listener;
	}

	/**
	 * 获取当前显示类型
	 * 
	 * @return viewType
	 */
	public int getViewType() {
		// Hiding does not reset this value, so after a hide it still returns the last type passed
		// to showState.
		return this.viewType;
	}
}
