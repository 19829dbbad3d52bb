/*
 * A bottom-pinned dialog where the user picks a borrowing purpose on a WheelView, then confirms or
 * cancels. The layout is inflated once, on the Builder's first create(). Each create() reloads the
 * items, reinstalls the dismiss listener and reapplies the stored selection on the same dialog.
 * Unless the close came straight after Cancel, closing reports the wheel's index to
 * OnUsageSelectedListener; this includes OK and Back.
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
 * 类描述：借款用途选择Dialog
 */
public class BorrowMoneySelectUsageDialog extends Dialog {
    /**
     * Filled by create(), so holders of the dialog can reach the Builder that made it and adjust
     * the selection before showing it again.
     */
    private Builder builder;

    public BorrowMoneySelectUsageDialog(@NonNull Context context) {
        this(context, 0);
    }

    public BorrowMoneySelectUsageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BorrowMoneySelectUsageDialog(@NonNull Context context, boolean cancelable,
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
        private BorrowMoneySelectUsageDialog dialog;
        private OnUsageSelectedListener listener = null;
        /**
         * True by default and restored after a cancelled close, so the callback is skipped only
         * for the dismissal that directly follows Cancel.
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
                // Neither button reads the selection; each sets the flag and dismisses, and the
                // dismiss listener does the rest.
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

        public Builder setOnUsageSelectedListener(OnUsageSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        /**
         * Before the first create() there is no wheel, so the index is only stored until create()
         * applies it; after that the wheel moves at once.
         */
        public Builder setSelectedIndex(int position) {
            this.selectedIndex = position;
            if (wheelView != null) {
                wheelView.setSeletion(position);
            }
            return this;
        }

        public BorrowMoneySelectUsageDialog create() {
            if (dialog == null) {
                dialog = new BorrowMoneySelectUsageDialog(context, R.style.CommonDialog);
                View layout = LayoutInflater.from(context).inflate(R.layout.dialog_usage_borrow_money, null);
                cancelView = (TextView) layout.findViewById(R.id.tv_btn_cancel);
                okView = (TextView) layout.findViewById(R.id.tv_btn_ok);
                wheelView = (WheelView) layout.findViewById(R.id.period_wheelview);

                cancelView.setOnClickListener(clickListener);
                okView.setOnClickListener(clickListener);

                dialog.setContentView(layout);
            }

            // The wheel takes its items only here, so a later setItems shows up on the next
            // create().
            wheelView.setItems(items);
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (confirmed) {
                        if (listener != null) {
                            // The wheel's live index is reported, not selectedIndex, so the user's
                            // scrolling decides the result.
                            listener.onSelected(wheelView.getSeletedIndex());
                        }
                    } else {
                        // Restores the flag so the next dismissal, for example through Back,
                        // reports a selection again.
                        confirmed = true;
                    }
                }
            });

            // The stored index is applied only within the current items; for example, index 5 with
            // 4 items is not applied.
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

    public interface OnUsageSelectedListener {
        public void onSelected(int position);
    }
}
