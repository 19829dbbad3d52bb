/*
 * Receives Getui SDK broadcasts and branches on the integer action in the intent extras.
 * Passthrough payloads are first acknowledged back to the SDK, then decoded as text, handed to
 * PushDispatcher with the current client id, and appended to a shared static log. Client-id
 * broadcasts forward the new id to PushDispatcher instead. Broadcasts with no intent or no extras
 * are dropped.
 */
package com.alteren.app.module.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alteren.app.module.push.PushDispatcher;
import com.igexin.sdk.PushManager;
import com.nortazo.app.utils.LogUtil;

/**
 * 个推推送消息接收器
 */
public class GetuiPushMsgReceiver extends BroadcastReceiver {

	private static final String TAG = GetuiPushMsgReceiver.class.getSimpleName();

    /**
     * Static, so it is shared across receiver instances; each dispatched payload is appended
     * followed by a newline.
     */
    public static StringBuilder receivedLog = new StringBuilder();
	
	@Override
	public void onReceive(Context context, Intent intent) {
        if(intent == null){
            return;
        }
        Bundle bundle = intent.getExtras();
        if(bundle == null){
            LogUtil.d(TAG,"接受的bundle为空");
            return ;
        }
        // A bundle without an "action" key yields 0 from getInt, which falls to the default branch
        // and is ignored.
        switch(bundle.getInt("action")){
            //个推下发透传数据
            case 10001:
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // 第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                LogUtil.i(TAG, "第三方回执接口调用【" + PushManager.getInstance().getClientid(context) + "】 : " + (result ? "成功" : "失败"));

                // The feedback above is sent before the payload is checked, so it goes out even
                // when the payload is null.
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // Decodes with the platform default charset.
                    String data = new String(payload);
                    LogUtil.i(this.toString(), "推送数据 : " + data);

                    PushDispatcher.getInstance().dispatchMessage(context, PushManager.getInstance().getClientid(context), data);

                    receivedLog.append(data).append("\n");
                }

                break;
 
            // 获取clientid
            case 10002:
                String cid = bundle.getString("clientid");
                // Passes 0 as the first argument, where MiPushMsgReceiver passes 1.
                PushDispatcher.getInstance().setClientId(0, cid);
                break;
 
            default:
                break;
        }
	}

}
