package com.garratra.auction.tool;

public class RxConstTool {

    /**
     * A mainland mobile number: 11 digits, starting 13 to 19.
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }
}
