/*
 * Common Serializable base for the response models; it declares no fields, so subclasses supply
 * all content.
 */
package com.alteren.app.logic.network.http.model.response;

import java.io.Serializable;

public class BaseRsp implements Serializable{

    private static final long serialVersionUID = 8891113103941656809L;

}
