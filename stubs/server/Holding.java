/*
 * Part of the stand-in for the app's server (see AppServer): one investment a user holds.
 */
package server;

/** What a user bought of a term product: principal, what was paid, dates and its transfer state. */
public class Holding {
	/** Holding state as the app reads it: 2 held (may be offered), 3 offered for transfer, 5 sold on. */
	public static final int HELD = 2, OFFERED = 3, SOLD = 5;

	/** Serial number; also the entrust number the transfer keys name it by. */
	public String serialId;
	public User user;
	public Product product;
	/** Principal, yuan. */
	public double amount;
	/** What the buyer paid: the amount less a coupon, or a transfer's price. */
	public double paid;
	public String investTime;
	public String startDate;
	public String endDate;
	public int state = HELD;
	/** Set while offered for transfer. */
	public String transferId;
	public double transferPrice;
	public String offeredUntil;

	/** Interest due at the end of the term: principal x rate x days / 365. */
	public double interest() {
		return Math.round(amount * product.interestRate / 100 * product.limitTime / 365 * 100) / 100.0;
	}
}
