/*
 * Gives callers the one shared upgrade manager instance held by the singleton factory.
 */
package com.alteren.app.logic.upgrade;

import com.alteren.app.logic.upgrade.api.UpgradeMng;
import com.alteren.app.logic.upgrade.impl.UpgradeMngImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * 更新管理器定位器
 */
public class UpgradeMngLocator {

	public static UpgradeMng getUpgradeMng(){
		return SingletonFactory.getInstance(UpgradeMngImpl.class);
	}
}
