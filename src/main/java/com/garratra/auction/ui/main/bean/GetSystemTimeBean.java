/*
 * Carries one server timestamp inside a data object, so an unset data object makes getData return
 * null, not zero.
 */
package com.garratra.auction.ui.main.bean;

import com.garratra.auction.base.BaseData;

/**
 * The server's current time.
 */
public class GetSystemTimeBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Epoch seconds.
     */
    public static class DataBean {

        private long now_date_time_long;

        public long getNow_date_time_long() {
            return now_date_time_long;
        }
    }
}
