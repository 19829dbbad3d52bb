/*
 * Paging request holding a label, page number and page size; it does not implement Serializable.
 */
package com.alteren.app.logic.model;

public class PageQuery {

    private String label = null;
    /**
     * Both start at 0 and the setters accept any int.
     */
    private int pageNo = 0;
    private int pageSize = 0;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
