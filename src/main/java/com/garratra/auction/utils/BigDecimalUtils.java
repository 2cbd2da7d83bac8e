package com.garratra.auction.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact sums of decimal amounts given as strings; the result has `scale` decimals, rounded half up.
 */
public class BigDecimalUtils {

    public static String add(String v1, String v2, int scale) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String sub(String v1, String v2, int scale) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
