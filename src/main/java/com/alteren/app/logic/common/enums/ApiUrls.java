/*
 * Declares the fixed set of keys for server interfaces, one constant per interface, each holding a
 * string written to equal the constant's own name. Callers pick a constant and read getValue() to
 * get that key text; the enum itself builds no address and makes no request. Each constant is one
 * shared instance, so its single value field is the only state, and setValue changes it for every
 * holder of that constant. Declaration order fixes ordinal() and the order of values(), so
 * inserting a constant in the middle renumbers every constant after it.
 */
package com.alteren.app.logic.common.enums;

/**
 * 服务器接口URL的枚举类，以后有新增的接口也在此添加
 */
public enum ApiUrls {

    /**
     * For example regUrl.getValue() returns "regUrl", the same text as regUrl.name(); the compiler
     * does not link the two, and renaming an identifier leaves its literal unchanged unless that
     * literal is edited too.
     */
    regUrl("regUrl"),                                                                   //注册接口
    loginUrl("loginUrl"),                                                               //登录接口
    logoutUrl("logoutUrl"),                                                             //登出接口
    getFundStatisUrl("getFundStatisUrl"),                                               //我的总资产接口
    getInvestRecordsUrl("getInvestRecordsUrl"),                                         //我的投资记录
    getHoldProductUrl("getHoldProductUrl"),                                             //我的持有中产品列表
    getApplyProductUrl("getApplyProductUrl"),                                           //我的认购中产品列表
    getCashedProductUrl("getCashedProductUrl"),                                         //我的已回款产品列表
    getDueProductUrl("getDueProductUrl"),                                               //我的到期产品列表
    getDueProductDetailUrl("getDueProductDetailUrl"),                                   //到期产品详细信息
    getCashedProductDetailUrl("getCashedProductDetailUrl"),                             //已回款产品详细信息
    getMyTransfereProductListUrl("getMyTransfereProductListUrl"),                       //我的转让列表
    /**
     * The identifier and its literal share the spelling getTrnsferApplyUrl, so any lookup by text
     * has to use exactly that spelling.
     */
    getTrnsferApplyUrl("getTrnsferApplyUrl"),                                           //申请转让
    calTransferRateUrl("calTransferRateUrl"),                                           //回款金额计算
    /**
     * getTransferProductListUrl, getMyTransfereProductListUrl above and getTransProductListUrl
     * further down are three separate keys with near-identical names, and each literal repeats its
     * own spelling letter for letter.
     */
    getTransferProductListUrl("getTransferProductListUrl"),                             //转让产品列表
    /**
     * confirmInvestTransferProdcutUrl further down carries the same description as this constant,
     * yet the two are separate keys with different strings, so swapping one for the other changes
     * the key text a caller gets back.
     */
    confirmTransferUrl("confirmTransferUrl"),                                           //确认购买转让产品
    cancelTransferUrl("cancelTransferUrl"),                                             //取消转让
    getProductExtUrl("getProductExtUrl"),                                               //查询用户在某产品上的投资额度
    getCapitalAccountUrl("getCapitalAccountUrl"),                                       //查询用户资金账户
    /**
     * confirmInvestNewUrl near the end is a separate constant with its own string; choosing one or
     * the other yields different key text.
     */
    confirmInvestUrl("confirmInvestUrl"),                                               //确认投资
    confirmInvestTransferProdcutUrl("confirmInvestTransferProdcutUrl"),                 //确认购买转让产品
    getOrderStateUrl("getOrderStateUrl"),                                               //查询投资的订单状态
    getBindCardInfoUrl("getBindCardInfoUrl"),                                           //获取绑卡信息
    rechargeUrl("rechargeUrl"),                                                         //充值接口
    withdrawUrl("withdrawUrl"),                                                         //取款接口
    getRechargeStateUrl("getRechargeStateUrl"),                                         //获取用户充值状态
    /**
     * getMyAccountInfoUrl, getNewMyAccountInfoUrl and getMyAccountInfoNewUrl are three distinct
     * constants whose strings differ only in where New sits, so a one-word slip selects a
     * different key without any compile error.
     */
    getMyAccountInfoUrl("getMyAccountInfoUrl"),                                         //获得我的用户帐户资金信息
    getMyAccountStatisUrl("getMyAccountStatisUrl"),                                     //我的账户头部数据
    getMyFinanceDetailUrl("getMyFinanceDetailUrl"),                                     //我的理财更多优惠信息
    getRecommendDetailUrl("getRecommendDetailUrl"),                                     //我的推介详细信息
    getAwardOutlineUrl("getAwardOutlineUrl"),                                           //获得抽奖信息概述
    getAlterenCoinUrl("getAlterenCoinUrl"),                                                 //获取当前用户平台币余额
    getPhysicalRewardNumUrl("getPhysicalRewardNumUrl"),                                 //获取当前用户实物抽奖次数
    getRedEnvelopeListUrl("getRedEnvelopeListUrl"),                                     //获取抽奖红包列表
    getPropListUrl("getPropListUrl"),                                                   //获取抽奖道具列表
    /**
     * getRewardRecord and openActivityAward lack the Url ending most constants have, and their
     * literals lack it as well, so the stored text is exactly the identifier as written.
     */
    getRewardRecord("getRewardRecord"),                                                 //获取代抽取奖信息接口
    getUnkownRewardListUrl("getUnkownRewardListUrl"),                                   //获取抽取为止奖品
    openActivityAward("openActivityAward"),                                             //抽取奖项接口
    checkAlterenCoinTransferUrl("checkAlterenCoinTransferUrl"),                             //验证用户是否可以平台币转让
    checkAlterenCoinTransferAccountUrl("checkAlterenCoinTransferAccountUrl"),               //验证转让帐号是不是存在
    transferAlterenCoinUrl("transferAlterenCoinUrl"),                                       //进行平台币转让
    doSignUrl("doSignUrl"),                                                             //每日签到接口
    getAlterenPointInfoUrl("getAlterenPointInfoUrl"),                                       //获取积分信息链接
    getWLTAccountInfoUrl("getWLTAccountInfoUrl"),                                       //获取用户理财账户信息
    getAlterenPointRecordUrl("getAlterenPointRecordUrl"),                                   //获取用户积分记录
    /**
     * The literal keeps the identifier's spelling exchage, letter for letter.
     */
    exchageAlterenPointUrl("exchageAlterenPointUrl"),                                       //积分兑换接口
    modifyNickNameUrl("modifyNickNameUrl"),                                             //修改昵称接口
    checkUnBindCardValidUrl("checkUnBindCardValidUrl"),                                 //手机号获取验证码验证接口
    unBindCardUrl("unBindCardUrl"),                                                     //解绑卡接口
    getBindBaseInfoUrl("getBindBaseInfoUrl"),                                           //绑卡三要素接口
    getBindCardSmsVerifyCodeUrl("getBindCardSmsVerifyCodeUrl"),                         //绑卡动态密码获取
    verifyBindCardVCodeUrl("verifyBindCardVCodeUrl"),                                   //绑卡校验验证码
    checkAuthUrl("checkAuthUrl"),                                                       //查询最新绑卡认证进度接口
    getBankBaseInfoUrl("getBankBaseInfoUrl"),                                           //认证信息统计接口（开户行+银行卡）
    getAuthBindCardSmsVerifyCodeUrl("getAuthBindCardSmsVerifyCodeUrl"),                 //绑卡动态密码获取两期认证接口
    verifyAuthBindCardVCodeUrl("verifyAuthBindCardVCodeUrl"),                           //绑卡校验验证码（两期认证接口）
    setDelPwdUrl("setDelPwdUrl"),                                                       //设置支付密码
    modifyPwdUrl("modifyPwdUrl"),                                                       //修改支付密码
    modifyLoginPwdUrl("modifyLoginPwdUrl"),                                             //修改登录密码接口
    verifyFindLoginPwdVCodeUrl("verifyFindLoginPwdVCodeUrl"),                           //忘记密码-手机号验证码校验接口
    checkPwdUrl("checkPwdUrl"),                                                         //验证旧登录密码接口
    resetLoginPwdUrl("resetLoginPwdUrl"),                                               //重新设置登陆密码接口
    verifyFindDealPwdVCodeUrl("verifyFindDealPwdVCodeUrl"),                             //忘记支付密码-手机号验证码校验验证
    resetDealPwdUrl("resetDealPwdUrl"),                                                 //从新设置支付密码
    verifyRecommendCodeUrl("verifyRecommendCodeUrl"),                                   //推荐码验证接口
    /**
     * getSmsVerifyCodeNewUrl and checkSmsVerifyCodeUrl later on are separate constants; each
     * returns its own text, not this one.
     */
    getSmsVerifyCodeUrl("getSmsVerifyCodeUrl"),                                         //获取验证码接口
    checkUserUrl("checkUserUrl"),                                                       //检测当前用户接口
    getEnterListUrl("getEnterListUrl"),                                                 //开放内测列表
    verifyEnterInviteCodeUrl("verifyEnterInviteCodeUrl"),                               //内测验证码接口
    getBusinessProductListUrl("getBusinessProductListUrl"),                             //根据业务类型获取产品列表接口（包括最新产品）
    getBaoNengBusinessProductListUrl("getBaoNengBusinessProductListUrl"),               //获取保能业务产品列表接口
    getGFYYBusinessProductListUrl("getGFYYBusinessProductListUrl"),                     //获取优盈业务产品列表接口
    getRecommendProductListUrl("getRecommendProductListUrl"),                           //获取推荐接口
    getNewUserProductUrl("getNewUserProductUrl"),                                       //新手宝产品
    checkNewUserInfoUrl("checkNewUserInfoUrl"),                                         //新手校验接口
    checkUserRechangeStateUrl("checkUserRechangeStateUrl"),                             //检测用户冲入状态
    confirmPayUrl("confirmPayUrl"),                                                     //订单状态确认接口
    getSysMessageListUrl("getSysMessageListUrl"),                                       //系统消息接口
    getShareInfoUrl("getShareInfoUrl"),                                                 //用户分享信息接口
    getProjectDetailUrl("getProjectDetailUrl"),                                         //项目详情
    getBannerListUrl("getBannerListUrl"),                                               //轮播图接口
    feedbackUrl("feedbackUrl"),                                                         //意见反馈接口
    getActivityDetailUrl("getActivityDetailUrl"),                                       //获取活动详情
    uploadHeadImageUrl("uploadHeadImageUrl"),                                           //上传头像接口
    getNext12MonProductListUrl("getNext12MonProductListUrl"),                           //获取12个月内到期的产品列表
    getMonthDueProductUrl("getMonthDueProductUrl"),                                     //根据年月获取获取到期产品列表接口
    updateCheckUrl("updateCheckUrl"),                                                   //更新检测
    getRegUserCountUrl("getRegUserCountUrl"),                                           //获取输入推荐码过注册人数
    unBindCardAuditUrl("unBindCardAuditUrl"),                                           //解绑（银生宝）审核
    checkPayPwdUrl("checkPayPwdUrl"),                                                   //验证支付密码
    getInvestSucRecProductUrl("getInvestSucRecProductUrl"),                             //获取投资成功推荐产品
    getTermProductListUrl("getTermProductListUrl"),                                     //获取定期产品
    getYYYProductListUrl("getYYYProductListUrl"),                                       //获取易盈盈产品
    getHomeNoticesUrl("getHomeNoticesUrl"),                                             //获取首页公告
    getHomeBannerUrl("getHomeBannerUrl"),                                               //获取首页banner
    getInsuranceProtocolPrefixUrl("getInsuranceProtocolPrefixUrl"),                     //获取保险协议链接头的地址
    getBannerAfterInvestSucUrl("getBannerAfterInvestSucUrl"),                           //投资成功banner
    getRechargeInfoUrl("getRechargeInfoUrl"),                                           //检测是否允许充值
    checkCreditLimitUrl("checkCreditLimitUrl"),                                         //检测今日是否登记自己的限额
    getZoneProductCountUrl("getZoneProductCountUrl"),                                   //根据专区类型获取产品数量接口
    /**
     * redirectPageUrl further down is a different constant with a different string; the two are
     * not aliases.
     */
    redirectHtmlPageUrl("redirectHtmlPageUrl"),                                         //跳转html页面（如微信公众号）

