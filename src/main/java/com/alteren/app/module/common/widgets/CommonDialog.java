/*
 * Builds a two-button confirm/cancel dialog from the dialog_common layout, with a plain or styled
 * message or a custom content view, an optionally hidden cancel button and a dismiss listener.
 * Builder stores settings from chainable setters. create() inflates a fresh dialog, applies the
 * settings and wires the buttons, and the builder keeps no reference to the dialog it returns.
 * show() looks through context wrappers for the host Activity and does nothing while that Activity
 * is finishing.
 */
package com.alteren.app.module.common.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.module.common.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class CommonDialog extends Dialog {

	public CommonDialog(Context context) {
		super(context);
	}

	protected CommonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public CommonDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void show() {
		// Unwraps the context, so a themed wrapper around a finishing Activity also blocks
		// showing.
		Activity activity = findActivity(getContext());
		if (activity != null && activity.isFinishing()) {
			return;
		}
		super.show();
	}

	/** The Activity that context is or wraps, or null. */
	public static Activity findActivity(Context context) {
		// Activity is itself a ContextWrapper, so it is tested inside the loop. The walk ends at
		// the first context that is not a wrapper, or at a null base, and then returns null. E.g.
		// a ContextThemeWrapper around an Activity yields that Activity after one step.
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}

	@Override
	public void dismiss() {
		// Unlike show(), this checks only a context that is directly an Activity; when that
		// Activity is finishing, the dismiss is skipped even if the dialog is showing.
		if (getContext() instanceof Activity) {
			Activity activity = (Activity) getContext();
			if (activity.isFinishing()) {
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

		private String title = null;

		private String message = null;

		private Spanned spannedMessage = null;

		private String confirmText = null;

		private String cancelText = null;

		private boolean cancelable = true;

		private boolean dismissOnConfirm = true;

		private boolean canceledOnTouchOutside = true;

		/**
		 * When true, create() hides the cancel button and the divider image next to it.
		 */
		private boolean hideCancel = false;

		private DialogInterface.OnClickListener confirmListener = null;

		private DialogInterface.OnClickListener cancelListener = null;

		private DialogInterface.OnDismissListener dismissListener = null;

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

		public Builder setCancelText(String cancelText) {
			this.cancelText = cancelText;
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

		/***
		 * 是否隐藏取消按钮
		 * 
		 * @param hideCancel
		 * @return
		 */
		public Builder setHideCancel(boolean hideCancel) {
			this.hideCancel = hideCancel;
			return this;
		}

		public Builder setConfirmListener(DialogInterface.OnClickListener confirmListener) {
			this.confirmListener = confirmListener;
			return this;
		}

		public Builder setCancelListener(DialogInterface.OnClickListener cancelListener) {
			this.cancelListener = cancelListener;
			return this;
		}

		/**
		 * Not chainable; setOnDismissListener wraps it and returns the builder.
		 */
		public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
			this.dismissListener = dismissListener;
		}

		// 调用者使用的其他名称：确定即positive，取消即negative
		public Builder setPositiveText(String text) { return setConfirmText(text); }
		public Builder setPositiveButtonText(String text) { return setConfirmText(text); }
		public Builder setConfirmButtonText(String text) { return setConfirmText(text); }
		public Builder setNegativeText(String text) { return setCancelText(text); }
		public Builder setNegativeButtonText(String text) { return setCancelText(text); }
		public Builder setCancelButtonText(String text) { return setCancelText(text); }
		public Builder setPositiveListener(DialogInterface.OnClickListener l) { return setConfirmListener(l); }
		public Builder setPositiveButtonListener(DialogInterface.OnClickListener l) { return setConfirmListener(l); }
		public Builder setNegativeListener(DialogInterface.OnClickListener l) { return setCancelListener(l); }
		public Builder setNegativeButtonListener(DialogInterface.OnClickListener l) { return setCancelListener(l); }

		public Builder setOnDismissListener(DialogInterface.OnDismissListener l) {
			setDismissListener(l);
			return this;
		}

		public CommonDialog create() {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each call makes a new dialog, so one builder can create several. Settings are read
			// now, except dismissOnConfirm and the two click listeners, which the handlers read at
			// click time.
			final CommonDialog dialog = new CommonDialog(context, R.style.CommonDialog);
			View layout = inflater.inflate(R.layout.dialog_common, null);
			dialog.setContentView(layout);

			// 设置内容
			if (message != null) {
				((TextView) layout.findViewById(R.id.tv_common_dialog_content)).setText(message);
			} else if (spannedMessage != null) {
				((TextView) layout.findViewById(R.id.tv_common_dialog_content)).setText(spannedMessage);
			}

			// A custom view replaces every child the layout placed in the content area.
			if (contentView != null) {
				LinearLayout contentLayout = (LinearLayout) layout.findViewById(R.id.ll_common_dialog_content);
				contentLayout.removeAllViews();
				contentLayout.addView(contentView);
			}

			// 设置确定按钮
			Button confirmBtn = (Button) layout.findViewById(R.id.btn_common_dialog_confirm);
			if (confirmText != null) {
				confirmBtn.setText(confirmText);
			}
			confirmBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// The listener gets BUTTON_POSITIVE and runs before the optional dismiss, so
					// with dismissOnConfirm false the dialog stays open unless the listener closes
					// it.
					if (confirmListener != null) {
						confirmListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
					}
					if (dismissOnConfirm) {
						dialog.dismiss();
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			});

			// 设置取消按钮
			Button cancelBtn = (Button) layout.findViewById(R.id.btn_common_dialog_cancel);
			if (cancelText != null) {
				cancelBtn.setText(cancelText);
			}
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					if (cancelListener != null) {
						cancelListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
					}
					// The cancel button dismisses after its listener whatever the listener did.
					dialog.dismiss();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			
			ImageView line = (ImageView)layout.findViewById(R.id.iv_common_dialog_line);

			/****
			 * 是否隐藏取消按钮
			 */
			if (hideCancel) {
				// GONE removes both from layout space; the cancel handler stays attached.
				cancelBtn.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
			}

			if (dismissListener != null) {
				dialog.setOnDismissListener(dismissListener);
			}
			dialog.setCancelable(cancelable);
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
			return dialog;
		}
	}

}
