/*
 * Turns messages from the Xiaomi or Getui push channels into system notifications, and relays
 * channel notices to a listener. register stores the context and listener, gets the
 * NotificationManager and starts one channel, chosen by whether build.prop carries MIUI keys.
 * onMessageReceived parses the message JSON and, for type 1, hands the body to showNotice, which
 * wraps it in a PushNoticeActivity intent, and then to buildNotification, which posts it. The
 * context and manager are shared by these paths and are set either by register or by the first
 * message. forwardNotice stays silent until register has stored a listener.
 */
package com.alteren.app.module.push.impl;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alteren.app.module.push.R;
import com.alteren.app.module.push.api.PushListener;
import com.alteren.app.module.push.api.PushService;
import com.alteren.app.module.push.config.PushMessage;
import com.alteren.app.module.push.config.PushNotice;
import com.igexin.sdk.PushManager;
import com.nortazo.app.utils.PackageUtil;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PushServiceImpl implements PushService {
    private static final int FLAG_NONE = 0;
    /**
     * FLAG_SOUND and FLAG_VIBRATE equal Notification.DEFAULT_SOUND (1) and DEFAULT_VIBRATE (2), so
     * they can be OR-ed straight into setDefaults.
     */
    private static final int FLAG_SOUND = 1;
    private static final int FLAG_VIBRATE = 2;
    private static final int TYPE_NOTICE = 1;
    private static final String TAG = PushServiceImpl.class.getSimpleName();
    private NotificationManager notificationManager = null;
    private PushListener callback = null;
    private Context context = null;
    private int titleColor = 0;
    private boolean hotFixLoaded = false;
    /**
     * Holds notifications waiting for a downloaded large icon, keyed by the id they were posted
     * under; the handler's what 2 case looks them up.
     */
    private Map<Integer, Notification> notifications = new ArrayMap<>();
    /**
     * Runs on the main looper, so toasts and reposts happen on the UI thread whichever thread
     * sends the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 shows the text of msg.obj as a long toast, using the stored context.
                case 1:
                    Toast.makeText(PushServiceImpl.this.context, msg.obj.toString(), Toast.LENGTH_LONG).show();
                    return;
                // what 2 expects a notification id in arg1 and a Bitmap in obj; a non-null bitmap
                // becomes the large icon, and the notification is posted again under the same id.
                case 2:
                    int id = msg.arg1;
                    Bitmap bitmap = (Bitmap) msg.obj;
                    Notification notification = PushServiceImpl.this.notifications.get(Integer.valueOf(id));
                    PushServiceImpl.this.notifications.remove(notification);
                    if (bitmap == null) {
                        notification.largeIcon = null;
                        return;
                    } else {
                        notification.largeIcon = bitmap;
                        PushServiceImpl.this.notificationManager.notify(id, notification);
                        return;
                    }
                default:
                    return;
            }
        }
    };

    private interface ViewVisitor {
        void visit(View view);
    }

    @Override
    public void register(Context context, PushListener callback) {
        // A null context leaves the service unregistered and without a listener, so forwardNotice
        // stays silent.
        if (context != null) {
            this.context = context;
            this.callback = callback;
            initNotificationManager(context);
            // Only one channel is started: Xiaomi push on MIUI, with its app id and key read from
            // the app config, otherwise Getui.
            if (isMiui()) {
                String miAppId = PackageUtil.getConfigString(context, "MI_PUSH_APPID");
                String miAppKey = PackageUtil.getConfigString(context, "MI_PUSH_APPKEY");
                MiPushClient.registerPush(context.getApplicationContext(), miAppId, miAppKey);
                return;
            }
            PushManager.getInstance().initialize(context.getApplicationContext(), null);
        }
    }

    @Override
    public void forwardNotice(int type, String msg) {
        // Notices that arrive while no listener is stored are dropped.
        if (this.callback != null) {
            this.callback.onNotice(type, msg);
        }
    }

    /**
     * Expects JSON such as {"type":1,"body":{"noticeType":2,...}}; a missing type or body throws
     * JSONException, which the outer catch swallows, so the message is dropped.
     */
    @Override
    public void onMessageReceived(Context context, String deviceToken, String msg) {
        // Messages can arrive before register, so the context and manager are filled in here.
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        if (this.notificationManager == null) {
            initNotificationManager(context);
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(msg);
            int type = jsonObject.getInt("type");
            // For an object value getString yields its JSON text, which showNotice later parses as
            // a PushNotice; getJSONObject below reads the same field as an object.
            String body = jsonObject.getString("body");
            // debug counts as false when it is absent or null.
            boolean debug = jsonObject.isNull("debug") ? false : jsonObject.getBoolean("debug");
            if (TextUtils.isEmpty(body)) {
                return;
            }
            boolean isRelease = PackageUtil.getConfigBoolean(context, "IsRelease");
            // Debug-flagged messages are shown only in builds whose IsRelease config is false.
            if (debug && isRelease) {
                return;
            }
            // Only type 1 is handled and other types are ignored; a body without an integer
            // noticeType is dropped.
            switch (type) {
                case 1:
                    try {
                        JSONObject jsonObjectBody = jsonObject.getJSONObject("body");
                        int noticeType = jsonObjectBody.getInt("noticeType");
                        showNotice(context, noticeType, body);
                        break;
                    } catch (JSONException e) {
                        return;
                    }
            }
        } catch (JSONException e2) {
        }
    }

    /**
     * The activity receives the notice type and the raw body JSON as extras, while the same body,
     * parsed into a PushNotice, supplies the notification's text and flags.
     */
    private void showNotice(Context context, int noticeType, String body) {
        Intent intent = new Intent();
        intent.setAction("com.alteren.app.PushNoticeActivity");
        intent.putExtra("noticeType", noticeType);
        intent.putExtra("notice", body);
        buildNotification(context, JSON.parseObject(body, PushNotice.class), intent);
    }

    private void buildNotification(Context context, PushNotice pushNotice, Intent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(pushNotice.getTitle()).setContentText(pushNotice.getContent()).setWhen(System.currentTimeMillis());
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(pushNotice.getContent()));
        // The id is the current time in tenths of a second, narrowed to int; notices built within
        // the same 100 ms share an id, and the later one replaces the earlier.
        Integer id = Integer.valueOf((int) (System.currentTimeMillis() / 100));
        // The id is the request code with FLAG_UPDATE_CURRENT (134217728), so each notice keeps
        // its own PendingIntent extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id.intValue(), intent, 134217728);
        // API 21 and above use the ic_push_l icon, older versions the push icon.
        if (Build.VERSION.SDK_INT > 20) {
            builder.setSmallIcon(R.drawable.ic_push_l);
        } else {
            builder.setSmallIcon(R.drawable.push);
        }
        // For example, ring and vibrate both true give 1 | 2 = 3, while neither gives 0, meaning
        // no sound or vibration.
        int defaults = FLAG_NONE;
        if (pushNotice.isRing()) {
            defaults = FLAG_SOUND;
        }
        if (pushNotice.isVibrate()) {
            defaults |= FLAG_VIBRATE;
        }
        // Clearable notices are removed when tapped; the others stay after a tap.
        if (pushNotice.isClearable()) {
            builder.setAutoCancel(true);
        } else {
            builder.setAutoCancel(false);
        }
        // Priority 0 is the default priority.
        builder.setContentIntent(contentIntent).setPriority(FLAG_NONE).setOngoing(false).setDefaults(defaults);
        Notification notification = builder.build();
        // Posts under the same id used as the request code above.
        this.notificationManager.notify(id.intValue(), notification);
    }

    /**
     * Reads build.prop from the system root directory; any one of the three MIUI keys marks the
     * device as MIUI, and an unreadable file counts as not MIUI.
     */
    private boolean isMiui() {
        Properties prop = new Properties();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            prop.load(fis);
            if (prop.getProperty("ro.miui.ui.version.code", null) == null && prop.getProperty("ro.miui.ui.version.name", null) == null && prop.getProperty("ro.miui.internal.storage", null) == null) {
                return false;
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // The stream is closed on every path, and a failing close is ignored.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * "notification" is the value of Context.NOTIFICATION_SERVICE.
     */
    private void initNotificationManager(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
    }

    /**
     * Finds the title text colour of the platform's default notification layout by building a
     * throwaway notification titled TITLE and inflating its contentView into a detached
     * FrameLayout.
     */
    private int findTitleColor(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle("TITLE");
        Notification notification = builder.build();
        FrameLayout frameLayout = new FrameLayout(context);
        ViewGroup localView = (ViewGroup) notification.contentView.apply(context, frameLayout);
        TextView titleView = (TextView) localView.findViewById(android.R.id.title);
        // Prefers the view with android.R.id.title; otherwise it walks every view and takes the
        // colour of a TextView showing TITLE, with the last match winning. If neither finds one,
        // the previous titleColor (initially 0) is returned.
        if (titleView != null) {
            this.titleColor = titleView.getCurrentTextColor();
        } else {
            traverseViews(localView, new ViewVisitor() {
                @Override
                public void visit(View v) {
                    if (v instanceof TextView) {
                        TextView tv = (TextView) v;
                        if ("TITLE".equals(tv.getText().toString())) {
                            PushServiceImpl.this.titleColor = tv.getCurrentTextColor();
                        }
                    }
                }
            });
        }
        return this.titleColor;
    }

    /**
     * Both colours are forced opaque first, so alpha is ignored; "close" means a Euclidean RGB
     * distance under 180.
     */
    private boolean isColorClose(int color1, int color2) {
        int opaque1 = color1 | 0xff000000;
        int opaque2 = 0xff000000 | color2;
        int dr = Color.red(opaque1) - Color.red(opaque2);
        int dg = Color.green(opaque1) - Color.green(opaque2);
        int db = Color.blue(opaque1) - Color.blue(opaque2);
        // For example, black against white differs by 255 in each channel, giving sqrt(3 × 65025)
        // ≈ 441.7, so not close; black against 0x666666 differs by 102 each, giving sqrt(31212) ≈
        // 176.7, so close.
        double distance = Math.sqrt(db * db + (dr * dr + dg * dg));
        return distance < 180.0d;
    }

    private boolean isTitleLight(Context context) {
        // -16777216 is 0xFF000000, opaque black, so a title colour far from black counts as light.
        return !isColorClose(-16777216, findTitleColor(context));
    }

    /**
     * Visits v before its children, depth first and in child order; a null view or visitor ends
     * that branch.
     */
    private void traverseViews(View v, ViewVisitor visitor) {
        if (v == null || visitor == null) {
            return;
        }
        visitor.visit(v);
        if (v instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) v;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View child = vp.getChildAt(i);
                traverseViews(child, visitor);
            }
        }
    }

    /**
     * Blocks the calling thread for the whole download and returns null when the URL is malformed,
     * the request throws IOException or decoding yields no bitmap; the stream and connection are
     * released on every path.
     */
    public static Bitmap downloadBitmap(String networkUrl) {
        Bitmap bitmapTmp = null;
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            URL url = new URL(networkUrl);
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            connection.setDoInput(true);
            connection.connect();
            is = connection.getInputStream();
            bitmapTmp = NBSBitmapFactoryInstrumentation.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmapTmp;
    }

    /**
     * Posts a local notice with noticeType 4, whose fixed title and content come from a
     * PushMessage serialized to JSON and read back as a PushNotice in showNotice;
     * notificationManager must already be set by register or by an earlier message.
     */
    @Override
    public void initHotFix(Context context) {
        PushMessage pushMessage = new PushMessage();
        pushMessage.setTitle("HotFix消息");
        pushMessage.setContent("该方法主要做些必要的初始化工作以及如果本地有补丁的话会加载补丁, 但不会自动请求补丁。");
        pushMessage.setActionType(0);
        showNotice(context, 4, JSON.toJSONString(pushMessage));
    }
}