    /**
     * The blank line above has no effect on the enum: ordinals continue from the previous
     * constant, so redirectHtmlPageUrl and getFundInfoUrl sit next to each other in values().
     */
    getFundInfoUrl("getFundInfoUrl"),                                                   //获取基金信息
    getFundBankListUrl("getFundBankListUrl"),                                           //获取基金银行
    sendFundSMSUrl("sendFundSMSUrl"),                                                   //发送购买基金短信
    checkFundSMSUrl("checkFundSMSUrl"),                                                 //验证购买基金短信
    checkFundPurchaseInfoUrl("checkFundPurchaseInfoUrl"),                               //验证购买基金信息
    fundPurchaseUrl("fundPurchaseUrl"),                                                 //基金购买
    checkFundRedeemInfoUrl("checkFundRedeemInfoUrl"),                                   //验证赎回基金信息
    fundRedeemUrl("fundRedeemUrl"),                                                     //基金赎回
    /**
     * getTradeRecordsUrl a few lines below has the same description as this constant but its own
     * key text, so the descriptions alone do not tell them apart.
     */
    getFundTradeRecordUrl("getFundTradeRecordUrl"),                                     //获取基金交易记录
    getFundTradeDetailUrl("getFundTradeDetailUrl"),                                     //获取基金交易流水详情
    getFundBankSupportInfoUrl("getFundBankSupportInfoUrl"),                             //获取基金银行支持信息
    getFundUserBankCardInfoUrl("getFundUserBankCardInfoUrl"),                           //获取用户基金银行卡信息
    getFundPurchaseInfoUrl("getFundPurchaseInfoUrl"),                                   //获取基金买入信息
    getFundRedeemInfoUrl("getFundRedeemInfoUrl"),                                       //获取基金卖出信息
    getTradeRecordsUrl("getTradeRecordsUrl"),                                           //获取基金交易记录
    exchangeToAlterenCoinUrl("exchangeToAlterenCoinUrl"),                                   //兑换平台币
    getFundDetailUrl("getFundDetailUrl"),                                               //获取基金详情
    getCurrentProductListUrl("getCurrentProductListUrl"),                               //获取活期产品（拥正宝，聚惠多）
    getRedEnvelopeUrl("getRedEnvelopeUrl"),                                             //获取红包数量
    setGesturePwdUrl("setGesturePwdUrl"),                                               //设置手势密码
    checkGesturePwdUrl("checkGesturePwdUrl"),                                           //验证手势密码
    resetGesturePwdUrl("resetGesturePwdUrl"),                                           //重置手势密码

