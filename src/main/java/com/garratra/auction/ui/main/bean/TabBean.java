package com.garratra.auction.ui.main.bean;

import com.garratra.auction.base.BaseData;

/**
 * A tab list entry.
 */
public class TabBean extends BaseData {

    public static class DataBean {

    }
}
