/*
 * Serves as the base FragmentActivity: onCreate sets the layout, optionally tints the status bar
 * and finds the shared title bar, then calls a fixed chain of empty hook methods that subclasses
 * override, and last starts a BackgroundTask whose onBackground and onBackgroundDone hooks run off
 * and then back on the main thread. Page time runs from pageStartTime until reportPause, and
 * onResume restarts the clock only after a report has cleared it. Messages go through mHandler, an
 * ActivityHandler that holds the activity weakly, unpacks or skips a few reserved what codes and
 * then hands every message to onMessage, which calls handleMessage and dispatchMessage. The
 * show*Title helpers switch which of the title bar's style layouts is visible and do nothing while
 * titleLayout is null.
 */
package com.alteren.app.module.common.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alteren.app.module.common.R;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.widgets.StatusBarTintManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * 公共的FragmentActivity,包括标准的Title样式
 *
 */
@NBSInstrumented
public abstract class BaseFragmentActivity extends FragmentActivity {
    /** 这个Message callback函数直接忽略 */
    public static final int MSG_IGNORED_FIRST = Integer.MAX_VALUE-1;
    /** 这个Message callback函数直接忽略 */
    public static final int MSG_IGNORED_SECOND = Integer.MAX_VALUE-2;
    /** 这个Message是用于回调的，msg.obj专门构造一个数组:
     * new Object[] {int, String} index 0为int参数，index 1为String参数，交给{@link #onArgsMessage(int, String)}处理
     * */
    public static final int MSG_ARGS_CALLBACK = Integer.MAX_VALUE - 3;

    /** 用来计算页面打开持续时间的开始时间 */
    public Date pageStartTime = null;
    /** 标记页面时长已经上报了 */
    public boolean reported = false;
    /** 公共的Title的整个Layout */
    public View titleLayout = null;
    /** 用于异步，默认new一个 */
    public Handler mHandler = new ActivityHandler(this);

    /** 页面时间统计用的 */
    private void reportPageDuration() {
        // Passes the class name, the start time and the current time to LogManager.logPage.
        LogManager.logPage(this.getClass().getName(), pageStartTime, new Date());
        // Null here is the signal onResume checks to start a new span and clear reported.
        pageStartTime = null;
    }

