/*
 * Shortens counts: above 10000 as ten-thousands with one decimal and "w", above 1000 as thousands
 * with "k", otherwise the plain number. For example 12345 gives "1.2w", 1500 gives "1.5k", exactly
 * 10000 gives "10.0k", and 1000 stays "1000".
 */
package com.zenroza.zenroza.utils;

import java.text.DecimalFormat;

/**
 * 数字的位数整理
 */
public class NumberUtil {

    /**
     * 大于10000显示为w，大于1000显示为k
     */
    public static String format(int num) {
        // Negative numbers fail both checks and are returned as plain digits.
        if (num > 10000) {
            try {
                double doubleNum = Double.parseDouble(String.valueOf(new Double(num / 10000d)));
                DecimalFormat df = new DecimalFormat("0.0");

                return df.format(doubleNum) + "w";
            } catch (NumberFormatException e) {
                return String.valueOf(num);
            }
        }else if (num > 1000 ) {
            try {
                double doubleNum = Double.parseDouble(String.valueOf(new Double(num / 1000d)));
                DecimalFormat df = new DecimalFormat("0.0");

                return df.format(doubleNum) + "k";
            } catch (NumberFormatException e) {
                return String.valueOf(num);
            }
        }
        return String.valueOf(num);
    }
}
