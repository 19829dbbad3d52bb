/*
 * Observable page index and size: each setter notifies at once, so setting both sends two
 * notifications. notifyChange signals observers without changing either value.
 */
package com.alteren.app.logic.event;

import java.util.Observable;

public class CounterObservable extends Observable {
	private int pageIndex = 0;
	private int pageSize = 0;

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
		setChanged();
		notifyObservers();
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
		setChanged();
		notifyObservers();
	}

	public void notifyChange() {
		setChanged();
		notifyObservers();
	}
}
