/*
 * Adds an int face value and an int point cost to the ticket type id inherited from GjqBaseReq,
 * and both default to 0.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 加息券兑换请求对象
 */
public class GjqExchangeReq extends GjqBaseReq {

	/** 面值 ,必填 */
	private int faceValue = 0;
	/** 所需要积分, 必填 */
	private int pointNum = 0;

	public int getFaceValue() {
		return faceValue;
	}

	public void setFaceValue(int faceValue) {
		this.faceValue = faceValue;
	}

	public int getPointNum() {
		return pointNum;
	}

	public void setPointNum(int pointNum) {
		this.pointNum = pointNum;
	}

}
