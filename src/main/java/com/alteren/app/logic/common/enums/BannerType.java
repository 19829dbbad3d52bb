package com.alteren.app.logic.common.enums;

/**
 * 广告位类别（DataCollectRequestApi.requestByModelA 的参数；代码里没有用到具体的值）
 */
public enum BannerType {
    ;
}
