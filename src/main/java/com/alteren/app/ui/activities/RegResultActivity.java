/*
 * Shows the screen that follows registration. It requests reward info for the register bind-card
 * type, then fills in the reward row or hides it. The request callbacks post MSG_DATA or
 * MSG_ERROR. handleMessage repacks each message into an Object array, and handleData updates the
 * views from it. On an error the loading view shows it, and its retry calls loadResult again. The
 * reward row opens the reward's web action, the add-bank button moves on to AddBankActivity, and
 * the title's right button closes the screen, first opening a redirectUrl extra when the caller
 * passed one.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alteren.app.R;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.common.enums.BindCardType;
import com.alteren.app.logic.model.ExperienceMoneyInfo;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.widgets.CommonItemView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class RegResultActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Values of Message.what that handleData uses to tell the two request outcomes apart; any
     * other value is ignored there.
     */
    private static final int MSG_ERROR = 1;
    private static final int MSG_DATA = 2;

    private CommonItemView rewardView = null;
    private Button addBankButton = null;
    // 红包
    ExperienceMoneyInfo rewardInfo;
    private LoadingView loadingView;

    /**
     * Retry on the loading view's error state runs the same request again, so a failed load can be
     * repeated without leaving the screen.
     */
    private LoadingViewListener loadingListener = new LoadingViewListener() {
        @Override
        public void onRetry() {
            loadResult();
        }
    };

    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {

        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.civ_reg_reward:
                    // rewardInfo stays null until the first MSG_DATA arrives, so taps before the
                    // load finishes do nothing. The action opens only when it starts with http,
                    // which also covers https; any other value is ignored.
                    if (rewardInfo != null) {
                        String url = rewardInfo.getAction();
                        if (url != null && url.startsWith("http")) {
                            Navigator.openPlainWebPage(RegResultActivity.this, "", url);
                        }
                    }
                    break;
                case R.id.btn_add_bank:
                    //添加绑定银行卡
                    startActivity(new Intent(RegResultActivity.this,AddBankActivity.class));
                    // Finishing here keeps this result screen out of the back stack once the user
                    // moves on to adding a card.
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reg_result;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        rewardView = (CommonItemView) findViewById(R.id.civ_reg_reward);
        addBankButton = (Button) findViewById(R.id.btn_add_bank);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rewardView.setOnClickListener(clickListener);
        addBankButton.setOnClickListener(clickListener);
        loadingView.setOnLoadingViewListener(loadingListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleRightText(getString(R.string.bind_card_suc_finish));
        setTitleText(getString(R.string.reg_get_ready_title));
        loadResult();
    }

    @Override
    protected void handleMessage(Message msg) {
        // Repacks what and obj into the array form handleData expects: index 0 holds the message
        // type and index 1 its payload.
        handleData(new Object[]{msg.what, msg.obj});
    }

    @Override
    protected void handleData(Object... data) {
        super.handleData(data);
        // data[0] is unboxed to int, and arrays with fewer than two entries are skipped. For
        // example, {2, info} takes this branch, {1, error} takes the next one, and {3, x} takes
        // neither.
        if (data != null && data.length > 1 && (((int) data[0]) == MSG_DATA)) {
            rewardInfo = (ExperienceMoneyInfo) data[1];
            // When the server says not to display the reward, the row is hidden instead of filled;
            // the loading view is dismissed in both cases.
            if (rewardInfo.isDisplay()) {
                rewardView.setDesc(rewardInfo.getBtnName());
                rewardView.setTitle(Html.fromHtml(rewardInfo.getDesc()));
            } else {
                rewardView.setVisibility(View.GONE);
            }
            loadingView.hideDelayed();
        } else if (data != null && data.length > 1 && (((int) data[0]) == MSG_ERROR)) {
            // The loading view stays up showing the error, and its retry reaches loadResult
            // through loadingListener.
            loadingView.showRequestError((ErrorInfo) data[1]);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_title_right_5:
                // With a non-empty redirectUrl extra that page opens before this screen closes;
                // otherwise the screen just closes.
                if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("redirectUrl"))) {
                    Navigator.openWebPageWithShareFlag(this, "", getIntent().getStringExtra("redirectUrl"), true);
                    finish();
                    NBSEventTraceEngine.onClickEventExit();
                    break;
                } else {
                    // There is no break here, so control falls into default and the click exit is
                    // still recorded after finishing.
                    finish();
                }
            default:
                NBSEventTraceEngine.onClickEventExit();
                break;
        }

    }

    private void loadResult() {
        // Called from initData and from each retry, so the loading view is reset before every
        // request.
        loadingView.showState(0, null);
        // The callbacks only post messages, and the views are changed later in handleMessage, not
        // inside the listener.
        ApiFactory.getApi().getRewardInfo(this, BindCardType.register.getValue(), new ProductListener() {
            @Override
            public void onError(ErrorInfo error) {
                sendMessage(obtainMessage(MSG_ERROR, error));
            }

            @Override
            public void onRewardInfo(ExperienceMoneyInfo info) {
                sendMessage(obtainMessage(MSG_DATA, info));
            }
        });
    }

    /**
     * These lifecycle overrides report start, post-create, post-resume and stop events to the
     * tracing agent alongside the base calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
