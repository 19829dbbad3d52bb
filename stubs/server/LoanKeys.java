/*
 * Part of the stand-in for the app's server (see AppServer): the keys of borrowing (credit
 * product, credit application and its progress, loan application, application records) and of
 * repaying (loan summary, loan lists, repayment periods, repayment). Field names of the results
 * are those the app's response classes parse (CreditInfoRsp, GetCreditProgressRsp, ApplyLoanRsp,
 * ApplyingLoanRecordRsp, RepayingProjectDigestRsp, LoaningProjectListRsp, MyRepaymentDetailRsp,
 * RepayRsp). A certified user with a bound card is granted the credit limit at once; a loan is
 * paid into the balance and its periods are computed as RepaymentPlanActivity shows them.
 */
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoanKeys {

	static final String PRODUCT_CODE = "L001";
	static final double CREDIT_LIMIT = 50000, MIN_AMOUNT = 500, STEP = 100;
	/** Daily rate as a fraction: 0.05% a day. */
	static final double DAY_RATE = 0.0005;

	private final State state;
	/** Users who applied for credit, with what came of it: true granted, false refused. */
	private final Map<User, Boolean> credit = new LinkedHashMap<User, Boolean>();
	/** Each user's applications (credit and loans), oldest first. */
	private final Map<User, List<Map<String, Object>>> applications = new LinkedHashMap<User, List<Map<String, Object>>>();
	private int serial = 0;

	public LoanKeys(State state) {
		this.state = state;
	}

	public void register(Map<String, Handler> keys) {
		keys.put("getLoanProductInfoUrl", this::creditInfo);
		keys.put("applyCreditUrl", this::applyCredit);
		keys.put("getCreditProgressUrl", this::creditProgress);
		keys.put("applyLoanUrl", this::applyLoan);
		keys.put("getLoanRecordsUrl", this::applications);
		keys.put("getLoanProductSumUrl", this::summary);
		keys.put("getLoanProductsUrl", this::loans);
		keys.put("getLoanProductDetailUrl", this::periods);
		keys.put("applyRepaymentUrl", this::repay);
	}

	/** Type 0 not applied (or refused), 1 applied, 2 granted with the limit and what is left of it. */
	private Object creditInfo(Call call) {
		User user = call.user();
		Boolean granted = credit.get(user);
		double available = Boolean.TRUE.equals(granted) ? AssetKeys.round(CREDIT_LIMIT - owed(user)) : 0;
		Map<String, Object> product = new LinkedHashMap<String, Object>();
		product.put("productCode", PRODUCT_CODE);
		product.put("loansAmountDesc", "最高可借" + AssetKeys.money(CREDIT_LIMIT) + "元");
		product.put("availableAmount", available);
		product.put("totalAmount", Boolean.TRUE.equals(granted) ? CREDIT_LIMIT : 0);
		product.put("minAmount", MIN_AMOUNT);
		product.put("maxAmount", CREDIT_LIMIT);
		product.put("increaseAmount", STEP);
		product.put("rate", (float) DAY_RATE);
		product.put("paymentTypeDesc", "等额本金 / 到期还本付息");
		List<Object> terms = new ArrayList<Object>();
		terms.add(term("T3", "3个月", 3, "月", 1));
		terms.add(term("T6", "6个月", 6, "月", 1));
		terms.add(term("T30", "30天", 30, "天", 2));
		product.put("terms", terms);
		List<Object> products = new ArrayList<Object>();
		products.add(product);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("type", granted == null || !granted ? 0 : 2);
		result.put("overdue", 0);
		result.put("loanProductList", products);
		result.put("loanRemind", "借款将发放到平台账户，请按时还款");
		return result;
	}

	private static Map<String, Object> term(String id, String name, int term, String unit, int repaymentType) {
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("termId", id);
		item.put("termName", name);
		item.put("prdTerm", term);
		item.put("prdTermUnit", unit);
		item.put("dayRate", DAY_RATE);
		item.put("repaymentType", repaymentType);
		return item;
	}

	/** The credit check: granted to a certified user with a bound card, refused otherwise. */
	private Object applyCredit(Call call) {
		User user = call.user();
		if (!PRODUCT_CODE.equals(call.str("productCode"))) {
			throw new ServerError("240001", "借款产品不存在");
		}
		boolean granted = user.certified && user.bindCard;
		credit.put(user, granted);
		record(user, "授信申请", granted ? "审核通过" : "审核未通过", granted ? 1 : 2, CREDIT_LIMIT);
		return null;
	}

	/** State 1 granted with the limit as amount, 2 refused, 0 nothing applied for. */
	private Object creditProgress(Call call) {
		Boolean granted = credit.get(call.user());
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("State", granted == null ? 0 : granted ? 1 : 2);
		result.put("Amount", Boolean.TRUE.equals(granted) ? CREDIT_LIMIT : 0);
		return result;
	}

	/** A loan within what is left of the limit, paid into the balance. */
	private Object applyLoan(Call call) {
		User user = call.user();
		if (!Boolean.TRUE.equals(credit.get(user))) {
			throw new ServerError("240002", "请先申请授信");
		}
		AssetKeys.checkPayPwd(user, call.str("payPwd"));
		double amount = call.param.getDoubleValue("loanAmount");
		double available = CREDIT_LIMIT - owed(user);
		if (amount < MIN_AMOUNT || (amount - MIN_AMOUNT) % STEP >= 1) {
			throw new ServerError("240003", "借款金额须不低于" + AssetKeys.money(MIN_AMOUNT) + "元且按" + AssetKeys.money(STEP) + "元递增");
		}
		if (amount > available) {
			throw new ServerError("240004", "借款金额超过可用额度" + AssetKeys.money(available) + "元");
		}
		String termId = call.str("termId");
		Loan loan = new Loan();
		loan.loanCode = "LN" + String.format("%06d", ++serial);
		loan.user = user;
		loan.amount = amount;
		loan.dailyRate = DAY_RATE;
		loan.loanDate = LocalDate.now().toString();
		if ("T30".equals(termId)) {
			loan.repaymentType = 2;
			loan.periods = 1;
			loan.termDays = 30;
		} else if ("T3".equals(termId) || "T6".equals(termId)) {
			loan.repaymentType = 1;
			loan.periods = Integer.parseInt(termId.substring(1));
		} else {
			throw new ServerError("240005", "请选择借款期限");
		}
		loan.repaid = new boolean[loan.periods];
		state.loans.add(loan);
		user.balance = AssetKeys.round(user.balance + amount);
		state.book(user, "借款", amount, "借款" + loan.loanCode + "放款");
		record(user, "借款申请", "已放款", 1, amount);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("desc", "借款" + AssetKeys.money(amount) + "元已发放到平台账户，首期还款日" + loan.dueDate(1));
		result.put("loanAmount", amount);
		result.put("dailyRate", (float) DAY_RATE);
		result.put("term", termId);
		return result;
	}

	private Object applications(Call call) {
		List<Map<String, Object>> mine = applications.get(call.user());
		List<Map<String, Object>> newest = new ArrayList<Map<String, Object>>();
		for (int i = mine == null ? -1 : mine.size() - 1; i >= 0; i--) {
			newest.add(mine.get(i));
		}
		int pageSize = call.param.getIntValue("pageSize") > 0 ? call.param.getIntValue("pageSize") : 20;
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("total", newest.size());
		result.put("totalPage", (newest.size() + pageSize - 1) / pageSize);
		result.put("pageNum", Math.max(1, call.param.getIntValue("pageNum")));
		result.put("pageSize", pageSize);
		result.put("applyRecords", AssetKeys.page(call, "pageNum", newest));
		return result;
	}

	/** What is still to repay over all loans: capital and interest of the periods not repaid. */
	private Object summary(Call call) {
		double capital = 0, interest = 0;
		for (Loan loan : loans(call.user(), false)) {
			for (int n = 1; n <= loan.periods; n++) {
				if (!loan.repaid[n - 1]) {
					capital += loan.capital(n);
					interest += loan.interest(n);
				}
			}
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("repayAmount", AssetKeys.round(capital + interest));
		result.put("repayCapital", AssetKeys.round(capital));
		result.put("repayInterest", AssetKeys.round(interest));
		result.put("overdueAmount", 0);
		return result;
	}

	/** loanType 0: loans being repaid; 1: loans paid off. */
	private Object loans(Call call) {
		List<Loan> mine = loans(call.user(), call.param.getIntValue("loanType") == 1);
		List<Object> list = new ArrayList<Object>();
		for (Loan loan : AssetKeys.page(call, "pageNum", mine)) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("loanCode", loan.loanCode);
			item.put("loanAmount", loan.amount);
			item.put("remainAmount", loan.remaining());
			item.put("dailyRate", loan.dailyRate);
			item.put("state", loan.settled() ? 1 : 0);
			item.put("loanDate", loan.loanDate);
			list.add(item);
		}
		int pageSize = call.param.getIntValue("pageSize") > 0 ? call.param.getIntValue("pageSize") : 20;
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("loanList", list);
		result.put("pageNum", Math.max(1, call.param.getIntValue("pageNum")));
		result.put("totalPage", Math.max(1, (mine.size() + pageSize - 1) / pageSize));
		return result;
	}

	/** The repayment periods of one loan: loanState 0 repaid, 1 still to repay. */
	private Object periods(Call call) {
		Loan loan = loan(call.user(), call.str("loanCode"));
		List<Object> list = new ArrayList<Object>();
		for (int n = 1; n <= loan.periods; n++) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("period", n);
			item.put("repaymentId", loan.loanCode + "-" + n);
			item.put("loanState", loan.repaid[n - 1] ? 0 : 1);
			item.put("overdueState", 0);
			item.put("capital", loan.capital(n));
			item.put("interest", loan.interest(n));
			item.put("totalAmount", AssetKeys.round(loan.capital(n) + loan.interest(n)));
			item.put("overdueAmount", 0);
			item.put("expectedRepayDate", loan.dueDate(n));
			item.put("repayDate", loan.repaid[n - 1] ? loan.dueDate(n) : null);
			item.put("interestStart", loan.dueDate(n - 1));
			list.add(item);
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("type", loan.repaymentType);
		result.put("pageNum", 1);
		result.put("pageSize", loan.periods);
		result.put("total", loan.periods);
		result.put("totalPage", 1);
		result.put("serverDate", LocalDate.now().toString());
		result.put("repayList", list);
		return result;
	}

	/** Repays the periods listed (repaymentId) with the total, taken from the balance. */
	private Object repay(Call call) {
		User user = call.user();
		Loan loan = loan(user, call.str("loanCode"));
		AssetKeys.checkPayPwd(user, call.str("payPwd"));
		double total = call.param.getDoubleValue("totalAmount");
		List<Integer> periods = new ArrayList<Integer>();
		com.alibaba.fastjson.JSONArray items = call.param.getJSONArray("repaymentList");
		for (int i = 0; items != null && i < items.size(); i++) {
			String id = items.getJSONObject(i).getString("repaymentId");
			int n = id == null ? -1 : Integer.parseInt(id.substring(id.lastIndexOf('-') + 1));
			if (n < 1 || n > loan.periods || loan.repaid[n - 1] || !id.startsWith(loan.loanCode + "-")) {
				throw new ServerError("240010", "还款期次不存在或已还");
			}
			periods.add(n);
		}
		if (periods.isEmpty() || total <= 0) {
			throw new ServerError("240011", "请选择还款期次");
		}
		if (user.balance < total) {
			throw new ServerError("230006", "账户可用余额不足");
		}
		for (int n : periods) {
			loan.repaid[n - 1] = true;
		}
		user.balance = AssetKeys.round(user.balance - total);
		state.book(user, "还款", -total, "借款" + loan.loanCode + "还款");
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("repayAmount", total);
		return result;
	}

	private List<Loan> loans(User user, boolean settled) {
		List<Loan> mine = new ArrayList<Loan>();
		for (Loan loan : state.loans) {
			if (loan.user == user && loan.settled() == settled) {
				mine.add(loan);
			}
		}
		return mine;
	}

	private Loan loan(User user, String loanCode) {
		for (Loan loan : state.loans) {
			if (loan.user == user && loan.loanCode.equals(loanCode)) {
				return loan;
			}
		}
		throw new ServerError("240012", "借款不存在");
	}

	/** Capital the user still owes, which the credit limit does not cover again. */
	private double owed(User user) {
		double owed = 0;
		for (Loan loan : loans(user, false)) {
			owed += loan.remaining();
		}
		return owed;
	}

	private void record(User user, String title, String stateDesc, int recordState, double amount) {
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("title", title);
		item.put("state", recordState);
		item.put("stateDesc", stateDesc);
		item.put("applyAmount", amount);
		item.put("applyDate", LocalDate.now().toString());
		List<Map<String, Object>> mine = applications.get(user);
		if (mine == null) {
			mine = new ArrayList<Map<String, Object>>();
			applications.put(user, mine);
		}
		mine.add(item);
	}
}
