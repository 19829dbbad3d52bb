package com.nortazo.app.database.model;

import com.nortazo.app.database.annotations.Id;
import com.nortazo.app.database.annotations.Increment;

import java.io.Serializable;

/**
 * Base of every table model: the row id, an auto-increment primary key in column id. Null until
 * the row is inserted.
 */
public class BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Increment
	private Long id = null;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
