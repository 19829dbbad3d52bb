/*
 * A numeric password keypad shown at the bottom of the screen inside a dialog, with the labels of
 * its ten digit keys shuffled once at construction. bindPasswordEdit builds that dialog and stores
 * the SecurityPasswordEditText that receives input. It also hooks that box's inner EditText so
 * that focus, clicks and touches open this keypad and keep the system soft keyboard closed. One
 * shared listener routes every key: a digit is appended after a short delay, the delete keys
 * remove the last digit or clear everything, and the down arrow hides the dialog. bindPasswordEdit
 * must run before any digit or delete key is pressed, because those keys act on the stored box.
 */
package com.alteren.app.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alteren.app.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义密码键盘
 */
public class CustomKeyboard extends RelativeLayout {

    private Context context = null;

    /**
     * 密码编辑框
     */
    private SecurityPasswordEditText passwordEdit = null;

    private EditText securityEdit;

    /**
     * 数字按钮
     */
    private Button zeroButton = null;
    private Button oneButton = null;
    private Button twoButton = null;
    private Button threeButton = null;
    private Button fourButton = null;
    private Button fiveButton = null;
    private Button sixButton = null;
    private Button sevenButton = null;
    private Button eightButton = null;
    private Button nineButton = null;

    /**
     * 清空按钮
     */
    private Button deleteAllButton = null;

    /**
     * 回删按钮
     */
    private ImageButton deleteButton = null;

    /**
     * 键盘下收按钮
     */
    private ImageView keyboardDownView = null;

    /**
     * 弹窗
     */
    private Dialog dialog = null;

    /**
     * 默认构造函数
     *
     * @param context
     * @param attrs
     */
    public CustomKeyboard(Context context, AttributeSet attrs) {
        // initViews must come first, because bindListeners and shuffleNumbers both use the buttons
        // it looks up.
        super(context, attrs);

        this.context = context;
        initViews();
        bindListeners();
        shuffleNumbers();
    }

    /**
     * 其他构造函数
     *
     * @param context
     */
    public CustomKeyboard(Context context) {
        this(context, null);
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        // Inflating with attachToRoot true makes the keypad layout children of this view, which is
        // why the findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.view_custom_keyboard, this, true);

        zeroButton = (Button) findViewById(R.id.btn_number_zero);
        oneButton = (Button) findViewById(R.id.btn_number_one);
        twoButton = (Button) findViewById(R.id.btn_number_two);
        threeButton = (Button) findViewById(R.id.btn_number_three);
        fourButton = (Button) findViewById(R.id.btn_number_four);
        fiveButton = (Button) findViewById(R.id.btn_number_five);
        sixButton = (Button) findViewById(R.id.btn_number_six);
        sevenButton = (Button) findViewById(R.id.btn_number_seven);
        eightButton = (Button) findViewById(R.id.btn_number_eight);
        nineButton = (Button) findViewById(R.id.btn_number_nine);
        deleteAllButton = (Button) findViewById(R.id.btn_del_all);
        deleteButton = (ImageButton) findViewById(R.id.btn_del);
        keyboardDownView = (ImageView) findViewById(R.id.iv_keyboard_down);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        zeroButton.setOnClickListener(keyListener);
        oneButton.setOnClickListener(keyListener);
        twoButton.setOnClickListener(keyListener);
        threeButton.setOnClickListener(keyListener);
        fourButton.setOnClickListener(keyListener);
        fiveButton.setOnClickListener(keyListener);
        sixButton.setOnClickListener(keyListener);
        sevenButton.setOnClickListener(keyListener);
        eightButton.setOnClickListener(keyListener);
        nineButton.setOnClickListener(keyListener);
        deleteAllButton.setOnClickListener(keyListener);
        deleteButton.setOnClickListener(keyListener);
        keyboardDownView.setOnClickListener(keyListener);
    }

