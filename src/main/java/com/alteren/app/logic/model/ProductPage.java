/*
 * Serializable page of product summaries: one list plus two int counters, total and validNum, each
 * set independently.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 产品列表（分页）
 */
public class ProductPage implements Serializable {

    private static final long serialVersionUID = -1849971195664079810L;

    /**
     * Nothing ties total or validNum to the list's size; both stay 0 and the list null until set,
     * so check for null before iterating.
     */
    private int total = 0;

    private int validNum = 0;

    private List<ProductSummary> list = null;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getValidNum() {
        return validNum;
    }

    public void setValidNum(int validNum) {
        this.validNum = validNum;
    }

    public List<ProductSummary> getList() {
        return list;
    }

    public void setList(List<ProductSummary> list) {
        this.list = list;
    }

}
