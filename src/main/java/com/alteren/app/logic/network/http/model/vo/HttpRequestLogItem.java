package com.alteren.app.logic.network.http.model.vo;

import com.alteren.app.module.logs.model.HttpRequestLog;

/**
 * 一条网络请求日志（HttpRequestLogReq 的列表项），字段即 module.logs.model.HttpRequestLog 的字段。
 */
public class HttpRequestLogItem extends HttpRequestLog {

    private static final long serialVersionUID = 1L;
}
