/*
 * Shows a number as a fixed row of seven digit cells, each a white centred TextView on a shared
 * background, with the cells rebuilt on every setCount call.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;

/**
 * 首页在线用户数量组件
 *
 */
public class OnlineUserCountView extends LinearLayout {

    private static final int digitCount = 7;

    public OnlineUserCountView(Context context) {
        super(context);
        initView();
    }

    public OnlineUserCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OnlineUserCountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView(){
        this.setOrientation(HORIZONTAL);

    }

    public void setCount(int count){
        // Old cells are removed first so repeated calls never show more than seven.
        removeAllViews();

        String[] ret = {"0","0","0","0","0","0","0"};
        // A negative count shows a dash in every cell.
        if(count < 0){
            for(int i = 0; i < ret.length; i++){
                ret[i] = "-";
            }
        }else{
            // Digits fill from the right, leaving leading zeros, e.g. 12345 shows 0012345; zero
            // shows all zeros, and beyond seven digits only the lowest seven remain.
            int i = digitCount - 1;
            while (count != 0 && i >= 0) {
                ret[i--] = String.valueOf(count % 10);
                count /= 10;
            }
        }
        for(String aRet : ret){
            TextView digit = new TextView(getContext());
            digit.setText(aRet);
            digit.setTextColor(Color.WHITE);
            digit.setGravity(Gravity.CENTER);
            digit.setBackgroundResource(R.drawable.bg_home_user_num);
            addView(digit);
        }
    }
}
