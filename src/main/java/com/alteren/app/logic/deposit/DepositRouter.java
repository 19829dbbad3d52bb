/*
 * Opens the deposit account screens. Each open method packs a ServiceType, a localized title and
 * any operation arguments into a Bundle and hands it to startBrowser, which launches
 * DepositWebBrowserActivity. ensureP2pAccount and openDepositAccount read the deposit state cached
 * on the UserSession user and ask DepositApi.queryDepositState for it when it is missing.
 * openDepositAccount first shows a notice dialog chosen by AccountType. After the user confirms,
 * it routes to CheckInfoActivity unless the state turns out to be activated.
 */
package com.alteren.app.logic.deposit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.AccountType;
import com.alteren.app.logic.common.enums.P2pDepositState;
import com.alteren.app.logic.common.enums.ServiceType;
import com.alteren.app.logic.deposit.listener.DepositListener;
import com.alteren.app.logic.model.DepositStateInfo;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.ui.activities.CheckInfoActivity;
import com.alteren.app.ui.activities.DepositWebBrowserActivity;

public class DepositRouter {

	/**
	 * Request code that startBrowser passes to startActivityForResult, so an Activity caller can
	 * match the browser's reply in its onActivityResult.
	 */
	public static final int REQUEST_CODE = 1;

    public static void openCheckInfo(Context context, P2pDepositState state) {
        Intent intent = new Intent(context, CheckInfoActivity.class);
        context.startActivity(intent);
    }

	public static void openChangePhone(Context c) {
		// Every open method below puts the same two keys, serviceType and title, so the browser
		// activity receives both whatever operation is requested.
		Bundle bundle = new Bundle();
        bundle.putSerializable("serviceType", ServiceType.changeReservedPhone);
        bundle.putString("title", c.getString(R.string.open_p2p_account_modify_tel_title));
        startBrowser(c, bundle);
	}

	/**
	 * Recharge and withdraw build the same Bundle shape and differ only in serviceType and title;
	 * the amount is stored as a double under the amount key.
	 */
	public static void openRecharge(Context c, String bdBankCode, String cardNo, String epayCode,double amount) {
		Bundle bundle = new Bundle();
        bundle.putSerializable("serviceType", ServiceType.recharge);
        bundle.putString("title", c.getString(R.string.title_checkt_p2p_recharge));
        bundle.putString("bdBankCode", bdBankCode);
        bundle.putString("cardNo", cardNo);
        bundle.putString("epayCode", epayCode);
        bundle.putDouble("amount", amount);
        startBrowser(c, bundle);
	}

	public static void openWithdraw(Context c,String bdBankCode,String cardNo, String epayCode,double amount) {
		Bundle bundle = new Bundle();
        bundle.putSerializable("serviceType", ServiceType.withdraw);
        bundle.putString("title", c.getString(R.string.title_check_p2p_withdraw));
        bundle.putString("bdBankCode", bdBankCode);
        bundle.putString("cardNo", cardNo);
        bundle.putString("epayCode", epayCode);
        bundle.putDouble("amount", amount);
        startBrowser(c, bundle);
	}

	public static void openModifyPwd(Context c, int modifyPwdType) {
		Bundle bundle = new Bundle();
        bundle.putSerializable("serviceType", ServiceType.modifyPwd);
        // A modifyPwdType of 0 picks the modify-pay-password title, and any other value, for
        // example 1, picks the forgot-password title; the raw value is passed on under
        // modifyPwdType either way.
        if (modifyPwdType == 0) {
        	bundle.putString("title", c.getString(R.string.modify_pay_pwd));
        } else {
        	bundle.putString("title", c.getString(R.string.forget_trans_psw));
        }
        bundle.putInt("modifyPwdType", modifyPwdType);
        startBrowser(c, bundle);
	}

	public static void openChangeCard(Context c) {
		Bundle bundle = new Bundle();
        bundle.putSerializable("serviceType", ServiceType.changeCard);
        bundle.putString("title", c.getString(R.string.change_ptp_card_result));
        startBrowser(c, bundle);
	}

	/**
	 * Passes product id, ticket id, amount and expected income under their own keys, with the
	 * invest service type.
	 */
	public static void openInvest(Context c, String productId, String ticketId,
			double amount, double investIncome) {
		Bundle bundle = new Bundle();
        bundle.putSerializable("serviceType", ServiceType.invest);
        bundle.putString("productId", productId);
        bundle.putString("title", c.getString(R.string.invest_check_btn_buy));
        bundle.putString("ticketId", ticketId);
        bundle.putString("title", c.getString(R.string.title_invest_prodcut));
        bundle.putDouble("amount", amount);
        bundle.putDouble("investIncome", investIncome);
        startBrowser(c, bundle);
	}

