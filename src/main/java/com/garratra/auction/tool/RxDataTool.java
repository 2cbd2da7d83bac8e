/*
 * Masks phone, ID and card numbers for display, and does decimal arithmetic and two-place money
 * formatting through BigDecimal. All three masking methods go through hide, which keeps a head and
 * a tail and replaces the middle with stars. The double methods use BigDecimal.valueOf, which
 * works from the double's shortest decimal text, so 0.1 stays 0.1 and does not become its long
 * binary expansion.
 */
package com.garratra.auction.tool;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RxDataTool {

    /**
     * 13812345678 becomes 138****5678.
     */
    public static String hideMobilePhone4(String mobile) {
        return hide(mobile, 3, 4);
    }

    /**
     * Keeps the first 3 and last 4 characters of an ID number.
     */
    public static String hideId(String id) {
        return hide(id, 3, 4);
    }

    /**
     * Shows only the last 4 digits, in groups of 4: "**** **** **** 1234". Formatting a formatted
     * number gives the same text.
     */
    public static String formatCard(String cardNo) {
        // Spaces are stripped first, so an already formatted "**** **** **** 1234" becomes 16
        // characters and masks to twelve stars plus 1234 again.
        String digits = hide(cardNo.replace(" ", ""), 0, 4);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before each index whose distance from the end is a multiple of 4, so
            // groups count from the right: 18 characters give groups of 2, 4, 4, 4 and 4.
            if (i > 0 && (digits.length() - i) % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    private static String hide(String s, int head, int tail) {
        // Null, or text no longer than head plus tail, comes back unchanged, so the 7-character
        // "1234567" is not masked with 3 and 4.
        if (s == null || s.length() <= head + tail) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, head));
        // Writes one star per hidden character: an 11-digit phone gives 11 - 3 - 4 = 4 stars.
        for (int i = head + tail; i < s.length(); i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - tail)).toString();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * Two decimals, rounded half up: 5 gives "5.00".
     */
    public static String DF(double value) {
        return getAmountValue(value);
    }

    public static String getAmountValue(String value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getAmountValue(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
