/*
 * Carries an int approach and a string type for an image upload. approach defaults to 0 while type
 * starts null, so a request whose type was never set does not carry the listed 0 value.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 上传用户头像,获取图片URL
 */
public class UploadImgReq extends BaseReq {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;
	
    /** 图片途径0-默认安卓 ,必填 */
	private int approach = 0;
    /** 图片类型 0-上传头像  ,必填 */
    private String type = null;
	
	public int getApproach() {
		return approach;
	}
	public void setApproach(int approach) {
		this.approach = approach;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
}
