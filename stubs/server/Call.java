/*
 * Part of the stand-in for the app's server (see AppServer): one decoded request.
 */
package server;

import com.alibaba.fastjson.JSONObject;

/** One request as a handler sees it: its key, decoded param, origin, security and the server state. */
public class Call {

	public final String key;
	public final JSONObject param;
	public final JSONObject origin;
	public final JSONObject security;
	public final State state;
	/** The retInfo note of a success answer. */
	public String note = "成功";

	Call(String key, JSONObject param, JSONObject origin, JSONObject security, State state) {
		this.key = key;
		this.param = param;
		this.origin = origin;
		this.security = security;
		this.state = state;
	}

	public String str(String name) {
		return param.getString(name);
	}

	/** The user of the session named in security, or the session time-out answer. */
	public User user() {
		String sessionId = security == null ? null : security.getString("sessionId");
		User user = sessionId == null ? null : state.sessions.get(sessionId);
		if (user == null) {
			throw new ServerError("201010", "0082", "会话超时，请重新登录");
		}
		return user;
	}
}
