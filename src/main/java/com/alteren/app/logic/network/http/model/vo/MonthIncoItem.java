package com.alteren.app.logic.network.http.model.vo;

/**
 * Not Serializable, unlike most value objects in this package.
 */
public class MonthIncoItem {

	/**回款日期*/
	private String nextIncomeDate = null;

	/**下一回款额*/
	private String nextIncome = null;

	/**
	 * @name 获取回款日期
	 * @return 回款日期
	 */
	public String getNextIncomeDate() {
		return nextIncomeDate;
	}

	/**
	 * @name 设置回款日期
	 * @param nextIncomeDate 回款日期
	 */
	public void setNextIncomeDate(String nextIncomeDate) {
		this.nextIncomeDate = nextIncomeDate;
	}

	/**
	 * @name 获取下一回款额
	 * @return 下一回款额
	 */
	public String getNextIncome() {
		return nextIncome;
	}

	/**
	 * @name 设置下一回款额
	 * @param nextIncome 下一回款额
	 */
	public void setNextIncome(String nextIncome) {
		this.nextIncome = nextIncome;
	}

	/** 以回款日期判断是否相等 */
	@Override
	public boolean equals(Object o) {
		// Equality uses nextIncomeDate alone, so two items with different nextIncome but the same
		// date are equal. Two unset dates count as equal.
		if (o instanceof MonthIncoItem) {
			MonthIncoItem other = (MonthIncoItem) o;
			return nextIncomeDate == null ? other.nextIncomeDate == null : nextIncomeDate.equals(other.nextIncomeDate);
		} else {
			// Any argument that is not a MonthIncoItem falls back to identity comparison.
			return super.equals(o);
		}
	}

	/** 以回款日期计算哈希值 */
	@Override
	public int hashCode() {
		return nextIncomeDate == null ? 0 : nextIncomeDate.hashCode();
	}

	/**
	 * Overwrites both fields from item, which must be non-null.
	 */
	public void copy(MonthIncoItem item) {
		setNextIncomeDate(item.getNextIncomeDate());
		setNextIncome(item.getNextIncome());
	}

}
