/*
 * Adds an int sort field and an int sort direction to the paging fields of PageBaseReq for a
 * transfer list query.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 查看转让列表
 */
public class TransferProductListReq extends PageBaseReq {

	/** serialVersionUID */
	private static final long serialVersionUID = 3817805474272339109L;

	/**排序类型[1-转让价格；2-距离到期时间] 必填*/
    private int sortFiled;
    
    /**排序方式[0-升序；1-降序] 必填*/
    private int sortFlag;

	public int getSortFiled() {
		return sortFiled;
	}

	/**
	 * An unset sortFiled stays 0, which is outside the listed values 1 and 2, and nothing here
	 * checks it.
	 */
	public void setSortFiled(int sortFiled) {
		this.sortFiled = sortFiled;
	}

	public int getSortFlag() {
		return sortFlag;
	}

	public void setSortFlag(int sortFlag) {
		this.sortFlag = sortFlag;
	}
    
    
}
