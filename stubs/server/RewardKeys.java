/*
 * Part of the stand-in for the app's server (see AppServer): the keys of rewards, points, referrals
 * and feedback. Field names of the results are those the app's response classes parse
 * (ActivityRewardRsp, GetUnknowRewardListRsp, GetRedEnvelopeListRsp, GetPropListRsp,
 * GetRewardHistoryListRsp, GetEntityRewardListRsp, GetSignInPointInfoRsp, QueryPointBaseInfoRsp,
 * QueryAccountInfoRsp, QueryPointHistoryListReq, GjfToGjqListRsp, QueryWXShareInfoRsp,
 * QueryRecommendListRsp, GetRecommendInfoRsp, AgentMonthRecomListRsp, RecommendMonthDetailRsp,
 * RecomUserDetailRsp, GetFeedbackDetailRsp).
 * Rules: a user's first daily sign-in earns 10 points on day one of a run of days and 5 more each
 * following day up to 30; a second sign-in the same day earns nothing. A new user holds four
 * unopened rewards (a red packet, points, a prop and a gift); opening one hands its prize over.
 * Points change to coupons (广金券) of the catalogue or to partner (万里通) points at RATE, the latter
 * only for users who hold an investment. A referrer is the user whose mobile or user name a new
 * user gave as recommend code; the referrer earns 0.5% of what the friends invest. The points rules
 * page tells these rules.
 */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

public class RewardKeys {

	/** 万里通 points given for one point. */
	static final String RATE = "0.5";
	/** Share of the friends' investments a referrer earns. */
	static final double RECOMMEND_REWARD = 0.005;
	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

	private final State state;
	private final Map<User, Account> accounts = new HashMap<User, Account>();
	/** The coupon catalogue points change to: id, face value, points, min amount, min term (days). */
	private final List<Object[]> ticketTypes = new ArrayList<Object[]>();
	private int nextId = 1;

