/*
 * Serializable result of a risk assessment, held as display text: level, description, risk
 * tolerance, expected profit and a link for taking the assessment. No serialVersionUID is
 * declared, so the derived one changes whenever the members change. All fields start null.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * Descripts：风险测评 数据model
 */
public class RiskEvaluation implements Serializable {

    private String level = null; // 等级显示
    private String desc = null; // 描述显示
    private String riskTolerance = null; // 风险承受程度显示
    private String profitExpect = null; // 收益预期显示
    /**
     * Kept as a plain string; the class does not check that it forms a valid URL.
     */
    private String evaluationUrl = null; //获取测评链接


    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRiskTolerance() {
        return riskTolerance;
    }

    public void setRiskTolerance(String riskTolerance) {
        this.riskTolerance = riskTolerance;
    }

    public String getProfitExpect() {
        return profitExpect;
    }

    public void setProfitExpect(String profitExpect) {
        this.profitExpect = profitExpect;
    }

    public String getEvaluationUrl() {
        return evaluationUrl;
    }

    public void setEvaluationUrl(String evaluationUrl) {
        this.evaluationUrl = evaluationUrl;
    }
}
