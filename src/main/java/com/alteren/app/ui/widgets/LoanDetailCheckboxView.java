package com.alteren.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 借款明细分组的标题行：标题加一个勾选框，勾选变化时回调（传入本视图，以便按 id 区分）。
 */
public class LoanDetailCheckboxView extends LinearLayout {

    public interface CheckBoxStateChangeListener {
        void onCheckBoxStateChanged(View v, boolean isCheck);
    }

    private final CheckBox checkBox;
    private final TextView titleText;
    private CheckBoxStateChangeListener listener;

    public LoanDetailCheckboxView(Context context) {
        this(context, null);
    }

    public LoanDetailCheckboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        checkBox = new CheckBox(context);
        titleText = new TextView(context);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onCheckBoxStateChanged(LoanDetailCheckboxView.this, isChecked);
                }
            }
        });
    }

    public void setCheckBoxStateChangeListener(CheckBoxStateChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /** Changes the check state; the listener hears of it when the state really changes. */
    public void setCheck(boolean check) {
        checkBox.setChecked(check);
    }

    /** A disabled box keeps its state and cannot be toggled by the user. */
    public void setCheckBoxEnable(boolean enable) {
        checkBox.setEnabled(enable);
    }

    public void setCheckBoxVisible(boolean visible) {
        checkBox.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }
}
