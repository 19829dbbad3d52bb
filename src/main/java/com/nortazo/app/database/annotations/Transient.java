package com.nortazo.app.database.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 该注解针对字段，true时不用同步数据库
 */
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Transient {

	/** 该字段值不同步到数据库   */
	boolean value() default true;

}
