package com.garratra.auction.ui.me.userinfo.bean;

import com.garratra.auction.base.BaseData;

/**
 * Address of an uploaded image.
 */
public class GetUserImgBean extends BaseData {

    private String url;

    public String getUrl() {
        return url;
    }
}
