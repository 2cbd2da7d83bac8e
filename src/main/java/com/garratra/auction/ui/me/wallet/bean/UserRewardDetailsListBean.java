/*
 * Lists rewards with no overall count; each has an explanation, a time string and a double amount.
 */
package com.garratra.auction.ui.me.wallet.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

/**
 * The member's rewards.
 */
public class UserRewardDetailsListBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String reward_explain;
        private String reward_time;
        /**
         * A double that reads 0.0 when unset, which looks the same as a zero reward.
         */
        private double reward_amt;

        public String getReward_explain() {
            return reward_explain;
        }

        public String getReward_time() {
            return reward_time;
        }

        public double getReward_amt() {
            return reward_amt;
        }
    }
}
