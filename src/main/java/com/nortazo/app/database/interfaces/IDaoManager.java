package com.nortazo.app.database.interfaces;

import android.database.sqlite.SQLiteDatabase;

import com.nortazo.app.database.manager.DaoManager;
import com.nortazo.app.database.model.BaseModel;

/**
 * Opens, reopens and closes the database, and hands out DAOs. Every DAO from getDataHelper works
 * on a BaseModel subclass with Long ids.
 */
public interface IDaoManager {

	/**
	 * @Description 获取数据库的 DaoManager
	 */
	public DaoManager openDatabase();
	
	/**
	 * @Description 重新打开数据库
	 */
	public DaoManager reOpenDatabase();
	
	/**
	 * @Description 获取数据库对象
	 */
	public SQLiteDatabase getDatabase();
	
	/**
	 * @Description 获取暴露的 Dao
	 * @param daoClass	dao类型
	 * @param clazz	表对应的 Model 
	 */
	public <T extends IBaseDao<M, Long>, M extends BaseModel> T getDataHelper(
			Class<T> daoClass, Class<M> clazz);
	
	/**
	 * @Description 删除数据表
	 * @param clazz	表对应的 Model 的Class
	 */
	public <M extends BaseModel> void deleteTable(Class<M> clazz);
	
	/**
	 * @Description 关闭数据库
	 */
	public void closeDatabase();
}
