/*
 * Builds and shows a single-button alert dialog from the dialog_alteren layout, with a title, a
 * plain or styled message, an optional custom content view, a bottom prompt line, a confirm button
 * and a close icon. Builder collects settings through chainable setters. build() inflates the
 * layout, applies those settings and wires both click handlers. It also remembers the new dialog,
 * so holdDialog, releaseDialog, showLoading and hideLoading can swap the confirm button with its
 * loading view afterwards. The dialog itself declines to show while its Activity is finishing.
 */
package com.alteren.app.module.common.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.module.common.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class AlterenDialog extends Dialog {

	/**
	 * Held so show() and dismiss() can check the host; the check applies only when this object is
	 * itself an Activity, not a wrapper around one.
	 */
	private Context context = null;

	public AlterenDialog(Context context) {
		super(context);
		this.context = context;
	}

	protected AlterenDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	public AlterenDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	public void show() {
		// Returns without showing while the Activity is finishing; the caller gets no signal that
		// nothing appeared.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isFinishing()) {
				return;
			}
		}
		super.show();
	}

	@Override
	public void dismiss() {
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			// Skips only when the Activity is finishing and the dialog is already hidden; a
			// finishing Activity with a visible dialog still goes through super.dismiss().
			if (activity.isFinishing() && !isShowing()) {
				return;
			}
		}
		super.dismiss();
	}

	/**
	 * 弹出框构造类
	 * 
	 */
	public static class Builder {

		private Context context = null;

		private View contentView = null;

		/**
		 * The dialog made by the latest build() call. It is null until then and replaced by each
		 * further build, so the loading methods act only on the newest dialog.
		 */
		AlterenDialog dialog = null;
		
		private String title = null;

		private String message = null;

		private Spanned spannedMessage = null;

		private String confirmText = null;
		
		private String promptText = null;

		private boolean cancelable = true;

		private boolean dismissOnConfirm = true;

		private boolean canceledOnTouchOutside = true;

		private int paddingTop = 0;

		private int paddingBottom = 0;

		/**
		 * 1 equals Gravity.CENTER_HORIZONTAL; any Gravity flags passed to setGravity are applied
		 * to the content layout as given.
		 */
		private int gravity = 1;
		
		private DialogInterface.OnClickListener confirmListener = null;

		private DialogInterface.OnClickListener closeListener = null;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setSpannedMessage(Spanned spannedMessage) {
			this.spannedMessage = spannedMessage;
			return this;
		}

		public Builder setConfirmText(String confirmText) {
			this.confirmText = confirmText;
			return this;
		}

		public Builder setDismissOnConfirm(boolean dismissOnConfirm) {
			this.dismissOnConfirm = dismissOnConfirm;
			return this;
		}

		public Builder setContentView(View contentView) {
			this.contentView = contentView;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
			this.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}

		public Builder setPaddingBottom(int paddingBottom) {
			this.paddingBottom = paddingBottom;
			return this;
		}

		public Builder setPaddingTop(int paddingTop) {
			this.paddingTop = paddingTop;
			return this;
		}

		public Builder setGravity(int gravity) {
			this.gravity = gravity;
			return this;
		}

		public Builder setConfirmListener(DialogInterface.OnClickListener confirmListener) {
			this.confirmListener = confirmListener;
			return this;
		}

		public Builder setCloseListener(DialogInterface.OnClickListener closeListener) {
			this.closeListener = closeListener;
			return this;
		}

		public Builder setPromptText(String promptText) {
			this.promptText = promptText;
			return this;
		}

		// 调用者使用的其他名称：确定按钮即positive，关闭图标即negative
		public AlterenDialog create() { return build(); }
		public Builder setPositiveText(String text) { return setConfirmText(text); }
		public Builder setPositiveButtonText(String text) { return setConfirmText(text); }
		public Builder setButtonText(String text) { return setConfirmText(text); }
		public Builder setPositiveListener(DialogInterface.OnClickListener l) { return setConfirmListener(l); }
		public Builder setPositiveButtonListener(DialogInterface.OnClickListener l) { return setConfirmListener(l); }
		public Builder setOnPositiveClickListener(DialogInterface.OnClickListener l) { return setConfirmListener(l); }
		public Builder setButtonListener(DialogInterface.OnClickListener l) { return setConfirmListener(l); }
		public Builder setPositiveButton(DialogInterface.OnClickListener l) { return setConfirmListener(l); }
		public Builder setNegativeListener(DialogInterface.OnClickListener l) { return setCloseListener(l); }
		public Builder setNegativeButtonListener(DialogInterface.OnClickListener l) { return setCloseListener(l); }
		public Builder setCancelListener(DialogInterface.OnClickListener l) { return setCloseListener(l); }
		/**
		 * Same flag as setDismissOnConfirm, and holdDialog overwrites it with false.
		 */
		public Builder setAutoDismiss(boolean autoDismiss) { return setDismissOnConfirm(autoDismiss); }

		/** 在确定按钮的监听中调用：确定按钮不再自行关闭对话框，按钮显示加载中，直到releaseDialog */
		public void holdDialog() {
			// The confirm click handler reads dismissOnConfirm after confirmListener returns, so
			// clearing it here inside the listener keeps this click from dismissing. releaseDialog
			// does not set it back, so later confirm clicks also leave the dialog open.
			dismissOnConfirm = false;
			showLoading();
		}

		/** 结束holdDialog，dismiss为true时关闭对话框，为false时对话框留着 */
		public void releaseDialog(boolean dismiss) {
			// With dismiss false only the confirm button comes back; the dialog stays up for
			// another attempt.
			hideLoading(dismiss);
		}
		
		public void showLoading() {
			// Needs build() to have run, since dialog is null before that; hides the confirm
			// button and shows the loading button, both inflated from dialog_alteren.
			dialog.findViewById(R.id.clbtn_alteren_dialog_confirm).setVisibility(View.VISIBLE);
			dialog.findViewById(R.id.btn_alteren_dialog_confirm).setVisibility(View.GONE);
		}
		
		public void hideLoading(boolean dismissDialog) {
			dialog.findViewById(R.id.clbtn_alteren_dialog_confirm).setVisibility(View.GONE);
			dialog.findViewById(R.id.btn_alteren_dialog_confirm).setVisibility(View.VISIBLE);
			// Dismisses only a visible dialog, so a second hideLoading(true), or one after the
			// user closed the dialog, only restores the buttons.
			if (dismissDialog && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		
		public AlterenDialog build() {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each call makes a new dialog and reads the settings at this moment. dismissOnConfirm
			// and the two listeners are the exception: the click handlers read them when clicked,
			// so later setter calls still take effect.
			final AlterenDialog dialog = new AlterenDialog(context, R.style.CommonDialog);
			this.dialog = dialog;
			View layout = inflater.inflate(R.layout.dialog_alteren, null);
			dialog.setContentView(layout);

			// 设置标题
			if (title != null) {
				((TextView) layout.findViewById(R.id.tv_alteren_dialog_title)).setText(title);
			}

			// 设置内容
			if (message != null) {
				((TextView) layout.findViewById(R.id.tv_alteren_dialog_content)).setText(message);
			} else if (spannedMessage != null) {
				((TextView) layout.findViewById(R.id.tv_alteren_dialog_content)).setText(spannedMessage);
			}

			// 内容layout居中
			LinearLayout contentLayout = (LinearLayout) layout.findViewById(R.id.ll_alteren_dialog_content);
			contentLayout.setGravity(gravity);

			// Padding is applied only when paddingBottom is positive, and then paddingTop too,
			// with left and right forced to 0; e.g. top 10 with bottom 0 leaves the layout's own
			// padding unchanged.
			if (paddingBottom > 0) {
				contentLayout.setPadding(0, paddingTop, 0, paddingBottom);
			}

			if (contentView != null) {
				// A custom view replaces every child the layout put in this area rather than being
				// added beside them.
				contentLayout.removeAllViews();
				contentLayout.addView(contentView);
			}
			
			// Null and empty strings both leave the prompt view as the layout defines it.
			if(!TextUtils.isEmpty(promptText)){
				layout.findViewById(R.id.tv_alteren_dialog_bottom_promp).setVisibility(View.VISIBLE);
				((TextView) layout.findViewById(R.id.tv_alteren_dialog_bottom_promp)).setText(promptText);
			}

			// 设置确定按钮
			Button confirmBtn = (Button) layout.findViewById(R.id.btn_alteren_dialog_confirm);
			// Null keeps the button text from the layout.
			if (confirmText != null) {
				confirmBtn.setText(confirmText);
			}
			confirmBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// The listener runs first with BUTTON_POSITIVE, so it can call holdDialog
					// before the dismiss check below.
					if (confirmListener != null) {
						confirmListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
					} 
					if (dismissOnConfirm) {
						dialog.dismiss();
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			});

			ImageView closeIcon = (ImageView) layout.findViewById(R.id.iv_alteren_dialog_close);
			closeIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					if (closeListener != null) {
						closeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
					}
					// The close icon dismisses after its listener whatever the listener did.
					dialog.dismiss();
					NBSEventTraceEngine.onClickEventExit();
				}
			});

			dialog.setCancelable(cancelable);
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
			return dialog;
		}

	}

}
