/*
 * Wraps Dialog so that show and dismiss are skipped while the owning Activity is finishing, and
 * provides a Builder that collects title, text, buttons, listeners and layout options in public
 * fields. Builder.create inflates dialog_regist into a new AlterenDialog with the CommonDialog
 * style, applies whichever options were set and wires the confirm, cancel and close views to the
 * listeners. The built dialog is kept in the builder so showCustomConfirmButton and
 * resetConfirmButton can switch the confirm buttons later, which is why both need create to have
 * run first.
 */
package com.alteren.app.module.common.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.module.common.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 弹框,Activity即将关闭时不再show或dismiss。
 * <p>内部的{@link Builder}用于构建带标题、内容、确认和取消按钮的{@link AlterenDialog},
 * 点击确认按钮默认dismiss,可以通过{@link Builder#setAutoDismiss(boolean)}控制。
 */
public class MoreBtnDialog extends Dialog {
	/** 仅在判断activity状态的时候用一下 */
	public Context context = null;

	public MoreBtnDialog(Context context) {
		super(context);
		this.context = context;
	}

	/** Activity即将关闭时不再dismiss */
	@Override
	public void dismiss() {
		// A non-Activity context, such as the application context, never blocks dismiss; for a
		// finishing Activity the call is dropped.
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		super.dismiss();
	}

	@Override
	public void show() {
		// Same check as dismiss: showing over a finishing Activity is skipped rather than
		// attempted.
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		super.show();
	}

	public MoreBtnDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public MoreBtnDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	/**
	 * 建构器,传入Context
	 */
	public static class Builder {
		public Context context = null;
		public View customView = null; // 自定义View

		/**
		 * Defaults: cancelable, closed by the confirm button and closed by a touch outside.
		 */
		public boolean cancelable = true, autoDismiss = true, canceledOnTouchOutside = true;
		/**
		 * Padding is applied only when paddingBottom > 0, so paddingTop alone, e.g. top 20 with
		 * bottom 0, changes nothing.
		 */
		public int paddingTop = 0, paddingBottom = 0;
		public int gravity = Gravity.CENTER_HORIZONTAL;
		public String title = null, content = null;
		public Spanned spannedContent = null; // 富文本内容
		public String confirmText = null, cancelText = null;
		public String bottomPrompt =null;
		/**
		 * Both are DialogInterface.OnClickListener, reached through Dialog, and receive the dialog
		 * with BUTTON_POSITIVE or BUTTON_NEGATIVE.
		 */
		public OnClickListener confirmListener = null, cancelListener = null;
		/**
		 * Null until create runs; each create call replaces it with a new dialog.
		 */
		public AlterenDialog dialog = null; // 构建出的Dialog,方便在外层控制Dialog样式

		public Builder(Context _context) {
			this.context = _context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setSpannedContent(Spanned content) {
			this.spannedContent = content;
			return this;
		}

		public Builder setContent(String content) {
			this.content = content;
			return this;
		}

		public Builder setConfirmText(String text) {
			this.confirmText = text;
			return this;
		}

		public Builder setCancelText(String text) {
			this.cancelText = text;
			return this;
		}

		public Builder setConfirmListener(OnClickListener listener) {
			this.confirmListener = listener;
			return this;
		}

		public Builder setCancelListener(OnClickListener listener) {
			this.cancelListener = listener;
			return this;
		}

		/**
		 * 设置点击确认按钮后是否自动dismiss(),默认true
		 */
		public Builder setAutoDismiss(boolean autoDismiss) {
			this.autoDismiss = autoDismiss;
			return this;
		}

		/**
		 * 设置custom view,替换内容区域中原有的View
		 */
		public Builder setCustomView(View customView) {
			this.customView = customView;
			return this;
		}

		/**
		 * 添加android中的Cancelable操作
		 */
		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		/**
		 * 设置点击外部区域是否取消
		 */
		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
			this.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}

		/**
		 * 设置内容区域的Gravity
		 */
		public Builder setGravity(int gravity) {
			this.gravity = gravity;
			return this;
		}

		/**
		 * 设置内容区域的底部padding,大于0时才生效
		 */
		public Builder setPaddingBottom(int paddingBottom) {
			this.paddingBottom = paddingBottom;
			return this;
		}

		/**
		 * 设置内容区域的顶部padding,paddingBottom大于0时才生效
		 */
		public Builder setPaddingTop(int paddingTop) {
			this.paddingTop = paddingTop;
			return this;
		}

		public Builder setBottomPrompt(String bottomPrompt) {
			this.bottomPrompt = bottomPrompt;
			return this;
		}

		/**
		 * 显示自定义的确认按钮,隐藏默认的确认按钮
		 */
		public void showCustomConfirmButton() {
			// Needs create() first, as dialog is null before then; swaps the default confirm
			// button for the clbtn_ one.
			this.dialog.findViewById(R.id.clbtn_alteren_dialog_confirm).setVisibility(View.VISIBLE);
			this.dialog.findViewById(R.id.btn_alteren_dialog_confirm).setVisibility(View.GONE);
		}

		public void resetConfirmButton(boolean dismiss) {
			this.dialog.findViewById(R.id.clbtn_alteren_dialog_confirm).setVisibility(View.GONE);
			this.dialog.findViewById(R.id.btn_alteren_dialog_confirm).setVisibility(View.VISIBLE);
			// With dismiss true the dialog is closed only while it is showing, so calling this
			// after it is gone does nothing more than swap the buttons back.
			if (dismiss) {
				if (this.dialog.isShowing())
					this.dialog.dismiss();
			}
		}

		public AlterenDialog create() {

			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View content = null;
			this.dialog = new AlterenDialog(this.context, R.style.CommonDialog);
			dialog.setContentView(content = inflater.inflate(com.alteren.app.R.layout.dialog_regist, null));

			// 1.标题
			if (this.title != null) {
				final TextView titleTv = (TextView) content.findViewById(R.id.tv_alteren_dialog_title);
				titleTv.setText(this.title);
			}

			// 2.内容
			if (this.content != null) {
				// Plain content wins: when both content and spannedContent are set, only the
				// string is shown.
				final TextView contentTv = (TextView) content.findViewById(R.id.tv_alteren_dialog_content);
				contentTv.setText(this.content);
			} else if (spannedContent != null) {
				final TextView contentTv = (TextView) content.findViewById(R.id.tv_alteren_dialog_content);
				contentTv.setText(spannedContent);
			}

			final LinearLayout contentLayout = (LinearLayout) content.findViewById(R.id.ll_alteren_dialog_content);
			contentLayout.setGravity(this.gravity);
			if (paddingBottom > 0) {
				// Left and right padding become 0 here, replacing whatever the layout had.
				contentLayout.setPadding(0, paddingTop, 0, paddingBottom);
			}

			if (customView != null) {
				// 移除原有内容,换成自定义View
				contentLayout.removeAllViews();
				contentLayout.addView(customView);
			}
			if (!TextUtils.isEmpty(this.bottomPrompt)) {
				// The same view id is both made visible and given the text.
				final View tipsLayout = content.findViewById(R.id.tv_alteren_dialog_bottom_promp);
				tipsLayout.setVisibility(View.VISIBLE);
				final TextView tips = (TextView) content.findViewById(R.id.tv_alteren_dialog_bottom_promp);
				tips.setText(bottomPrompt);
			}

			// 3.取消和确定
			// <1> 确定
			Button confirmBtn = (Button) content.findViewById(R.id.btn_alteren_dialog_confirm);
			if (this.confirmText != null) {
				confirmBtn.setText(this.confirmText);
			}

			confirmBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSActionInstrumentation.onClickEventEnter(view, this);
					if (confirmListener != null) {
						// The listener runs before the automatic dismiss, so it still sees the
						// showing dialog; with autoDismiss false the dialog stays open until
						// closed elsewhere, e.g. by resetConfirmButton(true).
						confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					}
					// 设置自动关闭按钮
					if (autoDismiss) {
						dialog.dismiss();
					}
					NBSActionInstrumentation.onClickEventExit();
				}
			});

			// <2> 取消
			Button cancelBtn = (Button) content.findViewById(com.alteren.app.R.id.btn_alteren_dialog_cancel);
			if (this.cancelText != null) {
				cancelBtn.setText(this.cancelText);
			}

			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSActionInstrumentation.onClickEventEnter(view, this);
					if (cancelListener != null) {
						cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
					}

					// The cancel button always dismisses, whatever autoDismiss is.
					dialog.dismiss();
					NBSActionInstrumentation.onClickEventExit();
				}
			});

			// 4.关闭按钮
			ImageView closeIb = (ImageView) content.findViewById(R.id.iv_alteren_dialog_close);
			closeIb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSActionInstrumentation.onClickEventEnter(view, this);
					// The close icon reports BUTTON_NEGATIVE to the same cancelListener as the
					// cancel button, so a listener cannot tell the two apart by the button code.
					if (cancelListener != null) {
						cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
					}

					dialog.dismiss();
					NBSActionInstrumentation.onClickEventExit();
				}
			});

			dialog.setCancelable(this.cancelable);
			// Android's setCanceledOnTouchOutside(true) also makes a dialog cancelable, so with
			// the default true here setCancelable(false) alone does not stop back-key cancelling;
			// both options must be false for that.
			dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
			return this.dialog;
		}
	}
}
