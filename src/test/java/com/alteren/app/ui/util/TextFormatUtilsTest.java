package com.alteren.app.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The checks the registration and bank-card screens run on what the user types, and the masks they show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextFormatUtilsTest {

    @Test
    public void mobileAndIdNumbersAreValidated() {
        assertTrue(TextFormatUtils.isMobileNumber("13812345678"));
        assertFalse(TextFormatUtils.isMobileNumber("23812345678"));
        assertFalse(TextFormatUtils.isMobileNumber("1381234567"));
        assertTrue(TextFormatUtils.isIdCardNumber("11010519491231002X"));
        assertTrue(TextFormatUtils.isIdCardNumber("110105491231002"));
        assertFalse(TextFormatUtils.isIdCardNumber("11010519491231002"));
        assertEquals("123X", TextFormatUtils.idCardInputFilter()
                .filter("12a3X", 0, 5, new SpannableString(""), 0, 0).toString());
    }

    @Test
    public void adultAgeCountsFromTheBirthdayInTheIdNumber() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -18);
        assertTrue(TextFormatUtils.isAdult("110105" + format.format(birth.getTime()) + "0011"));
        birth.add(Calendar.DAY_OF_MONTH, 1);
        assertFalse(TextFormatUtils.isAdult("110105" + format.format(birth.getTime()) + "0011"));
    }

    @Test
    public void shownNumbersAreMaskedAndTrimmed() {
        assertEquals("138****5678", TextFormatUtils.maskMiddle("13812345678"));
        assertEquals("*三", TextFormatUtils.maskFirstChar("张三"));
        assertEquals("**** **** **** 0123", TextFormatUtils.formatCardTail("6222021234567890123"));
        assertEquals("10.5", TextFormatUtils.trimDecimal("10.50"));
        assertEquals("10", TextFormatUtils.trimDecimal("10.00"));
        assertEquals("100", TextFormatUtils.trimDecimal("100"));
    }
}
