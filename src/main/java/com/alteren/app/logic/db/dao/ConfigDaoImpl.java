/*
 * Reads and writes config rows through the BaseDao query, insert, update and delete calls.
 * saveConfig first looks the name up with getConfigByName, so an existing row arrives with its
 * value already decrypted and is then given the newly encrypted value before the update.
 */
package com.alteren.app.logic.db.dao;

import android.text.TextUtils;

import com.alteren.app.logic.common.natives.AlterenCore;
import com.alteren.app.logic.db.dao.interfaces.ConfigDao;
import com.alteren.app.logic.db.model.ConfigInfo;
import com.nortazo.app.database.manager.BaseDao;
import com.nortazo.app.utils.MD5;

import java.util.List;

/**
 * Stores config entries under the MD5 hex digest of their name, with the value encrypted through
 * AlterenCore.
 */
public class ConfigDaoImpl extends BaseDao<ConfigInfo, Long> implements ConfigDao {

	@Override
	public ConfigInfo getConfigByName(String configName) {
		ConfigInfo info = null;
		ConfigInfo where = new ConfigInfo();
		where.setConfigName(MD5.hexdigest(configName));
		List<ConfigInfo> list = null;
		try {
			// Any exception from the query leaves list null, so a failed query returns null just
			// as an unknown name does.
			list = queryByCondition(where);
		} catch (Exception e) {
		}
		if (list != null && list.size() > 0) {
			// Only the first match is used if several rows share the digest.
			info = list.get(0);
			if (!TextUtils.isEmpty(info.getConfigValue())) {
				// The caller gets the plain value, not the stored ciphertext; an empty stored
				// value is passed back unchanged.
				info.setConfigValue(AlterenCore.decrypt(info.getConfigValue()));
			}
		}
		return info;
	}

	@Override
	public ConfigInfo saveConfig(String configName, String configValue) {
		ConfigInfo info = null;
		if (!TextUtils.isEmpty(configName)) {
			ConfigInfo existing = getConfigByName(configName);
			if (existing != null) {
				// an empty value removes the entry, so nothing is returned then
				if (TextUtils.isEmpty(configValue)) {
					try {
						deleteById(existing.getId());
					} catch (Exception e) {
					}
				} else {
					existing.setConfigValue(AlterenCore.encrypt(configValue));
					try {
						updateById(existing, existing.getId());
					} catch (Exception e) {
					}
					info = existing;
				}
			} else {
				info = new ConfigInfo();
				info.setConfigName(MD5.hexdigest(configName));
				// An empty value still inserts a new row, with its value left unset.
				if (!TextUtils.isEmpty(configValue)) {
					info.setConfigValue(AlterenCore.encrypt(configValue));
				}
				try {
					insert(info);
				} catch (Exception e) {
				}
			}
		}
		// Null when the name is empty or the entry was deleted; otherwise the inserted or updated
		// object, returned even if the database call threw.
		return info;
	}

}