    uploadBehaviorLogUrl("uploadBehaviorLogUrl"),                                       //用户行为统计日志上传
    getBankCardUrl("getBankCardUrl"),                                                   //获取银行卡列表
    getInvestRedwrapInfoUrl("getInvestRedwrapInfoUrl"),                                 //获取用户此单可用红包

    getHBADetailUrl("getHBADetailUrl"),                                                   //获取交银活期宝详情
    purchaseHBAUrl("purchaseHBAUrl"),                                                     //交银活期宝购买
    purchaseHBAOrderStatusUrl("purchaseHBAOrderStatusUrl"),                               //交银活期宝订单查询
    subscribeHBDUrl("subscribeHBDUrl"),                                                   //预约短期理财
    queryHBDRedeemInfoUrl("queryHBDRedeemInfoUrl"),                                       //查询可回款金额
    queryHBDRateInfoUrl("queryHBDRateInfoUrl"),                                           //查询各期限对应的收益信息
    queryHqlcAccountInfoUrl("queryHqlcAccountInfoUrl"),                                   //获取夜息宝账户信息
    redeemHBDUrl("redeemHBDUrl"),                                                         //回款接口

    fundEvaluationUrl("fundEvaluationUrl"),                                             //基金风险评估
    reportUrl("reportUrl"),                                                             //基金交易信息上报
    statisticsUrl("statisticsUrl"),                                                      //基金交易情况查询
    getConfigUrl("getConfigUrl"),                                                         //从更新配置
    getFixedProductListUrl("getFixedProductListUrl"),                                    //获取固定产品列表
    getVariableProductListUrl("getVariableProductListUrl"),                               //获取变动产品列表（判断是发标中，还是满标）
    getTransProductListUrl("getTransProductListUrl"),                                    //获取转让产品列表
    /**
     * getBankCardListConfigUrl later is a separate key whose string differs from this one only by
     * the word List.
     */
    getBankCardConfigUrl("getBankCardConfigUrl"),                                                      //获取银行卡配置信息
    getProductSpecificationUrl("getProductSpecificationUrl"),                            //获取产品说明书
    getLegalAgreementUrl("getLegalAgreementUrl"),                                        //获取产品投资协议
    getProductZoneCatalogUrl("getProductZoneCatalogUrl"),                                 //获取产品专区目录

