/*
 * Carries one page of experience records with the count over all pages; each record has a combined
 * shop-and-goods name, a time and a value, all strings.
 */
package com.garratra.auction.ui.me.membership.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

/**
 * One page of the member's experience records.
 */
public class UserExpListBean extends BaseData {

    private int total_count;
    private List<DataBean> data;

    public int getTotal_count() {
        return total_count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String shop_and_goods_name;
        private String experience_time;
        /**
         * A string, so adding values up for a total means parsing each one first.
         */
        private String experience_value;

        public String getShop_and_goods_name() {
            return shop_and_goods_name;
        }

        public String getExperience_time() {
            return experience_time;
        }

        public String getExperience_value() {
            return experience_value;
        }
    }
}
