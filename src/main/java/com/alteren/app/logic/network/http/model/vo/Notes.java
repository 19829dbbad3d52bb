package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * Display texts for the main page, recommendations and investments. All four strings default to
 * null, so callers must handle an unset value.
 */
public class Notes implements Serializable {

	private static final long serialVersionUID = -6976128808626122566L;

	/**推荐备注*/
	private String recommendNote = null;

	/**投资备注*/
	private String investNote = null;

	/**未登录时的主页title*/
	private String mainUnloginTitle = null;

	/**登录后的主页title*/
	private String mainLoginTitle = null;

	/**
	 * @name mainUnloginTitle
	 * @return String
	 */
	public String getMainUnloginTitle() {
		// The logged-out and logged-in titles are independent fields. Setting one leaves the other
		// unchanged.
		return mainUnloginTitle;
	}
	/**
	 * @name mainUnloginTitle
	 * @param mainUnloginTitle
	 */
	public void setMainUnloginTitle(String mainUnloginTitle) {
		this.mainUnloginTitle = mainUnloginTitle;
	}
	/**
	 * @name mainLoginTitle
	 * @return String
	 */
	public String getMainLoginTitle() {
		return mainLoginTitle;
	}
	/**
	 * @name mainLoginTitle
	 * @param mainLoginTitle
	 */
	public void setMainLoginTitle(String mainLoginTitle) {
		this.mainLoginTitle = mainLoginTitle;
	}
	/**
	 * @name recommendNote
	 * @return String
	 */
	public String getRecommendNote() {
		return recommendNote;
	}
	/**
	 * @name recommendNote
	 * @param recommendNote
	 */
	public void setRecommendNote(String recommendNote) {
		this.recommendNote = recommendNote;
	}
	/**
	 * @name investNote
	 * @return String
	 */
	public String getInvestNote() {
		return investNote;
	}
	/**
	 * @name investNote
	 * @param investNote
	 */
	public void setInvestNote(String investNote) {
		this.investNote = investNote;
	}
}
