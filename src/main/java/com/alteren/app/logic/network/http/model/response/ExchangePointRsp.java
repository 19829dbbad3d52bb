/*
 * Response type with no fields of its own; only its type and its BaseRsp base carry meaning.
 */
package com.alteren.app.logic.network.http.model.response;

public class ExchangePointRsp extends BaseRsp {

    private static final long serialVersionUID = -7870215742754194211L;

}
