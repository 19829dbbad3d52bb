/*
 * Part of the stand-in for the app's server (see AppServer): the keys of insurance (buying, my
 * policies, surrender), the assets overview, the funds records, my term and P2P investments with
 * their trade records, and the repayment calendar. Field names of the results are those the app's
 * response classes parse (GetInsuranceProductDetailRsp, GetInsuranceProSellAreasRsp,
 * GetInsuranceUnderwritingRsp, GetInsuranceUnderwriterRsp, GetMyInsuranceListRsp,
 * HoldingInsuranceRsp, GetInsuranceIncomeRecordListRsp, GetSurrenderDetailRsp, GetSurrenderRsp,
 * PolicyDetailRsp, GetInsureAssetDescRsp, GetAssetDescRsp, GetFinanceListRsp, MyTermListRsp,
 * HistoryGetNewRsp, GetInvestRecordListRsp, P2pCapitalHsitoryRsp, YearIncomeCalendarRsp,
 * MonthIncomeCalendarRsp, DayProductRsp). Every figure is computed from the balances, holdings
 * (State.holdings) and policies (State.policies).
 * Error codes are those ResponseErrorInterceptor maps (221001 wrong pay password, 224003 refused by
 * the underwriter); other refusals carry their reason as the note.
 */
package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AssetKeys {

	/** The insurance product on sale: universal life, premium from 1000 in steps of 100. */
	static final String INSURANCE_ID = "I0001";
	static final float INSURANCE_RATE = 5.2f;
	static final double INSURANCE_MIN = 1000, INSURANCE_STEP = 100;
	static final float ORIGIN_FEE_RATE = 0.01f;
	/** Surrender fee in percent of the value by the year of the policy. */
	static final int[] SURRENDER_FEES = {3, 2, 1};

	private final State state;
	private int serial = 0;

	public AssetKeys(State state) {
		this.state = state;
	}

	public void register(Map<String, Handler> keys) {
		keys.put("getInsuranceProductListUrl", call -> insuranceList());
		keys.put("getInsuranceProductDetailUrl", this::insuranceDetail);
		keys.put("getInsuranceProSellAreasUrl", this::sellAreas);
		keys.put("underwritingUrl", this::underwrite);
		keys.put("underwriterUrl", this::pay);
		keys.put("getHoldingProductListUrl", call -> policyList(call, Policy.HELD));
		keys.put("getSurrenderInProductListUrl", call -> policyList(call, Policy.CANCELLING));
		keys.put("getSurrenderProductListUrl", call -> policyList(call, Policy.CANCELLED));
		keys.put("getHoldingProductDetailUrl", this::holdingPolicy);
		keys.put("getIncomeRecordListUrl", this::incomeRecords);
		keys.put("getSurrenderDetailUrl", this::surrenderTerms);
		keys.put("surrenderUrl", this::surrender);
		keys.put("getPolicyDetailUrl", this::policyDetail);
		keys.put("getInsureAssetDescUrl", this::insuranceAssets);
		keys.put("getAssetDescUrl", this::assetParts);
		keys.put("getMyFinanceDetailUrl", this::financeRecords);
		keys.put("getMyFixedProductListUrl", call -> myHoldings(call, false));
		keys.put("getMyFixedProductListPtpUrl", call -> myHoldings(call, true));
		keys.put("getMyHistoryFixedProductListUrl", call -> myHistory(call, false));
		keys.put("getMyHistoryFixedProductListPtpUrl", call -> myHistory(call, true));
		keys.put("getLoanCapitalRecordUrl", this::p2pCapital);
		keys.put("getTradeRecordsUrl", call -> tradeRecords(call, false));
		keys.put("getPtpTradeRecordUrl", call -> tradeRecords(call, true));
		keys.put("getNext12MonProductListUrl", this::yearCalendar);
		keys.put("getMonthDueProductUrl", this::monthCalendar);
		keys.put("getDayDueProductListUrl", this::dayCalendar);
	}

	// ------------------------------------------------------------------ figures other areas show

	/** The account overview of getMyAccountInfoNewUrl: the balance plus what the user holds. */
	static Map<String, Object> accountSummary(State state, User user) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		double fixEarnings = earnings(state, user, false), p2pEarnings = earnings(state, user, true);
		double insuranceEarnings = 0;
		for (Policy p : policies(state, user)) {
			insuranceEarnings += p.earnings();
		}
		result.put("totalAmount", total(state, user));
		result.put("alterenValidAsset", user.balance);
		result.put("alterenWithdrawAsset", user.balance);
		result.put("p2pValidAsset", 0);
		result.put("fixEarnings", round(fixEarnings));
		result.put("p2pEarnings", round(p2pEarnings));
		result.put("insuranceEarnings", round(insuranceEarnings));
		result.put("totalEarnings", round(fixEarnings + p2pEarnings + insuranceEarnings));
		return result;
	}

	/** The insurance zone of the invest tab's catalog (getProductZoneCatalogUrl). */
	static void addInsurance(Map<String, Object> catalog) {
		List<Object> list = new ArrayList<Object>();
		list.add(insuranceProduct());
		catalog.put("insuranceTotalNum", list.size());
		catalog.put("insuranceProList", list);
	}

	/** The login and user-info flags of this area: bought insurance, may borrow, has borrowed. */
	static void putFlags(Map<String, Object> result, State state, User user) {
		result.put("haveInsurance", !policies(state, user).isEmpty());
		result.put("loanWhiteListFlag", user.certified && user.bindCard ? 1 : 0);
		boolean borrowed = false;
		for (Loan l : state.loans) {
			borrowed |= l.user == user;
		}
		result.put("loanApplyFlag", borrowed ? 1 : 0);
	}

	// ------------------------------------------------------------------ insurance

	private static Map<String, Object> insuranceProduct() {
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("productId", INSURANCE_ID);
		item.put("productName", "安享万能型终身寿险");
		item.put("shortName", "安享万能险");
		item.put("insuranceType", 1);
		item.put("insurers", "安享人寿保险股份有限公司");
		item.put("interestRate", 2.5f);
		item.put("lastMonthRate", INSURANCE_RATE);
		item.put("rateDesc", "上月结算年化利率");
		item.put("limitTime", 5);
		item.put("limitTimeUnit", "年");
		item.put("minAmount", (int) INSURANCE_MIN);
		item.put("increaseAmount", (int) INSURANCE_STEP);
		item.put("hesitateLimitTime", "15天");
		item.put("lockedLimitTime", "无");
		item.put("incomeRule", "按日计息，每月结算");
		item.put("originFeeRate", ORIGIN_FEE_RATE);
		item.put("originFeeDesc", "保费的1%");
		item.put("surrenderRule", "随时可申请退保，按保单年度收取退保费用");
		List<Object> rates = new ArrayList<Object>();
		for (int year = 0; year < SURRENDER_FEES.length; year++) {
			Map<String, Object> rate = new LinkedHashMap<String, Object>();
			rate.put("timeDesc", "第" + (year + 1) + "年");
			rate.put("rateDesc", SURRENDER_FEES[year] + "%");
			rates.add(rate);
		}
		item.put("surrenderRateList", rates);
		item.put("moreIntroUrl", "");
		item.put("investNoticeUrl", "");
		return item;
	}

	private Object insuranceList() {
		List<Object> list = new ArrayList<Object>();
		list.add(insuranceProduct());
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("total", list.size());
		result.put("validNum", list.size());
		result.put("list", list);
		return result;
	}

	private Object insuranceDetail(Call call) {
		knownInsurance(call.str("productId"));
		return insuranceProduct();
	}

	/** Where the product is sold: provinces and their cities. */
	private Object sellAreas(Call call) {
		knownInsurance(call.str("productId"));
		String[][] areas = {{"11", "北京市", "1101", "北京市"}, {"44", "广东省", "4401", "广州市", "4403", "深圳市"},
				{"31", "上海市", "3101", "上海市"}};
		List<Object> provinces = new ArrayList<Object>();
		for (String[] area : areas) {
			List<Object> cities = new ArrayList<Object>();
			for (int i = 2; i < area.length; i += 2) {
				Map<String, Object> city = new LinkedHashMap<String, Object>();
				city.put("cityId", area[i]);
				city.put("cityName", area[i + 1]);
				cities.add(city);
			}
			Map<String, Object> province = new LinkedHashMap<String, Object>();
			province.put("provinceId", area[0]);
			province.put("provinceName", area[1]);
			province.put("cityList", cities);
			provinces.add(province);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("provinceList", provinces);
		return result;
	}

	/** Underwriting: the insured is the certified user, aged 18 to 70; a pending policy is made. */
	private Object underwrite(Call call) {
		User user = call.user();
		knownInsurance(call.str("productId"));
		double amount = call.param.getDoubleValue("amount");
		if (amount < INSURANCE_MIN || amount % INSURANCE_STEP != 0) {
			throw new ServerError("224001", "投保金额须不低于" + money(INSURANCE_MIN) + "元且为" + money(INSURANCE_STEP) + "元的整数倍");
		}
		String idNumber = call.param.containsKey("iDNumber") ? call.str("iDNumber") : call.str("IDNumber");
		if (!user.certified || user.idNumber == null || !user.idNumber.equalsIgnoreCase(idNumber)) {
			throw new ServerError("224003", "被保险人信息与实名信息不一致，核保未通过");
		}
		long age = ChronoUnit.YEARS.between(LocalDate.parse(user.idNumber.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE), LocalDate.now());
		if (age < 18 || age > 70) {
			throw new ServerError("224003", "被保险人年龄须在18至70周岁之间，核保未通过");
		}
		Policy p = new Policy();
		p.orderNo = "B" + String.format("%08d", ++serial);
		p.policyNo = "P" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", serial);
		p.user = user;
		p.productId = INSURANCE_ID;
		p.productName = "安享万能型终身寿险";
		p.shortName = "安享万能险";
		p.amount = amount;
		p.originFee = round(amount * ORIGIN_FEE_RATE);
		p.rate = INSURANCE_RATE;
		state.policies.add(p);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("policyNo", p.policyNo);
		result.put("insuredAmount", amount);
		result.put("insuredNo", user.idNumber);
		result.put("applyTime", now());
		return result;
	}

	/** Pays an underwritten policy: premium and initial fee come off the balance. */
	private Object pay(Call call) {
		User user = call.user();
		Policy p = null;
		for (Policy q : state.policies) {
			if (q.user == user && q.policyNo.equals(call.str("policyNo"))) {
				p = q;
			}
		}
		if (p == null || p.state != Policy.PENDING) {
			throw new ServerError("224010", "保单不存在或已支付");
		}
		checkPayPwd(user, call.str("payPwd"));
		double price = round(p.amount + p.originFee);
		if (user.balance < price) {
			throw new ServerError("230006", "账户可用余额不足");
		}
		user.balance = round(user.balance - price);
		state.book(user, "投保", -price, "购买" + p.shortName);
		p.state = Policy.HELD;
		p.investDate = LocalDate.now().toString();
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("insuredAmount", p.amount);
		result.put("policyNo", p.policyNo);
		result.put("policyPrice", price);
		result.put("userName", user.realName);
		result.put("productName", p.productName);
		result.put("onlineLetterUrl", "");
		return result;
	}

	private Object policyList(Call call, int policyState) {
		List<Policy> mine = new ArrayList<Policy>();
		for (Policy p : policies(state, call.user())) {
			if (p.state == policyState) {
				mine.add(p);
			}
		}
		List<Object> list = new ArrayList<Object>();
		for (Policy p : page(call, "pageNum", mine)) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("orderNo", p.orderNo);
			item.put("productId", p.productId);
			item.put("productName", p.productName);
			item.put("shortName", p.shortName);
			item.put("insuranceType", 1);
			item.put("amount", p.amount);
			item.put("policyPrice", p.state == Policy.HELD ? p.value() : p.arrivalAmount);
			item.put("yesterdayEarnings", p.days() > 0 && p.state == Policy.HELD ? p.daily() : 0);
			item.put("totalEarnings", p.earnings());
			item.put("expectedAmount", p.arrivalAmount);
			item.put("procedureFee", p.serviceFee);
			list.add(item);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("total", mine.size());
		result.put("list", list);
		return result;
	}

	private Object holdingPolicy(Call call) {
		Policy p = policy(call.user(), call.str("orderNo"));
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("productId", p.productId);
		result.put("productName", p.productName);
		result.put("policyNo", p.policyNo);
		result.put("policyPrice", p.value());
		result.put("insuredAmount", p.amount);
		result.put("originFee", p.originFee);
		result.put("lastMonthRate", p.rate);
		result.put("investDate", p.investDate);
		result.put("yesterdayEarnings", p.days() > 0 ? p.daily() : 0);
		result.put("totalEarnings", p.earnings());
		result.put("notes", "收益按日计算，每月结算一次");
		result.put("surrenderState", p.state == Policy.HELD);
		result.put("surrenderStateDesc", p.state == Policy.HELD ? "" : "该保单已申请退保");
		result.put("incomeRecordList", incomes(p));
		return result;
	}

	/** One income record a day held, newest first. */
	private static List<Object> incomes(Policy p) {
		List<Object> list = new ArrayList<Object>();
		for (long day = p.days(); day >= 1; day--) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("date", LocalDate.parse(p.investDate).plusDays(day).toString());
			item.put("amount", p.daily());
			list.add(item);
		}
		return list;
	}

	private Object incomeRecords(Call call) {
		Policy p = policy(call.user(), call.str("orderNo"));
		List<Object> all = incomes(p);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("incomeRecordList", page(call, "pageNum", all));
		// InsuranceIncomeListActivity shows total as the income so far
		result.put("total", p.earnings());
		result.put("totalAmount", p.value());
		return result;
	}

	/** What a surrender of a held policy pays today: the value less the fee of its policy year. */
	private Object surrenderTerms(Call call) {
		Policy p = policy(call.user(), call.str("orderNo"));
		if (p.state != Policy.HELD) {
			throw new ServerError("224011", "该保单已申请退保");
		}
		List<Object> rates = new ArrayList<Object>();
		for (int year = 0; year < SURRENDER_FEES.length; year++) {
			Map<String, Object> rate = new LinkedHashMap<String, Object>();
			rate.put("timeDesc", "第" + (year + 1) + "年");
			rate.put("rateDesc", SURRENDER_FEES[year] + "%");
			rates.add(rate);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("policyPrice", p.value());
		result.put("serviceFee", surrenderFee(p));
		result.put("expectedAmount", round(p.value() - surrenderFee(p)));
		result.put("surrenderRateList", rates);
		return result;
	}

	private static double surrenderFee(Policy p) {
		int year = (int) (p.days() / 365);
		return round(p.value() * (year < SURRENDER_FEES.length ? SURRENDER_FEES[year] : 0) / 100);
	}

	/** Applies for a surrender: the money reaches the balance the next working day (see policies). */
	private Object surrender(Call call) {
		User user = call.user();
		Policy p = policy(user, call.str("orderNo"));
		checkPayPwd(user, call.str("payPwd"));
		if (p.state != Policy.HELD) {
			throw new ServerError("224011", "该保单已申请退保");
		}
		p.serviceFee = surrenderFee(p);
		p.arrivalAmount = round(p.value() - p.serviceFee);
		p.surrenderDate = LocalDate.now().toString();
		p.state = Policy.CANCELLING;
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("applyAmount", p.arrivalAmount);
		result.put("applyDate", p.surrenderDate);
		result.put("arrivalNotes", "退保金额预计" + LocalDate.now().plusDays(1) + "到账");
		result.put("notes", "已扣除退保费用" + money(p.serviceFee) + "元");
		return result;
	}

	private Object policyDetail(Call call) {
		Policy p = policy(call.user(), call.str("orderNo"));
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("productId", p.productId);
		result.put("productName", p.productName);
		result.put("investDate", p.investDate);
		result.put("surrenderDate", p.surrenderDate);
		result.put("policyNo", p.policyNo);
		result.put("arrivalAmount", p.arrivalAmount);
		result.put("insuredAmount", p.amount);
		result.put("policyPrice", p.value());
		result.put("serviceFee", p.serviceFee);
		return result;
	}

	private Object insuranceAssets(Call call) {
		double total = 0, yesterday = 0, earned = 0;
		for (Policy p : policies(state, call.user())) {
			if (p.state == Policy.HELD) {
				total += p.value();
				yesterday += p.days() > 0 ? p.daily() : 0;
			}
			earned += p.earnings();
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("totalAmount", round(total));
		result.put("yesterdayEarnings", round(yesterday));
		result.put("accruedEarnings", round(earned));
		return result;
	}

	// ------------------------------------------------------------------ assets overview

	private Object assetParts(Call call) {
		User user = call.user();
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("fixedTotalAmount", held(state, user, false));
		result.put("p2pTotalAmount", held(state, user, true));
		result.put("insuranceTotalAmount", insured(state, user));
		return result;
	}

	/** The booked changes of the user's balance, newest first; amounts are sent as text. */
	private Object financeRecords(Call call) {
		User user = call.user();
		List<State.Entry> mine = new ArrayList<State.Entry>();
		for (int i = state.entries.size() - 1; i >= 0; i--) {
			if (state.entries.get(i).user == user) {
				mine.add(state.entries.get(i));
			}
		}
		List<Object> list = new ArrayList<Object>();
		for (State.Entry e : page(call, "pageNo", mine)) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("RQ", e.time.toLocalDate().toString());
			item.put("FSSJ", e.time.toLocalTime().withNano(0).toString());
			item.put("TYPE", e.type);
			item.put("ZY", e.digest);
			item.put("JE", String.valueOf(e.amount));
			item.put("SRJE", String.valueOf(Math.max(0, e.amount)));
			item.put("BCJE", String.valueOf(e.balance));
			item.put("LSH", e.serial);
			list.add(item);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("list", list);
		return result;
	}

	// ------------------------------------------------------------------ my investments and records

	private Object myHoldings(Call call, boolean p2p) {
		List<Holding> waiting = new ArrayList<Holding>();
		for (Holding h : holdings(state, call.user(), p2p)) {
			if (waiting(h)) {
				waiting.add(h);
			}
		}
		List<Object> list = new ArrayList<Object>();
		String next = null;
		for (Holding h : page(call, "pageNum", waiting)) {
			long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(h.endDate));
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("productId", h.product.productId);
			item.put("productName", h.product.productName);
			item.put("shortName", h.product.shortName);
			item.put("serialId", h.serialId);
			item.put("productType", p2p ? 1 : 0);
			item.put("state", 3);
			item.put("amount", h.amount);
			item.put("waitCapital", h.amount);
			item.put("waitEarnings", h.interest());
			item.put("collectionDaysDesc", days + "天后回款");
			list.add(item);
			next = next == null || h.endDate.compareTo(next) < 0 ? h.endDate : next;
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("list", list);
		result.put("haveWaitProduct", !waiting.isEmpty());
		result.put("waitDateDesc", next == null ? "暂无待回款" : "最近回款日" + next);
		return result;
	}

	/** Holdings that came back: matured, or sold on to another investor. */
	private Object myHistory(Call call, boolean p2p) {
		List<Holding> done = new ArrayList<Holding>();
		for (Holding h : holdings(state, call.user(), p2p)) {
			if (!waiting(h)) {
				done.add(h);
			}
		}
		List<Object> list = new ArrayList<Object>();
		for (Holding h : page(call, "pageNum", done)) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("serialId", h.serialId);
			item.put("productType", p2p ? 1 : 0);
			item.put("productId", h.product.productId);
			item.put("productName", h.product.productName);
			item.put("shortName", h.product.shortName);
			item.put("amount", h.amount);
			item.put("receiptCapital", h.amount);
			item.put("receiptEarnings", h.state == Holding.SOLD ? round(h.transferPrice - h.amount) : h.interest());
			list.add(item);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("total", done.size());
		result.put("list", list);
		return result;
	}

	/** The P2P capital records of one kind (CapitalType): 1 investments, 2 money come back; newest first. */
	private Object p2pCapital(Call call) {
		int type = call.param.getIntValue("type");
		List<Holding> all = holdings(state, call.user(), true);
		List<Object> records = new ArrayList<Object>();
		for (int i = all.size() - 1; i >= 0; i--) {
			Holding h = all.get(i);
			if (type == 1 || type == 2 && !waiting(h)) {
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("bizType", type);
				item.put("title", type == 1 ? "投资" : "回款");
				item.put("summary", (type == 1 ? "投资" : "回款") + h.product.productName);
				item.put("prdName", h.product.productName);
				item.put("amount", type == 1 ? h.paid : round(h.amount + h.interest()));
				item.put("tradeTime", type == 1 ? h.investTime : h.endDate);
				item.put("payStatus", 1);
				records.add(item);
			}
		}
		int pageSize = call.param.getIntValue("pageSize") > 0 ? call.param.getIntValue("pageSize") : 20;
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("total", records.size());
		result.put("pageNum", Math.max(1, call.param.getIntValue("pageNum")));
		result.put("pageSize", pageSize);
		result.put("list", page(call, "pageNum", records));
		return result;
	}

	/** Type 1: every purchase, newest first; type 2: every holding offered for transfer; of P2P products or the others. */
	private Object tradeRecords(Call call, boolean p2p) {
		boolean buys = call.param.getIntValue("type") != 2;
		List<Holding> mine = new ArrayList<Holding>();
		List<Holding> all = holdings(state, call.user(), p2p);
		for (int i = all.size() - 1; i >= 0; i--) {
			if (buys || all.get(i).transferId != null) {
				mine.add(all.get(i));
			}
		}
		List<Object> list = new ArrayList<Object>();
		for (Holding h : page(call, "pageNumber", mine)) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("productId", h.product.productId);
			item.put("productName", h.product.productName);
			item.put("gqdm", h.product.productId);
			item.put("type", buys ? 1 : 2);
			if (buys) {
				item.put("amount", h.paid);
				item.put("tradingTime", h.investTime);
				item.put("tradeTime", h.investTime);
				item.put("status", "交易成功");
				item.put("stateDesc", "交易成功");
			} else {
				item.put("WTH", h.transferId);
				item.put("amount", h.transferPrice);
				item.put("tradingTime", h.investTime);
				item.put("status", h.state == Holding.SOLD ? "已转让" : "转让中");
			}
			list.add(item);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("total", mine.size());
		result.put("list", list);
		return result;
	}

	// ------------------------------------------------------------------ repayment calendar

	/** Principal plus interest coming back in each of the next 12 months. */
	private Object yearCalendar(Call call) {
		User user = call.user();
		List<Object> list = new ArrayList<Object>();
		LocalDate month = LocalDate.now().withDayOfMonth(1);
		for (int i = 0; i < 12; i++, month = month.plusMonths(1)) {
			double amount = 0;
			for (Holding h : dueIn(user, month.toString().substring(0, 7))) {
				amount += h.amount + h.interest();
			}
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("dateAccounts", month.toString().substring(0, 7));
			item.put("amountReceivable", round(amount));
			list.add(item);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("list", list);
		return result;
	}

	/** The days of one month ("yyyy-M-d", any day of it) with money coming back, and the month's sum. */
	private Object monthCalendar(Call call) {
		String[] parts = String.valueOf(call.str("month")).split("-");
		LocalDate month = LocalDate.of(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), 1);
		Map<String, Double> days = new java.util.TreeMap<String, Double>();
		double sum = 0;
		for (Holding h : dueIn(call.user(), month.toString().substring(0, 7))) {
			double back = h.amount + h.interest();
			days.merge(h.endDate, back, Double::sum);
			sum += back;
		}
		List<Object> list = new ArrayList<Object>();
		for (Map.Entry<String, Double> day : days.entrySet()) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("nextIncomeDate", day.getKey());
			item.put("nextIncome", money(round(day.getValue())));
			list.add(item);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("incomeDesc", month.getMonthValue() + "月待回款" + money(round(sum)) + "元");
		result.put("list", list);
		return result;
	}

	private Object dayCalendar(Call call) {
		String[] parts = String.valueOf(call.str("day")).split("-");
		String day = LocalDate.of(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
				Integer.parseInt(parts[2].trim())).toString();
		List<Holding> due = new ArrayList<Holding>();
		for (Holding h : dueIn(call.user(), day.substring(0, 7))) {
			if (h.endDate.equals(day)) {
				due.add(h);
			}
		}
		List<Object> list = new ArrayList<Object>();
		for (Holding h : page(call, "pageNum", due)) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("state", 3);
			item.put("productId", h.product.productId);
			item.put("productName", h.product.productName);
			item.put("serialId", h.serialId);
			item.put("amount", h.amount);
			item.put("waitCapital", h.amount);
			item.put("waitEarnings", h.interest());
			list.add(item);
		}
		int pageSize = call.param.getIntValue("pageSize") > 0 ? call.param.getIntValue("pageSize") : 20;
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("pageNum", Math.max(1, call.param.getIntValue("pageNum")));
		result.put("pageSize", pageSize);
		result.put("total", due.size());
		result.put("totalPage", (due.size() + pageSize - 1) / pageSize);
		result.put("list", list);
		return result;
	}

	/** The user's holdings still waiting whose end date falls in the month "yyyy-MM". */
	private List<Holding> dueIn(User user, String month) {
		List<Holding> due = new ArrayList<Holding>();
		for (Holding h : state.holdings) {
			if (h.user == user && waiting(h) && h.endDate.startsWith(month)) {
				due.add(h);
			}
		}
		return due;
	}

	// ------------------------------------------------------------------ helpers

	/** The user's policies; a surrender applied for before today has been paid out by now. */
	private static List<Policy> policies(State state, User user) {
		List<Policy> mine = new ArrayList<Policy>();
		for (Policy p : state.policies) {
			if (p.user == user && p.state != Policy.PENDING) {
				if (p.state == Policy.CANCELLING && LocalDate.parse(p.surrenderDate).isBefore(LocalDate.now())) {
					p.state = Policy.CANCELLED;
					user.balance = round(user.balance + p.arrivalAmount);
					state.book(user, "退保", p.arrivalAmount, p.shortName + "退保到账");
				}
				mine.add(p);
			}
		}
		return mine;
	}

	private Policy policy(User user, String orderNo) {
		for (Policy p : policies(state, user)) {
			if (p.orderNo.equals(orderNo)) {
				return p;
			}
		}
		throw new ServerError("224012", "保单不存在");
	}

	private static void knownInsurance(String productId) {
		if (!INSURANCE_ID.equals(productId)) {
			throw new ServerError("230060", "产品不存在");
		}
	}

	/** The user's term (or P2P) holdings, oldest first. */
	private static List<Holding> holdings(State state, User user, boolean p2p) {
		List<Holding> mine = new ArrayList<Holding>();
		for (Holding h : state.holdings) {
			if (h.user == user && "p2p".equals(h.product.zone) == p2p) {
				mine.add(h);
			}
		}
		return mine;
	}

	/** Still held (or offered) and not yet at its end date. */
	private static boolean waiting(Holding h) {
		return h.state != Holding.SOLD && !LocalDate.parse(h.endDate).isBefore(LocalDate.now());
	}

	private static double held(State state, User user, boolean p2p) {
		double sum = 0;
		for (Holding h : holdings(state, user, p2p)) {
			sum += waiting(h) ? h.amount : 0;
		}
		return round(sum);
	}

	private static double insured(State state, User user) {
		double sum = 0;
		for (Policy p : policies(state, user)) {
			sum += p.state == Policy.HELD ? p.value() : 0;
		}
		return round(sum);
	}

	/** Interest earned so far on the holdings still waiting. */
	private static double earnings(State state, User user, boolean p2p) {
		double sum = 0;
		for (Holding h : holdings(state, user, p2p)) {
			if (waiting(h)) {
				long days = Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(h.startDate), LocalDate.now()));
				sum += h.amount * h.product.interestRate / 100 * Math.min(days, h.product.limitTime) / 365;
			}
		}
		return round(sum);
	}

	private static double total(State state, User user) {
		return round(user.balance + held(state, user, false) + held(state, user, true) + insured(state, user));
	}

	static void checkPayPwd(User user, String payPwd) {
		if (user.payPwd == null) {
			throw new ServerError("221003", "请先设置交易密码");
		}
		if (!user.payPwd.equals(payPwd)) {
			throw new ServerError("221001", "交易密码错误");
		}
	}

	/** The page named by pageField (1-based) of pageSize items. */
	static <T> List<T> page(Call call, String pageField, List<T> all) {
		int pageNum = Math.max(1, call.param.getIntValue(pageField));
		int pageSize = call.param.getIntValue("pageSize") > 0 ? call.param.getIntValue("pageSize") : 20;
		return all.subList(Math.min(all.size(), (pageNum - 1) * pageSize), Math.min(all.size(), pageNum * pageSize));
	}

	static double round(double value) {
		return Math.round(value * 100) / 100.0;
	}

	static String money(double value) {
		return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.2f", value);
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}
}
