/*
 * Shows a list of strings one at a time as a vertical ticker. setText resets the state and starts
 * the cycle. showNextRunnable adds a new line that slides up into place. When there is more than
 * one item, slideOutRunnable is posted three seconds later to slide that line out, and the end of
 * that animation posts showNextRunnable again. Each item therefore takes about 4000 ms: 500
 * sliding in, 3000 shown and 500 sliding out. The handler only serves to post these runnables on
 * the thread that created the view.
 */
package com.alteren.app.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class VerticalAutoTextView extends LinearLayout {

	private List<String> items = new ArrayList<String>();
	/**
	 * Grows by one for each item shown and is reduced modulo the list size when read, so with
	 * three items it picks 0, 1, 2, 0 and so on.
	 */
	private int index = 0;
	private TextView currentView = null;
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			
		};
    };
    
    
	public VerticalAutoTextView(Context context) {
		super(context);
		initView();
	}
	
	public VerticalAutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VerticalAutoTextView(Context context, AttributeSet attrs,
            int defStyle) {
    	super(context, attrs, defStyle);
    	initView();
    }
    
    
	private void initView() {
		this.setOrientation(LinearLayout.VERTICAL);
	}
	
	/**
	 * The caller's list is copied, so a later setText leaves the caller's list untouched. An empty
	 * list makes showNextRunnable throw ArithmeticException from index % 0.
	 */
	public void setText(List<String> textList) {
		this.items.clear();
		this.index = 0;
		this.removeAllViews();
		// Pending steps from the previous list are cancelled before the new cycle is posted.
		this.stopScrolling();
		
		this.items = new ArrayList<String>(textList);
		this.startScrolling();
	}
	
	public void setText(String text) {
		this.items.clear();
		this.index = 0;
		this.removeAllViews();
		this.stopScrolling();
		
		// A single item is shown once and stays, because the slide-out step is only scheduled when
		// there is more than one item.
		this.items.add(text);
		this.startScrolling();
	}
	
	public void startScrolling() {
		// The first line appears after a 100 ms delay rather than immediately.
		handler.postDelayed(showNextRunnable,100);
	}
	
	public void stopScrolling() {
		handler.removeCallbacks(showNextRunnable);
		handler.removeCallbacks(slideOutRunnable);
	}
    
    
    private Runnable slideOutRunnable = new Runnable() {
		public void run() {
			AnimationSet animationSet = new AnimationSet(true);
			TranslateAnimation outAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0, 
					Animation.RELATIVE_TO_SELF, 0,
		            Animation.RELATIVE_TO_PARENT, 0,
		            Animation.RELATIVE_TO_PARENT, -1);
			outAnimation.setDuration(500);
			animationSet.addAnimation(outAnimation);
			animationSet.setAnimationListener(new Animation.AnimationListener() {
				
				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationEnd(Animation animation) {
					// This is posted before removeAllViews but runs only on a later pass of the
					// message loop, so the old line is removed before the next one is added.
					handler.postDelayed(showNextRunnable,0);
					removeAllViews();
				}
			});
			// Nothing animates until a first line exists, since currentView is set only by
			// showNextRunnable.
			if(currentView!=null) {
				currentView.startAnimation(animationSet);
			}
		}
	};
    
    private Runnable showNextRunnable = new Runnable() {
		public void run() {
			int count = items.size();
			String text = items.get(index%count);
			++index;
			final TextView textView = new TextView(getContext());
			textView.setTextColor(Color.WHITE);
			textView.setSingleLine();
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.home_notice_text));
			textView.setText(text);
			addView(textView);
			
			// Remembered so that slideOutRunnable knows which line to animate away.
			currentView = textView;
			//真正执行scroll的动画
			AnimationSet animationSet = new AnimationSet(true);
			TranslateAnimation inAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0, 
					Animation.RELATIVE_TO_SELF, 0,
		            Animation.RELATIVE_TO_PARENT, 1, 
		            Animation.RELATIVE_TO_PARENT, 0);
			inAnimation.setDuration(500);
			animationSet.addAnimation(inAnimation);
			animationSet.setAnimationListener(new Animation.AnimationListener() {
				
				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationEnd(Animation animation) {
					if(items.size()>1) {
						//三秒钟之后开始滑出当前条目
						handler.postDelayed(slideOutRunnable, 3000);
					}
				}
			});
			textView.startAnimation(animationSet);
		}
	};

}
