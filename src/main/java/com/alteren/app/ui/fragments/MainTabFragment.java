package com.alteren.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.fragment.BaseFragment;
import com.alteren.app.ui.util.ViewUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * 主页面的Tab界面
 *
 */
public abstract class MainTabFragment extends BaseFragment implements Observer {
    
	/**
	 * Empty hooks that subclasses override to react when their tab is shown or hidden.
	 */
	public void onTabShown() {
	}
	
	public void onTabHidden() {
	}

	/**
	 * Called on every tab when MainActivity returns to its initial state (an account switch, a new
	 * login); empty here, a tab overrides it to drop what it shows of the previous state.
	 */
	public void resetState(Object args) {
	}
	
	@Override
	public void update(Observable observable, Object data) {
	}
	
	/**
	 * 监听订阅的事件，子类可重写
	 */
	public void onEventMainThread(Object event) {
	}

	/**
	 * 为状态条View设置高度
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// findView only works after the base class has inflated the view, so this call must come
		// first.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		View statusBarView = findView(R.id.v_status_bar);
		if (statusBarView != null) {
			// Assumes the status-bar view's parent is a LinearLayout; any other parent makes this
			// cast fail.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewUtils.getStatusBarHeight(getActivity());
			// Falls back to 24dp when the measured status-bar height is 0 or negative.
			if (lp.height <= 0) {
				lp.height = BaseActivity.dpToPx(24);
			}
			statusBarView.setLayoutParams(lp);
		}
		return view;
	}
	
}
