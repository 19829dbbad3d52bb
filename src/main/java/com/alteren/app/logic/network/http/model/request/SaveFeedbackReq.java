/*
 * Carries a feedback submission: device number, approach, contact phone, text content and a list
 * of AffixItem attachments. All fields start null. The attachment list is typed as ArrayList
 * rather than List, and the setter keeps the reference it is given, so later changes to that list
 * show through this object.
 */
package com.alteren.app.logic.network.http.model.request;

import com.alteren.app.logic.network.http.model.vo.AffixItem;

import java.util.ArrayList;

/**
 * 意见反馈请求对象
 */
public class SaveFeedbackReq extends BaseReq {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;
	
	/** 设备号 */
	private String deviceNo = null;
	/** 途径 */
	private String approach = null;
	/** 联系电话 */
	private String conMobile = null;
	/** 用户反馈内容 */
	private String content = null;
	/** 附件列表 */
	private ArrayList<AffixItem> affixList = null;

	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public String getApproach() {
		return approach;
	}

	public void setApproach(String approach) {
		this.approach = approach;
	}

	public String getConMobile() {
		return conMobile;
	}

	public void setConMobile(String conMobile) {
		this.conMobile = conMobile;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList<AffixItem> getAffixList() {
		return affixList;
	}

	public void setAffixList(ArrayList<AffixItem> affixList) {
		this.affixList = affixList;
	}

}
