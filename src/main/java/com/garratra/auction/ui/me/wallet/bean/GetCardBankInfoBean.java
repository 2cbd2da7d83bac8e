package com.garratra.auction.ui.me.wallet.bean;

import com.garratra.auction.base.BaseData;

/**
 * The member's bank card and its binding state.
 */
public class GetCardBankInfoBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * card_state is "1" once bound, "0" while the bank checks it.
     */
    public static class DataBean {

        private String card_state;
        private String bank_name;
        private String card_bank_no;
        private String card_no;

        public String getCard_state() {
            return card_state;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getCard_bank_no() {
            return card_bank_no;
        }

        public String getCard_no() {
            return card_no;
        }
    }
}
