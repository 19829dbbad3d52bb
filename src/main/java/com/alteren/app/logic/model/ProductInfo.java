package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.InterestType;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：产品详情实体类
 */
public class ProductInfo implements Serializable {

    /**
     * Keep this number while the field set stays compatible, or saved copies can no longer be
     * read.
     */
    private static final long serialVersionUID = 6551661111900322992L;

    /**
     * 产品编码
     */
    private String trdPrdCode = null;

    /**
     * 产品id
     */
    private String productId = null;

    /**
     * 产品全称
     */
    private String prdFullName = null;

    /**
     * 产品名称
     */
    private String prdName = null;

    /**
     * 产品类型 N 1-固收 2-非固收
     */
    private int prdType = 0;

    /**
     * 收益类型 Y 1-一次性收益 2-年化
     */
    private InterestType repayment = null;

    /**
     * 还款描述
     */
    private String repaymentDesc = null;

    /**
     * 起息日
     */
    private String startDate = null;

    /**
     * 期限
     */
    private int period = 0;

    /**
     * 最初起投金额
     */
    private double lowerLimit = 0;

    /**
     * 投资基数 Y 默认为1，则用户输入的任何金额都合法 N 比如为1000的话，则应投资(整数)*1000的金额
     */
    private int radix = 0;

    /**
     * 风险点
     */
    private String riskPoint = null;

    /**
     * 关联类型
     */
    private int relateType = 0;

    /**
     * 产品描述
     */
    private String prdDesc = null;

    /**
     * 期限条数
     */
    private int prdTermSize = 0;

    /**
     * 增加金额
     */
    private double increaseAmount = 0;

    /**
     * 产品介绍url
     */
    private String productIntroUrl = null;

    /**
     * 定向直投项目纸质协议
     */
    private String directInvestPaperUrl = null;

    /**
     * 投资介绍书纸质协议
     */
    private String investIntroPaperUrl = null;

    /**
     * 风险提示纸质协议
     */
    private String riskTipsPaperUrl = null;

    /**
     * 投资人声明纸质协议
     */
    private String declarationUrl = null;

    /**
     * 白名单状态
     */
    private int whiteListState = 0;

    /**
     * 计息日数据
     */
    private List<WorkDayNotice> interestDate = null;
    /**
     * 预计到期日
     */
    private List<CalculationRuleItem> dueDate = null;

    /**
     * 满标利率区间
     */
    private float[] interestRateInterval = null;

    /**
     * 产品期限
     */
    private List<ProductTerm> prdTerm = null;

    /**
     * 获取产品期限
     * @return
     */
    public List<ProductTerm> getPrdTerm() {
        // Null until set, not empty. ProductTerm items have to be Serializable for this object to
        // serialize.
        return prdTerm;
    }

    /**
     * 设置产品期限
     * @param prdTerm
     */
    public void setPrdTerm(List<ProductTerm> prdTerm) {
        this.prdTerm = prdTerm;
    }

    /**
     * 构造器
     */
    public ProductInfo() {
    }

    /**
     * 获取产品编码
     *
     * @return 产品编码
     */
    public String getTrdPrdCode() {
        return trdPrdCode;
    }

    /**
     * 设置产品编码
     *
     * @param trdPrdCode
     *            产品编码
     */
    public void setTrdPrdCode(String trdPrdCode) {
        this.trdPrdCode = trdPrdCode;
    }

    /**
     * 获取产品id
     *
     * @return 产品id
     */
    public String getProductId() {
        return productId;
    }

    /**
     * 设置产品id
     *
     * @param productId
     *            产品id
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * 获取产品全称
     *
     * @return 产品全称
     */
    public String getPrdFullName() {
        return prdFullName;
    }

    /**
     * 设置产品全称
     *
     * @param prdFullName
     *            产品全称
     */
    public void setPrdFullName(String prdFullName) {
        this.prdFullName = prdFullName;
    }

    /**
     * 获取产品名称
     *
     * @return 产品名称
     */
    public String getPrdName() {
        return prdName;
    }

