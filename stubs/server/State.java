/*
 * Part of the stand-in for the app's server (see AppServer): the in-memory state shared by the areas.
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** Users, sessions, the SMS codes sent and the products on sale; areas keep their own data in their key classes. */
public class State {

	public final Map<String, User> users = new LinkedHashMap<String, User>();
	/** In the order the sessions were opened: the last is the newest. */
	public final Map<String, User> sessions = new LinkedHashMap<String, User>();
	public final List<Product> products = new ArrayList<Product>();
	public final List<Holding> holdings = new ArrayList<Holding>();
	public final List<Ticket> tickets = new ArrayList<Ticket>();
	final Map<String, String> smsCodes = new HashMap<String, String>();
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

	public String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
