/*
 * Handles Xiaomi push callbacks. Passthrough messages with non-empty content go to PushDispatcher
 * together with the registration id fetched from MiPushClient. Notification arrival and click only
 * record the topic or, when that is empty, the alias. Command results update the cached
 * registration id, alias, account, topic or accepted time window, but only when the result code is
 * 0. A successful register in onCommandResult also hands the id to PushDispatcher.
 */
package com.alteren.app.module.push.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.alteren.app.module.push.PushDispatcher;
import com.nortazo.app.utils.LogUtil;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米推送消息接收器
 */
public class MiPushMsgReceiver extends PushMessageReceiver {
	
	private static final String TAG = MiPushMsgReceiver.class.getSimpleName(); 

	/**
	 * Each holds the most recent value reported to this instance by a successful command or an
	 * incoming message.
	 */
	private String mRegId;	
	private String mTopic;
	private String mAlias;
	private String mAccount;
	private String mStartTime;
	private String mEndTime;
 
	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		LogUtil.i(TAG, "onReceivePassThroughMessage is called. " + message.toString());

		//获取消息内容
		String data = message.getContent(); 
		//获取topic
		if (!TextUtils.isEmpty(message.getTopic())) { 
			mTopic = message.getTopic(); 
		} else if (!TextUtils.isEmpty(message.getAlias())) { 
			mAlias = message.getAlias(); 
		}
		
		// Null or empty content is never dispatched, so the dispatcher only receives non-empty
		// strings.
		if (!TextUtils.isEmpty(message.getContent())) {
			// The id comes from MiPushClient.getRegId rather than the mRegId field, which is only
			// set when this instance receives a register result.
			PushDispatcher.getInstance().dispatchMessage(context, MiPushClient.getRegId(context), data);
		}
	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		LogUtil.i(TAG, "onNotificationMessageClicked is called. " + message.toString());
 
		// 获取topic
		if (!TextUtils.isEmpty(message.getTopic())) { 
			mTopic = message.getTopic(); 
		} else if (!TextUtils.isEmpty(message.getAlias())) { 
			mAlias = message.getAlias(); 
		}
	}

	//消息到达时调用
	@Override 
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		LogUtil.i(TAG, "onNotificationMessageArrived is called. " + message.toString());
		// 获取topic
		if (!TextUtils.isEmpty(message.getTopic())) { 
			mTopic = message.getTopic(); 
		} else if (!TextUtils.isEmpty(message.getAlias())) { 
			mAlias = message.getAlias(); 
		}
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage commandMessage) {
		LogUtil.i(TAG, "onCommandResult is called. " + commandMessage.toString());
		String command = commandMessage.getCommand();
		List<String> arguments = commandMessage.getCommandArguments();
		// A null list or one shorter than needed yields null here; for example, a one-element list
		// sets cmdArg1 and leaves cmdArg2 null.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
		if ("register".equals(command)) { 
			// Only result code 0 changes state in any branch; any other code keeps the previous
			// value.
			if (commandMessage.getResultCode() == 0L) { 
				mRegId = cmdArg1;
				// Passes 1 as the first argument, where GetuiPushMsgReceiver passes 0.
				PushDispatcher.getInstance().setClientId(1, mRegId);
			}
		} else if ("set-alias".equals(command)) {
			if (commandMessage.getResultCode() == 0L) { 
				mAlias = cmdArg1;
			}
		} else if ("unset-alias".equals(command)) {
			if (commandMessage.getResultCode() == 0L) { 
				// The unset branch also stores its argument, so after an unset mAlias holds the
				// alias named in that command.
				mAlias = cmdArg1;
			}
		} else if ("set-account".equals(command)) {
			if (commandMessage.getResultCode() == 0L) { 
				mAccount = cmdArg1;
			}
		} else if ("unset-account".equals(command)) { 
			if (commandMessage.getResultCode() == 0L) { 
				mAccount = cmdArg1;
			} 
		} else if ("subscribe-topic".equals(command)) {
			if (commandMessage.getResultCode() == 0L) { 
				mTopic = cmdArg1;
			}
		} else if ("unsubscibe-topic".equals(command)) {
			if (commandMessage.getResultCode() == 0L) { 
				mTopic = cmdArg1;
			}
		} else if ("accept-time".equals(command)) {
			if (commandMessage.getResultCode() == 0L) { 
				// The two arguments are taken in order as the start and end of the accepted
				// window.
				mStartTime = cmdArg1;
				mEndTime = cmdArg2;
			}
		}
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage commandMessage) {
		LogUtil.i(TAG, "onReceiveRegisterResult is called. " + commandMessage.toString());
		String command = commandMessage.getCommand();
		List<String> arguments = commandMessage.getCommandArguments();
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		// Only records mRegId; unlike the register branch of onCommandResult, it does not notify
		// PushDispatcher.
		if ("register".equals(command)) {
			if (commandMessage.getResultCode() == 0L) { 
				mRegId = cmdArg1;	
			}
		}
	}
}
