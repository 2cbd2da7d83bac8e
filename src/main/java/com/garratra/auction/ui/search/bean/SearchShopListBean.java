/*
 * Holds one page of shop search results: total_count beside a list of shops, each with its id,
 * logo, name, follower count and exhibition images. The fields have only getters and keep their
 * snake_case names.
 */
package com.garratra.auction.ui.search.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

/**
 * One page of shops.
 */
public class SearchShopListBean extends BaseData {

    /**
     * Read alongside data; as a plain int it stays 0 when never filled.
     */
    private int total_count;
    /**
     * Stays null when never filled; getData returns it as it is.
     */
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
        private int follow_count;
        /**
         * The element type of SearchResultShopBottomImgListAdapter, whose cells read only img.
         */
        private List<ShopExhibitionInfosBean> shop_exhibition_infos;

        public int getShop_id() {
            return shop_id;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public int getFollow_count() {
            return follow_count;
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
