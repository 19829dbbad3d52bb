package com.nortazo.app.utils.click;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/**
 * An item click listener that passes on a click only when the previous click it passed on lies at
 * least {@link OnClickAvoidForceListener#MIN_CLICK_INTERVAL} ms back, so a quick double tap acts once.
 */
public abstract class OnItemClickAvoidForceListener implements AdapterView.OnItemClickListener {

	private long lastClickTime = -1;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		long now = SystemClock.uptimeMillis();
		if (lastClickTime < 0 || now - lastClickTime >= OnClickAvoidForceListener.MIN_CLICK_INTERVAL) {
			lastClickTime = now;
			onItemClickAvoidForce(parent, view, position, id);
		}
	}

	public abstract void onItemClickAvoidForce(AdapterView<?> parent, View view, int position, long id);
}
