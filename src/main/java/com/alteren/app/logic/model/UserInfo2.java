/*
 * Serializable profile of the signed-in user. It covers identity and masked or full certificate
 * numbers, contact details, and onboarding flags for verification, card binding, fund accounts and
 * passwords. It also holds the session token and keys, risk assessment states, loan flags and P2P
 * deposit data. compare checks every field except the two P2P members against another instance,
 * using compareString so a null string matches only null. compare does not override equals or
 * hashCode, so collections and maps still use identity for UserInfo2.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.P2pDepositState;
import java.io.Serializable;

/**
 * 个人信息
 */
public class UserInfo2 implements Serializable {

    /**
     * Fixed stream id, so fields can be added without breaking older serialized profiles. Those
     * profiles load the new fields with Java defaults (false, 0, null), not with the initializers
     * written here.
     */
    private static final long serialVersionUID = -5880388125019058839L;
    private String userId = null; // 用户ID
    private String userName = null; // 用户名称
    /**
     * realName, userName and nickName are separate values; none falls back to another when null.
     */
    private String realName = null; // 名字姓名
    private String nickName = null; // 昵称
    /**
     * The masked and full certificate numbers are stored side by side; neither is derived from the
     * other, so each must be set on its own.
     */
    private String certiCode = null; // 证件号码，隐藏中间部分
    private String certiCodeAll = null; // 证件号码，显示全部
    private String mobile = null; // 手机号，隐藏中间部分
    /**
     * These onboarding flags all default to false; they are read through isX methods and written
     * through setIsX methods.
     */
    private boolean isSetCert = false; // 实名认证标识
    private boolean isBindCard = false; // 绑卡标识
    private boolean isBindFund = false; // 是否开户
    private boolean isBindYMFundCard = false; // 一码通开通
    private boolean isSetDealPwd = false; // 交易密码标识
    /**
     * Compared by content in compare, so two null recommend codes count as equal.
     */
    private String recommendCode = null; // 推荐码
    /**
     * Stored as given; the class neither resolves nor checks the path.
     */
    private String headPortraitPath = null; // 头像 路径
    private String sid = null; // sdk 使用的id
    private boolean isShortPwd = false; // 是否为短验登陆
    /**
     * An int rather than a boolean, so values other than 0 and 1 are stored without error.
     */
    private int certiFlag = 0;  //实名认证标识(0：不能直接输入身份证号实名认证；1：可以直接输入身份证号实名认证)
    private String token = null; // 令牌
    /**
     * Held as a String even though its comment calls it a threshold, so any numeric use needs
     * parsing elsewhere.
     */
    private String rdKey = null;//定义crc 算法取余阈值
    private boolean isAgent = false; // 是否为渠道用户
    private boolean isSetGesturePwd = false; // 设置了手势密码标识 true 已经设置；false为未设置
    /**
     * The state codes are strings, so they must be compared as text, such as "1", not as the
     * number 1; the field is null until set.
     */
    private String fundEvaluState = null; //是否做过基金风测（0普通;1:保守型;2：稳健;3：平衡;4：进取）
    /**
     * Kept apart from fundEvaluState; the two are set and compared independently, so one can be
     * null while the other holds a code.
     */
    private String ymFundEvaluState = null;//一码通是否做过基金风测（0普通;1:保守型;2：稳健;3：平衡;4：进取）
    private String alterenEvaluState = null;//风测是否做过(示例：风险承受能力等级：平衡型)
    /**
     * The expiry is kept as text, so ordering or expiry checks need parsing elsewhere; compare
     * matches it only as an exact string.
     */
    private String alterenEvaluExpireDate = null;//风测到期时间
    /**
     * An int flag although its comment names only 1 and 0; compare matches it with plain ==.
     */
    private int alterenEvaluFlag = 0;//风测成功：1 失败：0
    /**
     * Unlike the other flags this one starts as true, so a newly built UserInfo2 reports an
     * investor until setInvested(false) is called. A profile deserialized from a stream without
     * this field gets false instead, because deserialization skips field initializers.
     */
    private boolean invested = true;//是否已投资过,默认值true
    /**
     * Loan flags are plain ints matched by code number; nothing limits them to the values in their
     * comments.
     */
    private int loanWhiteListFlag = 0;  //白名单：0默认，1在白名单中
    private int loanApplyFlag = 0;  //进件状态：0默认；1审核中；2审核通过；3审核失败；4最高额；5逾期；6已注销；7冻结
    /**
     * Default false; read through isHaveInsurance and included in compare.
     */
    private boolean haveInsurance = false;//是否有交意外险交易记录
    /**
     * Starts null because it has no initializer; compare does not look at it.
     */
    private P2pDepositState p2pDepositState;

