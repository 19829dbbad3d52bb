/*
 * Pairs a message time string with a list of GetNewsItem entries. The list setter keeps the given
 * reference and the getter returns that same reference, so later edits to the list show through
 * this object.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.util.List;

public class GetNewsResultItem{
	private String messageTime;
	private List<GetNewsItem> resultArray;
	
	
	public GetNewsResultItem(){
		messageTime = null;
		resultArray = null;
	}
	
	/** messageTime **/
	public String getMessageTime() {
		return messageTime;
	}
	public void setMessageTime(String messageTime) {
		this.messageTime = messageTime;
	}
	
	/** resultArray **/
	public List<GetNewsItem> getResultArray() {
		return resultArray;
	}
	public void setResultArray(List<GetNewsItem> resultArray) {
		this.resultArray = resultArray;
	}
	

	
}
