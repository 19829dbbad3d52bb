package com.alteren.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.common.enums.BusinessType;
import com.alteren.app.logic.model.OrderRetryInfo;
import com.alteren.app.logic.sms.SmsMngLocator;
import com.alteren.app.logic.sms.impl.SmsCallback;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ActivityStack;
import com.alteren.app.module.webbrowser.jsbridge.BridgeWebView;
import com.alteren.app.ui.activities.SplashActivity;
import com.alteren.app.ui.widgets.GestureLineView;
import com.alteren.app.ui.widgets.GestureLockView;
import com.alteren.app.ui.widgets.SafeKeyBoardView;
import com.nortazo.app.singletonfactory.SingletonFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.AppServer;

/**
 * The start command of the README: the host's part of running the app. It starts the server
 * stand-in on a free loopback port, points the app at it (AppPrefs app and H5 servers), lets Robolectric
 * build BaseApplication, launches SplashActivity, lets time pass and follows each activity started,
 * printing every screen reached with its visible text. Options (system properties):
 * <ul>
 * <li>{@code user=<phone>:<password>}: first registers that user with the stand-in, through the
 * app's own SMS and register calls;</li>
 * <li>{@code steps=<step>;<step>...}: what a user does, in order: {@code type:<view id>=<text>},
 * {@code click:<view id>}, {@code back}; {@code keys:<view id>=<characters>} taps the field and then
 * the keys of its secure keyboard that show those characters (shift first for a capital);
 * {@code draw:<view id>=<dots>} draws one stroke through those dots (1 to 9, row by row) of the gesture
 * lock in that view; what the phone and the browser give the user: {@code sms:<view id>} types the
 * last SMS code sent, {@code page} prints the page the browser screen was given, {@code link:<text>}
 * follows that link or button of the page, {@code photo} answers the album that the screen opened
 * with a picture.</li>
 * </ul>
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    private Application app;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For each activity of the stack: the request it was started for, or null. */
    private final List<ShadowActivity.IntentForResult> requests = new ArrayList<>();
    /** For each activity of the stack: the activity that started it. */
    private final List<Activity> callers = new ArrayList<>();
    private final StringBuilder log = new StringBuilder();
    private AppServer server;
    private Activity shown;
    private CharSequence lastToast;
    private Dialog lastDialog;
    /** The page fetched last: the load it was fetched for, {address, html}. */
    private Object[] fetched;
    /** Results of screens that closed, each {caller, hand-over}: the caller gets it when it shows again. */
    private final List<Object[]> results = new ArrayList<>();
    /** What an app of the phone (album) was started for: {the screen that asked, its request}. */
    private Object[] outside;

    @Test
    public void run() throws Exception {
        start(System.getProperty("user"));
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                step(step.trim());
            }
        }
        stop();
    }

    /** Starts the stand-in, registers the user if one is given and launches the app. */
    public void start(String user) throws Exception {
        freshProcess();
        app = RuntimeEnvironment.getApplication();
        server = AppServer.start(0);
        AppPrefs.setAppServer(app, server.url());
        AppPrefs.setHtmlServer(app, server.url());
        if (user != null && user.contains(":")) {
            register(user.substring(0, user.indexOf(':')), user.substring(user.indexOf(':') + 1));
        }
        stack.add(Robolectric.buildActivity(SplashActivity.class).setup());
        requests.add(null);
        callers.add(null);
        settle();
    }

    /**
     * Robolectric keeps the app's static state from an earlier test of the same JVM: each start begins
     * as a new process would, with no screens, singletons, SMS countdowns or file roots left.
     */
    public static void freshProcess() throws Exception {
        ActivityStack.finishAll();
        SingletonFactory.releaseCache();
        SmsMngLocator.getSmsMng().resetAllSendTimes();
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Does one user step (type:, keys:, draw:, sms:, click:, item:list id=position, back, page, link:, photo or wait); then lets time pass. */
    public void step(String step) {
        print("> " + step);
        Activity top = top();
        Activity before = shown;
        if (step.equals("wait")) {
            // only lets time pass, e.g. after the test started a screen itself
        } else if (step.equals("back")) {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (step.startsWith("type:")) {
            field(step.substring(5, step.indexOf('='))).setText(step.substring(step.indexOf('=') + 1));
        } else if (step.startsWith("sms:")) {
            // what the user reads off the phone: the last code the stand-in sent
            if (server.state().lastSmsCode() == null) {
                throw new IllegalStateException("the stand-in has sent no SMS code yet");
            }
            field(step.substring(4)).setText(server.state().lastSmsCode());
        } else if (step.startsWith("keys:")) {
            // a tap on the field opens its keyboard; then a tap on the key showing each character
            field(step.substring(5, step.indexOf('='))).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (char c : step.substring(step.indexOf('=') + 1).toCharArray()) {
                tap(key(String.valueOf(c)));
            }
        } else if (step.startsWith("draw:")) {
            draw(find(step.substring(5, step.indexOf('='))), step.substring(step.indexOf('=') + 1));
        } else if (step.equals("page")) {
            print(pageText(fetchPage()));
        } else if (step.startsWith("link:")) {
            followLink(step.substring(5));
        } else if (step.equals("photo")) {
            photo();
        } else if (step.startsWith("click:")) {
            View view = find(step.substring(6));
            if (!view.isEnabled()) {
                print("  (" + step.substring(6) + " is disabled; performClick runs its listener all the same)");
            }
            view.performClick();
        } else if (step.startsWith("item:")) {
            // item:<list id>=<position>: taps that row of the list (or of the list inside the view)
            android.widget.AdapterView<?> list = first(find(step.substring(5, step.indexOf('='))), android.widget.AdapterView.class);
            int position = Integer.parseInt(step.substring(step.indexOf('=') + 1))
                    + (list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0);
            list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
        settle();
        if (shown == before) {
            printScreen();
        }
    }

    /** Closes the screens still open, as the system does when the app's task ends, and stops the stand-in. */
    public void stop() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (i == stack.size() - 1) {
                controller.pause().stop();
            }
            controller.destroy();
        }
        stack.clear();
        server.stop();
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    public AppServer server() {
        return server;
    }

    public String log() {
        return log.toString();
    }

    /** The visible text of the top screen and of a dialog showing over it, one view a line. */
    public String screenText() {
        StringBuilder out = new StringBuilder();
        collect(top().getWindow().getDecorView(), out);
        if (dialogOnTop()) {
            out.append("  [dialog]\n");
            collect(lastDialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /** Lets about two seconds pass, running the main looper, following started and finished activities. */
    public void settle() {
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (follow()) {
                end = System.currentTimeMillis() + 2000;
            }
            noteToastAndDialog();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (top() != shown) {
            shown = top();
            printScreen();
        }
    }

    /** Starts the activities asked for and closes the finished ones; true when the stack changed. */
    private boolean follow() {
        boolean changed = false;
        // Robolectric hands the started activities back newest first
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        // the queue of those started for a result is the instrumentation's, whatever activity is asked
        List<ShadowActivity.IntentForResult> forResults = new ArrayList<>();
        for (ShadowActivity.IntentForResult next; (next = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
            forResults.add(next);
        }
        for (Intent intent : started) {
            ShadowActivity.IntentForResult forResult = null;
            for (ShadowActivity.IntentForResult candidate : forResults) {
                if (candidate.intent == intent && candidate.requestCode >= 0) {
                    forResult = candidate;
                }
            }
            ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && asked != null) {
                // the system's dialog asks the user, who allows
                print("  (the system asks to allow " + String.join(", ", asked.requestedPermissions) + ": allowed)");
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                        new int[asked.requestedPermissions.length]);
                continue;
            }
            if (intent.getComponent() == null) {
                outside = forResult == null ? outside : new Object[] {top(), forResult};
                print("  (started " + intent + ": no screen of this app)");
                continue;
            }
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (below.get() != shown) {
                shown = below.get();
                printScreen();
            }
            below.pause();
            stack.add(Robolectric.buildActivity(activityClass(intent), intent).setup());
            requests.add(forResult);
            callers.add(below.get());
            if (!below.get().isFinishing()) {
                below.stop();
            }
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                ShadowActivity.IntentForResult request = requests.remove(i);
                Activity caller = callers.remove(i);
                ActivityController<? extends Activity> closed = stack.remove(i);
                results.removeIf(result -> result[0] == activity);
                if (request != null) {
                    int code = shadowOf(activity).getResultCode();
                    Intent data = shadowOf(activity).getResultIntent();
                    results.add(new Object[] {caller, (Runnable) () -> shadowOf(caller).receiveResult(request.intent, code, data)});
                }
                if (wasTop) {
                    closed.pause();
                    // As the system does, a result goes to its caller when that is the screen shown again,
                    // also when the screen that set it closed under another.
                    for (Object[] result : new ArrayList<>(results)) {
                        if (result[0] == top()) {
                            results.remove(result);
                            ((Runnable) result[1]).run();
                        }
                    }
                    stack.get(stack.size() - 1).restart().start().resume();
                    closed.stop();
                }
                closed.destroy();
                changed = true;
            }
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent().getClassName(), e);
        }
    }

    private void noteToastAndDialog() {
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            lastToast = toast;
            print("  [toast] " + toast);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the secure keyboard is no dialog of the screen: the keys: step taps it
        if (dialog != null && dialog != lastDialog && dialog.isShowing()
                && first(dialog.getWindow().getDecorView(), SafeKeyBoardView.class) == null) {
            lastDialog = dialog;
        }
    }

    /** A dialog shows over the top screen only when that screen opened it (a screen below keeps its own). */
    private boolean dialogOnTop() {
        return lastDialog != null && lastDialog.isShowing()
                && (lastDialog.getOwnerActivity() == null || lastDialog.getOwnerActivity() == top());
    }

    private View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = id == 0 ? null : top().findViewById(id);
        if (view == null && dialogOnTop() && id != 0) {
            view = lastDialog.findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
        }
        return view;
    }

    /** The text field with this id, or the one inside the widget with this id. */
    private EditText field(String id) {
        EditText edit = first(find(id), EditText.class);
        if (edit == null) {
            throw new IllegalArgumentException("no text field in " + id);
        }
        return edit;
    }

    /** The view itself if it is of the type, else the first of that type inside it, or null. */
    private static <T> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The key showing this text on the secure keyboard open last. For a letter that no key shows in its
     * case, the keyboard's shift key is tapped first, as a user does for a capital.
     */
    private static Button key(String text) {
        View shift = null;
        for (boolean shifted = false; ; shifted = true) {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                View keyboard = first(dialogs.get(i).getWindow().getDecorView(), SafeKeyBoardView.class);
                Button key = dialogs.get(i).isShowing() && keyboard != null ? shownKey(keyboard, text) : null;
                if (key != null) {
                    return key;
                }
                if (shift == null && dialogs.get(i).isShowing() && keyboard != null) {
                    shift = keyboard.findViewById(R.id.btn_letter_up);
                }
            }
            if (shifted || !Character.isLetter(text.charAt(0)) || shift == null || !shift.isShown()) {
                throw new IllegalArgumentException("no open keyboard has a key showing " + text);
            }
            tap(shift);
        }
    }

    private static Button shownKey(View view, String text) {
        if (view instanceof Button && view.isShown() && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button key = shownKey(((ViewGroup) view).getChildAt(i), text);
            if (key != null) {
                return key;
            }
        }
        return null;
    }

    /**
     * One stroke of a finger through these dots (1 to 9, row by row) of the gesture lock in the view:
     * down on the first dot's centre, a move to each next one, up on the last. A screen that builds its
     * lock again adds the new one over the old, so the last one added is the lock shown.
     */
    private static void draw(View view, String dots) {
        GestureLockView lock = null;
        GestureLineView lines = null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            lock = child instanceof GestureLockView ? (GestureLockView) child : lock;
            lines = child instanceof GestureLineView ? (GestureLineView) child : lines;
        }
        if (lock == null || lines == null) {
            throw new IllegalArgumentException("no gesture lock in " + view);
        }
        long now = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i <= dots.length(); i++) {
            if (i < dots.length()) {
                // the dot's centre where the touch layer over the lock takes it
                View dot = lock.getChildAt(dots.charAt(i) - '1');
                x = lock.getLeft() - lines.getLeft() + (dot.getLeft() + dot.getRight()) / 2f;
                y = lock.getTop() - lines.getTop() + (dot.getTop() + dot.getBottom()) / 2f;
            }
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < dots.length() ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            lines.dispatchTouchEvent(MotionEvent.obtain(now, now + 50L * i, action, x, y, 0));
        }
    }

    /** A finger's tap: down on the view, then up. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private WebView webView() {
        WebView web = first(top().getWindow().getDecorView(), WebView.class);
        if (web == null) {
            throw new IllegalArgumentException("no web page on " + top().getClass().getSimpleName());
        }
        return web;
    }

    /**
     * The page the web view on top was given, fetched from the stand-in as the web view does (its
     * headers, cookies and redirects; posted when it was posted): {address, html}. A page is fetched
     * once a load.
     */
    private String[] fetchPage() {
        WebView web = webView();
        Object[] post = ((ShadowPostingWebView) Shadow.extract(web)).lastPost;
        String loaded = shadowOf(web).getLastLoadedUrl();
        // the load the web view shows: a post made after the last loadUrl, else that loadUrl
        Object load = post != null && post[2] == loaded ? post : loaded;
        if (fetched != null && fetched[0] == load) {
            return (String[]) fetched[1];
        }
        String url = load == post ? (String) post[0] : (String) load;
        byte[] form = load == post ? (byte[]) post[1] : null;
        Map<String, String> headers = load == post ? null : shadowOf(web).getLastAdditionalHttpHeaders();
        try {
            for (int redirects = 0; ; redirects++) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(false);
                if (headers != null) {
                    headers.forEach(connection::setRequestProperty);
                }
                String cookie = CookieManager.getInstance().getCookie(url);
                if (cookie != null) {
                    connection.setRequestProperty("Cookie", cookie);
                }
                if (form != null) {
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(form);
                }
                for (int i = 1; connection.getHeaderFieldKey(i) != null; i++) {
                    if (connection.getHeaderFieldKey(i).equalsIgnoreCase("Set-Cookie")) {
                        CookieManager.getInstance().setCookie(url, connection.getHeaderField(i));
                    }
                }
                String location = connection.getHeaderField("Location");
                if (location == null || redirects == 5) {
                    try (InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                        fetched = new Object[] {load, new String[] {url, new String(in.readAllBytes(), StandardCharsets.UTF_8)}};
                        return (String[]) fetched[1];
                    }
                }
                url = new URL(new URL(url), location).toString();
                form = null;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A page as a user reads it: its address, then its text a block a line, each link or button as [link] text. */
    private static String pageText(String[] page) {
        String text = page[1].replaceAll("(?s)<head>.*?</head>|<script.*?</script>", "")
                .replaceAll("(?s)<(a|button)\\b[^>]*>(.*?)</\\1>", "\n[link] $2\n")
                .replaceAll("<(br|/p|/h\\d|/div|/li|/tr|/form)\\b[^>]*>", "\n").replaceAll("<[^>]*>", "")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&nbsp;", " ").replace("&amp;", "&");
        StringBuilder out = new StringBuilder("  [page] " + page[0]);
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty()) {
                out.append("\n  ").append(line.trim());
            }
        }
        return out.toString();
    }

    /**
     * Follows the page's link or button with this text as the web view does when it is tapped: a link
     * goes to the screen's own URL handling first and is loaded when that leaves it; a button hands its
     * call to the page's bridge; a form's button posts the form.
     */
    private void followLink(String text) {
        String[] page = fetchPage();
        WebView web = webView();
        Matcher link = Pattern.compile("(?s)<(a|button)\\b([^>]*)>\\s*" + Pattern.quote(text) + "\\s*</\\1>").matcher(page[1]);
        if (!link.find()) {
            throw new IllegalArgumentException("no link " + text + " on the page");
        }
        Matcher target = Pattern.compile("(href|data-bridge)=(['\"])(.*?)\\2").matcher(link.group(2));
        boolean found = target.find();
        try {
            if (found && target.group(1).equals("href")) {
                String url = target.group(3).matches("[a-zA-Z][\\w+.-]*:.*") ? target.group(3)
                        : new URL(new URL(page[0]), target.group(3)).toString();
                if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
                    web.loadUrl(url);
                }
            } else if (!found) {
                String form = page[1].substring(Math.max(0, page[1].lastIndexOf("<form", link.start())), link.start());
                Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(form);
                StringBuilder data = new StringBuilder();
                for (Matcher input = Pattern.compile("<input[^>]*name=\"([^\"]*)\"[^>]*value=\"([^\"]*)\"").matcher(form); input.find(); ) {
                    data.append(data.length() > 0 ? "&" : "").append(URLEncoder.encode(input.group(1), "UTF-8"))
                            .append('=').append(URLEncoder.encode(input.group(2), "UTF-8"));
                }
                web.postUrl(new URL(new URL(page[0]), action.find() ? action.group(1) : page[0]).toString(),
                        data.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                ((BridgeWebView.JsInterface) shadowOf(web).getJavascriptInterface(BridgeWebView.JS_INTERFACE_NAME))
                        .callNative("gotoNative", target.group(3), "");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The album that the screen opened hands back a picture the user picks, as that app does: its address. */
    private void photo() {
        if (outside == null) {
            throw new IllegalStateException("no album is open");
        }
        Activity asker = (Activity) outside[0];
        ShadowActivity.IntentForResult request = (ShadowActivity.IntentForResult) outside[1];
        outside = null;
        File file = new File(app.getCacheDir(), "photo.jpg");
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        print("  (the album hands back " + file.getName() + ")");
        shadowOf(asker).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String row = view instanceof LinearLayout ? rowText(view) : null;
        if (row != null && !row.isEmpty()) {
            out.append("  ").append(view.getId() > 0 ? idName(view.getId()) + ": " : "").append(row).append('\n');
            return;
        }
        if (view.getClass().getSimpleName().equals("BadgeView") && ((TextView) view).getText().length() == 0) {
            // a badge dot: named after the nearest view with an id that holds it
            View holder = view;
            while (holder.getId() <= 0 && holder.getParent() instanceof View) {
                holder = (View) holder.getParent();
            }
            out.append("  ").append(holder.getId() > 0 ? idName(holder.getId()) + ": " : "").append("(badge)\n");
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shownText = text.getText().length() > 0 ? text.getText().toString()
                    : text instanceof EditText && text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (!shownText.isEmpty()) {
                View named = view;
                if (view instanceof EditText) {
                    // a text field inside a widget is named after the widget, as steps address it
                    for (View up = view; up.getParent() instanceof ViewGroup && up != top().getWindow().getDecorView(); ) {
                        up = (View) up.getParent();
                        if (up.getClass().getSimpleName().endsWith("EditText") && up.getId() > 0) {
                            named = up;
                            break;
                        }
                    }
                }
                String id = named.getId() > 0 ? idName(named.getId()) : null;
                out.append("  ").append(id != null ? id + ": " : "").append(shownText.replace('\n', ' '))
                        .append(view.isEnabled() ? "" : " (disabled)").append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The text of a horizontal row of plain labels on one line (a rate is one label per digit group), or null. */
    private static String rowText(View view) {
        if (view instanceof TextView) {
            return view instanceof EditText || view.isClickable() ? null : ((TextView) view).getText().toString();
        }
        if (!(view instanceof LinearLayout) || ((LinearLayout) view).getOrientation() != LinearLayout.HORIZONTAL) {
            return null;
        }
        List<String> parts = new ArrayList<>();
        boolean labelsOnly = true;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                String text = rowText(child);
                if (text == null) {
                    return null;
                }
                labelsOnly &= child instanceof TextView;
                if (!text.isEmpty()) {
                    parts.add(text);
                }
            }
        }
        return String.join(labelsOnly ? "" : " ", parts);
    }

    private String idName(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void printScreen() {
        print("== " + top().getClass().getSimpleName());
        String text = screenText();
        if (!text.isEmpty()) {
            print(text.replaceAll("\n$", ""));
        }
    }

    private void print(String line) {
        System.out.println(line);
        log.append(line).append('\n');
    }

    /** Registers a user with the stand-in through the app's SMS code and register calls. */
    private void register(String phone, String password) {
        final AtomicReference<Object> outcome = new AtomicReference<>();
        SmsMngLocator.getSmsInfoBuilder().setBusinessType(BusinessType.reg).setMobile(phone).build()
                .sendSms(app, new SmsCallback() {
                    @Override
                    public void onSmsData(OrderRetryInfo data) {
                        outcome.set(data);
                    }

                    @Override
                    public void onRequestException(ErrorInfo errorInfo) {
                        outcome.set(errorInfo);
                    }
                });
        await(outcome);
        outcome.set(null);
        AccountManager.getInstance().register(app, phone, password, phone, "", server.state().smsCode(phone),
                "runner", new AccountCallback() {
                    @Override
                    public void onSuccess(String note) {
                        outcome.set(note);
                    }

                    @Override
                    public void onRequestException(ErrorInfo errorInfo) {
                        outcome.set(errorInfo.getErrorMsg());
                    }
                });
        print("(registered " + phone + " with the stand-in: " + await(outcome) + ")");
    }

    private static Object await(AtomicReference<Object> outcome) {
        for (int i = 0; i < 400 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return outcome.get();
    }
}
