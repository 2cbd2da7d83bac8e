package com.garratra.auction.ui.login.bean;

/**
 * The uuid that the password-recovery calls carry, parsed from a data string.
 */
public class GetUserUUIDBean {

    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
