/*
 * A Button configured from styled attributes: a behaviour flag, text size and colour, a mode, two
 * background resources and an onClick method name. The constructor applies them once. On a handled
 * click with the flag set, `performClick` logs a short view description under the context's class
 * name. A named onClick method is found by reflection on the context class at the first click,
 * cached, and invoked with the button. `disable` switches to the disabled background and disables
 * the view.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.alteren.app.R;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.ui.util.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 需要行为统计的按钮. If needBehavior is checked, AND
 * when a view is clicked and sucessfully handled, than the short tip of this view
 * will be logged
 * 在此按钮中处理行为统计的内容只会获取View的简洁信息显示,
 * 通过 {@link ViewUtils#getViewDescription(View)}
 * <P>
 * 可通过属性设置文字大小和颜色, 默认18sp白色.
 */
public class ModeAlterenButton extends Button {

    private static final int DEFAULT_TEXT_COLOR = Color.WHITE;
    private static final float DEFAULT_TEXT_SIZE_SP = 18f;

    private boolean needBehavior = false;
    private float textSize;
    private int textColor;
    private int mode;
    private int backgroundRes;
    private int disabledBackgroundRes;

    private static final int MODE_NORMAL = 0;
    private static final int MODE_DISABLED = 1;
    private static final int DEFAULT_BACKGROUND_RES = R.drawable.btn_common_corner_selector;
    private static final int DEFAULT_DISABLED_BACKGROUND_RES = R.drawable.btn_common_corner_enable;

    public ModeAlterenButton(Context context) {
        this(context, null);
    }

    public ModeAlterenButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public ModeAlterenButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Without XML attributes nothing is applied, so the button keeps its style's text and
        // background.
        if (null == attrs)
            return;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ModeAlterenButton);
        // Indices are positions in the ModeAlterenButton styleable array and must follow its
        // declared order.
        needBehavior = ta.getBoolean(0, false);
        // The fallback is 18sp converted to pixels and rounded; with scaledDensity 2 that is 36.5,
        // giving 36px.
        textSize = ta.getDimensionPixelSize(1,
                (int) (DEFAULT_TEXT_SIZE_SP * context.getResources().getDisplayMetrics().scaledDensity + 0.5f));
        textColor = ta.getColor(2, DEFAULT_TEXT_COLOR);
        // A mode other than 0 or 1 leaves the background unset by this class.
        mode = ta.getInt(5, MODE_NORMAL);
        backgroundRes = ta.getResourceId(3, DEFAULT_BACKGROUND_RES);
        disabledBackgroundRes = ta.getResourceId(4, DEFAULT_DISABLED_BACKGROUND_RES);
        applyAttributes();
        // Must run before `recycle`, because it reads the method name from the same TypedArray.
        setXmlOnClick(ta);
        ta.recycle();
    }

    private void applyAttributes() {
        // The size is already in pixels, so PX prevents it from being scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setTextColor(textColor);
        setGravity(Gravity.CENTER);
        if (mode == MODE_NORMAL) {
            setBackgroundResource(backgroundRes);
        } else if (mode == MODE_DISABLED) {
            setBackgroundResource(disabledBackgroundRes);
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // `super.performClick` returns true only when an OnClickListener ran, so logging happens
        // only for buttons that have a listener.
        if (handled && getNeedBehavior()) {
            LogManager.logError(getContext().getClass().getName(),
                    ViewUtils.getViewDescription(this));
        }

        return handled;
    }

    /**
     * Get needBehavior
     * @return Returns the needBehavior.
     */
    public boolean getNeedBehavior() {
        return needBehavior;
    }

    /**
     * Set needBehavior
     * @param needBehavior The needBehavior to set.
     */
    public void setNeedBehavior(boolean needBehavior) {
        this.needBehavior = needBehavior;
    }

    public void disable() {
        // The mode is recorded for later reads, but `applyAttributes` is not re-run.
        mode = MODE_DISABLED;
        setBackgroundResource(disabledBackgroundRes);
        setEnabled(false);
    }

    private void setXmlOnClick(TypedArray array) {
        final String methodName = array.getString(6);
        // When the attribute is absent, no listener is installed; a later `setOnClickListener`
        // call replaces this one.
        if (methodName != null) {
            setOnClickListener(new OnClickListener() {
                // The lookup runs once per listener; later clicks reuse the resolved Method.
                private Method cachedMethod;

                @Override
                public void onClick(View v) {
                  NBSEventTraceEngine.onClickEventEnter(v, this);
                  // `getMethod` only finds public methods, including inherited ones, that take a
                  // single View.
                  if (cachedMethod == null) {
                    try {
                        Log.i("modeAlterenButton",getContext().getClass().toString());
                      cachedMethod = getContext().getClass().getMethod(methodName, View.class);
                    }
                    catch (NoSuchMethodException e) {
                      int id = getId();
                      // The resource name is added only when the button has an id.
                      String idText = id == NO_ID ? "" : " with id '"
                              + getContext().getResources().getResourceEntryName(id) + "'";
                      // Each exit path calls `onClickEventExit` before throwing, so every enter is
                      // paired with an exit.
                      NBSEventTraceEngine.onClickEventExit();
                      throw new IllegalStateException("Could not find a method " +
                              methodName + "(View) in the activity "
                              + getContext().getClass() + " for onClick handler"
                              + " on view " + ModeAlterenButton.this.getClass() + idText, e);
                    }
                  }

                  try {
                    // Invokes the method on the context with this button as its View argument.
                    cachedMethod.invoke(getContext(), ModeAlterenButton.this);
                  } catch (IllegalAccessException e) {
                    NBSEventTraceEngine.onClickEventExit();
                    throw new IllegalStateException(
                        "Could not execute non public method of the activity", e);
                  } catch (InvocationTargetException e) {
                    NBSEventTraceEngine.onClickEventExit();
                    throw new IllegalStateException(
                        "Could not execute method of the activity", e);
                  }
                  NBSEventTraceEngine.onClickEventExit();
                }
              });
        }
    }
}