    getProductDetailUrl("getProductDetailUrl"),                                          //获取定期产品明细
    getTransferProductDetailUrl("getTransferProductDetailUrl"),                          //获取转让产品明细
    getFundProductListUrl("getFundProductListUrl"),                                      //获取基金产品列表
    getFundProductDetailUrl("getFundProductDetailUrl"),                                  //获取基金明细
    getFundNetValueTrendUrl("getFundNetValueTrendUrl"),                                  //获取基金净值走势
    getFundHistoryNetValueListUrl("getFundHistoryNetValueListUrl"),                      //获取基金历史净值
    getMyBankCardListUrl("getMyBankCardListUrl"),                                        //获取我的银行卡列表
    getMyFundProductListUrl("getMyFundProductListUrl"),                                  //获取我的基金列表
    getMyFundProductDetailUrl("getMyFundProductDetailUrl"),                              //获取我的基金详情
    getMyFundTradeRecordsUrl("getMyFundTradeRecordsUrl"),                                //获取我的基金交易记录
    getMyFundTradeRecordsByIdUrl("getMyFundTradeRecordsByIdUrl"),                       //获取我的基金交易记录通过ID
    getMyFundEarningsRecordsByIdUrl("getMyFundEarningsRecordsByIdUrl"),                          //获取我的基金分红记录通过ID
    getMyFundTradeDetailUrl("getMyFundTradeDetailUrl"),                                   //获取我的基金具体交易情况
    checkFundPurchaseStateUrl("checkFundPurchaseStateUrl"),                               //检查是否已经绑定银行卡并设置支付密码
    applyFundAccountInfoUrl("applyFundAccountInfoUrl"),                                    //申请开户
    checkFundAccountInfoUrl("checkFundAccountInfoUrl"),                                    //审查银行卡信息
    getYMFundPurchaseInfoUrl("getYMFundPurchaseInfoUrl"),                                    //易米基金购买信息
    /**
     * purchaseUrl and redemptionUrl are generic names, but each maps to its own string;
     * fundPurchaseUrl and fundRedeemUrl above are different keys.
     */
    purchaseUrl("purchaseUrl"),                                    //购买接口
    getFundRedemptionInfoUrl("getFundRedemptionInfoUrl"),                                    //基金赎回信息
    redemptionUrl("redemptionUrl"),                                    //赎回接口
    getMyBankCardInfoUrl("getMyBankCardInfoUrl"),                                    //银行卡信息
    getNewMyAccountInfoUrl("getNewMyAccountInfoUrl"),                                    //新我的账户接口
    getInsuranceProductListUrl("getInsuranceProductListUrl"),                                                 //获取保险产品列表
    /**
     * getHoldingProductDetailUrl below shares this description word for word, yet the two
     * constants map to different strings.
     */
    getInsuranceProductDetailUrl("getInsuranceProductDetailUrl"),                                               //获取保险产品详情
    getInsuranceProSellAreasUrl("getInsuranceProSellAreasUrl"),                                                 //查询保险产品销售禁区的接口
    underwritingUrl("underwritingUrl"),                                                                         //保险核保接口
    /**
     * underwritingUrl and underwriterUrl differ only in the word ending, and each returns its own
     * string.
     */
    underwriterUrl("underwriterUrl"),                                                                           //保险核保人信息接口
    getHoldingProductListUrl("getHoldingProductListUrl"),                                                       //获取持有中的保险产品列表
    getSurrenderInProductListUrl("getSurrenderInProductListUrl"),                                               //获取待解约信息列表
    getSurrenderProductListUrl("getSurrenderProductListUrl"),                                                   //获取我的已解约信息列表
    getHoldingProductDetailUrl("getHoldingProductDetailUrl"),                                                   //获取保险产品详情
    getIncomeRecordListUrl("getIncomeRecordListUrl"),                                                           //获取额外收益记录列表
    getSurrenderDetailUrl("getSurrenderDetailUrl"),                                                             //获取保险产品解约信息
    surrenderUrl("surrenderUrl"),                                                                               //解约接口
    getPolicyDetailUrl("getPolicyDetailUrl"),                                                                   //保险保单链接
    redirectPageUrl("redirectPageUrl"),                                                                         //json跳转接口
    /**
     * The other risk-assessment result constant near the end is separate from this one; both
     * remain in the enum, so each still resolves to its own text.
     */
    getEvaluationResultUrl("getEvaluationResultUrl"),                                                           //风险测评结果（老版）
    getMyFixedProductListUrl("getMyFixedProductListUrl"),                                                       //我的投资产品列表
    getMyFixedProductDetailUrl("getMyFixedProductDetailUrl"),                                                   //我的固定产品详情（新）
    getBonusRecordUrl("getBonusRecordUrl"),                                                                     //获取奖励记录列表
    modifyBonusTypeUrl("modifyBonusTypeUrl"),                                                                   //修改奖励分配方式
    getFundNoticeListUrl("getFundNoticeListUrl"),                                                               //获取基金公告列表
    getMyCurrentTradeRecordUrl("getMyCurrentTradeRecordUrl"),                                                   //获取我的活期宝交易记录
    getMyCurrentTradeDetailUrl("getMyCurrentTradeDetailUrl"),                                                   //查询我的活期宝交易流水列表接口
    checkBankStatusUrl("checkBankStatusUrl"),                                                                   //根据银行卡号查询银行卡状态接口
    getMyHistoryFixedProductListUrl("getMyHistoryFixedProductListUrl"),                                         //获取历史固定收益产品列表接口
    getMyHistoryFixedProductDetailUrl("getMyHistoryFixedProductDetailUrl"),                                     //获取已回款产品列表详情接口
    getSmsVerifyCodeNewUrl("getSmsVerifyCodeNewUrl"),                                                           //获取短信验证码（新的接口）
    getMyAwardSituationUrl("getMyAwardSituationUrl"),                                                           //我的现金奖励汇总接口
    getAlterenTicketListUrl("getAlterenTicketListUrl"),                                                             //当前可用优惠券列表接口
    getPointExchangeTicketListUrl("getPointExchangeTicketListUrl"),                                             //积分兑换使用的优惠券列表接口
    exchangePointToTicketUrl("exchangePointToTicketUrl"),                                                       //积分兑换优惠券接口
    getInvestAlterenTicketListUrl("getInvestAlterenTicketListUrl"),                                                 //投标获取优惠券列表接口
    confirmInvestNewUrl("confirmInvestNewUrl"),                                                                 //确认投资接口【支持优惠券】
    getPrepareInvestInfoUrl("getPrepareInvestInfoUrl"),                                                         //获取投资前所需信息接口
    getMyApplyProductDetailUrl("getMyApplyProductDetailUrl"),                                                   //获取我的申购中产品详情接口
    verifyPhoneNumberUrl("verifyPhoneNumberUrl"),                                                               //验证手机号码接口
    setPhoneNumberUrl("setPhoneNumberUrl"),                                                                     //设置手机号码接口
    uploadUrl("uploadUrl"),                                                                                     //上传Log
    getRewardInfoUrl("getRewardInfoUrl"),                                                                       //获取获奖记录
    getUserStateUrl("getUserStateUrl"),                                                                         //获取用户的状态接口
    markStateUrl("markStateUrl"),                                                                               //标记红点状态接口
    clientBindUrl("clientBindUrl"),                                                                             //绑定是否有推送消息
    getDayDueProductListUrl("getDayDueProductListUrl"),                                                         //根据日期获取到期产品列表接口
    getAgentRecomSituationUrl("getAgentRecomSituationUrl"),                                                     //代理商推荐情况汇总接口
    getAgentMonthRecomListUrl("getAgentMonthRecomListUrl"),                                                     //代理商获取某月推荐列表接口
    getAgentMonthRecomDetailUrl("getAgentMonthRecomDetailUrl"),                                                 //某月推荐明细
    getRecomUserDetailUrl("getRecomUserDetailUrl"),                                                             //推荐用户明细
    getCalendarSituationUrl("getCalendarSituationUrl"),                                                         //获取最后一个月有到期产品的日历
    getUserInfoNewUrl("getUserInfoNewUrl"),                                                                     //获取用户认证状态
    toFisRedwrapViewAppUrl("toFisRedwrapViewAppUrl"),                                                              //获取投资成功红包弹窗信息
    getFeedbackDetailUrl("getFeedbackDetailUrl"),                                                               //获取反馈详情
    checkUnreadMsgUrl("checkUnreadMsgUrl"),                                                                     //查询用户未读信息
    markMsgStateUrl("markMsgStateUrl"),                                                                         //标记用户阅读状态
    calcIncomeDetailUrl("calcIncomeDetailUrl"),                                                                 //计算预期收益明细
    closeGesturePwdUrl("closeGesturePwdUrl"),                                                                    //关闭手势密码接口
    collectDataUrl("collectDataUrl"),                                                                                 // 行为数据收集
    getSyncStateUrl("getSyncStateUrl"),                                                                              // 绑定数据同步验证接口
    getLoanProductInfoUrl("getLoanProductInfoUrl"),                                                                  // 额度及产品类型贷款额度信息查询接口
    applyCreditUrl("applyCreditUrl"),                                                                                // 去申请贷款支持银行列表
    getCreditProgressUrl("getCreditProgressUrl"),                                                                    // 获取用户最后一次申请进度
    applyLoanUrl("applyLoanUrl"),                                                                                    // 放款申请
    getLoanRecordsUrl("getLoanRecordsUrl"),                                                                          // 获取用户贷款记录
    getLoanProductSumUrl("getLoanProductSumUrl"),                                                                    // 灵活贷各类产品额度及产品信息统计接口
    getLoanProductsUrl("getLoanProductsUrl"),                                                                        // 灵活贷各类产品信息查询接口
    getLoanProductDetailUrl("getLoanProductDetailUrl"),                                                              // 灵活贷系列产品详情
    applyRepaymentUrl("applyRepaymentUrl"),                                                                          // 发起还款申请接口

