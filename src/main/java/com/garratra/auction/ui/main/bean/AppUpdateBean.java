/*
 * Wraps one update record with two flags, a download address, a version name and notes, all read
 * through getters.
 */
package com.garratra.auction.ui.main.bean;

import com.garratra.auction.base.BaseData;

/**
 * Update information for the installed version.
 */
public class AppUpdateBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Two separate booleans that both default to false, so an unset record reads as no update.
         */
        private boolean have_update;
        private boolean update_flag;
        private String down_load_url;
        private String version;
        private String update_remark;

        public boolean isHave_update() {
            return have_update;
        }

        public boolean isUpdate_flag() {
            return update_flag;
        }

        public String getDown_load_url() {
            return down_load_url;
        }

        public String getVersion() {
            return version;
        }

        public String getUpdate_remark() {
            return update_remark;
        }
    }
}
