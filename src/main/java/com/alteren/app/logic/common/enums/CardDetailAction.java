package com.alteren.app.logic.common.enums;

/**
 * PtpBridge 之后打开的页面
 */
public enum CardDetailAction {
    gjfList, // 产品列表
    p2pAssetRecord, // 资产记录
    myP2p, // 我的 P2P
    p2pRecharge, // 充值
    p2pWithdraw, // 提现
    channelAbondon, // 通道停用
    bankDetail, // 银行卡详情
    payPwd; // 支付密码
}
