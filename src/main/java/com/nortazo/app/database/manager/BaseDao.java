package com.nortazo.app.database.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.nortazo.app.database.annotations.DbFields;
import com.nortazo.app.database.annotations.DbTables;
import com.nortazo.app.database.annotations.Id;
import com.nortazo.app.database.annotations.Increment;
import com.nortazo.app.database.annotations.Transient;
import com.nortazo.app.database.exception.DatabaseException;
import com.nortazo.app.database.interfaces.IBaseDao;
import com.nortazo.app.database.model.BaseModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps model M to one table through the annotations: the table is DbTables.tableName (else the
 * class's simple name); each field of M and its superclasses that is neither static nor
 * Transient is a column named DbFields.columnName (else the field name); the Id field is the
 * primary key, auto-increment when marked Increment. Fields are String, byte[], boolean, the
 * number types or their wrappers. Values always travel as parameters.
 * DaoManager.getDataHelper makes the DAO and creates its table.
 */
public abstract class BaseDao<M extends BaseModel, K> implements IBaseDao<M, K> {

	private SQLiteDatabase db;
	private Class<M> clazz;
	private String tableName;
	private final List<Field> fields = new ArrayList<Field>();
	private Field idField;

	void init(SQLiteDatabase db, Class<M> clazz) {
		this.db = db;
		this.clazz = clazz;
		this.tableName = getTableName(clazz);
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			List<Field> own = new ArrayList<Field>();
			for (Field field : c.getDeclaredFields()) {
				Transient t = field.getAnnotation(Transient.class);
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || (t != null && t.value())) {
					continue;
				}
				field.setAccessible(true);
				own.add(field);
				Id id = field.getAnnotation(Id.class);
				if (id != null && id.value()) {
					idField = field;
				}
			}
			// superclass columns (the id) come first
			fields.addAll(0, own);
		}
		if (idField == null) {
			throw new DatabaseException("no @Id field in " + clazz.getName());
		}
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
		for (int i = 0; i < fields.size(); i++) {
			Field field = fields.get(i);
			sql.append(i > 0 ? ", " : "").append(getColumnName(field)).append(' ').append(getColumnType(field));
			if (field == idField) {
				sql.append(" PRIMARY KEY");
				Increment increment = field.getAnnotation(Increment.class);
				if (increment != null && increment.value()) {
					sql.append(" AUTOINCREMENT");
				}
			}
			DbFields dbFields = field.getAnnotation(DbFields.class);
			if (dbFields != null && !dbFields.nullable()) {
				sql.append(" NOT NULL");
			}
			if (dbFields != null && dbFields.unique()) {
				sql.append(" UNIQUE");
			}
		}
		execute(sql.append(')').toString());
	}

	static String getTableName(Class<?> clazz) {
		DbTables dbTables = clazz.getAnnotation(DbTables.class);
		if (dbTables == null || dbTables.tableName().trim().length() == 0) {
			return clazz.getSimpleName();
		}
		return dbTables.tableName().trim();
	}

	private static String getColumnName(Field field) {
		DbFields dbFields = field.getAnnotation(DbFields.class);
		if (dbFields == null || dbFields.columnName().trim().length() == 0) {
			return field.getName();
		}
		return dbFields.columnName().trim();
	}

	private static String getColumnType(Field field) {
		Class<?> type = field.getType();
		if (type == String.class) {
			return "TEXT";
		} else if (type == byte[].class) {
			return "BLOB";
		} else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		} else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == short.class || type == Short.class || type == byte.class || type == Byte.class
				|| type == boolean.class || type == Boolean.class) {
			return "INTEGER";
		}
		throw new DatabaseException("unsupported type of " + field.getName() + ": " + type.getName());
	}

	private void execute(String sql) {
		try {
			db.execSQL(sql);
		} catch (SQLException e) {
			throw new DatabaseException(sql, e);
		}
	}

	private String idClause() {
		return getColumnName(idField) + " = ?";
	}

	@Override
	public long insert(M model) {
		ContentValues values = new ContentValues();
		for (Field field : fields) {
			Object value = get(field, model);
			if (value != null) {
				put(values, getColumnName(field), value);
			}
		}
		try {
			long rowId = db.insertOrThrow(tableName, null, values);
			if (get(idField, model) == null) {
				model.setId(rowId);
			}
			return rowId;
		} catch (SQLException e) {
			throw new DatabaseException("insert into " + tableName, e);
		}
	}

	@Override
	public int deleteById(K id) {
		try {
			return db.delete(tableName, idClause(), new String[] { String.valueOf(id) });
		} catch (SQLException e) {
			throw new DatabaseException("delete from " + tableName, e);
		}
	}

	@Override
	public int updateById(M model, K id) {
		ContentValues values = new ContentValues();
		for (Field field : fields) {
			if (field != idField) {
				Object value = get(field, model);
				if (value == null) {
					values.putNull(getColumnName(field));
				} else {
					put(values, getColumnName(field), value);
				}
			}
		}
		try {
			return db.update(tableName, values, idClause(), new String[] { String.valueOf(id) });
		} catch (SQLException e) {
			throw new DatabaseException("update " + tableName, e);
		}
	}

	@Override
	public List<M> queryByCondition(M where) {
		StringBuilder selection = new StringBuilder();
		List<String> args = new ArrayList<String>();
		for (Field field : fields) {
			Object value = where == null ? null : get(field, where);
			if (value != null && !(value instanceof byte[])) {
				selection.append(selection.length() > 0 ? " AND " : "").append(getColumnName(field)).append(" = ?");
				args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0")
						: value instanceof Float ? String.valueOf(((Float) value).doubleValue()) : value.toString());
			}
		}
		List<M> result = new ArrayList<M>();
		Cursor cursor = null;
		try {
			cursor = db.query(tableName, null, selection.length() > 0 ? selection.toString() : null,
					args.toArray(new String[args.size()]), null, null, null);
			while (cursor.moveToNext()) {
				result.add(read(cursor));
			}
		} catch (SQLException e) {
			throw new DatabaseException("query " + tableName, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	private M read(Cursor cursor) {
		M model;
		try {
			Constructor<M> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			model = constructor.newInstance();
		} catch (Exception e) {
			throw new DatabaseException("cannot create " + clazz.getName(), e);
		}
		for (Field field : fields) {
			int index = cursor.getColumnIndex(getColumnName(field));
			if (index < 0 || cursor.isNull(index)) {
				continue;
			}
			Class<?> type = field.getType();
			Object value;
			if (type == String.class) {
				value = cursor.getString(index);
			} else if (type == byte[].class) {
				value = cursor.getBlob(index);
			} else if (type == int.class || type == Integer.class) {
				value = cursor.getInt(index);
			} else if (type == long.class || type == Long.class) {
				value = cursor.getLong(index);
			} else if (type == short.class || type == Short.class) {
				value = cursor.getShort(index);
			} else if (type == byte.class || type == Byte.class) {
				value = (byte) cursor.getInt(index);
			} else if (type == boolean.class || type == Boolean.class) {
				value = cursor.getInt(index) != 0;
			} else if (type == float.class || type == Float.class) {
				value = cursor.getFloat(index);
			} else {
				value = cursor.getDouble(index);
			}
			try {
				field.set(model, value);
			} catch (IllegalAccessException e) {
				throw new DatabaseException(field.getName(), e);
			}
		}
		return model;
	}

	private static Object get(Field field, Object model) {
		try {
			return field.get(model);
		} catch (IllegalAccessException e) {
			throw new DatabaseException(field.getName(), e);
		}
	}

	private static void put(ContentValues values, String column, Object value) {
		if (value instanceof String) {
			values.put(column, (String) value);
		} else if (value instanceof byte[]) {
			values.put(column, (byte[]) value);
		} else if (value instanceof Boolean) {
			values.put(column, (Boolean) value ? 1 : 0);
		} else if (value instanceof Float || value instanceof Double) {
			values.put(column, ((Number) value).doubleValue());
		} else {
			values.put(column, ((Number) value).longValue());
		}
	}
}