	public RewardKeys(State state) {
		this.state = state;
		ticketTypes.add(new Object[] {"GJQ5", 5, 50, 1000.0, 30});
		ticketTypes.add(new Object[] {"GJQ10", 10, 90, 5000.0, 90});
		ticketTypes.add(new Object[] {"GJQ20", 20, 160, 10000.0, 180});
		// the image of the share cards (logoPath): a plain square
		try {
			ByteArrayOutputStream logo = new ByteArrayOutputStream();
			ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", logo);
			state.files.put("logo", logo.toByteArray());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void register(Map<String, Handler> keys) {
		keys.put("getMyAwardSituationUrl", this::awardSituation);
		keys.put("getUnkownRewardListUrl", this::unknownRewards);
		keys.put("openActivityAward", this::openAward);
		keys.put("getRedEnvelopeListUrl", this::redEnvelopes);
		keys.put("getPropListUrl", this::props);
		keys.put("getRewardRecord", this::rewardRecords);
		keys.put("getPhysicalRewardNumUrl", this::gifts);
		keys.put("doSignUrl", this::signIn);
		keys.put("getAlterenPointInfoUrl", this::pointInfo);
		keys.put("getWLTAccountInfoUrl", this::wltAccount);
		keys.put("getAlterenPointRecordUrl", this::pointRecords);
		keys.put("exchageAlterenPointUrl", this::pointsToWlt);
		keys.put("getPointExchangeTicketListUrl", this::ticketCatalogue);
		keys.put("exchangePointToTicketUrl", this::pointsToTicket);
		keys.put("getShareInfoUrl", this::shareInfo);
		keys.put("getRecommendDetailUrl", this::friends);
		keys.put("getRecomUserDetailUrl", this::agentFriends);
		keys.put("getAgentRecomSituationUrl", this::agentSituation);
		keys.put("getAgentMonthRecomListUrl", this::agentMonths);
		keys.put("getAgentMonthRecomDetailUrl", this::agentMonthDetail);
		keys.put("feedbackUrl", this::feedback);
		keys.put("getFeedbackDetailUrl", this::feedbackList);
	}

	/** A user's points and rewards. */
	static class Account {
		int points;
		int gained;
		int used;
		LocalDate lastSignIn;
		int signInDays;
		int signInPoints;
		int signedToday;
		final List<Map<String, Object>> pointRecords = new ArrayList<Map<String, Object>>();
		final List<Reward> rewards = new ArrayList<Reward>();
		final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();
	}

	/** One reward: unopened until openActivityAward hands its prize over. */
	static class Reward {
		String id;
		String activityName;
		/** 1 red packet (amount yuan), 2 points, 3 prop (amount % rate bonus), 4 gift (name). */
		int kind;
		String prize;
		String receiveTime;
		String validUntil;
		boolean opened;
		String openTime;
	}

	private Account account(User user) {
		Account a = accounts.get(user);
		if (a == null) {
			a = new Account();
			accounts.put(user, a);
			String now = AssetKeys.now();
			String until = LocalDate.now().plusDays(30).format(DAY) + " 23:59:59";
			a.rewards.add(reward("新手红包", 1, "5", now, until));
			a.rewards.add(reward("新手积分", 2, "100", now, until));
			a.rewards.add(reward("新手道具", 3, "0.5", now, until));
			a.rewards.add(reward("新手礼品", 4, "定制U盘", now, until));
		}
		return a;
	}

	private Reward reward(String name, int kind, String prize, String time, String until) {
		Reward r = new Reward();
		r.id = "R" + (nextId++);
		r.activityName = name;
		r.kind = kind;
		r.prize = prize;
		r.receiveTime = time;
		r.validUntil = until;
		return r;
	}

	/** What opening the reward gave, as the app shows it on the opened row. */
	private static String prizeText(Reward r) {
		switch (r.kind) {
		case 1:
			return r.prize + "元红包";
		case 2:
			return r.prize + "积分";
		case 3:
			return r.prize + "%加息券";
		default:
			return r.prize;
		}
	}

	/** Adds (or, negative, takes) points and records it: optType 1 earned, 2 changed. */
	public void addPoints(User user, int amount, String summary) {
		Account a = account(user);
		a.points += amount;
		if (amount > 0) {
			a.gained += amount;
		} else {
			a.used -= amount;
		}
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("id", "P" + (nextId++));
		r.put("summary", summary);
		r.put("amount", String.valueOf(amount));
		r.put("optTimeStr", LocalDate.now().format(DAY));
		r.put("validTimeStr", LocalDate.now().plusYears(1).format(DAY));
		r.put("optType", amount > 0 ? "1" : "2");
		a.pointRecords.add(0, r);
	}

	public int points(User user) {
		return account(user).points;
	}

	private int validTickets(User user) {
		int n = 0;
		for (Ticket t : state.tickets) {
			if (t.user == user && t.status == Ticket.VALID) {
				n++;
			}
		}
		return n;
	}

	private Object awardSituation(Call call) {
		User user = call.user();
		Account a = account(user);
		int unopened = 0, props = 0, gifts = 0;
		double redPackets = 0;
		for (Reward r : a.rewards) {
			if (!r.opened) {
				unopened++;
			} else if (r.kind == 1) {
				redPackets += Double.parseDouble(r.prize);
			} else if (r.kind == 3) {
				props++;
			} else if (r.kind == 4) {
				gifts++;
			}
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("unknowAwardSum", unopened);
		result.put("alterenCoinSum", 0);
		result.put("alterenTicketSum", validTickets(user));
		result.put("alterenPointSum", a.points);
		result.put("redEnvelopAmount", redPackets);
		result.put("propertySum", props);
		result.put("realAwardSum", gifts);
		return result;
	}

	/** Rewards not yet opened, newest first. */
	private Object unknownRewards(Call call) {
		List<Object> all = new ArrayList<Object>();
		for (Reward r : account(call.user()).rewards) {
			if (!r.opened) {
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("activityName", r.activityName);
				item.put("status", "0");
				item.put("receiveTimeStr", r.receiveTime);
				item.put("redType", prizeText(r));
				item.put("code", r.id);
				item.put("vaildStr", r.validUntil);
				item.put("rewardDetailId", r.id);
				item.put("expire", false);
				all.add(item);
			}
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("total", String.valueOf(all.size()));
		result.put("list", page(call, all));
		return result;
	}

	private Object openAward(Call call) {
		User user = call.user();
		Account a = account(user);
		for (Reward r : a.rewards) {
			if (r.id.equals(call.str("rewardDetailId"))) {
				if (r.opened) {
					throw new ServerError("30101", "该奖励已开启");
				}
				r.opened = true;
				r.openTime = AssetKeys.now();
				if (r.kind == 2) {
					addPoints(user, Integer.parseInt(r.prize), r.activityName);
				}
				call.note = "恭喜获得" + prizeText(r);
				return null;
			}
		}
		throw new ServerError("30100", "奖励不存在");
	}

	/** The opened rewards of one kind, newest first. */
	private List<Reward> opened(User user, int kind) {
		List<Reward> list = new ArrayList<Reward>();
		for (Reward r : account(user).rewards) {
			if (r.opened && (kind == 0 || r.kind == kind)) {
				list.add(0, r);
			}
		}
		return list;
	}

	private Object redEnvelopes(Call call) {
		User user = call.user();
		List<Object> all = new ArrayList<Object>();
		for (Reward r : opened(user, 1)) {
			Map<String, Object> wrap = new LinkedHashMap<String, Object>();
			wrap.put("code", r.id);
			wrap.put("amount", r.prize);
			wrap.put("receiveTimeStr", r.openTime);
			wrap.put("updatedTimeStr", r.openTime);
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("activityName", r.activityName);
			item.put("status", "0");
			item.put("activityCode", r.id);
			item.put("id", r.id);
			item.put("userId", user.userId);
			item.put("redWrap", wrap);
			all.add(item);
		}
		return list(page(call, all));
	}

	private Object props(Call call) {
		List<Object> all = new ArrayList<Object>();
		for (Reward r : opened(call.user(), 3)) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("id_prop", r.id);
			item.put("activityName", r.activityName);
			item.put("status", "0");
			item.put("prop_type", "1");
			item.put("faceValue", prizeText(r));
			item.put("start_date", r.openTime.substring(0, 10));
			item.put("activity_start_date", r.openTime.substring(0, 10));
			item.put("activity_end_date", r.validUntil.substring(0, 10));
			all.add(item);
		}
		Map<String, Object> result = list(page(call, all));
		result.put("url", state.baseUrl + "/files/prop-rules");
		return result;
	}

	private Object rewardRecords(Call call) {
		List<Object> all = new ArrayList<Object>();
		for (Reward r : opened(call.user(), 0)) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("activityName", r.activityName);
			item.put("status", "1");
			item.put("receiveTimeStr", r.openTime);
			item.put("redType", prizeText(r));
			item.put("code", r.id);
			item.put("rewardDetailId", r.id);
			all.add(item);
		}
		return list(page(call, all));
	}

	private Object gifts(Call call) {
		List<Object> all = new ArrayList<Object>();
		for (Reward r : opened(call.user(), 4)) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("prizesName", r.prize);
			item.put("activityName", r.activityName);
			item.put("getTime", r.openTime.substring(0, 10));
			item.put("prizesCount", "1");
			item.put("validEndTime", r.validUntil.substring(0, 10));
			item.put("code", r.id);
			all.add(item);
		}
		return list(page(call, all));
	}

	/** Points the k-th day of a run of sign-ins earns. */
	private static int signInScore(int day) {
		return 10 + 5 * (Math.min(day, 5) - 1);
	}

	/** Signs the user in for today, once a day, and answers the run of sign-ins and what is ahead. */
	private Object signIn(Call call) {
		User user = call.user();
		Account a = account(user);
		LocalDate today = LocalDate.now();
		if (today.equals(a.lastSignIn)) {
			call.note = "今日已签到";
		} else {
			a.signInDays = today.minusDays(1).equals(a.lastSignIn) ? a.signInDays + 1 : 1;
			a.lastSignIn = today;
			a.signedToday = signInScore(a.signInDays);
			a.signInPoints += a.signedToday;
			addPoints(user, a.signedToday, "每日签到");
			call.note = "签到成功";
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("continuityCount", String.valueOf(a.signInPoints));
		result.put("continuityDay", String.valueOf(a.signInDays));
		result.put("prizesCount", String.valueOf(a.signedToday));
		for (int i = 1; i <= 5; i++) {
			result.put("gjpointsDate" + i, today.plusDays(i).format(DateTimeFormatter.ofPattern("MM-dd")));
			result.put("gjscoreVal" + i, signInScore(a.signInDays + i));
		}
		result.put("note", call.note);
		return result;
	}

	private boolean investor(User user) {
		for (Holding h : state.holdings) {
			if (h.user == user) {
				return true;
			}
		}
		return false;
	}

	private Object pointInfo(Call call) {
		User user = call.user();
		Account a = account(user);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("surplus", String.valueOf(a.points));
		result.put("amount", String.valueOf(a.gained));
		result.put("usedAmount", String.valueOf(a.used));
		result.put("invalidAmount", "0");
		result.put("rate", RATE);
		// 1: only users who invested may change points to 万里通 points
		result.put("exchangeWltFlag", investor(user) ? "0" : "1");
		return result;
	}

	private Object wltAccount(Call call) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("rate", RATE);
		result.put("account", call.user().mobile);
		return result;
	}

	/** Point records of the last timeLimit months, newest first. */
	private Object pointRecords(Call call) {
		Account a = account(call.user());
		int months = call.param.getIntValue("timeLimit");
		String from = LocalDate.now().minusMonths(months > 0 ? months : 1).format(DAY);
		List<Object> all = new ArrayList<Object>();
		for (Map<String, Object> r : a.pointRecords) {
			if (((String) r.get("optTimeStr")).compareTo(from) >= 0) {
				all.add(r);
			}
		}
		return list(page(call, all));
	}

	private void takePoints(User user, int points, String summary) {
		if (points <= 0) {
			throw new ServerError("30201", "兑换积分必须大于0");
		}
		if (points > account(user).points) {
			throw new ServerError("30202", "可用广积分不足");
		}
		addPoints(user, -points, summary);
	}

	private Object pointsToWlt(Call call) {
		User user = call.user();
		AssetKeys.checkPayPwd(user, call.str("dealPwd"));
		if (!investor(user)) {
			throw new ServerError("30203", "仅限投资用户兑换");
		}
		int points = call.param.getIntValue("usedScore");
		long wlt = (long) (points * Double.parseDouble(RATE));
		if (call.param.getLongValue("changePoints") != wlt) {
			throw new ServerError("30204", "兑换数量有误");
		}
		takePoints(user, points, "兑换万里通积分" + wlt + "分");
		call.note = "兑换成功";
		return null;
	}

	private Object ticketCatalogue(Call call) {
		List<Object> all = new ArrayList<Object>();
		for (Object[] t : ticketTypes) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("ticketTypeId", t[0]);
			item.put("faceValue", t[1]);
			item.put("pointNum", t[2]);
			item.put("minAmount", t[3]);
			item.put("minTerm", t[4]);
			item.put("expire", "30天");
			all.add(item);
		}
		int pageSize = call.param.getIntValue("pageSize") > 0 ? call.param.getIntValue("pageSize") : 20;
		Map<String, Object> result = list(AssetKeys.page(call, "pageNum", all));
		result.put("pageNum", Math.max(1, call.param.getIntValue("pageNum")));
		result.put("totalPage", (all.size() + pageSize - 1) / pageSize);
		return result;
	}

