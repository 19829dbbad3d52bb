/*
 * Part of the stand-in for the app's server (see AppServer): one coupon a user holds.
 */
package server;

/** A coupon (广金券): its face value comes off what an investment of at least minAmount for at least minTerm days costs. */
public class Ticket {
	/** Coupon state as the app reads it: 0 valid, 1 used, 2 expired, 3 frozen. */
	public static final int VALID = 0, USED = 1;

	public String ticketId;
	public User user;
	public int faceValue;
	public double minAmount;
	public int minTerm;
	public String fromDesc;
	public String gainDate;
	public String expireDate;
	public int status = VALID;
	public String useDate;
	public String deductionDesc;
}
