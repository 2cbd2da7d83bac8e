package com.garratra.auction.ui.auction.bean;

/**
 * Unread message count, parsed from a notice_json string.
 */
public class GetMessageCountBean {

    private int messageCount;

    public int getMessageCount() {
        return messageCount;
    }
}
