/*
 * Serializable grouping of three ProductTag slots: P2P staged, P2P one-time and fixed transfer.
 * Each slot is independent and null until set, and the class only stores and returns them.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 产品分组信息数据模型
 * 
 * 
 */
public class ProductGroup implements Serializable {
    /**
     * Explicit serialization id; changing it breaks reading of stored groups.
     */
    private static final long serialVersionUID = -4701188465395138624L;

    private ProductTag p2pStagingPrd = null;

    private ProductTag p2pOneTimePrd = null;

    private ProductTag fixTransPrd = null;

    /**
     * p2p 分期
     */
    public ProductTag getP2pStagingPrd() {
        return p2pStagingPrd;
    }

    public void setP2pStagingPrd(ProductTag p2pStagingPrd) {
        this.p2pStagingPrd = p2pStagingPrd;
    }

    /**
     * p2p 一次性
     */
    public ProductTag getP2pOneTimePrd() {
        return p2pOneTimePrd;
    }

    public void setP2pOneTimePrd(ProductTag p2pOneTimePrd) {
        this.p2pOneTimePrd = p2pOneTimePrd;
    }

    /**
     * Returns the fixed transfer slot, or null if it was never set.
     */
    public ProductTag getFixTransPrd() {
        return fixTransPrd;
    }

    public void setFixTransPrd(ProductTag fixTransPrd) {
        this.fixTransPrd = fixTransPrd;
    }
}
