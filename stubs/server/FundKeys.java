/*
 * Part of the stand-in for the app's server (see AppServer): the keys of the current (demand) product
 * and of mutual funds: the current product's detail, account, subscription, redemption, yields and
 * trade records; the fund list, detail, net values and notices; the fund account, purchase and
 * redemption; the user's funds, their trades, earnings and dividends. Field names are those of the
 * app's request classes (FundReq, FundRateReq, HBDFundReq, FundBaseReq, HandleFundReq, VCodeReq,
 * GetCurrentTradeRecordReq, GetMyCurrentTradeDetailReq, FundProductListReq, FundNetValueTrendReq,
 * FundHistoryNetValueReq, FundPageBaseReq, GetFundTradeRecordsReq, DetailGetRecordListReq,
 * ModifyBonusTypeReq) and response classes (FundInfoRsp, SubscribeInfoRsp, RedeemInfoRsp, FundRateRsp,
 * HqlcInfoRsp, FundTradeRsp, FundTradeDetailRsp, GetCurrendTradeRecordRsp, GetMyCurrentTradeDetailRsp,
 * FundProductListRsp, FundProductDetailRsp, FundNetValueTrendRsp, FundHistoryNetValueRsp, FundAnnouceRsp,
 * CheckYMFundSubscribeStateRsp, GetYMFundSubscribeInfoRsp, SubscribeYMFundRsp, GetYMFundRedeemInfoRsp,
 * RedeemYMFundRsp, GetYMFundEvaluateUrlRsp, WdjjInfoRsp, JjxqRsp, MyFundRsp, WdxqRsp,
 * DetailGetRecordListRsp, BonusRecordsRsp, ModifyBonusTypeResultRsp). Money moves between the
 * platform balance (User.balance) and the holdings: a subscription or purchase takes it from the
 * balance, a redemption gives it back. Error codes are those ResponseErrorInterceptor maps (222002 no
 * fund account, 221003 no pay password, 221001 wrong pay password, 222003 over the subscription limit,
 * 222004 over the redeemable amount, 222006 nothing to redeem, 20812 wrong SMS code); other refusals
 * carry their reason as the note. The pages the screens open are served under /funds/.
 */
