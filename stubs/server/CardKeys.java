/*
 * Part of the stand-in for the app's server (see AppServer): the keys of bank cards, recharge,
 * withdraw and the depository (P2P) account. Field names are those of the app's request classes
 * (BankListReq, GetSmsVerifyCodeReq, BindCardReq, CheckBankStatusReq, GetBindCardInfoReq, RechargeReq,
 * QueryRechargeStateReq, QueryRechargeInfoReq, WithdrawReq, OpenOrActivateAccountReq, CheckUserInfoReq,
 * RechargePretreatmentReq, WithdrawPretreatmentReq, InvestPretreatmentReq) and response classes
 * (BankCardListRsp, FundBankRsp, BindCardRsp, GetMyBankCardListRsp, GetMyBankCardInfoRsp, RechargeRsp,
 * QueryRechargeStateRsp, BaseDepositBankRsp, P2pBankCardListRsp, GetP2pCanUseAssetRsp); error codes are
 * those ResponseErrorInterceptor maps. The depository bank's pages are served here too, under /deposit/.
 */
package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CardKeys {

	/** The app's P2pDepositState values. */
	static final int DEPOSIT_ACTIVATED = 4;
	/** The getRechargeStateUrl state of a recharge that has reached the account. */
	static final String RECHARGE_DONE = "111";

	/** A bank the platform takes cards of: code, name, pay code, card number prefix, limits in yuan. */
	static class Bank {
		final String code, name, epayCode, prefix;
		final float onceLimit, dailyLimit;

		Bank(String code, String name, String epayCode, String prefix, float onceLimit, float dailyLimit) {
			this.code = code;
			this.name = name;
			this.epayCode = epayCode;
			this.prefix = prefix;
			this.onceLimit = onceLimit;
			this.dailyLimit = dailyLimit;
		}
	}

	/** A bound card. */
	static class Card {
		Bank bank;
		String cardNo;
		String reservedPhone;
		/** 0 when quick pay works; otherwise the card waits for an upgrade. */
		int epayStatus;
	}

	/** One recharge applied for. */
	static class Recharge {
		String applyNo;
		User user;
		double amount;
		String applyDate;
	}

	/** One order handed to the depository bank's page, waiting for the user to confirm it there. */
	static class DepositOrder {
		String requestNo;
		User user;
		String service;
		double amount;
		String detail;
	}

	static final Bank[] BANKS = {
			new Bank("PAYH", "平安银行", "03070000", "622155", 50000, 50000),
			new Bank("XYYH", "兴业银行", "03090000", "622909", 50000, 100000),
			new Bank("ZXYH", "中信银行", "03020000", "622690", 10000, 20000),
			new Bank("NBYH", "宁波银行", "04080000", "623058", 20000, 50000),
	};

	private final State state;
	private final Map<User, Card> cards = new HashMap<User, Card>();
	/** The current product's accounts (FundKeys.currentAccounts), with the card each was opened with. */
	Map<User, JSONObject> currentAccounts = new HashMap<User, JSONObject>();
	private final Map<User, Card> ptpCards = new HashMap<User, Card>();
	/** The bind and upgrade SMS requests by the orderNo they were answered with. */
	private final Map<String, JSONObject> smsOrders = new HashMap<String, JSONObject>();
	private final Map<String, Recharge> recharges = new LinkedHashMap<String, Recharge>();
	private final Map<User, Integer> depositStates = new HashMap<User, Integer>();
	private final Map<User, Double> p2pBalances = new HashMap<User, Double>();
	private final Map<String, DepositOrder> depositOrders = new LinkedHashMap<String, DepositOrder>();

	public CardKeys(State state) {
		this.state = state;
	}

	public void register(Map<String, Handler> keys) {
		final Handler sms = keys.get("getSmsVerifyCodeNewUrl");
		keys.put("getSmsVerifyCodeNewUrl", call -> sendSmsCode(call, sms));
		keys.putIfAbsent("getRewardInfoUrl", this::rewardInfo);
		keys.put("getBankCardConfigUrl", this::bankConfig);
		keys.put("getBankCardListConfigUrl", this::cardPrefixes);
		keys.put("getFundBankSupportInfoUrl", this::bindInfo);
		keys.put("verifyBindCardVCodeUrl", this::bindCard);
		keys.put("checkAuthUrl", this::checkAuth);
		keys.put("getBankBaseInfoUrl", this::cardBaseInfo);
		keys.put("verifyAuthBindCardVCodeUrl", this::upgradeCard);
		keys.put("getMyBankCardListUrl", this::cardList);
		keys.put("checkUnBindCardValidUrl", this::unbindState);
		keys.put("unBindCardUrl", this::unbindCard);
		keys.put("unBindCardAuditUrl", this::unbindAudit);
		keys.put("getAccFundsStatusUrl", this::fundsState);
		keys.put("submitPtpCardUrl", this::submitPtpCard);
		keys.put("checkBankStatusUrl", this::channelState);
		keys.put("getMyBankCardInfoUrl", this::cardInfo);
		keys.put("checkCreditLimitUrl", this::creditLimit);
		keys.put("rechargeUrl", this::recharge);
		keys.put("getRechargeStateUrl", this::rechargeState);
		keys.put("getRechargeInfoUrl", this::rechargesProcessing);
		keys.put("withdrawUrl", this::withdraw);
		keys.put("getDepositAccountInfoUrl", this::depositState);
		keys.put("getLoanRemainAmountUrl", this::p2pAsset);
		keys.put("getPtpBankCardUrl", this::p2pBanks);
		keys.put("checkIdentityInfoUrl", this::checkIdentity);
		keys.put("openAccountPreUrl", call -> depositOrder(call, "openAccount"));
		keys.put("rechargePreUrl", call -> depositOrder(call, "recharge"));
		keys.put("withdrawPreUrl", call -> depositOrder(call, "withdraw"));
		keys.put("investPreUrl", call -> depositOrder(call, "invest"));
		keys.put("modifyPwdPreUrl", call -> depositOrder(call, "modifyPwd"));
		keys.put("changePtpCardUrl", call -> depositOrder(call, "changeCard"));
		keys.put("updBankReservedMobileUrl", call -> depositOrder(call, "changeReservedPhone"));
	}

	/**
	 * The bind-card and card-upgrade codes (types 6 and 8) check the card first and are kept by order
	 * number, so that the bind that follows knows the card; the code itself is made by the account keys.
	 */
	private Object sendSmsCode(Call call, Handler sms) {
		String type = call.str("smsType");
		if ("6".equals(type)) {
			User user = call.user();
			if (cards.containsKey(user)) {
				throw new ServerError("20711", "您已绑定银行卡");
			}
			cardBank(call.str("cardNo"), call.str("bankCode"));
			if (empty(call.str("userName"))) {
				throw new ServerError("20712", "请输入持卡人姓名");
			}
			String id = call.str("idNumber");
			if (id == null || (id.length() != 15 && id.length() != 18)) {
				throw new ServerError("20713", "身份证号码格式错误");
			}
			if (empty(call.str("phoneNumber"))) {
				throw new ServerError("20714", "请输入银行预留手机号");
			}
		}
		Object result = sms.handle(call);
		if (("6".equals(type) || "8".equals(type)) && result instanceof Map) {
			smsOrders.put(String.valueOf(((Map<?, ?>) result).get("orderNo")), call.param);
		}
		return result;
	}

	/** The bank the card number belongs to; it must be the bank chosen when one is given. */
	private static Bank cardBank(String cardNo, String bankCode) {
		if (cardNo == null || cardNo.length() < 16 || cardNo.length() > 21) {
			throw new ServerError("20711", "银行卡号格式错误");
		}
		for (Bank bank : BANKS) {
			if (cardNo.startsWith(bank.prefix)) {
				if (bankCode != null && !bankCode.equals(bank.code)) {
					throw new ServerError("20711", "银行卡号与所选银行不符");
				}
				return bank;
			}
		}
		throw new ServerError("20711", "暂不支持该银行卡");
	}

	/** The reward a finished step opens: after binding a card (type 2), the novice experience money. */
	private Object rewardInfo(Call call) {
		User user = call.user();
		boolean bound = call.param.getIntValue("type") == 2 && user.bindCard;
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("display", bound);
		result.put("desc", bound ? "绑卡成功，新手体验金可以领取了" : "");
		result.put("btnName", bound ? "去领取" : "");
		result.put("action", "");
		return result;
	}

	/** The banks and their limits, and the card number prefixes that tell them apart. */
	private Object bankConfig(Call call) {
		List<Object> banks = new ArrayList<Object>();
		for (Bank bank : BANKS) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("bankId", bank.code);
			item.put("bankName", bank.name);
			item.put("epayCode", bank.epayCode);
			item.put("shortName", bank.code);
			item.put("onlinePayDesc", "");
			item.put("rechargeLimit", tenThousands(bank));
			item.put("withdrawLimit", tenThousands(bank));
			banks.add(item);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("bankList", banks);
		result.put("bankCardList", prefixes());
		return result;
	}

	private Object cardPrefixes(Call call) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("bankCardList", prefixes());
		return result;
	}

	private static List<Object> prefixes() {
		List<Object> list = new ArrayList<Object>();
		for (Bank bank : BANKS) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("bankId", bank.code);
			item.put("bankName", bank.name);
			item.put("shortName", bank.code);
			item.put("cardPrefix", bank.prefix);
			item.put("cardType", "0");
			list.add(item);
		}
		return list;
	}

	/** A bank's limits in ten thousands of yuan, as the bank lists show them. */
	private static Map<String, Object> tenThousands(Bank bank) {
		Map<String, Object> limit = new LinkedHashMap<String, Object>();
		limit.put("onceLimitAmount", bank.onceLimit / 10000);
		limit.put("onceLimitUnit", "万");
		limit.put("dailyLimitAmount", bank.dailyLimit / 10000);
		limit.put("dailyLimitUnit", "万");
		limit.put("limitDesc", limitDesc(bank));
		return limit;
	}

	private static String limitDesc(Bank bank) {
		return "单笔" + money(bank.onceLimit) + "元，单日" + money(bank.dailyLimit) + "元";
	}

	/**
	 * The cards of the current product's account (isBind, fund*: opened, and with which card) and of the
	 * platform account (isBindGJS, bank*), with the holder's name and ID number.
	 */
	private Object bindInfo(Call call) {
		User user = call.user();
		Card card = cards.get(user);
		JSONObject account = currentAccounts.get(user);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("isBind", account != null);
		result.put("isGJSAccept", true);
		result.put("isBindGJS", card != null);
		result.put("isFundAccept", true);
		result.put("realname", user.realName);
		result.put("certiCode", user.idNumber);
		if (account != null) {
			result.put("fundBankCode", account.getString("bankCode"));
			result.put("fundBankName", account.getString("bankName"));
			result.put("fundBankAccount", account.getString("cardNo"));
			result.put("fundReservedPhone", account.getString("phoneNumber"));
		}
		if (card != null) {
			result.put("bankCode", card.bank.code);
			result.put("bankName", card.bank.name);
			result.put("bankAccount", card.cardNo);
			result.put("reservedPhone", card.reservedPhone);
			result.put("epayCode", card.bank.epayCode);
		}
		return result;
	}

	/** Binds the card of the SMS order once its code is right; the holder becomes the user's real name. */
	private Object bindCard(Call call) {
		User user = call.user();
		JSONObject order = smsOrders.get(call.str("orderNo"));
		if (order == null || !"6".equals(order.getString("smsType"))) {
			throw new ServerError("20715", "请先获取短信验证码");
		}
		String phone = order.getString("phoneNumber");
		checkSmsCode(phone, call.str("validCode"), "20715");
		smsOrders.remove(call.str("orderNo"));
		Card card = new Card();
		card.bank = cardBank(order.getString("cardNo"), order.getString("bankCode"));
		card.cardNo = order.getString("cardNo");
		card.reservedPhone = phone;
		cards.put(user, card);
		user.bindCard = true;
		user.certified = true;
		user.realName = order.getString("userName");
		user.idNumber = order.getString("idNumber");
		call.note = "绑卡成功";
		return null;
	}

	private void checkSmsCode(String phone, String code, String errorCode) {
		String sent = phone == null ? null : state.smsCode(phone);
		if (sent == null || !sent.equals(code)) {
			throw new ServerError(errorCode, "短信验证码错误");
		}
		state.smsCodes.remove(phone);
	}

	private Object checkAuth(Call call) {
		User user = call.user();
		Card card = cards.get(user);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("authFlag", user.certified ? "1" : "0");
		result.put("epayCode", card == null ? null : card.bank.epayCode);
		return result;
	}

	private Object cardBaseInfo(Call call) {
		User user = call.user();
		Card card = boundCard(user);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("bankCode", card.bank.code);
		result.put("bankName", card.bank.name);
		result.put("bankNo", card.cardNo);
		result.put("realName", user.realName);
		result.put("certiCode", user.idNumber);
		result.put("reservedPhone", card.reservedPhone);
		return result;
	}

	private Card boundCard(User user) {
		Card card = cards.get(user);
		if (card == null) {
			throw new ServerError("200016", "0016", "请先绑定银行卡");
		}
		return card;
	}

	/** Upgrades the bound card to quick pay once the code sent for it (type 8) is right. */
	private Object upgradeCard(Call call) {
		Card card = boundCard(call.user());
		JSONObject order = smsOrders.remove(call.str("orderNo"));
		if (order == null) {
			throw new ServerError("20715", "请先获取短信验证码");
		}
		checkSmsCode(order.getString("phoneNumber"), call.str("validCode"), "20715");
		card.epayStatus = 0;
		call.note = "银行卡升级成功";
		return null;
	}

	/** The platform card (type 0) and the depository card (type 3) of the user. */
	private Object cardList(Call call) {
		User user = call.user();
		List<Object> list = new ArrayList<Object>();
		if (cards.containsKey(user)) {
			list.add(cardItem(cards.get(user), 0));
		}
		if (ptpCards.containsKey(user)) {
			list.add(cardItem(ptpCards.get(user), 3));
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("list", list);
		result.put("total", list.size());
		return result;
	}

	private static Map<String, Object> cardItem(Card card, int type) {
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("epayStatus", card.epayStatus);
		item.put("cardType", type);
		item.put("bankName", card.bank.name);
		item.put("cardNo", card.cardNo);
		item.put("bankCode", card.bank.code);
		item.put("singleLimit", money(card.bank.onceLimit));
		item.put("dailyLimit", money(card.bank.dailyLimit));
		item.put("cardState", 0);
		return item;
	}

	/** 0: the card may be unbound; 1: not while money stays in the account. */
	private Object unbindState(Call call) {
		User user = call.user();
		boundCard(user);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("isUnBindCardValid", user.balance > 0 ? 1 : 0);
		result.put("message", user.balance > 0 ? "账户尚有余额，请先提现" : "");
		return result;
	}

	/** Unbinds the card once the code sent to the user's mobile is right and the account is empty. */
	private Object unbindCard(Call call) {
		User user = call.user();
		Card card = boundCard(user);
		if (call.str("bankAccount") != null && !call.str("bankAccount").equals(card.cardNo)) {
			throw new ServerError("20711", "银行卡号不符");
		}
		checkSmsCode(user.mobile, call.str("validCode"), "208121");
		if (user.balance > 0) {
			throw new ServerError("21010", "账户尚有余额，请先提现");
		}
		cards.remove(user);
		user.bindCard = false;
		call.note = "解绑成功";
		return null;
	}

	/** A request to unbind by review, for a card whose reserved mobile is out of use; granted at once. */
	private Object unbindAudit(Call call) {
		User user = call.user();
		boundCard(user);
		if (user.balance > 0) {
			throw new ServerError("21010", "账户尚有余额，请先提现");
		}
		cards.remove(user);
		user.bindCard = false;
		call.note = "审核通过，银行卡已解绑";
		return null;
	}

	/** 0: no money held in the depository account; 1: money there that can be used. */
	private Object fundsState(Call call) {
		User user = call.user();
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("fundState", p2pBalance(user) > 0 ? 1 : 0);
		return result;
	}

	/** Registers the platform card as the depository account's card. */
	private Object submitPtpCard(Call call) {
		User user = call.user();
		ptpCards.put(user, boundCard(user));
		call.note = "银行卡登记成功";
		return null;
	}

	/** Quick pay works for a bound card; epayStatus says whether it waits for an upgrade. */
	private Object channelState(Call call) {
		Card card = cards.get(call.user());
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("epayStatus", card == null ? 0 : card.epayStatus);
		result.put("epayUpdateMsg", card == null || card.epayStatus == 0 ? "" : "请升级银行卡");
		result.put("epayEnable", card != null);
		result.put("epayEnableDesc", card != null ? "" : "请先绑定银行卡");
		return result;
	}

	/** The card of the channel asked for (1 platform, 2 depository) and what may still be moved today. */
	private Object cardInfo(Call call) {
		User user = call.user();
		Card card = call.param.getIntValue("type") == 2 ? ptpCards.get(user) : cards.get(user);
		if (card == null) {
			throw new ServerError("200016", "0016", "请先绑定银行卡");
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("bankCode", card.bank.code);
		result.put("bdBankCode", card.bank.code);
		result.put("bankName", card.bank.name);
		result.put("cardNo", card.cardNo);
		result.put("epayCode", card.bank.epayCode);
		result.put("reservedPhone", card.reservedPhone);
		result.put("epayStatus", card.epayStatus);
		result.put("epayUpdateMsg", "");
		result.put("rechargeLimit", yuanLimit(card.bank, card.bank.dailyLimit - rechargedToday(user)));
		result.put("withdrawLimit", yuanLimit(card.bank, card.bank.dailyLimit));
		return result;
	}

	/** A card's limits in yuan; optAmount is what may still be moved today. Taken at any time of day. */
	private static Map<String, Object> yuanLimit(Bank bank, double left) {
		Map<String, Object> limit = new LinkedHashMap<String, Object>();
		limit.put("onceLimitAmount", bank.onceLimit);
		limit.put("dailyLimitAmount", bank.dailyLimit);
		limit.put("optAmount", Math.max(0, left));
		limit.put("optAmountDesc", "今日还可交易" + money(Math.max(0, left)) + "元");
		limit.put("limitDesc", limitDesc(bank));
		limit.put("optTimeStr", "00:00-23:59");
		limit.put("optWeekday", false);
		return limit;
	}

	private double rechargedToday(User user) {
		String today = day(new Date());
		double sum = 0;
		for (Recharge r : recharges.values()) {
			if (r.user == user && r.applyDate.startsWith(today)) {
				sum += r.amount;
			}
		}
		return sum;
	}

	private Object creditLimit(Call call) {
		Card card = boundCard(call.user());
		double amount = call.param.getDoubleValue("tradeAmount");
		call.note = amount > card.bank.onceLimit ? "超过银行单笔限额" + money(card.bank.onceLimit) + "元" : "额度可用";
		return null;
	}

	/**
	 * Takes the amount from the bound card into the account: the code sent to the user's mobile and the
	 * pay password must be right, and the amount within the card's limits.
	 */
	private Object recharge(Call call) {
		User user = call.user();
		Card card = boundCard(user);
		double amount = amount(call.str("czje"));
		if (amount <= 0) {
			throw new ServerError("20210", "请输入充值金额");
		}
		if (amount > card.bank.onceLimit) {
			throw new ServerError("20210", "超过银行单笔限额" + money(card.bank.onceLimit) + "元");
		}
		if (amount > card.bank.dailyLimit - rechargedToday(user)) {
			throw new ServerError("20210", "超过银行单日限额" + money(card.bank.dailyLimit) + "元");
		}
		checkPayPwd(user, call.str("dealPwd"));
		checkSmsCode(user.mobile, call.str("validCode"), "20211");
		Recharge r = new Recharge();
		r.applyNo = state.newToken();
		r.user = user;
		r.amount = amount;
		r.applyDate = time(new Date());
		recharges.put(r.applyNo, r);
		user.balance = round(user.balance + amount);
		state.book(user, "充值", amount, "快捷充值");
		call.note = "充值申请已受理";
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("bankPhone", card.reservedPhone);
		result.put("applyNo", r.applyNo);
		return result;
	}

	private static void checkPayPwd(User user, String pwd) {
		if (user.payPwd == null) {
			throw new ServerError("221003", "请先设置交易密码");
		}
		if (!user.payPwd.equals(pwd)) {
			throw new ServerError("221001", "交易密码错误");
		}
	}

	/** The state of a recharge: 111 once the money is in the account. */
	private Object rechargeState(Call call) {
		Recharge r = recharges.get(call.str("applyNo"));
		if (r == null || r.user != call.user()) {
			throw new ServerError("20213", "充值记录不存在");
		}
		call.note = "充值成功";
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("state", RECHARGE_DONE);
		return result;
	}

	/** The recharges still being processed: none, as each reaches the account when applied for. */
	private Object rechargesProcessing(Call call) {
		call.user();
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("list", new ArrayList<Object>());
		return result;
	}

	/** Pays the amount out of the account to the bound card; more than the balance is refused. */
	private Object withdraw(Call call) {
		User user = call.user();
		boundCard(user);
		double amount = amount(call.str("txje"));
		if (amount <= 0) {
			throw new ServerError("21010", "请输入提现金额");
		}
		if (amount > user.balance) {
			throw new ServerError("21010", "提现金额超过可用余额" + money(user.balance) + "元");
		}
		checkPayPwd(user, call.str("dealPwd"));
		checkSmsCode(user.mobile, call.str("validCode"), "21011");
		user.balance = round(user.balance - amount);
		state.book(user, "提现", -amount, "提现到银行卡");
		call.note = "提现申请已受理";
		return null;
	}

	/** The depository account state: 1 a user with no real name yet, 2 one with a real name, 4 an account opened. */
	private Object depositState(Call call) {
		User user = call.user();
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("p2pDepositState", depositStates.containsKey(user) ? depositStates.get(user) : user.certified ? 2 : 1);
		return result;
	}

	private double p2pBalance(User user) {
		Double balance = p2pBalances.get(user);
		return balance == null ? 0 : balance;
	}

	private Object p2pAsset(Call call) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("p2pCanUseAsset", p2pBalance(call.user()));
		return result;
	}

	/** The banks the depository bank takes cards of. */
	private Object p2pBanks(Call call) {
		List<Object> banks = new ArrayList<Object>();
		for (Bank bank : BANKS) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("bankId", bank.code);
			item.put("bankName", bank.name);
			item.put("shortName", bank.code);
			item.put("rechargeLimit", tenThousands(bank));
			item.put("withdrawLimit", tenThousands(bank));
			banks.add(item);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("bankList", banks);
		return result;
	}

	/** Checks the details for the depository account: name and ID as certified, a card of a bank taken, a mobile. */
	private Object checkIdentity(Call call) {
		User user = call.user();
		if (user.realName != null && !user.realName.equals(call.str("userName"))) {
			throw new ServerError("200603", "姓名与认证信息不一致");
		}
		if (user.idNumber != null && !user.idNumber.equalsIgnoreCase(call.str("idNumber"))) {
			throw new ServerError("200604", "证件号码与认证信息不一致");
		}
		cardBank(call.str("bankCardId"), null);
		if (empty(call.str("mobile"))) {
			throw new ServerError("200601", "请输入银行预留手机号");
		}
		return null;
	}

	/**
	 * A depository order: the form the app posts to the depository bank's page, and that page's address
	 * on this server. The order takes effect when the user confirms it on the page.
	 */
	private Object depositOrder(Call call, String service) {
		User user = call.user();
		if (!"openAccount".equals(service) && !depositStates.containsKey(user)) {
			throw new ServerError("200017", "请先开通存管账户");
		}
		DepositOrder order = new DepositOrder();
		order.requestNo = state.newToken();
		order.user = user;
		order.service = service;
		order.amount = call.param.getDoubleValue("amount");
		order.detail = call.param.toJSONString();
		if ("openAccount".equals(service)) {
			cardBank(call.param.getString("bankCardId"), null);
		} else if ("withdraw".equals(service) && order.amount > p2pBalance(user)) {
			throw new ServerError("21010", "提现金额超过存管账户余额" + money(p2pBalance(user)) + "元");
		}
		depositOrders.put(order.requestNo, order);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("requestNo", order.requestNo);
		result.put("reqData", depositForm(user));
		result.put("depositUrl", state.baseUrl + "/deposit/" + service);
		return result;
	}

	/** The form of the user's newest order waiting for the depository page, as the app posts it; or null. */
	public String depositForm(User user) {
		synchronized (state) {
			String form = null;
			for (DepositOrder order : depositOrders.values()) {
				if (order.user == user) {
					form = "requestNo=" + order.requestNo + "&service=" + order.service;
				}
			}
			return form;
		}
	}

	/**
	 * The depository bank's pages: POST /deposit/(service) with the order's form shows the order and a
	 * confirm button; POST /deposit/confirm carries it out.
	 */
	boolean servePage(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (!path.startsWith("/deposit/")) {
			return false;
		}
		Map<String, String> form = form(new String(AppServer.readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
		String page;
		synchronized (state) {
			DepositOrder order = depositOrders.get(form.get("requestNo"));
			if (order == null) {
				page = "<p>订单不存在</p>";
			} else if (path.equals("/deposit/confirm")) {
				depositOrders.remove(order.requestNo);
				page = "<p>" + carryOut(order) + "</p>";
			} else {
				page = "<p>" + order.service + " " + money(order.amount) + "</p>"
						+ "<form method=\"post\" action=\"/deposit/confirm\">"
						+ "<input type=\"hidden\" name=\"requestNo\" value=\"" + order.requestNo + "\"/>"
						+ "<button type=\"submit\">确认</button></form>";
			}
		}
		byte[] body = ("<html><head><meta charset=\"utf-8\"></head><body>" + page + "</body></html>")
				.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
		return true;
	}

	/** What a confirmed depository order does; the text the page shows. */
	private String carryOut(DepositOrder order) {
		User user = order.user;
		switch (order.service) {
			case "openAccount": {
				JSONObject d = JSONObject.parseObject(order.detail);
				Card card = new Card();
				card.bank = cardBank(d.getString("bankCardId"), null);
				card.cardNo = d.getString("bankCardId");
				card.reservedPhone = d.getString("mobile");
				ptpCards.put(user, card);
				depositStates.put(user, DEPOSIT_ACTIVATED);
				if (user.realName == null) {
					user.realName = d.getString("userName");
					user.idNumber = d.getString("idNumber");
					user.certified = true;
				}
				return "存管账户开通成功";
			}
			case "recharge":
				p2pBalances.put(user, round(p2pBalance(user) + order.amount));
				return "充值成功";
			case "withdraw":
				if (order.amount > p2pBalance(user)) {
					return "存管账户余额不足";
				}
				p2pBalances.put(user, round(p2pBalance(user) - order.amount));
				return "提现成功";
			default:
				return "操作成功";
		}
	}

	private static Map<String, String> form(String body) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static double amount(String text) {
		try {
			return text == null ? 0 : Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	private static String money(double v) {
		return new java.math.BigDecimal(String.valueOf(round(v))).stripTrailingZeros().toPlainString();
	}

	private static String day(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	private static String time(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