    /**
     * 设置产品名称
     *
     * @param prdName
     *            产品名称
     */
    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    /**
     * 获取产品类型
     *
     * @return 产品类型
     */
    public int getPrdType() {
        // Per the field note, 1 is fixed income and 2 is not; a product whose type was never set
        // reads 0.
        return prdType;
    }

    /**
     * 设置产品类型
     *
     * @param prdType
     *            产品类型
     */
    public void setPrdType(int prdType) {
        this.prdType = prdType;
    }

    /**
     * 获取收益类型
     *
     * @return 收益类型
     */
    public InterestType getRepayment() {
        // Null until set; unlike prdType, it has no numeric default.
        return repayment;
    }

    /**
     * 设置收益类型
     *
     * @param repayment
     *            收益类型
     */
    public void setRepayment(InterestType repayment) {
        this.repayment = repayment;
    }

    /**
     * 获取还款描述
     *
     * @return 还款描述
     */
    public String getRepaymentDesc() {
        return repaymentDesc;
    }

    /**
     * 设置还款描述
     *
     * @param repaymentDesc
     *            还款描述
     */
    public void setRepaymentDesc(String repaymentDesc) {
        this.repaymentDesc = repaymentDesc;
    }

    /**
     * 获取起息日（计息日）
     *
     * @return 起息日（计息日）
     */
    public String getStartDate() {
        // Dates here are strings kept as received; this class never parses or checks them.
        return startDate;
    }

    /**
     * 设置起息日（计息日）
     *
     * @param startDate
     *            起息日（计息日）
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * 获取期限
     *
     * @return 期限
     */
    public int getPeriod() {
        return period;
    }

    /**
     * 设置期限
     *
     * @param period
     *            期限
     */
    public void setPeriod(int period) {
        this.period = period;
    }

    /**
     * 获取最初起投金额
     *
     * @return 最初起投金额
     */
    public double getLowerLimit() {
        // lowerLimit and increaseAmount are doubles defaulting to 0 until set.
        return lowerLimit;
    }

