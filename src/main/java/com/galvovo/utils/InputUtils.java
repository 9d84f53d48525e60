package com.galvovo.utils;

import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class InputUtils {

    public static boolean isEmpty(String text) {
        return StringUtil.isBlank(text);
    }

    public static boolean isEmpty(EditText editText) {
        return StringUtil.isBlankEdit(editText);
    }

    /** The amount with the given number of decimals, rounded half up: 1234.5 -> "1234.50". */
    public static String formatMoney(double money, int scale) {
        return new BigDecimal(String.valueOf(money)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** The amount typed, rounded to the given decimals; 0 when nothing or no number is typed. */
    public static double parseMoney(String text, int scale) {
        try {
            return new BigDecimal(text.trim()).setScale(scale, RoundingMode.HALF_UP).doubleValue();
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