    /**
     * Defaults to 0.0 as an uninitialised double and is also left out of compare.
     */
    private double p2pMaxInvestAmount;

    public double getP2pMaxInvestAmount() {
        return p2pMaxInvestAmount;
    }

    public void setP2pMaxInvestAmount(double p2pMaxInvestAmount) {
        this.p2pMaxInvestAmount = p2pMaxInvestAmount;
    }

    public P2pDepositState getP2pDepositState() {
        return p2pDepositState;
    }

    public void setP2pDepositState(P2pDepositState p2pDepositState) {
        this.p2pDepositState = p2pDepositState;
    }

    public int getCertiFlag() {
        return certiFlag;
    }

    public void setCertiFlag(int certiFlag) {
        this.certiFlag = certiFlag;
    }

    /**
     * 是否为短验登陆
     * @return
     */
    public boolean isShortPwd() {
        return isShortPwd;
    }

    /**
     * 设置短验登陆标识  true:短验登陆  false:密码登陆
     * @param isShortPwd
     */
    public void setIsShortPwd(boolean isShortPwd) {
        this.isShortPwd = isShortPwd;
    }

    /**
     * 获取用户ID
     *
     * @return
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 设置用户ID
     *
     * @param userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 获取用户名称
     *
     * @return
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 设置用户名称
     *
     * @param userName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 实名姓名
     *
     * @return
     */
    public String getRealName() {
        return realName;
    }

    /**
     * 设置实名姓名
     *
     * @param realName
     */
    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * 获取昵称
     *
     * @return
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * 设置昵称
     *
     * @param nickName
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * 获取证件号码 被隐藏
     *
     * @return
     */
    public String getCertiCode() {
        return certiCode;
    }

    /**
     * 设置证件号码
     *
     * @param certiCode
     */
    public void setCertiCode(String certiCode) {
        this.certiCode = certiCode;
    }

    /**
     * 获取证件号码
     *
     * @return
     */
    public String getCertiCodeAll() {
        return certiCodeAll;
    }

    /**
     * 设置证件号码
     *
     * @param certiCodeAll
     */
    public void setCertiCodeAll(String certiCodeAll) {
        this.certiCodeAll = certiCodeAll;
    }

    /**
     * 获取手机号
     *
     * @return
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * 设置手机号
     *
     * @param mobile
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 是否实名认证
     *
     * @return
     */
    public boolean isSetCert() {
        return isSetCert;
    }

    /**
     * 设置实名认证标识
     *
     * @param isSetCert
     */
    public void setIsSetCert(boolean isSetCert) {
        this.isSetCert = isSetCert;
    }

    /**
     * 是否绑卡
     *
     * @return
     */
    public boolean isBindCard() {
        return isBindCard;
    }

    /**
     * 设置绑卡
     *
     * @param isBindCard
     */
    public void setIsBindCard(boolean isBindCard) {
        this.isBindCard = isBindCard;
    }

    /**
     * 是否设置交易密码
     *
     * @return
     */
    public boolean isSetDealPwd() {
        return isSetDealPwd;
    }

    /**
     * 设置交易设置状态
     *
     * @param isSetDealPwd
     */
    public void setIsSetDealPwd(boolean isSetDealPwd) {
        this.isSetDealPwd = isSetDealPwd;
    }

    /**
     * 获取推荐码
     *
     * @return
     */
    public String getRecommendCode() {
        return recommendCode;
    }

    /**
     * 设置推荐码
     *
     * @param recommendCode
     */
    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    /**
     * 获得头像路径
     *
     * @return
     */
    public String getHeadPortraitPath() {
        return headPortraitPath;
    }

    /**
     * 设置头像的路径
     *
     * @param headPortraitPath
     */
    public void setHeadPortraitPath(String headPortraitPath) {
        this.headPortraitPath = headPortraitPath;
    }

    /**
     * 获取sid
     *
     * @return
     */
    public String getSid() {
        return sid;
    }

    /**
     * 设置sid
     *
     * @param sid
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * 获取令牌
     *
     * @return 令牌
     */
    public String getToken() {
        return token;
    }

    /**
     * 设置令牌
     *
     * @param token
     *            令牌
     */
    public void setToken(String token) {
        this.token = token;
    }


    /**
     * 获取定义crc 算法取余阈值
     *
     * @return
     */
    public String getRdKey() {
        return rdKey;
    }

    /**
     * 设置定义crc 算法取余阈值
     *
     * @param rdKey
     */
    public void setRdKey(String rdKey) {
        this.rdKey = rdKey;
    }

    /**
     * 是否是渠道用户
     *
     * @return
     */
    public boolean isAgent() {
        return isAgent;
    }

