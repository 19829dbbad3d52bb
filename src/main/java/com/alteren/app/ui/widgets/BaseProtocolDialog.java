/*
 * A full-width dialog pinned to the bottom of the screen that lists protocol names as tappable
 * rows above a cancel button. The Builder creates the dialog right away in its constructor.
 * addProtocols then inflates one row per name and tags the row with that name. A single shared
 * click listener dismisses the dialog when the cancel button is tapped; for any other view it
 * passes the view's tag to the registered ProtocolClickListener.
 */
package com.alteren.app.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 类描述： 底部弹出的协议列表对话框
 */
public class BaseProtocolDialog extends Dialog {

    public BaseProtocolDialog(Context context) {
        super(context);
    }

    public BaseProtocolDialog(Context context, int theme) {
        super(context, theme);
    }

    protected BaseProtocolDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context context = null;
        protected ProtocolClickListener protocolListener = null;
        private TextView cancelView = null;
        private LinearLayout itemLayout = null;
        private BaseProtocolDialog dialog = null;
        /**
         * The cancel button and every row share this listener, which tells them apart only by view
         * id. Any other view that uses it is treated as a row, and its tag must be a String.
         */
        private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
            @Override
            public void onClickAvoidForce(View view) {
                if (view.getId() == R.id.tv_hbpopdialog_cancel) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    // The listener field is read at click time, so setProtocolListener works
                    // whether it is called before or after rows are added.
                    if (protocolListener != null) {
                        protocolListener.onProtocolClick((String) view.getTag());
                    }
                }
            }
        };

        public Builder(Context context) {
            this.context = context;
            // The dialog and its views exist from this point, so getDialog and addProtocols can be
            // called in any order.
            initDialog();
        }

        private void initDialog() {
            dialog = new BaseProtocolDialog(context, R.style.CommonDialog);

            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_base_protocol, null);
            cancelView = (TextView) layout.findViewById(R.id.tv_hbpopdialog_cancel);
            cancelView.setOnClickListener(clickListener);
            itemLayout = (LinearLayout) layout.findViewById(R.id.ll_item_layout);

            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.popupAnimation);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // Stretches the window across the screen width, pins it to the bottom edge and applies
            // the popupAnimation window style.
            window.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM);
        }

        public BaseProtocolDialog getDialog() {
            return dialog;
        }

        public Builder setProtocolListener(ProtocolClickListener listener) {
            this.protocolListener = listener;
            return this;
        }

        public Builder addProtocols(String[] protocols) {
            // Rows are added after any existing ones, so calling this twice with the same names
            // gives duplicate rows.
            for (String protocol: protocols) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_item_protocol, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_base_protocol_name);
                textView.setText(protocol);
                // The tag carries the name back to the click listener, which reads the tag rather
                // than the displayed text.
                textView.setTag(protocol);
                textView.setOnClickListener(clickListener);
                itemLayout.addView(view);
            }
            return this;
        }
    }

    public interface ProtocolClickListener {
        public void onProtocolClick(String protocolName);
    }
}
