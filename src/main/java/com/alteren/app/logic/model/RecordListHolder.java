/*
 * Serializable wrapper around a single list of CarItem, null until set; the setter stores the
 * given list reference as is.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.List;

public class RecordListHolder implements Serializable{
	private static final long serialVersionUID = -3449837111003223995L;
	
	private List<CarItem> list = null;
	
	
	public RecordListHolder() {
	}

	public List<CarItem> getList() {
		return list;
	}

	public void setList(List<CarItem> list) {
		this.list = list;
	}
}