    /**
     * 设置随机数字，提供安全性
     */
    private void shuffleNumbers() {
        List<Button> nums = new ArrayList<Button>();
        nums.add(zeroButton);
        nums.add(oneButton);
        nums.add(twoButton);
        nums.add(threeButton);
        nums.add(fourButton);
        nums.add(fiveButton);
        nums.add(sixButton);
        nums.add(sevenButton);
        nums.add(eightButton);
        nums.add(nineButton);
        // Ten rounds, each swapping the labels of two randomly picked digit keys. Only the texts
        // move, so each button keeps its id and listener. For example, swapping indices 2 and 7
        // makes the button with id btn_number_two show 7 and the one with btn_number_seven show 2.
        // A round whose two picks are equal changes nothing.
        for (int i = 0; i < nums.size(); i++) {
            // Math.random() is in [0, 1), so the cast yields an index from 0 to 9.
            int s1 = (int) (Math.random() * nums.size());
            int s2 = (int) (Math.random() * nums.size());
            String temp1 = nums.get(s1).getText().toString();
            String temp2 = nums.get(s2).getText().toString();
            nums.get(s1).setText(temp2);
            nums.get(s2).setText(temp1);
        }
    }

    /**
     * 监听器
     */
    private OnClickListener keyListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.btn_del:
                    // 回删
                    passwordEdit.deleteLastDigit();
                    break;
                case R.id.btn_del_all:
                    // 清空
                    passwordEdit.clearInput();
                    break;
                case R.id.iv_keyboard_down:
                    hideKeyboard();
                    break;
                case R.id.btn_number_zero:
                case R.id.btn_number_one:
                case R.id.btn_number_two:
                case R.id.btn_number_three:
                case R.id.btn_number_four:
                case R.id.btn_number_five:
                case R.id.btn_number_six:
                case R.id.btn_number_seven:
                case R.id.btn_number_eight:
                case R.id.btn_number_nine:
                    // 数字
                    Button numberText = (Button) v;
                    appendText(numberText.getText().toString());
                    break;
                default:
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * 增加数字能有延迟
     *
     * @param text
     */
    private void appendText(final String text) {
        // new Handler() binds to the calling thread's Looper; called from a click it posts to the
        // UI thread, where appendDigit runs 10 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                passwordEdit.appendDigit(text);
            }
        }, 10);
    }

    /**
     * 绑定安全性编辑框
     *
     * @param editText
     */
    public void bindPasswordEdit(SecurityPasswordEditText editText, CustomKeyboard mCustomKeyboard) {
        // The view passed as mCustomKeyboard, not necessarily this one, is wrapped in a
        // LinearLayout and becomes the dialog content. Calling this again builds a new dialog and
        // replaces the stored one and the listeners on the box.
        LinearLayout ll_popup = new LinearLayout(context);
        ll_popup.addView(mCustomKeyboard);
        dialog = new Dialog(context, R.style.popupAnimation);
        dialog.setContentView(ll_popup);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupAnimation); // 添加动画
        // Keeps the system soft input hidden while the dialog window has focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Pins the dialog to the bottom edge and stretches it across the full width.
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); // 设置整个dialog的大小

        passwordEdit = editText;
        securityEdit = editText.getSecurityEdit();
        // Gaining focus opens the keypad and closes any system keyboard; losing focus hides the
        // keypad.
        securityEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard();
                    hideInputMethod(context, securityEdit);
                } else {
                    hideKeyboard();
                }
            }
        });

        securityEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                showKeyboard();
                hideInputMethod(context, securityEdit);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The input type is TYPE_NULL only while the touch is forwarded, so the EditText still
        // handles the touch without opening the system keyboard and then gets its original type
        // back. Because onTouchEvent is called directly here, the click listener above still fires
        // from this call even though the touch is reported as consumed.
        securityEdit.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EditText sEdittext = (EditText) v;
                int inType = sEdittext.getInputType(); // backup the input type
                sEdittext.setInputType(InputType.TYPE_NULL); // disable soft keyboard
                sEdittext.onTouchEvent(event);
                sEdittext.setInputType(inType); // restore input type
                return true; // consume touch even
            }
        });

        // The no-suggestions flag is OR-ed into the existing type so the other input type bits
        // stay as they were.
        int inputType = securityEdit.getInputType();
        securityEdit.setInputType(inputType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    private void hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs the view's window token, so the view must be attached to a window for the request
        // to apply; 0 means no extra flags.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Does nothing until bindPasswordEdit has created the dialog.
     */
    public void showKeyboard() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void hideKeyboard() {
        if (dialog != null) {
            // hide, unlike dismiss, keeps the dialog so the next showKeyboard can show it again.
            dialog.hide();
        }
    }

}
