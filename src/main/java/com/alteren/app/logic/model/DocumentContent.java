/*
 * Bundles a document's top-level titles, its content entries, an enterprise ID and a code. Titles
 * are PageQuery objects and contents are CommandParams objects, each list stored and returned by
 * reference.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：显示子内容，包括最顶层的标题
 *
 */
public class DocumentContent implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Both lists start null; readers must handle that before iterating.
	 */
	private List<PageQuery> titles = null;
	private List<CommandParams> contents = null;
	private String enterpriseId = null;
	private String code = null;
	public List<PageQuery> getTitles() {
		return titles;
	}
	public void setTitles(List<PageQuery> titles) {
		this.titles = titles;
	}
	public List<CommandParams> getContents() {
		return contents;
	}
	public void setContents(List<CommandParams> contents) {
		this.contents = contents;
	}
	public String getEnterpriseId() {
		return enterpriseId;
	}
	public void setEnterpriseId(String enterpriseId) {
		this.enterpriseId = enterpriseId;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
}