    /**
     * Constants with Ptp in their names are ordinary members like the rest; the enum keeps no
     * grouping, so values() lists them in declaration order among the others.
     */
    getMyAccountInfoPtpUrl("getMyAccountInfoPtpUrl"),                                                                    // 我的暖房春季资产接口
    getFixedProductListPtpUrl("getFixedProductListPtpUrl"),                                                               // 获取暖房春季定期列表接口
    getMyFixedProductListPtpUrl("getMyFixedProductListPtpUrl"),                                                               // 账户资产持仓列表查询接口
    getMyHistoryFixedProductListPtpUrl("getMyHistoryFixedProductListPtpUrl"),                                             // 账户投资历史订单列表查询接口
    tradingHistoryPtpUrl("tradingHistoryPtpUrl"),                                                                     // 账户交易历史查询接口
    getDepositAccountInfoUrl("getDepositAccountInfoUrl"),                                                             // 查询存管标识及信息接口
    openAccountPreUrl("openAccountPreUrl"),                                                                           // 开户预处理接口
    modifyPwdPreUrl("modifyPwdPreUrl"),                                                                               // 预处理密码管控接口（修改账户密码）
    rechargePreUrl("rechargePreUrl"),                                                                                 // 预处理充值接口
    withdrawPreUrl("withdrawPreUrl"),                                                                                 // 预处理取款接口、
    investPreUrl("investPreUrl"),                                                                                 // 预处理投资接口
    getLoanRemainAmountUrl("getLoanRemainAmountUrl"),                                                                      // 灵活贷功能贷款可用额度

