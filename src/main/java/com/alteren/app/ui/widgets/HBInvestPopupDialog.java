/*
 * Builds a bottom-anchored action sheet with three option rows and a cancel row. Builder.create
 * inflates the layout, wires every row to one click listener and sets up the window. Tapping an
 * option passes one of the TYPE_ constants to the OptionSelectListener without dismissing, so the
 * caller decides whether to close it. The cancel row dismisses the dialog if it is showing, and
 * back presses and outside touches also cancel it.
 */
package com.alteren.app.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alteren.app.R;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

public class HBInvestPopupDialog extends Dialog {

    public HBInvestPopupDialog(Context context) {
        super(context);
    }

    public HBInvestPopupDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected HBInvestPopupDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface OptionSelectListener {
        /**
         * 点击选项监听器
         *
         * @param option 当前选择的选项
         *               TYPE_DIRECTIONAL_INVEST，定向理财
         *               TYPE_INTRO，红包简介
         *               TYPE_TIPS，理财提示
         */
        public void onOptionSelected(int option);
    }

    public static class Builder {

        /**
         * Values passed to onOptionSelected; each matches one option row in clickListener.
         */
        public static final int TYPE_DIRECTIONAL_INVEST = 1;
        public static final int TYPE_INTRO = 2;
        public static final int TYPE_TIPS = 3;

        private Context context = null;

        private TextView tvDirectionalInvest = null;
        private TextView tvIntro = null;
        private TextView tvTips = null;
        private TextView tvCancel = null;
        private HBInvestPopupDialog dialog = null;

        /**
         * Read when an option row is tapped, so it has to be set before the dialog is shown.
         */
        private OptionSelectListener listener = null;

        /**
         * Dispatches on view id; the option rows go straight to the listener, and only the cancel
         * row acts on the dialog.
         */
        private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
            @Override
            public void onClickAvoidForce(View v) {

                switch (v.getId()) {
                    case R.id.tv_hbpopdialog_directionalinvest: // 选择定向理财的选项
                        listener.onOptionSelected(TYPE_DIRECTIONAL_INVEST);
                        break;
                    case R.id.tv_hbpopdialog_intro: // 选择红包简介的选项
                        listener.onOptionSelected(TYPE_INTRO);
                        break;
                    case R.id.tv_hbpopdialog_tips: // 选择理财提示的选项
                        listener.onOptionSelected(TYPE_TIPS);
                        break;
                    case R.id.tv_hbpopdialog_cancel: //选择取消的选项
                        // Dismisses only a dialog that exists and is on screen.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        break;
                }
            }
        };

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置点击选项监听器
         */
        public Builder setOnOptionSelectListener(OptionSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 创建某款Dialog
         */
        public HBInvestPopupDialog create() {
            // A new dialog and new row views are made on every call; the click listener always
            // acts on the latest one.
            dialog = new HBInvestPopupDialog(context,R.style.CommonDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_hbinvestpopup, null);
            tvDirectionalInvest = (TextView) view.findViewById(R.id.tv_hbpopdialog_directionalinvest);
            tvIntro = (TextView) view.findViewById(R.id.tv_hbpopdialog_intro);
            tvTips = (TextView) view.findViewById(R.id.tv_hbpopdialog_tips);
            tvCancel = (TextView) view.findViewById(R.id.tv_hbpopdialog_cancel);
            dialog.setContentView(view);
            tvDirectionalInvest.setOnClickListener(clickListener);
            tvIntro.setOnClickListener(clickListener);
            tvTips.setOnClickListener(clickListener);
            tvCancel.setOnClickListener(clickListener);
            // The back key and outside touches cancel the dialog as well as the cancel row.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // Window setup: popup animation, soft keyboard kept hidden, and the sheet pinned to
            // the bottom, spanning the screen width.
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setWindowAnimations(R.style.popupAnimation);
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
            return dialog;
        }
    }
}
