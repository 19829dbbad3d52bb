/*
 * Builds a two-button tip dialog from the dialog_system_tips layout, with optional title, text,
 * custom content, button labels and listeners. Callers set options on the Builder, then create()
 * inflates the layout into a new CommonDialog and fills its views. create() also wires the
 * content, confirm and cancel clicks to listeners that are read from the Builder at click time.
 * create() returns a CommonDialog, not a SystemTipsDialog, so the finishing-Activity guard in this
 * class's show() and dismiss() covers only instances made directly with its constructors.
 */
package com.alteren.app.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.module.common.widgets.CommonDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Description:系统版本的对话框
 */
public class SystemTipsDialog extends Dialog {
    public SystemTipsDialog(Context context) {
        super(context);
    }

    public SystemTipsDialog(Context context, int theme) {
        super(context, theme);
    }

    public SystemTipsDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void dismiss() {
        // Checks getContext() rather than a stored field, and returns without dismissing while
        // that context is an Activity that is finishing.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity.isFinishing()) return;
        }
        super.dismiss();
    }

    @Override
    public void show() {
        // Drops the show request while the Activity is finishing, so no window is attached to it.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity.isFinishing()) return;
        }
        super.show();
    }


    /**
     * By default the dialog is cancelable, dismisses on confirm, cancels on an outside touch and
     * shows both buttons. The listener fields and dismissOnConfirm are read when a button is
     * tapped, so changing them after create() still has effect.
     */
    public static class Builder {
        public Context context = null;
        public View customView = null;
        public String title = null;
        public String content = null;
        public String htmlContent = null;
        /**
         * Set by create() to the content text view when any of content, spannedContent or
         * htmlContent is given; left null when none of them is.
         */
        public TextView contentView = null;
        public Spanned spannedContent = null;
        public String confirmText = null;
        public String cancelText = null;
        public boolean cancelable = true;
        public boolean dismissOnConfirm = true;
        public boolean canceledOnTouchOutside = true;
        public boolean hideButtons = false;
        public DialogInterface.OnClickListener confirmListener = null;
        public DialogInterface.OnClickListener cancelListener = null;
        public DialogInterface.OnClickListener contentClickListener = null;
        public DialogInterface.OnDismissListener dismissListener = null;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The click handlers in create() go through these static accessors, so each tap reads the
         * current value from the Builder.
         */
        public static DialogInterface.OnClickListener getContentClickListener(Builder builder) {
            return builder.contentClickListener;
        }

        public static DialogInterface.OnClickListener getConfirmListener(Builder builder) {
            return builder.confirmListener;
        }

        public static boolean isDismissOnConfirm(Builder builder) {
            return builder.dismissOnConfirm;
        }

        public static DialogInterface.OnClickListener getCancelListener(Builder builder) {
            return builder.cancelListener;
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
         * 设置dialog文本区域显示的HTML字符串
         *
         * @param content 字符串
         */
        public Builder setHtmlContent(String content) {
            this.htmlContent = content;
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
         * 设置dialog取消按钮上的字符串
         *
         * @param cancelText 字符串
         */
        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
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
         * 设置dialog文本区域显示的字符串
         *
         * @param text 字符串
         */
        public Builder setSpannedContent(Spanned text) {
            spannedContent = text;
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
         * 设置点击确认按钮后是否关闭对话框
         *
         * @param dismissOnConfirm 默认值:默认true，点击按钮后关闭对话框
         */
        public Builder setDismissOnConfirm(boolean dismissOnConfirm) {
            this.dismissOnConfirm = dismissOnConfirm;
            return this;
        }

        /**
         * 设置是否隐藏取消按钮
         *
         * @param hideButtons 是否不显示取消按钮及分隔线
         */
        public Builder setHideButtons(boolean hideButtons) {
            this.hideButtons = hideButtons;
            return this;
        }

        /**
         * 设置自定义的Dialog显示内容,设置了之后不再使用默认显示文本的内容区域
         *
         * @param view 自定义的view
         */
        public Builder setCustomView(View view) {
            this.customView = view;
            return this;
        }

        /**
         * 设置取消按钮点击事件
         *
         * @param listener Listener事件回调
         */
        public Builder setCancelListener(DialogInterface.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * 设置确定/选择按钮的点击事件
         *
         * @param listener Listener事件回调
         */
        public Builder setConfirmListener(DialogInterface.OnClickListener listener) {
            this.confirmListener = listener;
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
         * 设置Dialog的dismissListener
         *
         * @param dismissListener 对话框关闭时的回调
         */
        public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            // Returns nothing, so it can't be chained. The listener is copied onto the dialog only
            // inside create(), so calling this afterwards does not reach a dialog already built.
            this.dismissListener = dismissListener;
        }

        /**
         * content的点击事件,初始化时需要判断文本区域是否有点击监听
         *
         * @param contentClickListener
         */
        public Builder setContentClickListener(DialogInterface.OnClickListener contentClickListener) {
            // Must be set before create(), because the content view only gets a click handler if
            // this is non-null then; after that, the listener itself is still read at tap time.
            this.contentClickListener = contentClickListener;
            return this;
        }

        /**
         * 创建Dialog
         *
         * @return Dialog
         */
        public CommonDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh CommonDialog with the SystemTipsDialog style on every call. The layout is
            // inflated without a parent and then becomes the dialog's content.
            final CommonDialog dialog = new CommonDialog(context, R.style.SystemTipsDialog);
            View layout = inflater.inflate(R.layout.dialog_system_tips, null);
            dialog.setContentView(layout);

            // set title
            if (title != null) {
                TextView tv = (TextView) layout.findViewById(R.id.st_common_dialog_title);
                tv.setText(title);
            }

            // set content
            if (content != null) {
                // Plain content wins over spannedContent, and htmlContent, checked next, overrides
                // either one. Example: content "Hi" together with htmlContent "<b>Go</b>" shows a
                // bold "Go".
                contentView = (TextView) layout.findViewById(R.id.st_common_dialog_content);
                contentView.setText(content);
            } else if (spannedContent != null) {
                contentView = (TextView) layout.findViewById(R.id.st_common_dialog_content);
                contentView.setText(spannedContent);
            }

            if (htmlContent != null) {
                contentView = (TextView) layout.findViewById(R.id.st_common_dialog_content);
                Spanned contentSpannable = Html.fromHtml(htmlContent);
                contentView.setText(contentSpannable);
            }

            //set content click listener
            if (contentClickListener != null && contentView != null) {
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (getContentClickListener(Builder.this) != null) {
                            getContentClickListener(Builder.this).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            // add customView
            if (customView != null) {
                // Clears the content container so the custom view is its only child; anything
                // filled in above inside that container is lost. A view that already has a parent
                // makes addView throw.
                LinearLayout contentLayout = (LinearLayout) layout.findViewById(R.id.ll_st_common_dialog_content);
                contentLayout.removeAllViews();
                contentLayout.addView(customView);
            }

            // set the confirm button
            Button confirmBtn = (Button) layout.findViewById(R.id.btn_st_common_dialog_confirm);
            if (confirmText != null) {
                confirmBtn.setText(confirmText);
            }

            // set confirm listener
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Reported as BUTTON_POSITIVE. The dialog closes afterwards only if
                    // dismissOnConfirm is true; otherwise the listener has to close it.
                    if (getConfirmListener(Builder.this) != null) {
                        getConfirmListener(Builder.this).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    if (isDismissOnConfirm(Builder.this))
                        dialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // set cancel button
            Button cancelBtn = (Button) layout.findViewById(R.id.btn_st_common_dialog_cancel);

            if (cancelText != null) {
                cancelBtn.setText(cancelText);
            }

            // set cancel listener
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Cancel always dismisses after its listener, whatever dismissOnConfirm says.
                    // It reports BUTTON_NEGATIVE, the same code as a content tap, so a shared
                    // listener can't tell the two apart by that code.
                    if (getCancelListener(Builder.this) != null) {
                        getCancelListener(Builder.this).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            ImageView lineImage = (ImageView) layout.findViewById(R.id.st_common_dialog_line);

            // Hides only the cancel button and the divider image. The confirm button stays, so the
            // dialog can still be closed from it.
            if (hideButtons) {
                cancelBtn.setVisibility(View.GONE);
                lineImage.setVisibility(View.GONE);
            }


            // Attached only if it was set before create().
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }

            // setCancelable runs first. The platform's setCanceledOnTouchOutside(true) also
            // re-enables cancelable, so setCancelable(false) only holds when
            // canceledOnTouchOutside is false as well.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            return dialog;
        }
    }
}
