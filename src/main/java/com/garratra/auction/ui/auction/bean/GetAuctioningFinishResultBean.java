/*
 * Response model whose data is a single object, not a list, holding a member id and an order id as
 * ints.
 */
package com.garratra.auction.ui.auction.bean;

import com.garratra.auction.base.BaseData;

/**
 * Winner and order of a finished auction.
 */
public class GetAuctioningFinishResultBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int member_id;
        private int order_id;

        public int getMember_id() {
            return member_id;
        }

        public int getOrder_id() {
            return order_id;
        }
    }
}
