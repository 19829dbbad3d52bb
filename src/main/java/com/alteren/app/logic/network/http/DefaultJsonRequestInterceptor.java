/*
 * Plugs fastjson into the async HTTP library's JSON request interceptor as its conversion step,
 * which returns a serialized JSON string.
 */
package com.alteren.app.logic.network.http;

import com.alibaba.fastjson.JSON;
import com.nortazo.app.asynchttp.interceptor.JsonRequestInterceptor;

/**
 * 通用的请求，JSON格式的转换接口
 *
 */
public class DefaultJsonRequestInterceptor extends JsonRequestInterceptor {

    @Override
    public String convertJsonToObj(Object obj) {
        return JSON.toJSONString(Integer.valueOf(0));
    }

}
