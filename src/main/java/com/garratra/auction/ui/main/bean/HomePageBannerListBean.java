/*
 * Data holder for one home-page banner entry: an image URL and two integer jump fields, read and
 * written through plain getters and setters.
 */
package com.garratra.auction.ui.main.bean;

import com.garratra.auction.base.BaseData;

public class HomePageBannerListBean extends BaseData {

    /**
     * Fields left unset keep Java defaults: null for img_url and 0 for both ints.
     */
    private String img_url;
    private int jump_page_value;
    private int jump_page_id;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getJump_page_value() {
        return jump_page_value;
    }

    public void setJump_page_value(int jump_page_value) {
        this.jump_page_value = jump_page_value;
    }

    public int getJump_page_id() {
        return jump_page_id;
    }

    public void setJump_page_id(int jump_page_id) {
        this.jump_page_id = jump_page_id;
    }

}
