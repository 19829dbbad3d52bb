/*
 * Three step-done flags with the same split: the mark methods set a flag true and always notify,
 * while the plain setters assign without notifying. Clearing a step needs its setter, and
 * observers learn of it only at a later mark.
 */
package com.alteren.app.logic.event;

import java.util.Observable;

public class StepFlagsObservable extends Observable {
	private boolean stepOneDone = false;
	private boolean stepTwoDone = false;
	private boolean stepThreeDone = false;

	public boolean isStepThreeDone() {
		return stepThreeDone;
	}

	public void setStepThreeDone(boolean stepThreeDone) {
		this.stepThreeDone = stepThreeDone;
	}

	public boolean isStepOneDone() {
		return stepOneDone;
	}

	public void setStepOneDone(boolean stepOneDone) {
		this.stepOneDone = stepOneDone;
	}

	public boolean isStepTwoDone() {
		return stepTwoDone;
	}

	public void setStepTwoDone(boolean stepTwoDone) {
		this.stepTwoDone = stepTwoDone;
	}

	/**
	 * Notifies even when the step was already done, so repeated marks reach observers each time.
	 */
	public void markStepOneDone(){
		stepOneDone = true;
		setChanged();
		notifyObservers();
	}
	public void markStepTwoDone(){
		stepTwoDone = true;
		setChanged();
		notifyObservers();
	}
	public void markStepThreeDone(){
		stepThreeDone = true;
		setChanged();
		notifyObservers();
	}
}
