/*
 * Response model for an auction ranking: the BaseData fields plus a list of members with name,
 * image, offer count and profit rank.
 */
package com.garratra.auction.ui.auction.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

/**
 * Profit ranking of a finished auction.
 */
public class AuctionRankingListBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String member_name;
        private String member_img;
        /**
         * offer_count is the only numeric field; the rank and image are kept as the text received.
         */
        private int offer_count;
        private String profit_rank;

        public String getMember_name() {
            return member_name;
        }

        public String getMember_img() {
            return member_img;
        }

        public int getOffer_count() {
            return offer_count;
        }

        public String getProfit_rank() {
            return profit_rank;
        }
    }
}
