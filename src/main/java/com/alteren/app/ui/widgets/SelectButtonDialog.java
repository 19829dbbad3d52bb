/*
 * Builds a dialog anchored to the bottom of the screen and spanning its width, with two action
 * buttons and a cancel button. The Builder stores texts and listeners. create() inflates the
 * layout into a new dialog and routes all three buttons through one shared click listener that
 * switches on the view id. Cancel just dismisses, while each action button runs its own listener
 * and then dismisses. The button setters may be called before or after create(), with different
 * effects.
 */
package com.alteren.app.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.alteren.app.R;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

public class SelectButtonDialog extends Dialog {

    public SelectButtonDialog(@NonNull Context context) {
        super(context);
    }

    public SelectButtonDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected SelectButtonDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Keeps the dialog and its three buttons from the last create() call, so setter calls made
     * after it act on that dialog's views.
     */
    public static class Builder {

        private Context context = null;
        private Button cancelButton = null;
        private Button firstButton = null;
        private Button secondButton = null;
        private String firstText;
        private String secondText;
        private SelectButtonDialog dialog = null;
        private OnClickAvoidForceListener firstListener;
        private OnClickAvoidForceListener secondListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Before create() this only stores the text and listener. After create() it also puts the
         * given listener straight on the button, replacing the shared one, so that click no longer
         * dismisses the dialog by itself.
         */
        public Builder setFirstButton(String firstText, OnClickAvoidForceListener firstListener) {
            this.firstListener = firstListener;
            this.firstText = firstText;
            if (firstButton != null){
                firstButton.setOnClickListener(firstListener);
                firstButton.setText(this.firstText);
            }
            return this;
        }

        public Builder setSecondButton(String secondText, OnClickAvoidForceListener secondListener) {
            this.secondListener = secondListener;
            this.secondText = secondText;
            if (secondButton != null){
                secondButton.setOnClickListener(secondListener);
                secondButton.setText(this.secondText);
            }
            return this;
        }

        /**
         * Reads dialog and the listener fields at click time, so it works only after create() has
         * assigned dialog.
         */
        OnClickAvoidForceListener buttonClickListener = new OnClickAvoidForceListener() {
            @Override
            public void onClickAvoidForce(View v) {

                switch (v.getId()) {
                    case R.id.btn_cancel:
                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }
                        break;
                    // An action button with no listener does nothing, not even dismiss.
                    case R.id.btn_first:
                        if (firstListener != null){
                            firstListener.onClickAvoidForce(v);
                            // Dismissing comes after the caller's listener, so the listener still
                            // sees the dialog open.
                            dialog.dismiss();
                        }
                        break;
                    case R.id.btn_second:
                        if (secondListener != null){
                            secondListener.onClickAvoidForce(v);
                            dialog.dismiss();
                        }
                        break;
                }
            }
        };

        public SelectButtonDialog create() {

            dialog = new SelectButtonDialog(context,R.style.SelectButtonDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_button, null);

            cancelButton = (Button) view.findViewById(R.id.btn_cancel);
            firstButton = (Button) view.findViewById(R.id.btn_first);
            secondButton = (Button) view.findViewById(R.id.btn_second);
            // A button never given text gets null here, which a TextView shows as empty.
            firstButton.setText(firstText);
            secondButton.setText(secondText);

            firstButton.setOnClickListener(buttonClickListener);
            secondButton.setOnClickListener(buttonClickListener);
            cancelButton.setOnClickListener(buttonClickListener);

            dialog.setContentView(view);
            Window window = dialog.getWindow();
            // Window settings are applied after setContentView. They use the popup animation, keep
            // the soft keyboard hidden, and ask for the bottom edge and full width.
            window.setWindowAnimations(R.style.popupAnimation);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);

            return dialog;
        }
    }
}
