/*
 * Part of the stand-in for the app's server (see AppServer): one product on sale.
 */
package server;

/** A product on sale; the areas' keys list it, sell it and change its remaining amount. */
public class Product {
	/** Where the product is listed: "term", "p2p", "current" or "fund". */
	public String zone;
	public String productId;
	public String productName;
	public String shortName;
	/** Yearly rate in percent, e.g. 6.5. */
	public float interestRate;
	/** The app's InterestType value: 1 paid once at the end, 2 paid monthly. */
	public int interestType = 1;
	/** Term in days. */
	public int limitTime;
	public double minAmount;
	/** Amounts above the minimum go up in steps of this. */
	public double increaseAmount = 100;
	public double totalAmount;
	public double remainAmount;
	public String riskRating;
	public boolean hot;

	Product(String zone, String productId, String productName, float interestRate, int interestType, int limitTime,
			double minAmount, double totalAmount, boolean hot) {
		this.zone = zone;
		this.productId = productId;
		this.productName = productName;
		this.shortName = productName;
		this.interestRate = interestRate;
		this.interestType = interestType;
		this.limitTime = limitTime;
		this.minAmount = minAmount;
		this.totalAmount = totalAmount;
		this.remainAmount = totalAmount;
		this.riskRating = "R2";
		this.hot = hot;
	}

	/** Share sold, in percent. */
	public float progress() {
		return totalAmount <= 0 ? 0 : (float) ((totalAmount - remainAmount) * 100 / totalAmount);
	}
}
