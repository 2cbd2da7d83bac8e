/*
 * Each filter choice holds one name and has a setter, so choices can be built and filled in code.
 */
package com.garratra.auction.ui.me.wallet.bean;

import com.garratra.auction.base.BaseData;

/**
 * Choices of the account details filter.
 */
public class GetPopListBean extends BaseData {

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
