/*
 * Fixes RxTool.Md5 as the lowercase 32-character hex MD5 of a string's UTF-8 bytes, checked on
 * ASCII and non-ASCII input.
 */
package com.garratra.auction.tool;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RxToolTest {

    @Test
    public void md5IsThirtyTwoLowercaseHexOfUtf8() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", RxTool.Md5("123456"));
        assertEquals("00411460f7c92d2124a67ea0f4cb5f85", RxTool.Md5("363"));
        assertEquals("a8105204604a0b11e916f3879aae3b0b", RxTool.Md5("密码"));
    }
}
