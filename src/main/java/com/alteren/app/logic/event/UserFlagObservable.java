/*
 * Holds unlock and verification flags plus phone and token strings; only the two flags can notify
 * observers.
 */
package com.alteren.app.logic.event;

import java.util.Observable;

public class UserFlagObservable extends Observable {
	private boolean unlocked = false;
	private String phone = null;
	private boolean verified = false;
	private String token = null;

	public boolean isUnlocked() {
		return unlocked;
	}

	// observers are notified only when the flag turns from false to true
	public void setUnlocked(boolean unlocked) {
		// Setting true when already true, or setting false, just assigns, so clearing the flag
		// never notifies.
		if (unlocked && !this.unlocked) {
			this.unlocked = true;
			setChanged();
			notifyObservers();
			return;
		}
		this.unlocked = unlocked;
	}

	public boolean isVerified() {
		return verified;
	}

	public void setVerified(boolean verified) {
		// Same rule as setUnlocked: observers hear only of the change from false to true.
		if (verified && !this.verified) {
			this.verified = true;
			setChanged();
			notifyObservers();
			return;
		}
		this.verified = verified;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * Phone and token change silently; observers are not told.
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
