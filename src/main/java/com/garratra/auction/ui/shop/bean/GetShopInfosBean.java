/*
 * Holds a shop's details as a list of entries, each with a logo, name, follower count, follow flag
 * and exhibition images; the fields have only getters.
 */
package com.garratra.auction.ui.shop.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

/**
 * A shop's information.
 */
public class GetShopInfosBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String shop_logo;
        private String shop_name;
        private int follow_count;
        /**
         * An int flag rather than a boolean; it is 0 when never filled.
         */
        private int is_follow;
        /**
         * Same shape as SearchShopListBean's image entries but a separate class, so one list
         * cannot be passed where the other is expected without converting.
         */
        private List<ShopExhibitionInfosBean> shop_exhibition_infos;

        public String getShop_logo() {
            return shop_logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public int getFollow_count() {
            return follow_count;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public List<ShopExhibitionInfosBean> getShop_exhibition_infos() {
            return shop_exhibition_infos;
        }

        /**
         * One exhibition image of the shop.
         */
        public static class ShopExhibitionInfosBean {

            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
