/*
 * Holds a load state and an error result for observers. Only setStateAndResult notifies; the
 * single setters change values silently, and observers see them at the next notification.
 */
package com.alteren.app.logic.event;

import com.alteren.app.module.common.error.ErrorInfo;

import java.util.Observable;

public class AccountViewObservable extends Observable {
	public static final int STATE_LOADING = 1;
	public static final int STATE_LOADED = 2;
	public static final int STATE_IDLE = 3;

	private ErrorInfo result = null;
	/**
	 * Starts idle until a load begins.
	 */
	private int state = STATE_IDLE;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public ErrorInfo getResult() {
		return result;
	}

	public void setResult(ErrorInfo result) {
		this.result = result;
	}

	public void setStateAndResult(int state, ErrorInfo result) {
		this.state = state;
		this.result = result;
		setChanged();
		notifyObservers();
	}
}
