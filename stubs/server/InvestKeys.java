/*
 * Part of the stand-in for the app's server (see AppServer): the keys of term products, investing,
 * transfers, the enterprise zone, the novice experience product and coupons. Field names of the
 * results are those the app's response classes parse (GetTermProductListRsp, GetProductDetailRsp,
 * GetPreparedInvestInfoRsp, GetAlterenTicketListForInvestRsp, NewConfirmInvestRsp, QueryOrderStateRsp,
 * GetTransferProductListRsp, GetTransferProductDetailRsp, ConfirmTransferInvestRsp, HoldingDetailNewRsp,
 * GetTransInfoRsp, GetBusinessProductListRsp, GetNewUserProductRsp, ConfirmNewUserInvestRsp,
 * AlterenTicketListRsp, GetCalcIncomeDetailRsp, QueryInvestSucRecProductRsp); rates are sent in percent. Error codes are those
 * ResponseErrorInterceptor maps (221001 wrong pay password, 221003 none set, 204002 invite code
 * needed, 20812 wrong SMS code); other refusals carry their reason as the note.
 */
package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InvestKeys {

	/** The enterprise zone: its id, name and the invite code its staff are given. */
	static final String ZONE_ID = "8", ZONE_NAME = "企业专区", ZONE_CODE = "QY2026";
	/** The novice experience product: money lent by the platform for a few days, the interest is the user's. */
	static final String NOVICE_ID = "X0003";
	static final double NOVICE_AMOUNT = 10000;
	static final float NOVICE_RATE = 9.15f;
	static final int NOVICE_DAYS = 3;
	/** The 汇宝A product: one product with three terms, months and the yearly rate in percent of each. */
	static final String HB_ID = "HBA01";
	static final int[] HB_MONTHS = {3, 6, 12};
	static final float[] HB_RATES = {6.0f, 7.0f, 8.0f};

	private final State state;
	/** Orders of confirmInvestNewUrl by order number. */
	private final Map<String, Holding> orders = new HashMap<String, Holding>();
	/** 汇宝A purchases accepted and waiting for the pay password, by serial number. */
	private final Map<String, Holding> hbOrders = new HashMap<String, Holding>();
	/** Users who joined the novice product. */
	private final Set<User> novices = new HashSet<User>();
	private int serial = 0;

	public InvestKeys(State state) {
		this.state = state;
		if (product(state, "B0060") == null) {
			state.products.add(new Product("business", "B0060", "企业专享60天", 7.5f, 1, 60, 1000, 300000, false));
		}
		if (product(state, HB_ID) == null) {
			Product hb = new Product("hb", HB_ID, "汇宝A", HB_RATES[0], 1, HB_MONTHS[0] * 30, 10000, 5000000, false);
			hb.increaseAmount = 1000;
			state.products.add(hb);
		}
	}

	public void register(Map<String, Handler> keys) {
		keys.put("getFixedProductListUrl", this::termList);
		keys.put("getProductDetailUrl", this::productDetail);
		keys.put("getPrepareInvestInfoUrl", this::prepareInvest);
		keys.put("getInvestAlterenTicketListUrl", this::ticketsForInvest);
		keys.put("getAlterenTicketListUrl", this::ticketPage);
		keys.put("confirmInvestNewUrl", this::invest);
		keys.put("getOrderStateUrl", this::orderState);
		keys.put("getBannerAfterInvestSucUrl", call -> new LinkedHashMap<String, Object>());
		keys.put("getInvestSucRecProductUrl", this::recommended);
		keys.put("calcIncomeDetailUrl", this::incomeDetail);
		keys.put("getTransProductListUrl", this::transferList);
		keys.put("getTransferProductDetailUrl", this::transferDetail);
		keys.put("confirmInvestTransferProdcutUrl", this::buyTransfer);
		keys.put("getMyFixedProductDetailUrl", this::holdingDetail);
		keys.put("getTrnsferApplyUrl", this::transferTerms);
		keys.put("confirmTransferUrl", this::offer);
		keys.put("cancelTransferUrl", this::cancelOffer);
		keys.put("verifyEnterInviteCodeUrl", this::verifyInvite);
		keys.put("getBusinessProductListUrl", this::businessList);
		keys.put("getNewUserProductUrl", this::noviceProduct);
		keys.put("checkNewUserInfoUrl", this::noviceState);
		keys.put("confirmPayUrl", this::joinNovice);
		keys.put("getHBADetailUrl", this::hbDetail);
		keys.put("getCapitalAccountUrl", this::capitalAccount);
		keys.put("purchaseHBAUrl", this::hbPurchase);
		keys.put("purchaseHBAOrderStatusUrl", this::hbConfirm);
	}

	/** The transfer and enterprise zones of the invest tab's catalog (getProductZoneCatalogUrl). */
	static void addZones(State state, Map<String, Object> catalog) {
		List<Object> transfers = new ArrayList<Object>();
		for (Holding h : state.holdings) {
			if (h.state == Holding.OFFERED) {
				transfers.add(transferItem(h));
			}
		}
		Map<String, Object> zone = new LinkedHashMap<String, Object>();
		zone.put("enterpriseId", ZONE_ID);
		zone.put("zoneName", ZONE_NAME);
		zone.put("zoneDesc", "凭邀请码专享");
		List<Object> zones = new ArrayList<Object>();
		zones.add(zone);
		Product hb = product(state, HB_ID);
		if (hb != null && catalog.get("fixedProList") instanceof List) {
			@SuppressWarnings("unchecked")
			List<Object> fixed = (List<Object>) catalog.get("fixedProList");
			fixed.add(hbItem(hb));
		}
		catalog.put("transferTotalNum", transfers.size());
		catalog.put("transferProList", transfers);
		catalog.put("businessTotalNum", zones.size());
		catalog.put("businessProList", zones);
	}

	/** The product offered after a recharge (QueryInvestSucRecProductRsp): the term product on sale with the highest rate, none when all are sold. */
	private Object recommended(Call call) {
		Product best = null;
		for (Product p : state.products) {
			if ("term".equals(p.zone) && p.remainAmount > 0 && (best == null || p.interestRate > best.interestRate)) {
				best = p;
			}
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		if (best != null) {
			result.put("GQDM", best.productId);
			result.put("CPMC", best.productName);
			// the app takes GZLL as a fraction and shows it times 100
			result.put("GZLL", String.valueOf(best.interestRate / 100));
			result.put("TZXX", money(best.minAmount));
			result.put("TZQX", String.valueOf(best.limitTime));
			// JXFS: 0 paid monthly, 1 paid once at the end
			result.put("JXFS", best.interestType == 2 ? 0 : 1);
			result.put("investSchedule", String.valueOf(best.progress()));
		}
		return result;
	}

	/** One page of the term products. */
	private Object termList(Call call) {
		List<Product> term = new ArrayList<Product>();
		for (Product p : state.products) {
			if ("term".equals(p.zone) || "hb".equals(p.zone)) {
				term.add(p);
			}
		}
		List<Object> list = new ArrayList<Object>();
		int valid = 0;
		for (Product p : page(call, "pageNum", term)) {
			list.add("hb".equals(p.zone) ? hbItem(p) : termItem(p));
		}
		for (Product p : term) {
			valid += p.remainAmount > 0 ? 1 : 0;
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("total", term.size());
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
		item.put("increaseAmount", p.increaseAmount);
		item.put("remainAmount", p.remainAmount);
		item.put("progress", p.progress());
		item.put("riskRating", p.riskRating);
		item.put("useTicket", true);
		item.put("canTrasfer", true);
		return item;
	}

	/** A product's detail; the dates are those of an investment made today. */
	private Object productDetail(Call call) {
		Product p = known(call.str("productId"));
		Map<String, Object> result = termItem(p);
		result.put("interestTypeDesc", p.interestType == 2 ? "按月付息，到期还本" : "到期还本付息");
		result.put("prdType", "p2p".equals(p.zone) ? "28" : "01");
		result.put("publishDate", today());
		result.put("startDate", today());
		result.put("endDate", day(p.limitTime));
		result.put("cashDate", day(p.limitTime + 1));
		result.put("remainDesc", "剩余可投" + money(p.remainAmount) + "元");
		result.put("remainPlaces", p.remainAmount > 0 ? 100 : 0);
		result.put("disclaimer", "本产品由合作机构发行，平台仅提供信息展示与交易服务，投资有风险。");
		result.put("tradeIntroSumm", "起投" + money(p.minAmount) + "元，按" + money(p.increaseAmount) + "元递增");
		result.put("tradeDeadlineDesc", "每日23点前可购买");
		result.put("serverTime", now());
		result.put("periods", Math.max(1, p.limitTime / 30));
		return result;
	}

	private Object prepareInvest(Call call) {
		User user = call.user();
		boolean bought = false;
		for (Holding h : state.holdings) {
			bought |= h.user == user && h.product.productId.equals(call.str("productId"));
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("havePurchased", bought);
		return result;
	}

	/** The user's usable coupons, for the invest screen. */
	private Object ticketsForInvest(Call call) {
		List<Object> list = new ArrayList<Object>();
		for (Ticket t : tickets(call.user())) {
			if (t.status == Ticket.VALID) {
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("ticketId", t.ticketId);
				item.put("faceValue", t.faceValue);
				item.put("expireDate", t.expireDate);
				item.put("minTerm", t.minTerm);
				item.put("minAmount", t.minAmount);
				list.add(item);
			}
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("total", list.size());
		result.put("list", list);
		return result;
	}

	/** One page of all the user's coupons, newest first. */
	private Object ticketPage(Call call) {
		List<Ticket> all = tickets(call.user());
		List<Ticket> newest = new ArrayList<Ticket>();
		for (int i = all.size() - 1; i >= 0; i--) {
			newest.add(all.get(i));
		}
		List<Object> list = new ArrayList<Object>();
		for (Ticket t : page(call, "pageNum", newest)) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("ticketId", t.ticketId);
			item.put("status", t.status);
			item.put("faceValue", t.faceValue);
			item.put("fromDesc", t.fromDesc);
			item.put("deductionDesc", t.deductionDesc);
			item.put("gainDate", t.gainDate);
			item.put("expireDate", t.expireDate);
			item.put("useDate", t.useDate);
			item.put("minTerm", t.minTerm);
			item.put("minAmount", t.minAmount);
			list.add(item);
		}
		int pageSize = pageSize(call);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("pageNum", Math.max(1, call.param.getIntValue("pageNum")));
		result.put("pageSize", pageSize);
		result.put("total", all.size());
		result.put("totalPage", (all.size() + pageSize - 1) / pageSize);
		result.put("list", list);
		return result;
	}

	/**
	 * Buys a term product: the amount is checked against the product's minimum, step and what is
	 * left, a coupon's face value comes off the price, the rest off the balance, and a holding is made.
	 */
	private Object invest(Call call) {
		User user = call.user();
		Product p = known(call.str("productId"));
		checkPayPwd(user, call.str("payPwd"));
		double amount = call.param.getDoubleValue("amount");
		if (amount <= 0) {
			throw new ServerError("230001", "请输入投资金额");
		}
		if (amount > p.remainAmount) {
			throw new ServerError("230002", "投资金额超过剩余可投金额" + money(p.remainAmount) + "元");
		}
		if (p.minAmount < p.remainAmount && amount < p.minAmount) {
			throw new ServerError("230003", "起投金额为" + money(p.minAmount) + "元");
		}
		if (amount > p.minAmount && amount % p.increaseAmount != 0) {
			throw new ServerError("230004", "投资金额须按" + money(p.increaseAmount) + "元递增");
		}
		Ticket ticket = null;
		String ticketId = call.str("ticketId");
		if (ticketId != null && !ticketId.isEmpty()) {
			for (Ticket t : tickets(user)) {
				if (t.ticketId.equals(ticketId) && t.status == Ticket.VALID) {
					ticket = t;
				}
			}
			if (ticket == null || ticket.minAmount > amount || ticket.minTerm > p.limitTime) {
				throw new ServerError("230005", "该优惠券不可用于本次投资");
			}
		}
		double price = amount - (ticket == null ? 0 : ticket.faceValue);
		if (user.balance < price) {
			throw new ServerError("230006", "账户可用余额不足");
		}
		user.balance = round(user.balance - price);
		state.book(user, "投资", -price, "购买" + p.productName);
		p.remainAmount = round(p.remainAmount - amount);
		if (ticket != null) {
			ticket.status = Ticket.USED;
			ticket.useDate = today();
			ticket.deductionDesc = "投资" + p.productName + "抵扣" + ticket.faceValue + "元";
		}
		Holding h = hold(user, p, amount, price, day(p.limitTime));
		String orderNo = "OD" + h.serialId;
		orders.put(orderNo, h);
		call.note = "投资成功";
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("orderNo", orderNo);
		result.put("amount", amount);
		result.put("interestRate", p.interestRate);
		result.put("productName", p.productName);
		result.put("flag", 0);
		result.put("investTime", h.investTime);
		return result;
	}

	/** The order's state: 1 done (an order is settled when it is confirmed). */
	private Object orderState(Call call) {
		call.user();
		Holding h = orders.get(call.str("orderNo"));
		if (h == null) {
			throw new ServerError("230010", "订单不存在");
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("state", "1");
		result.put("buyResult", "成功投资" + money(h.amount) + "元");
		result.put("rewardType", -1);
		return result;
	}

	/** Equal monthly instalments of principal and interest for an amount, rate (a fraction) and term. */
	private Object incomeDetail(Call call) {
		double amount = call.param.getDoubleValue("investAmount");
		float rate = call.param.getFloatValue("interestRate");
		int periods = Math.max(1, Math.round(call.param.getIntValue("limitTime") / 30f));
		double r = rate / 12;
		double pay = r == 0 ? amount / periods : round(amount * r * Math.pow(1 + r, periods) / (Math.pow(1 + r, periods) - 1));
		LocalDate start = call.str("startDate") == null ? LocalDate.now() : LocalDate.parse(call.str("startDate"));
		List<Object> list = new ArrayList<Object>();
		double remain = amount, interestSum = 0;
		for (int i = 1; i <= periods; i++) {
			double interest = round(remain * r);
			double principal = i == periods ? remain : round(pay - interest);
			remain = round(remain - principal);
			interestSum += interest;
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("date", start.plusMonths(i).toString());
			item.put("termAmount", round(principal + interest));
			item.put("principal", principal);
			item.put("interest", interest);
			item.put("remainPrincipal", remain);
			item.put("amount", amount);
			list.add(item);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("interestRate", rate);
		result.put("amount", amount);
		result.put("periods", periods);
		result.put("totalPrincipal", amount);
		result.put("totalInterest", round(interestSum));
		result.put("totalAmount", round(amount + interestSum));
		result.put("list", list);
		return result;
	}

	/** The holdings offered for transfer, ordered by rate (0), price (1) or term (2), ascending when sortFlag is 1. */
	private Object transferList(Call call) {
		List<Holding> offered = new ArrayList<Holding>();
		for (Holding h : state.holdings) {
			if (h.state == Holding.OFFERED) {
				offered.add(h);
			}
		}
		int field = call.param.getIntValue("sortFiled");
		Comparator<Holding> order = field == 1 ? Comparator.comparingDouble((Holding h) -> h.transferPrice)
				: field == 2 ? Comparator.comparingInt((Holding h) -> h.product.limitTime)
				: Comparator.comparingDouble((Holding h) -> h.product.interestRate);
		offered.sort(call.param.getIntValue("sortFlag") == 1 ? order : order.reversed());
		List<Object> list = new ArrayList<Object>();
		for (Holding h : page(call, "pageNum", offered)) {
			list.add(transferItem(h));
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("total", offered.size());
		result.put("validNum", offered.size());
		result.put("list", list);
		return result;
	}

	private static Map<String, Object> transferItem(Holding h) {
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("productId", h.product.productId);
		item.put("transferId", h.transferId);
		item.put("productName", h.product.productName);
		item.put("shortName", h.product.shortName);
		item.put("interestRate", h.product.interestRate);
		item.put("interestType", h.product.interestType);
		item.put("limitTime", h.product.limitTime);
		item.put("minAmount", h.transferPrice);
		item.put("remainAmount", h.transferPrice);
		item.put("startDate", h.startDate);
		item.put("endDate", h.endDate);
		item.put("riskRating", h.product.riskRating);
		item.put("transferPrice", h.transferPrice);
		item.put("originalPrice", h.amount);
		item.put("diffPrice", round(h.transferPrice - h.amount));
		item.put("applyStatus", 2);
		item.put("sellerId", h.user.userId);
		item.put("useTicket", false);
		return item;
	}

	/** An offered holding: the buyer pays the price and gets the principal and the interest at the end. */
	private Object transferDetail(Call call) {
		Holding h = offered(call.str("transferId"));
		Map<String, Object> result = transferItem(h);
		result.put("interestTypeDesc", "到期还本付息");
		result.put("expectEarnings", round(h.amount + h.interest() - h.transferPrice));
		result.put("disclaimer", "转让产品由原投资人转让，平台仅提供信息展示与交易服务，投资有风险。");
		result.put("cashDate", h.endDate);
		result.put("tradeDeadlineDesc", "转让有效期至" + h.offeredUntil);
		result.put("tradeIntroSumm", "按转让价整笔购买");
		result.put("serverTime", now());
		result.put("productLifeCycle", 1);
		return result;
	}

	/** Buys an offered holding: the price moves from the buyer's balance to the seller's. */
	private Object buyTransfer(Call call) {
		User buyer = call.user();
		Holding h = offered(call.str("transferId"));
		if (h.user == buyer) {
			throw new ServerError("230020", "不能购买自己转让的产品");
		}
		checkPayPwd(buyer, call.str("dealPwd"));
		if (buyer.balance < h.transferPrice) {
			throw new ServerError("230006", "账户可用余额不足");
		}
		buyer.balance = round(buyer.balance - h.transferPrice);
		state.book(buyer, "投资", -h.transferPrice, "购买转让" + h.product.productName);
		h.user.balance = round(h.user.balance + h.transferPrice);
		state.book(h.user, "转让", h.transferPrice, "转让" + h.product.productName + "到账");
		h.state = Holding.SOLD;
		Holding bought = hold(buyer, h.product, h.amount, h.transferPrice, h.endDate);
		call.note = "购买成功";
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("investTime", bought.investTime);
		return result;
	}

	/** One of the user's holdings: principal, what it pays at the end and whether it may be offered. */
	private Object holdingDetail(Call call) {
		Holding h = mine(call.user(), call.str("serialId"));
		Map<String, Object> invest = new LinkedHashMap<String, Object>();
		invest.put("investDate", h.investTime);
		invest.put("investType", 1);
		invest.put("investCapital", h.amount);
		invest.put("investAmount", h.paid);
		invest.put("interestType", h.product.interestType);
		Map<String, Object> receipt = new LinkedHashMap<String, Object>();
		receipt.put("collectionDays", h.endDate);
		receipt.put("state", 0);
		receipt.put("stateDesc", "待收");
		receipt.put("receiptCapital", h.amount);
		receipt.put("investEarnings", h.interest());
		receipt.put("remainCapital", h.amount);
		receipt.put("interestType", h.product.interestType);
		List<Object> invests = new ArrayList<Object>();
		invests.add(invest);
		List<Object> receipts = new ArrayList<Object>();
		receipts.add(receipt);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("amount", h.amount);
		result.put("waitTotalAmount", round(h.amount + h.interest()));
		result.put("receiptTotalAmount", 0);
		result.put("state", h.state);
		result.put("productType", 0);
		result.put("transDateDesc", h.state == Holding.OFFERED ? "转让中，有效期至" + h.offeredUntil : null);
		result.put("investDetailList", invests);
		result.put("receiptDetailList", receipts);
		result.put("stockNo", h.serialId);
		result.put("entrustType", "1");
		result.put("entrustNo", h.serialId);
		result.put("interestType", h.product.interestType);
		return result;
	}

	/**
	 * The terms for offering the user's holding of a product: the price may lie between 90% of the
	 * principal with the interest earned so far, and the principal with all the interest due.
	 */
	private Object transferTerms(Call call) {
		User user = call.user();
		Holding h = null;
		for (Holding each : state.holdings) {
			if (h == null && each.user == user && each.state == Holding.HELD && each.product.productId.equals(call.str("gqdm"))) {
				h = each;
			}
		}
		if (h == null) {
			throw new ServerError("230030", "没有可转让的持有产品");
		}
		double base = round(h.amount + earned(h));
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("CPMC", h.product.productName);
		result.put("balance", String.valueOf(h.amount));
		result.put("baseAmount", String.valueOf(base));
		result.put("minPrice", String.valueOf(minPrice(h)));
		result.put("maxPrice", String.valueOf(maxPrice(h)));
		result.put("remainMoneyBeforeFormat", h.amount);
		result.put("gzll", String.valueOf(h.product.interestRate));
		result.put("strGzll", h.product.interestRate + "%");
		result.put("jxfs", h.product.interestType);
		result.put("jxrq", h.startDate);
		result.put("dqrq", h.endDate);
		result.put("fxrq", h.endDate);
		result.put("day", "1");
		return result;
	}

	/** Offers a holding (named by its entrust number) at a price, checked by pay password and SMS code. */
	private Object offer(Call call) {
		User user = call.user();
		Holding h = mine(user, call.str("gqdm"));
		if (h.state != Holding.HELD) {
			throw new ServerError("230031", "该产品已在转让中");
		}
		checkPayPwd(user, call.str("dealPwd"));
		String code = state.smsCodes.get(user.mobile);
		if (code == null || !code.equals(call.str("validCode"))) {
			throw new ServerError("20812", "短信验证码错误");
		}
		double price = Double.parseDouble(call.str("tranferPrice"));
		if (price < minPrice(h) || price > maxPrice(h)) {
			throw new ServerError("230032", "转让价格须在" + money(minPrice(h)) + "~" + money(maxPrice(h)) + "元之间");
		}
		state.smsCodes.remove(user.mobile);
		h.state = Holding.OFFERED;
		h.transferId = "TR" + h.serialId;
		h.transferPrice = price;
		h.offeredUntil = day(Math.max(1, Integer.parseInt(call.str("invalidateTime"))));
		call.note = "转让申请已提交";
		return null;
	}

	/** Takes an offered holding (named by its entrust number) off the transfer list. */
	private Object cancelOffer(Call call) {
		Holding h = mine(call.user(), call.str("wth"));
		if (h.state != Holding.OFFERED) {
			throw new ServerError("230033", "该产品不在转让中");
		}
		h.state = Holding.HELD;
		h.transferId = null;
		call.note = "已取消转让";
		return null;
	}

	/** Entering the enterprise zone takes its invite code. */
	private Object verifyInvite(Call call) {
		call.user();
		checkInvite(call.str("enterpriseId"), call.str("verifyCode"));
		return null;
	}

	private Object businessList(Call call) {
		call.user();
		checkInvite(call.str("enterpriseId"), call.str("vcode"));
		List<Product> zone = new ArrayList<Product>();
		for (Product p : state.products) {
			if ("business".equals(p.zone)) {
				zone.add(p);
			}
		}
		List<Object> list = new ArrayList<Object>();
		for (Product p : page(call, "pageNumber", zone)) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("insestProductId", p.productId);
			item.put("productName", p.productName);
			item.put("yield", String.valueOf(p.interestRate));
			item.put("investmentHorizon", String.valueOf(p.limitTime));
			item.put("isCoin", "0");
			item.put("useTicket", true);
			item.put("minInvestmentAmount", String.valueOf(p.minAmount));
			item.put("investmentprogress", String.valueOf(p.progress()));
			item.put("investmentAmount", String.valueOf(p.remainAmount));
			item.put("canTrasfer", true);
			list.add(item);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("list", list);
		return result;
	}

	private Object noviceProduct(Call call) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("stockCode", NOVICE_ID);
		result.put("productName", "新手体验金");
		result.put("principal", "0");
		result.put("experienceAmount", String.valueOf(NOVICE_AMOUNT));
		result.put("rate", String.valueOf(NOVICE_RATE));
		result.put("limitTime", NOVICE_DAYS);
		result.put("profitStartDteStr", today());
		result.put("profitEndDateStr", day(NOVICE_DAYS));
		result.put("totalCount", "1000");
		result.put("validCount", String.valueOf(1000 - novices.size()));
		result.put("investProgress", novices.size() / 10f + "%");
		result.put("expectEarnings", noviceEarnings());
		return result;
	}

	/**
	 * Whether the user may join, as the app's AuthState code in the note: 1 no real name, 2 no bank
	 * card, 10 no pay password, 4 joined already, 3 an investor already, 5 may join.
	 */
	private Object noviceState(Call call) {
		call.note = String.valueOf(noviceCode(call.user()));
		return null;
	}

	private Object joinNovice(Call call) {
		User user = call.user();
		int code = noviceCode(user);
		if (code != 5) {
			throw new ServerError("230040", code == 4 ? "您已领取过体验金" : "暂不满足领取条件");
		}
		novices.add(user);
		call.note = "领取成功";
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("id", NOVICE_ID + user.userId);
		result.put("stockCode", NOVICE_ID);
		result.put("productName", "新手体验金");
		result.put("expireTimeStr", day(NOVICE_DAYS));
		result.put("experienceAmount", String.valueOf(NOVICE_AMOUNT));
		result.put("expectProfit", String.valueOf(noviceEarnings()));
		result.put("principal", "0");
		return result;
	}

	private int noviceCode(User user) {
		boolean invested = false;
		for (Holding h : state.holdings) {
			invested |= h.user == user;
		}
		return !user.certified ? 1 : !user.bindCard ? 2 : !user.payPwdSet ? 10 : novices.contains(user) ? 4 : invested ? 3 : 5;
	}

	private static double noviceEarnings() {
		return round(NOVICE_AMOUNT * NOVICE_RATE / 100 * NOVICE_DAYS / 365);
	}

	/** 汇宝A in a product list: a rate range and a term range in months. */
	private static Map<String, Object> hbItem(Product p) {
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("productId", p.productId);
		item.put("productName", p.productName);
		item.put("shortName", p.shortName);
		item.put("productType", 1);
		item.put("interestType", p.interestType);
		item.put("interestRateRange", HB_RATES[0] + "-" + HB_RATES[HB_RATES.length - 1]);
		item.put("limitTimeRange", HB_MONTHS[0] + "-" + HB_MONTHS[HB_MONTHS.length - 1]);
		item.put("minAmount", p.minAmount);
		item.put("riskRating", p.riskRating);
		return item;
	}

	private Object hbDetail(Call call) {
		Product p = known(call.str("gqdm"));
		List<Object> terms = new ArrayList<Object>();
		for (int i = 0; i < HB_MONTHS.length; i++) {
			Map<String, Object> term = new LinkedHashMap<String, Object>();
			term.put("prdTerm", String.valueOf(HB_MONTHS[i]));
			term.put("prdTermUnit", "1");
			term.put("prdTermDesc", HB_MONTHS[i] + "个月");
			term.put("incomeRate", String.valueOf(HB_RATES[i] / 100));
			term.put("percentRate", HB_RATES[i] + "%");
			term.put("transDate", day(HB_MONTHS[i] * 30));
			terms.add(term);
		}
		List<Object> interestDates = new ArrayList<Object>();
		interestDates.add(note("起息日", "委托确认后次日起息"));
		List<Object> dueDates = new ArrayList<Object>();
		dueDates.add(note("到期日", "起息日加所选期限"));
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("trdPrdCode", "TRD" + p.productId);
		result.put("prdCode", p.productId);
		result.put("prdName", p.productName);
		result.put("prdFullName", p.productName + "委托投资");
		// the app reads the repayment as the name of its InterestType
		result.put("repayment", "oneTimePayment");
		result.put("repaymentDesc", "到期还本付息");
		result.put("period", String.valueOf(HB_MONTHS[0]));
		result.put("lowerLimit", String.valueOf(p.minAmount));
		result.put("radix", String.valueOf(p.increaseAmount));
		result.put("riskPoint", p.riskRating);
		result.put("prdTermSize", terms.size());
		result.put("prdTerms", terms);
		result.put("interestDate", interestDates);
		result.put("dueDate", dueDates);
		result.put("hbWhiteList", "Y");
		result.put("prdRateRang", HB_RATES[0] + "-" + HB_RATES[HB_RATES.length - 1]);
		return result;
	}

	private static Map<String, Object> note(String title, String content) {
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("title", title);
		item.put("content", content);
		return item;
	}

	/** The money the user may invest: the balance; no platform coins are held. */
	private Object capitalAccount(Call call) {
		User user = call.user();
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("KYZJ", String.valueOf(user.balance));
		result.put("availTotalCoin", "0");
		result.put("maxCanUseCoin", "0");
		result.put("maxOffSetRadio", "0");
		return result;
	}

	/** Accepts a 汇宝A purchase of one of its terms; it is paid when the pay password confirms it. */
	private Object hbPurchase(Call call) {
		User user = call.user();
		Product p = known(call.str("prdCode"));
		double amount = call.param.getDoubleValue("tradeAmount");
		int months = call.param.getIntValue("prdTerm");
		int index = -1;
		for (int i = 0; i < HB_MONTHS.length; i++) {
			index = HB_MONTHS[i] == months ? i : index;
		}
		if (index < 0) {
			throw new ServerError("230070", "请选择投资期限");
		}
		if (amount < p.minAmount || (amount - p.minAmount) % p.increaseAmount != 0) {
			throw new ServerError("230003", "起投金额为" + money(p.minAmount) + "元，按" + money(p.increaseAmount) + "元递增");
		}
		if (user.balance < amount) {
			throw new ServerError("230006", "账户可用余额不足");
		}
		Product term = new Product("hb", p.productId, p.productName, HB_RATES[index], p.interestType, months * 30, p.minAmount, amount, false);
		Holding h = new Holding();
		h.serialId = "HB" + String.format("%06d", ++serial);
		h.user = user;
		h.product = term;
		h.amount = h.paid = amount;
		h.startDate = day(1);
		h.endDate = day(1 + months * 30);
		hbOrders.put(h.serialId, h);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("serialNum", h.serialId);
		result.put("trdPrdCode", call.str("trdPrdCode"));
		result.put("prdCode", p.productId);
		result.put("prdTerm", String.valueOf(months));
		result.put("prdTermUnit", "1");
		result.put("tradeAmount", amount);
		result.put("incomeDateStr", h.startDate);
		result.put("incomeEndDateStr", h.endDate);
		return result;
	}

	/** Pays an accepted 汇宝A purchase with the pay password and makes the holding. */
	private Object hbConfirm(Call call) {
		User user = call.user();
		Holding h = hbOrders.get(call.str("serialNum"));
		if (h == null || h.user != user) {
			throw new ServerError("230071", "委托申请不存在");
		}
		checkPayPwd(user, call.str("tradePwd"));
		if (user.balance < h.amount) {
			throw new ServerError("230006", "账户可用余额不足");
		}
		user.balance = round(user.balance - h.amount);
		state.book(user, "投资", -h.amount, "购买" + h.product.productName);
		hbOrders.remove(h.serialId);
		h.investTime = now();
		state.holdings.add(h);
		call.note = "委托购买已受理";
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("trdPrdCode", call.str("trdPrdCode"));
		result.put("prdCode", h.product.productId);
		result.put("prdName", h.product.productName);
		result.put("prdTerm", String.valueOf(h.product.limitTime / 30));
		result.put("prdTermUnit", "1");
		result.put("tradeAmount", money(h.amount));
		result.put("trdAcceptTime", h.investTime);
		result.put("expectedIncome", money(h.interest()));
		result.put("incomeDateStr", h.startDate);
		result.put("incomeEndDateStr", h.endDate);
		return result;
	}

	/** The user's coupons, the two registration coupons (State.users) among them. */
	private List<Ticket> tickets(User user) {
		List<Ticket> mine = new ArrayList<Ticket>();
		for (Ticket t : state.tickets) {
			if (t.user == user) {
				mine.add(t);
			}
		}
		return mine;
	}

	private Holding hold(User user, Product p, double amount, double paid, String endDate) {
		Holding h = new Holding();
		h.serialId = String.format("%08d", ++serial);
		h.user = user;
		h.product = p;
		h.amount = amount;
		h.paid = paid;
		h.investTime = now();
		h.startDate = today();
		h.endDate = endDate;
		state.holdings.add(h);
		return h;
	}

	private void checkPayPwd(User user, String payPwd) {
		if (user.payPwd == null) {
			throw new ServerError("221003", "请先设置交易密码");
		}
		if (!user.payPwd.equals(payPwd)) {
			throw new ServerError("221001", "交易密码错误");
		}
	}

	private void checkInvite(String enterpriseId, String code) {
		if (!ZONE_ID.equals(enterpriseId)) {
			throw new ServerError("230050", "专区不存在");
		}
		if (code == null || code.isEmpty()) {
			throw new ServerError("204002", "请输入邀请码");
		}
		if (!ZONE_CODE.equalsIgnoreCase(code)) {
			throw new ServerError("230051", "邀请码错误");
		}
	}

	private Product known(String productId) {
		Product p = product(state, productId);
		if (p == null) {
			throw new ServerError("230060", "产品不存在");
		}
		return p;
	}

	private static Product product(State state, String productId) {
		for (Product p : state.products) {
			if (p.productId.equals(productId)) {
				return p;
			}
		}
		return null;
	}

	private Holding offered(String transferId) {
		for (Holding h : state.holdings) {
			if (h.state == Holding.OFFERED && h.transferId.equals(transferId)) {
				return h;
			}
		}
		throw new ServerError("230021", "该转让已结束");
	}

	private Holding mine(User user, String serialId) {
		for (Holding h : state.holdings) {
			if (h.user == user && h.serialId.equals(serialId)) {
				return h;
			}
		}
		throw new ServerError("230034", "持有记录不存在");
	}

	/** Interest earned from the start date to today. */
	private static double earned(Holding h) {
		long days = Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(h.startDate), LocalDate.now()));
		return round(h.amount * h.product.interestRate / 100 * Math.min(days, h.product.limitTime) / 365);
	}

	private static double minPrice(Holding h) {
		return round((h.amount + earned(h)) * 0.9);
	}

	private static double maxPrice(Holding h) {
		return round(h.amount + h.interest());
	}

	/** The page named by pageField (1-based) of pageSize items. */
	private static <T> List<T> page(Call call, String pageField, List<T> all) {
		int pageNum = Math.max(1, call.param.getIntValue(pageField));
		int pageSize = pageSize(call);
		return all.subList(Math.min(all.size(), (pageNum - 1) * pageSize), Math.min(all.size(), pageNum * pageSize));
	}

	private static int pageSize(Call call) {
		return call.param.getIntValue("pageSize") > 0 ? call.param.getIntValue("pageSize") : 20;
	}

	private static double round(double value) {
		return Math.round(value * 100) / 100.0;
	}

	private static String money(double value) {
		return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.2f", value);
	}

	private static String today() {
		return LocalDate.now().toString();
	}

	private static String day(int daysFromToday) {
		return LocalDate.now().plusDays(daysFromToday).toString();
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}
}
