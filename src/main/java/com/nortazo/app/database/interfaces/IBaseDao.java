package com.nortazo.app.database.interfaces;

import java.util.List;

/**
 * Operations on the table of model M, whose rows are keyed by K.
 */
public interface IBaseDao<M, K> {

	/**
	 * Inserts the model's non-null fields and returns the new row id, which is also set as the
	 * model's id.
	 */
	long insert(M model);

	/**
	 * @return the number of rows deleted
	 */
	int deleteById(K id);

	/**
	 * Writes every field of the model but the id into the row with this id.
	 *
	 * @return the number of rows changed
	 */
	int updateById(M model, K id);

	/**
	 * The rows whose columns equal every non-null field of where (byte arrays aside); all rows
	 * when every field is null.
	 */
	List<M> queryByCondition(M where);
}
