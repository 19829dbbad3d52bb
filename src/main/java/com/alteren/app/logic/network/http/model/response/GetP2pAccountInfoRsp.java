/*
 * Holds a single int deposit state, stored and returned unchanged; it reads 0 until its setter
 * runs.
 */
package com.alteren.app.logic.network.http.model.response;

public class GetP2pAccountInfoRsp extends BaseRsp {

    private int p2pDepositState;

    public int getP2pDepositState() {
        return p2pDepositState;
    }

    public void setP2pDepositState(int p2pDepositState) {
        this.p2pDepositState = p2pDepositState;
    }
}