	/**
	 * Shared launcher for every open method: it copies the bundle's entries into an explicit
	 * intent aimed at DepositWebBrowserActivity.
	 */
	public static void startBrowser(Context c, Bundle bundle) {
		Intent intent = new Intent();
        intent.setClass(c, DepositWebBrowserActivity.class);
        intent.putExtras(bundle);
        // Only an Activity can start another activity for a result. Any other Context falls back
        // to a plain start, so no result comes back to that caller.
        if (c instanceof Activity) {
        	((Activity)c).startActivityForResult(intent, REQUEST_CODE);
        } else {
        	 c.startActivity(intent);
        }
	}

    /**
     * Queries the deposit state only when no user is logged in or the user's state is still
     * unknown. When the state is already cached, no query is made and the listener is never
     * called.
     */
    public static void ensureP2pAccount(final Context context, final DepositListener listener) {
        if (UserSession.getUser() == null || UserSession.getUser().getP2pDepositState() == null) {
            DepositProvider.getDepositApi().queryDepositState(context, listener);
        }
    }

    /**
     * Shows a notice dialog whose texts depend on the AccountType. On confirm it either routes
     * with the cached state or queries the state first and then routes.
     */
    public static void openDepositAccount(final Context context, final AccountType type) {
        String title = "";
        String msg = "";
        // The account case and any unlisted type show the same title and message; the common case
        // differs from them only in its message.
        switch (type) {
            case recharge:
                title = context.getString(R.string.my_asset_recharge_must_know);
                msg = context.getString(R.string.my_asset_recharge_must_know_content_for_creation);
                break;
            case withdraw:
                title = context.getString(R.string.my_asset_withdraw_must_know);
                msg = context.getString(R.string.my_asset_withdraw_must_know_content_for_creation);
                break;
            case account:
                title = context.getString(R.string.common_add_account_need_to_know);
                msg = context.getString(R.string.open_ptp_account_tip_before_opr);
                break;
            case common:
                title = context.getString(R.string.common_add_account_need_to_know);
                msg = context.getString(R.string.open_ptp_account_tip);
                break;
            case invest:
                title = context.getString(R.string.invest_must_know);
                msg = context.getString(R.string.open_ptp_account_tip_before_invest);
                break;
            default:
                title = context.getString(R.string.common_add_account_need_to_know);
                msg = context.getString(R.string.open_ptp_account_tip_before_opr);
                break;
        }

        final AlterenDialog.Builder builder = new AlterenDialog.Builder(context);
        // setDismissOnConfirm(false) keeps the dialog open after confirm, so the listener decides
        // when to close it. On a query error, dialog.dismiss is not called.
        builder.setTitle(title).setMessage(msg).setDismissOnConfirm(false).setConfirmText(context.getResources().getString(R.string.go_to_open_p2p_account))
                .setConfirmListener( new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        // Deposit state unknown locally: query it first, then continue
                        if(UserSession.getUser() == null || UserSession.getUser().getP2pDepositState() == null){
                            // holdDialog runs before the asynchronous query, and both callbacks
                            // below call releaseDialog(true), so each hold is paired with a
                            // release.
                            builder.holdDialog();
                            DepositProvider.getDepositApi().queryDepositState(context, new DepositListener() {

                                @Override
                                public void onRequestException(ErrorInfo errorInfo) {
                                    // A failed query shows only a network-error toast, and the
                                    // dialog is not dismissed on this path.
                                    ToastUtil.showToast(context.getResources().getString(R.string.common_network_error_tip));
                                    builder.releaseDialog(true);

                                }

                                @Override
                                public void onAccountStatus(DepositStateInfo info) {
                                    builder.releaseDialog(true);
                                    // An activated account gets only a fixed toast; any other
                                    // returned state opens CheckInfoActivity.
                                    if (info.getP2pDepositState() == P2pDepositState.activated) {
                                        ToastUtil.showToast("您已开通存管账户");
                                    } else {
                                        openCheckInfo(context, info.getP2pDepositState());
                                    }
                                    // Closes the dialog captured from onClick once the queried
                                    // state has been handled.
                                    dialog.dismiss();
                                }
                            });
                        }else {
                            // The state is already cached here, so CheckInfoActivity opens at once
                            // without a query.
                            openCheckInfo(context, UserSession.getUser().getP2pDepositState());
                            dialog.dismiss();
                        }
                    }

                }).setCancelable(true).build().show();
    }

}
