/*
 * Builds a notice dialog with a title, a text or custom content area, a confirm button, an
 * optional cancel button and a close icon. The nested Builder only stores settings through chained
 * setters. create() inflates the layout into a new dialog, applies those settings, and wires each
 * button to call its listener with the dialog and a DialogInterface button constant before any
 * dismissal. The dialog overrides show() and dismiss() so that neither acts when the related
 * Activity is finishing.
 */
package com.alteren.app.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.module.common.widgets.CommonDialog;
import com.alteren.app.ui.util.TextFormatUtils;

/**
 * 风险测评引导弹层
 */
public class RiskTestNoticeDialog extends Dialog {

    /**
     * Settings start at the defaults below. The listener fields and autoDismissOnConfirm are read
     * again at click time, because the click handlers made in create() refer to this builder's
     * fields rather than to copies.
     */
    public static class Builder {
        private Context context = null;
        // 自定义View
        private View customView = null;
        // 标题
        private String title = null;
        // 提示内容
        private String content = null;
        /**
         * Used only when content is null; a non-null plain content string always wins.
         */
        private Spanned spannedContent = null;
        // 确定按钮文字
        private String confirmText = null;
        // 取消按钮文字
        private String cancelText = null;
        // 是否需要展示取消按钮文字
        private boolean showCancel = true;
        // 是否可取消(默认可以)
        private boolean cancelable = true;
        // 是否确认按钮点击后自动消失(默认为自动消失)
        private boolean autoDismissOnConfirm = true;
        // 是否点击对话框外部取消
        private boolean canceledOnTouchOutside = true;
        // 页面顶部间距
        private int paddingTop = 0;
        // 页面底部间距
        private int paddingBottom = 0;
        // 内容对齐方式
        private int gravity = Gravity.CENTER_HORIZONTAL;
        // 确认按钮点击监听器
        private DialogInterface.OnClickListener confirmListener = null;
        // 关闭按钮点击监听器
        private DialogInterface.OnClickListener closeListener = null;
        // 取消按钮点击监听器
        private DialogInterface.OnClickListener cancelListener = null;

        /**
         * The context supplies both the layout inflater and the dialog's own context in create().
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setSpannedContent(Spanned spannedContent) {
            this.spannedContent = spannedContent;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setAutoDismissOnConfirm(boolean autoDismissOnConfirm) {
            this.autoDismissOnConfirm = autoDismissOnConfirm;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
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

        public Builder setPaddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public Builder setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setConfirmListener(DialogInterface.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setCloseListener(DialogInterface.OnClickListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * Each call builds a fresh dialog and view tree from the current settings, so one builder
         * can produce several dialogs. A null title, content or confirm text leaves the layout's
         * own text in place.
         */
        public RiskTestNoticeDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // 生成自定义Dialog
            final RiskTestNoticeDialog dialog = new RiskTestNoticeDialog(context, R.style.CommonDialog);
            // Inflated without a parent, so layout_* attributes on the root view are not applied.
            View layout = inflater.inflate(R.layout.dialog_risk_test_notice, null);
            dialog.setContentView(layout);

            // 标题
            if (this.title != null) {
                ((TextView) layout.findViewById(R.id.tv_alteren_dialog_title)).setText(this.title);
            }

            // 显示文字内容
            if (this.content != null) {
                ((TextView) layout.findViewById(R.id.tv_alteren_dialog_content)).setText(this.content);
            }else if (this.spannedContent != null) {
                ((TextView) layout.findViewById(R.id.tv_alteren_dialog_content)).setText(this.spannedContent);
            }

            // 设置文字对齐方式
            LinearLayout contentLayout = (LinearLayout) layout.findViewById(R.id.ll_alteren_dialog_content);
            // Applies to the children of the content area, defaulting to CENTER_HORIZONTAL; a
            // custom view added below is placed under the same gravity.
            contentLayout.setGravity(gravity);

            // Padding is replaced only if at least one value is positive, and left and right
            // become 0 then. For example, paddingTop 20 with paddingBottom 0 gives (0, 20, 0, 0),
            // while both 0 keeps the layout's own padding.
            if (paddingTop > 0 || paddingBottom > 0) {
                contentLayout.setPadding(0, paddingTop, 0, paddingBottom);
            }

            // 插入用户自定义View
            if (this.customView != null) {
                // Everything already inside the content area is removed first, so the custom view
                // takes its place rather than being appended after it.
                contentLayout.removeAllViews();
                contentLayout.addView(customView);
            }

            // 应用界面可点击的"确定"按钮
            Button confirmButton = (Button) layout.findViewById(R.id.btn_alteren_dialog_confirm);
            if (this.confirmText != null) {
                confirmButton.setText(this.confirmText);
            }
            // The listener runs first. The dialog is dismissed afterwards only if
            // autoDismissOnConfirm is still true at click time, so with it off the caller decides
            // when to close.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    // 点击确定按钮时自动消失判断
                    if (autoDismissOnConfirm) {
                        dialog.dismiss();
                    }
                }
            });

            // 应用界面可点击的"取消"按钮
            Button cancelButton = (Button) layout.findViewById(R.id.btn_alteren_dialog_cancel);

            // 应用界面可点击的"取消"按钮文字
            if (showCancel && !TextFormatUtils.isEmpty(cancelText)) {
                // Shown only when showCancel is true and cancelText is not empty per
                // TextFormatUtils.isEmpty. With the default null cancelText the button stays gone,
                // even though showCancel defaults to true.
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setText(cancelText);
            } else {
                cancelButton.setVisibility(View.GONE);
            }

            // Cancel always dismisses after its listener and reports BUTTON_NEUTRAL;
            // BUTTON_NEGATIVE is left to the close icon below.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                    dialog.dismiss();
                }
            });

            // 关闭Dialog
            ImageView closeButton = (ImageView) layout.findViewById(R.id.iv_alteren_dialog_close);
            // The close icon reports BUTTON_NEGATIVE and, like cancel, dismisses whether or not a
            // listener is set.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeListener != null) {
                        closeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dialog.dismiss();
                }
            });

            // Back-key cancelling and outside-touch cancelling are set separately; both default to
            // true in the builder.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            return dialog;
        }
    }

    public RiskTestNoticeDialog(Context context) {
        super(context);
    }

    /**
     * The constructor the Builder uses, with R.style.CommonDialog as the theme.
     */
    public RiskTestNoticeDialog(Context context, int theme) {
        super(context, theme);
    }

    protected RiskTestNoticeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        // The Activity is looked up for the dialog's context through CommonDialog.findActivity.
        // When none is found the dialog is still shown; only a finishing Activity blocks it.
        Activity activity = CommonDialog.findActivity(getContext());
        if (activity == null || activity.isFinishing() == false) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Dismiss is ignored only when the dialog's own context is an Activity that is finishing.
        if (!(this.getContext() instanceof Activity) || ((Activity)this.getContext()).isFinishing() == false) {
            super.dismiss();
        }
    }
}