package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FundKeys {

	/** Company code of the current product; its fund code is its product id. */
	static final String COM_CODE = "HY01";
	/** Limits of one current-product subscription and of one day, yuan. */
	static final double SINGLE_LIMIT = 50000, DAY_LIMIT = 500000;
	/** Fast redemptions a user may make a day. */
	static final int FAST_REDEEMS = 3;
	/** Purchase fee of a fund, percent, and the rate before the discount. */
	static final double PURCHASE_RATE = 0.6, ORIGINAL_RATE = 1.5;
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/** One subscription, purchase or redemption. */
	static class Trade {
		String id;
		User user;
		Product product;
		/** The app's TradeType: 1 subscribe, 2 redeem. */
		int type;
		double amount;
		double fee;
		double shares;
		double nav;
		String time;
		/** 1 done, 3 applying. */
		int status = 1;
		/** A mutual fund trade, else the current product's. */
		boolean fund;
	}

	/** What a user holds of a fund. */
	public static class Position {
		public double shares;
		public double cost;
		/** The app's BonusType: 1 cash, 2 reinvest. */
		public int bonusType = 1;
	}

	private final State state;
	/** The current product held, yuan, and the income it has earned. */
	public final Map<User, double[]> current = new HashMap<User, double[]>();
	/**
	 * Fund accounts opened, with the card of the SMS request that opened them (bankCode, bankName,
	 * cardNo, phoneNumber): the current product's and the mutual funds'.
	 */
	public final Map<User, JSONObject> currentAccounts = new HashMap<User, JSONObject>();
	public final Map<User, JSONObject> fundAccounts = new HashMap<User, JSONObject>();
	/** The last account-opening SMS request of each user, by SMS type (11 funds, 12 current). */
	private final Map<String, JSONObject> openings = new HashMap<String, JSONObject>();
	/** Fund holdings by user id and product id, joined by "|". */
	public final Map<String, Position> positions = new HashMap<String, Position>();
	private final List<Trade> trades = new ArrayList<Trade>();
	/** The app's FundCategory value of each fund; the first fund on sale is a bond fund. */
	private final Map<String, Integer> fundTypes = new HashMap<String, Integer>();
	private int serial = 0;

	public FundKeys(State state) {
		this.state = state;
	}

	private void addFund(String id, String name, float rate, double min, int type, boolean hot) {
		fundTypes.put(id, type);
		if (product(id) == null) {
			Product p = new Product("fund", id, name, rate, 1, 0, min, 100000000, hot);
			p.riskRating = type == 6 ? "中风险" : "中高风险";
			state.products.add(p);
		}
	}

	/** Adds three funds to the one the start keys put on sale (after them, so that they are seeded). */
	public void register(Map<String, Handler> keys) {
		addFund("F0002", "成长精选混合", 12.6f, 100, 3, true);
		addFund("F0003", "沪深300指数", 8.3f, 10, 6, false);
		addFund("F0004", "全球科技QDII", 15.2f, 1000, 7, false);
		final Handler sms = keys.get("getSmsVerifyCodeNewUrl");
		keys.put("getSmsVerifyCodeNewUrl", call -> sendSms(call, sms));
		keys.put("getFundDetailUrl", call -> currentDetail(call, false));
		keys.put("getFundInfoUrl", call -> currentDetail(call, true));
		keys.put("checkFundPurchaseInfoUrl", call -> checkCurrent(call, false));
		keys.put("checkFundRedeemInfoUrl", call -> checkCurrent(call, true));
		keys.put("getFundPurchaseInfoUrl", this::subscribeInfo);
		keys.put("fundPurchaseUrl", call -> subscribe(call, true));
		keys.put("subscribeHBDUrl", call -> subscribe(call, false));
		keys.put("getFundRedeemInfoUrl", this::redeemInfo);
		keys.put("queryHBDRedeemInfoUrl", this::redeemInfo);
		keys.put("fundRedeemUrl", call -> redeem(call, call.param.getIntValue("redeemMode")));
		keys.put("redeemHBDUrl", call -> redeem(call, 2));
		keys.put("queryHBDRateInfoUrl", this::rates);
		keys.put("queryHqlcAccountInfoUrl", this::currentAccount);
		keys.put("checkFundSMSUrl", this::openCurrentAccount);
		keys.put("getFundTradeRecordUrl", this::currentTrades);
		keys.put("getFundTradeDetailUrl", this::currentTradeDetail);
		keys.put("getMyCurrentTradeRecordUrl", this::currentTradePage);
		keys.put("getMyCurrentTradeDetailUrl", this::myCurrentTradeDetail);
		keys.put("getFundProductListUrl", this::fundList);
		keys.put("getFundProductDetailUrl", this::fundDetail);
		keys.put("getFundNetValueTrendUrl", this::netValueTrend);
		keys.put("getFundHistoryNetValueListUrl", this::netValueHistory);
		keys.put("getFundNoticeListUrl", this::notices);
		keys.put("checkFundPurchaseStateUrl", this::purchaseState);
		keys.put("checkFundAccountInfoUrl", this::openFundAccount);
		keys.put("getYMFundPurchaseInfoUrl", this::purchaseInfo);
		keys.put("purchaseUrl", this::purchase);
		keys.put("getFundRedemptionInfoUrl", this::redemptionInfo);
		keys.put("redemptionUrl", this::redemption);
		keys.put("getMyFundProductListUrl", this::myFunds);
		keys.put("getMyFundProductDetailUrl", this::myFundDetail);
		keys.put("getMyFundTradeRecordsUrl", this::myFundTrades);
		keys.put("getMyFundTradeRecordsByIdUrl", this::myFundTrades);
		keys.put("getMyFundTradeDetailUrl", this::myFundTradeDetail);
		keys.put("getMyFundEarningsRecordsByIdUrl", this::earnings);
		keys.put("getBonusRecordUrl", this::bonusRecords);
		keys.put("modifyBonusTypeUrl", this::modifyBonusType);
	}

	// ---------------------------------------------------------------- accounts

	/** Account-opening codes (11 funds, 12 current product) are remembered with the card they name. */
	private Object sendSms(Call call, Handler sms) {
		String type = call.str("smsType");
		Object result = sms.handle(call);
		if ("11".equals(type) || "12".equals(type)) {
			openings.put(call.user().userId + "|" + type, call.param);
			if ("12".equals(type) && result instanceof Map) {
				// flag 1: the code was sent and is to be checked (checkFundSMSUrl) to open the account
				((Map<String, Object>) result).put("flag", 1);
			}
		}
		return result;
	}

	/** Opens the current product's account once the code sent with the card details is right. */
	private Object openCurrentAccount(Call call) {
		User user = call.user();
		currentAccounts.put(user, checkOpening(user, "12", call.str("messageCode")));
		call.note = "开户成功";
		return null;
	}

	/** Opens the fund account once the code is right. */
	private Object openFundAccount(Call call) {
		User user = call.user();
		fundAccounts.put(user, checkOpening(user, "11", call.str("verifyCode")));
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		// the risk test is its own page (redirectPageUrl?pageId=17); none is served here
		result.put("evaluationUrl", "");
		return result;
	}

	private JSONObject checkOpening(User user, String type, String code) {
		JSONObject opening = openings.get(user.userId + "|" + type);
		String phone = opening == null ? null : opening.getString("phoneNumber");
		String sent = phone == null ? null : state.smsCode(phone);
		if (sent == null || !sent.equals(code)) {
			throw new ServerError("20812", "短信验证码错误");
		}
		state.smsCodes.remove(phone);
		openings.remove(user.userId + "|" + type);
		if (opening.getString("userName") != null) {
			user.realName = opening.getString("userName");
		}
		if (opening.getString("idNumber") != null) {
			user.idNumber = opening.getString("idNumber");
		}
		return opening;
	}

	// ---------------------------------------------------------------- the current product

	private Product currentProduct() {
		for (Product p : state.products) {
			if ("current".equals(p.zone)) {
				return p;
			}
		}
		throw new ServerError("222001", "暂无活期产品");
	}

	private double[] holding(User user) {
		double[] h = current.get(user);
		if (h == null) {
			h = new double[2];
			current.put(user, h);
		}
		return h;
	}

	/** Income of 10,000 yuan held for a day at the product's yearly rate. */
	private static double tenThousandIncome(Product p) {
		return round(10000 * p.interestRate / 100 / 365, 4);
	}

	/** The product's page; holding=true adds what the user holds (getFundInfoUrl needs a session). */
	private Object currentDetail(Call call, boolean holding) {
		Product p = currentProduct();
		User user = holding ? call.user() : optionalUser(call);
		double[] h = user == null ? new double[2] : holding(user);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("aliasName", p.productName);
		result.put("fundName", p.productName);
		result.put("fundCode", p.productId);
		result.put("comCode", COM_CODE);
		result.put("innerCode", p.productId);
		result.put("yesterdayRate", p.interestRate);
		result.put("yesterdayIncUnit", tenThousandIncome(p));
		result.put("yesterdayIncome", round(h[0] * p.interestRate / 100 / 365, 2));
		result.put("amount", round(h[0], 2));
		result.put("totalIncome", round(h[1], 2));
		result.put("redeemableAmount", String.valueOf(round(h[0], 2)));
		result.put("minimumPay", p.minAmount);
		result.put("increasingAmount", 0.01);
		result.put("datas", yieldRows(p, user, 1, 7));
		result.put("rows", yieldRows(p, user, 1, 7));
		result.put("url", state.baseUrl + "/funds/" + p.productId + "/intro");
		result.put("hbWhiteList", "Y");
		result.put("riskPoint", p.riskRating);
		return result;
	}

	/** Days of yield, newest first, from the page asked for. */
	private List<Object> yieldRows(Product p, User user, int pageNum, int pageSize) {
		List<Object> rows = new ArrayList<Object>();
		double held = user == null ? 0 : holding(user)[0];
		for (int i = (pageNum - 1) * pageSize; i < pageNum * pageSize && i < 90; i++) {
			String day = LocalDate.now().minusDays(i + 1).format(DAY);
			// The seven-day yield drifts a little around the product's rate.
			double rate = round(p.interestRate * (1 + 0.02 * Math.sin(i / 2.0)), 4);
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("date", day);
			row.put("navDate", day);
			row.put("incomeDate", day);
			row.put("growthRate", rate);
			row.put("fundIncomeUnit", round(10000 * rate / 100 / 365, 4));
			row.put("income", round(held * rate / 100 / 365, 2));
			rows.add(row);
		}
		return rows;
	}

	/** Before subscribing: an account and a pay password; before redeeming also something held. */
	private Object checkCurrent(Call call, boolean redeem) {
		User user = call.user();
		if (!currentAccounts.containsKey(user)) {
			throw new ServerError("222002", "您尚未开通活期账户");
		}
		if (user.payPwd == null) {
			throw new ServerError("221003", "请先设置交易密码");
		}
		if (redeem && holding(user)[0] <= 0) {
			throw new ServerError("222006", "您没有可赎回的金额");
		}
		call.note = "校验通过";
		return null;
	}

	private Map<String, Object> accountCard(User user) {
		JSONObject account = currentAccounts.get(user);
		if (account == null) {
			throw new ServerError("222002", "您尚未开通活期账户");
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		Product p = currentProduct();
		result.put("aliasName", p.productName);
		result.put("fundName", p.productName);
		result.put("fundCode", p.productId);
		result.put("comCode", COM_CODE);
		result.put("innerCode", p.productId);
		result.put("bankCode", account.getString("bankCode"));
		result.put("bankName", account.getString("bankName"));
		result.put("bankAccount", account.getString("cardNo"));
		result.put("singleLimit", plain(SINGLE_LIMIT));
		result.put("oneDayLimit", plain(DAY_LIMIT));
		result.put("profitUrl", state.baseUrl + "/funds/" + p.productId + "/rules");
		return result;
	}

	private Object subscribeInfo(Call call) {
		Map<String, Object> result = accountCard(call.user());
		result.put("profitDate", workday(1).format(DAY));
		result.put("profitedDate", workday(2).format(DAY));
		result.put("limitAmount", plain(DAY_LIMIT - today(call.user(), 1, false)));
		return result;
	}

	/** Takes the amount from the balance into the current product (card=true: the card channel). */
	private Object subscribe(Call call, boolean card) {
		User user = call.user();
		if (card && !currentAccounts.containsKey(user)) {
			throw new ServerError("222002", "您尚未开通活期账户");
		}
		checkPayPwd(user, call.str("tranPwd"));
		double amount = amount(call.str("purchAmount"));
		if (amount <= 0) {
			throw new ServerError("222008", "请输入有效金额");
		}
		if (amount > SINGLE_LIMIT || amount + today(user, 1, false) > DAY_LIMIT) {
			throw new ServerError("222003", "超过认购限额");
		}
		if (amount > user.balance + 1e-9) {
			throw new ServerError("222010", "账户余额不足");
		}
		user.balance = round(user.balance - amount, 2);
		holding(user)[0] += amount;
		Trade t = record(user, currentProduct(), 1, amount, false);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("fundCode", t.product.productId);
		result.put("comCode", COM_CODE);
		result.put("applyTime", t.time);
		result.put("profitDate", workday(1).format(DAY));
		result.put("profitedDate", workday(2).format(DAY));
		call.note = "认购成功";
		return result;
	}

	private Object redeemInfo(Call call) {
		User user = call.user();
		Map<String, Object> result = currentAccounts.containsKey(user) ? accountCard(user)
				: new LinkedHashMap<String, Object>();
		result.put("redeemableAmount", plain(round(holding(user)[0], 2)));
		result.put("redeemableCount", Math.max(0, FAST_REDEEMS - fastRedeemsToday(user)));
		result.put("repayDate", workday(1).format(DAY));
		result.put("quickRedeemUrl", state.baseUrl + "/funds/" + currentProduct().productId + "/quick-redeem.pdf");
		return result;
	}

	/** Gives the amount back to the balance; mode 1 (fast) counts against the day's fast redemptions. */
	private Object redeem(Call call, int mode) {
		User user = call.user();
		checkPayPwd(user, call.str("tranPwd"));
		double amount = amount(call.str("redeemAmount"));
		double[] h = holding(user);
		if (amount <= 0 || h[0] <= 0) {
			throw new ServerError("222006", "赎回金额为0");
		}
		if (amount > round(h[0], 2) + 1e-9) {
			throw new ServerError("222004", "超过可赎回金额");
		}
		if (mode == 1 && fastRedeemsToday(user) >= FAST_REDEEMS) {
			throw new ServerError("222009", "今日快速赎回次数已用完");
		}
		h[0] = round(h[0] - amount, 2);
		user.balance = round(user.balance + amount, 2);
		Trade t = record(user, currentProduct(), 2, amount, false);
		t.shares = mode;
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("fundCode", t.product.productId);
		result.put("comCode", COM_CODE);
		result.put("applyTime", t.time);
		result.put("repayDate", (mode == 1 ? LocalDate.now() : workday(1)).format(DAY));
		call.note = "赎回申请已受理";
		return result;
	}

	private int fastRedeemsToday(User user) {
		int n = 0;
		String today = LocalDate.now().format(DAY);
		for (Trade t : trades) {
			if (t.user == user && !t.fund && t.type == 2 && t.shares == 1 && t.time.startsWith(today)) {
				n++;
			}
		}
		return n;
	}

	/** What the user moved today in trades of the given type. */
	private double today(User user, int type, boolean fund) {
		double sum = 0;
		String today = LocalDate.now().format(DAY);
		for (Trade t : trades) {
			if (t.user == user && t.fund == fund && t.type == type && t.time.startsWith(today)) {
				sum += t.amount;
			}
		}
		return sum;
	}

	/** One page of yields (type 1, 2) or of the user's daily income (type 3). */
	private Object rates(Call call) {
		Product p = currentProduct();
		int pageNum = Math.max(1, call.param.getIntValue("pageNum"));
		int pageSize = call.param.getIntValue("pageSize") > 0 ? call.param.getIntValue("pageSize") : 20;
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("rows", yieldRows(p, optionalUser(call), pageNum, pageSize));
		return result;
	}

	/** The user's current products with the totals. */
	private Object currentAccount(Call call) {
		User user = call.user();
		Product p = currentProduct();
		double[] h = holding(user);
		double yesterday = round(h[0] * p.interestRate / 100 / 365, 2);
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("fundCode", p.productId);
		item.put("comCode", COM_CODE);
		item.put("aliasName", p.productName);
		item.put("amount", round(h[0], 2));
		item.put("totalIncome", round(h[1], 2));
		item.put("yesIncome", yesterday);
		item.put("productType", 1);
		List<Object> list = new ArrayList<Object>();
		list.add(item);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("totalProductAmount", round(h[0], 2));
		result.put("totalProductIncome", round(h[1], 2));
		result.put("totalProductYesterdayIncome", yesterday);
		result.put("list", list);
		return result;
	}

	private List<Trade> currentTradesOf(User user, int filter) {
		List<Trade> list = new ArrayList<Trade>();
		for (int i = trades.size() - 1; i >= 0; i--) {
			Trade t = trades.get(i);
			if (t.user == user && !t.fund && (filter == 0 || filter == t.type)) {
				list.add(t);
			}
		}
		return list;
	}

	/** One page of the current product's trades, newest first; tradeType 0 all, 1 subscribe, 2 redeem, 99 other. */
	private Object currentTrades(Call call) {
		User user = call.user();
		int size = call.param.getIntValue("pageCount") > 0 ? call.param.getIntValue("pageCount") : 20;
		List<Object> rows = new ArrayList<Object>();
		for (Trade t : page(currentTradesOf(user, call.param.getIntValue("tradeType")), call.param.getIntValue("page"), size)) {
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("id", t.id);
			row.put("tradeType", t.type);
			row.put("tradeTypeName", t.type == 1 ? "申购" : "赎回");
			row.put("applyAmount", plain(t.amount));
			row.put("tradeStatus", t.status);
			row.put("applyTime", t.time);
			rows.add(row);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("rows", rows);
		return result;
	}

	private Trade trade(User user, String id) {
		for (Trade t : trades) {
			if (t.user == user && t.id.equals(id)) {
				return t;
			}
		}
		throw new ServerError("222011", "交易记录不存在");
	}

	private Object currentTradeDetail(Call call) {
		User user = call.user();
		Trade t = trade(user, call.str("id"));
		JSONObject account = currentAccounts.get(user);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("applyTime", t.time);
		result.put("applyAmount", plain(t.amount));
		result.put("tradeStatus", t.status);
		result.put("tradeType", t.type);
		result.put("tradeTypeName", t.type == 1 ? "申购" : "赎回");
		result.put("bankName", account == null ? null : account.getString("bankName"));
		result.put("bankAccount", account == null ? null : account.getString("cardNo"));
		result.put("detailDesc", t.type == 1 ? "自" + workday(1).format(DAY) + "起计算收益" : "赎回资金已转入平台账户");
		return result;
	}

	private Object currentTradePage(Call call) {
		User user = call.user();
		int pageNum = Math.max(1, call.param.getIntValue("pageNum"));
		int pageSize = call.param.getIntValue("pageSize") > 0 ? call.param.getIntValue("pageSize") : 20;
		List<Trade> all = currentTradesOf(user, 0);
		List<Object> list = new ArrayList<Object>();
		for (Trade t : page(all, pageNum, pageSize)) {
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("tradeId", t.id);
			row.put("amount", t.amount);
			row.put("productName", t.product.productName);
			row.put("stateDesc", t.status == 1 ? "成功" : "处理中");
			row.put("tradeDate", t.time);
			row.put("productType", 1);
			row.put("tradeType", t.type);
			list.add(row);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("total", all.size());
		result.put("pageNum", pageNum);
		result.put("pageSize", pageSize);
		result.put("totalPage", Math.max(1, (all.size() + pageSize - 1) / pageSize));
		result.put("list", list);
		return result;
	}

	private Object myCurrentTradeDetail(Call call) {
		Trade t = trade(call.user(), call.str("tradeId"));
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("amount", t.amount);
		result.put("accountName", "平台账户");
		result.put("status", t.status);
		result.put("tradeDate", t.time);
		result.put("tradeType", t.type);
		result.put("tradeTypeDesc", t.type == 1 ? "申购" : "赎回");
		return result;
	}

	/**
	 * Serves the pages the fund screens open (/funds/<product id>/<page>), made from the product: the
	 * current product's introduction and income rules and a fund's profile and trading notes as HTML,
	 * the fast-redemption terms and a fund's notices as PDF; false when the request is for another page.
	 */
	boolean servePage(HttpExchange ex) throws IOException {
		String[] path = ex.getRequestURI().getPath().split("/");
		if (path.length != 4 || !path[1].equals("funds")) {
			return false;
		}
		Product p;
		synchronized (state) {
			p = product(path[2]);
		}
		String page = p == null ? "" : path[3];
		if (page.endsWith(".pdf")) {
			WebKeys.send(ex, 200, "application/pdf", WebKeys.pdf(p.productId + " " + page));
		} else if (page.equals("intro")) {
			WebKeys.sendPage(ex, 200, p.productName, WebKeys.p("七日年化收益率" + p.interestRate + "%，万份收益"
					+ tenThousandIncome(p) + "元") + WebKeys.p(plain(p.minAmount) + "元起购，单笔最多" + plain(SINGLE_LIMIT)
					+ "元，每日最多" + plain(DAY_LIMIT) + "元"));
		} else if (page.equals("rules")) {
			WebKeys.sendPage(ex, 200, "收益及赎回规则", WebKeys.p("今日认购，" + workday(1).format(DAY) + "起计算收益，"
					+ workday(2).format(DAY) + "收益到账") + WebKeys.p("快速赎回每日" + FAST_REDEEMS + "次，当日到账；普通赎回下一工作日到账"));
		} else if (page.equals("profile")) {
			WebKeys.sendPage(ex, 200, p.productName, WebKeys.p("基金代码：" + p.productId) + WebKeys.p("风险等级：" + p.riskRating)
					+ WebKeys.p("近一年收益率：" + p.interestRate + "%"));
		} else if (page.equals("notes")) {
			WebKeys.sendPage(ex, 200, "交易须知", WebKeys.p(plain(p.minAmount) + "元起购，申购费率" + PURCHASE_RATE + "%（原费率"
					+ ORIGINAL_RATE + "%），按申购当日净值确认份额"));
		} else {
			WebKeys.sendPage(ex, 404, "页面不存在", WebKeys.p("页面不存在"));
		}
		return true;
	}

	// ---------------------------------------------------------------- mutual funds

	private Product product(String id) {
		for (Product p : state.products) {
			if (p.productId.equals(id)) {
				return p;
			}
		}
		return null;
	}

	private Product fund(String id) {
		Product p = product(id);
		if (p == null || !"fund".equals(p.zone)) {
			throw new ServerError("224001", "基金不存在");
		}
		return p;
	}

	private int fundType(Product p) {
		Integer type = fundTypes.get(p.productId);
		return type == null ? 2 : type;
	}

	/** Net value some days ago: grows with the yearly rate, with a small swing. */
	private static double nav(Product p, int daysAgo) {
		double base = 1 + p.interestRate / 100;
		return round(base * (1 - p.interestRate / 100 * daysAgo / 365) * (1 + 0.004 * Math.sin(daysAgo / 3.0)), 4);
	}

	private static double gain(Product p, int daysAgo, int span) {
		return round((nav(p, daysAgo) / nav(p, daysAgo + span) - 1) * 100, 2);
	}

	private Map<String, Object> fundItem(Product p) {
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("productId", p.productId);
		item.put("productName", p.productName);
		item.put("shortName", p.shortName);
		item.put("netValue", nav(p, 0));
		item.put("dayGains", gain(p, 0, 1));
		item.put("monthlyGains", gain(p, 0, 30));
		item.put("quarterGains", gain(p, 0, 91));
		item.put("halfYearGains", gain(p, 0, 182));
		item.put("yearGains", gain(p, 0, 365));
		item.put("minAmount", p.minAmount);
		item.put("fundType", fundType(p));
		item.put("riskLevel", p.riskRating);
		item.put("tag", p.hot ? "热销" : "");
		return item;
	}

	/** Funds of a type (-1 the recommended ones), or those whose name or code holds the key. */
	private Object fundList(Call call) {
		String key = call.str("key");
		Integer type = call.param.getInteger("fundType");
		List<Product> found = new ArrayList<Product>();
		for (Product p : state.products) {
			if (!"fund".equals(p.zone)) {
				continue;
			}
			boolean match = key != null && !key.isEmpty()
					? p.productName.contains(key) || p.productId.contains(key)
					: type == null || type == 0 || (type == -1 ? p.hot : type == fundType(p));
			if (match) {
				found.add(p);
			}
		}
		int pageNum = Math.max(1, call.param.getIntValue("pageNum"));
		int pageSize = call.param.getIntValue("pageSize") > 0 ? call.param.getIntValue("pageSize") : 20;
		List<Object> list = new ArrayList<Object>();
		for (Product p : page(found, pageNum, pageSize)) {
			list.add(fundItem(p));
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("total", found.size());
		result.put("pageNum", pageNum);
		result.put("pageSize", pageSize);
		result.put("totalPage", Math.max(1, (found.size() + pageSize - 1) / pageSize));
		result.put("list", list);
		return result;
	}

	private List<Object> history(Product p, int from, int count) {
		List<Object> list = new ArrayList<Object>();
		for (int i = from; i < from + count && i < 365; i++) {
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("date", LocalDate.now().minusDays(i).format(DAY));
			row.put("netValue", nav(p, i));
			row.put("dayGains", gain(p, i, 1));
			list.add(row);
		}
		return list;
	}

	private Object fundDetail(Call call) {
		Product p = fund(call.str("productId"));
		Map<String, Object> result = fundItem(p);
		result.put("valid", p.remainAmount > 0);
		result.put("purchaseRates", PURCHASE_RATE);
		result.put("originalRates", ORIGINAL_RATE);
		result.put("fundProfileUrl", state.baseUrl + "/funds/" + p.productId + "/profile");
		result.put("tradingNotesUrl", state.baseUrl + "/funds/" + p.productId + "/notes");
		result.put("dayGainsList", history(p, 0, 5));
		return result;
	}

	/** Growth since the start of each range (1 month ... 4 a year) of the fund and two benchmarks, percent. */
	private Object netValueTrend(Call call) {
		Product p = fund(call.str("productId"));
		int type = call.param.getIntValue("type");
		int[] days = {0, 30, 91, 182, 365};
		List<Object> lists = new ArrayList<Object>();
		for (int t = 1; t <= 4; t++) {
			if (type != 0 && type != t) {
				continue;
			}
			List<Object> points = new ArrayList<Object>();
			for (int i = days[t]; i >= 0; i -= Math.max(1, days[t] / 30)) {
				double fund = (nav(p, i) / nav(p, days[t]) - 1) * 100;
				Map<String, Object> point = new LinkedHashMap<String, Object>();
				point.put("date", LocalDate.now().minusDays(i).format(DAY));
				point.put("netValues", new float[] {(float) round(fund, 2), (float) round(fund * 0.7, 2),
						(float) round(fund * 0.4, 2)});
				points.add(point);
			}
			Map<String, Object> list = new LinkedHashMap<String, Object>();
			list.put("type", t);
			list.put("list", points);
			lists.add(list);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("total", lists.size());
		result.put("updateTime", LocalDate.now().format(DAY));
		result.put("netValuesList", lists);
		return result;
	}

	private Object netValueHistory(Call call) {
		Product p = fund(call.str("productId"));
		int pageNum = Math.max(1, call.param.getIntValue("pageNum"));
		int pageSize = call.param.getIntValue("pageSize") > 0 ? call.param.getIntValue("pageSize") : 20;
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("list", history(p, (pageNum - 1) * pageSize, pageSize));
		result.put("pageNum", pageNum);
		result.put("pageSize", pageSize);
		result.put("totalPage", (365 + pageSize - 1) / pageSize);
		return result;
	}

	/** The fund's notices: one a quarter, newest first. */
	private Object notices(Call call) {
		Product p = fund(call.str("productId"));
		int pageNum = Math.max(1, call.param.getIntValue("pageNum"));
		int pageSize = call.param.getIntValue("pageSize") > 0 ? call.param.getIntValue("pageSize") : 20;
		String[] kinds = {"季度报告", "净值公告", "分红公告", "招募说明书更新"};
		List<Object> list = new ArrayList<Object>();
		for (int i = (pageNum - 1) * pageSize; i < pageNum * pageSize && i < 8; i++) {
			Map<String, Object> notice = new LinkedHashMap<String, Object>();
			notice.put("noticeId", p.productId + "-" + (i + 1));
			notice.put("noticeTitle", p.productName + kinds[i % kinds.length]);
			notice.put("publishDate", LocalDate.now().minusMonths(3L * i).format(DAY));
			notice.put("noticeUrl", state.baseUrl + "/funds/" + p.productId + "/notice-" + (i + 1) + ".pdf");
			list.add(notice);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("list", list);
		result.put("pageNum", pageNum);
		result.put("totalPage", Math.max(1, (8 + pageSize - 1) / pageSize));
		return result;
	}

	/** 0 may buy; 1 no fund account (with the bound card to open it with); 2 no pay password. */
	private Object purchaseState(Call call) {
		User user = call.user();
		fund(call.str("productId"));
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		if (!fundAccounts.containsKey(user)) {
			result.put("state", 1);
			List<Object> cards = new ArrayList<Object>();
			JSONObject account = currentAccounts.get(user);
			if (account != null) {
				Map<String, Object> card = new LinkedHashMap<String, Object>();
				card.put("bankCode", account.getString("bankCode"));
				card.put("bankName", account.getString("bankName"));
				card.put("cardNo", account.getString("cardNo"));
				card.put("accountName", user.realName);
				card.put("idNumber", user.idNumber);
				card.put("reservedPhone", account.getString("phoneNumber"));
				cards.add(card);
			}
			result.put("bankCardList", cards);
		} else {
			result.put("state", user.payPwd == null ? 2 : 0);
		}
		return result;
	}

	private JSONObject fundAccount(User user) {
		JSONObject account = fundAccounts.get(user);
		if (account == null) {
			throw new ServerError("222002", "您尚未开通基金账户");
		}
		return account;
	}

	/** The quote of a purchase: the fee of the amount at the discounted rate. */
	private Object purchaseInfo(Call call) {
		User user = call.user();
		Product p = fund(call.str("productId"));
		JSONObject account = fundAccount(user);
		double amount = call.param.getDoubleValue("amount");
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("effectiveTimeDesc", "预计" + workday(1).format(DAY) + "确认份额");
		result.put("purchaseRates", PURCHASE_RATE);
		result.put("originalRates", ORIGINAL_RATE);
		result.put("procedureFee", round(amount * PURCHASE_RATE / 100, 2));
		result.put("minAmount", p.minAmount);
		result.put("bankCode", account.getString("bankCode"));
		result.put("bankName", account.getString("bankName"));
		result.put("cardNo", account.getString("cardNo"));
		result.put("limitAmountDesc", "单笔限额" + plain(SINGLE_LIMIT) + "元，单日限额" + plain(DAY_LIMIT) + "元");
		result.put("haveRisk", user.riskLevel == null);
		return result;
	}

	private Position position(User user, Product p) {
		Position pos = positions.get(user.userId + "|" + p.productId);
		if (pos == null) {
			pos = new Position();
			positions.put(user.userId + "|" + p.productId, pos);
		}
		return pos;
	}

	/** Buys the fund from the balance: shares of the amount less the fee at today's net value. */
	private Object purchase(Call call) {
		User user = call.user();
		Product p = fund(call.str("productId"));
		fundAccount(user);
		checkPayPwd(user, call.str("payPwd"));
		double amount = call.param.getDoubleValue("amount");
		if (amount < p.minAmount) {
			throw new ServerError("224002", "申购金额不能低于" + plain(p.minAmount) + "元");
		}
		if (amount > SINGLE_LIMIT) {
			throw new ServerError("222003", "超过申购限额");
		}
		if (amount > user.balance + 1e-9) {
			throw new ServerError("222010", "账户余额不足");
		}
		user.balance = round(user.balance - amount, 2);
		Trade t = record(user, p, 1, amount, true);
		t.fee = round(amount * PURCHASE_RATE / 100, 2);
		t.nav = nav(p, 0);
		t.shares = round((amount - t.fee) / t.nav, 2);
		Position pos = position(user, p);
		pos.shares += t.shares;
		pos.cost += amount;
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("purchaseDate", t.time);
		result.put("checkDateDesc", workday(1).format(DAY));
		result.put("earningsDateDesc", "预计" + workday(2).format(DAY) + "可查看收益");
		call.note = "申购成功";
		return result;
	}

	private static double value(Product p, Position pos) {
		return round(pos.shares * nav(p, 0), 2);
	}

	private Object redemptionInfo(Call call) {
		User user = call.user();
		Product p = fund(call.str("productId"));
		JSONObject account = fundAccount(user);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("bankCode", account.getString("bankCode"));
		result.put("bankName", account.getString("bankName"));
		result.put("cardNo", account.getString("cardNo"));
		result.put("dateDesc", "预计" + workday(2).format(DAY) + "到账");
		result.put("minAmount", 10);
		result.put("validAmount", value(p, position(user, p)));
		result.put("minHoldAmount", 10);
		return result;
	}

	/** Sells shares worth the amount and gives it back to the balance. */
	private Object redemption(Call call) {
		User user = call.user();
		Product p = fund(call.str("productId"));
		fundAccount(user);
		checkPayPwd(user, call.str("payPwd"));
		Position pos = position(user, p);
		double amount = call.param.getDoubleValue("amount");
		double held = value(p, pos);
		if (amount <= 0 || held <= 0) {
			throw new ServerError("222006", "赎回份额为0");
		}
		if (amount > held + 1e-9) {
			throw new ServerError("222004", "超过可赎回金额");
		}
		double shares = amount >= held ? pos.shares : round(amount / nav(p, 0), 2);
		pos.cost = pos.shares <= 0 ? 0 : round(pos.cost * (1 - shares / pos.shares), 2);
		pos.shares = round(pos.shares - shares, 2);
		user.balance = round(user.balance + amount, 2);
		Trade t = record(user, p, 2, amount, true);
		t.shares = shares;
		t.nav = nav(p, 0);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("redemptionDate", t.time);
		result.put("redemptionAmount", amount);
		result.put("remainAmount", value(p, pos));
		result.put("arriveDateDesc", "预计" + workday(2).format(DAY) + "到账");
		call.note = "赎回申请已受理";
		return result;
	}

	private Map<String, Object> holdingItem(Product p, Position pos) {
		double value = value(p, pos);
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("productId", p.productId);
		item.put("productName", p.productName);
		item.put("shortName", p.shortName);
		item.put("fundType", fundType(p));
		item.put("totalAmount", value);
		item.put("yesterdayEarnings", round(pos.shares * (nav(p, 0) - nav(p, 1)), 2));
		item.put("totalEarnings", round(value - pos.cost, 2));
		return item;
	}

	private Object myFunds(Call call) {
		User user = call.user();
		List<Object> list = new ArrayList<Object>();
		double total = 0, earnings = 0, yesterday = 0;
		for (Product p : state.products) {
			Position pos = positions.get(user.userId + "|" + p.productId);
			if (pos != null && pos.shares > 0) {
				Map<String, Object> item = holdingItem(p, pos);
				total += (Double) item.get("totalAmount");
				earnings += (Double) item.get("totalEarnings");
				yesterday += (Double) item.get("yesterdayEarnings");
				list.add(item);
			}
		}
		int pageNum = Math.max(1, call.param.getIntValue("pageNum"));
		int pageSize = call.param.getIntValue("pageSize") > 0 ? call.param.getIntValue("pageSize") : 20;
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("list", page(list, pageNum, pageSize));
		result.put("total", list.size());
		result.put("totalAmount", round(total, 2));
		result.put("totalEarnings", round(earnings, 2));
		result.put("yesterdayEarnings", round(yesterday, 2));
		return result;
	}

	private Object myFundDetail(Call call) {
		User user = call.user();
		Product p = fund(call.str("productId"));
		Position pos = position(user, p);
		Map<String, Object> result = holdingItem(p, pos);
		result.put("holdNum", pos.shares);
		result.put("dayGainsList", history(p, 0, 5));
		result.put("purchaseValid", true);
		result.put("redemptionValid", pos.shares > 0);
		result.put("bonusType", pos.bonusType);
		result.put("bonusModify", 0);
		result.put("syncTimeDesc", "数据更新于" + LocalDate.now().format(DAY));
		return result;
	}

	/** The user's fund trades, newest first; by product when productId is given (searchType 1 buys, 2 sales). */
	private Object myFundTrades(Call call) {
		User user = call.user();
		String productId = call.str("productId");
		int searchType = call.param.getIntValue("searchType");
		List<Object> list = new ArrayList<Object>();
		for (int i = trades.size() - 1; i >= 0; i--) {
			Trade t = trades.get(i);
			if (t.user == user && t.fund && (productId == null || productId.equals(t.product.productId))
					&& (searchType == 0 || searchType == t.type)) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("orderId", t.id);
				row.put("tradeType", t.type);
				row.put("tradeDesc", t.type == 1 ? "申购" : "赎回");
				row.put("tradeDate", t.time);
				row.put("title", t.product.productName);
				row.put("tradeAmount", t.amount);
				list.add(row);
			}
		}
		int pageNum = Math.max(1, call.param.getIntValue("pageNum"));
		int pageSize = call.param.getIntValue("pageSize") > 0 ? call.param.getIntValue("pageSize") : 20;
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("list", page(list, pageNum, pageSize));
		result.put("total", list.size());
		return result;
	}

	private Object myFundTradeDetail(Call call) {
		Trade t = trade(call.user(), call.str("orderId"));
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("title", t.product.productName);
		result.put("tradeType", t.type == 1 ? "申购" : "赎回");
		result.put("tradeAmount", t.amount);
		result.put("tradeNum", plain(t.shares) + "份");
		result.put("netValue", t.nav);
		result.put("netValuesDate", t.time.substring(0, 10));
		result.put("procedureFee", t.fee);
		result.put("state", t.status);
		result.put("date", t.time);
		return result;
	}

	/** Daily earnings of a held fund since it was first bought, newest first. */
	private Object earnings(Call call) {
		User user = call.user();
		Product p = fund(call.str("productId"));
		Position pos = position(user, p);
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < 30 && pos.shares > 0; i++) {
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("recordId", p.productId + "-" + i);
			row.put("date", LocalDate.now().minusDays(i).format(DAY));
			row.put("amount", round(pos.shares * (nav(p, i) - nav(p, i + 1)), 2));
			list.add(row);
		}
		int pageNum = Math.max(1, call.param.getIntValue("pageNum"));
		int pageSize = call.param.getIntValue("pageSize") > 0 ? call.param.getIntValue("pageSize") : 20;
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("list", page(list, pageNum, pageSize));
		result.put("total", list.size());
		result.put("totalEarnings", round(value(p, pos) - pos.cost, 2));
		return result;
	}

	/** A dividend a quarter of 1% of the value held, paid the way the user chose. */
	private Object bonusRecords(Call call) {
		User user = call.user();
		Product p = fund(call.str("productId"));
		Position pos = position(user, p);
		List<Object> list = new ArrayList<Object>();
		if (pos.shares > 0) {
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("recordId", p.productId + "-B1");
			row.put("amount", round(value(p, pos) * 0.01, 2));
			row.put("bonusType", pos.bonusType);
			row.put("payDate", LocalDate.now().withDayOfMonth(1).format(DAY));
			list.add(row);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("list", list);
		result.put("pageNum", Math.max(1, call.param.getIntValue("pageNum")));
		result.put("totalPage", 1);
		return result;
	}

	private Object modifyBonusType(Call call) {
		User user = call.user();
		Product p = fund(call.str("productId"));
		int type = call.param.getIntValue("bonusType");
		if (type != 1 && type != 2) {
			throw new ServerError("224004", "分红方式有误");
		}
		position(user, p).bonusType = type;
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("desc", "分红方式已改为" + (type == 1 ? "现金分红" : "红利再投资"));
		return result;
	}

	// ---------------------------------------------------------------- helpers

	private Trade record(User user, Product p, int type, double amount, boolean fund) {
		Trade t = new Trade();
		t.id = (fund ? "FD" : "HQ") + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%05d", ++serial);
		t.user = user;
		t.product = p;
		t.type = type;
		t.amount = amount;
		t.time = LocalDateTime.now().format(TIME);
		t.fund = fund;
		trades.add(t);
		return t;
	}

	private User optionalUser(Call call) {
		String sessionId = call.security == null ? null : call.security.getString("sessionId");
		return sessionId == null ? null : state.sessions.get(sessionId);
	}

	private static void checkPayPwd(User user, String payPwd) {
		if (user.payPwd == null) {
			throw new ServerError("221003", "请先设置交易密码");
		}
		if (!user.payPwd.equals(payPwd)) {
			throw new ServerError("221001", "交易密码错误");
		}
	}

	private static double amount(String text) {
		try {
			return text == null ? 0 : Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The n-th working day after today. */
	private static LocalDate workday(int n) {
		LocalDate day = LocalDate.now();
		while (n > 0) {
			day = day.plusDays(1);
			if (day.getDayOfWeek().getValue() <= 5) {
				n--;
			}
		}
		return day;
	}

	private static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
		int from = Math.max(0, (Math.max(1, pageNum) - 1) * pageSize);
		return new ArrayList<T>(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())));
	}

	static double round(double v, int scale) {
		double f = Math.pow(10, scale);
		return Math.round(v * f) / f;
	}

	/** An amount as the app shows it in strings: 1000 not 1000.0. */
	private static String plain(double v) {
		return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(round(v, 2));
	}
}
