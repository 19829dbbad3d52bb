/*
 * Three pending flags that observers can follow. Each mark method sets its flag true and notifies,
 * even when the flag was already true. The setters change a flag silently and are the only way to
 * clear one.
 */
package com.alteren.app.logic.event;

import java.util.Observable;

public class StatusFlagsObservable extends Observable {
	private boolean pendingOne = false;
	private boolean pendingTwo = false;
	private boolean pendingThree = false;

	public boolean isPendingOne() {
		return pendingOne;
	}

	public boolean isPendingTwo() {
		return pendingTwo;
	}

	public boolean isPendingThree() {
		return pendingThree;
	}

	public void setPendingOne(boolean pendingOne) {
		this.pendingOne = pendingOne;
	}

	public void setPendingTwo(boolean pendingTwo) {
		this.pendingTwo = pendingTwo;
	}

	public void setPendingThree(boolean pendingThree) {
		this.pendingThree = pendingThree;
	}
	
	public void markPendingOne(){
		pendingOne = true;
		setChanged();
		notifyObservers();
	}
	public void markPendingTwo(){
		pendingTwo = true;
		setChanged();
		notifyObservers();
	}
	public void markPendingThree(){
		pendingThree = true;
		setChanged();
		notifyObservers();
	}
	
}
