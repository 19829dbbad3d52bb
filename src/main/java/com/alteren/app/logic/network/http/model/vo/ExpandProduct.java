/*
 * Holds extra product details as five strings, nowDate and four with short uppercase names, each
 * behind its own getter and setter and null until set.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * 产品扩展信息
 * @className:ExpandProduct
 */
public class ExpandProduct implements Serializable {
    /**
     * serialVersionUID is fixed at 1L, so serialization uses it instead of deriving one from the
     * fields.
     */
    private static final long serialVersionUID = 1L;
    
    private String nowDate = null;
    private String DFZQDJR = null;
    private String JXRQ = null;
    private String JXFS = null;
    private String GZLL = null;

    public String getGZLL() {
        return GZLL;
    }

    /**
     * The setters assign fields without this, because each parameter name differs in case from its
     * field.
     */
    public void setGZLL(String gZLL) {
        GZLL = gZLL;
    }

    public String getJXFS() {
        return JXFS;
    }

    public void setJXFS(String jXFS) {
        JXFS = jXFS;
    }

    public String getNowDate() {
        return nowDate;
    }

    public void setNowDate(String date) {
        nowDate = date;
    }

    public String getDFZQDJR() {
        return DFZQDJR;
    }

    public void setDFZQDJR(String dFZQDJR) {
        DFZQDJR = dFZQDJR;
    }

    public String getJXRQ() {
        return JXRQ;
    }

    public void setJXRQ(String jXRQ) {
        JXRQ = jXRQ;
    }
    
}
