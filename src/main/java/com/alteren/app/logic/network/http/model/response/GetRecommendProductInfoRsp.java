/*
 * Holds up to three recommended products, one per slot, each a ProductPrdItem stored and returned
 * unchanged.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.ProductPrdItem;

/**
 * 推荐划页产品
 */
public class GetRecommendProductInfoRsp extends BaseRsp{

    private static final long serialVersionUID = -5482855908638066368L;

    /** P2P分期 */
    private ProductPrdItem p2pStagingPrd;

    /** P2P单次 */
    private ProductPrdItem p2pOneTimePrd;

    /** 聚顺宝 */
    private ProductPrdItem fixTransPrd;

    /**
     * None of the three fields has an initializer, so each getter returns null for a slot that was
     * never set. Callers must check each slot separately.
     */
    public ProductPrdItem getP2pStagingPrd() {
        return p2pStagingPrd;
    }

    public void setP2pStagingPrd(ProductPrdItem p2pStagingPrd) {
        this.p2pStagingPrd = p2pStagingPrd;
    }

    public ProductPrdItem getP2pOneTimePrd() {
        return p2pOneTimePrd;
    }

    public void setP2pOneTimePrd(ProductPrdItem p2pOneTimePrd) {
        this.p2pOneTimePrd = p2pOneTimePrd;
    }

    public ProductPrdItem getFixTransPrd() {
        return fixTransPrd;
    }

    public void setFixTransPrd(ProductPrdItem fixTransPrd) {
        this.fixTransPrd = fixTransPrd;
    }


}
