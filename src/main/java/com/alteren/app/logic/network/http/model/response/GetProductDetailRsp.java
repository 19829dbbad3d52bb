/*
 * Holds the full detail of one product: identity and names, rate and interest type, term and
 * amount limits, sale window and progress, risk and transfer descriptions, two item lists and the
 * server's current time. Every setter stores its argument and every getter returns it unchanged.
 * No field is computed from another or validated. Reference fields without an initializer start as
 * null and numeric fields as zero, so a zero value cannot be told from one that was never set.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.ProductDetailProjectInfoItem;
import com.alteren.app.logic.network.http.model.vo.RiskTipBookItem;

import java.util.List;

/**
 * P2P 标的详情
 * 运行此接口需要【设备标识】【token】
 */
public class GetProductDetailRsp extends BaseRsp {

    /**
     * Used only by Java serialization, if the type is serializable. Changing it stops earlier
     * serialized instances from being read.
     */
    private static final long serialVersionUID = 8420360510819739213L;

    /**
     * 产品ID
     */
    private String productId = null;

    /**
     * 产品名称
     */
    private String productName = null;

    /**
     * 产品短名称
     */
    private String shortName = null;

    /**
     * 利率
     */
    private float interestRate = 0;

    /**
     * 权益类型
     */
    private int interestType = 0;

    /**
     * 权益描述
     */
    private String interestTypeDesc = null;

    /**
     * 期限
     */
    private int limitTime = 0;

    /**
     * 最低投资金额
     */
    private double minAmount = 0;

    /**
     * 积分币
     */
    private boolean userCoin = false;

    /**
     * 优惠券
     */
    private boolean useTicket = false;

    /**
     * 剩余投资额度
     */
    private double remainAmount = 0;

    /**
     * 投资进度
     */
    private float progress = 0;

    /**
     * 距离投资开始时间
     */
    private int startInvestTime = 0;

    /**
     * 递增投资金额
     */
    private double increaseAmount = 0;

    /**
     * 投资开始时间
     */
    private String startDate = null;

    /**
     * 投资结束时间
     */
    private String endDate = null;

    /**
     * 产品上架时间
     */
    private String publishDate;

    /**
     * 风险评级(1-1个！,2-2个！,3-3个！,4-4个！,5-5个！,6-6个！)
     */
    private String riskRating;

    /**
     * 风险免责提示语
     */
    private String disclaimer;

    /**
     * 固定收益权描述
     */
    private String cashDate;

    /**
     * 交易期限描述
     */
    private String tradeDeadlineDesc;

    /**
     * 可转让描述
     */
    private String trasferDesc;

    /**
     * 产品剩余标识(0 已无剩余，2快售罄，3暂未开卖)
     */
    private int remainPlaces = 0;

    /**
     * 是否可以转让
     */
    private boolean canTrasfer;

    /**
     * 产品详情剩余描述
     */
    private String remainDesc;

    /**
     * 项目概览
     */
    private List<ProductDetailProjectInfoItem> projectSumm;

    /**
     * 交易介绍简述
     */
    private String tradeIntroSumm;

    /**
     * 产品期数(包装产品，例如金福保)
     */
    private int periods;

    /**
     * 募集时间
     */
    private String raiseDate;

    /**
     * 募集期限
     */
    private int raiseTerm;

    /**
     * 交易确认书和风险披露
     */
    private List<RiskTipBookItem> relatedDesc;

    /**
     * Returns null until setRelatedDesc runs. The same list reference is handed back, so edits
     * made by a caller are seen by this object.
     */
    public List<RiskTipBookItem> getRelatedDesc() {
        return relatedDesc;
    }

    public void setRelatedDesc(List<RiskTipBookItem> relatedDesc) {
        this.relatedDesc = relatedDesc;
    }

    /**
     * 产品类型: SingleTrans 单笔 StageTrans 分期  PkgTrans 组合
     */
    private String prdType;

    /**
     * Per the field comment, the expected values are SingleTrans, StageTrans and PkgTrans. Any
     * string is accepted, and null means it was never set.
     */
    public String getPrdType() {
        return prdType;
    }

    public void setPrdType(String prdType) {
        this.prdType = prdType;
    }

    public String getRaiseDate() {
        return raiseDate;
    }

    public void setRaiseDate(String raiseDate) {
        this.raiseDate = raiseDate;
    }

    /**
     * raiseTerm is an int that reads 0 until set, while raiseDate is a String. The two are kept
     * apart and not checked against each other.
     */
    public int getRaiseTerm() {
        return raiseTerm;
    }

    public void setRaiseTerm(int raiseTerm) {
        this.raiseTerm = raiseTerm;
    }

    /**
     * @return the 产品期数(包装产品，例如金福保)
     */
    public int getPeriods() {
        // Reads 0 when unset, which cannot be told apart from a product with zero periods.
        return periods;
    }

    /**
     * @param periods the 产品期数(包装产品，例如金福保) to set
     */
    public void setPeriods(int periods) {
        this.periods = periods;
    }

    /**
     * @return the 交易介绍简述
     */
    public String getTradeIntroSumm() {
        return tradeIntroSumm;
    }

    /**
     * @param tradeIntroSumm the 交易介绍简述 to set
     */
    public void setTradeIntroSumm(String tradeIntroSumm) {
        this.tradeIntroSumm = tradeIntroSumm;
    }

