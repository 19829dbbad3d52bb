/*
 * Builds a bottom-anchored picker dialog whose WheelView lists product terms with their income
 * rates. A caller sets items and a WheelSelectListener on Builder and then calls create. Items
 * must be set before create, because only create copies them into the wheel; the listener is read
 * at click time. OK passes the wheel's selected index and label to the listener and then
 * dismisses, while Cancel only dismisses.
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
import com.alteren.app.logic.model.ProductTerm;
import com.alteren.app.logic.util.MoneyFormatter;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import java.util.ArrayList;
import java.util.List;

public class HBInvestPopWheelViewDialog extends Dialog {

    public HBInvestPopWheelViewDialog(Context context) {
        super(context);
    }

    public HBInvestPopWheelViewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected HBInvestPopWheelViewDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface WheelSelectListener {
        /**
         * 选中当前选项回调
         */
        public void onWheelSelected(int selectIndex, String selectItem);
    }


    public static class Builder {
        private Context context = null;
        private TextView tvCancel = null;
        private TextView tvOk = null;
        private WheelView wheelView = null;
        private HBInvestPopWheelViewDialog dialog = null;
        /**
         * Passed to WheelView.setOffset only when items are present.
         */
        private int offset = 2;
        List<String> items = null;

        private WheelSelectListener listener = null;

        /**
         * Shared by both buttons and dispatched by view id; dialog is the one made by the latest
         * create call.
         */
        private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
            @Override
            public void onClickAvoidForce(View v) {
                switch (v.getId()) {
                    case R.id.tv_btn_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.tv_btn_ok:
                        if (listener != null) {
                            listener.onWheelSelected(wheelView.getSeletedIndex(),wheelView.getSeletedItem());
                        }
                        dialog.dismiss();
                        break;
                }
            }
        };

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each label is the term description, nine spaces, and the income rate multiplied by 100,
         * formatted by MoneyFormatter, with a trailing %. A null list leaves items unchanged.
         */
        public Builder setItems(List<ProductTerm> terms) {
            List<String> its = new ArrayList<>();
            if (null != terms) {
                for (ProductTerm productTerm : terms) {
                    its.add(productTerm.getPrdTermDesc()+ "         " + MoneyFormatter.format(MoneyFormatter.multiply(productTerm.getIncomeRate(), 100.0)) + "%");
                }
                this.items = its;
            }

            return this;
        }

        public Builder setOnSelectListener(WheelSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog and views; without items the wheel is left unconfigured.
         */
        public HBInvestPopWheelViewDialog create() {
            dialog = new HBInvestPopWheelViewDialog(context, R.style.CommonDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_hbinvestwheelview, null);
            tvCancel = (TextView) view.findViewById(R.id.tv_btn_cancel);
            tvOk = (TextView) view.findViewById(R.id.tv_btn_ok);
            wheelView = (WheelView) view.findViewById(R.id.wv_wheelview);
            if (items != null) {
                wheelView.setOffset(offset);
                wheelView.setItems(items);

            }
            tvCancel.setOnClickListener(clickListener);
            tvOk.setOnClickListener(clickListener);
            dialog.setContentView(view);
            // Window setup: popup animation, soft keyboard kept hidden, and the dialog pinned to
            // the bottom, spanning the screen width.
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setWindowAnimations(R.style.popupAnimation);
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
            return dialog;
        }
    }
}
