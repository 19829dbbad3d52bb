/*
 * Static helpers that gate screens on account state and show the app's account-related dialogs.
 * Login checks read the user held in UserSession. When there is none, a login screen is started
 * for a result, so the caller's onActivityResult receives its own request code; the gesture-lock
 * screen is picked if the current account has gesture lock enabled. checkAccountRequirements turns
 * bit flags into at most one blocking dialog per call, bank card first and trade password second.
 * The contact and feedback dialogs are chosen by AppPrefs login state and business hours, and each
 * offers a way out: copying an account name, dialing support, or opening FeedbackActivity.
 */
package com.alteren.app.ui.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.alteren.app.R;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.ActionAfterLogin;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.EvaluationFlag;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.model.AppConfig;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.util.ActivityStack;
import com.alteren.app.module.common.widgets.CommonDialog;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.ui.activities.AddBankActivity;
import com.alteren.app.ui.activities.FeedbackActivity;
import com.alteren.app.ui.activities.GestureLoginActivity;
import com.alteren.app.ui.activities.LoginActivity;
import com.alteren.app.ui.activities.ModifyPayPwdActivity;
import com.alteren.app.ui.widgets.RiskTestNoticeDialog;

/**
 * 处理用户登录问题
 */
public class AccountGuard
{

    /**
     * 检测银行卡
     */
    public static final int FLAG_BANK_CARD = 1 << 0;

    /**
     * 检测交易密码
     */
    public static final int FLAG_DEAL_PWD = 1 << 1;

    /**
     * 需要登录
     *
     * @return 如果以及登录，返回true， 否则返回false
     */
    public static boolean requireLogin(Activity activity, int requestCode)
    {
        // Returns true at once when a user is in the session. Otherwise it launches the login
        // screen and returns false, and the outcome arrives later in the activity's
        // onActivityResult under requestCode.
        boolean successfull = true;
        if (!isLoggedIn())
        {
            startLoginActivity(activity, requestCode, null);
            successfull = false;
        }
        return successfull;
    }

    /**
     * 需要登录
     *
     * @return 如果以及登录，返回true， 否则返回false
     */
    public static boolean requireLogin(Fragment fragment, int requestCode)
    {
        // Works like the Activity overload, but the fragment launches the login screen, so the
        // result is delivered to the fragment's onActivityResult. The fragment must be attached,
        // because startLoginActivity reads getActivity().
        boolean successfull = true;
        if (!isLoggedIn())
        {
            startLoginActivity(fragment, requestCode, null);
            successfull = false;
        }
        return successfull;
    }

    public static boolean isLoggedIn()
    {
        // Login here means only that UserSession holds a UserInfo2. The contact and feedback
        // helpers below consult AppPrefs.isUserLoggedIn instead, which is a different source.
        return UserSession.getUserInfo() != null;
    }

