package com.nortazo.app.database.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 该注解针对变量，用来获取对应表中主键自增主键
 */
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Increment {

	/**该主键是否自增，true则为自增 */
	boolean value() default true;

}
