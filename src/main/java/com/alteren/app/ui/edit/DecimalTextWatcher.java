/*
 * Restricts a text field to numbers with an optional leading minus, at most one dot and at most
 * two digits after it, and reports each change to the subclass through onValueChanged.
 * beforeTextChanged records the pre-edit text when it is valid, and afterTextChanged then reports
 * either the new text, if valid, or that last valid value. The enabled flag is read once from
 * ServerConfig at construction. The Editable itself is never modified; only the reported value is
 * filtered.
 */
package com.alteren.app.ui.edit;

import android.text.Editable;
import android.text.TextWatcher;

import com.alteren.app.logic.util.ServerConfig;
import com.alteren.app.module.common.util.ActivityStack;

/**
 * 限制输入为最多两位小数的数字，不合法的输入回退到上一次的合法值
 */
public abstract class DecimalTextWatcher implements TextWatcher {

    private String lastText = "";
    /**
     * When false, both watcher callbacks return at once and onValueChanged is never called.
     */
    private boolean enabled;

    public DecimalTextWatcher() {
        this.enabled = ServerConfig.isNumFormat(ActivityStack.getAppContext());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        if (!enabled) {
            return;
        }
        // Snapshot of the text before the edit, kept only when valid; it becomes the value
        // reported if the edit is invalid.
        String beforeText = s == null ? "" : s.toString().trim();
        if (isValidNumber(beforeText)) {
            lastText = beforeText;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!enabled) {
            return;
        }
        String currentText = s == null ? "" : s.toString().trim();
        // The untrimmed text is compared with the last reported value, so an edit that leaves the
        // text equal to that value produces no callback.
        if (lastText.equals(s.toString())) {
            return;
        }

        if (isValidNumber(currentText)) {
            lastText = currentText;
        }
        // Also reached for invalid input, with the previous valid value: if "1.23" becomes
        // "1.234", "1.23" is reported again.
        onValueChanged(lastText);
    }

    /**
     * Accepts the empty string and a lone "-" as well as values like "-0.5": the minus is at index
     * 0 and is the only one, and with it stripped, "0.5" starts with 0 but has its dot at index 1.
     */
    private boolean isValidNumber(String currentStr) {
        boolean value = true;
        if (currentStr.indexOf("-") > 0) {//排除类似 1-对此类型的文字输入
            value = false;
            return value;
        }
        if (currentStr.lastIndexOf("-") != currentStr.indexOf("-")) {//排除类似 --对此类型的文字输入
            value = false;
            return value;
        }
        if (currentStr.indexOf(".") == 0) {//排除类似 .开头的文字输入
            value = false;
            return value;
        }
        if (currentStr.replace("-", "").indexOf("0") == 0
                && currentStr.replace("-", "").indexOf(".") != 1
                && currentStr.replace("-", "").length() > 1) {//排除类似 03的文字输入
            value = false;
            return value;
        }

        int count = 0;
        for (int i = 0; i < currentStr.length(); i++) {
            if (currentStr.charAt(i) == '.') {
                count++;
            }
            if (".-0123456789".indexOf(currentStr.charAt(i)) < 0) {
                value = false;
                break;
            }
        }

        if (count > 1) {//排除类似 1.1.1的输入
            value = false;
            return value;
        }
        // The check allows at most two characters after the single dot: "1.23" gives 4 - 1 = 3 and
        // passes, while "1.234" gives 5 - 1 = 4 and fails.
        if (count == 1 && currentStr.length() - currentStr.indexOf(".") > 3) {// 排除.后面不止2个数字的输入
            value = false;
            return value;
        }

        return value;
    }

    public abstract void onValueChanged(String text);
}
