package com.nortazo.app.utils.click;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes on a click only when the previous click it passed on lies at least
 * the lock time back (by SystemClock.uptimeMillis; {@link #MIN_CLICK_INTERVAL} ms unless set), so
 * a quick double tap acts once.
 */
public abstract class OnClickAvoidForceListener implements View.OnClickListener {

	public static final long MIN_CLICK_INTERVAL = 500;

	private long lockTime = MIN_CLICK_INTERVAL;
	private long lastClickTime = -1;

	/**
	 * @param lockTime ms after a click during which further clicks are ignored; 0 passes on every click
	 */
	public void setLockTime(int lockTime) {
		this.lockTime = lockTime;
	}

	@Override
	public void onClick(View v) {
		long now = SystemClock.uptimeMillis();
		if (lastClickTime < 0 || now - lastClickTime >= lockTime) {
			lastClickTime = now;
			onClickAvoidForce(v);
		}
	}

	public abstract void onClickAvoidForce(View v);
}
