/*
 * Wraps the member's profile: picture, nickname, id, mobile, identity number, bound-bank name,
 * follow count, points and experience, each read through a getter.
 */
package com.garratra.auction.ui.main.bean;

import com.garratra.auction.base.BaseData;

import java.io.Serializable;

/**
 * The member's personal information.
 */
public class GetUserInfoBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable: UserFragment passes it to UserInfoManagerActivity as the "userBean" extra.
     */
    public static class DataBean implements Serializable {

        /**
         * Every field is a String or an int, and both are serializable, so the object serializes
         * with no extra code.
         */
        private String face;
        private String nickname;
        private int member_id;
        private String mobile;
        private String id_no;
        private String name_by_binded_bank;
        private int totals_of_concerns;
        /**
         * Points and experience are Strings, not numbers, so any arithmetic on them needs parsing
         * first, and an empty or non-numeric value fails at that step.
         */
        private String consum_point;
        private String experience_value;

        public String getFace() {
            return face;
        }

        public String getNickname() {
            return nickname;
        }

        public int getMember_id() {
            return member_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getId_no() {
            return id_no;
        }

        public String getName_by_binded_bank() {
            return name_by_binded_bank;
        }

        public int getTotals_of_concerns() {
            return totals_of_concerns;
        }

        public String getConsum_point() {
            return consum_point;
        }

        public String getExperience_value() {
            return experience_value;
        }
    }
}