    getLoanCapitalRecordUrl("getLoanCapitalRecordUrl"),                                                                    // 借款账户流水记录查询接口
    getPtpTradeRecordUrl("getPtpTradeRecordUrl"),                                                                          // 交易流水记录查询接口
    getAccFundsStatusUrl("getAccFundsStatusUrl"),                                                                          // 查询账户信息接口
    changePtpCardUrl("changePtpCardUrl"),                                                                          // 变更账户信息接口
    checkIdentityInfoUrl("checkIdentityInfoUrl"),                                                                          // 检查身份信息

    getBankCardListConfigUrl("getBankCardListConfigUrl"),                                                                          // 查询银行卡列表配置
    getPtpBankCardUrl("getPtpBankCardUrl"),                                                                          // 查询各银行限额列表
    submitPtpCardUrl("submitPtpCardUrl"),                                                                          // 登记银行卡

    getMyAccountInfoNewUrl("getMyAccountInfoNewUrl"),                                                                          // 我的理财
    getMyTotalAssetsNewUrl("getMyTotalAssetsNewUrl"),                                                                          // 获取我的总资产
    keepLogInfoUrl("keepLogInfoUrl"),  // 日志上报
    keepPerformanceLogInfoUrl("keepPerformanceLogInfoUrl"), // 性能日志上报
    getHomePrdInfoUrl("getHomePrdInfoUrl"), // 获取首页理财产品信息Url
    /**
     * This constant and the next two carry no description; like every other constant, each stores
     * its own identifier as its string.
     */
    getAssetDescUrl("getAssetDescUrl"),
    getRegularAssetDescUrl("getRegularAssetDescUrl"),
    getInsureAssetDescUrl("getInsureAssetDescUrl"),

