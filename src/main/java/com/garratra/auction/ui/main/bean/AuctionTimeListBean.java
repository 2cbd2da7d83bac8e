/*
 * Lists time slots, each with a start as text, an int state, and start and end times as longs.
 */
package com.garratra.auction.ui.main.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

/**
 * The day's auction time slots.
 */
public class AuctionTimeListBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A text start kept beside the numeric bounds below; compare times through the long
         * fields, not this string.
         */
        private String start_time;
        private int auction_state;
        private long start_time_long;
        private long end_time_long;

        public String getStart_time() {
            return start_time;
        }

        public int getAuction_state() {
            return auction_state;
        }

        public long getStart_time_long() {
            return start_time_long;
        }

        public long getEnd_time_long() {
            return end_time_long;
        }
    }
}
