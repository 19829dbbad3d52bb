/*
 * Part of the stand-in for the app's server (see AppServer): one registered user.
 */
package server;

/** A registered user; the areas' keys read and change these fields. */
public class User {
	public String userId;
	public String userName;
	public String mobile;
	public String password;
	public String nickName;
	public String realName;
	public String idNumber;
	public String recommendCode;
	public String photoUrl;
	public boolean certified;
	/** A financial planner (理财师): the app shows agent referral figures. */
	public boolean agent;
	public boolean bindCard;
	public boolean payPwdSet;
	/** The pay (trade) password that payments are checked against. */
	public String payPwd;
	public boolean gesturePwdSet;
	/** The gesture pattern's digest that gesture logins are checked against. */
	public String gesturePwd;
	/** The risk tolerance the H5 evaluation gave (保守型, 稳健型, 激进型), null before any; and until when it holds. */
	public String riskLevel;
	public String riskExpireDate;
	/** Money in the platform account, yuan. */
	public double balance;
}
