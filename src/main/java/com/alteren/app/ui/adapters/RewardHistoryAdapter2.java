/*
 * Lists reward records that are opened one at a time. Each row shows the activity name, the
 * receive and expiry dates, and a button whose look depends on whether the record is expired,
 * opened or still closed. Clicking a closed record's button shows a non-cancelable loading dialog
 * and asks the coupon service to open the award. The callback either reports an error through the
 * adapter's Handler or marks the record open, restyles the row and notifies other parts of the
 * app. The open flag on each record is what later binds read to draw the opened state.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.coupon.api.CouponServiceLocator;
import com.alteren.app.logic.coupon.api.impl.CouponCallback;
import com.alteren.app.logic.event.AssetController;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.model.RedPacketRecord;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.LoadingDialog;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 奖励列表的Adapter
 */
public class RewardHistoryAdapter2 extends BaseListAdapter<RedPacketRecord> {
	/**
	 * Despite its name, this message carries an ErrorInfo that the handler shows as an error
	 * toast.
	 */
	private static final int MSG_SHOW_DETAIL = 1;

	private LoadingDialog loadingDialog = null;

	/**
	 * Built with the no-argument constructor, so messages run on the looper of the thread that
	 * creates the adapter; onError posts here instead of showing the toast itself.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SHOW_DETAIL:
				ToastUtil.showError(context, (ErrorInfo) msg.obj);

				break;
			default:

				break;
			}
		}

	};

	/**
	 * 构造方法，初始化ListAdapter
	 * @param context
	 * @param list
	 */
	public RewardHistoryAdapter2(Context context, List<RedPacketRecord> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(final int position, View convertView,
			ViewGroup parent) {
		// 声明view holder
		UnknownRewardViewHolder viewHolder;

		if (convertView == null) {
			// 初始化contentView
			viewHolder = new UnknownRewardViewHolder();

			convertView = inflater.inflate(R.layout.item_list_unknow_reward,
					null);

			viewHolder.activityName = (TextView) convertView
					.findViewById(R.id.tv_activity_name);
			viewHolder.getDay = (TextView) convertView
					.findViewById(R.id.tv_get_day);
			viewHolder.openButton = (Button) convertView
					.findViewById(R.id.btn_open);
			viewHolder.expiryDate = (TextView) convertView
					.findViewById(R.id.tv_expiry_date);
			viewHolder.invalidIcon = (ImageView) convertView
					.findViewById(R.id.iv_invalid);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (UnknownRewardViewHolder) convertView.getTag();
		}

		// 得到选中位置item数据
		final RedPacketRecord item = getItem(position);

		// 设置每一项元素的数据
		viewHolder.activityName.setText(item.getActivityName());
		// Only the first ten characters of each time string are shown; a null string or one
		// shorter than ten characters throws here.
		viewHolder.getDay.setText(item.getReceiveTimeStr().substring(0, 10));
		viewHolder.expiryDate.setText(item.getValidStr().substring(0, 10));

		final UnknownRewardViewHolder holder = viewHolder;
		// A new listener replaces the old one on every bind, so a recycled button always acts on
		// the position and item bound last.
		viewHolder.openButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// An already opened record sends no request; onClickEventExit still runs before
				// returning, so each onClickEventEnter stays matched.
				if (getItem(position).isOpen()) {
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				// Each click dismisses any dialog held before and builds a new non-cancelable
				// one. hideLoading only dismisses the one held last.
				showLoading();
				CouponServiceLocator.getService().openActivityAward(context,
						item.getRewardDetailId(), new CouponCallback() {
							
							@Override
							public void onError(ErrorInfo errorInfo) {
								hideLoading();
								handler.sendMessage(handler.obtainMessage(
										MSG_SHOW_DETAIL, errorInfo));
							}

							@Override
							public void onEmpty() {
								hideLoading();
								// Marks the record open first so later binds draw it as opened,
								// then restyles the clicked button directly with the red type
								// text, the checked background and zero padding.
								getItem(position).setOpen(true);
								holder.activityName.setTextColor(context
										.getResources().getColor(
												R.color.alteren_brown_gray));
								((Button) v).setText(item.getRedType());
								v.setBackgroundResource(R.drawable.bg_item_unknowaward_check);
								v.setPadding(0, 0, 0, 0);
								// After the row update, an UPDATE_UNKNOWN_AWARD event goes out on
								// the default EventBus and the shared AssetController instance is
								// asked to refresh.
								EventBus.getDefault().post(EventType.UPDATE_UNKNOWN_AWARD);
								SingletonFactory.getInstance(
										AssetController.class).refresh(context);
							}
						});
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		// Expiry is checked before the open flag, so an expired record gets the invalid icon and a
		// disabled, empty button even if it was opened.
		if (item.isExpire()) {
			viewHolder.invalidIcon.setVisibility(View.VISIBLE);
			viewHolder.activityName.setTextColor(context.getResources()
					.getColor(R.color.alteren_brown_gray));
			viewHolder.openButton.setText("");
			viewHolder.openButton
					.setBackgroundResource(R.drawable.bg_item_unknowaward);
			viewHolder.openButton.setEnabled(false);
			viewHolder.openButton.setPadding(30, 0, 30, 0);
		} else {
			if (getItem(position).isOpen()) {
				viewHolder.activityName.setTextColor(context.getResources()
						.getColor(R.color.common_bg_title));
				viewHolder.invalidIcon.setVisibility(View.GONE);
				viewHolder.openButton.setText(item.getRedType());
				viewHolder.openButton
						.setBackgroundResource(R.drawable.bg_item_unknowaward_check);
				viewHolder.openButton.setPadding(0, 0, 0, 0);
				viewHolder.openButton.setEnabled(false);
			} else {
				// Only a record that is neither opened nor expired gets the open_reward label and
				// an enabled button.
				if (!getItem(position).isOpen() && !item.isExpire()) {
					viewHolder.activityName.setTextColor(context.getResources()
							.getColor(R.color.common_bg_title));
					viewHolder.invalidIcon.setVisibility(View.GONE);
					viewHolder.openButton.setText(R.string.open_reward);
					viewHolder.openButton
							.setBackgroundResource(R.drawable.bg_item_unknowaward);
					viewHolder.openButton.setPadding(30, 0, 30, 0);
					viewHolder.openButton.setEnabled(true);
				}
			}
		}

		return convertView;
	}

	private void showLoading() {
		hideLoading();
		loadingDialog = new LoadingDialog(context);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	/**
	 * The null check covers calls made before any dialog was shown; the field is not cleared after
	 * dismissing.
	 */
	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	public class UnknownRewardViewHolder {
		TextView activityName = null;
		TextView getDay = null;
		Button openButton = null;
		TextView expiryDate = null;
		ImageView invalidIcon = null;
	}
}
