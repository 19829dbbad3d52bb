/*
 * Shows why an insurance application failed, using an ErrorInfo passed through newInstance. Error
 * code 2 gets a fixed message, and part of that message is a clickable span that opens the dialer
 * with the customer service number from resources. Any other code shows the error's own message.
 * Either way, the host activity is notified once the text is set.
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

/**
 * 投保失败
 * 
 */
public class InsuranceFailFragment extends BaseFragment {

    private static final String ARG_ERROR_INFO = "argErrorInfo";

    private TextView resultText = null;

    private ErrorInfo errorInfo = null;
    /**
     * Logs an analytics event, then opens the dialer with the number from resources, not the
     * digits written in the message text.
     */
    private OnClickAvoidForceListener serviceCallListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            MobclickAgent.onEvent(getActivity(), "CLICK_FEEDBACK_SERVICE_PHONE");
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                    .parse(getString(R.string.common_customer_service_phone)));
            startActivity(intent);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_result_fail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        resultText = (TextView) findView(R.id.tv_fail_result);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing or null ErrorInfo leaves the text view empty but still notifies the activity.
        errorInfo = (ErrorInfo) getArguments().getSerializable(ARG_ERROR_INFO);
        if (errorInfo != null) {
            // Code 2 gets a fixed message instead of getErrorMsg, and that message ends in a
            // dialable span.
            if (errorInfo.getErrorCode() == 2) {
                SpannableString spannableString = new SpannableString(
                        "因为网络原因暂时无法获得投保结果，以短信通知为准，如有异常，请联系客服电话400-000-0000");
                // 电话号码部分可点击拨号
                spannableString
                        .setSpan(new ClickAvoidSpan(serviceCallListener), 37, 37 + 12,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The span's offsets, 37 to 49 (12 characters), are fixed positions in this
                // literal, so they must move with any edit to the text. LinkMovementMethod is what
                // makes the span respond to taps.
                resultText.setText(spannableString);
                resultText.setMovementMethod(LinkMovementMethod.getInstance());
                resultText.setText(spannableString);
            } else {
                resultText.setText(errorInfo.getErrorMsg());
            }
        }
        notifyActivity(new Object[] {});
    }

    @Override
    protected void onFragmentShown() {
    }

    @Override
    protected void onFragmentHidden() {
    }

    public static InsuranceFailFragment newInstance(ErrorInfo errorInfo) {
        InsuranceFailFragment fragment = new InsuranceFailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ERROR_INFO, errorInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @NBSInstrumented
    class ClickAvoidSpan extends ClickableSpan implements View.OnClickListener {
        private final OnClickAvoidForceListener clickListener;

        public ClickAvoidSpan(OnClickAvoidForceListener listener) {
            clickListener = listener;
        }

        @Override
        public void onClick(View widget) {
            NBSEventTraceEngine.onClickEventEnter(widget, this);
            clickListener.onClickAvoidForce(widget);
            NBSEventTraceEngine.onClickEventExit();
        }

    }

}
