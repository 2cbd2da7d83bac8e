/*
 * Lists exchange records and carries no overall count, unlike the paged beans. Each record names
 * the shop and goods and holds its image and spec, plus its points and quantity.
 */
package com.garratra.auction.ui.me.exchange.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

/**
 * The member's points exchange records.
 */
public class UserExChangeManagerListBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String shop_name;
        private String goods_img;
        private String goods_name;
        private String goods_sku;
        /**
         * Points and count are ints while the names and spec are strings, so the numbers need no
         * parsing.
         */
        private int goods_point;
        private int goods_count;

        public String getShop_name() {
            return shop_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_sku() {
            return goods_sku;
        }

        public int getGoods_point() {
            return goods_point;
        }

        public int getGoods_count() {
            return goods_count;
        }
    }
}
