/*
 * Holds the detail of a single auction item: a status code, a message, paging totals and one
 * DataBean with pricing, timing, shop and image data. Unlike AuctionNoticeListBean, data is one
 * object rather than a list, and the class extends nothing. Each member is a plain field with a
 * getter and setter, so nothing is checked or derived here. Readers must handle unset values,
 * which are null for objects and 0 for ints.
 */
package com.garratra.auction.ui.auction.bean;

import java.math.BigDecimal;
import java.util.List;

public class GetAuctionGoodsDetailBean {

    private int code;
    private DataBean data;
    private String message;
    /**
     * total_count and total_page sit beside a single data object. They are stored as given, and
     * nothing here relates them to data.
     */
    private int total_count;
    private int total_page;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    /**
     * Describes the item, its shop and its auction. Fields are stored exactly as set, with no
     * checks between related values such as start and end time.
     */
    public static class DataBean {

        /**
         * current_price is the only BigDecimal amount. auction_start_amt, offer_range,
         * ensure_proportion and offer_reward are Strings, so arithmetic with them needs parsing
         * first. For example, new BigDecimal(getAuction_start_amt()) throws NumberFormatException
         * for text that is not a number.
         */
        private BigDecimal current_price;
        private String good_name;
        private String auction_start_amt;
        private String offer_range;
        private String ensure_proportion;
        private String offer_reward;
        /**
         * Start and end times are kept as unparsed Strings, so ordering or comparing them is left
         * to the caller.
         */
        private String auction_start_time;
        private String auction_end_time;
        private String shop_name;
        private String shop_logo;
        private String shop_collect;
        private String good_title;
        private String good_description;
        private int shop_id;
        /**
         * remind_flag and follow_count default to 0 until set, so a missing value reads the same
         * as zero.
         */
        private int remind_flag;
        private int follow_count;
        private String intro;
        /**
         * An int state, so a value of 0 cannot be told apart from one that was never set.
         */
        private int auction_state;
        /**
         * getGood_imgs returns the stored list itself, and setGood_imgs stores the caller's list,
         * so both sides share one list. It is null until set.
         */
        private List<String> good_imgs;

        public int getFollow_count() {
            return follow_count;
        }

        public void setFollow_count(int follow_count) {
            this.follow_count = follow_count;
        }

        public int getRemind_flag() {
            return remind_flag;
        }

        public void setRemind_flag(int remind_flag) {
            this.remind_flag = remind_flag;
        }

        public BigDecimal getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(BigDecimal current_price) {
            this.current_price = current_price;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public String getAuction_start_amt() {
            return auction_start_amt;
        }

        public void setAuction_start_amt(String auction_start_amt) {
            this.auction_start_amt = auction_start_amt;
        }

        public String getOffer_range() {
            return offer_range;
        }

        public void setOffer_range(String offer_range) {
            this.offer_range = offer_range;
        }

        public String getEnsure_proportion() {
            return ensure_proportion;
        }

        public void setEnsure_proportion(String ensure_proportion) {
            this.ensure_proportion = ensure_proportion;
        }

        public String getOffer_reward() {
            return offer_reward;
        }

        public void setOffer_reward(String offer_reward) {
            this.offer_reward = offer_reward;
        }

        public String getAuction_start_time() {
            return auction_start_time;
        }

        public void setAuction_start_time(String auction_start_time) {
            this.auction_start_time = auction_start_time;
        }

        public String getAuction_end_time() {
            return auction_end_time;
        }

        public void setAuction_end_time(String auction_end_time) {
            this.auction_end_time = auction_end_time;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public String getShop_collect() {
            return shop_collect;
        }

        public void setShop_collect(String shop_collect) {
            this.shop_collect = shop_collect;
        }

        public String getGood_title() {
            return good_title;
        }

        public void setGood_title(String good_title) {
            this.good_title = good_title;
        }

        public String getGood_description() {
            return good_description;
        }

        public void setGood_description(String good_description) {
            this.good_description = good_description;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getAuction_state() {
            return auction_state;
        }

        public void setAuction_state(int auction_state) {
            this.auction_state = auction_state;
        }

        public List<String> getGood_imgs() {
            return good_imgs;
        }

        public void setGood_imgs(List<String> good_imgs) {
            this.good_imgs = good_imgs;
        }
    }
}
