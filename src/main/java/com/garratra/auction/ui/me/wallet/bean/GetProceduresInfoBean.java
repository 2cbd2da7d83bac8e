package com.garratra.auction.ui.me.wallet.bean;

import com.garratra.auction.base.BaseData;

/**
 * Cash-out fee rule.
 */
public class GetProceduresInfoBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The fee is percentage per cent of the amount, at least min_procedures_amt.
     */
    public static class DataBean {

        private double percentage;
        private double min_procedures_amt;

        public double getPercentage() {
            return percentage;
        }

        public double getMin_procedures_amt() {
            return min_procedures_amt;
        }
    }
}
