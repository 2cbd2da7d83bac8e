/*
 * Wraps the member's wallet: balances as doubles, and fund and account numbers and bank names as
 * strings, all behind getters.
 */
package com.garratra.auction.ui.me.wallet.bean;

import com.garratra.auction.base.BaseData;

import java.io.Serializable;

/**
 * The member's wallet.
 */
public class GetUserWalletDispalyInfoBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable: passed to RechargeActivity and UserCashOutActivity as the "data" extra.
     */
    public static class DataBean implements Serializable {

        /**
         * Every field is a primitive, a Double or a String, so the object can serialize. Amounts
         * are binary doubles, so a value like 0.1 has no exact form and sums may show rounding
         * tails.
         */
        private double available_balance;
        private double frozen_total_amt;
        /**
         * A boxed Double, unlike the other amounts, so it can be null; unboxing it, e.g. double x
         * = getWait_entry_amt(), throws NullPointerException when the value is absent.
         */
        private Double wait_entry_amt;
        private double reward_total_amt;
        private String fund_no;
        private String bank_virtual_name;
        private String bank_name;
        private String bank_virtual_no;
        private String card_bank_name;
        private String card_no;

        public double getAvailable_balance() {
            return available_balance;
        }

        public double getFrozen_total_amt() {
            return frozen_total_amt;
        }

        public Double getWait_entry_amt() {
            return wait_entry_amt;
        }

        public double getReward_total_amt() {
            return reward_total_amt;
        }

        public String getFund_no() {
            return fund_no;
        }

        public String getBank_virtual_name() {
            return bank_virtual_name;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_virtual_no() {
            return bank_virtual_no;
        }

        public String getCard_bank_name() {
            return card_bank_name;
        }

        public String getCard_no() {
            return card_no;
        }
    }
}
