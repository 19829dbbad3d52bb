/*
 * Builds and displays a one-button dialog from the dialog_span layout, with optional title, plain
 * text, clickable styled text, a bottom prompt and a replaceable content area. Callers fill a
 * Builder through chained setters, then call create(). create() inflates the layout, copies each
 * set value into its view and wires three click handlers that look up their listeners on the
 * Builder when clicked. The Builder keeps the last created dialog in its dialog field, which
 * showAltButton and hideAltButton act on, so both need create() to have run first. The dialog's
 * own show() and dismiss() do nothing while its Activity is finishing.
 */
package com.alteren.app.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * support for spannable content ,button
 */
public class SpannableDialog extends Dialog {

    /**
     * Kept from the constructor so show() and dismiss() can check whether it is an Activity that
     * is finishing.
     */
    public Context context = null;

    public SpannableDialog(Context context) {
        super(context);
        this.context = context;
    }

    public SpannableDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public SpannableDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    public void dismiss() {
        // Returns without dismissing when the owning Activity is finishing, so no window is
        // removed from an Activity that is going away; any other Context goes straight to the
        // normal dismiss.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) return;
        }
        super.dismiss();
    }

    @Override
    public void show() {
        // Same guard as dismiss(): on a finishing Activity the request is dropped silently and the
        // dialog stays hidden.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) return;
        }
        super.show();
    }


    /**
     * Holds every option as a public field with defaults: cancelable, dismiss-on-click and
     * cancel-on-outside-touch are on, padding is left alone and content is centred horizontally.
     * Setters can run in any order before create(). The listeners and dismissOnClick are read at
     * click time, so changing them after create() still takes effect.
     */
    public static class Builder {
        public Context context = null;
        public View customView = null;
        /**
         * Set only by create() and replaced on each call; null until then.
         */
        public SpannableDialog dialog = null;
        public String title = null;
        public String content = null;
        public Spanned spannedContent = null;
        public String confirmText = null;
        public String bottomPrompt = null;
        public boolean cancelable = true;
        public boolean dismissOnClick = true;
        public boolean canceledOnTouchOutside = true;
        public int topPadding = 0;
        public int bottomPadding = 0;
        public int gravity = Gravity.CENTER_HORIZONTAL;
        /**
         * Filled by create() only when spannedContent is set; otherwise it stays null.
         */
        public TextView spannedContentView = null;
        public DialogInterface.OnClickListener spanClickListener = null;
        public DialogInterface.OnClickListener confirmListener = null;
        public DialogInterface.OnClickListener closeListener = null;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The click handlers in create() call these static accessors, so the listener or flag is
         * read when the tap happens, not when the dialog is built.
         */
        public static DialogInterface.OnClickListener getSpanClickListener(Builder builder) {
            return builder.spanClickListener;
        }

        public static boolean isDismissOnClick(Builder builder) {
            return builder.dismissOnClick;
        }

        public static DialogInterface.OnClickListener getConfirmListener(Builder builder) {
            return builder.confirmListener;
        }

        public static DialogInterface.OnClickListener getCloseListener(Builder builder) {
            return builder.closeListener;
        }

        /**
         * 设置dialog文本区域显示的字符串
         *
         * @param text 字符串
         */
        public Builder setSpannedContent(Spanned text) {
            spannedContent = text;
            return this;
        }

        /**
         * 设置该dialog是否可以用back按钮消除
         *
         * @param cancelable 是否可以消除
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置dialog文本区域显示的字符串
         *
         * @param content 字符串
         */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * 设置dialog的标题
         *
         * @param title 字符串
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置dialog确认按钮上的字符串
         *
         * @param confirmText 字符串
         */
        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /**
         * 设置文本区域的底部内边距
         *
         * @param bottomPadding
         */
        public Builder setBottomPadding(int bottomPadding) {
            this.bottomPadding = bottomPadding;
            return this;
        }

        /**
         * 设置是否可以通过点击Dialog外部的地方消除
         *
         * @param canceled
         */
        public Builder setCanceledOnTouchOutside(boolean canceled) {
            this.canceledOnTouchOutside = canceled;
            return this;
        }

        /**
         * 设置点击按钮后是否关闭对话框
         *
         * @param dismiss
         */
        public Builder setDismissOnClick(boolean dismiss) {
            this.dismissOnClick = dismiss;
            return this;
        }

        /**
         * 设置自定义的Dialog显示内容,设置了之后不再使用默认显示文本的内容区域
         *
         * @param view
         */
        public Builder setCustomView(View view) {
            this.customView = view;
            return this;
        }

        /**
         * 设置确定/选择按钮的点击事件
         *
         * @param listener Listener事件回调
         */
        public Builder setConfirmListener(OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setTopPadding(int padding) {
            topPadding = padding;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setBottomPrompt(String text) {
            bottomPrompt = text;
            return this;
        }

        /**
         * Returns nothing, so unlike the other setters it can't be chained. The listener only
         * fires if spanned content was set before create(), since only then does that text view
         * get a click handler.
         */
        public void setSpanClickListener(OnClickListener span_click_listener) {
            spanClickListener = span_click_listener;
        }

        public Builder setCloseListener(OnClickListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        /**
         * 显示备用按钮
         */
        public void showAltButton() {
            // Needs create() to have run, because dialog is null before that. Puts the alternative
            // button in place of the normal confirm button.
            dialog.findViewById(R.id.clbtn_alteren_dialog_confirm).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btn_alteren_dialog_confirm).setVisibility(View.GONE);
        }

        /**
         * 隐藏备用按钮
         *
         * @param enableConfirm 是否同时关闭对话框
         */
        public void hideAltButton(boolean enableConfirm) {
            dialog.findViewById(R.id.clbtn_alteren_dialog_confirm).setVisibility(View.GONE);
            dialog.findViewById(R.id.btn_alteren_dialog_confirm).setVisibility(View.VISIBLE);

            // Passing true also closes the dialog, but only if it is showing; that dismiss still
            // goes through the finishing-Activity guard.
            if (enableConfirm) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }

        public SpannableDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each call builds a new dialog and layout, so calling create() twice leaves the
            // Builder pointing at the second one.
            dialog = new SpannableDialog(context, R.style.CommonDialog);

            View layout = inflater.inflate(R.layout.dialog_span, null);

            dialog.setContentView(layout);

            // set title
            if (title != null) {
                TextView tv = (TextView) layout.findViewById(R.id.tv_alteren_dialog_title);
                tv.setText(title);
            }

            // set content
            if (content != null) {
                // Null leaves whatever text the layout defines. Plain and spanned content go to
                // two separate text views, so both can be shown at once.
                TextView tv = (TextView) layout.findViewById(R.id.tv_alteren_dialog_content);
                tv.setText(content);
            }

            // set review content
            if (spannedContent != null) {
                spannedContentView = (TextView) layout.findViewById(R.id.tv_alteren_dialog_content2);
                spannedContentView.setText(spannedContent);
                spannedContentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Reports the tap as BUTTON_NEGATIVE, the same code the close icon uses,
                        // then dismisses only if dismissOnClick is true at that moment.
                        if (getSpanClickListener(Builder.this) != null) {
                            getSpanClickListener(Builder.this).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        if (isDismissOnClick(Builder.this))
                            dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            // set gravity
            LinearLayout contentLayout = (LinearLayout) layout.findViewById(R.id.ll_alteren_dialog_content);
            contentLayout.setGravity(gravity);
            // Top and bottom padding are applied together and only when bottomPadding is positive.
            // With topPadding 12 and bottomPadding 0 nothing changes; with 12 and 8 the padding
            // becomes (0, 12, 0, 8), which also zeroes the left and right padding.
            if (bottomPadding > 0) {
                contentLayout.setPadding(0, topPadding, 0, bottomPadding);
            }

            // add customView
            if (customView != null) {
                // Clears the content container first so the custom view is its only child, and any
                // text placed above into views inside it is lost. A view that already has a parent
                // makes addView throw, so one custom view can't serve two create() calls unless it
                // is detached in between.
                contentLayout.removeAllViews();
                contentLayout.addView(customView);
            }

            // set bottom prompt text
            if (!TextUtils.isEmpty(bottomPrompt)) {
                // TextUtils.isEmpty treats null and empty text alike, so in both cases the prompt
                // row keeps the visibility the layout gives it.
                layout.findViewById(R.id.tv_alteren_dialog_bottom_promp).setVisibility(View.VISIBLE);
                TextView bottomPromptTv = (TextView) layout.findViewById(R.id.tv_alteren_dialog_bottom_promp);
                bottomPromptTv.setText(bottomPrompt);
            }

            // set the confirm button
            Button confirmBtn = (Button) layout.findViewById(R.id.btn_alteren_dialog_confirm);
            if (confirmText != null) {
                confirmBtn.setText(confirmText);
            }

            // set confirm listener
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Reported as BUTTON_POSITIVE. With dismissOnClick false the dialog stays open
                    // and the listener must close it, for example through hideAltButton(true).
                    if (getConfirmListener(Builder.this) != null) {
                        getConfirmListener(Builder.this).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    if (isDismissOnClick(Builder.this))
                        dialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // set the close button
            ImageView closeView = (ImageView) layout.findViewById(R.id.iv_alteren_dialog_close);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (getCloseListener(Builder.this) != null) {
                        getCloseListener(Builder.this).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    // The close icon always dismisses after its listener, whatever dismissOnClick
                    // says.
                    dialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });


            // setCancelable runs first. The platform's setCanceledOnTouchOutside(true) also
            // switches cancelable back on, so setCancelable(false) only holds when touch-outside
            // cancelling is off as well.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            return dialog;
        }
    }
}
