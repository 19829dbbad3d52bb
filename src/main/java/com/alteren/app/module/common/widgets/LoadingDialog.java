/*
 * Shows a translucent dialog whose four dots light up in turn. A ValueAnimator counts from 1 to 5
 * in 800 ms cycles and drives onAnimationUpdate, which repaints the dots. show() starts the
 * animation and dismiss() cancels it. Every constructor runs init, so the views and the animator
 * exist before either is called.
 */
package com.alteren.app.module.common.widgets;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

import com.alteren.app.module.common.R;

/***
 * loading动画dialog
 */
public class LoadingDialog extends Dialog implements ValueAnimator.AnimatorUpdateListener {

	private ImageView firstDot = null;

	private ImageView secondDot = null;

	private ImageView thirdDot = null;

	private ImageView fourthDot = null;

	private ValueAnimator animator;

	public LoadingDialog(Context context) {
		super(context, R.style.LoadingDialog);
		init();
	}

	private void init() {

		setContentView(R.layout.layout_loading_dialog);

		firstDot = (ImageView) findViewById(R.id.iv_loading_dot1);

		secondDot = (ImageView) findViewById(R.id.iv_loading_dot2);

		thirdDot = (ImageView) findViewById(R.id.iv_loading_dot3);

		fourthDot = (ImageView) findViewById(R.id.iv_loading_dot4);

		// Integer values 1 to 5 per cycle; values 1 to 4 each pick a dot, and 5 leaves all four
		// plain.
		animator = ValueAnimator.ofInt(1, 5);
		animator.addUpdateListener(this);

		// Lowers the window alpha to 0.8 by editing the attributes object in place, before the
		// window is shown.
		getWindow().getAttributes().alpha = 0.8f;
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		init();
	}

	protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init();
	}

	@Override
	public void show() {
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.setDuration(800l);
		animator.start();
		super.show();
	}

	@Override
	public void dismiss() {
		// Cancelling first stops updates to the dot views once the dialog goes away.
		animator.cancel();
		super.dismiss();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// All dots are reset first, so only the current dot is white and the one before it light
		// white. E.g. value 1 lights dot one and leaves dot four light white, carrying over from
		// the last step.
		firstDot.setBackgroundResource(R.drawable.shape_dot);
		secondDot.setBackgroundResource(R.drawable.shape_dot);
		thirdDot.setBackgroundResource(R.drawable.shape_dot);
		fourthDot.setBackgroundResource(R.drawable.shape_dot);
		switch ((Integer) animation.getAnimatedValue()) {
		case 1:
			fourthDot.setBackgroundResource(R.drawable.shape_dot_light_white);
			firstDot.setBackgroundResource(R.drawable.shape_dot_white);
			break;
		case 2:
			firstDot.setBackgroundResource(R.drawable.shape_dot_light_white);
			secondDot.setBackgroundResource(R.drawable.shape_dot_white);
			break;
		case 3:
			secondDot.setBackgroundResource(R.drawable.shape_dot_light_white);
			thirdDot.setBackgroundResource(R.drawable.shape_dot_white);
			break;
		case 4:
			thirdDot.setBackgroundResource(R.drawable.shape_dot_light_white);
			fourthDot.setBackgroundResource(R.drawable.shape_dot_white);
			break;
		}
	}
}
