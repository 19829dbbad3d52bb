/*
 * Part of the stand-in for the app's server (see AppServer): the in-memory state shared by the areas.
 */
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** Users, sessions, the SMS codes sent and the products on sale; areas keep their own data in their key classes. */
public class State {

	/** Registered users by user name; a user registers with the two registration coupons (广金券). */
	public final Map<String, User> users = new LinkedHashMap<String, User>() {
		@Override
		public User put(String userName, User user) {
			ticket(user, 50, 5000);
			ticket(user, 20, 1000);
			return super.put(userName, user);
		}
	};
	/** In the order the sessions were opened: the last is the newest. */
	public final Map<String, User> sessions = new LinkedHashMap<String, User>();
	public final List<Product> products = new ArrayList<Product>();
	public final List<Holding> holdings = new ArrayList<Holding>();
	public final List<Ticket> tickets = new ArrayList<Ticket>();
	public final List<Policy> policies = new ArrayList<Policy>();
	public final List<Loan> loans = new ArrayList<Loan>();
	/** Every change of a balance, in order: the funds records (getMyFinanceDetailUrl) list them. */
	public final List<Entry> entries = new ArrayList<Entry>();
	final Map<String, String> smsCodes = new HashMap<String, String>();
	String lastSmsCode;
	/** Uploaded files by name, served at /files/name. */
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	final Random random = new Random();
	/** This server's address, e.g. http://127.0.0.1:18080, for the pages it serves itself. */
	public String baseUrl;

	/** The user whose user name or mobile is the given account, or null. */
	public User findUser(String account) {
		if (account == null) {
			return null;
		}
		for (User user : users.values()) {
			if (account.equals(user.userName) || account.equals(user.mobile)) {
				return user;
			}
		}
		return null;
	}

	/** The last SMS code sent to this phone number, or null. */
	public synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	/** The last SMS code sent, to whichever number: what the user of a run reads off the phone. */
	public synchronized String lastSmsCode() {
		return lastSmsCode;
	}

	/** Gives a registering user a coupon for an investment of at least minAmount for 30 days or more. */
	private void ticket(User user, int faceValue, double minAmount) {
		Ticket t = new Ticket();
		t.ticketId = "TK" + (tickets.size() + 1);
		t.user = user;
		t.faceValue = faceValue;
		t.minAmount = minAmount;
		t.minTerm = 30;
		t.fromDesc = "注册送广金券";
		t.gainDate = LocalDate.now().toString();
		t.expireDate = LocalDate.now().plusDays(90).toString();
		tickets.add(t);
	}

	/** Books a change of the user's balance just made: amount is what came in (negative: went out). */
	public void book(User user, String type, double amount, String digest) {
		Entry e = new Entry();
		e.user = user;
		e.time = java.time.LocalDateTime.now();
		e.type = type;
		e.amount = amount;
		e.balance = user.balance;
		e.digest = digest;
		e.serial = String.format("%010d", entries.size() + 1);
		entries.add(e);
	}

	/** One booked change of a balance. */
	public static class Entry {
		public User user;
		public java.time.LocalDateTime time;
		public String type;
		public double amount;
		public double balance;
		public String digest;
		public String serial;
	}

	public String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
