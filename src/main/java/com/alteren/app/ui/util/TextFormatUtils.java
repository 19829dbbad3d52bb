package com.alteren.app.ui.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * 文本校验与格式化：手机号、身份证、邮箱的校验，姓名、证件号、卡号的掩码显示，日期与金额文本的整理。
 */
public class TextFormatUtils {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{15}$|^\\d{17}[\\dXx]$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** null or no characters; spaces count as content. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    /** 11 digits starting with 1. */
    public static boolean isMobileNumber(CharSequence text) {
        return text != null && MOBILE.matcher(text.toString().trim()).matches();
    }

    /** 15 digits, or 17 digits followed by a digit or X. */
    public static boolean isIdCardNumber(CharSequence text) {
        return text != null && ID_CARD.matcher(text.toString().trim()).matches();
    }

    public static boolean isEmail(CharSequence text) {
        return text != null && EMAIL.matcher(text.toString().trim()).matches();
    }

    /**
     * True when the holder of the ID number is 18 or older today. The birth date is read from the
     * number (yyyyMMdd at 6..14, or yyMMdd at 6..12 for the old 15-digit form, years 19yy).
     */
    public static boolean isAdult(String idCard) {
        if (!isIdCardNumber(idCard)) {
            return false;
        }
        idCard = idCard.trim();
        String birth = idCard.length() == 18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
        int year = Integer.parseInt(birth.substring(0, 4));
        int month = Integer.parseInt(birth.substring(4, 6));
        int day = Integer.parseInt(birth.substring(6, 8));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age >= 18;
    }

    /** Keeps the first 3 and last 4 characters: 13812345678 gives 138****5678. */
    public static String maskMiddle(String text) {
        return mask(text, 3, 4);
    }

    /** Replaces the first character: 张三 gives *三. */
    public static String maskFirstChar(String text) {
        if (isEmpty(text)) {
            return "";
        }
        return "*" + text.substring(1);
    }

    /** Masks the last 4 characters of a card or ID number. */
    public static String maskCardTail(String text) {
        if (isEmpty(text)) {
            return "";
        }
        int keep = Math.max(0, text.length() - 4);
        return text.substring(0, keep) + stars(text.length() - keep);
    }

    /** Keeps the first and the last character. */
    public static String maskIdNumber(String text) {
        return mask(text, 1, 1);
    }

    /** Keeps the first 4 and last 4 characters. */
    public static String maskBankCard(String text) {
        return mask(text, 4, 4);
    }

    /** Keeps the first 6 and last 4 characters. */
    public static String maskBankCardCenter(String text) {
        return mask(text, 6, 4);
    }

    /** Shows only the last 4 digits of a card number, as "**** **** **** 1234". */
    public static String formatCardTail(String cardNo) {
        if (isEmpty(cardNo)) {
            return "";
        }
        String tail = cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
        return "**** **** **** " + tail;
    }

    /** Drops trailing fraction zeros and a bare dot: "10.00" gives "10", "10.50" gives "10.5". */
    public static String trimDecimal(String number) {
        if (isEmpty(number) || number.indexOf('.') < 0) {
            return number;
        }
        String result = number.replaceAll("0+$", "");
        return result.endsWith(".") ? result.substring(0, result.length() - 1) : result;
    }

    /** null or empty becomes "0". */
    public static String orZero(String number) {
        return isBlank(number) ? "0" : number;
    }

    /** One-digit values get a leading zero: "5" gives "05". */
    public static String prependZero(String number) {
        return number != null && number.length() == 1 ? "0" + number : number;
    }

    /**
     * Month and day of a date such as "2016-03-08", "2016/3/8" or "20160308", or null when the
     * text holds no such date.
     */
    public static int[] getMonthAndDay(String date) {
        if (isBlank(date)) {
            return null;
        }
        String[] parts = date.trim().split("[^0-9]+");
        try {
            if (parts.length >= 3) {
                return new int[]{Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
            }
            if (parts.length >= 1 && parts[0].length() >= 8) {
                return new int[]{Integer.parseInt(parts[0].substring(4, 6)), Integer.parseInt(parts[0].substring(6, 8))};
            }
        } catch (NumberFormatException e) {
            // falls through to null
        }
        return null;
    }

    /** A date starting with eight digits yyyyMMdd gets dashes: "19900102" gives "1990-01-02". */
    public static String formatDateString(String date) {
        if (date == null || date.length() < 8 || !date.substring(0, 8).matches("\\d{8}")) {
            return date;
        }
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
    }

    /** Lets through digits and X only. */
    public static InputFilter idCardInputFilter() {
        return new CharFilter("[0-9Xx]");
    }

    /** Lets through Chinese characters and the middle dot of transcribed names only. */
    public static InputFilter chineseOnlyInputFilter() {
        return new CharFilter("[\\u4e00-\\u9fa5·]");
    }

    private static String mask(String text, int head, int tail) {
        if (isEmpty(text)) {
            return "";
        }
        if (text.length() <= head + tail) {
            return text;
        }
        return text.substring(0, head) + stars(text.length() - head - tail) + text.substring(text.length() - tail);
    }

    private static String stars(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /** Drops every typed character that does not match the one-character pattern. */
    private static class CharFilter implements InputFilter {
        private final Pattern allowed;

        CharFilter(String regex) {
            allowed = Pattern.compile(regex);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (allowed.matcher(String.valueOf(c)).matches()) {
                    kept.append(c);
                }
            }
            // null keeps the input unchanged
            return kept.length() == end - start ? null : kept;
        }
    }
}