    /**
     * 是否是渠道用户
     *
     * @param isAgent
     */
    public void setIsAgent(boolean isAgent) {
        this.isAgent = isAgent;
    }

    /**
     * 是否设置手势密码
     *
     * @return
     */
    public boolean isSetGesturePwd() {
        return isSetGesturePwd;
    }

    /**
     * 设置手势密码标识
     *
     * @param isSetGesturePwd
     */
    public void setIsSetGesturePwd(boolean isSetGesturePwd) {
        this.isSetGesturePwd = isSetGesturePwd;
    }

    /**
     * 判断是否开过户
     * @return
     */
    public boolean isBindFund() {
        return isBindFund;
    }

    /**
     * 开户标识
     * @param isBindFund
     */
    public void setIsBindFund(boolean isBindFund) {
        this.isBindFund = isBindFund;
    }

    /**
     * 基金风测状态
     * @return
     */
    public String getFundEvaluState() {
        return fundEvaluState;
    }

    public void setFundEvaluState(String fundEvaluState) {
        this.fundEvaluState = fundEvaluState;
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

    public int getAlterenEvaluFlag() {
        return alterenEvaluFlag;
    }

    public void setAlterenEvaluFlag(int alterenEvaluFlag) {
        this.alterenEvaluFlag = alterenEvaluFlag;
    }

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

    public int getLoanApplyFlag() {
        return loanApplyFlag;
    }

    public void setLoanApplyFlag(int loanApplyFlag) {
        this.loanApplyFlag = loanApplyFlag;
    }

    public boolean isHaveInsurance() {
        return haveInsurance;
    }

    public void setHaveInsurance(boolean haveInsurance) {
        this.haveInsurance = haveInsurance;
    }

    /**
     * Returns true only when userInfo is non-null and every listed field matches: strings through
     * compareString, booleans and ints with ==. The null check comes first, so the && chain stops
     * before any getter is called on a null userInfo, and evaluation ends at the first mismatch.
     * Example: if both have userId "7" but this userName is null and the other's is "a",
     * compareString returns false and so does compare. p2pDepositState and p2pMaxInvestAmount are
     * not compared, so two profiles that differ only there return true.
     */
    public boolean compare(UserInfo2 userInfo) {
        return null != userInfo
                && compareString(getUserId(), userInfo.getUserId())
                && compareString(getUserName(), userInfo.getUserName())
                && compareString(getRealName(), userInfo.getRealName())
                && compareString(getNickName(), userInfo.getNickName())
                && compareString(getCertiCode(), userInfo.getCertiCode())
                && compareString(getCertiCodeAll(), userInfo.getCertiCodeAll())
                && compareString(getMobile(), userInfo.getMobile())
                && isSetCert() == userInfo.isSetCert()
                && isBindCard() == userInfo.isBindCard()
                && isBindFund() == userInfo.isBindFund()
                && isBindYMFundCard() == userInfo.isBindYMFundCard()
                && isSetDealPwd() == userInfo.isSetDealPwd()
                && compareString(getRecommendCode(), userInfo.getRecommendCode())
                && compareString(getHeadPortraitPath(), userInfo.getHeadPortraitPath())
                && compareString(getSid(), userInfo.getSid())
                && isShortPwd() == userInfo.isShortPwd()
                && getCertiFlag() == userInfo.getCertiFlag()
                && compareString(getToken(), userInfo.getToken())
                && compareString(getRdKey(), userInfo.getRdKey())
                && isAgent() == userInfo.isAgent()
                && isSetGesturePwd() == userInfo.isSetGesturePwd()
                && compareString(getFundEvaluState(), userInfo.getFundEvaluState())
                && compareString(getYmFundEvaluState(), userInfo.getYmFundEvaluState())
                && compareString(getAlterenEvaluState(), userInfo.getAlterenEvaluState())
                && compareString(getAlterenEvaluExpireDate(), userInfo.getAlterenEvaluExpireDate())
                && getAlterenEvaluFlag() == userInfo.getAlterenEvaluFlag()
                && isInvested() == userInfo.isInvested()
                && getLoanWhiteListFlag() == userInfo.getLoanWhiteListFlag()
                && getLoanApplyFlag() == userInfo.getLoanApplyFlag()
                && isHaveInsurance() == userInfo.isHaveInsurance();
    }
    
    /**
     * Null-safe string equality: true when both are null or their contents are equal. Traced:
     * (null, null) is true by the first clause, and ("a", "a") is true by the second. (null, "a")
     * fails the first two, and "a".equals(null) is false, so the result is false. ("a", null)
     * fails all three.
     */
    private boolean compareString(String s1, String s2) {
        return (s1 == null && s2 == null) || (s1 != null && s1.equals(s2)) || (s2 != null && s2.equals(s1));
    }
}
