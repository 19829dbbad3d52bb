/*
 * Holds the home-page recommendations: three lists of recommended products by kind, plus one loan
 * product and one new-user product as single objects. Each setter stores its argument and each
 * getter returns the same reference. A caller that edits a returned list therefore changes this
 * object's list too.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.LoanPro;
import com.alteren.app.logic.network.http.model.vo.RecommendCurrentPro;
import com.alteren.app.logic.network.http.model.vo.RecommendFixedPro;
import com.alteren.app.logic.network.http.model.vo.RecommendFundPro;
import com.alteren.app.logic.network.http.model.vo.RecommendNovicePro;

import java.util.List;

/**
 * 获取首页产品推荐列表
 * 必须直接字段origin_business
 */

public class GetRecommendProductListRsp extends BaseRsp {

    private static final long serialVersionUID = 4439905645913962056L;

    /** 固收宝 */
    private List<RecommendFixedPro> fixedProList = null;

    /** 稳赚宝 */
    private List<RecommendCurrentPro> currentProList = null;

    /** 基金产品 */
    private List<RecommendFundPro> fundProList = null;

    /** 借款产品 */
    private LoanPro loan = null;

    /** 新手产品 */
    private RecommendNovicePro noviceProduct = null;

    /**
     * Returns null until set, which callers must tell apart from an empty list.
     */
    public List<RecommendFixedPro> getFixedProList() {
        return fixedProList;
    }

    public void setFixedProList(List<RecommendFixedPro> fixedProList) {
        this.fixedProList = fixedProList;
    }

    public List<RecommendCurrentPro> getCurrentProList() {
        return currentProList;
    }

    public void setCurrentProList(List<RecommendCurrentPro> currentProList) {
        this.currentProList = currentProList;
    }

    /**
     * Unlike the list fields, this holds a single object, so an absent new-user product shows only
     * as null.
     */
    public RecommendNovicePro getNoviceProduct() {
        return noviceProduct;
    }

    public void setNoviceProduct(RecommendNovicePro noviceProduct) {
        this.noviceProduct = noviceProduct;
    }

    public List<RecommendFundPro> getFundProList() {
        return fundProList;
    }

    public void setFundProList(List<RecommendFundPro> fundProList) {
        this.fundProList = fundProList;
    }

    public LoanPro getLoan() {
        return loan;
    }

    public void setLoan(LoanPro loan) {
        this.loan = loan;
    }

    
}
