package com.alteren.app.logic.network.http.model.vo;

import com.alteren.app.logic.model.DayProduct;

/**
 * 回款日历某一天的产品（DayProductRsp 的列表项），字段即 DayProduct 的字段。
 */
public class DayProductItem extends DayProduct {

    private static final long serialVersionUID = 1L;
}
