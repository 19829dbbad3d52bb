/*
 * Part of the stand-in for the app's server (see AppServer): the web pages the app opens in its
 * browser (GET /app/<key> for redirectHtmlPageUrl, redirectPageUrl, helpCenterUrl, aboutUsUrl and
 * regAgreementUrl; "gjfile=pdf" gives a page as a PDF document), the installation package of the
 * newest release, and the background keys: clientBindUrl (BindClientReq) and the log uploads
 * keepLogInfoUrl / keepPerformanceLogInfoUrl (HttpRequestLogReq, ShowUIPerformLogReq).
 * A page knows its user from the "sessionId" header the app's browser sends, or from the "sid"
 * cookie the redirect page sets. Buttons call the app through the page bridge:
 * WebViewJavascriptBridge.callHandler('gotoNative', '{"action":..,"data":..}').
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WebKeys {

	/** The installation package of the newest release, served at /files/APK_NAME. */
	static final String APK_NAME = "alteren-" + StartKeys.LATEST_VERSION_NAME + ".apk";

	/** Titles of the pages redirectPageUrl serves, by the pageId the app asks for. */
	private static final Map<String, String> PAGE_TITLES = new LinkedHashMap<String, String>();

	static {
		String[][] pages = {{"9", "保险条款"}, {"10", "投保须知"}, {"11", "保险产品说明"}, {"12", "免责条款"},
				{"13", "投保人声明"}, {"14", "基金销售服务说明"}, {"15", "基金开户协议"}, {"16", "基金风险揭示书"},
				{"17", "风险测评"}, {"18", "理财券使用说明"}, {"20", "常见问题"}, {"25", "借款风险提示"},
				{"27", "网络借贷平台服务协议"}, {"28", "平台介绍"}, {"29", "保险服务协议"}};
		for (String[] page : pages) {
			PAGE_TITLES.put(page[0], page[1]);
		}
	}

	private final State state;
	/** Each user's push client, as "pushType|pushClientId", bound after login. */
	public final Map<User, String> pushClients = new HashMap<User, String>();
	/** The log records each upload key received, in order. */
	public final Map<String, List<Object>> logs = new HashMap<String, List<Object>>();

	public WebKeys(State state) {
		this.state = state;
		state.files.put(APK_NAME, ("stand-in installation package " + StartKeys.LATEST_VERSION_NAME)
				.getBytes(StandardCharsets.UTF_8));
	}

	public void register(Map<String, Handler> keys) {
		keys.put("clientBindUrl", this::bindClient);
		keys.put("keepLogInfoUrl", this::keepLogs);
		keys.put("keepPerformanceLogInfoUrl", this::keepLogs);
	}

	/** The download fields of the newest release for an update answer (UpgradeCheckRsp). */
	static void addPackage(State state, Map<String, Object> result) {
		byte[] apk = state.files.get(APK_NAME);
		result.put("fileUrl", state.baseUrl + "/files/" + APK_NAME);
		result.put("fileName", APK_NAME);
		result.put("fileSize", apk.length);
		result.put("md5", md5(apk));
	}

	/** Binds the push client that the phone registered under to the logged-in user. */
	private Object bindClient(Call call) {
		User user = call.user();
		String clientId = call.str("pushClientId");
		if (clientId == null || clientId.isEmpty()) {
			throw new ServerError("100002", "推送客户端标识为空");
		}
		pushClients.put(user, call.param.getIntValue("pushType") + "|" + clientId);
		return null;
	}

	/** Keeps a batch of logs; an empty batch is refused, so the app keeps its file. */
	private Object keepLogs(Call call) {
		JSONArray list = call.param.getJSONArray("list");
		if (list == null || list.isEmpty()) {
			throw new ServerError("100002", "日志为空");
		}
		List<Object> kept = logs.get(call.key);
		if (kept == null) {
			kept = new ArrayList<Object>();
			logs.put(call.key, kept);
		}
		kept.addAll(list);
		return null;
	}

	/** Serves a page the app's browser asks for; false when the request is for no page. */
	boolean servePage(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (!"GET".equals(ex.getRequestMethod()) || !path.startsWith("/app/")) {
			return false;
		}
		String key = path.substring(5);
		Map<String, String> query = query(ex.getRequestURI().getRawQuery());
		User user;
		synchronized (state) {
			user = sessionUser(ex);
		}
		String title;
		StringBuilder body = new StringBuilder();
		switch (key) {
			case "redirectHtmlPageUrl": {
				String target = query.get("path");
				if (user != null) {
					ex.getResponseHeaders().add("Set-Cookie", "sid=" + sessionOf(user) + "; Path=/");
				}
				if (target != null && target.startsWith("http")) {
					ex.getResponseHeaders().set("Location", target);
					ex.sendResponseHeaders(302, -1);
					ex.close();
					return true;
				}
				title = "aboutus".equals(target) ? "关于我们" : String.valueOf(target);
				body.append(p(user == null ? "您尚未登录" : "您好，" + user.mobile));
				if (user == null) {
					body.append(button("登录", "{\"action\":\"login\",\"data\":{\"redirectUrl\":\"\"}}"));
				}
				break;
			}
			case "redirectPageUrl": {
				String pageId = query.get("pageId");
				title = PAGE_TITLES.get(pageId);
				if (title == null) {
					sendPage(ex, 404, "页面不存在", p("页面不存在"));
					return true;
				}
				if ("17".equals(pageId)) {
					evaluation(user, query.get("level"), body);
				} else {
					body.append(p("本页为《" + title + "》全文。"));
					body.append("<p><a href=\"/app/redirectPageUrl?pageId=" + pageId + "&gjfile=pdf\">下载PDF版本</a></p>");
				}
				break;
			}
			case "helpCenterUrl":
				title = "帮助中心";
				body.append(p("如何投资？注册并绑定银行卡后，在理财页选择产品投资。"));
				body.append(p("如何提现？在我的资产中点提现，资金一至两个工作日到账。"));
				if ("1".equals(query.get("loanWhiteListFlag"))) {
					body.append(p("如何借款？在借款页选择产品并提交申请，审核通过后放款到绑定的银行卡。"));
				}
				body.append(button("去理财", "{\"action\":\"financialProList\"}"));
				break;
			case "aboutUsUrl":
				title = "关于我们";
				synchronized (state) {
					body.append(p("已有" + state.users.size() + "位用户在平台注册，在售产品" + state.products.size() + "款。"));
				}
				body.append(button("分享给好友", "{\"action\":\"share\",\"data\":{\"flag\":0,\"shareTitle\":\"关于我们\","
						+ "\"shareContent\":\"一起来理财\",\"shareLogoUrl\":\"\",\"shareUrl\":\"" + state.baseUrl + "/app/aboutUsUrl\"}}"));
				break;
			case "regAgreementUrl":
				title = "用户注册协议";
				body.append(p("本协议是您与平台之间关于注册和使用平台服务的约定。"));
				body.append("<p><a href=\"/app/regAgreementUrl?gjfile=pdf\">下载PDF版本</a></p>");
				break;
			default:
				return false;
		}
		if ("pdf".equals(query.get("gjfile"))) {
			send(ex, 200, "application/pdf", pdf(key + (query.containsKey("pageId") ? " " + query.get("pageId") : "")));
		} else {
			sendPage(ex, 200, title, body.toString());
		}
		return true;
	}

	/** Sends an HTML page with this title and body. */
	static void sendPage(HttpExchange ex, int code, String title, String body) throws IOException {
		send(ex, code, "text/html; charset=utf-8", html(title, body).getBytes(StandardCharsets.UTF_8));
	}

	/** The risk evaluation: three answers; the one chosen is kept and handed back to the app as a gjfinish: link. */
	private void evaluation(User user, String level, StringBuilder body) {
		if (level == null) {
			for (String choice : new String[] {"保守型", "稳健型", "激进型"}) {
				body.append("<p><a href=\"/app/redirectPageUrl?pageId=17&level=" + enc(choice) + "\">我的投资风格：" + choice + "</a></p>");
			}
			return;
		}
		if (user == null) {
			body.append(p("请先登录再测评"));
			return;
		}
		synchronized (state) {
			user.riskLevel = level;
			user.riskExpireDate = java.time.LocalDate.now().plusYears(1).toString();
		}
		body.append(p("您的风险承受能力为" + level));
		body.append("<p><a href=\"gjfinish:type=1&level=" + enc(level) + "\">完成</a></p>");
	}

	/** The user of the session the "sessionId" header or the "sid" cookie names, or null. */
	private User sessionUser(HttpExchange ex) {
		String sessionId = ex.getRequestHeaders().getFirst("sessionId");
		String cookies = ex.getRequestHeaders().getFirst("Cookie");
		if (sessionId == null && cookies != null) {
			for (String cookie : cookies.split(";\\s*")) {
				if (cookie.startsWith("sid=")) {
					sessionId = cookie.substring(4);
				}
			}
		}
		return sessionId == null ? null : state.sessions.get(sessionId);
	}

	private String sessionOf(User user) {
		String found = null;
		synchronized (state) {
			for (Map.Entry<String, User> e : state.sessions.entrySet()) {
				if (e.getValue() == user) {
					found = e.getKey();
				}
			}
		}
		return found;
	}

	private static String html(String title, String body) {
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title>"
				+ "<script>function go(b){WebViewJavascriptBridge.callHandler('gotoNative',"
				+ "b.getAttribute('data-bridge'),function(r){});}</script></head><body><h1>" + title + "</h1>"
				+ body + "</body></html>";
	}

	static String p(String text) {
		return "<p>" + text + "</p>";
	}

	private static String button(String label, String call) {
		return "<button data-bridge='" + call + "' onclick=\"go(this)\">" + label + "</button>";
	}

	/** A one-page PDF document naming the page (in a standard font, which shows ASCII only). */
	static byte[] pdf(String name) {
		String text = "Document " + name;
		String stream = "BT /F1 14 Tf 72 720 Td (" + text + ") Tj ET";
		String[] objects = {
				"<< /Type /Catalog /Pages 2 0 R >>",
				"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
				"<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
		StringBuilder out = new StringBuilder("%PDF-1.4\n");
		List<Integer> offsets = new ArrayList<Integer>();
		for (int i = 0; i < objects.length; i++) {
			offsets.add(out.length());
			out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int xref = out.length();
		out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
		for (int offset : offsets) {
			out.append(String.format("%010d 00000 n \n", offset));
		}
		out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
				.append(xref).append("\n%%EOF\n");
		return out.toString().getBytes(StandardCharsets.ISO_8859_1);
	}

	static String md5(byte[] data) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> out = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					out.put(pair.substring(0, eq), dec(pair.substring(eq + 1)));
				}
			}
		}
		return out;
	}

	private static String enc(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String dec(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (IOException | IllegalArgumentException e) {
			return s;
		}
	}

	static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
