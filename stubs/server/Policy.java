/*
 * Part of the stand-in for the app's server (see AppServer): one insurance policy a user bought.
 */
package server;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** A universal-life policy: the premium earns the product's yearly rate day by day until it is surrendered. */
public class Policy {
	/** Underwritten and waiting for payment, held, surrender applied for, surrendered. */
	public static final int PENDING = 0, HELD = 1, CANCELLING = 2, CANCELLED = 3;

	public String orderNo;
	public String policyNo;
	public User user;
	public String productId;
	public String productName;
	public String shortName;
	/** Premium paid, yuan. */
	public double amount;
	/** Initial fee taken on top of the premium. */
	public double originFee;
	/** Yearly rate in percent. */
	public float rate;
	public String investDate;
	public int state = PENDING;
	public String surrenderDate;
	public double serviceFee;
	public double arrivalAmount;

	/** Whole days held, up to the surrender date once surrendered. */
	public long days() {
		if (investDate == null) {
			return 0;
		}
		LocalDate end = surrenderDate == null ? LocalDate.now() : LocalDate.parse(surrenderDate);
		return Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(investDate), end));
	}

	/** The earnings of one day. */
	public double daily() {
		return Math.round(amount * rate / 100 / 365 * 100) / 100.0;
	}

	public double earnings() {
		return Math.round(daily() * days() * 100) / 100.0;
	}

	/** The policy's value: premium plus earnings. */
	public double value() {
		return Math.round((amount + earnings()) * 100) / 100.0;
	}
}
