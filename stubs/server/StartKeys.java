/*
 * Part of the stand-in for the app's server (see AppServer): the keys the start screens send (splash,
 * login, the four main tabs). Field names of the results are those the app's response classes parse
 * (GetConfigRsp, GetRecommendProductListRsp, GetRecommendProductInfoRsp, ProductZoneCatalogRsp,
 * GetTermProductListRsp, CheckIsWeekdayRsp, UpgradeCheckRsp, GetBaseAccountRsp, GetNewsRsp,
 * CheckUnreadMsgRsp). Rates are sent in percent, as the app divides them by 100. Each notice's page is
 * served under /notices/<id>.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StartKeys {

	/** The newest release the server offers, as the app's versionCode and versionName. */
	static final int LATEST_VERSION_CODE = 3261;
	static final String LATEST_VERSION_NAME = "3.26.1";

	private final State state;
	/** Notices of the message list: type (1 activities, 2 messages, 3 news), title, content, date. */
	private final List<Map<String, Object>> notices = new ArrayList<Map<String, Object>>();

	public StartKeys(State state) {
		this.state = state;
		if (state.products.isEmpty()) {
			state.products.add(new Product("term", "T0030", "定期宝30天", 6.5f, 1, 30, 1000, 500000, false));
			state.products.add(new Product("term", "T0090", "定期宝90天", 7.2f, 1, 90, 1000, 800000, false));
			state.products.add(new Product("term", "T0180", "定期宝180天", 8.0f, 1, 180, 1000, 1000000, true));
			state.products.add(new Product("p2p", "P1206", "月月盈6期", 8.5f, 2, 180, 100, 300000, false));
			state.products.add(new Product("p2p", "P1212", "月月盈12期", 9.6f, 2, 360, 100, 300000, true));
			state.products.add(new Product("p2p", "P0090", "稳盈宝3月", 8.8f, 1, 90, 100, 200000, false));
			state.products.add(new Product("current", "C0001", "活期宝", 2.6f, 1, 0, 0.01, 10000000, false));
			state.products.add(new Product("fund", "F0001", "稳健债券基金", 4.2f, 1, 0, 10, 10000000, false));
		}
		notice(1, "新手活动", "注册并完成首笔投资可获体验金", "2026-12-01 10:00:00");
		notice(3, "平台运营报告", "本月平台运营数据已发布", "2026-12-10 09:00:00");
	}

	public void register(Map<String, Handler> keys) {
		keys.put("getConfigUrl", this::config);
		keys.put("getRecommendProductListUrl", this::recommendList);
		keys.put("getHomePrdInfoUrl", this::homeBlocks);
		keys.put("getProductZoneCatalogUrl", this::zoneCatalog);
		keys.put("getFixedProductListPtpUrl", this::p2pList);
		keys.put("getCalendarUrl", this::calendar);
		keys.put("updateCheckUrl", this::updateCheck);
		keys.put("getMyAccountInfoNewUrl", this::accountSummary);
		keys.put("getSysMessageListUrl", this::messages);
		keys.put("checkUnreadMsgUrl", this::unread);
	}

	/** Home configuration: no splash ad and no banners are published; the user count and notes. */
	private Object config(Call call) {
		Map<String, Object> setting = new LinkedHashMap<String, Object>();
		setting.put("openAuth", false);
		setting.put("certVerify", false);
		Map<String, Object> notes = new LinkedHashMap<String, Object>();
		notes.put("recommendNote", "市场有风险，投资需谨慎");
		notes.put("investNote", "市场有风险，投资需谨慎");
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("setting", setting);
		result.put("userCount", state.users.size());
		result.put("banners", new ArrayList<Object>());
		result.put("notes", notes);
		return result;
	}

	/** The recommended products: the term list, the current products and the funds on sale. */
	private Object recommendList(Call call) {
		List<Object> fixed = new ArrayList<Object>();
		List<Object> current = new ArrayList<Object>();
		List<Object> funds = new ArrayList<Object>();
		for (Product p : state.products) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("productId", p.productId);
			item.put("productName", p.productName);
			item.put("interestRate", p.interestRate);
			item.put("rateDesc", "预期年化收益率");
			item.put("minAmount", p.minAmount);
			if ("term".equals(p.zone)) {
				item.put("proFeature", p.limitTime + "天");
				item.put("productType", 0);
				item.put("marketType", 1);
				item.put("remainAmount", p.remainAmount);
				fixed.add(item);
			} else if ("current".equals(p.zone)) {
				item.put("proFeature", "灵活存取");
				item.put("productType", 2);
				item.put("marketType", 1);
				current.add(item);
			} else if ("fund".equals(p.zone)) {
				item.put("shortName", p.shortName);
				item.put("rateDesc", "近一年收益率");
				funds.add(item);
			}
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("fixedProList", fixed);
		result.put("currentProList", current);
		result.put("fundProList", funds);
		return result;
	}

	/** The three home blocks: rate range and hot flag of monthly P2P, one-payment P2P and term products. */
	private Object homeBlocks(Call call) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("p2pStagingPrd", block("p2p", 2));
		result.put("p2pOneTimePrd", block("p2p", 1));
		result.put("fixTransPrd", block("term", 0));
		return result;
	}

	private Map<String, Object> block(String zone, int interestType) {
		float low = 0, high = 0;
		boolean hot = false, any = false;
		for (Product p : state.products) {
			if (zone.equals(p.zone) && (interestType == 0 || p.interestType == interestType) && p.remainAmount > 0) {
				low = any ? Math.min(low, p.interestRate) : p.interestRate;
				high = any ? Math.max(high, p.interestRate) : p.interestRate;
				hot |= p.hot;
				any = true;
			}
		}
		Map<String, Object> block = new LinkedHashMap<String, Object>();
		block.put("rateInterval", new float[] {low, high});
		block.put("hot", hot);
		return block;
	}

	/** The invest tab's zones: term, current and fund products with their counts. */
	private Object zoneCatalog(Call call) {
		List<Object> fixed = new ArrayList<Object>();
		List<Object> current = new ArrayList<Object>();
		List<Object> funds = new ArrayList<Object>();
		for (Product p : state.products) {
			if ("term".equals(p.zone)) {
				fixed.add(termItem(p));
			} else if ("current".equals(p.zone)) {
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("productId", p.productId);
				item.put("productName", p.productName);
				item.put("shortName", p.shortName);
				item.put("productType", 2);
				item.put("interestRate", p.interestRate);
				item.put("tenThousIncome", 10000 * p.interestRate / 100 / 365);
				item.put("minAmount", p.minAmount);
				item.put("riskRating", p.riskRating);
				current.add(item);
			} else if ("fund".equals(p.zone)) {
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("productId", p.productId);
				item.put("productName", p.productName);
				item.put("shortName", p.shortName);
				item.put("yearGains", p.interestRate);
				item.put("dayGains", p.interestRate / 365);
				item.put("netValue", 1 + p.interestRate / 100);
				item.put("minAmount", p.minAmount);
				item.put("riskLevel", p.riskRating);
				funds.add(item);
			}
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("fixedTotalNum", fixed.size());
		result.put("currentTotalNum", current.size());
		result.put("fundTotalNum", funds.size());
		result.put("fixedProList", fixed);
		result.put("currentProList", current);
		result.put("fundProList", funds);
		InvestKeys.addZones(state, result);
		AssetKeys.addInsurance(result);
		return result;
	}

	/** One page of the P2P products; validNum counts those with money left to invest. */
	private Object p2pList(Call call) {
		List<Product> p2p = new ArrayList<Product>();
		for (Product p : state.products) {
			if ("p2p".equals(p.zone)) {
				p2p.add(p);
			}
		}
		int pageNum = Math.max(1, call.param.getIntValue("pageNum"));
		int pageSize = call.param.getIntValue("pageSize") > 0 ? call.param.getIntValue("pageSize") : 20;
		List<Object> list = new ArrayList<Object>();
		int valid = 0;
		for (int i = 0; i < p2p.size(); i++) {
			if (p2p.get(i).remainAmount > 0) {
				valid++;
			}
			if (i >= (pageNum - 1) * pageSize && i < pageNum * pageSize) {
				list.add(termItem(p2p.get(i)));
			}
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("total", p2p.size());
		result.put("validNum", valid);
		result.put("list", list);
		return result;
	}

	private static Map<String, Object> termItem(Product p) {
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("productId", p.productId);
		item.put("productName", p.productName);
		item.put("shortName", p.shortName);
		item.put("productType", 0);
		item.put("interestRate", p.interestRate);
		item.put("interestType", p.interestType);
		item.put("limitTime", p.limitTime);
		item.put("minAmount", p.minAmount);
		item.put("remainAmount", p.remainAmount);
		item.put("progress", p.progress());
		item.put("riskRating", p.riskRating);
		return item;
	}

	/** Whether today, on the server's calendar, is a working day (Monday to Friday). */
	private Object calendar(Call call) {
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("workingDay", day == Calendar.SATURDAY || day == Calendar.SUNDAY ? 0 : 1);
		return result;
	}

	/** A newer release than the app's versionCode, or none. */
	private Object updateCheck(Call call) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		boolean newer = call.param.getIntValue("versionCode") < LATEST_VERSION_CODE;
		result.put("haveNewVersion", newer ? 1 : 0);
		if (newer) {
			result.put("versionCode", String.valueOf(LATEST_VERSION_CODE));
			result.put("versionName", LATEST_VERSION_NAME);
			result.put("updateLevel", 0);
			result.put("desc", "新版本 " + LATEST_VERSION_NAME);
			WebKeys.addPackage(state, result);
		}
		return result;
	}

	/** The logged-in user's money: the platform account plus what is held (see AssetKeys). */
	private Object accountSummary(Call call) {
		return AssetKeys.accountSummary(state, call.user());
	}

	/** One page of the notices of the type asked for, newest first. */
	private Object messages(Call call) {
		int type = call.param.getIntValue("type");
		int pageNum = Math.max(1, call.param.getIntValue("pageNum"));
		int pageSize = call.param.getIntValue("pageSize") > 0 ? call.param.getIntValue("pageSize") : 20;
		List<Map<String, Object>> ofType = new ArrayList<Map<String, Object>>();
		for (int i = notices.size() - 1; i >= 0; i--) {
			if (notices.get(i).get("type").equals(type)) {
				ofType.add(notices.get(i));
			}
		}
		List<Object> list = new ArrayList<Object>();
		for (int i = (pageNum - 1) * pageSize; i < ofType.size() && i < pageNum * pageSize; i++) {
			Map<String, Object> n = ofType.get(i);
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("id", n.get("id"));
			item.put("title", n.get("title"));
			item.put("content", n.get("content"));
			item.put("createDate", n.get("createDate"));
			item.put("redirectUrl", state.baseUrl + "/notices/" + n.get("id"));
			list.add(item);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("list", list);
		result.put("newMsg", !ofType.isEmpty());
		result.put("latestDate", ofType.isEmpty() ? null : ofType.get(0).get("createDate"));
		return result;
	}

	/** For each type asked for, state 1 (nothing unread): the stand-in keeps no replies for the user to read. */
	private Object unread(Call call) {
		JSONArray types = call.param.getJSONArray("types");
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; types != null && i < types.size(); i++) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("type", types.getIntValue(i));
			item.put("state", 1);
			list.add(item);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("list", list);
		return result;
	}

	/** Serves the page of a notice (GET /notices/<id>): its title, date and content; false when the request is for none. */
	boolean servePage(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (!path.startsWith("/notices/")) {
			return false;
		}
		for (Map<String, Object> n : notices) {
			if (path.equals("/notices/" + n.get("id"))) {
				WebKeys.sendPage(ex, 200, (String) n.get("title"),
						WebKeys.p((String) n.get("createDate")) + WebKeys.p((String) n.get("content")));
				return true;
			}
		}
		WebKeys.sendPage(ex, 404, "页面不存在", WebKeys.p("页面不存在"));
		return true;
	}

	public void notice(int type, String title, String content, String date) {
		Map<String, Object> n = new LinkedHashMap<String, Object>();
		n.put("id", String.valueOf(notices.size() + 1));
		n.put("type", type);
		n.put("title", title);
		n.put("content", content);
		n.put("createDate", date);
		notices.add(n);
	}
}