    /**
     * Also without a description; its string is the identifier exactly as written, abbreviation
     * included.
     */
    updBankReservedMobileUrl("updBankReservedMobileUrl"),

    checkSmsVerifyCodeUrl("checkSmsVerifyCodeUrl"), // 验证短信验证码接口

    checkUserCertiInfoUrl("checkUserCertiInfoUrl"),// 检查用户资料是否完整

    setNewLoginPasswordUrl("setNewLoginPasswordUrl"),// 设置新的登陆密码

    getCalendarUrl("getCalendarUrl"), // 回款日历接口

    getWDProductSpecificationUrl("getWDProductSpecificationUrl"),// 获取月赢产品信息手册接口

    /**
     * getAgreeList5Url and getAgreeList3Url differ only in the digit, and each literal keeps its
     * own digit.
     */
    getAgreeList5Url("getAgreeList5Url"), //计算投资收益及查看投资协议
    getAgreeList3Url("getAgreeList3Url"), //优盈产品信息列表接口
    getDocUrl("getDocUrl"), //获取交易记录地址接口

    getAlterenEvaluationResultUrl("getAlterenEvaluationResultUrl"),//风险评估结果

    subAndRedeemRuleUrl("subAndRedeemRuleUrl"),//认购&赎回说明
    helpCenterUrl("helpCenterUrl"),//帮助中心
    aboutUsUrl("aboutUsUrl"),//关于我们
    alterenPointRulersUrl("alterenPointRulersUrl"),//积分规则
    alterenPointTipsUrl("alterenPointTipsUrl"),//积分使用帮助与规则

