/*
 * Carries one page of followed shops with the count over all pages; each shop has an id, a logo
 * address, a name and a follower count.
 */
package com.garratra.auction.ui.me.attention.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

/**
 * One page of the shops the member follows.
 */
public class UserAttentionShopListBean extends BaseData {

    /**
     * Spans every page, so it can be larger than data.size().
     */
    private int total_count;
    private List<DataBean> data;

    public int getTotal_count() {
        return total_count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int shop_id;
        private String shop_logo;
        private String shop_name;
        private int count_of_people;

        public int getShop_id() {
            return shop_id;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public int getCount_of_people() {
            return count_of_people;
        }
    }
}
