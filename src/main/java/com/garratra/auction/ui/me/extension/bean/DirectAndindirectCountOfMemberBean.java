/*
 * Holds the two counts inside a list rather than one object, so they are read from an element, and
 * an empty or null list leaves nothing to read.
 */
package com.garratra.auction.ui.me.extension.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

/**
 * Counts of the members one recommended directly and indirectly.
 */
public class DirectAndindirectCountOfMemberBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int direct_count;
        private int indirect_count;

        public int getDirect_count() {
            return direct_count;
        }

        public int getIndirect_count() {
            return indirect_count;
        }
    }
}
