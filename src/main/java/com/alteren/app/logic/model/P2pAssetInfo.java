/*
 * Holder for a single amount whose field is public, so it can be changed directly as well as
 * through its accessors.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

public class P2pAssetInfo implements Serializable{
    public double getP2pCanUseAsset() {
        return p2pCanUseAsset;
    }

    public void setP2pCanUseAsset(double p2pCanUseAsset) {
        this.p2pCanUseAsset = p2pCanUseAsset;
    }

    public double p2pCanUseAsset;
}
