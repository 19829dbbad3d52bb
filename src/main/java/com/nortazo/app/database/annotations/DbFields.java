package com.nortazo.app.database.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 对应被修饰变量的名字或者是否为空
 */
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface DbFields {

	/** 对应表中列的名字,与表的字段要一致   */
	String columnName() default "";

	/** 该字段是否可以为空   */
	boolean nullable() default true;
	
	/** 该字段值是否单一性，true:变量的值在数据库中唯一    */
	boolean unique() default false;

}
