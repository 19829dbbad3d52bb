/*
 * Serializable carrier for a single P2pDepositState value, which stays null until
 * setP2pDepositState is called, so readers must handle that null.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.P2pDepositState;

import java.io.Serializable;

public class DepositStateInfo implements Serializable {

    private P2pDepositState p2pDepositState;

    public P2pDepositState getP2pDepositState() {
        return p2pDepositState;
    }

    public void setP2pDepositState(P2pDepositState p2pDepositState) {
        this.p2pDepositState = p2pDepositState;
    }
}
