/*
 * Carries one page of followed rooms with the count over all pages. Each room has ids, name,
 * picture, head count, state, notice flag and its sessions, and every value is reached only
 * through a getter.
 */
package com.garratra.auction.ui.me.attention.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

/**
 * One page of the rooms the member follows.
 */
public class UserAttentionRoomListBean extends BaseData {

    /**
     * Spans every page, so it can exceed the number of rows in data.
     */
    private int total_count;
    private List<DataBean> data;

    public int getTotal_count() {
        return total_count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int room_id;
        private int auction_id;
        private String room_name;
        private String picture_url;
        private int count_of_people;
        private int room_state;
        private boolean notice;
        /**
         * Each element is one start and end pair; the list is null when it was never set.
         */
        private List<RoomDateTimesBean> room_date_times;

        public int getRoom_id() {
            return room_id;
        }

        public int getAuction_id() {
            return auction_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getPicture_url() {
            return picture_url;
        }

        public int getCount_of_people() {
            return count_of_people;
        }

        public int getRoom_state() {
            return room_state;
        }

        public boolean isNotice() {
            return notice;
        }

        public List<RoomDateTimesBean> getRoom_date_times() {
            return room_date_times;
        }

        /**
         * One session of the room, in epoch seconds.
         */
        public static class RoomDateTimesBean {

            private long start_time;
            private long end_time;

            public long getStart_time() {
                return start_time;
            }

            public long getEnd_time() {
                return end_time;
            }
        }
    }
}
