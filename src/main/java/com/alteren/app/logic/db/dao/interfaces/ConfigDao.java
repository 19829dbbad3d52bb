/*
 * Declares config lookup by name and save by name and value, on top of the generic base DAO keyed
 * by Long ids.
 */
package com.alteren.app.logic.db.dao.interfaces;

import com.alteren.app.logic.db.model.ConfigInfo;
import com.nortazo.app.database.interfaces.IBaseDao;

public interface ConfigDao extends IBaseDao<ConfigInfo, Long> {

	ConfigInfo getConfigByName(String configName);

	ConfigInfo saveConfig(String configName, String configValue);
}
