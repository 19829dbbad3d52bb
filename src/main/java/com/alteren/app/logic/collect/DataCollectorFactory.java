package com.alteren.app.logic.collect;

import com.alteren.app.logic.collect.impl.DataCollector;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * 配置信息采集器定位器
 */
public class DataCollectorFactory {

	public static DataCollector get() {
		return SingletonFactory.getInstance(DataCollector.class);
	}
}
