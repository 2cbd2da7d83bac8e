/*
 * Carries one page of account movements with the count over all pages; each movement has a type
 * and a time as strings, an amount, and an int status.
 */
package com.garratra.auction.ui.me.wallet.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

/**
 * One page of the member's account movements.
 */
public class UserAccountDetailsListBean extends BaseData {

    private int total_count;
    private List<DataBean> data;

    public int getTotal_count() {
        return total_count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        private String time;
        /**
         * A double, so cents may pick up rounding error when amounts are summed.
         */
        private double amount;
        private int status;

        public String getType() {
            return type;
        }

        public String getTime() {
            return time;
        }

        public double getAmount() {
            return amount;
        }

        public int getStatus() {
            return status;
        }
    }
}
