package com.garratra.auction.ui.auction.bean;

import com.garratra.auction.base.BaseData;

/**
 * Entries of the VIP area grid, filled locally.
 */
public class VipAreaListBean extends BaseData {

    public static class DataBean {

        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
