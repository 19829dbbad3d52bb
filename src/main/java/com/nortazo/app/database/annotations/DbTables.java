package com.nortazo.app.database.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 该注解是在类上面，对应表的名称或是要操作数据库的Dao
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface DbTables {

	/** 对应表的名字,与表要一致  */
	String tableName() default "";

	/** 数据库Dao  */
	Class<?> daoClass() default Void.class;
	
}
