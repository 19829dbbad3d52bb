/*
 * Serializable model for the project list page. It holds recommended fixed, current and fund
 * products as lists, plus one novice ExperienceProduct and one LoanProduct. Each part is set on
 * its own and starts null, so callers must handle any section that was not filled.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.List;

/**
 * 项目列表数据模型
 * 
 * 
 */
public class ProductCatalog implements Serializable {
    private static final long serialVersionUID = -1849971195664079810L;

    // 定期宝 推荐 产品列表数据
    private List<FixedProduct> fixedProList = null;

    // 活期 推荐 产品列表数据
    private List<CurrentProduct> currentProList = null;

    // 基金 推荐 产品列表数据
    private List<FundProduct> fundProList = null;

    // 新手标
    private ExperienceProduct noviceProduct = null;

    // 抵押标 产品数据
    private LoanProduct loanProBO = null;

    /**
     * Returns the list reference as stored; a null field is not replaced with an empty list.
     */
    public List<FixedProduct> getFixedProList() {
        return fixedProList;
    }

    public void setFixedProList(List<FixedProduct> fixedProList) {
        this.fixedProList = fixedProList;
    }

    public List<CurrentProduct> getCurrentProList() {
        return currentProList;
    }

    public void setCurrentProList(List<CurrentProduct> currentProList) {
        this.currentProList = currentProList;
    }

    public ExperienceProduct getNoviceProduct() {
        return noviceProduct;
    }

    public void setNoviceProduct(ExperienceProduct noviceProduct) {
        this.noviceProduct = noviceProduct;
    }

    public List<FundProduct> getFundProList() {
        return fundProList;
    }

    public void setFundProList(List<FundProduct> fundProList) {
        this.fundProList = fundProList;
    }

    /**
     * Only one LoanProduct is kept, unlike the list fields, and a second set replaces the first.
     */
    public LoanProduct getLoanProBO() {
        return loanProBO;
    }

    public void setLoanProBO(LoanProduct loanProBO) {
        this.loanProBO = loanProBO;
    }

}
