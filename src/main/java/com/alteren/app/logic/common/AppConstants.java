package com.alteren.app.logic.common;

/**
 * App静态参数
 */
public class AppConstants {

    /**
     * 下载更新包
     */
    public static final String DOWNLOAD_APK_ACTION = "com.alteren.app.ACTION_DOWNLOAD_APK";

    /**
     *=================== 广播机制传值工具 ===================
     */
    public static final String PRODUCT_KEY = "product";
    public static final String PRODUCT_DETAIL_KEY = "productDetail";
    public static final String ACCOUNT_KEY = "account";
    public static final String INVEST_INFO_KEY = "investInfo";
    public static final String AVAILABLE_CAPITAL_KEY = "availableCapital";
    public static final String RECHARGE_VALUE_KEY = "rechargeValue";
    public static final String RECHARGE_QUICK_MONEY_KEY = "rechargeChannelIsQuickMoney";
    public static final String RECHARGE_FAIL_KEY = "rechargeFail";
    public static final String RECHARGE_BANK_PHONE_KEY = "rechargeBankPhone";
    public static final String WITHDRAW_VALUE_KEY = "withdrawValue";
    public static final String WITHDRAW_FAIL_KEY = "withdrawFail";
    public static final String COIN_AVAILABLE_KEY = "coinAvailable";
    public static final String WLT_POINT_COUNT_KEY = "wltPointCount";
    public static final String USABLE_POINT_KEY = "usablePoint";
    public static final String BANK_CODE_KEY = "bankCode";
    public static final String BANK_NAME_KEY = "bankName";
    public static final String BANK_ACCOUNT_KEY = "bankAccount";
    public static final String PROFIT_DATE_KEY = "profitDate";
    public static final String PROFITED_DATE_KEY = "profitedDate";
    public static final String APPLY_TIME_KEY = "applyTime";
    public static final String TRADE_VALUE_KEY = "tradeValue";
    public static final String ARRIVE_TIME_KEY = "arriveTime";
    public static final String FUND_NAME_KEY = "fundName";
    public static final String FUND_CODE_KEY = "fundCode";
    public static final String COM_CODE_KEY = "comCode";
    public static final String FUND_PRODUCT_KEY = "fundProduct";
    public static final String FUND_NET_VALUE_TREND_KEY = "fundNetValueTrend";
    public static final String LOAN_CODE_KEY = "loanCode";
    //测试配置信息
    public static final String TEST_CONFIG_KEY = "testConfig";

    public static final float DEFAULT_RATIO = 2.0f;

    public static final int LONG_TIMEOUT_SECONDS = 120;

    public static final int SHORT_TIMEOUT_SECONDS = 60;

    public static final int MIN_LENGTH_SHORT = 16;

    public static final int MIN_CODE_LENGTH = 6;

    public static final int MAX_INPUT_LENGTH = 16;

    public static final int MAX_NAME_LENGTH = 32;

    /**
     * 定期产品缓存
     */
    public static final String FIXED_PRODUCT_LIST_CACHE = "fixed_product_list";

    /**
     * 活期产品缓存
     */
    public static final String CURRENT_PRODUCT_LIST_CACHE = "current_product_list";

    /**
     * 保险产品缓存
     */
    public static final String INSURANCE_PRODUCT_LIST_CACHE = "insurance_product_list";

    /**
     * 转让产品缓存
     */
    public static final String TRANSFER_PRODUCT_LIST_CACHE = "transfer_product_list";

    /**
     * 转让产品收益率缓存
     */
    public static final String TRANSFER_PRODUCT_INCOME_RATE_CACHE = "transfer_product_list_income_rate";

    /**
     * 转让产品投资期限升序缓存
     */
    public static final String TRANSFER_PRODUCT_INVEST_LIMIT_UP_CACHE = "transfer_product_list_invest_limit_up";

    /**
     * 转让产品投资期限降序缓存
     */
    public static final String TRANSFER_PRODUCT_INVEST_LIMIT_DOWN_CACHE = "transfer_product_list_invest_limit_down";

    /**
     * 转让产品转让价格升序缓存
     */
    public static final String TRANSFER_PRODUCT_PRICE_UP_CACHE = "transfer_product_list_transfer_price_up";

    /**
     * 转让产品转让价格降序缓存
     */
    public static final String TRANSFER_PRODUCT_PRICE_DOWN_CACHE = "transfer_product_list_transfer_price_down";

    /**
     * 推荐产品列表缓存
     */
    public static final String RECOMMEND_PRODUCT_LIST_CACHE = "recommend_product_list";

    /**
     * 投资产品列表缓存
     */
    public static final String INVEST_PRODUCT_LIST_CACHE = "invest_product_list";

    /**
     * 银行列表缓存
     */
    public static final String ALTEREN_BANK_LIST_CACHE = "alteren_bank_list";

    /**
     * haiying银行列表缓存
     */
    public static final String HAIYING_BANK_LIST_CACHE = "haiying_bank_list";

    /**
     * yingmi银行列表缓存
     */
    public static final String YINGMI_BANK_LIST_CACHE = "yingmi_bank_list";

    /**
     * 缓存配置
     */
    public static final String CACHE_CONFIG_KEY = "CACHE_CONFIG";

    /**
     * Activity请求码
     */
    public final static int LOGIN_REQUEST_CODE = 888;
    public final static int DEVICE_CHANGED_REQUEST_CODE = 889;

    public static int pendingCount = 0;

}
