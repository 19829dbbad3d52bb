/*
 * Shows the signed-in user's profile screen and sends each tap to the page that edits that part of
 * the profile. Profile text comes from UserSession and the portrait URL comes from AppPrefs.
 * refreshUserInfo fills the rows and runs from initData, loadData, a successful login result and
 * any FundAccountManager event posted on EventBus. Each onResume asks AccountManager for the
 * mobile-change status. Its callback posts a message so that handleMessage stores certStatus and
 * failMessage, and the phone row's click handler then branches on that stored status. The EventBus
 * registration made in initData is removed in onDestroy.
 */
package com.alteren.app.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alteren.app.R;
import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.common.enums.CertStatus;
import com.alteren.app.logic.common.enums.EvaluationFlag;
import com.alteren.app.logic.event.FundAccountManager;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.CommonDialog;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.CircleImageView;
import com.alteren.app.ui.widgets.ripple.RippleCommonItemView;
import com.nortazo.app.utils.LogUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**界面名称：用户中心
 *界面功能：用于查看跟修改用户信息
 */
@NBSInstrumented
public class UserCenterActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Request code for HeadPortraitActivity. onActivityResult has no branch for it, so returning
     * from that page does not refresh the rows here.
     */
    private static final int REQUEST_HEAD_PORTRAIT = 4;
    /** 联网获取手机认证信息*/
    private static final int CERT_STATUS_TYPE = 1;
    /**
     * Request code for ModifyMobileActivity. A RESULT_OK reply sets the phone row to the checking
     * state locally, without waiting for the next status query.
     */
    public static final int REQUEST_MODIFY_MOBILE = 7;

    /**
     * Views bound in initViews. They stay null until then, and both the listeners and
     * refreshUserInfo dereference them.
     */
    private RelativeLayout headPortraitLayout = null;
    private RippleCommonItemView nickNameItem = null;
    private RippleCommonItemView nameIdentifyItem = null;
    private RippleCommonItemView myBankItem = null;
    private RippleCommonItemView pwdManageItem = null;
    private RippleCommonItemView telNumItem = null;
    private RippleCommonItemView alterenEvaluationItem = null;
    private Button safeExitButton = null;
    private CircleImageView headPortraitView = null;

    /**
     * Last mobile-change status from the server. It is null until the first reply arrives, and
     * while it is null, taps on the phone row do nothing. The click handler's fail branch
     * overwrites it with normal.
     */
    private CertStatus certStatus = null;
    /**
     * Server text for a rejected change, taken from the most recent reply and shown by
     * showModifyFailDialog. It may be null if the reply carried none.
     */
    private String failMessage = null;

    /**
     * Handles the cert-status reply posted from requestCertStatus. msg.obj is always the
     * two-element array {CertStatus, fail message} built in onUserStateLoaded.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case CERT_STATUS_TYPE:
                Object[] obj = (Object[]) msg.obj;
                certStatus = (CertStatus) obj[0];
                failMessage = (String) obj[1];
                // Maps the status to the phone row caption. normal, approve and fail_read all show
                // the same modify caption, while checking and fail each get their own text.
                switch (certStatus) {
                    case normal: // 正常
                        telNumItem.setDesc(getString(R.string.ym_modify));
                        break;
                    case checking: // 审核中
                        telNumItem.setDesc(getString(R.string.modify_checking));
                        break;
                    case approve: // 审核通过
                        telNumItem.setDesc(getString(R.string.ym_modify));
                        break;
                    case fail: // 审核未通过
                        telNumItem.setDesc(getString(R.string.modify_fail));
                        break;
                    case fail_read:
                        telNumItem.setDesc(getString(R.string.ym_modify));
                        break;
                    default:
                        break;
                }

                // A user without a completed identity check gets a blank caption whatever the
                // status. This matches the click handler, which ignores phone-row taps from such
                // users.
                if(UserSession.getUser() == null || !UserSession.getUser().isSetCert()) {
                    telNumItem.setDesc("");
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        headPortraitLayout = (RelativeLayout) findViewById(R.id.rl_head_portrait);
        nickNameItem = (RippleCommonItemView) findViewById(R.id.civ_nick_name);
        nameIdentifyItem = (RippleCommonItemView) findViewById(R.id.civ_name_identify);
        myBankItem = (RippleCommonItemView) findViewById(R.id.civ_my_bank);
        pwdManageItem = (RippleCommonItemView) findViewById(R.id.civ_pwd_manage);
        telNumItem = (RippleCommonItemView) findViewById(R.id.civ_tel_num);
        alterenEvaluationItem = (RippleCommonItemView) findViewById(R.id.civ_alteren_evaluation);
        headPortraitView = (CircleImageView) findViewById(R.id.iv_head_portrait);
        safeExitButton = (Button) findViewById(R.id.btn_safe_exit);
    }

    /**
     * Every tappable row shares one clickListener, which dispatches by view id. The title bar back
     * button is handled separately in onClick.
     */
    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        headPortraitLayout.setOnClickListener(clickListener);
        nickNameItem.setOnClickListener(clickListener);
        nameIdentifyItem.setOnClickListener(clickListener);
        myBankItem.setOnClickListener(clickListener);
        pwdManageItem.setOnClickListener(clickListener);
        safeExitButton.setOnClickListener(clickListener);
        telNumItem.setOnClickListener(clickListener);
        alterenEvaluationItem.setOnClickListener(clickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.title_usercenter));
        // Registers for onEventMainThread deliveries. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        updateView();
    }

    @Override
    protected void initExtra() {
    }


    @Override
    protected void loadData() {
        // Repeats the same refresh as initData, so the rows reflect the current session user
        // again.
        updateView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from ModifyMobileActivity. The reply
        // therefore replaces the checking state that onActivityResult set locally with whatever
        // the server reports.
        requestCertStatus();//查询是否正在变更手机号
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no later event reaches refreshUserInfo on a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void refreshUserInfo() {
        // 显示昵称
        if (UserSession.getUser() != null) {
            nickNameItem.setDesc(UserSession.getUser().getNickName());
            // 显示手机号
            telNumItem.setTitle(Html.fromHtml(getString(R.string.label_tel_num) + "&nbsp;&nbsp;&nbsp;<font color=\"#A3A3A3\">" + TextFormatUtils.maskMiddle(UserSession.getUser().getMobile()) + "</font>"));
            if (UserSession.getUser() != null && UserSession.getUser().isSetCert()) {
                nameIdentifyItem.setDesc(getString(R.string.label_already_idendify));
            } else {
                nameIdentifyItem.setDesc(getString(R.string.label_not_idendify));
            }

            // The portrait loads only when a URL is stored. With an empty or null URL the view
            // keeps its current image, and a failed load falls back to default_head.
            if (!TextUtils.isEmpty(AppPrefs.getHeadPortraitUrl())) {
                // 使用glide加载头像
                Glide.with(this).load(AppPrefs.getHeadPortraitUrl())
                        .placeholder(R.drawable.default_head)
                        .error(R.drawable.default_head)
                        .dontAnimate().into(headPortraitView);
            }

            if (UserSession.getUser() != null) {
                UserInfo2 userInfo = UserSession.getUser();
                // The evaluation flags overdue and unEvalUser each show a fixed caption. Any other
                // flag value shows the server-supplied state text as it is.
                if (userInfo.getAlterenEvaluFlag() == EvaluationFlag.overdue.getValue()) {
                    alterenEvaluationItem.setDesc(getString(R.string.f_hb_expired_risk_check)); //评估过期
                } else if (userInfo.getAlterenEvaluFlag() == EvaluationFlag.unEvalUser.getValue()) {
                    alterenEvaluationItem.setDesc(getString(R.string.f_hb_no_risk_check));//未评估
                } else {
                    alterenEvaluationItem.setDesc(UserSession.getUser().getAlterenEvaluState());
                }
            }
        }
    }

    @Override
    protected void updateView(Object... params) {

        // Rows are refreshed before the params are handed to the base class.
        refreshUserInfo();
        super.updateView(params);
    }

    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {

        @Override
        public void onClickAvoidForce(View v) {
            // Ids not listed here fall through with no action.
            switch (v.getId()) {
                case R.id.btn_safe_exit: { // 安全退出
                    showSafeExitDialog();
                    break;
                }

                case R.id.rl_head_portrait: { // 点击头像
                    Intent intent = new Intent();
                    intent.setClass(UserCenterActivity.this, HeadPortraitActivity.class);
                    intent.putExtra("intent_type", 8);
                    startActivityForResult(intent, REQUEST_HEAD_PORTRAIT);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    break;
                }
                case R.id.civ_nick_name: {// 设置昵称
                    Intent intent = new Intent();
                    intent.setClass(UserCenterActivity.this, EditNickNameActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.civ_name_identify: {// 实名认证
                    // A user without an identity check gets a prompt that leads to AddBankActivity
                    // instead of the certification page.
                    if (!UserSession.getUser().isSetCert()){
                        showIdentifyDialog();
                    } else {
                        //实名绑定
                        Intent intent = new Intent();
                        intent.setClass(UserCenterActivity.this, CertificationActivity.class);
                        startActivity(intent);
                    }
                    break;
                }
                case R.id.civ_my_bank: {// 我的银行卡
                    // Logs an analytics event before opening the bank card list.
                    MobclickAgent.onEvent(UserCenterActivity.this, "CLICK_USER_CENTER_MY_CARD");
                    Intent intent = new Intent();
                    intent.setClass(UserCenterActivity.this, MyBankCardActivity.class);
                    startActivity(intent);
                    break;
                }

                case R.id.civ_pwd_manage: {// 密码管理
                    Intent intent = new Intent();
                    intent.setClass(UserCenterActivity.this, PasswordManagerActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.civ_tel_num:// 更换手机号
                    // Nothing happens until a status reply has arrived and the user has passed the
                    // identity check.
                    if (UserSession.getUser().isSetCert() && certStatus != null) {
                        // normal, approve and fail_read open ModifyMobileActivity for a result.
                        // checking re-shows the submitted notice.
                        switch (certStatus) {
                            case normal:
                                startActivityForResult(new Intent(UserCenterActivity.this, ModifyMobileActivity.class), REQUEST_MODIFY_MOBILE);
                                break;
                            case checking:
                                showUploadSuccessDialog();
                                break;
                            case approve:
                                startActivityForResult(new Intent(UserCenterActivity.this, ModifyMobileActivity.class), REQUEST_MODIFY_MOBILE);
                                break;
                            case fail:
                                // The status is reset to normal locally before the dialog, so a
                                // second tap opens the modify page directly. markState is then
                                // sent under CERT_STATUS_TYPE with empty callbacks, so its outcome
                                // is ignored.
                                certStatus = CertStatus.normal;
                                showModifyFailDialog();
                                unregisterCertStatus();
                                break;
                            case fail_read:
                                startActivityForResult(new Intent(UserCenterActivity.this, ModifyMobileActivity.class), REQUEST_MODIFY_MOBILE);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case R.id.civ_alteren_evaluation: {//风险评估
                    Intent intent = new Intent(UserCenterActivity.this, AlterenEvaluationActivity.class);
                    startActivity(intent);
                    break;
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The trace engine enter and exit calls bracket the switch. Only the title bar back button
        // is handled here.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_title_back_1:
                finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A login result of 1 refreshes the rows, and any other login result closes this screen. A
        // RESULT_OK from the modify page marks the status as checking and shows the submitted
        // notice. Other request codes are ignored.
        switch (requestCode) {
            case AppConstants.LOGIN_REQUEST_CODE:
                switch (resultCode) {
                    case 1:
                        updateView();
                        break;
                    default:
                        finish();
                        break;
                }
                break;
            case REQUEST_MODIFY_MOBILE:
                if (resultCode == RESULT_OK) {
                    certStatus = CertStatus.checking;
                    telNumItem.setDesc(getString(R.string.modify_checking));
                    showUploadSuccessDialog();
                }
                break;
        }
    }


    /**
     * 显示安全退出提示框
     */
    private void showSafeExitDialog() {
        AlterenDialog.Builder dialogBuilder = new AlterenDialog.Builder(
                this);
        dialogBuilder.setTitle(getResources().getString(R.string.title_dialog_safe_exit));
        dialogBuilder.setPositiveText(getResources().getString(R.string.common_btn_ok));
        dialogBuilder.setMessage(getString(R.string.hint_sure_to_safe_exit));
        dialogBuilder.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For the current login name, this marks gesture setup as first-time and turns off
                // the gesture password requirement, then clears the stored name. The order matters
                // because both calls read the login name that setLoginName(null) erases.
                AppPrefs.setFirstGesture(AppPrefs.getLoginName(), true);
                AppPrefs.setNeedGesturePwd(AppPrefs.getLoginName(), false);
                AppPrefs.setLoginName(null);
                // Opens the login flow before finishing this screen.
                AccountGuard.startLoginForMain(UserCenterActivity.this);
                finish();
            }
        });

        // The negative listener does nothing.
        dialogBuilder.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        dialogBuilder.create().show();
    }


    //网络请求
    private void requestCertStatus() {
        // Registers for CERT_STATUS_TYPE. The status arrives through onUserStateLoaded and is posted so
        // that handleMessage updates the views. On onError nothing is posted and the label stays
        // as it was.
        AccountManager.getInstance().getUserState(this, CERT_STATUS_TYPE, new AccountCallback() {

            @Override
            public void onError(ErrorInfo errorInfo) {
            }

            @Override
            public void onUserStateLoaded(CertStatus certStatus, String failMessage) {
                // Both values go into one array on the message queue, so the view updates happen
                // in handleMessage rather than in the callback.
                sendMessage(obtainMessage(CERT_STATUS_TYPE, new Object[]{certStatus, failMessage}));
            }

        });
    }

    /**
     * 取消注册
     */
    private void unregisterCertStatus() {
        // Both callbacks are empty, so a failure leaves no trace and the newCode reply is
        // discarded.
        AccountManager.getInstance().markState(this, CERT_STATUS_TYPE, new AccountCallback() {
            @Override
            public void onError(ErrorInfo errorInfo) {
            }

            @Override
            public void onSuccess(String newCode) {
            }
        });
    }

    private void showUploadSuccessDialog() {
        AlterenDialog.Builder builder = new AlterenDialog.Builder(this);
        builder.setPositiveText(getResources().getString(R.string.common_btn_ok));
        builder.setTitle(getString(R.string.upload_info_suc));
        builder.setMessage(getString(R.string.upload_info_suc_tip));
        // The notice is set as not cancelable by back press or by an outside touch. Both of its
        // listeners are empty.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * Shows failMessage in a custom body, so it depends on handleMessage having stored the reply.
     * The positive button reopens ModifyMobileActivity under REQUEST_MODIFY_MOBILE, so a RESULT_OK
     * from it still reaches onActivityResult.
     */
    private void showModifyFailDialog() {
        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View digLayout = factory.inflate(R.layout.layout_modify_phone_fail, null);
        TextView failMsgTextView = (TextView) digLayout.findViewById(R.id.tv_modify_phone_msg);
        failMsgTextView.setText(failMessage);

        AlterenDialog.Builder builder = new AlterenDialog.Builder(this);
        builder.setPositiveText(getResources().getString(R.string.modify_again));
        builder.setTitle(getString(R.string.modify_mobile_fail));
        builder.setContentView(digLayout);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivityForResult(new Intent(UserCenterActivity.this, ModifyMobileActivity.class), REQUEST_MODIFY_MOBILE);
            }
        });
        builder.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * 是实名认证的提示框
     */
    private void showIdentifyDialog() {
        // Both buttons dismiss the dialog, and the positive one first opens AddBankActivity.
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage(getString(R.string.identify_and_add_bank));
        builder.setNegativeText(getString(R.string.common_btn_cancel));
        builder.setPositiveText(getString(R.string.add_bank));
        builder.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setClass(UserCenterActivity.this, AddBankActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * EventBus delivers to this method on the main thread because of its onEventMainThread name.
     * Only FundAccountManager posts refresh the rows, and any other event type is ignored.
     */
    public void onEventMainThread(Object msg) {
        if (msg instanceof FundAccountManager) {// 用户信息更新了
            LogUtil.e(">>>>>>>>>>", "用户信息更新了>>>>>>>>>>>>>>>>>>>>>");
            refreshUserInfo();
        }
    }

    /**
     * These lifecycle overrides and the ones below only report to the tracing agent, then defer to
     * the base class.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }


}
