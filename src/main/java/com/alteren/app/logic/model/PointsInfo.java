/*
 * Holds a user's activity points: a sign-in streak count and day total, five date strings and five
 * integer point values numbered 1 to 5, a note and a prize count. The slots are fixed fields
 * rather than a list, so at most five entries fit and unused ones keep null or 0. Counts are held
 * as strings, and each accessor reads or writes one field with no checks.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 类描述：用户首页-我获得活动积分
 */
public class PointsInfo implements Serializable {

	/**
	 * Carries the same number as HoldingSummary; serialization compares it only for this class, so
	 * the shared value does not link the two.
	 */
	private static final long serialVersionUID = 6828567507299234023L;
	/**
	 * 连续签到次数
	 */
	private String continuityCount = null;
	/**
	 * 连续签到天数
	 */
	private String continuityDay = null;
	/**
	 * 积分获得时间第一行
	 */
	private String gjpointsDate1 = null;
	/**
	 * 积分获得时间第2行
	 */
	private String gjpointsDate2 = null;
	/**
	 * 积分获得时间第3行
	 */
	private String gjpointsDate3 = null;
	/**
	 * 积分获得时间第4行
	 */
	private String gjpointsDate4 = null;
	/**
	 * 积分获得时间最后一行，即第5行
	 */
	private String gjpointsDate5 = null;

	/**
	 * 积分数量第1个
	 */
	private int gjscoreVal1 = 0;
	/**
	 * 积分数量第2个
	 */
	private int gjscoreVal2 = 0;
	/**
	 * 积分数量第3个
	 */
	private int gjscoreVal3 = 0;
	/**
	 * 积分数量第4个
	 */
	private int gjscoreVal4 = 0;
	/**
	 * 积分数量第5个，即最后一个
	 */
	private int gjscoreVal5 = 0;
	/**
	 * 文字描述
	 */
	private String note = null;
	/**
	 * 活动奖品数量
	 */
	private String prizesCount = null;
	/**
	 * 构造器
	 */
	public PointsInfo() {
	}

	/**
	 * 获取连续签到次数
	 */
	public String getContinuityCount() {
		// A String, so a count such as "7" comes back as text and must be parsed before any
		// arithmetic; null until set.
		return continuityCount;
	}

	/**
	 * 设置连续签到次数
	 */
	public void setContinuityCount(String continuityCount) {
		this.continuityCount = continuityCount;
	}

	/**
	 * 获取连续签到天数
	 */
	public String getContinuityDay() {
		return continuityDay;
	}

	/**
	 * 设置连续签到天数
	 */
	public void setContinuityDay(String continuityDay) {
		this.continuityDay = continuityDay;
	}

	/**
	 * 获取积分获得时间第一行
	 */
	public String getGjpointsDate1() {
		// Date slots are plain strings with no format enforced, and they stay null until set.
		return gjpointsDate1;
	}

	/**
	 * 设置积分获得时间第一行
	 */
	public void setGjpointsDate1(String gjpointsDate1) {
		this.gjpointsDate1 = gjpointsDate1;
	}

	/**
	 * 获取积分获得时间第二行
	 */
	public String getGjpointsDate2() {
		return gjpointsDate2;
	}

	/**
	 * 设置积分获得时间第二行
	 */
	public void setGjpointsDate2(String gjpointsDate2) {
		this.gjpointsDate2 = gjpointsDate2;
	}

	/**
	 * 获取积分获得时间第三行
	 */
	public String getGjpointsDate3() {
		return gjpointsDate3;
	}

	/**
	 * 设置积分获得时间第三行
	 */
	public void setGjpointsDate3(String gjpointsDate3) {
		this.gjpointsDate3 = gjpointsDate3;
	}

	/**
	 * 获取积分获得时间第四行
	 */
	public String getGjpointsDate4() {
		return gjpointsDate4;
	}

	/**
	 * 设置积分获得时间第四行
	 */
	public void setGjpointsDate4(String gjpointsDate4) {
		this.gjpointsDate4 = gjpointsDate4;
	}

	/**
	 * 获取积分获得时间第五行
	 */
	public String getGjpointsDate5() {
		return gjpointsDate5;
	}

	/**
	 * 设置积分获得时间第五行
	 */
	public void setGjpointsDate5(String gjpointsDate5) {
		this.gjpointsDate5 = gjpointsDate5;
	}

	/**
	 * 获取积分数量第1个
	 */
	public int getGjscoreVal1() {
		// Score slots default to 0, so an unset slot and a zero score look the same.
		return gjscoreVal1;
	}

	/**
	 * 设置积分数量第1个
	 */
	public void setGjscoreVal1(int gjscoreVal1) {
		// Nothing links this setter to setGjpointsDate1; a date slot and the score slot with the
		// same number are set independently.
		this.gjscoreVal1 = gjscoreVal1;
	}

	/**
	 * 获取积分数量第2个
	 */
	public int getGjscoreVal2() {
		return gjscoreVal2;
	}

	/**
	 * 设置积分数量第2个
	 */
	public void setGjscoreVal2(int gjscoreVal2) {
		this.gjscoreVal2 = gjscoreVal2;
	}

	/**
	 * 获取积分数量第3个
	 */
	public int getGjscoreVal3() {
		return gjscoreVal3;
	}

	/**
	 * 设置积分数量第3个
	 */
	public void setGjscoreVal3(int gjscoreVal3) {
		this.gjscoreVal3 = gjscoreVal3;
	}

	/**
	 * 获取积分数量第4个
	 */
	public int getGjscoreVal4() {
		return gjscoreVal4;
	}

	/**
	 * 设置积分数量第4个
	 */
	public void setGjscoreVal4(int gjscoreVal4) {
		this.gjscoreVal4 = gjscoreVal4;
	}

	/**
	 * 获取积分数量第5个
	 */
	public int getGjscoreVal5() {
		return gjscoreVal5;
	}

	/**
	 * 设置积分数量第5个
	 */
	public void setGjscoreVal5(int gjscoreVal5) {
		// Slot 5 is the last; there is no sixth field, so further entries have no place in this
		// class.
		this.gjscoreVal5 = gjscoreVal5;
	}

	/**
	 * 获取文字描述
	 * @return
	 */
	public String getNote() {
		return note;
	}

	/**
	 * 设置文字描述
	 * @param note
	 */
	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * 获取活动奖品数量
	 * @return
	 */
	public String getPrizesCount() {
		// Text like continuityCount, not a number; null until set.
		return prizesCount;
	}

	/**
	 * 设置活动奖品数量
	 * @param prizesCount
	 */
	public void setPrizesCount(String prizesCount) {
		this.prizesCount = prizesCount;
	}
}
