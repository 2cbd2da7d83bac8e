package com.garratra.auction.ui.main.bean;

import com.garratra.auction.base.BaseData;

/**
 * Images of the home page points grid, filled locally.
 */
public class HomePointListImageBean extends BaseData {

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
