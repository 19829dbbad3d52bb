package com.alteren.app.logic.db.model;

import com.nortazo.app.database.model.BaseModel;

/**
 * One stored setting: its name (ConfigDaoImpl keeps the MD5 hex of the plain name) and its value
 * (kept encrypted by AlterenCore).
 */
public class ConfigInfo extends BaseModel {

	private static final long serialVersionUID = 1L;

	private String configName = null;
	private String configValue = null;

	public String getConfigName() {
		return configName;
	}

	public void setConfigName(String configName) {
		this.configName = configName;
	}

	public String getConfigValue() {
		return configValue;
	}

	public void setConfigValue(String configValue) {
		this.configValue = configValue;
	}
}
