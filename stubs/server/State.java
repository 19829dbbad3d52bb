/*
 * Part of the stand-in for the app's server (see AppServer): the in-memory state shared by the areas.
 */
package server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** Users, sessions and the SMS codes sent; areas keep their own data in their key classes. */
public class State {

	public final Map<String, User> users = new LinkedHashMap<String, User>();
	public final Map<String, User> sessions = new HashMap<String, User>();
	final Map<String, String> smsCodes = new HashMap<String, String>();
	final Random random = new Random();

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
