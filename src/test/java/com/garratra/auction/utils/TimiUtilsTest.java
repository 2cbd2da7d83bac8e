/*
 * Checks ToDBC: printable ASCII gains 0xFEE0, space becomes U+3000, control characters stay
 * unchanged.
 */
package com.garratra.auction.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimiUtilsTest {

    @Test
    public void toDbcWidensPrintableAsciiAndKeepsControlCharacters() {
        assertEquals("\uff21\u3000\uff11\n\t\uff5e", TimiUtils.ToDBC("A 1\n\t~"));
    }
}
