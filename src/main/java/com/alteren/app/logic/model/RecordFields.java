/*
 * Mutable holder of eleven reserve strings and five owner contact fields, all public, so callers
 * may bypass the accessors; copy and clone both build a new instance.
 */
package com.alteren.app.logic.model;

/**
 * 附加字段
 * 
 *
 */
public class RecordFields {
	public String reserveA;//未定义
	public String reserveB;//未定义
	public String reserveC;//未定义
	public String reserveD;//未定义
	public String reserveE;//未定义
	public String reserveF;//未定义
	public String reserveG;//未定义
	public String reserveH;//未定义
	public String reserveI;//未定义
	public String reserveJ;//未定义
	public String reserveK;//未定义
	public String ownerName;
	public String ownerPhone;
	public String ownerIdNo;
	public String ownerAddress;
	public String ownerEmail;
	
	public RecordFields() {
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getOwnerPhone() {
		return ownerPhone;
	}

	public void setOwnerPhone(String ownerPhone) {
		this.ownerPhone = ownerPhone;
	}

	public String getOwnerIdNo() {
		return ownerIdNo;
	}

	public void setOwnerIdNo(String ownerIdNo) {
		this.ownerIdNo = ownerIdNo;
	}

	public String getOwnerAddress() {
		return ownerAddress;
	}

	public void setOwnerAddress(String ownerAddress) {
		this.ownerAddress = ownerAddress;
	}

	public String getOwnerEmail() {
		return ownerEmail;
	}

	public void setOwnerEmail(String ownerEmail) {
		this.ownerEmail = ownerEmail;
	}

	/**
	 * Copies only the five owner fields, so every reserve field in the result stays null whatever
	 * this instance holds. Strings are shared references and, being immutable, cannot change
	 * through the copy.
	 */
	public RecordFields copy(){
		RecordFields dest = new RecordFields();
		dest.ownerName = this.ownerName;
		dest.ownerPhone = this.ownerPhone;
		dest.ownerIdNo = this.ownerIdNo;
		dest.ownerAddress = this.ownerAddress;
		dest.ownerEmail = this.ownerEmail;
		
		return dest;
	}
}