	private Object pointsToTicket(Call call) {
		User user = call.user();
		for (Object[] t : ticketTypes) {
			if (t[0].equals(call.str("ticketTypeId"))) {
				if (call.param.getIntValue("pointNum") != (Integer) t[2] || call.param.getIntValue("faceValue") != (Integer) t[1]) {
					throw new ServerError("30205", "兑换信息有误，请刷新后重试");
				}
				takePoints(user, (Integer) t[2], "兑换" + t[1] + "元广金券");
				Ticket ticket = new Ticket();
				ticket.ticketId = "T" + (nextId++);
				ticket.user = user;
				ticket.faceValue = (Integer) t[1];
				ticket.minAmount = (Double) t[3];
				ticket.minTerm = (Integer) t[4];
				ticket.fromDesc = "广积分兑换";
				ticket.gainDate = LocalDate.now().format(DAY);
				ticket.expireDate = LocalDate.now().plusDays(30).format(DAY);
				state.tickets.add(ticket);
				call.note = "兑换成功";
				return null;
			}
		}
		throw new ServerError("30206", "该广金券已下架");
	}

	private Object shareInfo(Call call) {
		boolean agent = "02".equals(call.str("shareNote"));
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("shareTitle", "邀请好友注册");
		result.put("shareContent", "注册即得新手礼包");
		result.put("shareUrl", state.baseUrl + "/files/invite?from=app");
		result.put("logoPath", state.baseUrl + "/files/logo");
		result.put("recommendTitle", agent ? "理财师推广" : "推荐有奖");
		result.put("recommendContent", "好友投资后您可得其投资额" + RECOMMEND_REWARD * 100 + "%的奖励");
		result.put("recommendActUrl", state.baseUrl + "/rewards/recommend-rules");
		result.put("showFlag", 1);
		return result;
	}

