/*
 * Sign-in response storing two counts, five numbered date fields, five numbered score fields, a
 * note and a prize count, each moved in and out by a getter and setter with no logic. The numbered
 * fields are separate members rather than an array. Reading them in a loop therefore needs a call
 * per index, and a sixth entry would need a new field with its own accessors.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 签到信息回应
 */
public class GetSignInPointInfoRsp extends BaseRsp{

    /**
     * Java serialization checks stored instances against this fixed value, so change it only when
     * older serialized forms should be rejected.
     */
    private static final long serialVersionUID = 2216436695964784576L;

    /**
     * These counts come as strings, so callers parse them, and a null or non-numeric value fails
     * at that parse rather than here.
     */
    private String continuityCount = null;	// 连续签到积分
    private String continuityDay = null;	// 连续签到天数
    /**
     * Nothing in the class links gjpointsDate1 to gjscoreVal1 or to any other field; the shared
     * suffix is the only association.
     */
    private String gjpointsDate1 = null; 	// 加息券调用时使用
    private String gjpointsDate2 = null; 	// 加息券调用时使用
    private String gjpointsDate3 = null; 	// 加息券调用时使用
    private String gjpointsDate4 = null; 	// 加息券调用时使用
    private String gjpointsDate5 = null; 	// 加息券调用时使用
    /**
     * Scores default to 0, so a score that was never sent reads the same as a real zero.
     */
    private int gjscoreVal1 = 0;	// 连续签到对应的积分
    private int gjscoreVal2 = 0;	// 连续签到对应的积分
    private int gjscoreVal3 = 0;	// 连续签到对应的积分
    private int gjscoreVal4 = 0;	// 连续签到对应的积分
    private int gjscoreVal5 = 0;	// 连续签到对应的积分
    private String note = null; 		// 签到说明
    /**
     * Also a string, even though it counts items.
     */
    private String prizesCount = null;	// 获得加息券张数

    public String getContinuityCount() {
        return continuityCount;
    }
    public void setContinuityCount(String continuityCount) {
        this.continuityCount = continuityCount;
    }
    public String getContinuityDay() {
        return continuityDay;
    }
    public void setContinuityDay(String continuityDay) {
        this.continuityDay = continuityDay;
    }
    public String getGjpointsDate1() {
        return gjpointsDate1;
    }
    public void setGjpointsDate1(String gjpointsDate1) {
        this.gjpointsDate1 = gjpointsDate1;
    }
    public String getGjpointsDate2() {
        return gjpointsDate2;
    }
    public void setGjpointsDate2(String gjpointsDate2) {
        this.gjpointsDate2 = gjpointsDate2;
    }
    public String getGjpointsDate3() {
        return gjpointsDate3;
    }
    public void setGjpointsDate3(String gjpointsDate3) {
        this.gjpointsDate3 = gjpointsDate3;
    }
    public String getGjpointsDate4() {
        return gjpointsDate4;
    }
    public void setGjpointsDate4(String gjpointsDate4) {
        this.gjpointsDate4 = gjpointsDate4;
    }
    public String getGjpointsDate5() {
        return gjpointsDate5;
    }
    public void setGjpointsDate5(String gjpointsDate5) {
        this.gjpointsDate5 = gjpointsDate5;
    }
    /**
     * Score getters return a primitive int, so no null check is needed, unlike the date getters
     * above.
     */
    public int getGjscoreVal1() {
        return gjscoreVal1;
    }
    public void setGjscoreVal1(int gjscoreVal1) {
        this.gjscoreVal1 = gjscoreVal1;
    }
    public int getGjscoreVal2() {
        return gjscoreVal2;
    }
    public void setGjscoreVal2(int gjscoreVal2) {
        this.gjscoreVal2 = gjscoreVal2;
    }
    public int getGjscoreVal3() {
        return gjscoreVal3;
    }
    public void setGjscoreVal3(int gjscoreVal3) {
        this.gjscoreVal3 = gjscoreVal3;
    }
    public int getGjscoreVal4() {
        return gjscoreVal4;
    }
    public void setGjscoreVal4(int gjscoreVal4) {
        this.gjscoreVal4 = gjscoreVal4;
    }
    public int getGjscoreVal5() {
        return gjscoreVal5;
    }
    public void setGjscoreVal5(int gjscoreVal5) {
        this.gjscoreVal5 = gjscoreVal5;
    }
    public String getNote() {
        return note;
    }
    public void setNote(String note) {
        this.note = note;
    }
    public String getPrizesCount() {
        return prizesCount;
    }
    public void setPrizesCount(String prizesCount) {
        this.prizesCount = prizesCount;
    }

}
