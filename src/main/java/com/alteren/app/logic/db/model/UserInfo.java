/*
 * Persisted user profile: each field maps through DbFields to a short column of the table named in
 * DbTables, and BaseModel is the shared persistence base. Nearly every flag is stored as a String,
 * so callers compare text rather than booleans. Only loanWhiteListFlag is an int, defaulting to 0
 * where every other field defaults to null. Accessors are plain get and set pairs with no checks
 * or conversion.
 */
package com.alteren.app.logic.db.model;

import com.nortazo.app.database.annotations.DbFields;
import com.nortazo.app.database.annotations.DbTables;
import com.nortazo.app.database.model.BaseModel;

/**
 * Table and column names are the short strings given in the annotations, not the Java field names.
 */
@DbTables(tableName = "t_u")
public class UserInfo extends BaseModel {
	/**
	 * Serial version id used when Java serialization writes or reads this model.
	 */
	private static final long	serialVersionUID	= 1L;

	/**
	 * Column letters run a to z in declaration order, then aa and ab for the last two fields;
	 * changing a letter changes which stored column the field maps to.
	 */
	@DbFields(columnName = "a")
	private String				userId				= null;
	@DbFields(columnName = "b")
	private String				userName			= null;
	@DbFields(columnName = "c")
	private String				realName			= null;
	@DbFields(columnName = "d")
	private String				nickName			= null;
	/**
	 * Kept apart from certiCodeAll in column m; the two are set independently and nothing here
	 * derives one from the other.
	 */
	@DbFields(columnName = "e")
	private String				certiCode			= null;
	@DbFields(columnName = "f")
	private String				mobile				= null;
	/**
	 * 是否设置登录密码
	 */
	@DbFields(columnName = "g")
	private String				isSetCert			= null;
	/**
	 * 是否绑定银行卡
	 */
	@DbFields(columnName = "h")
	private String				isBindCard			= null;
	/**
	 * 是否设置交易密码
	 */
	@DbFields(columnName = "i")
	private String				isSetDealPwd		= null;
	/**
	 * 推荐码
	 */
	@DbFields(columnName = "j")
	private String				recommendCode		= null;
	@DbFields(columnName = "k")
	private String				headPortraitPath	= null;															// 头像url
	/**
	 * Stored beside token and rdKey as separate columns; this model does not relate the three.
	 */
	@DbFields(columnName = "l")
	private String				sid					= null;
	/**
	 * 完整身份证
	 */
	@DbFields(columnName = "m")
	private String				certiCodeAll		= null;

	@DbFields(columnName = "n")
	private String				certiFlag			= null;															// 是否完成实名认证

	@DbFields(columnName = "o")
	private String				isShortPwd			= null;															// 是否存短密码

	/**
	 * Held as plain text in column p; this model applies no encryption of its own, unlike values
	 * saved through ConfigDaoImpl.
	 */
	@DbFields(columnName = "p")
	private String				token				= null;

	@DbFields(columnName = "q")
	private String				rdKey				= null;

	@DbFields(columnName = "r")
	private String				isAgent				= null;															// 是否为代理商

	@DbFields(columnName = "s")
	private String				isSetGesturePwd		= null;															// 是否需要手势密码

	@DbFields(columnName = "t")
	private String				isBindFund			= null;															// 是否绑定过基金账号

	/**
	 * This flag in column u and alterenEvaluFlag in column z carry the same kind of flag, each
	 * with its own accessor pair.
	 */
	@DbFields(columnName = "u")
	private String				fundEvaluation		= null;															// 是否评估过

	@DbFields(columnName = "v")
	private String				isBindYMFundCard	= null;															// 是否绑定合作基金账号

	@DbFields(columnName = "w")
	private String				ymFundEvaluState	= null;															// 风险评估状态（三方）

	/**
	 * Separate from ymFundEvaluState in column w; the two states are stored and set independently.
	 */
	@DbFields(columnName = "x")
	private String				alterenEvaluState		= null;															// 风险评估状态

	/**
	 * The expiry is a String, so any date comparison must parse it first.
	 */
	@DbFields(columnName = "y")
	private String				alterenEvaluExpireDate	= null;														// 风险评估有效期

	@DbFields(columnName = "z")
	private String				alterenEvaluFlag		= null;															// 是否评估过

	@DbFields(columnName = "aa")
	private String				invested			= null;															// 是否投资过

	/**
	 * The only primitive field; unlike the String flags it cannot be null and starts at 0.
	 */
	@DbFields(columnName = "ab")
	private int					loanWhiteListFlag	= 0;															// 贷款白名单

	// 是否完成实名认证
	public String getCertiFlag() {
		return certiFlag;
	}

	// 是否完成实名认证
	public void setCertiFlag(String certiFlag) {
		this.certiFlag = certiFlag;
	}

	/**
	 * Getters return the field as stored, which may be null when no value was set.
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * Setters only change this in-memory object; persisting the change takes a separate DAO call.
	 */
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

	public String getIsShortPwd() {
		return isShortPwd;
	}

	public void setIsShortPwd(String isShortPwd) {
		this.isShortPwd = isShortPwd;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIsSetCert() {
		return isSetCert;
	}

	public void setIsSetCert(String isSetCert) {
		this.isSetCert = isSetCert;
	}

	public String getIsBindCard() {
		return isBindCard;
	}

	public void setIsBindCard(String isBindCard) {
		this.isBindCard = isBindCard;
	}

	public String getIsSetDealPwd() {
		return isSetDealPwd;
	}

	public void setIsSetDealPwd(String isSetDealPwd) {
		this.isSetDealPwd = isSetDealPwd;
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

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRdKey() {
		return rdKey;
	}

	public void setRdKey(String rdKey) {
		this.rdKey = rdKey;
	}

	public String getIsAgent() {
		return isAgent;
	}

	public void setIsAgent(String isAgent) {
		this.isAgent = isAgent;
	}

	public String getIsSetGesturePwd() {
		return isSetGesturePwd;
	}

	public void setIsSetGesturePwd(String isSetGesturePwd) {
		this.isSetGesturePwd = isSetGesturePwd;
	}

	public String getIsBindFund() {
		return isBindFund;
	}

	public void setIsBindFund(String isBindFund) {
		this.isBindFund = isBindFund;
	}

	public String getFundEvaluation() {
		return fundEvaluation;
	}

	public void setFundEvaluation(String fundEvaluation) {
		this.fundEvaluation = fundEvaluation;
	}

	public String getIsBindYMFundCard() {
		return isBindYMFundCard;
	}

	public void setIsBindYMFundCard(String isBindYMFundCard) {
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

	public String getInvested() {
		return invested;
	}

	public void setInvested(String invested) {
		this.invested = invested;
	}

	/**
	 * Returns a primitive, so an unset flag and an explicit 0 look the same.
	 */
	public int getLoanWhiteListFlag() {
		return loanWhiteListFlag;
	}

	public void setLoanWhiteListFlag(int loanWhiteListFlag) {
		this.loanWhiteListFlag = loanWhiteListFlag;
	}
}