	/** The users who gave this user's mobile or user name as their recommend code, in the order they came. */
	private List<User> friendsOf(User user) {
		List<User> list = new ArrayList<User>();
		for (User u : state.users.values()) {
			if (u != user && u.recommendCode != null
					&& (u.recommendCode.equals(user.mobile) || u.recommendCode.equals(user.userName))) {
				list.add(u);
			}
		}
		return list;
	}

	private List<Holding> holdingsOf(User user) {
		List<Holding> list = new ArrayList<Holding>();
		for (Holding h : state.holdings) {
			if (h.user == user) {
				list.add(h);
			}
		}
		return list;
	}

	private static double reward(double invested) {
		return AssetKeys.round(invested * RECOMMEND_REWARD);
	}

	private static String masked(String mobile) {
		return mobile == null || mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
	}

	private Object friends(Call call) {
		List<User> friends = friendsOf(call.user());
		List<Object> all = new ArrayList<Object>();
		int investors = 0;
		for (User f : friends) {
			List<Holding> held = holdingsOf(f);
			double invested = 0;
			for (Holding h : held) {
				invested += h.amount;
			}
			investors += held.isEmpty() ? 0 : 1;
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("userId", f.userId);
			item.put("username", masked(f.userName));
			item.put("realname", f.realName);
			item.put("tradeNum", String.valueOf(held.size()));
			item.put("bonus", String.valueOf(reward(invested)));
			item.put("boundCard", f.bindCard ? "0" : "1");
			all.add(item);
		}
		Map<String, Object> result = list(page(call, all));
		result.put("recommendCount", String.valueOf(friends.size()));
		result.put("invCount", String.valueOf(investors));
		return result;
	}

