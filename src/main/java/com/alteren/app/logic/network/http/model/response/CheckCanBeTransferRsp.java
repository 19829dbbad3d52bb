/*
 * Response model for a single transfer_flag String that stays null until set; the underscore name
 * carries over into the getter and setter names.
 */
package com.alteren.app.logic.network.http.model.response;

public class CheckCanBeTransferRsp extends BaseRsp {

    private static final long serialVersionUID = -2496393525532210851L;

    private String transfer_flag = null;

    public String getTransfer_flag() {
        return transfer_flag;
    }

    public void setTransfer_flag(String transfer_flag) {
        this.transfer_flag = transfer_flag;
    }

}
