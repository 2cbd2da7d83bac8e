package com.garratra.auction.ui.message.bean;

/**
 * One message, parsed from an element of a notice_json string.
 */
public class GetMessageDetailListBean {

    private int remindType;
    private String remindTime;
    private String remindContent;

    public int getRemindType() {
        return remindType;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public String getRemindContent() {
        return remindContent;
    }
}
