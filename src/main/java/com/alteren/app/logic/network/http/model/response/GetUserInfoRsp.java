/*
 * Holds one user's profile and account state: identity text, a per-user P2P investment ceiling,
 * card and password binding flags, three separate risk-evaluation results, and loan and insurance
 * markers. Each field has only a plain getter and setter, so the object checks nothing and derives
 * nothing. Any value that is never set keeps its default. For most fields that default is null, 0
 * or false, but invested starts as true.
 */
package com.alteren.app.logic.network.http.model.response;

public class GetUserInfoRsp extends BaseRsp {

	/**
	 * Has no initializer, so it reads 0.0 until set.
	 */
	private double p2pMaxInvestAmount;
	/**
	 * Like the other String fields here, this stays null unless it is set, so callers must
	 * null-check before using it.
	 */
	private String userId = null;
	private String userName = null;
	private String realName = null;
	private String nickName = null;
	/**
	 * Because the first two letters are capitals, the JavaBeans property name derived from
	 * getIDNumber stays "IDNumber" rather than "iDNumber".
	 */
	private String IDNumber = null;
	private String phoneNumber = null;
	private String photoUrl = null;
	/**
	 * Is an int code, not a boolean. It is stored separately from userAuth below, and nothing here
	 * keeps the two in step.
	 */
	private int authFlag = 0;
	/**
	 * The boolean flags here use get-prefixed getters instead of is-prefixed ones. Both forms are
	 * valid JavaBeans accessors for a boolean.
	 */
	private boolean userAuth = false;
	private boolean bindCard = false;
	private boolean bindFundCard = false;
	private boolean bindYMFundCard = false;
	private boolean setPayPwd = false;
	private boolean shortPayPwd = false;
	private boolean agent = false;
	private boolean gesturePwd = false;
	private String recommendCode = null;// 推荐人

	private String fundEvaluState = null;// 基金风险评估
	private String ymFundEvaluState = null;// 风险评估
	private String alterenEvaluState = null;// 风险评测
	/**
	 * Is kept as raw text. It is not parsed or compared against the current time here, so an
	 * expired evaluation has to be detected by the caller.
	 */
	private String alterenEvaluExpireDate = null;// 过期时间
	private String alterenEvaluFlag = null;// 风评标识

	/**
	 * Is the only flag that defaults to true. An instance whose value is never set reports the
	 * user as having invested.
	 */
	private boolean invested = true;

	/**
	 * Starts at 0, so an unset value reads as the non-whitelisted code.
	 */
	private int loanWhiteListFlag = 0;//借款白名单0:非白名单 1:是白名单用户 2:是企业测试用户
	private boolean haveInsurance = false;// 是否买过理财险

	public double getP2pMaxInvestAmount() {
		return p2pMaxInvestAmount;
	}

	public void setP2pMaxInvestAmount(double p2pMaxInvestAmount) {
		this.p2pMaxInvestAmount = p2pMaxInvestAmount;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getIDNumber() {
		return IDNumber;
	}

	public void setIDNumber(String iDNumber) {
		// Assigns without "this." because the parameter is spelled iDNumber, which differs in case
		// from the field and so does not shadow it.
		IDNumber = iDNumber;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public int getAuthFlag() {
		return authFlag;
	}

	public void setAuthFlag(int authFlag) {
		this.authFlag = authFlag;
	}

	public boolean getUserAuth() {
		return userAuth;
	}

	public void setUserAuth(boolean userAuth) {
		this.userAuth = userAuth;
	}

	public boolean getBindCard() {
		return bindCard;
	}

	public void setBindCard(boolean bindCard) {
		this.bindCard = bindCard;
	}

	public boolean getBindFundCard() {
		return bindFundCard;
	}

	public void setBindFundCard(boolean bindFundCard) {
		this.bindFundCard = bindFundCard;
	}

	public boolean getBindYMFundCard() {
		return bindYMFundCard;
	}

	public void setBindYMFundCard(boolean bindYMFundCard) {
		this.bindYMFundCard = bindYMFundCard;
	}

	public boolean getSetPayPwd() {
		return setPayPwd;
	}

	public void setSetPayPwd(boolean setPayPwd) {
		this.setPayPwd = setPayPwd;
	}

	public boolean getShortPayPwd() {
		return shortPayPwd;
	}

	public void setShortPayPwd(boolean shortPayPwd) {
		this.shortPayPwd = shortPayPwd;
	}

	public boolean getAgent() {
		return agent;
	}

	public void setAgent(boolean agent) {
		this.agent = agent;
	}

	public boolean getGesturePwd() {
		return gesturePwd;
	}

	public void setGesturePwd(boolean gesturePwd) {
		this.gesturePwd = gesturePwd;
	}

	public String getRecommendCode() {
		return recommendCode;
	}

	public void setRecommendCode(String recommendCode) {
		this.recommendCode = recommendCode;
	}

	public String getFundEvaluState() {
		return fundEvaluState;
	}

	public void setFundEvaluState(String fundEvaluState) {
		this.fundEvaluState = fundEvaluState;
	}

	public String getYmFundEvaluState() {
		return ymFundEvaluState;
	}

	public void setYmFundEvaluState(String ymFundEvaluState) {
		this.ymFundEvaluState = ymFundEvaluState;
	}

	public String getAlterenEvaluState() {
		return alterenEvaluState;
	}

	public void setAlterenEvaluState(String alterenEvaluState) {
		this.alterenEvaluState = alterenEvaluState;
	}

	public String getAlterenEvaluExpireDate() {
		return alterenEvaluExpireDate;
	}

	public void setAlterenEvaluExpireDate(String alterenEvaluExpireDate) {
		this.alterenEvaluExpireDate = alterenEvaluExpireDate;
	}

	public String getAlterenEvaluFlag() {
		return alterenEvaluFlag;
	}

	public void setAlterenEvaluFlag(String alterenEvaluFlag) {
		this.alterenEvaluFlag = alterenEvaluFlag;
	}

	/**
	 * Is one of two boolean getters in this class that use the is-prefix. The rest use
	 * get-prefixed names.
	 */
	public boolean isInvested() {
		return invested;
	}

	public void setInvested(boolean invested) {
		this.invested = invested;
	}

	public int getLoanWhiteListFlag() {
		return loanWhiteListFlag;
	}

	public void setLoanWhiteListFlag(int loanWhiteListFlag) {
		this.loanWhiteListFlag = loanWhiteListFlag;
	}

	public boolean isHaveInsurance() {
		return haveInsurance;
	}

	public void setHaveInsurance(boolean haveInsurance) {
		this.haveInsurance = haveInsurance;
	}

}
