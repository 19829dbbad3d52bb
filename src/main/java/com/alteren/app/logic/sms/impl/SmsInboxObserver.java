/*
 * Watches the SMS content provider. On each change notification it reads the newest unread inbox
 * message, pulls a six-digit code from it, and reports either the code or an error through the
 * callback given at construction. Only the first row of the newest-first query is examined.
 */
package com.alteren.app.logic.sms.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.nortazo.app.utils.DateUtil;
import com.nortazo.app.utils.LogUtil;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信收件箱监听器
 */
public class SmsInboxObserver extends ContentObserver {

    private Context context = null;
    private SmsCallback callback = null;
    /**
     * Wall-clock time of the last handled notification; its start value of zero lets the first
     * notification through.
     */
    private long lastCheckMillis = 0;

    public SmsInboxObserver(Context context, Handler handler, SmsCallback callback) {
        super(handler);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onChange(boolean selfChange) {
        Cursor cursor = null;

        try {
            ContentResolver contentResolver = context.getContentResolver();
            // A failed query leaves cursor null, which skips all processing. The selection
            // "read=?" with "0" returns only unread messages, sorted newest first.
            cursor = contentResolver.query(Uri.parse("content://sms/inbox"),
                    new String[]{"_id", "address", "read", "body", "date"},
                    " read=?",
                    new String[]{"0"},
                    "date desc");
        } catch (Exception e) {
        }

        // An empty result does nothing; otherwise only the newest unread message is inspected.
        if (cursor != null && cursor.moveToFirst()) {
            int index_Body = cursor.getColumnIndex("body");
            int index_Date = cursor.getColumnIndex("date");
            String body = cursor.getString(index_Body);
            long d = cursor.getLong(index_Date);
            LogUtil.i(">>>", ">>>" + DateUtil.getDateString(new Date(d)));
            // 一秒内的重复通知不处理
            if ((System.currentTimeMillis() - lastCheckMillis) >= 1000) {
                // The timestamp is updated before extraction, so a message without a code still
                // starts a new one-second window.
                lastCheckMillis = System.currentTimeMillis();
                String smsVerifyCode = extractVerifyCode(body);
                if (!TextUtils.isEmpty(smsVerifyCode)) {
                    if (this.callback != null) {
                        this.callback.onCodeReceived(smsVerifyCode);
                    }
                } else {
                    if (this.callback != null) {
                        // When the newest unread message has no recognised code, it is reported as
                        // an unknown error with an empty message.
                        this.callback.onRequestException(new ErrorInfo(ErrorCode.unknown.getErrorCode(), ""));
                    }
                }
            }
        }

        if (cursor != null) {
            // Any cursor that was obtained is closed here, including when the one-second check
            // skipped it.
            cursor.close();
        }
    }

    /**
     * 从带指定签名的短信中提取第一个6位数字验证码
     */
    public String extractVerifyCode(String message) {
        String verifyCode = null;
        if (!TextUtils.isEmpty(message) && ((message.indexOf("【示例平台】") >= 0) || (message.indexOf("【快钱】") >= 0))) {
            // Returns null when the message is empty, carries neither bracketed signature, or has
            // no run of six digits. The pattern takes the first six consecutive digits anywhere,
            // so "1234567" yields "123456".
            Pattern p = Pattern.compile("[0-9]{6}");
            Matcher m = p.matcher(message);
            while (m.find()) {
                if (m.group().length() == 6) {
                    verifyCode = m.group();
                    break;
                }
            }
        }
        return verifyCode;
    }
}