    /** 沉浸式状态栏:透明状态栏,并设置状态栏颜色 */
    private void applyTintStatusBar() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep the normal status bar
        // with no tint.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatusBar(this, true);
            // Enables tinting with the common_bg_title colour resource on a StatusBarTintManager
            // built for this activity.
            StatusBarTintManager tintHelper = new StatusBarTintManager(this);
            tintHelper.setTintEnabled(true);
            tintHelper.setTintResource(R.color.common_bg_title);
        }
    }

    // ************************ 以下是Activity回调方法 ******************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Timing starts here and not only in onResume: the first onResume sees a non-null
        // pageStartTime and keeps it, so the first span is measured from creation.
        pageStartTime = new Date();

        // 先进行setContentView
        if(0 != this.getLayoutId()){
            // A layout id of 0, the default from getLayoutResId, skips setContentView; if no
            // content exists yet, findTitleLayout below finds nothing and the title helpers stay
            // no-ops.
            setContentView(this.getLayoutId());
        }

        // 获取屏幕参数信息
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 沉浸式状态栏设置
        if(this.isStatusBarEnabled()){
            // isStatusBarEnabled returns true by default, so a subclass must override it to keep
            // the plain status bar.
            this.applyTintStatusBar();
        }

        // 初始化标题组件，不要标题栏的页面titleLayout为null
        if (this.isTitleBarEnabled()) {
            // Must come after setContentView, because findTitleLayout looks up layout_title in the
            // content that is already set.
            this.findTitleLayout();
        }

        // These run in a fixed order: view, then listeners, then data, all with the same saved
        // state. titleLayout is already set, so the title helpers work in any of them. The
        // subclasses' own view and listener hooks run before the data hooks, because their
        // initData may already fire a listener (MainActivity checks a tab there).
        this.findViews(savedInstanceState);
        this.initViews(savedInstanceState);
        this.initView(savedInstanceState);
        this.bindListeners(savedInstanceState);
        this.initListeners(savedInstanceState);
        this.setListeners(savedInstanceState);
        this.onPreInit();
        this.onExtraInit();
        this.initListener(savedInstanceState);
        this.initData(savedInstanceState);
        this.loadData(savedInstanceState);
        // Both loadData overloads run, the Bundle one first, so a subclass overriding both gets
        // two calls.
        this.loadData();
        this.requestTabData();
        this.onPostInit();
        this.afterInit();
        this.onExtraSetup();
        this.refresh();
        // The last hook, so it sees views, listeners and data already set up by the steps above.
        this.handleSplashForward();

        // 非阻塞,可异步处理对象
        BackgroundTask backgroundTask = new BackgroundTask();
        // Up to API 10 execute() already runs tasks on a pool; from API 11 execute() queues tasks
        // on one serial executor, so THREAD_POOL_EXECUTOR is named to keep onBackground from
        // waiting behind other tasks. executeOnExecutor exists only from API 11.
        if (Build.VERSION.SDK_INT <= 10) {
            backgroundTask.execute();
        } else {
            backgroundTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Click handler that subclasses override; the base version only brackets the click with the
     * instrumentation enter and exit calls.
     */
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Page time is not reported on pause; reportPageDuration is reached only through
        // reportPause.
        super.onPause();
    }

    /**
     * 补报页面时长数据,已经上报过就不再上报
     */
    public void reportPause(Object ...reserve) {
        // 如果已经发送了就退出
        if(reported){
            // A second call in the same visible span returns here, so one span is logged once even
            // if reportPause is called from several places.
            return ;
        }
        // 统计页面时长
        this.reportPageDuration();

        // reported is cleared again in onResume, so reportPause sends at most once per visible span.
        reported = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only a cleared start time restarts timing: e.g. create, resume, reportPause, resume logs
        // one span from creation and starts a second one at the second resume.
        if(null == pageStartTime) {
            pageStartTime = new Date();
            reported = false;
        }
    }

    /**
     * Android4.4实现状态栏透明效果
     */
    @TargetApi(19)
    public static void setTranslucentStatusBar(Activity _this, boolean isTranslucent) {

        Window window = _this.getWindow();

        final WindowManager.LayoutParams winParams = window.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (isTranslucent) {
            // Sets or clears only the translucent-status bit and keeps the other window flags;
            // setAttributes then applies the changed flags to the window.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }

    /**
     * 子类可以覆盖:是否应用沉浸式状态栏
     */
    public boolean isStatusBarEnabled(){
        return true;
    }

    // ************************ 影响的主要组件 ******************************

    protected int getLayoutId() { return getLayoutResId(); }

    /**
     * 0 means no layout; subclasses return a layout resource here or override getLayoutId
     * directly.
     */
    protected int getLayoutResId() { return 0; }

    protected void initView(Bundle savedInstanceState) {}

    protected void initData(Bundle savedInstanceState) {}

    protected void initListener(Bundle savedInstanceState) {}

    // 子类覆盖的其余初始化步骤，按onCreate中的顺序调用，默认什么也不做
    protected void findViews(Bundle savedInstanceState) {}
    protected void initViews(Bundle savedInstanceState) {}
    protected void bindListeners(Bundle savedInstanceState) {}
    protected void initListeners(Bundle savedInstanceState) {}
    protected void setListeners(Bundle savedInstanceState) {}
    protected void onPreInit() {}
    protected void onExtraInit() {}
    protected void loadData(Bundle savedInstanceState) {}
    protected void loadData() {}
    /** 请求各Tab需要的数据 */
    protected void requestTabData() {}
    protected void onPostInit() {}
    protected void afterInit() {}
    protected void onExtraSetup() {}
    protected void refresh() {}
    /** 处理闪屏页带来的跳转 */
    protected void handleSplashForward() {}

    /** 返回false时不查找标题栏 */
    protected boolean isTitleBarEnabled() { return true; }

    // 用结果刷新界面的钩子，子类自己调用，参数一般为{消息标识, 数据}
    protected void updateView(Object... params) {}
    protected void updateAmounts(Object... params) {}
    protected void onUpdateData(Object... params) {}
    protected void refreshData(Object... params) {}
    protected void handleResult(Object... params) {}

    // 处理消息的钩子，由onMessage在主线程调用
    protected void handleMessage(Message msg) {}
    /**
     * Called right after handleMessage for every message that reaches onMessage.
     */
    protected void dispatchMessage(Message msg) {}

    // ******************* Handler *******************

    public void sendMessage(Message message) {
        // With no handler the message is handled at once instead of queued, so onMessage then runs
        // on the caller's thread, which need not be the main thread.
        if(null != this.mHandler) {
            this.mHandler.sendMessage(message);
        } else {
            this.onMessage(message);
        }
    }

    /** 如果handler为空，就构造一个新的返回 */
    public Message obtainMessage(int what, Object obj) {
        final Message msg;
        if(null != this.mHandler){
            // Handler.obtainMessage also sets this handler as target; the Message.obtain fallback
            // has none, which sendMessage does not need because Handler.sendMessage sets the
            // target itself.
            msg = this.mHandler.obtainMessage(what, obj);
        } else {
            msg = Message.obtain();
            msg.what = what;
            msg.obj = obj;
        }
        return msg;
    }

    public void sendMessageDelayed(Message message, long delayMillis) {
        if(null != this.mHandler) {
            // Without a handler the delay is ignored: e.g. sendMessageDelayed(m, 500) hands m to
            // onMessage at once.
            this.mHandler.sendMessageDelayed(message, delayMillis);
        } else {
            this.onMessage(message);
        }
    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * 可以在子类初始化中直接设置Handler
     */
    public void setHandler(Handler handler) {
        // Null makes sendMessage and sendMessageDelayed call onMessage directly; a handler that is
        // not an ActivityHandler skips the MSG_ARGS_CALLBACK unpacking and the onMessage call
        // unless it does them itself.
        this.mHandler = handler;
    }

    /** 弱引用持有Activity的Handler */
    public static class ActivityHandler extends Handler{
        /** 弱引用,避免Handler持有Activity */
        public WeakReference<BaseFragmentActivity> activityRef = null;

        public ActivityHandler(BaseFragmentActivity _this) {
            // Only a weak reference is kept, so a queued or delayed message does not keep a
            // finished activity from being collected.
            activityRef = new WeakReference<BaseFragmentActivity>(_this);
        }

        /** 分配HandlerMessage,根据对应的参数实现对应的操作 */
        @Override
        public void handleMessage(Message msg) {
            final BaseFragmentActivity activity = activityRef.get();
            // Once the activity is collected the message is dropped and never reaches onMessage.
            if (null == activity) {
                return;
            }
            switch (msg.what) {
                // 回调取到第一个参数是int，第二个参数是String
                case MSG_ARGS_CALLBACK:
                    Object args = msg.obj;
                    if (null != args && args instanceof Object[]) {
                        Object[] argArray = (Object[]) args;
                        // Any other obj, e.g. {"a", 1} or a one-element array, skips onArgsMessage
                        // silently, yet the message still reaches onMessage below.
                        if (argArray.length >= 2 && argArray[0] instanceof Integer && argArray[1] instanceof String) {
                            int action = (Integer) argArray[0];
                            String playUrl = (String) argArray[1];
                            activity.onArgsMessage(action, playUrl); // 回调参数,由子类实现
                        }
                    }
                    break;
                // 什么都不干，就让走onMessage
                case MSG_IGNORED_FIRST:
                // These reserved codes skip Handler.handleMessage and go straight on to onMessage.
                case MSG_IGNORED_SECOND:
                    break;
                default:
                    // Handler's own handleMessage is empty, so these codes likewise only end up in
                    // onMessage.
                    super.handleMessage(msg);
                    break;
            }

            // Runs for every what value, MSG_ARGS_CALLBACK included, so a callback message is seen
            // in onArgsMessage and again in handleMessage and dispatchMessage.
            activity.onMessage(msg);
        }
    }

    /**
     * Handler最后执行的函数,如果Handler中设置某些Message提前中断handleMessage就需要重写该方法了
     */
    public void onMessage(Message msg) {
        // 交给子类的消息处理方法
        handleMessage(msg);
        // handleMessage runs first; a subclass overriding onMessage without calling super skips
        // both hooks.
        dispatchMessage(msg);
    }

    /** args中的参数,子类重写该方法就能取到{@link #MSG_ARGS_CALLBACK}对应的参数了
     * @param what 数组中index 0的int参数
     * @param playUrl 数组中index 1的String参数
     * */
    public void onArgsMessage(int what, String playUrl) {
        // 子类选择Override该方法
    }

    /** 异步执行耗时操作 */
    public class BackgroundTask extends AsyncTask<String, Integer, String> {
        @Override
        public String doInBackground(String... params) {
            // Runs on a worker thread, so onBackground must not touch views; the null result is
            // not used by onPostExecute.
            onBackground();
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread, so onBackgroundDone may update views; as a non-static inner
            // class the task keeps the activity referenced until it finishes.
            onBackgroundDone();
        }
    }

    /** 子类主要重写这个方法,在doInBackground中做耗时操作就行 */
    public void onBackground() {
        // do nothing;
    }

    /** 异步最后执行的方法,可以设置子类做什么事情 */
    public void onBackgroundDone() {
        // do nothing;
    }

    // ************************ title的组件 ********************************

    /**
     * 注意需要在setContentView()子类设置之后,这个方法才有用,不然默认为空
     * 该方法,项目中每个Activity只调用一次
     */
    protected void initTitleBar() { findTitleLayout(); }

    /**
     * Both title aliases forward to setTitle(String), which changes only tv_title and does nothing
     * before titleLayout is found.
     */
    protected void setTitleText(String title) { setTitle(title); }

    protected void setPageTitle(String title) { setTitle(title); }

    /** 显示标题和返回按钮 */
    protected void showTitleBack() { showDefaultTitle(); }

    /** 标题栏右侧显示文字按钮，按钮点击交给onClick：结果页的“完成”“关闭”在没有返回键的样式5，其余在样式2 */
    protected void setTitleRightText(String rightText) {
        // Exact match only: "完成" or "关闭" picks style 5, anything else, e.g. "保存" or null, picks
        // style 2.
        if ("完成".equals(rightText) || "关闭".equals(rightText)) showStyle5Title(rightText); else showStyle2Title(rightText);
    }

    public void findTitleLayout() {
        // Stores null when the current content has no layout_title, which turns every title helper
        // into a no-op.
        titleLayout = (View) this.findViewById(R.id.layout_title);
    }

    /**
     * Shows style 6 alone, hiding the plain title text and styles 1 to 5; style 7 keeps whatever
     * visibility it had.
     */
    public void showStyle6Title(String btnTextContent) {
        if (titleLayout != null) {
            final TextView atvDefault = (TextView) titleLayout.findViewById(R.id.tv_title);
            final View lDefault = titleLayout.findViewById(R.id.layout_title_style_1),
                    lSearch = titleLayout.findViewById(R.id.layout_title_style_2),
                    lForward = titleLayout.findViewById(R.id.layout_title_style_3),
                    lBack = titleLayout.findViewById(R.id.layout_title_style_4),
                    lIcon = titleLayout.findViewById(R.id.layout_title_style_5),
                    lEdit = titleLayout.findViewById(R.id.layout_title_style_6);

            atvDefault.setVisibility(View.GONE);
            lDefault.setVisibility(View.GONE);
            lSearch.setVisibility(View.GONE);
            lForward.setVisibility(View.GONE);
            lBack.setVisibility(View.GONE);
            lIcon.setVisibility(View.GONE);
            lEdit.setVisibility(View.VISIBLE);

            // An empty or null text keeps the button's current text; styles 2 and 5 follow the
            // same rule.
            if(!TextUtils.isEmpty(btnTextContent)) {
                View layoutStyleView = titleLayout.findViewById(R.id.layout_title_style_6);
                Button button = (Button) layoutStyleView.findViewById(R.id.ibtn_title_right_6);
                button.setText(btnTextContent);
            }
        }
    }

    /**
     * 显示默认的Title
     */
    public void showDefaultTitle() {
        // Shows the title text and style 1 and hides style 2 only; styles 3 to 7 keep their
        // current visibility.
        if (titleLayout != null) {
            final TextView atvDefault = (TextView) titleLayout.findViewById(R.id.tv_title);
            final View lDefault = titleLayout.findViewById(R.id.layout_title_style_1),
                    lSearch = titleLayout.findViewById(R.id.layout_title_style_2);

            atvDefault.setVisibility(View.VISIBLE);
            lDefault.setVisibility(View.VISIBLE);
            lSearch.setVisibility(View.GONE);
        }
    }

    /**
     * 动态设置标题内容,该方法可以在{@link #initData(Bundle)}中调用
     *
     * @param title 需要设置的标题字符串
     */
    public void setTitle(String title) {
        // Overloads rather than overrides Activity.setTitle(CharSequence): a String argument lands
        // here and sets only tv_title, making it visible again even after showStyle2, 5 or 6 hid
        // it.
        if (titleLayout != null) {
            TextView atvTitle = (TextView) titleLayout.findViewById(R.id.tv_title);
            atvTitle.setVisibility(View.VISIBLE);
            atvTitle.setText(title);
        }
    }

    /**
     * Search-style bar: style 2 visible, the title text and styles 1 and 3 to 6 hidden.
     */
    public void showStyle2Title(String btnTextContent) {
        if (titleLayout != null) {
            final TextView atvDefault = (TextView) titleLayout.findViewById(R.id.tv_title);
            final View lDefault = titleLayout.findViewById(R.id.layout_title_style_1), lSearch = titleLayout
                    .findViewById(R.id.layout_title_style_2), lForward = titleLayout.findViewById(R.id.layout_title_style_3), lBack = titleLayout
                            .findViewById(R.id.layout_title_style_4), lIcon = titleLayout.findViewById(R.id.layout_title_style_5), lEdit = titleLayout
                            .findViewById(R.id.layout_title_style_6);

            atvDefault.setVisibility(View.GONE);
            lDefault.setVisibility(View.GONE);
            lSearch.setVisibility(View.VISIBLE);
            lForward.setVisibility(View.GONE);
            lBack.setVisibility(View.GONE);
            lIcon.setVisibility(View.GONE);
            lEdit.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(btnTextContent)) {
                View layoutStyleView = titleLayout.findViewById(R.id.layout_title_style_2);
                Button button = (Button) layoutStyleView.findViewById(R.id.btn_title_right_2);
                button.setText(btnTextContent);
            }
        }
    }

    /**
     * Style 5 alone is shown with the plain title text hidden; setTitleRightText picks it for "完成"
     * and "关闭".
     */
    public void showStyle5Title(String btnTextContent) {
        if (titleLayout != null) {
            final TextView atvDefault = (TextView) titleLayout.findViewById(R.id.tv_title);
            final View lDefault = titleLayout.findViewById(R.id.layout_title_style_1),
                    lSearch = titleLayout.findViewById(R.id.layout_title_style_2),
                    lForward = titleLayout.findViewById(R.id.layout_title_style_3),
                    lBack = titleLayout.findViewById(R.id.layout_title_style_4),
                    lIcon = titleLayout.findViewById(R.id.layout_title_style_5),
                    lEdit = titleLayout.findViewById(R.id.layout_title_style_6);

            atvDefault.setVisibility(View.GONE);
            lDefault.setVisibility(View.GONE);
            lSearch.setVisibility(View.GONE);
            lForward.setVisibility(View.GONE);
            lBack.setVisibility(View.GONE);
            lIcon.setVisibility(View.VISIBLE);
            lEdit.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(btnTextContent)) {
                View layoutStyleView = titleLayout.findViewById(R.id.layout_title_style_5);
                Button button = (Button) layoutStyleView.findViewById(R.id.btn_title_right_5);
                button.setText(btnTextContent);
            }
        }
    }

    /**
     * 显示标题和第7种样式的title
     */
    public void showStyle7Title() {
        // Unlike styles 2, 5 and 6 this keeps tv_title visible beside style 7, and it is the only
        // helper that changes layout_title_style_7.
        if (titleLayout != null) {
            final TextView atvDefault = (TextView) titleLayout.findViewById(R.id.tv_title);
            final View lDefault = titleLayout.findViewById(R.id.layout_title_style_1), lSearch = titleLayout
                    .findViewById(R.id.layout_title_style_2), lForward = titleLayout.findViewById(R.id.layout_title_style_3), lBack = titleLayout
                            .findViewById(R.id.layout_title_style_4), lIcon = titleLayout.findViewById(R.id.layout_title_style_5), lEdit = titleLayout
                            .findViewById(R.id.layout_title_style_6), lClose = titleLayout
                            .findViewById(R.id.layout_title_style_7);

            atvDefault.setVisibility(View.VISIBLE);
            lDefault.setVisibility(View.GONE);
            lSearch.setVisibility(View.GONE);
            lForward.setVisibility(View.GONE);
            lBack.setVisibility(View.GONE);
            lIcon.setVisibility(View.GONE);
            lEdit.setVisibility(View.GONE);
            lClose.setVisibility(View.VISIBLE);
        }
    }

}
