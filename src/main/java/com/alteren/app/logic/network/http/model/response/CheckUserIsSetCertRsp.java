/*
 * Holds a single isSetCert boolean defaulting to false; the getter is named isSetCert and the
 * setter setIsSetCert.
 */
package com.alteren.app.logic.network.http.model.response;

public class CheckUserIsSetCertRsp extends BaseRsp {

    private static final long serialVersionUID = 8810685123526637831L;

    private boolean isSetCert = false;

    public boolean isSetCert() {
        return isSetCert;
    }

    public void setIsSetCert(boolean isSetCert) {
        this.isSetCert = isSetCert;
    }

}
