/*
 * Request model with a single recommendCode String that starts null until setRecommendCode is
 * called; everything else comes from BaseReq.
 */
package com.alteren.app.logic.network.http.model.request;

public class VerifyInvitationCodeReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String recommendCode = null;

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

}
