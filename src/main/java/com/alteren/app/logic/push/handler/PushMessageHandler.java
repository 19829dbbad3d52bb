/*
 * Caches an incoming push as one string in AppPrefs and later replays it into
 * AccountManager.bindClient.
 */
package com.alteren.app.logic.push.handler;

import android.content.Context;
import android.text.TextUtils;

import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.common.enums.FormData;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.module.push.listener.PushListener;

/**
 * 功能：处理对接的消息推送<br/>
 */
public class PushMessageHandler implements PushListener{
	
	@Override
	public void onPushMessage(int type, String sendMsg) {
		AppPrefs.setPushClient(type+"|"+sendMsg);
	}

	// 缓存格式为 "类型|消息"
	public void handleCachedPush(Context context){
		String push = AppPrefs.getPushClient();
		if(!TextUtils.isEmpty(push)){
			String[] arrays = push.split("\\|");
			// Example: "3|abc" splits into two parts; a message that contains "|" gives more parts
			// and is skipped.
			if(arrays!=null && arrays.length==2){
				AccountManager.getInstance().bindClient(context, arrays[1], FormData.valueOf(Integer.parseInt(arrays[0])), null);
			}
		}
	}
}
