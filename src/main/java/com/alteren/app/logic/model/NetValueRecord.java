/*
 * Holds one dated record of three floats in a fixed-length array, with value equality on the date
 * and the array contents. The setter only accepts arrays of exactly three elements, so the held
 * array always has length 3.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 净值记录类
 */
public class NetValueRecord implements Serializable {
    private static final long serialVersionUID = -2054048230409702234L;

    /**
     * 日期
     */
    private String date = null;
    /**
     * 当日净值，7日年化收益率，当日到期收益
     */
    private float[] netValues = new float[3];

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns the internal array itself, so writes into it change this record and its hashCode.
     */
    public float[] getNetValues() {
        return netValues;
    }

    /**
     * A null array or any length other than 3 is silently ignored: passing new float[2] keeps the
     * previous array unchanged.
     */
    public void setNetValues(float[] netValues) {
        if(netValues != null && netValues.length == 3){
            this.netValues = netValues;
        }
    }

    /**
     * Records with equal dates and arrays holding the same three values are equal even when the
     * arrays are distinct objects.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        NetValueRecord that = (NetValueRecord) o;

        if (date != null ? !date.equals(that.date) : that.date != null)
            return false;
        // Arrays.equals compares floats by their bit patterns, so NaN matches NaN while 0.0f and
        // -0.0f do not match.
        return Arrays.equals(netValues, that.netValues);

    }

    @Override
    public int hashCode() {
        // A null date contributes 0, so the hash then comes only from the array: 31 * 0 +
        // Arrays.hashCode(netValues).
        int result = date != null ? date.hashCode() : 0;
        return 31 * result + Arrays.hashCode(netValues);
    }

}
