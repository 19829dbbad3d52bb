/*
 * Shows a promotion image in a dialog with a cancel button, assembled by Builder. create inflates
 * the layout, loads the image from imageUrl through Glide or else from imageDrawable, wires the
 * image and the cancel button to optional listeners that may also auto-dismiss, and then applies
 * the cancel settings. show and dismiss are overridden to do nothing when the dialog's activity is
 * finishing.
 */
package com.alteren.app.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.alteren.app.R;
import com.alteren.app.module.common.widgets.CommonDialog;

/**
 * 
 * 首页活动推广对话框
 */
public class EventPromotionDialog extends Dialog {

	public EventPromotionDialog(Context context) {
		super(context);
	}

	public EventPromotionDialog(Context context, int theme) {
        super(context, theme);
    }

    public EventPromotionDialog(Context context, boolean cancelable,
            OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
	    }

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {
		/**
		 * The Builder's fields are public and are read when create runs, except the click
		 * listeners and autoDismiss, which the click handlers read later, at click time.
		 */
		public Context context = null;
		public View contentView = null;
		public ImageView imageView = null;
		public String imageUrl = null;
		public Drawable imageDrawable = null;
		public boolean cancelable = true;
		public boolean autoDismiss = true;
		public boolean canceledOnTouchOutside = true;
        public boolean animated = false;
		public OnClickListener cancelClickListener = null;
		public OnClickListener imageClickListener = null;
		public OnDismissListener dismissListener = null;

		public Builder(Context context) {
			this.context = context;
		}

        public Builder setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }
		
		public Builder setImageDrawable(Drawable drawable) {
		    this.imageDrawable = drawable;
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
        
		public Builder setAutoDismiss(boolean autoDismiss) {
			this.autoDismiss = autoDismiss;
			return this;
		}

		public Builder setCancelClickListener(OnClickListener listener) {
			this.cancelClickListener = listener;
			return this;
		}
		
		/**
		 * This setter and setDismissListener return void, so they cannot be chained like the
		 * others.
		 */
		public void setImageClickListener(OnClickListener listener) {
		    this.imageClickListener = listener;
		}

		public void setDismissListener(OnDismissListener listener) {
			this.dismissListener = listener;
		}

		public EventPromotionDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final EventPromotionDialog dialog = new EventPromotionDialog(
					context, R.style.EventPromotionDialog);
			// imageView and contentView are replaced on every create call, so they refer to the
			// most recently built dialog.
			contentView = inflater.inflate(R.layout.dialog_event_promotion, null);
			// 设置活动图片
            imageView = ((ImageView) contentView.findViewById(R.id.iv_common_dialog_img));
            // The image click reports BUTTON_NEGATIVE, the same as the cancel button, so a shared
            // listener cannot tell the two apart by that argument.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        imageClickListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);
                    }
                    // autoDismiss is read when the click happens, so changing it on the Builder
                    // after create still changes how the dialog behaves.
                    if (autoDismiss) {
                        dialog.dismiss();
                    }
                }
            });
            
			dialog.setContentView(contentView);
			// A URL takes precedence over a drawable; home_ad_def is shown while the image loads
			// and when it fails, and if neither is set the layout's own image stays.
			if(imageUrl != null){
			    Glide.with(context)
			        .load(imageUrl)
			        .placeholder(R.drawable.home_ad_def)
			        .error(R.drawable.home_ad_def)
			        .dontAnimate()
			        .into(imageView);
			}else if(imageDrawable != null){
			    imageView.setImageDrawable(imageDrawable);
			}
			
			
			((Button) contentView.findViewById(R.id.btn_common_dialog_cancel)).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (cancelClickListener != null) {
								cancelClickListener.onClick(dialog,
										DialogInterface.BUTTON_NEGATIVE);
							}
							if (autoDismiss) {
								dialog.dismiss();
							}
						}
					});
			// Without a listener, any dismiss listener already on the dialog is left as it is.
			if (dismissListener != null) {
				dialog.setOnDismissListener(dismissListener);
			}
			dialog.setCancelable(cancelable);
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
			return dialog;
		}
	}

	@Override
	public void show() {
		Activity activity = CommonDialog.findActivity(getContext());
		// A context that resolves to no activity still shows the dialog; only a finishing activity
		// suppresses it.
		if (activity == null || !activity.isFinishing()) {
			super.show();
		}
	}

	@Override
	public void dismiss() {
		// Ignored only when the dialog's own context is an Activity that is finishing.
		if ((getContext() instanceof Activity && !((Activity) getContext())
				.isFinishing()) || !(getContext() instanceof Activity)) {
			super.dismiss();
		}
	}
}
