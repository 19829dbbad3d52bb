/*
 * Shows a float value as two side-by-side text views, a larger integer part and a smaller fraction
 * part, both bottom-aligned. The setters first turn the float into plain decimal text with
 * plainString and split it at the dot. The integer text goes to integerText, and each setter
 * builds its own fraction string for decimalText: dropping a zero fraction, keeping two to four
 * digits, cutting to exactly two digits, or using the thousands formatter. Text sizes are read
 * once from layout attributes at construction, while the colour can be changed later.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import com.alteren.app.R;
import com.alteren.app.logic.util.MoneyFormatter;

/**
 * 百分比显示控件（整数部分与小数部分分开显示）
 */
public class PercentageView extends LinearLayout {

	/**
	 * Pixel sizes and colour come from the styled attributes in initViews; when the view is built
	 * in code without attributes, all three stay 0.
	 */
	private int integerTextSize = 0;
	private int decimalTextSize = 0;
	private int textColor = 0;
	private TextView integerText = null;
	private TextView decimalText = null;

	public PercentageView(Context context) {
		super(context);
		initViews(context, null);
	}

	public PercentageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	public PercentageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context, attrs);
	}

	/**
	 * Every constructor runs this, so integerText and decimalText are never null once the view
	 * exists, and every setter relies on that.
	 */
	private void initViews(Context context, AttributeSet attrs) {
		setOrientation(HORIZONTAL);
		if (attrs != null) {
			// Attributes are read by position 0, 1 and 2 in the PercentageView styleable, so these
			// indices must follow the order of that declaration.
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PercentageView);
			integerTextSize = array.getDimensionPixelSize(0, 0);
			decimalTextSize = array.getDimensionPixelSize(1, 0);
			textColor = array.getColor(2, 0);
			// The TypedArray is a shared resource and must be recycled once its values have been
			// copied into the fields.
			array.recycle();
		}
		integerText = new TextView(getContext());
		integerText.setTextColor(textColor);
		integerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, integerTextSize);
		decimalText = new TextView(getContext());
		decimalText.setTextColor(textColor);
		decimalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, decimalTextSize);
		// An inner horizontal layout with bottom gravity puts the two texts on a common baseline
		// area even though they have different sizes.
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(HORIZONTAL);
		layout.setGravity(Gravity.BOTTOM);
		layout.addView(integerText);
		layout.addView(decimalText);
		addView(layout);
	}

	/**
	 * The split is done on the plain text of f (no exponent). For example, 5.25 shows "5" and ".25%",
	 * while 5.0 shows "5" and only "%", because a zero fraction is dropped.
	 */
	public void setFloatValue(float f, boolean supportPercent) {
		// A negative value such as -0.5f gives "-0.5", so the integer text becomes "-0" and the
		// fraction is ".5".
		String value = plainString(f);
		String[] numbers = value.split("\\.");
		if (numbers.length > 0) {
			integerText.setText(numbers[0]);
		}
		if (numbers.length > 1) {
			// 小数部分不为零时才显示小数
			if (Integer.parseInt(numbers[1]) != 0) {
				value = ".".concat(numbers[1]);
				if (supportPercent) {
					value = value.concat("%");
				}
				decimalText.setText(value);
				return;
			}
		}
		// This is reached when there is no dot or when the fraction parsed to zero, so only the
		// percent sign (or nothing) is shown.
		value = supportPercent ? "%" : "";
		decimalText.setText(value);
	}

	/*
	 * 根据传入的百分比数值截取为两位小数并附加百分号
	 * */
	public void setPercentValue(float f) {
        // The value is shown with exactly two fraction digits and a percent sign.
        setRoundedPercentValue(f, true);
	}

    /**
     * Always shows between two and four fraction digits plus "%", trimming a trailing zero at the
     * fourth place and then at the third place. For example, fraction "1230" gives ".123%",
     * fraction "1200" gives ".12%", fraction "125" gives ".125%", and 1.5f gives ".50%".
     */
    public void setPercentValueLeast2Hold(float f) {
        String value = plainString(f);
        String[] numbers = value.split("\\.");
        if (numbers.length > 0) {
            integerText.setText(numbers[0]);
        }
        if (numbers.length > 1) {

            if(numbers[1].length() >= 4){//表示小数部分至少为四位
                if(numbers[1].charAt(3) != '0'){//如果第四位不为0，则取前四位
                    value = ".".concat(numbers[1].substring(0,4));
                }else{//如果第四为为0
                    if(numbers[1].charAt(2) != '0'){//如果第三位不为0，则取前三位
                        value = ".".concat(numbers[1].substring(0,3));
                    }else{//否则取前两位
                        value = ".".concat(numbers[1].substring(0,2));
                    }
                }

            }else if(numbers[1].length() == 3){//表示小数部分正好为三位
                if(numbers[1].charAt(2) != '0'){//如果第三位不为0，则取前三位
                    value = ".".concat(numbers[1].substring(0,3));
                }else{//否则取前两位
                    value = ".".concat(numbers[1].substring(0,2));
                }

            }else if(numbers[1].length() == 2){//表示小数部分正好为两位
                value = ".".concat(numbers[1].substring(0,2));
            }else{
                // A single fraction digit is padded, so 1.0f ends as ".00%".
                value = ".".concat(numbers[1].substring(0,1) + "0");
            }
        } else {
            // Only text without a dot reaches here, such as the plain form of 1.0E7.
            value = ".".concat("00");
        }
        value = value.concat("%");
        decimalText.setText(value);
    }

	/**
	 * The fraction is cut to two digits with no rounding: 3.14159f gives "3" and ".14", and 0.999f
	 * gives ".99". A one-digit fraction is padded, so 2.5f gives ".50".
	 */
	public void setRoundedPercentValue(float f, boolean supportPercent) {
		String value = plainString(f);
		String[] numbers = value.split("\\.");
		if (numbers.length > 0) {
			integerText.setText(numbers[0]);
		}
		if (numbers.length > 1) {
			if (numbers[1].length() <= 1) {
				value = ".".concat(numbers[1]).concat("0");
			} else {
				value = ".".concat(numbers[1].substring(0, 2));
			}
		} else {
			value = ".".concat("00");
		}
		if (supportPercent) {
			value = value.concat("%");
		}
		decimalText.setText(value);
	}

	/*
	 * 根据传入的百分比数值格式化为两位小数
	 * */
	public void setPercentValueThousHold(float f) {
		// Going through String.valueOf keeps the float's short decimal form, so 0.1f becomes 0.1
		// rather than 0.10000000149011612 as a direct widening would give. The result is split on
		// the formatter's output, and no percent sign is added.
		String value = MoneyFormatter.formatThousands(Double.parseDouble(String.valueOf(f)));
		String[] numbers = value.split("\\.");
		if (numbers.length > 0) {
			integerText.setText(numbers[0]);
		}
		if (numbers.length > 1) {
			if (numbers[1].length() <= 1) {
				value = ".".concat(numbers[1]).concat("0");
			} else {
				value = ".".concat(numbers[1].substring(0, 2));
			}
		} else {
			value = ".".concat("00");
		}
		decimalText.setText(value);
	}

	/**
	 * String.valueOf switches to exponent form below 1e-3 and from 1e7 up, and those forms have no
	 * usable dot to split on. For example, "1.0E-4" becomes "0.0001" and "1.0E7" becomes
	 * "10000000".
	 */
	private static String plainString(float f) {
		String value = String.valueOf(f);
		if (value.indexOf('E') < 0) {
			return value;
		}
		return new BigDecimal(value).stripTrailingZeros().toPlainString();
	}

	/**
	 * Only the colour can be changed after construction; the text sizes stay as they were read
	 * from the attributes.
	 */
	public void setTextColor(int color) {
		this.textColor = color;
		integerText.setTextColor(textColor);
		decimalText.setTextColor(textColor);
	}

}
