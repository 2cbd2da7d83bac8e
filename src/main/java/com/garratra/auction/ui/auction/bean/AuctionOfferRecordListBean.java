/*
 * Response model for offer records: the BaseData fields plus a data list with one entry per offer,
 * holding member, amount and time.
 */
package com.garratra.auction.ui.auction.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

/**
 * Offer records of one auction, leader first.
 */
public class AuctionOfferRecordListBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int member_id;
        private String member_name;
        /**
         * Amount and time are kept as the text received; nothing here parses them into numbers or
         * dates.
         */
        private String offer_amt;
        private String offer_time;

        public int getMember_id() {
            return member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getOffer_amt() {
            return offer_amt;
        }

        public String getOffer_time() {
            return offer_time;
        }
    }
}
