package com.alteren.app.module.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的父类：持有数据列表，子类只需在getItemView中生成每一行
 *
 * @param <T> 列表项的类型
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	/** 数据列表，构造时传入null则为空列表 */
	protected List<T> items;

	public BaseListAdapter(Context context, List<T> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items != null ? items : new ArrayList<T>();
	}

	/** 生成第position行的控件 */
	protected abstract View getItemView(int position, View convertView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<T> getItems() {
		return items;
	}

	public List<T> getData() {
		return items;
	}

	public List<T> getDataList() {
		return items;
	}

	/** 追加数据，由调用者刷新列表 */
	public void appendItems(List<T> list) {
		if (list != null) {
			items.addAll(list);
		}
	}

	public void addItems(List<T> list) {
		appendItems(list);
	}

	/** 追加数据并刷新列表 */
	public void addData(List<T> list) {
		appendItems(list);
		notifyDataSetChanged();
	}

	/** 替换全部数据并刷新列表 */
	public void setData(List<T> list) {
		items.clear();
		addData(list);
	}

	public void setItems(List<T> list) {
		setData(list);
	}

	/** 清空数据并刷新列表 */
	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	public void clearData() {
		clearItems();
	}
}
