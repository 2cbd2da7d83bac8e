package com.garratra.auction.ui.main.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

/**
 * Private areas shown on the home page.
 */
public class HomePagePrivateListBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The id is a String: PrivateAreaActivity reads its "id" extra with getStringExtra.
     */
    public static class DataBean {

        private String special_performance_id;
        private String special_performance_name;
        private String special_performance_img_url;

        public String getSpecial_performance_id() {
            return special_performance_id;
        }

        public String getSpecial_performance_name() {
            return special_performance_name;
        }

        public String getSpecial_performance_img_url() {
            return special_performance_img_url;
        }
    }
}