	private Object agentFriends(Call call) {
		List<Object> all = new ArrayList<Object>();
		for (User f : friendsOf(call.user())) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("userName", f.realName != null ? f.realName : f.userName);
			item.put("phoneNumber", masked(f.mobile));
			item.put("isBindCard", f.bindCard);
			all.add(item);
		}
		return paged(call, all);
	}

	/** The friends' investments by month (yyyy-MM), oldest month first. */
	private TreeMap<String, List<Holding>> investmentsByMonth(User user) {
		TreeMap<String, List<Holding>> months = new TreeMap<String, List<Holding>>();
		for (User f : friendsOf(user)) {
			for (Holding h : holdingsOf(f)) {
				String month = h.investTime == null ? LocalDate.now().toString().substring(0, 7) : h.investTime.substring(0, 7);
				if (!months.containsKey(month)) {
					months.put(month, new ArrayList<Holding>());
				}
				months.get(month).add(h);
			}
		}
		return months;
	}

	private static double invested(List<Holding> holdings) {
		double sum = 0;
		for (Holding h : holdings) {
			sum += h.amount;
		}
		return sum;
	}

	private Object agentSituation(Call call) {
		User user = call.user();
		String month = LocalDate.now().toString().substring(0, 7);
		TreeMap<String, List<Holding>> months = investmentsByMonth(user);
		double total = 0;
		for (List<Holding> list : months.values()) {
			total += invested(list);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("currMonth", month);
		result.put("monthReward", months.containsKey(month) ? reward(invested(months.get(month))) : 0);
		result.put("totalReward", reward(total));
		result.put("totalUserNum", friendsOf(user).size());
		return result;
	}

	/** Per month with investments, newest first: the friends who invested for the first time (and of them those with a card), and the sums; registrations are not dated here. */
	private Object agentMonths(Call call) {
		User user = call.user();
		List<Object> all = new ArrayList<Object>();
		Map<User, String> firstMonth = new HashMap<User, String>();
		TreeMap<String, List<Holding>> months = investmentsByMonth(user);
		for (Map.Entry<String, List<Holding>> m : months.entrySet()) {
			int first = 0, bound = 0;
			for (Holding h : m.getValue()) {
				if (!firstMonth.containsKey(h.user)) {
					firstMonth.put(h.user, m.getKey());
					first++;
					bound += h.user.bindCard ? 1 : 0;
				}
			}
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("month", m.getKey());
			item.put("regUserNum", 0);
			item.put("bindUserNum", bound);
			item.put("firsetInvestNum", first);
			item.put("investAmount", invested(m.getValue()));
			item.put("rewardAmount", reward(invested(m.getValue())));
			all.add(0, item);
		}
		return paged(call, all);
	}

	private Object agentMonthDetail(Call call) {
		List<Holding> holdings = investmentsByMonth(call.user()).get(call.str("month"));
		List<Object> all = new ArrayList<Object>();
		double sum = 0;
		for (int i = 0; holdings != null && i < holdings.size(); i++) {
			Holding h = holdings.get(i);
			sum += h.amount;
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("recomId", h.serialId);
			item.put("userName", masked(h.user.mobile));
			item.put("rewardAmount", reward(h.amount));
			item.put("rewardDate", h.investTime == null ? null : h.investTime.substring(0, 10));
			item.put("desc", "投资" + AssetKeys.money(h.amount) + "元");
			all.add(item);
		}
		Map<String, Object> result = paged(call, all);
		result.put("investTotalAmount", sum);
		result.put("rewardTotalAmount", reward(sum));
		return result;
	}

	private Object feedback(Call call) {
		User user = call.user();
		String content = call.str("content");
		if (content == null || content.trim().isEmpty()) {
			throw new ServerError("30301", "请填写反馈内容");
		}
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("msgId", "F" + (nextId++));
		item.put("feedbackContent", content);
		item.put("feedbackTime", AssetKeys.now());
		item.put("affixList", call.param.getJSONArray("affixList"));
		account(user).feedback.add(0, item);
		call.note = "提交成功，感谢您的反馈";
		return null;
	}

	private Object feedbackList(Call call) {
		Map<String, Object> result = paged(call, new ArrayList<Object>(account(call.user()).feedback));
		result.remove("totalPage");
		return result;
	}

	/**
	 * Serves the rules pages, made from the rules above: the points rules (GET /app/alterenPointRulersUrl)
	 * and the referral rules (recommendActUrl); false when the request is for another page.
	 */
	boolean servePage(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path.equals("/rewards/recommend-rules")) {
			WebKeys.sendPage(ex, 200, "推荐有奖", WebKeys.p("好友注册时填写您的推荐码（您的手机号）。")
					+ WebKeys.p("好友投资后您可得其投资额" + RECOMMEND_REWARD * 100 + "%的奖励。"));
			return true;
		}
		if (!path.equals("/app/alterenPointRulersUrl")) {
			return false;
		}
		StringBuilder body = new StringBuilder(WebKeys.p("每日签到：连续签到第1天得" + signInScore(1) + "积分，之后每天多5分，最多"
				+ signInScore(5) + "分；同一天再签到不得分。"));
		for (Object[] t : ticketTypes) {
			body.append(WebKeys.p(t[2] + "积分兑换" + t[1] + "元广金券（投资满" + AssetKeys.money((Double) t[3]) + "元、期限" + t[4] + "天以上可用）"));
		}
		body.append(WebKeys.p("投资过的用户可将积分兑换为万里通积分，1积分换" + RATE + "分。"));
		WebKeys.sendPage(ex, 200, "广积分规则", body.toString());
		return true;
	}

	/** The feedback the user sent, newest first, each with the screenshots (affixList) it carried. */
	public List<Map<String, Object>> feedback(User user) {
		return account(user).feedback;
	}

	/** The page asked for by pageNumber or pageNum (1-based) and pageSize (default 20). */
	private static List<Object> page(Call call, List<Object> all) {
		return AssetKeys.page(call, call.param.containsKey("pageNumber") ? "pageNumber" : "pageNum", all);
	}

	private static Map<String, Object> list(List<Object> items) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("list", items);
		return result;
	}

	/** A page with its total, pageNum, pageSize and totalPage. */
	private static Map<String, Object> paged(Call call, List<Object> all) {
		int pageSize = call.param.getIntValue("pageSize") > 0 ? call.param.getIntValue("pageSize") : 20;
		Map<String, Object> result = list(page(call, all));
		result.put("total", all.size());
		result.put("pageNum", Math.max(1, call.param.getIntValue("pageNum")));
		result.put("pageSize", pageSize);
		result.put("totalPage", Math.max(1, (all.size() + pageSize - 1) / pageSize));
		return result;
	}
}
