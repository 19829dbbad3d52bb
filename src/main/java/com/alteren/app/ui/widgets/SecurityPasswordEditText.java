/*
 * Shows the progress of a six-digit password as six images that become visible as digits are
 * entered, while the digits themselves are kept in a StringBuilder. Callers push input through
 * appendDigit, deleteLastDigit and clearInput. For single-character digits, slot image i is
 * visible exactly when the buffer holds more than i characters. A registered PasswordInputListener
 * gets onInputChanged for each shorter length. When the sixth digit arrives it gets
 * onInputComplete instead, posted 100 ms later on the view's handler.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alteren.app.R;

/**
 * 类描述：自定义安全密码控件.
 */
public class SecurityPasswordEditText extends LinearLayout{

    /**
     * 密码最大长度
     */
    private final int passwordLength = 6;

    /**
     * 密码输入框输入事件监听器
     */
    public static interface PasswordInputListener {
        /**
         * 密码输入完毕回调
         * @param password
         */
        public void onInputComplete(String password);

        /**
         * 密码输入框密码变化回调
         * @param password
         */
        public void onInputChanged(String password);
    }

    /**
     * Inflated from the layout and returned by getSecurityEdit; the digit methods in this class
     * neither read nor write it.
     */
    private EditText mSecurityEdit = null;

    private ImageView mOneImg = null;

    private ImageView mTwoImg = null;

    private ImageView mTreeImg = null;

    private ImageView mFourImg = null;

    private ImageView mFiveImg = null;

    private ImageView mSixImg = null;

    LayoutInflater inflater = null;

    /**
     * Slot images in display order, first to sixth; the buffer length indexes into this array.
     */
    ImageView[] arrayImg = null;

    View view = null;

    /**
     * Holds the entered digits; its length decides which slot is filled next.
     */
    StringBuilder inputBuffer = null;

    public PasswordInputListener listener = null;

    public SecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflater = LayoutInflater.from(context);
        this.inputBuffer = new StringBuilder();
        initViews();
    }

    /**
     * Inserting at the current length is an append. Example: with five digits held,
     * appendDigit("7") makes slot 5 visible and the length reaches 6. onInputComplete then gets
     * the six-character string after 100 ms, and no onInputChanged fires for that last digit.
     * Calls made once the length is 6 are ignored.
     */
    public void appendDigit(String digit) {
        int position = inputBuffer.length();
        if (position < passwordLength) {
            arrayImg[position].setVisibility(VISIBLE);
            inputBuffer.insert(position, digit);
            final String input = inputBuffer.toString();
            int len = input.length();
            if (len == passwordLength) {
                if (listener != null) {
                    // The Runnable captures input as it is now, so a deletion during the 100 ms
                    // delay does not change the string delivered.
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onInputComplete(input);
                        }
                    }, 100);
                }
            } else {
                if (listener != null) {
                    listener.onInputChanged(input);
                }
            }
        }
    }

    /**
     * On an empty buffer nothing happens and no callback fires. Otherwise the last character is
     * removed, its slot image hides, and the listener gets the shorter string.
     */
    public void deleteLastDigit() {
        String input = inputBuffer.toString();
        int len = input.length();
        if(len > 0 && len <= passwordLength) {
            inputBuffer.delete((len - 1), len);
            arrayImg[len - 1].setVisibility(INVISIBLE);
            if(listener != null) {
                listener.onInputChanged(inputBuffer.toString());
            }
        }
    }

    /**
     * Empties the buffer (delete clamps the end index 6 to the current length) and hides all six
     * slots, without notifying the listener.
     */
    public void clearInput(){
        if (inputBuffer != null && inputBuffer.length() <= passwordLength){
            inputBuffer.delete(0, 6);
        }
        for (ImageView img : arrayImg) {
            img.setVisibility(INVISIBLE);
        }

    }

    public void setSecurityEditListener(PasswordInputListener listener) {
        this.listener = listener;
    }

    public EditText getSecurityEdit() {
        return this.mSecurityEdit;
    }

    private void initViews() {
        this.view = this.inflater.inflate(R.layout.view_pwd_widget, null);
        this.mSecurityEdit = (EditText) this.view.findViewById(R.id.pwd_edit_simple);
        this.mOneImg = (ImageView) this.view.findViewById(R.id.pwd_one_img);
        this.mTwoImg = (ImageView) this.view.findViewById(R.id.pwd_two_img);
        this.mFourImg = (ImageView) this.view.findViewById(R.id.pwd_four_img);
        this.mFiveImg = (ImageView) this.view.findViewById(R.id.pwd_five_img);
        this.mSixImg = (ImageView) this.view.findViewById(R.id.pwd_six_img);
        this.mTreeImg = (ImageView) this.view.findViewById(R.id.pwd_three_img);
        LinearLayout.LayoutParams param = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // The order here fixes which image lights for each position; the third entry is the
        // pwd_three_img view.
        this.arrayImg = new ImageView[]{mOneImg, mTwoImg, this.mTreeImg, mFourImg, this.mFiveImg, this.mSixImg};
        addView(this.view, param);
    }

}
