package com.nortazo.app.database.manager;

import android.database.sqlite.SQLiteDatabase;

import com.nortazo.app.database.exception.DatabaseException;
import com.nortazo.app.database.interfaces.IBaseDao;
import com.nortazo.app.database.interfaces.IDaoManager;
import com.nortazo.app.database.model.BaseModel;

import java.io.File;

/**
 * The database in one file, opened on first use, and the DAOs over it. A DAO made before
 * reOpenDatabase or closeDatabase keeps the old, closed handle: ask for a new one.
 */
public class DaoManager implements IDaoManager {

	private final String dbPath;
	private SQLiteDatabase database;

	/**
	 * @param dbPath the database file; it and its folder are created when missing
	 */
	public DaoManager(String dbPath) {
		this.dbPath = dbPath;
	}

	@Override
	public synchronized DaoManager openDatabase() {
		if (database == null || !database.isOpen()) {
			new File(dbPath).getAbsoluteFile().getParentFile().mkdirs();
			database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
		}
		return this;
	}

	@Override
	public synchronized DaoManager reOpenDatabase() {
		closeDatabase();
		return openDatabase();
	}

	@Override
	public synchronized SQLiteDatabase getDatabase() {
		return openDatabase().database;
	}

	/**
	 * Makes a DAO of daoClass (a BaseDao subclass with a no-argument constructor) for the table of
	 * clazz, creating the table when it is missing.
	 */
	@Override
	public <T extends IBaseDao<M, Long>, M extends BaseModel> T getDataHelper(Class<T> daoClass, Class<M> clazz) {
		T dao;
		try {
			dao = daoClass.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new DatabaseException("cannot create " + daoClass.getName(), e);
		}
		if (!(dao instanceof BaseDao)) {
			throw new DatabaseException(daoClass.getName() + " is no BaseDao");
		}
		@SuppressWarnings("unchecked")
		BaseDao<M, Long> baseDao = (BaseDao<M, Long>) dao;
		baseDao.init(getDatabase(), clazz);
		return dao;
	}

	@Override
	public synchronized <M extends BaseModel> void deleteTable(Class<M> clazz) {
		getDatabase().execSQL("DROP TABLE IF EXISTS " + BaseDao.getTableName(clazz));
	}

	@Override
	public synchronized void closeDatabase() {
		if (database != null) {
			database.close();
			database = null;
		}
	}
}
