package com.garratra.auction.ui.login.bean;

import com.garratra.auction.base.BaseData;

/**
 * A response whose data is a plain string ("true" for a known mobile, "5" for an SMS sent).
 */
public class LoginCheckMobileBean extends BaseData {

    private String data;

    public String getData() {
        return data;
    }
}
