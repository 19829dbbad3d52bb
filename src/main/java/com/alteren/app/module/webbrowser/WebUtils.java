/*
 * Static helpers that turn web links into Android intents: dialing and mail composing launch
 * system activities, getUrlParam looks up a value in an '&'-separated string, and openFile hands
 * off to FileOpener.
 */
package com.alteren.app.module.webbrowser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alteren.app.module.common.util.FileOpener;
import com.alteren.app.module.fileopen.FileType;

public class WebUtils {

    public static void dial(Context context, String url){
        // 跳转到拨号界面
        Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        // NEW_TASK lets callers pass a non-Activity context; starting an activity from one without
        // this flag throws.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }

    public static void sendMail(Context context, String url){
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getUrlParam(String url,String channel){
        String value = null;
        String params[] = url.split("&");
        for(String val:params){
            String item[] = val.split("=");
            // Keys match case-insensitively and the first match wins; a pair like "k=" splits to
            // one item and is skipped, so "ch=x&id=7" with "ID" gives "7" and no match gives null.
            if(item.length>1&&channel.equalsIgnoreCase(item[0])){
                value = item[1];
                break;
            }
        }
        return value;
    }

    public static void openFile(Context context, FileType type,String filePath){
        FileOpener.openFile(context, type, filePath);
    }


}
