package com.alteren.app.module.common.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.module.common.R;
import com.alteren.app.module.common.activities.BaseFragmentActivity;
import com.alteren.app.module.common.widgets.LoadingDialog;

import java.lang.ref.WeakReference;

import de.greenrobot.event.EventBus;

/**
 * 所有Fragment的父类：按getLayoutId加载布局，依次调用查找控件、绑定事件、初始化数据的钩子，
 * 在可见性改变时调用显示/隐藏的钩子，并提供消息、加载框和标题方法
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	/** 根布局，getLayoutId为0时为null */
	protected View rootView = null;
	/** 公共标题栏，布局中没有R.id.layout_title时为null */
	protected View titleBar = null;
	/** 屏幕宽高 */
	protected int screenWidth = 0;
	protected int screenHeight = 0;
	/** 还没有显示过 */
	protected boolean isFirstShown = true;

	private Handler handler = new FragmentHandler(this);
	private LoadingDialog loadingDialog = null;
	private boolean eventBusRegistered = false;

	/** 布局资源ID，为0时不加载布局 */
	protected abstract int getLayoutId();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getLayoutId() != 0) {
			rootView = inflater.inflate(getLayoutId(), container, false);
		}
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		initTitleBar();
		init(savedInstanceState);
		// 查找控件
		findViews(savedInstanceState);
		initViews(savedInstanceState);
		initView(savedInstanceState);
		// 绑定事件
		bindListeners(savedInstanceState);
		initListeners(savedInstanceState);
		setListeners(savedInstanceState);
		initListener(savedInstanceState);
		// 数据
		initData(savedInstanceState);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getUserVisibleHint() && !isHidden()) {
			dispatchVisible();
		}
	}

	/** ViewPager中切换到本页或离开本页 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// 布局还没有创建时，由onActivityCreated处理
		if (rootView == null && getView() == null) {
			return;
		}
		if (isVisibleToUser) {
			dispatchVisible();
		} else {
			onVisibleStop();
		}
	}

	/** 通过FragmentTransaction的hide/show切换 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			onHidden();
			onHide();
			onFragmentHidden();
			onPageHide();
			onVisibleStop();
		} else {
			onShow();
			onFragmentShown();
			onPageShow();
			dispatchVisible();
		}
	}

	/** 第一次可见时先调用onFirstVisible，每次可见都调用onLazyLoad */
	private void dispatchVisible() {
		if (isFirstShown) {
			isFirstShown = false;
			onFirstVisible();
		}
		onLazyLoad();
	}

	@Override
	public void onResume() {
		super.onResume();
		onFragmentResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		onFragmentPause();
	}

	@Override
	public void onDestroy() {
		hideLoading();
		if (eventBusRegistered) {
			EventBus.getDefault().unregister(this);
			eventBusRegistered = false;
		}
		super.onDestroy();
	}

	// ************************ 子类覆盖的钩子，默认什么也不做 ************************
	/** 查找控件之前的初始化 */
	protected void init(Bundle savedInstanceState) {}
	protected void findViews(Bundle savedInstanceState) {}
	protected void initViews(Bundle savedInstanceState) {}
	protected void initView(Bundle savedInstanceState) {}
	protected void bindListeners(Bundle savedInstanceState) {}
	protected void initListeners(Bundle savedInstanceState) {}
	protected void setListeners(Bundle savedInstanceState) {}
	protected void initListener(Bundle savedInstanceState) {}
	protected void initData(Bundle savedInstanceState) {}
	/** 初始化完成，子类在initData最后调用 */
	protected void onInitFinished() {}
	protected void onFirstVisible() {}
	protected void onLazyLoad() {}
	protected void onVisibleStop() {}
	protected void onShow() {}
	protected void onHidden() {}
	protected void onHide() {}
	protected void onFragmentShown() {}
	protected void onFragmentHidden() {}
	protected void onPageShow() {}
	protected void onPageHide() {}
	protected void onFragmentResume() {}
	protected void onFragmentPause() {}
	/** 处理消息，在主线程调用 */
	protected void handleMessage(Message msg) {}
	protected void handleUiMessage(Message msg) {}
	/** 用结果刷新界面，子类自己调用 */
	protected void updateView(Object... params) {}
	protected void updateViews(Object... params) {}

	// ************************ 控件、消息、加载框、标题 ************************

	/** 在根布局中查找控件 */
	@SuppressWarnings("unchecked")
	protected <T extends View> T findView(int id) {
		return rootView != null ? (T) rootView.findViewById(id) : null;
	}

	public Handler getHandler() {
		return handler;
	}

	public Message obtainMessage(int what, Object obj) {
		return handler.obtainMessage(what, obj);
	}

	public Message obtainUiMessage(int what, Object obj) {
		return obtainMessage(what, obj);
	}

	public void sendUiMessage(Message msg) {
		sendMessage(msg);
	}

	public void sendMessage(Message msg) {
		handler.sendMessage(msg);
	}

	/** 把参数交给宿主Activity的消息处理 */
	protected void notifyActivity(Object... args) {
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseFragmentActivity) {
			BaseFragmentActivity host = (BaseFragmentActivity) activity;
			host.sendMessage(host.obtainMessage(BaseFragmentActivity.MSG_IGNORED_SECOND, args));
		}
	}

	/** 订阅EventBus事件，onDestroy时取消 */
	protected void registerEventBus() {
		if (!eventBusRegistered) {
			EventBus.getDefault().register(this);
			eventBusRegistered = true;
		}
	}

	protected void showLoading() {
		showProgressDialog();
	}

	protected void showProgressDialog() {
		if (getActivity() == null) {
			return;
		}
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(getActivity());
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		loadingDialog.show();
	}

	/** 设置加载框是否可用返回键关闭 */
	protected void setProgressCancelable(boolean cancelable) {
		if (loadingDialog != null) {
			loadingDialog.setCancelable(cancelable);
		}
	}

	protected void dismissLoading() {
		hideLoading();
	}

	protected void hideLoading() {
		dismissProgressDialog();
	}

	protected void dismissProgressDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/** 标题栏中的按钮，点击交给本Fragment的onClick */
	private static final int[] TITLE_BUTTON_IDS = { R.id.ibtn_title_back_1, R.id.btn_title_right_2,
			R.id.btn_title_right_3, R.id.ibtn_title_right_4, R.id.btn_title_right_5, R.id.ibtn_title_right_6,
			R.id.btn_title_right_8 };

	protected void initTitleBar() {
		titleBar = findView(R.id.layout_title);
		if (titleBar != null) {
			for (int id : TITLE_BUTTON_IDS) {
				View button = titleBar.findViewById(id);
				if (button != null) {
					button.setOnClickListener(this);
				}
			}
		}
	}

	/** 标题栏按钮的点击，子类覆盖 */
	@Override
	public void onClick(View v) {
	}

	protected void setTitleText(String title) {
		setTitle(title);
	}

	protected void setTitle(String title) {
		if (titleBar != null) {
			TextView titleView = (TextView) titleBar.findViewById(R.id.tv_title);
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}
	}

	/** 在标题栏两端放入自定义控件，为null的一端不变 */
	protected void setTitleView(View leftView, View rightView) {
		if (titleBar instanceof ViewGroup) {
			if (leftView != null) {
				((ViewGroup) titleBar).addView(leftView, 0);
			}
			if (rightView != null) {
				((ViewGroup) titleBar).addView(rightView);
			}
		}
	}

	/** 弱引用持有Fragment的Handler，消息交给handleMessage和handleUiMessage */
	private static class FragmentHandler extends Handler {
		private final WeakReference<BaseFragment> fragmentRef;

		FragmentHandler(BaseFragment fragment) {
			fragmentRef = new WeakReference<BaseFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			BaseFragment fragment = fragmentRef.get();
			if (fragment != null) {
				fragment.handleMessage(msg);
				fragment.handleUiMessage(msg);
			}
		}
	}
}
