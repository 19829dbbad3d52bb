/*
 * Result screen for a failed surrender, built from an ErrorInfo passed through newInstance's
 * arguments. For error code 2 it shows a fixed message whose trailing phone number is a clickable
 * span that opens the dialer. Any other code shows the error's own message.
 */
package com.alteren.app.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.fragment.BaseFragment;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

public class SurrenderFailFragment extends BaseFragment {
    private static final String ARG_ERROR_INFO = "argErrorInfo";
    private TextView failTextView = null;

    private ErrorInfo errorInfo = null;

    @NBSInstrumented
    class ClickableFeedbackSpan extends ClickableSpan implements View.OnClickListener {
        private final OnClickAvoidForceListener clickListener;

        public ClickableFeedbackSpan(OnClickAvoidForceListener clickListener) {
            this.clickListener = clickListener;
        }

        /**
         * This single method serves both ClickableSpan's onClick(View) and View.OnClickListener.
         */
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            clickListener.onClickAvoidForce(v);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Records an analytics event, then opens the dialer with a URI built from the customer-service
     * phone string resource.
     */
    private OnClickAvoidForceListener serviceClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            MobclickAgent.onEvent(getActivity(), "CLICK_FEEDBACK_SERVICE_PHONE");
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse(getString(R.string.common_customer_service_phone)));
            startActivity(intent);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_result_fail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        failTextView = (TextView) findView(R.id.tv_fail_result);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Requires creation through newInstance, because getArguments returns null otherwise and
        // this call would throw.
        errorInfo = (ErrorInfo) getArguments().getSerializable(ARG_ERROR_INFO);

        if (errorInfo != null) {
            if (errorInfo.getErrorCode() == 2) {
                SpannableString text = new SpannableString("因为网络原因暂时无法获得退保结果，以短信通知为准，如有异常，请联系客服电话400-555-0100");
                // Characters 37 to 49 are the twelve-character phone number at the end of the
                // message, so only the number can be clicked.
                text.setSpan(new ClickableFeedbackSpan(serviceClickListener), 37, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                failTextView.setText(text);
                // LinkMovementMethod lets touches on the TextView reach the ClickableSpan.
                failTextView.setMovementMethod(LinkMovementMethod.getInstance());
                failTextView.setText(text);
            } else {
                failTextView.setText(errorInfo.getErrorMsg());
            }
        }

        updateViews();
    }

    @Override
    protected void onHidden() {

    }

    @Override
    protected void onShow() {

    }

    public static SurrenderFailFragment newInstance(ErrorInfo errorInfo) {
        SurrenderFailFragment fragment = new SurrenderFailFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_ERROR_INFO, errorInfo);
        fragment.setArguments(args);

        return fragment;
    }
}