    regAgreementUrl("regAgreementUrl"),                                 //  注册相关协议2快速 pdf地址
    monthWinIntroUrl("monthWinIntroUrl"),                                 //月月赢介绍
    /**
     * As the last constant it ends with the semicolon that closes the constant list before the
     * fields; a constant added after it needs that semicolon moved to the new last entry and a
     * comma put here.
     */
    productLevelUrl("productLevelUrl");                                 //产品风险等级说明


    /**
     * Starts as null, but every constant passes a literal to the constructor, so no constant reads
     * back null unless setValue(null) is called; the field is not final, which lets setValue
     * replace a constant's text after the enum is loaded.
     */
    private String value = null;

    /**
     * Enum constructors run once per constant when the enum class is first initialised; this one
     * stores the literal without checking it against name().
     */
    private ApiUrls(String value) {
        this.value = value;
    }

    /**
     * Returns the text currently stored for this constant, which is the constructor literal until
     * setValue replaces it.
     */
    public String getValue() {
        return value;
    }

    /**
     * Changes the text of this constant for all callers, since each constant is one shared
     * instance; name(), ordinal() and ApiUrls.valueOf(String) are untouched, so after
     * loginUrl.setValue("x"), loginUrl.getValue() returns "x" while ApiUrls.valueOf("loginUrl")
     * still returns loginUrl.
     */
    public void setValue(String value) {
        this.value = value;
    }

}
