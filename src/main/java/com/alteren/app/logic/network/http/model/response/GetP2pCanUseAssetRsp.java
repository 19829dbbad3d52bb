/*
 * Holds one available-balance amount. The field is public, so it can be read or written directly
 * as well as through the accessors, which touch the same value.
 */
package com.alteren.app.logic.network.http.model.response;

/** 
 *     P2P账户可用余额
 */
public class GetP2pCanUseAssetRsp extends BaseRsp {
    
    /**
     * p2p账户可用余额
     */
    public double p2pCanUseAsset;

    public double getP2pCanUseAsset() {
        return p2pCanUseAsset;
    }

    public void setP2pCanUseAsset(double p2pCanUseAsset) {
        this.p2pCanUseAsset = p2pCanUseAsset;
    }

}
