/*
 * Carries one page of banks with the count over all pages; each entry pairs a bank name with a
 * bank number, both strings.
 */
package com.garratra.auction.ui.me.wallet.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

/**
 * One page of banks.
 */
public class GetAllBankNameListBean extends BaseData {

    private int total_count;
    private List<DataBean> data;

    public int getTotal_count() {
        return total_count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String bank_name;
        /**
         * Kept as a string, so any leading zeros survive.
         */
        private String bank_number;

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_number() {
            return bank_number;
        }
    }
}
