package com.garratra.auction.ui.message.bean;

import com.garratra.auction.base.BaseData;

/**
 * One page of messages; notice_json holds them as an escaped JSON array.
 */
public class UserMessageManagerListBean extends BaseData {

    private String notice_json;
    private int total_count;

    public String getNotice_json() {
        return notice_json;
    }

    public int getTotal_count() {
        return total_count;
    }
}
