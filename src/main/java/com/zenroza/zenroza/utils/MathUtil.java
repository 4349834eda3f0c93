/*
 * Number and price helpers that take strings or doubles: zero checks by regex or by a 1e-10
 * tolerance, two-decimal and whole-number formatting, and add, subtract and divide done in
 * BigDecimal and returned as double. Except for priceFormat and priceFormatInt, string inputs that
 * aren't numbers throw from the parse or BigDecimal constructor.
 */
package com.zenroza.zenroza.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MathUtil {

    /**
     * 判断数字是否为0
     */
    public static boolean isMathZero(String str) {
        double num = Double.parseDouble(str);
        // Anything within 1e-10 of zero counts as zero, so "0.00000000001" returns true.
        return Math.abs(num) < 0.0000000001;
    }


    /**价格是否能去除小数**/
    public static boolean canRemoveDecimal(String price) {
        // Only unsigned digits with an optional point and all-zero decimals match: "12" and
        // "12.00" are true; "12.50", "-3" and ".5" are false.
        return price.matches("^[0-9]+(\\.0+)?$");
    }

    /**
     * 判断价格是否为0
     */
    public static boolean isPriceZero(String price) {
        if (price == null) return true;
        // Null counts as zero; "0" and "0.00" match, while "00", "-0" and "0.5" don't.
        return price.matches("^0(\\.0+)?$");
    }

    /**
     * 判断double数据是否为0
     */
    public static boolean isPriceZero(Double price) {
        // A null Double throws NullPointerException on unboxing here.
        double num = price;
        return Math.abs(num) < 0.0000000001;
    }

    /***格式化数值**/
    public static String format(float num) {
        // DecimalFormat rounds half-even by default and uses the default locale's symbols: 0.125
        // gives "0.12".
        return new DecimalFormat("0.00").format(num);
    }

    /***格式化数值**/
    public static String format(double num) {
        return new DecimalFormat("0.00").format(num);
    }

    /**
     * 求两个数字的较小值,并返回字符串类型
     */
    public static String min(String price1, String price2) {
        BigDecimal bigDecimal1 = new BigDecimal(price1);
        BigDecimal bigDecimal2 = new BigDecimal(price2);

        // The comparison is done on doubles, so min("5", "8") returns "5.0", not "5".
        double min = Math.min(bigDecimal1.doubleValue(), bigDecimal2.doubleValue());

        return String.valueOf(min);
    }

    /**
     * 数字相加
     */
    public static Double mathAdd(String price, String cartPrice) {
        BigDecimal bigDecimalPrice = new BigDecimal(price);
        BigDecimal bigDecimalCartPrice = new BigDecimal(cartPrice);

        return bigDecimalPrice.add(bigDecimalCartPrice).doubleValue();
    }

    /**
     * 价格格式化
     *
     * @param price 价格
     */
    public static String priceFormat(String price) {
        try {
            // "3.456" becomes "3.46"; a non-numeric string is returned unchanged, but null throws
            // NullPointerException, which isn't caught.
            double doublePrice = Double.parseDouble(price);
            DecimalFormat df = new DecimalFormat("0.00");
            price = df.format(doublePrice);
        } catch (NumberFormatException e) {
            return price;
        }
        return price;
    }

    /**
     * 价格取整
     */
    public static String priceFormatInt(String price) {
        try {
            double doublePrice = Double.parseDouble(price);
            // Rounds half-even to a whole number: "2.5" gives "2" and "3.5" gives "4".
            DecimalFormat df = new DecimalFormat("0");
            price = df.format(doublePrice);
        } catch (NumberFormatException e) {
            return price;
        }
        return price;
    }

    /***价格相加 返回Double 类型**/
    public static Double priceAdd(String oldPrice, String newPrice) {
        BigDecimal b1 = new BigDecimal(oldPrice);
        BigDecimal b2 = new BigDecimal(newPrice);
        return b1.add(b2).doubleValue();
    }

    /***价格相加 返回Double 类型**/
    public static Double priceAdd(Double oldPrice, String newPrice) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 enters the sum as 0.1 exactly
        // and not as its binary expansion.
        BigDecimal b1 = BigDecimal.valueOf(oldPrice);
        BigDecimal b2 = new BigDecimal(newPrice);
        return b1.add(b2).doubleValue();
    }

    /***价格相加 返回Double 类型**/
    public static Double priceAdd(Double oldPrice, Double newPrice) {
        BigDecimal b1 = BigDecimal.valueOf(oldPrice);
        BigDecimal b2 = BigDecimal.valueOf(newPrice);
        return b1.add(b2).doubleValue();
    }


    /***价格相减 返回double 类型**/
    public static double priceSub(String oldPrice, String newPrice) {
        BigDecimal b1 = new BigDecimal(oldPrice);
        BigDecimal b2 = new BigDecimal(newPrice);
        return b1.subtract(b2).doubleValue();
    }

    /***价格相减 返回double 类型**/
    public static double priceSub(String oldPrice, Double newPrice) {
        BigDecimal b1 = new BigDecimal(oldPrice);
        BigDecimal b2 = BigDecimal.valueOf(newPrice);
        return b1.subtract(b2).doubleValue();
    }

    /***价格相减 返回double 类型**/
    public static double priceSub(Double oldPrice, String newPrice) {
        BigDecimal b1 = BigDecimal.valueOf(oldPrice);
        BigDecimal b2 = new BigDecimal(newPrice);
        return b1.subtract(b2).doubleValue();
    }

    /***价格相减 返回double 类型**/
    public static double priceSub(Double oldPrice, Double newPrice) {
        BigDecimal b1 = BigDecimal.valueOf(oldPrice);
        BigDecimal b2 = BigDecimal.valueOf(newPrice);
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 除法，除数为0时返回0
     */
    public static Double divide(String n1,double n2){
        // A zero divisor returns 0.0 instead of throwing; n1 is still parsed only after this
        // check.
        if (n2 == 0) return 0.00;
        BigDecimal b1 = new BigDecimal(n1);
        BigDecimal b2 = BigDecimal.valueOf(n2);
        // The result is rounded half up to two decimals: divide("10", 3) gives 3.33, as does
        // divide("10.00", 3).
        return b1.divide(b2,2, RoundingMode.HALF_UP).doubleValue();
    }
}
