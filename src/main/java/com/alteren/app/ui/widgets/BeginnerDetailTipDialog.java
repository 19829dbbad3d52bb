/*
 * A tip dialog with a message, one action button and a close icon, put together by a Builder. The
 * Builder only records settings until create() is called. create() inflates the layout, applies
 * the message and button text if they were set, and wires both clicks to the stored listeners.
 * show() is skipped when the owning Activity is already finishing.
 */
package com.alteren.app.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 类描述：新手详情提示对话框
 */
public class BeginnerDetailTipDialog extends Dialog {
    /**
     * Kept so show() can check whether an owning Activity is finishing; a context that is not an
     * Activity is always shown.
     */
    private Context context = null;

    public BeginnerDetailTipDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BeginnerDetailTipDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected BeginnerDetailTipDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    public void show() {
        // A finishing Activity's window is going away, so showing a dialog on it can fail; the
        // call is dropped in that case instead.
        if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
            super.show();
        }
    }

    /**
     * Unlike show(), this runs while the Activity is finishing too, so the window is removed
     * before the Activity goes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    public static class Builder {
        private Context context = null;
        private String content = null;
        private String funcText = null;
        /**
         * All three flags start true, so a dialog built with no setters can be cancelled with Back
         * or an outside tap and closes after its action button.
         */
        private boolean cancelable = true;
        private boolean dismissOnFunc = true;
        private boolean canceledOnTouchOutside = true;
        private DialogInterface.OnClickListener funcListener = null;
        private DialogInterface.OnClickListener closeListener = null;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String content) {
            this.content = content;
            return this;
        }

        public Builder setButtonText(String funcText) {
            this.funcText = funcText;
            return this;
        }

        public Builder setDismissOnFunc(boolean dismissOnFunc) {
            this.dismissOnFunc = dismissOnFunc;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setButtonListener(DialogInterface.OnClickListener funcListener) {
            this.funcListener = funcListener;
            return this;
        }

        public Builder setCloseListener(DialogInterface.OnClickListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        /**
         * Each call builds a fresh dialog and layout. The click handlers read the Builder's fields
         * only when tapped, so later setter calls also change dialogs that were already created.
         */
        public BeginnerDetailTipDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            // param1: Context obj
            // param2: Theme resource
            final BeginnerDetailTipDialog dialog = new BeginnerDetailTipDialog(context, R.style.CommonDialog);

            View layout = inflater.inflate(R.layout.dialog_beginner_detail_tip, null);
            dialog.setContentView(layout);

            // Without a message, the layout's own text stays.
            if (content != null) {
                ((TextView) layout.findViewById(R.id.tv_common_dialog_content)).setText(content);
            }

            TextView funcView = (TextView) layout.findViewById(R.id.tv_func);
            if (funcText != null) {
                funcView.setText(funcText);
            }
            funcView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (funcListener != null) {
                        // The listener gets BUTTON_POSITIVE before any dismissal, so it still sees
                        // the dialog showing.
                        funcListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
                    }

                    // With dismissOnFunc false the dialog stays open after the action, and closing
                    // it is left to the listener.
                    if (dismissOnFunc) {
                        dialog.dismiss();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            ((ImageView) layout.findViewById(R.id.iv_dialog_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (closeListener != null) {
                        closeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
                    }

                    // The close icon reports BUTTON_NEGATIVE and then always dismisses, whatever
                    // dismissOnFunc says.
                    dialog.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // These flags govern Back and outside taps only; the close icon dismisses either way.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }

    }
}
