package com.alteren.app.module.common.adapter;

import android.content.Context;

import java.util.List;

/**
 * 与com.alteren.app.module.common.base.BaseListAdapter是同一个适配器，保留这个包名给引用它的类
 */
public abstract class BaseListAdapter<T> extends com.alteren.app.module.common.base.BaseListAdapter<T> {

	public BaseListAdapter(Context context, List<T> items) {
		super(context, items);
	}
}