    /**
     * 设置最初起投金额
     *
     * @param lowerLimit
     *            最初起投金额
     */
    public void setLowerLimit(double lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    /**
     * 获取投资基数
     *
     * @return 投资基数
     */
    public int getRadix() {
        // Amounts should be whole multiples of radix. With radix 1000, 3000 passes and 3500 does
        // not; with 1, any amount passes. The field starts at 0, not 1, until a value is set.
        return radix;
    }

    /**
     * 设置投资基数
     *
     * @param radix
     *            投资基数
     */
    public void setRadix(int radix) {
        this.radix = radix;
    }

    /**
     * 获取风险点
     *
     * @return 风险点
     */
    public String getRiskPoint() {
        return riskPoint;
    }

    /**
     * 设置风险点
     *
     * @param riskPoint
     *            风险点
     */
    public void setRiskPoint(String riskPoint) {
        this.riskPoint = riskPoint;
    }

    /**
     * 获取关联类型
     *
     * @return 关联类型
     */
    public int getRelateType() {
        return relateType;
    }

    /**
     * 设置关联类型
     *
     * @param relateType
     *            关联类型
     */
    public void setRelateType(int relateType) {
        this.relateType = relateType;
    }

    /**
     * 获取产品描述
     *
     * @return 产品描述
     */
    public String getPrdDesc() {
        return prdDesc;
    }

    /**
     * 设置产品描述
     *
     * @param prdDesc
     *            产品描述
     */
    public void setPrdDesc(String prdDesc) {
        this.prdDesc = prdDesc;
    }

    /**
     * 获取期限条数
     *
     * @return 期限条数
     */
    public int getPrdTermSize() {
        // Kept apart from prdTerm; nothing in this class keeps it equal to prdTerm's size.
        return prdTermSize;
    }

    /**
     * 设置期限条数
     *
     * @param prdTermSize
     *            期限条数
     */
    public void setPrdTermSize(int prdTermSize) {
        this.prdTermSize = prdTermSize;
    }

    /**
     * 获取产品介绍url
     *
     * @return 产品介绍url
     */
    public String getProductIntroUrl() {
        return productIntroUrl;
    }

    /**
     * 设置产品介绍url
     *
     * @param productIntroUrl
     *            产品介绍url
     */
    public void setProductIntroUrl(String productIntroUrl) {
        this.productIntroUrl = productIntroUrl;
    }

    /**
     * 获取增量金额
     *
     * @return 增量金额
     */
    public double getIncreaseAmount() {
        return increaseAmount;
    }

    /**
     * 设置增量金额
     *
     * @param increaseAmount
     *            增量金额
     */
    public void setIncreaseAmount(double increaseAmount) {
        this.increaseAmount = increaseAmount;
    }

    /**
     * 获取定向直投项目纸质协议
     *
     * @return 定向直投项目纸质协议
     */
    public String getDirectInvestPaperUrl() {
        return directInvestPaperUrl;
    }

    /**
     * 设置定向直投项目纸质协议
     *
     * @param directInvestPaperUrl
     *            定向直投项目纸质协议
     */
    public void setDirectInvestPaperUrl(String directInvestPaperUrl) {
        this.directInvestPaperUrl = directInvestPaperUrl;
    }

    /**
     * 获取投资介绍书纸质协议
     *
     * @return 投资介绍书纸质协议
     */
    public String getInvestIntroPaperUrl() {
        return investIntroPaperUrl;
    }

    /**
     * 设置投资介绍书纸质协议
     *
     * @param investIntroPaperUrl
     *            投资介绍书纸质协议
     */
    public void setInvestIntroPaperUrl(String investIntroPaperUrl) {
        this.investIntroPaperUrl = investIntroPaperUrl;
    }

    /**
     * 获取风险提示纸质协议
     *
     * @return 风险提示纸质协议
     */
    public String getRiskTipsPaperUrl() {
        return riskTipsPaperUrl;
    }

    /**
     * 设置风险提示纸质协议
     *
     * @param riskTipsPaperUrl
     *            风险提示纸质协议
     */
    public void setRiskTipsPaperUrl(String riskTipsPaperUrl) {
        this.riskTipsPaperUrl = riskTipsPaperUrl;
    }

    /**
     * 获取投资人声明纸质协议
     *
     * @return 投资人声明纸质协议
     */
    public String getDeclarationUrl() {
        return declarationUrl;
    }

    /**
     * 设置投资人声明纸质协议
     *
     * @param declarationUrl
     *            投资人声明纸质协议
     */
    public void setDeclarationUrl(String declarationUrl) {
        this.declarationUrl = declarationUrl;
    }

    /**
     * 获取白名单状态
     *
     * @return 白名单状态
     */
    public int getWhiteListState() {
        // Plain int defaulting to 0; its values are not defined in this class.
        return whiteListState;
    }

    /**
     * 设置白名单状态
     *
     * @param whiteListState
     *            白名单状态
     */
    public void setWhiteListState(int whiteListState) {
        this.whiteListState = whiteListState;
    }

    /**
     * 获取计息日数据
     *
     * @return 计息日数据
     */
    public List<WorkDayNotice> getInterestDate() {
        // interestDate and dueDate are lists of WorkDayNotice and CalculationRuleItem despite
        // their date-like names, and both are null until set.
        return interestDate;
    }

    /**
     * 设置计息日数据
     *
     * @param interestDate
     *            计息日数据
     */
    public void setInterestDate(List<WorkDayNotice> interestDate) {
        this.interestDate = interestDate;
    }

    /**
     * 获取预计到期日
     * @return 预计到期日
     */
    public List<CalculationRuleItem> getDueDate() {
        return dueDate;
    }

    /**
     * 设置预计到期日
     * @param dueDate 预计到期日
     */
    public void setDueDate(List<CalculationRuleItem> dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * 获取满标利率区间
     *
     * @return 满标利率区间
     */
    public float[] getInterestRateInterval() {
        // Returns the stored array itself, not a copy, so writes through it change this product.
        // Null until set.
        return interestRateInterval;
    }

    /**
     * 设置满标利率区间
     *
     * @param interestRateInterval
     *            满标利率区间
     */
    public void setInterestRateInterval(float[] interestRateInterval) {
        // Keeps the caller's array, so later writes to it by the caller change this product too.
        this.interestRateInterval = interestRateInterval;
    }
}
