/*
 * Carries one page of referred members with the count over all pages; each row has the member's
 * id, name, mobile and a count.
 */
package com.garratra.auction.ui.me.extension.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

/**
 * One page of the members one recommended.
 */
public class UserExtensionListBean extends BaseData {

    /**
     * Counts every page, so it can exceed data.size().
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

        private int member_id;
        private String name;
        private String mobile;
        private int count;

        public int getMember_id() {
            return member_id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public int getCount() {
            return count;
        }
    }
}
