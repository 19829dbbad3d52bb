/*
 * Request bean that adds no fields beyond BaseReq; its explicit constructor only calls super().
 */
package com.alteren.app.logic.network.http.model.request;

public class ActivityRewardReq extends BaseReq {
    private static final long serialVersionUID = -7763036464507234341L;

    public ActivityRewardReq(){
        super();
    }
}
