/*
 * Carries one transfer-order id for a transfer-product detail query; it starts null and is stored
 * without any check.
 */
package com.alteren.app.logic.network.http.model.request;

public class GetTransferProductDetailReq  extends BaseReq{

	private static final long serialVersionUID = 8535166613842267753L;
	/** 转让订单ID 必填*/
	private String transferId = null;

	public String getTransferId() {
		return transferId;
	}

	public void setTransferId(String transferId) {
		this.transferId = transferId;
	}

}