    /**
     * 需要登录
     */
    public static void startLoginForMain(Activity activity)
    {
        // The session is cleared first, so the login screen opens with no user in UserSession.
        logout(activity);

        Bundle bundle = new Bundle();
        // The actionAfterLogin key carries ActionAfterLogin.main's value as an extra for the login
        // screen.
        bundle.putString("actionAfterLogin", ActionAfterLogin.main.getValue());

        // Activities tracked by ActivityStack are finished before the login screen starts with
        // request code 889; the activity passed in still issues the start call after finishAll
        // returns.
        ActivityStack.finishAll();
        startLoginActivity(activity, 889, bundle);
        // overridePendingTransition must follow the start call to take effect, so the login screen
        // fades in instead of using the default transition.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void startLoginForMain(Fragment fragment)
    {
        // The fragment must be attached: getActivity() is used for logout here and again for the
        // transition after the start call.
        logout(fragment.getActivity());

        Bundle bundle = new Bundle();
        bundle.putString("actionAfterLogin", ActionAfterLogin.main.getValue());

        ActivityStack.finishAll();
        startLoginActivity(fragment, 889, bundle);
        fragment.getActivity()
                .overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void startLoginActivity(Activity activity, int requestCode, Bundle bundle)
    {
        Intent intent = new Intent();
        if (bundle != null)
            intent.putExtras(bundle);
        // The screen is chosen per account: the gesture-lock login when AppPrefs reports gesture
        // lock enabled for the current account, otherwise the password login screen.
        if (AppPrefs.isGestureLockEnabled(AppPrefs.getCurrentAccount()))
            intent.setClass(activity, GestureLoginActivity.class);
        else
            intent.setClass(activity, LoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startLoginActivity(Fragment fragment, int requestCode, Bundle bundle)
    {
        Intent intent = new Intent();
        if (bundle != null)
            intent.putExtras(bundle);
        if (AppPrefs.isGestureLockEnabled(AppPrefs.getCurrentAccount()))
            intent.setClass(fragment.getActivity(), GestureLoginActivity.class);
        else
            intent.setClass(fragment.getActivity(), LoginActivity.class);
        // Starting through the fragment rather than its activity routes the result to the
        // fragment's own onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 判断银行卡，交易密码等信息是否完整
     *
     * @param flag FLAG_BANK_CARD 等判断标志
     * @return 返回是否通过验证， true表示通过，否则不通过
     */
    public static boolean ensureAccountReady(Context context, int flag)
    {
        // The context must be an Activity, since it is cast without a check.
        Activity activity = (Activity) context;
        // A finishing activity passes without any dialog, so nothing is attached to a screen that
        // is closing.
        if (activity.isFinishing())
        {
            return true;
        } else
        {
            // Delegates with finishOnCancel false, so cancelling a dialog leaves the activity
            // open.
            return checkAccountRequirements(context, flag, false);
        }
    }


    /**
     * 判断银行卡，交易密码等信息是否完整
     *
     * @param flag FLAG_BANK_CARD 等判断标志
     * @return 返回是否通过验证， true表示通过，否则不通过
     */
    public static boolean checkAccountRequirements(final Context context, int flag,
            final boolean finishOnCancel)
    {
        // A zero flag skips every check.
        if (flag == 0)
            return true;

        // Checks run in order and stop at the first missing item. With flag 3 (both bits) and no
        // bound card, only the bank-card dialog shows and false is returned; the trade-password
        // check waits for a later call. With no session user, both checks are skipped and the
        // method returns true.
        if ((flag & FLAG_BANK_CARD) != 0 && UserSession.getUserInfo() != null && !UserSession.getUserInfo()
                .isBindCard())
        {
            AlterenDialog.Builder builder = new AlterenDialog.Builder(context);
            builder.setMessage(context.getString(R.string.common_check_bank_card));
            builder.setConfirmText(context.getString(R.string.common_btn_ok));
            builder.setConfirmListener(new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    Intent intent = new Intent(context, AddBankActivity.class);
                    // Confirm leads to card binding; nothing here re-runs the check afterwards.
                    context.startActivity(intent);
                }
            });
            builder.setCancelListener(new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Cancelling closes the calling screen only when finishOnCancel is true and
                    // context is an Activity; otherwise nothing else happens.
                    if (finishOnCancel)
                    {
                        if (context instanceof Activity)
                        {
                            ((Activity) context).finish();
                        }
                    }
                }
            });
            builder.create().show();
            // False is returned as soon as the dialog is shown, before the user answers, so the
            // caller stops its action whatever the user chooses.
            return false;
        }

        // Reached only when the card check passed or was not requested.
        if ((flag & FLAG_DEAL_PWD) != 0 && UserSession.getUserInfo() != null && !UserSession.getUserInfo()
                .isSetDealPwd())
        {
            AlterenDialog.Builder builder = new AlterenDialog.Builder(context);
            builder.setMessage(context.getString(R.string.common_check_set_pay_pwd));
            builder.setConfirmText(context.getString(R.string.common_btn_ok));
            builder.setConfirmListener(new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    Intent intent = new Intent(context, ModifyPayPwdActivity.class);
                    intent.putExtra("intent_code_for_pay_pwd", 1);
                    context.startActivity(intent);
                }
            });
            builder.setCancelListener(new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if (finishOnCancel)
                    {
                        if (context instanceof Activity)
                        {
                            ((Activity) context).finish();
                        }
                    }
                }
            });
            builder.create().show();
            return false;
        }

        // True means every requested item is present, or there was no session user to check.
        return true;
    }

    public static void logout(Context context)
    {
        // AccountManager's logout runs before the session user is cleared, and badges are cleared
        // last; afterwards isLoggedIn() returns false.
        AccountManager.getInstance().logout(context, null);
        UserSession.setUserInfo((UserInfo2) null);

        AccountManager.getInstance().clearBadges();
    }

    /**
     * 跳转到风险测评
     */
    public static boolean showRiskTestIfNeeded(final Context context, InvestType2 investType)
    {
        // Returns true only when a dialog was shown. A missing session user, or flag normal or
        // imOverdue, yields false with no dialog.
        if (UserSession.getUserInfo() == null)
        {// 未登录
            return false;
        }
        int flag = UserSession.getUserInfo().getAlterenEvaluFlag();
        if (flag == EvaluationFlag.normal.getValue() || flag == EvaluationFlag.imOverdue.getValue())
        {
            return false;
        }

        RiskTestNoticeDialog.Builder builder = new RiskTestNoticeDialog.Builder(context);
        // overdue gets one message. unEvalUser gets a message chosen by investType, with a
        // separate one for currentInvest.
        if (flag == EvaluationFlag.overdue.getValue())
        {
            builder.setContent(context.getString(R.string.notice_overdue_need_to_test));
        } else if (flag == EvaluationFlag.unEvalUser.getValue())
        {
            if (investType == InvestType2.currentInvest)
            {
                builder.setContent(context.getString(R.string.common_current_risk_test_tip));
            } else
            {
                builder.setContent(context.getString(R.string.notice_uneval_need_to_test));
            }
        }
        // The dialog can be dismissed. Confirming opens a web page titled by f_fund_test, whose
        // URL is the redirectPageUrl resolved by UrlBuilder plus the pageId query.
        builder.setCancelable(true).setConfirmListener(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Navigator.openWebPage(context, context.getString(R.string.f_fund_test),
                        UrlBuilder.getUrl(context,
                                ApiUrls.redirectPageUrl) + "?pageId=17");
            }
        });
        builder.create().show();

        return true;
    }

    public static void showWechatContactError(Context context)
    {
        final Context finalContext = context;
        CommonDialog.Builder builder = new CommonDialog.Builder(finalContext);
        // The message is a format string with the account name from getCustomerWechat substituted
        // in.
        builder.setMessage(String.format(context.getString(R.string.error_msg_to_wx), getCustomerWechat()));
        builder.setCancelText(context.getString(R.string.common_btn_try_again));
        builder.setConfirmText(context.getString(R.string.error_btn_msg_copy_wx));
        builder.setCancelListener(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The cancel button, labelled to try again, only dismisses the dialog; the retry
                // is left to the user.
                dialog.dismiss();
            }
        });
        builder.setConfirmListener(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // copy to clipboard
                ClipboardManager clipboard = (ClipboardManager) finalContext.getSystemService(
                        Context.CLIPBOARD_SERVICE);
                // The name is copied before the app launch is tried, so it is on the clipboard
                // even if the launch fails.
                ClipData clip = ClipData.newPlainText("Label", getCustomerWechat());
                clipboard.setPrimaryClip(clip);

                try
                {
                    // Invoke WeChat app
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    // An explicit component launches the named launcher activity directly rather
                    // than resolving an intent.
                    ComponentName cmp = new ComponentName("com.tencent.mm",
                            "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // Needed when finalContext is not an Activity, since starting an activity from
                    // another context requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    finalContext.startActivity(intent);
                } catch (ActivityNotFoundException e)
                {// 防止手机没有安装微信
                    // When the app is not installed, the launch throws ActivityNotFoundException
                    // and a toast says so; the dialog is dismissed in both cases.
                    Toast.makeText(finalContext, "检查到您手机没有安装微信，请安装后使用该功能",
                            Toast.LENGTH_LONG).show();
                }

                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 获取公众号名称
     */
    public static String getCustomerWechat()
    {
        // Reads the name from the cached AppConfig. A null config, or a null or empty name, falls
        // back to the fixed default, so the result is never null or empty.
        AppConfig config = CacheStore.getAppConfig();
        String serviceWeChat = null;
        if (config != null)
        {
            serviceWeChat = config.getWechatNo();
        }
        if (TextUtils.isEmpty(serviceWeChat))
        {
            serviceWeChat = "AlterenMKT";
        }
        return serviceWeChat;
    }

    /**
     * 显示联系客服错误
     */
    public static void showCallServiceError(Context context)
    {
        final Context finalContext = context;
        CommonDialog.Builder builder = new CommonDialog.Builder(finalContext);
        builder.setMessage(context.getString(R.string.error_msg_dial));
        builder.setCancelText(context.getString(R.string.common_btn_try_again));
        builder.setConfirmText(context.getString(R.string.error_btn_msg_dial_num));
        builder.setCancelListener(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.setConfirmListener(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Invoke dial app
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse(finalContext.getString(R.string.common_customer_service_phone)));
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed. The string resource is parsed as a URI,
                // so it must be in tel: form.
                finalContext.startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Builds the same dialog as showCallServiceError but returns the builder without creating or
     * showing it, so the caller can change it and must call create().show() itself.
     */
    public static CommonDialog.Builder buildCallServiceErrorDialog(Context context)
    {
        final Context finalContext = context;
        CommonDialog.Builder builder = new CommonDialog.Builder(finalContext);
        builder.setMessage(context.getString(R.string.error_msg_dial));
        builder.setCancelText(context.getString(R.string.common_btn_try_again));
        builder.setConfirmText(context.getString(R.string.error_btn_msg_dial_num));
        builder.setCancelListener(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.setConfirmListener(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Invoke dial app
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse(finalContext.getString(R.string.common_customer_service_phone)));
                finalContext.startActivity(intent);
                dialog.dismiss();
            }
        });
        return builder;
    }

    /**
     * 显示意见反馈错误
     */
    public static void showFeedbackError(Context context)
    {
        final Context finalContext = context;
        CommonDialog.Builder builder = new CommonDialog.Builder(finalContext);
        builder.setMessage(context.getString(R.string.error_msg_to_feedback));
        builder.setCancelText(context.getString(R.string.common_btn_try_again));
        builder.setConfirmText(context.getString(R.string.error_btn_msg_feedback));
        builder.setCancelListener(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.setConfirmListener(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Confirm opens FeedbackActivity with no extras, unlike the screenshot popup,
                // which passes a capture path.
                Intent intent = new Intent(finalContext, FeedbackActivity.class);
                finalContext.startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Builds the same dialog as showFeedbackError and returns it unbuilt; the caller creates and
     * shows it.
     */
    public static CommonDialog.Builder buildFeedbackErrorDialog(Context context)
    {
        final Context finalContext = context;
        CommonDialog.Builder builder = new CommonDialog.Builder(finalContext);
        builder.setMessage(context.getString(R.string.error_msg_to_feedback));
        builder.setCancelText(context.getString(R.string.common_btn_try_again));
        builder.setConfirmText(context.getString(R.string.error_btn_msg_feedback));
        builder.setCancelListener(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.setConfirmListener(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Intent intent = new Intent(finalContext, FeedbackActivity.class);
                finalContext.startActivity(intent);
                dialog.dismiss();
            }
        });
        return builder;
    }

    public static void showContactErrorForUser(Context context)
    {
        // Logged-out users, per AppPrefs, get the account-name dialog. Logged-in users get the
        // dial dialog when DateUtils.isBusinessHours() is true, and the account-name dialog
        // otherwise.
        if (!AppPrefs.isUserLoggedIn())
        {
            AccountGuard.showWechatContactError(context);
        } else
        {
            if (AppPrefs.isUserLoggedIn())
            {
                if (DateUtils.isBusinessHours())
                {
                    AccountGuard.showCallServiceError(context);
                } else
                {
                    AccountGuard.showWechatContactError(context);
                }
            }
        }
    }

    /**
     * Uses the same split as showContactErrorForUser. Logged out gives the feedback dialog; logged
     * in gives the dial dialog in business hours and the feedback dialog outside them.
     */
    public static void showFeedbackErrorForUser(Context context)
    {
        if (!AppPrefs.isUserLoggedIn())
        {
            AccountGuard.showFeedbackError(context);
        } else
        {
            if (DateUtils.isBusinessHours())
            {
                AccountGuard.showCallServiceError(context);
            } else
            {
                AccountGuard.showFeedbackError(context);
            }
        }
    }
}
