/*
 * Lists banner entries, each holding only an image address; getData returns null when the list was
 * never set.
 */
package com.garratra.auction.ui.main.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

/**
 * Images of the home page banner.
 */
public class HomeBannerBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
