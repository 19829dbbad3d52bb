/*
 * Part of the stand-in for the app's server (see AppServer): one loan a user took.
 */
package server;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * A loan paid out to the user's balance. Repayment type 1 repays equal capital monthly over
 * periods months, type 2 repays everything once after termDays; interest is the capital still
 * owed times the daily rate times the days of the period (as RepaymentPlanActivity shows it).
 */
public class Loan {
	public String loanCode;
	public User user;
	public double amount;
	/** Daily rate as a fraction, e.g. 0.0005. */
	public double dailyRate;
	public int repaymentType;
	public int periods;
	public int termDays;
	public String loanDate;
	/** Which periods (index n - 1) are repaid; set when the loan is made. */
	public boolean[] repaid;

	public boolean settled() {
		for (boolean r : repaid) {
			if (!r) {
				return false;
			}
		}
		return true;
	}

	/** Capital of period n (1-based): equal parts, the last one takes the rounding rest. */
	public double capital(int n) {
		double part = Math.round(amount / periods * 100) / 100.0;
		return n < periods ? part : Math.round((amount - part * (periods - 1)) * 100) / 100.0;
	}

	public double interest(int n) {
		double owed = amount;
		for (int i = 1; i < n; i++) {
			owed -= capital(i);
		}
		long days = ChronoUnit.DAYS.between(LocalDate.parse(dueDate(n - 1)), LocalDate.parse(dueDate(n)));
		return Math.round(owed * dailyRate * days * 100) / 100.0;
	}

	/** Due date of period n; period 0 is the loan date. */
	public String dueDate(int n) {
		LocalDate start = LocalDate.parse(loanDate);
		if (n == 0) {
			return loanDate;
		}
		return (repaymentType == 2 ? start.plusDays(termDays) : start.plusMonths(n)).toString();
	}

	/** Capital not yet repaid. */
	public double remaining() {
		double rest = 0;
		for (int i = 1; i <= periods; i++) {
			rest += repaid[i - 1] ? 0 : capital(i);
		}
		return Math.round(rest * 100) / 100.0;
	}
}
