package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * One card or coupon. Fields use underscore names while some setter parameters use camelCase. All
 * values are Strings defaulting to null.
 */
public class PropItem implements Serializable {
	private static final long serialVersionUID = 4917949125086229792L;
	/**卡号*/
	private String id_prop = null;
	/**领取时间*/
	private String start_date = null;
	/**活动领取起始时间*/
	private String activity_start_date = null;
	/**使用时间*/
	private String use_date = null;
	/**活动领取结束时间*/
	private String  activity_end_date = null;
	/**活动名称*/
	private String activityName = null;
	/**状态*/
	private String status = null;
	/**卡券标示*/
	private String prop_type = null;
	/**面值*/
	private String faceValue = null;
	/**
	 * Opens the activity's claim window, which activity_end_date closes. Both are stored as text
	 * and are not compared here.
	 */
	public String getActivity_start_date() {
		return activity_start_date;
	}
	public void setActivity_start_date(String activity_start_date) {
		this.activity_start_date = activity_start_date;
	}
	/**
	 * @return 状态
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status 状态
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @return 活动名称
	 */
	public String getActivityName() {
		return activityName;
	}
	/**
	 * @param activityName 活动名称
	 */
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	/**
	 * @name 获取卡号
	 * @return String 卡号
	 */
	public String getId_prop() {
		return id_prop;
	}
	/**
	 * @name 设置卡号
	 * @param id_prop 卡号
	 */
	public void setId_prop(String id_prop) {
		this.id_prop = id_prop;
	}
	/**
	 * @name 获取领取时间
	 * @return String 领取时间
	 */
	public String getStart_date() {
		return start_date;
	}
	/**
	 * @name 设置领取时间
	 * @param startDate 领取时间
	 */
	public void setStart_date(String startDate) {
		// Writes start_date, the claim time. It is separate from activity_start_date.
		this.start_date = startDate;
	}
	/**
	 * @name 获取使用时间
	 * @return String 使用时间
	 */
	public String getUse_date() {
		return use_date;
	}
	/**
	 * @name 设置使用时间
	 * @param useDate 使用时间
	 */
	public void setUse_date(String useDate) {
		this.use_date = useDate;
	}
	/**
	 * @name 活动领取结束时间
	 * @return String 活动领取结束时间
	 */
	public String getActivity_end_date() {
		return activity_end_date;
	}
	/**
	 * @name 设置活动领取结束时间
	 * @param activityEndDate 活动领取结束时间
	 */
	public void setActivity_end_date(String activityEndDate) {
		this.activity_end_date = activityEndDate;
	}
	/**
	 * @return 卡券标示
	 */
	public String getProp_type() {
		return prop_type;
	}
	/**
	 * @param prop_type 卡券标示
	 */
	public void setProp_type(String prop_type) {
		// Stored as given. No set of allowed values is checked for prop_type or status.
		this.prop_type = prop_type;
	}
	/**
	 * @return 面值
	 */
	public String getFaceValue() {
		// Text; parse it before arithmetic.
		return faceValue;
	}
	/**
	 * @param faceValue 面值
	 */
	public void setFaceValue(String faceValue) {
		this.faceValue = faceValue;
	}
}
