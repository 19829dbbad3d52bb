package com.alteren.app.module.common.model;

import java.io.Serializable;

/**
 * 通讯录，按用户存在CacheStore中（只有CacheStore存取它）
 */
public class ContactList implements Serializable {

	private static final long serialVersionUID = 1L;
}