    /**
     * @return the 项目概览
     */
    public List<ProductDetailProjectInfoItem> getProjectSumm() {
        return projectSumm;
    }

    /**
     * @param projectSumm the 项目概览 to set
     */
    public void setProjectSumm(List<ProductDetailProjectInfoItem> projectSumm) {
        this.projectSumm = projectSumm;
    }

    /**
     * @return the 产品详情剩余描述
     */
    public String getRemainDesc() {
        return remainDesc;
    }

    /**
     * @param remainDesc the 产品详情剩余描述 to set
     */
    public void setRemainDesc(String remainDesc) {
        this.remainDesc = remainDesc;
    }

    /**
     * @return the 是否可以转让
     */
    public boolean isCanTrasfer() {
        // The boolean getters here use the "is" prefix, so bean-style tooling sees the properties
        // canTrasfer, userCoin and useTicket, with names spelled as they stand.
        return canTrasfer;
    }

    /**
     * @param canTrasfer the 是否可以转让 to set
     */
    public void setCanTrasfer(boolean canTrasfer) {
        // Stored independently of trasferDesc; nothing keeps the flag and its description in
        // agreement.
        this.canTrasfer = canTrasfer;
    }

    /**
     * @return the　固定收益权描述
     */
    public String getCashDate() {
        return cashDate;
    }

    /**
     * @param cashDate the　固定收益权描述 to set
     */
    public void setCashDate(String cashDate) {
        this.cashDate = cashDate;
    }

    /**
     * @return the 交易期限描述
     */
    public String getTradeDeadlineDesc() {
        return tradeDeadlineDesc;
    }

    /**
     * @param tradeDeadlineDesc the 交易期限描述 to set
     */
    public void setTradeDeadlineDesc(String tradeDeadlineDesc) {
        this.tradeDeadlineDesc = tradeDeadlineDesc;
    }

    /**
     * @return the 可转让描述
     */
    public String getTrasferDesc() {
        return trasferDesc;
    }

    /**
     * @param trasferDesc the 可转让描述 to set
     */
    public void setTrasferDesc(String trasferDesc) {
        this.trasferDesc = trasferDesc;
    }

    /**
     * @return the 产品剩余标识(0 已无剩余，2快售罄，3暂未开卖)
     */
    public int getRemainPlaces() {
        // Defaults to 0, which the field comment lists as none remaining, so an instance whose
        // value was never set reads as sold out. Values other than 0, 2 and 3 are stored as given.
        return remainPlaces;
    }

    /**
     * @param remainPlaces the 产品剩余标识(0 已无剩余，2快售罄，3暂未开卖) to set
     */
    public void setRemainPlaces(int remainPlaces) {
        this.remainPlaces = remainPlaces;
    }

    /**
     * 服务器当前时间
     * 返回格式: "yyyy-MM-dd HH:mm:ss"
     */
    private String serverTime = null;

    /**
     * @return the 产品上架时间
     */
    public String getPublishDate() {
        return publishDate;
    }

    /**
     * @param publishDate the 产品上架时间 to set
     */
    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    /**
     * @return the riskRating
     */
    public String getRiskRating() {
        // Kept as a String although its documented levels run from 1 to 6. Callers must parse it
        // and cope with null or out-of-range text.
        return riskRating;
    }

    /**
     * @param riskRating the riskRating to set
     */
    public void setRiskRating(String riskRating) {
        this.riskRating = riskRating;
    }

    /**
     * Per its field comment, the text uses the pattern yyyy-MM-dd HH:mm:ss and can be parsed with
     * that pattern. Nothing here checks the format, and the value is null until set.
     */
    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }


    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * interestRate and progress are floats, while the amounts are doubles. A float keeps about
     * seven significant digits, so 0.1f widened to double prints as 0.10000000149011612.
     */
    public float getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(float interestRate) {
        this.interestRate = interestRate;
    }

    public int getInterestType() {
        return interestType;
    }

    public void setInterestType(int interestType) {
        this.interestType = interestType;
    }

    public String getInterestTypeDesc() {
        return interestTypeDesc;
    }

    public void setInterestTypeDesc(String interestTypeDesc) {
        this.interestTypeDesc = interestTypeDesc;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    /**
     * minAmount, increaseAmount and remainAmount are stored side by side but never compared here,
     * so a remainder below the minimum is not detected.
     */
    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public boolean isUserCoin() {
        return userCoin;
    }

    public void setUserCoin(boolean userCoin) {
        this.userCoin = userCoin;
    }

    public boolean isUseTicket() {
        return useTicket;
    }

    public void setUseTicket(boolean useTicket) {
        this.useTicket = useTicket;
    }

    public double getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(double remainAmount) {
        this.remainAmount = remainAmount;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * An int that reads 0 when unset; its unit is not defined in this class.
     */
    public int getStartInvestTime() {
        return startInvestTime;
    }

    public void setStartInvestTime(int startInvestTime) {
        this.startInvestTime = startInvestTime;
    }

    public double getIncreaseAmount() {
        return increaseAmount;
    }

    public void setIncreaseAmount(double increaseAmount) {
        this.increaseAmount = increaseAmount;
    }

    /**
     * startDate and endDate are Strings with no format fixed in this class, unlike serverTime,
     * whose comment gives one.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Returns the stored disclaimer text or null; it is separate from riskRating.
     */
    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }
}
