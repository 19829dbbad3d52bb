/*
 * Shows a dialog that lists surrender fee rates, one row per period. The Builder creates and sets
 * up the dialog as soon as it is built. setRateList then fills the list container with one
 * inflated row per item, and getDialog returns the dialog for the caller to show. The close icon
 * dismisses the dialog, and touching outside or pressing back cancels it.
 */
package com.alteren.app.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.SurrenderRate;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import java.util.List;

public class RateListDialog extends Dialog{

	public RateListDialog(Context context) {
		super(context);
	}

	public RateListDialog(Context context, int theme)	{
		super(context, theme);
	}

	protected RateListDialog(Context context, boolean cancelable,
              DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * Typical use is new Builder(context), then setRateList(rates), then getDialog().show().
	 */
	public static class Builder {

		private Context context = null;
		private RateListDialog dialog = null;
		private TextView titleText = null;
		private ImageView closeButton = null;
		private LinearLayout rateListLayout = null;

		public Builder(Context context) {
			this.context = context;
			// Field initializers run before the constructor body, so closeListener already exists
			// when initDialog attaches it.
			initDialog();
		}

		private void initDialog() {
			dialog = new RateListDialog(context, R.style.CommonDialog);
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_ratelist, null);
			closeButton = (ImageView) view.findViewById(R.id.iv_dialog_close);
			rateListLayout = (LinearLayout) view.findViewById(R.id.ll_surrender_rate_list);
			titleText = (TextView) view.findViewById(R.id.tv_title);
			titleText.setText(context.getString(R.string.surrender_fee));

			closeButton.setOnClickListener(closeListener);
			dialog.setContentView(view);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			// The window is centred and filled horizontally so the dialog spans the screen width.
			// The soft keyboard is kept hidden while it shows.
			Window window = dialog.getWindow();
			window.setWindowAnimations(R.style.popupAnimation);
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL);
		}

		/**
		 * Only the close icon is handled. The isShowing check makes a repeated tap on an already
		 * dismissed dialog do nothing.
		 */
		private OnClickAvoidForceListener closeListener = new OnClickAvoidForceListener() {

			@Override
			public void onClickAvoidForce(View view) {
				switch (view.getId()) {
				case R.id.iv_dialog_close:
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					break;

				default:
					break;
				}
			}
		};

		/**
		 * Returns the same instance built in the constructor, already filled by any earlier
		 * setRateList call.
		 */
		public RateListDialog getDialog() {
			return dialog;
		}

		public Builder setRateList(List<SurrenderRate> rates) {
			// A null or empty list leaves the existing rows untouched. A non-empty list replaces
			// all rows, so repeated calls don't pile up rows.
			if (rates != null && rates.size() > 0) {
				TextView title = null;
				TextView rate = null;
				rateListLayout.removeAllViews();
				for (SurrenderRate item : rates) {
					// Each row is inflated on its own, and the lookups are scoped to that row. So
					// the tv_title id here refers to the row's title, not the dialog title.
					LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_surrender_rate, null);
					title = (TextView) view.findViewById(R.id.tv_title);
					title.setText(item.getTimeDesc());
					rate = (TextView) view.findViewById(R.id.tv_rate);
					rate.setText(item.getRateDesc());
					rateListLayout.addView(view);
				}
			}
			return this;
		}

	}// end builder.
}
