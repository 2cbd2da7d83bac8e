/*
 * Holds the customer service telephone number under a single data object rather than a list; both
 * the object and the number stay null when absent.
 */
package com.garratra.auction.ui.splash.bean;

import com.garratra.auction.base.BaseData;

/**
 * The customer service telephone number.
 */
public class GetTelBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String customer_service_tel;

        public String getCustomer_service_tel() {
            return customer_service_tel;
        }
    }
}
