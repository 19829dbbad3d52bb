/*
 * Stand-in for the app's server, which can't be had: a small HTTP server on a loopback port with its
 * state in memory. It speaks the app's protocol (logic/network/http/model/request/Request, Response,
 * RetInfo and src/main/c/AlterenCore.c):
 * - POST /app/<key>, body {"origin":{..},"param":"<Base64 of the request JSON>","security":{..}};
 * - header "sign" = FNV-1a 64 over the UTF-8 of origin + "&" + param + "&" + security, as they stand
 *   in the body, written as 16 upper-case hex digits; a request whose sign differs is refused;
 * - answer {"retInfo":{"status","errorCode","retCode","note"},"result":"<Base64 of the result JSON>"},
 *   status "success", errorCode "000000", retCode "0000" on success.
 * Each area registers its keys in the constructor (one class per area, e.g. AccountKeys).
 * Run alone: java -cp <classes and fastjson> server.AppServer [port]   (default 18080)
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class AppServer {

	private final State state = new State();
	private final Map<String, Handler> keys = new HashMap<String, Handler>();
	private final CardKeys cardKeys = new CardKeys(state);
	private final WebKeys webKeys = new WebKeys(state);
	private final FundKeys fundKeys = new FundKeys(state);
	private final RewardKeys rewardKeys = new RewardKeys(state);
	private final StartKeys startKeys = new StartKeys(state);
	private HttpServer http;

	public AppServer() {
		new AccountKeys(state).register(keys);
		startKeys.register(keys);
		new InvestKeys(state).register(keys);
		new SecurityKeys(state).register(keys);
		cardKeys.currentAccounts = fundKeys.currentAccounts;
		cardKeys.register(keys);
		webKeys.register(keys);
		fundKeys.register(keys);
		new AssetKeys(state).register(keys);
		new LoanKeys(state).register(keys);
		rewardKeys.register(keys);
	}

	/** Starts a server on the loopback port given (0: any free port). */
	public static AppServer start(int port) throws IOException {
		AppServer server = new AppServer();
		server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.http.createContext("/", server::exchange);
		server.http.setExecutor(Executors.newCachedThreadPool());
		server.http.start();
		server.state.baseUrl = server.url();
		log("listening on " + server.url());
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public State state() {
		return state;
	}

	public FundKeys funds() {
		return fundKeys;
	}

	/** The web pages and background keys: push clients bound and logs received. */
	public WebKeys web() {
		return webKeys;
	}

	/** The bank-card keys, whose depository orders a test confirms as the depository page would. */
	public CardKeys cards() {
		return cardKeys;
	}

	/** The start keys, whose notices a test may add to as the platform's editors would. */
	public StartKeys startKeys() {
		return startKeys;
	}

	/** The reward and points keys, whose points a test may give a user as an activity would. */
	public RewardKeys rewards() {
		return rewardKeys;
	}

	public void stop() {
		http.stop(0);
	}

	static void log(String line) {
		System.out.println("[server] " + line);
	}

	private void exchange(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String key = path.startsWith("/app/") ? path.substring(5) : null;
		Handler handler = key == null ? null : keys.get(key);
		if (SecurityKeys.serveFile(ex, state) || cardKeys.servePage(ex) || webKeys.servePage(ex)
				|| startKeys.servePage(ex) || rewardKeys.servePage(ex) || fundKeys.servePage(ex)) {
			return;
		}
		if (handler == null) {
			log("unknown path " + path);
			send(ex, 404, "unknown path " + path);
			return;
		}
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			String[] upload = SecurityKeys.signedUpload(state, url(), readAll(ex.getRequestBody()), type);
			send(ex, 200, answer(key, handler, upload[0], upload[1]));
			return;
		}
		String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
		send(ex, 200, answer(key, handler, body, ex.getRequestHeaders().getFirst("sign")));
	}

	/** The Response JSON for one request. */
	String answer(String key, Handler handler, String body, String sign) {
		Map<String, Object> retInfo = new LinkedHashMap<String, Object>();
		Map<String, Object> response = new LinkedHashMap<String, Object>();
		response.put("retInfo", retInfo);
		try {
			Map<String, String> raw = topLevel(body);
			String param = raw.get("param") == null ? null : (String) JSON.parse(raw.get("param"));
			if (sign == null || !sign.equals(sign(raw.get("origin"), param, raw.get("security")))) {
				throw new ServerError("100001", "签名校验失败");
			}
			JSONObject decoded = param == null || param.isEmpty() ? new JSONObject()
					: JSON.parseObject(new String(Base64.getDecoder().decode(param), StandardCharsets.UTF_8));
			Call call = new Call(key, decoded, parseObject(raw.get("origin")), parseObject(raw.get("security")), state);
			Object result;
			synchronized (state) {
				result = handler.handle(call);
			}
			retInfo.put("status", "success");
			retInfo.put("errorCode", "000000");
			retInfo.put("retCode", "0000");
			retInfo.put("note", call.note);
			if (result != null) {
				response.put("result", Base64.getEncoder().encodeToString(JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8)));
			}
			log(key + " ok");
		} catch (ServerError e) {
			retInfo.put("status", "fail");
			retInfo.put("errorCode", e.errorCode);
			retInfo.put("retCode", e.retCode);
			retInfo.put("note", e.getMessage());
			log(key + " error " + e.errorCode + " " + e.getMessage());
		}
		return JSON.toJSONString(response);
	}

	/** AlterenCore's request sign: FNV-1a 64 over origin & param & security, a missing part skipped. */
	static String sign(String origin, String param, String security) {
		long h = 0xcbf29ce484222325L;
		String[] parts = {origin, param, security};
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				h = (h ^ '&') * 0x100000001b3L;
			}
			if (parts[i] != null) {
				for (byte b : parts[i].getBytes(StandardCharsets.UTF_8)) {
					h = (h ^ (b & 0xff)) * 0x100000001b3L;
				}
			}
		}
		return String.format("%016X", h);
	}

	/** The raw text of each top-level value of a JSON object, as it stands in the body. */
	static Map<String, String> topLevel(String json) {
		Map<String, String> out = new HashMap<String, String>();
		int i = json.indexOf('{') + 1;
		while (i > 0 && i < json.length()) {
			int keyStart = json.indexOf('"', i);
			if (keyStart < 0) {
				break;
			}
			int keyEnd = skipString(json, keyStart);
			int start = json.indexOf(':', keyEnd) + 1;
			while (Character.isWhitespace(json.charAt(start))) {
				start++;
			}
			int depth = 0, end = start;
			for (; end < json.length(); end++) {
				char c = json.charAt(end);
				if (c == '"') {
					end = skipString(json, end) - 1;
				} else if (c == '{' || c == '[') {
					depth++;
				} else if (c == '}' || c == ']') {
					if (depth == 0) {
						break;
					}
					depth--;
				} else if (c == ',' && depth == 0) {
					break;
				}
			}
			out.put((String) JSON.parse(json.substring(keyStart, keyEnd)), json.substring(start, end).trim());
			i = end + 1;
		}
		return out;
	}

	/** Index just past the string literal starting at the quote at i. */
	private static int skipString(String s, int i) {
		for (i++; s.charAt(i) != '"'; i++) {
			if (s.charAt(i) == '\\') {
				i++;
			}
		}
		return i + 1;
	}

	private static JSONObject parseObject(String raw) {
		return raw == null ? new JSONObject() : JSON.parseObject(raw);
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
