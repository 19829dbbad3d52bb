/*
 * View load state with an error result and task data beside it. The two combined setters assign
 * and notify in one step, while the single setters only assign. Each combined setter leaves the
 * other payload alone, so an error set earlier stays readable after setStateAndData.
 */
package com.alteren.app.logic.event;

import com.alteren.app.logic.model.TaskResult;
import com.alteren.app.module.common.error.ErrorInfo;

import java.util.Observable;

public class ViewStateObservable extends Observable {
	public static final int STATE_LOADING = 1;
	public static final int STATE_LOADED = 2;
	public static final int STATE_IDLE = 3;

	private ErrorInfo result = null;
	private TaskResult data = null;

	/**
	 * Starts idle; these constants match AccountViewObservable's values but are declared
	 * separately.
	 */
	private int state = STATE_IDLE;

	public ErrorInfo getResult() {
		return result;
	}

	public void setResult(ErrorInfo result) {
		this.result = result;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public TaskResult getData() {
		return data;
	}

	public void setData(TaskResult data) {
		this.data = data;
	}

	public void setStateAndResult(int state, ErrorInfo result) {
		this.state = state;
		this.result = result;
		setChanged();
		notifyObservers();
	}

	public void setStateAndData(int state, TaskResult data) {
		this.state = state;
		this.data = data;
		setChanged();
		notifyObservers();
	}
}
