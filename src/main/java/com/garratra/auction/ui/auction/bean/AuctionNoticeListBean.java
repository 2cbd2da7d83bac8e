/*
 * Holds one page of auction entries with a status code, a message and paging totals. The outer
 * object carries the page data and a list of DataBean records, one per auction. Every member is a
 * plain field with a getter and setter, so the class keeps no rules of its own and any checking
 * falls to the code that reads it.
 */
package com.garratra.auction.ui.auction.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

public class AuctionNoticeListBean  extends BaseData{


    private int code;
    private String message;
    /**
     * total_count and total_page are stored as given and are not checked against the size of data.
     * An unset int reads as 0, so 0 cannot tell an empty result from a missing value.
     */
    private int total_count;
    private int total_page;
    /**
     * Stays null until setData is called. getData hands back the same list reference, so changes
     * made through it show up in this bean.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One auction on the page, keyed by good_id and auction_id. Several of its price, count and
     * time fields are typed Object, so they accept a value of any type.
     */
    public static class DataBean {

        private int good_id;
        private int auction_id;
        /**
         * auction_state is a String here, while GetAuctionGoodsDetailBean stores its auction_state
         * as an int, so the two cannot be compared without conversion.
         */
        private String auction_state;
        private String good_img_url;
        private String good_name;
        /**
         * current_price, final_price, offer_count, auction_end_time and down_auction_reason are
         * Object, while start_price is a String. A caller must test for null and check the runtime
         * type before casting or doing arithmetic.
         */
        private Object current_price;
        private String start_price;
        private Object final_price;
        private Object offer_count;
        private String auction_start_time;
        private Object auction_end_time;
        /**
         * The two *_long times are int, so each holds at most 2147483647; anything larger cannot
         * be stored in these fields.
         */
        private int auction_start_time_long;
        private int auction_end_time_long;
        private int access_count;
        private Object down_auction_reason;
        private int is_reminder;

        public int getGood_id() {
            return good_id;
        }

        public void setGood_id(int good_id) {
            this.good_id = good_id;
        }

        public int getAuction_id() {
            return auction_id;
        }

        public void setAuction_id(int auction_id) {
            this.auction_id = auction_id;
        }

        public String getAuction_state() {
            return auction_state;
        }

        public void setAuction_state(String auction_state) {
            this.auction_state = auction_state;
        }

        public String getGood_img_url() {
            return good_img_url;
        }

        public void setGood_img_url(String good_img_url) {
            this.good_img_url = good_img_url;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public Object getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(Object current_price) {
            this.current_price = current_price;
        }

        public String getStart_price() {
            return start_price;
        }

        public void setStart_price(String start_price) {
            this.start_price = start_price;
        }

        public Object getFinal_price() {
            return final_price;
        }

        public void setFinal_price(Object final_price) {
            this.final_price = final_price;
        }

        public Object getOffer_count() {
            return offer_count;
        }

        public void setOffer_count(Object offer_count) {
            this.offer_count = offer_count;
        }

        public String getAuction_start_time() {
            return auction_start_time;
        }

        public void setAuction_start_time(String auction_start_time) {
            this.auction_start_time = auction_start_time;
        }

        public Object getAuction_end_time() {
            return auction_end_time;
        }

        public void setAuction_end_time(Object auction_end_time) {
            this.auction_end_time = auction_end_time;
        }

        public int getAuction_start_time_long() {
            return auction_start_time_long;
        }

        public void setAuction_start_time_long(int auction_start_time_long) {
            this.auction_start_time_long = auction_start_time_long;
        }

        public int getAuction_end_time_long() {
            return auction_end_time_long;
        }

        public void setAuction_end_time_long(int auction_end_time_long) {
            this.auction_end_time_long = auction_end_time_long;
        }

        public int getAccess_count() {
            return access_count;
        }

        public void setAccess_count(int access_count) {
            this.access_count = access_count;
        }

        public Object getDown_auction_reason() {
            return down_auction_reason;
        }

        public void setDown_auction_reason(Object down_auction_reason) {
            this.down_auction_reason = down_auction_reason;
        }

        public int getIs_reminder() {
            return is_reminder;
        }

        public void setIs_reminder(int is_reminder) {
            this.is_reminder = is_reminder;
        }
    }
}
