/*
 * A dialog for an update prompt whose show and dismiss skip the call when the related Activity is
 * finishing. The nested Builder collects text, flags and two click listeners. Its create method
 * inflates the dialog_update layout into a new dialog with the CommonDialog style, fills in the
 * content and button text, and wires the confirm button and close icon to those listeners.
 */
package com.alteren.app.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.module.common.widgets.CommonDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context) {
        super(context);
    }

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UpdateDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        // The finishing state is checked only when the context is or wraps an Activity. Showing a
        // window for a finishing Activity can raise a BadTokenException, so the call is dropped
        // instead. Any other context shows without a check.
        Activity activity = CommonDialog.findActivity(getContext());
        if (activity != null) {
            if (!activity.isFinishing()) {
                super.show();
            }
        } else {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // A dismiss is ignored only when the dialog's own context is an Activity that is finishing.
        if (getContext() instanceof Activity) {
            if (!((Activity) getContext()).isFinishing()) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    public static class Builder {
        private Context context = null;

        private String content = null;

        private Spanned spannedContent = null;

        private String confirmText = null;

        private boolean cancelable = true;

        private boolean dismissOnConfirm = true;

        private boolean canceledOnTouchOutside = false;

        private DialogInterface.OnClickListener confirmListener = null;

        private DialogInterface.OnClickListener closeListener = null;

        /**
         * The context is used both to get the LayoutInflater and to construct the dialog in
         * create.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * If both overloads are used, create shows the plain String and ignores the Spanned one.
         */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContent(Spanned spannedContent) {
            this.spannedContent = spannedContent;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /**
         * 点击confirm按钮时是否dismiss dialog, 默认为true
         */
        public Builder setDismissOnConfirm(boolean dismissOnConfirm) {
            this.dismissOnConfirm = dismissOnConfirm;
            return this;
        }

        /**
         * 是否可以取消, 默认为true
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 点击窗口外时是否可以取消, 默认为false
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * The confirm listener receives the dialog and BUTTON_POSITIVE; the close listener
         * receives the dialog and BUTTON_NEGATIVE.
         */
        public Builder setConfirmListener(OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setCloseListener(OnClickListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        /**
         * Each call builds a new dialog and inflates a fresh layout; the caller still has to call
         * show.
         */
        public UpdateDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final UpdateDialog dialog =
                    new UpdateDialog(context, R.style.CommonDialog);
            View layout = inflater.inflate(R.layout.dialog_update, null);

            // If neither content is set, the TextView keeps whatever text the layout defines.
            if (content != null) {
                ((TextView) layout.findViewById(R.id.tv_update_dialog_content)).setText(content);
            } else if (spannedContent != null) {
                ((TextView) layout.findViewById(R.id.tv_update_dialog_content)).setText(spannedContent);
            }

            Button btnConfirm = (Button) layout.findViewById(R.id.btn_update_dialog_confirm);

            if (confirmText != null) {
                btnConfirm.setText(confirmText);
            }

            btnConfirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The NBSEventTraceEngine enter and exit calls bracket the whole handler,
                    // including the dismiss.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The listener runs before any dismiss, so it can still work with the open
                    // dialog.
                    if (confirmListener != null) {
                        confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    // With dismissOnConfirm false the dialog stays open after confirm, and closing
                    // it is left to the listener or the close icon.
                    if (dismissOnConfirm) {
                        dialog.dismiss();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            ((ImageView) layout.findViewById(R.id.iv_update_dialog_close)).setOnClickListener
                    (new View
                            .OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            if (closeListener != null) {
                                closeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                            // The close icon dismisses the dialog whether or not closeListener is
                            // set.
                            dialog.dismiss();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // The layout is attached only after its views have text and click handlers.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
