package com.nortazo.app.singletonfactory;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one instance per class, made on first request through the class's no-argument
 * constructor (which may be private) and kept until {@link #releaseCache()}.
 */
public class SingletonFactory {

	private static final Map<Class<?>, Object> INSTANCES = new HashMap<Class<?>, Object>();

	public static synchronized <T> T getInstance(Class<T> clazz) {
		Object instance = INSTANCES.get(clazz);
		if (instance == null) {
			try {
				Constructor<T> constructor = clazz.getDeclaredConstructor();
				constructor.setAccessible(true);
				instance = constructor.newInstance();
			} catch (Exception e) {
				throw new IllegalStateException("cannot create " + clazz.getName(), e);
			}
			INSTANCES.put(clazz, instance);
		}
		return clazz.cast(instance);
	}

	/**
	 * Forgets every instance, so that the next request for a class makes a new one.
	 */
	public static synchronized void releaseCache() {
		INSTANCES.clear();
	}
}
