/*
 * Serializable tag for product lists: a float rate interval array and a hot flag, defaulting to
 * null and false.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 *
 * 产品列表标签
 */
public class ProductTag implements Serializable {

    private static final long serialVersionUID = 8803065183908559386L;

    private float[] rateInterval = null;

    private boolean hot = false;

    /**
     * Returns the stored array itself, so changes to its elements alter this tag.
     */
    public float[] getRateInterval() {
        return rateInterval;
    }

    public void setRateInterval(float[] rateInterval) {
        this.rateInterval = rateInterval;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

}
