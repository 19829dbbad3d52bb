/*
 * Carries the result of a sign-in call as a plain data object on top of BaseRsp: session and token
 * strings, account identity and profile text, and flags for setup steps such as card binding,
 * trade password and gesture password. Each field has one getter and one setter that read or write
 * it directly, with no checks and no derived values. Whatever a caller stores is exactly what is
 * read back, and fields start as null, false or 0 until set.
 */
package com.alteren.app.logic.network.http.model.response;

public class LoginRsp extends BaseRsp {

	/**
	 * If instances go through Java serialization, this value is compared when reading them back,
	 * so changing it stops earlier stored forms from being read.
	 */
	private static final long serialVersionUID = 6765377339082137289L;

	/**
	 * Stays null until set, so a read before any setter runs returns null, not an empty string.
	 */
	private String sessionId = null;
	/**
	 * All booleans here start false, so a flag that is never set reads as not done.
	 */
	private boolean isSetCert = false,isBindCard = false,isBindFund = false; // 是否完善用户信息,是否绑定银行卡   
	private boolean isBindYMFundCard= false,isSetDealpwd = false,isShortDPwd = false;// 是否绑定盈米资金卡,是否设置交易密码
	
	private String userId = null;
	private String username = null;
	private String realName = null;
	private String nickName = null;
	private String mobilePhone = null;
	/**
	 * certiCode and certiCodeAll are independent strings; nothing here derives one from the other,
	 * so each must be set on its own.
	 */
	private String certiCode = null,certiCodeAll = null,recommendCode = null;
	private String headPortraitPath = null;
	/**
	 * Held as an int defaulting to 0, so a value never set cannot be told apart from an explicit
	 * 0.
	 */
	private int certiFlag = 0;
	/**
	 * Plain strings with no checks; the setters accept null or empty values unchanged.
	 */
	private String token = null,rdkey = null;
	private boolean isAgent = false;// 是否签署了协议
	private boolean isGesturePwd = false;// 是否设置了手势密码
	
	private String fundEvaluation = null;
	/**
	 * States, expiry date and flag are all raw strings; no parsing or date check happens here, so
	 * comparisons and date handling fall to the reader.
	 */
	private String ymFundEvaluState = null,alterenEvaluState = null,alterenEvaluExpireDate = null,alterenEvaluFlag = null;
	/**
	 * Ints defaulting to 0 with no range applied; their meaning comes only from the values stored.
	 */
	private int loanWhiteListFlag = 0,loanApplyFlag = 0;
	
	public int getCertiFlag() {
		return certiFlag;
	}

	public void setCertiFlag(int certiFlag) {
		this.certiFlag = certiFlag;
	}

	public boolean isShortDPwd() {
		return isShortDPwd;
	}

	/**
	 * Like every boolean setter here, the name keeps the field's is prefix: the getter is
	 * isShortDPwd() and the setter setIsShortDPwd().
	 */
	public void setIsShortDPwd(boolean isShortDPwd) {
		this.isShortDPwd = isShortDPwd;
	}
	
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public boolean isSetCert() {
		return isSetCert;
	}
	public void setIsSetCert(boolean isSetCert) {
		this.isSetCert = isSetCert;
	}
	public boolean isBindCard() {
		return isBindCard;
	}
	public void setIsBindCard(boolean isBindCard) {
		this.isBindCard = isBindCard;
	}
	public boolean isSetDealpwd() {
		return isSetDealpwd;
	}
	public void setIsSetDealpwd(boolean isSetDealpwd) {
		this.isSetDealpwd = isSetDealpwd;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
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
	public String getMobilePhone() {
		return mobilePhone;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	public String getCertiCode() {
		return certiCode;
	}
	public void setCertiCode(String certiCode) {
		this.certiCode = certiCode;
	}
	public String getCertiCodeAll() {
		return certiCodeAll;
	}

	public void setCertiCodeAll(String certiCodeAll) {
		this.certiCodeAll = certiCodeAll;
	}

	public String getRecommendCode() {
		return recommendCode;
	}
	public void setRecommendCode(String recommendCode) {
		this.recommendCode = recommendCode;
	}
	public String getHeadPortraitPath() {
		return headPortraitPath;
	}
	public void setHeadPortraitPath(String headPortraitPath) {
		this.headPortraitPath = headPortraitPath;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getRdkey() {
		return rdkey;
	}
	public void setRdkey(String rdkey) {
		this.rdkey = rdkey;
	}
	public boolean isAgent() {
		return isAgent;
	}
	public void setIsAgent(boolean isAgent) {
		this.isAgent = isAgent;
	}

	public boolean isGesturePwd() {
		return isGesturePwd;
	}

	public void setIsGesturePwd(boolean isGesturePwd) {
		this.isGesturePwd = isGesturePwd;
	}

	public boolean isBindFund() {
		return isBindFund;
	}

	public void setIsBindFund(boolean isBindFund) {
		this.isBindFund = isBindFund;
	}

	public String getFundEvaluation() {
		return fundEvaluation;
	}

	public void setFundEvaluation(String fundEvaluation) {
		this.fundEvaluation = fundEvaluation;
	}

	public boolean isBindYMFundCard() {
		return isBindYMFundCard;
	}

	public void setIsBindYMFundCard(boolean isBindYMFundCard) {
		this.isBindYMFundCard = isBindYMFundCard;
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

	public int getLoanWhiteListFlag() {
		return loanWhiteListFlag;
	}

	public void setLoanWhiteListFlag(int loanWhiteListFlag) {
		this.loanWhiteListFlag = loanWhiteListFlag;
	}

	public int getLoanApplyFlag() {
		return loanApplyFlag;
	}

	public void setLoanApplyFlag(int loanApplyFlag) {
		this.loanApplyFlag = loanApplyFlag;
	}
	

}
