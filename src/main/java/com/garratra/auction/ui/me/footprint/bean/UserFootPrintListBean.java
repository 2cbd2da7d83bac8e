/*
 * Lists visited goods, each with a visit id, auction id, name, image, state and three prices. The
 * select flag is the only field here with a setter, which lets a screen mark rows in place.
 */
package com.garratra.auction.ui.me.footprint.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

/**
 * The goods the member has visited.
 */
public class UserFootPrintListBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * select marks a row chosen for deletion; the server never sends it.
     */
    public static class DataBean {

        /**
         * Id of the visit record itself, separate from auction_id below.
         */
        private int access_id;
        private int auction_id;
        private String good_name;
        private String good_img_url;
        /**
         * An int here, while HomePageGoodsListBean keeps auction state as a String, so the two
         * can't be compared directly.
         */
        private int auction_state;
        private String start_price;
        private String current_price;
        private String final_price;
        /**
         * False by default, so a fresh row starts unselected.
         */
        private boolean select;

        public int getAccess_id() {
            return access_id;
        }

        public int getAuction_id() {
            return auction_id;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getGood_img_url() {
            return good_img_url;
        }

        public int getAuction_state() {
            return auction_state;
        }

        public String getStart_price() {
            return start_price;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public String getFinal_price() {
            return final_price;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
