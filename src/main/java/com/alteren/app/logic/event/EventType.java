package com.alteren.app.logic.event;

/**
 * Kinds of refresh or notice. ORTHER is the catch-all for anything not listed.
 */
public enum EventType {
	/** APP更新 */
	APP_UPDATE,
	/** 更新首页推荐产品列表 */
	UPDATE_RECOMMEND_PRO,
	/** 领取体验金成功 */
	RECEIVE_EXPER_MONEY_SUC,
	/** 更新定期产品列表 */
	UPDATE_TERM_PRO_LIST,
	/** 更新活期产品列表 */
	UPDATE_CURRENT_PRO_LIST,
	/** 更新转让产品列表 */
	UPDATE_TRANS_PRO_LIST,
	/** 更新企业贷产品列表 */
	UPDATE_BUSINESS_PRO_LIST,
	/** 更新基金产品列表 */
	UPDATE_FUND_PRO_LIST,
	/** 刷新我的保险列表 */
	UPDATE_MY_INSURANCE,
	/** 刷新我的转让产品列表 */
	UPDATE_MY_TRANSFER_PRO,
	/** 刷新我的贷款列表 */
	UPDATE_MY_LOAN,
	/** 刷新我的奖励列表 */
	UPDATE_MY_AWARD,
	/** 刷新未知状态的奖励列表 */
	UPDATE_UNKNOWN_AWARD,
	/** 充值完成后展示 */
	DEPOSIT_BANK_FINISH_SHOW,
	/** 其他 */
	ORTHER
}
