/*
 * Static entry point that returns RepaymentImpl through SingletonFactory.getInstance, exposed as
 * RepaymentApi, which routes requests to ProductService and adds cache-first refresh variants.
 */
package com.alteren.app.logic.repayment;

import com.alteren.app.logic.repayment.api.RepaymentApi;
import com.alteren.app.logic.repayment.callback.RepaymentImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * 功能：代偿管理
 *
 */
public class RepaymentManager {

	/**
	 * 获取代偿管理主入口
	 */
	public static RepaymentApi getRepaymentApi() {
		return SingletonFactory.getInstance(RepaymentImpl.class);
	}
}
