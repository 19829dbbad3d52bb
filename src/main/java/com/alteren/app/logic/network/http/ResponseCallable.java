/*
 * Turns a successful async HTTP callback into a typed business result. The Response's encrypted
 * result field is decrypted with the native core, parsed by fastjson into responseClass, and
 * passed with the RetInfo to onParsedResponse, which subclasses override. Any other callback
 * object, or a body fastjson cannot parse, goes to onFailed with an app error code, and
 * onParsedResponse is then not called.
 */
package com.alteren.app.logic.network.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alteren.app.logic.common.natives.AlterenCore;
import com.alteren.app.logic.network.http.model.response.BaseRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.alteren.app.module.common.error.ErrorCode;
import com.nortazo.app.asynchttp.callable.JsonRequestCallable;

/**
 * 通用的HTTP结果回调接口，回调处理的是服务端返回的JSON对象
 * <p>
 * 根据业务需要，处理服务返回的特定业务状态
 *
 */
public abstract class ResponseCallable<M, T extends BaseRsp> extends JsonRequestCallable<M> {

    private static final String TAG = ResponseCallable.class.getSimpleName();

    /**
     * Only the one-argument constructor sets this; with the no-argument one it is still null when
     * parsing runs.
     */
    protected Class<T> responseClass = null;

    public ResponseCallable() {
        super();
    }

    public ResponseCallable(Class<T> responseClass) {
        super();
        this.responseClass = responseClass;
    }

    /**
     * 处理请求成功的接口
     */
    @Override
    public void onSuccess(Object obj) {
        if (obj instanceof Response) {
            Response objResponse = (Response) obj;

            T result = null;
            if (TextUtils.isEmpty(objResponse.getResult())) {
                result = null;
            } else {
                // 对于服务端返回的密文，解析成明文
                String resultJson = AlterenCore.decryptNetwork(objResponse.getResult());
                // A null decryption leaves result null, so onParsedResponse still gets the
                // RetInfo, with no body.
                if (resultJson != null) {
                    try {
                        result = JSON.parseObject(resultJson, responseClass);
                    } catch (Exception ex) {
                        onFailed(ErrorCode.jsonParseFail.getErrorCode(), ex.toString());
                        return;
                    }
                }
            }

            this.onParsedResponse(objResponse.getRetInfo(), result);
        } else {
            onFailed(ErrorCode.unknown.getErrorCode(), "");
        }
    }

    /**
     * 已解析服务端返回的JSON数据，根据不同的业务线回调返回的数据对象
     *
     * @param retInfo 返回状态信息
     * @param result  返回结果数据
     */
    public void onParsedResponse(RetInfo retInfo, T result) {
    }

}
