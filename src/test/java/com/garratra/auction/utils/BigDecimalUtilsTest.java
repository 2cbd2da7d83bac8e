/*
 * Checks that BigDecimalUtils adds and subtracts decimal strings exactly, giving results at the
 * requested scale.
 */
package com.garratra.auction.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BigDecimalUtilsTest {

    @Test
    public void sumsAreExactAtTheGivenScale() {
        assertEquals("100.00", BigDecimalUtils.sub("120", "20", 2));
        assertEquals("123.75", BigDecimalUtils.add(BigDecimalUtils.add("100.50", "20.00", 2), "3.25", 2));
        // 0.1 plus 0.2 comes back as exactly 0.30, with none of the error double arithmetic gives.
        assertEquals("0.30", BigDecimalUtils.add("0.1", "0.2", 2));
        // The exact difference 0.005 comes back as 0.01 at scale 2, so a half is rounded up, not
        // to the even digit.
        assertEquals("0.01", BigDecimalUtils.sub("0.015", "0.01", 2));
    }
}
