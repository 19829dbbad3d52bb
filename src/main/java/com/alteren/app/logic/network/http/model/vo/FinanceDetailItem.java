/*
 * Represents one finance transaction or service-detail row with short uppercase field names for
 * the date, amount in, yesterday's income, transaction code, summary, amount, serial number and
 * send time. All eight values are Strings starting null, so amounts and the TYPE code stay as text
 * and are compared with equals.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * @Description:理财交易记录/理财服务详情信息内容
 */
public class FinanceDetailItem implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialization from deriving one from the field list.
     */
    private static final long serialVersionUID = -662044128181029337L;

    /**
     * 时间
     */
    private String RQ = null;

    /**
     * 转入金额
     */
    private String SRJE = null;

    /**
     * 昨日收益
     */
    private String BCJE = null;

    /**
     * 交易码（21：申购 22：赎回 26：分红 81：交易超限）
     */
    private String TYPE = null;

    /**
     * 摘要
     */
    private String ZY = null;

    /**
     * 金额
     */
    private String JE = null;

    /**
     * 流水号
     */
    private String LSH = null;

    /**
     * 发送时间
     */
    private String FSSJ = null;

    public FinanceDetailItem() {}

    public String getLSH() {
        return LSH;
    }

    public void setLSH(String lsh) {
        LSH = lsh;
    }

    public String getRQ() {
        return RQ;
    }

    public void setRQ(String rq) {
        RQ = rq;
    }

    public String getSRJE() {
        return SRJE;
    }

    public void setSRJE(String srje) {
        SRJE = srje;
    }

    public String getBCJE() {
        return BCJE;
    }

    public void setBCJE(String bcje) {
        BCJE = bcje;
    }

    /**
     * TYPE codes are strings, so "22".equals(getTYPE()) selects the code the field note lists for
     * redemption.
     */
    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String type) {
        TYPE = type;
    }

    public String getZY() {
        return ZY;
    }

    public void setZY(String zy) {
        ZY = zy;
    }

    public String getJE() {
        return JE;
    }

    public void setJE(String je) {
        JE = je;
    }

    public String getFSSJ() {
        return FSSJ;
    }

    public void setFSSJ(String fssj) {
        FSSJ = fssj;
    }

}
