/*
 * Carries one page of orders with the count over all pages. Each order bundles its ids and state,
 * shop and goods details, money fields as strings, the auction end as a long, a time string for
 * each stage, logistics references and the delivery address.
 */
package com.garratra.auction.ui.order.bean;

import com.garratra.auction.base.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the member's orders.
 */
public class MyAllOrderListBean extends BaseData {

    /**
     * Spans every page, so it may exceed data.size().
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
     * Serializable: passed to GoodsLogisticsInformationActivity as the "data" extra. order_state is a TimiConstant order status.
     */
    public static class DataBean implements Serializable {

        /**
         * Every field is an int, a long or a String, all serializable, so the object can go into
         * an Intent extra with no extra code.
         */
        private int order_id;
        /**
         * The only field with a setter, so the state of an existing object can change in place
         * while every other field stays as it was set.
         */
        private int order_state;
        private String order_bill_no;
        private String shop_name;
        private String good_img;
        private String good_name;
        private String good_spec;
        /**
         * Money fields are strings, so totals or comparisons need parsing, and an empty or null
         * string fails at that step.
         */
        private String final_price;
        private String frozen_amt;
        /**
         * The one numeric time; the other times below are strings and can't be compared as numbers
         * without parsing.
         */
        private long auction_end_time_long;
        private String order_time;
        private String pay_time;
        private String logistics_time;
        private String confirm_logistics_time;
        /**
         * Both logistics references are strings, and they are null when never set.
         */
        private String logistics_no;
        private String company_code;
        private String consignee;
        private String phone;
        private String province_name;
        private String city_name;
        private String area_name;
        private String detailed_address;

        public int getOrder_id() {
            return order_id;
        }

        public int getOrder_state() {
            return order_state;
        }

        public void setOrder_state(int order_state) {
            this.order_state = order_state;
        }

        public String getOrder_bill_no() {
            return order_bill_no;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getGood_img() {
            return good_img;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getGood_spec() {
            return good_spec;
        }

        public String getFinal_price() {
            return final_price;
        }

        public String getFrozen_amt() {
            return frozen_amt;
        }

        public long getAuction_end_time_long() {
            return auction_end_time_long;
        }

        public String getOrder_time() {
            return order_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getLogistics_time() {
            return logistics_time;
        }

        public String getConfirm_logistics_time() {
            return confirm_logistics_time;
        }

        public String getLogistics_no() {
            return logistics_no;
        }

        public String getCompany_code() {
            return company_code;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getDetailed_address() {
            return detailed_address;
        }
    }
}
