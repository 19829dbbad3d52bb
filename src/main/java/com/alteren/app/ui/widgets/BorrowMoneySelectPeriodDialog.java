/*
 * A bottom-pinned dialog where the user picks a borrowing period on a WheelView, then confirms or
 * cancels. The Builder inflates the layout only on its first create(). Every create() reloads the
 * items, reinstalls the dismiss listener and restores the stored selection, so one Builder keeps
 * reusing one dialog. The confirmed flag decides what a close means: after OK, or after a
 * dismissal not caused by Cancel such as Back, the wheel's index goes to OnPeriodSelectedListener.
 */
package com.alteren.app.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alteren.app.R;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import java.util.List;

/**
 * 类描述：借款周期选择Dialog
 */
public class BorrowMoneySelectPeriodDialog extends Dialog {
    /**
     * Set by create(), so code holding the dialog can get back the Builder that made it, for
     * example to change the selection before showing it again.
     */
    private Builder builder;

    public BorrowMoneySelectPeriodDialog(@NonNull Context context) {
        this(context, 0);
    }

    public BorrowMoneySelectPeriodDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BorrowMoneySelectPeriodDialog(@NonNull Context context, boolean cancelable,
                                            @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public Builder getBuilder() {
        return builder;
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private Context context;
        private TextView cancelView;
        private TextView okView;
        private WheelView wheelView;
        private BorrowMoneySelectPeriodDialog dialog;
        private OnPeriodSelectedListener listener = null;
        /**
         * Starts true and is set back to true after a cancelled close, so only the dismissal that
         * directly follows Cancel skips the callback.
         */
        private boolean confirmed = true;
        /**
         * item数据
         */
        private List<String> items;
        /**
         * 选中的数据
         */
        private int selectedIndex;
        /**
         * 按钮监听
         */
        private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
            @Override
            public void onClickAvoidForce(View v) {
                // Both buttons only set the flag and dismiss; the selection itself is read later,
                // in the dismiss listener.
                switch (v.getId()) {
                    case R.id.tv_btn_cancel:
                        confirmed = false;
                        dialog.dismiss();
                        break;
                    case R.id.tv_btn_ok:
                        confirmed = true;
                        dialog.dismiss();
                        break;
                }
            }
        };

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnPeriodSelectedListener(OnPeriodSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        /**
         * Before the first create() the wheel does not exist, so the index is only stored and gets
         * applied there; afterwards the wheel also moves at once.
         */
        public Builder setSelectedIndex(int position) {
            this.selectedIndex = position;
            if (wheelView != null) {
                wheelView.setSeletion(position);
            }
            return this;
        }

        public BorrowMoneySelectPeriodDialog create() {
            if (dialog == null) {
                dialog = new BorrowMoneySelectPeriodDialog(context, R.style.CommonDialog);
                View layout = LayoutInflater.from(context).inflate(R.layout.dialog_period_borrow_money, null);
                cancelView = (TextView) layout.findViewById(R.id.tv_btn_cancel);
                okView = (TextView) layout.findViewById(R.id.tv_btn_ok);
                wheelView = (WheelView) layout.findViewById(R.id.period_wheelview);

                cancelView.setOnClickListener(clickListener);
                okView.setOnClickListener(clickListener);

                dialog.setContentView(layout);
            }

            // Items are pushed to the wheel only here, so a later setItems takes effect on the
            // next create().
            wheelView.setItems(items);
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (confirmed) {
                        if (listener != null) {
                            // Reads the wheel's current index rather than selectedIndex, so the
                            // value reported is where the user scrolled to.
                            listener.onSelected(wheelView.getSeletedIndex());
                        }
                    } else {
                        // Resets the flag so the next dismissal, for example through Back, counts
                        // as a selection again.
                        confirmed = true;
                    }
                }
            });

            // The stored index is applied only if it falls within the current items; for example,
            // index 3 with 3 items is not applied.
            if (selectedIndex >= 0 && selectedIndex < items.size()) {
                wheelView.setSeletion(selectedIndex);
            }

            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.popupAnimation);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            window.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM);

            dialog.setBuilder(this);
            return dialog;
        }
    }

    public interface OnPeriodSelectedListener {
        public void onSelected(int position);
    }
}
