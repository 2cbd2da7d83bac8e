/*
 * Lists logistics steps, each pairing a time string with its text; the list keeps the order it was
 * filled in.
 */
package com.garratra.auction.ui.order.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

/**
 * Logistics steps of an order.
 */
public class StepItemBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String ftime;
        private String context;

        public String getFtime() {
            return ftime;
        }

        public String getContext() {
            return context;
        }
    }
}
