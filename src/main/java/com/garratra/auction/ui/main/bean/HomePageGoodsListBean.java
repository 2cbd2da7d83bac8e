/*
 * Carries one page of goods with an overall count. Each row holds an auction's id, state, name,
 * image, prices as strings, bid count, and its start both as text and as a long, plus its end as a
 * long.
 */
package com.garratra.auction.ui.main.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

/**
 * One page of auction goods.
 */
public class HomePageGoodsListBean extends BaseData {

    /**
     * Counts goods over every page, so it may exceed data.size().
     */
    private int total_count;
    private List<DataBean> data;

    public int getTotal_count() {
        return total_count;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * auction_state is "0" before the start, "1" while bidding, "2" or "3" when finished; times are epoch seconds.
     */
    public static class DataBean {

        private int auction_id;
        /**
         * A String, so test it with equals, e.g. "1".equals(getAuction_state()); == on strings
         * compares identity, not content.
         */
        private String auction_state;
        private String good_name;
        private String good_img_url;
        /**
         * All prices are strings, so sums or comparisons need parsing first.
         */
        private String start_price;
        private String current_price;
        private String final_price;
        private String offer_count;
        private String auction_start_time;
        private long auction_start_time_long;
        private long auction_end_time_long;

        public int getAuction_id() {
            return auction_id;
        }

        public String getAuction_state() {
            return auction_state;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getGood_img_url() {
            return good_img_url;
        }

        public String getStart_price() {
            return start_price;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public String getFinal_price() {
            return final_price;
        }

        public String getOffer_count() {
            return offer_count;
        }

        public String getAuction_start_time() {
            return auction_start_time;
        }

        public long getAuction_start_time_long() {
            return auction_start_time_long;
        }

        public long getAuction_end_time_long() {
            return auction_end_time_long;
        }
    }
}
