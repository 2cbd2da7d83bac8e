/*
 * Pins RxDataTool's money formatting to two decimals rounded half up, its double arithmetic
 * helpers, and its masks for phone, ID and card numbers.
 */
package com.garratra.auction.tool;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RxDataToolTest {

    @Test
    public void amountsHaveTwoDecimalsRoundedHalfUp() {
        assertEquals("5.00", RxDataTool.getAmountValue("5"));
        assertEquals("0.13", RxDataTool.getAmountValue("0.125"));
        // As a double, 1.005 lies just below 1.005, so rounding the binary value half up would
        // give 1.00; expecting 1.01 needs rounding from the decimal form.
        assertEquals("1.01", RxDataTool.getAmountValue(1.005));
        assertEquals("22222.20", RxDataTool.getAmountValue(22222.2));
        assertEquals("2.00", RxDataTool.DF(2));
        assertEquals(0.3, RxDataTool.mul(0.01, 30), 0);
        // Plain 0.3 - 0.2 gives 0.09999999999999998, so sub must give exactly 0.1.
        assertEquals(0.1, RxDataTool.sub(0.3, 0.2), 0);
    }

    @Test
    public void masksKeepOnlyTheEnds() {
        assertEquals("138****5678", RxDataTool.hideMobilePhone4("13812345678"));
        assertEquals("110***********1234", RxDataTool.hideId("110101199001011234"));
        String card = RxDataTool.formatCard("6222021234567890123");
        assertEquals("*** **** **** **** 0123", card);
        assertEquals(card, RxDataTool.formatCard(card));
    }
}
