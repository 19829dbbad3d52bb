/*
 * Carries a single evaluation URL string, which is null until set.
 */
package com.alteren.app.logic.network.http.model.response;

public class GetYMFundEvaluateUrlRsp extends BaseRsp {

	private String evaluationUrl = null;

	public String getEvaluationUrl() {
		return evaluationUrl;
	}
	public void setEvaluationUrl(String evaluationUrl) {
		this.evaluationUrl = evaluationUrl;
	}

}
