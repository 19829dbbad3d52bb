/*
 * Holds the ticket type id shared by subclasses such as GjqExchangeReq, which extend it with more
 * fields.
 */
package com.alteren.app.logic.network.http.model.request;

public class GjqBaseReq extends BaseReq {

	/** 加息券类型ID 必填 */
	private String ticketTypeId = null;

	public String getTicketTypeId() {
		return ticketTypeId;
	}

	public void setTicketTypeId(String ticketTypeId) {
		this.ticketTypeId = ticketTypeId;
	}

}
