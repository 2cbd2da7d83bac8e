/*
 * Returns the default address wrapped in a list, so a reader picks an element from it, and an
 * empty or null list leaves nothing to read.
 */
package com.garratra.auction.ui.order.bean;

import com.garratra.auction.base.BaseData;

import java.util.List;

/**
 * The member's default delivery address, as a list.
 */
public class GetDefaultAddressBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int id, 0 when unset. The address parts are separate strings; joining them, e.g.
         * province + city + area + detailed line, gives one line.
         */
        private int address_id;
        private String consignee;
        private String phone;
        private String province_name;
        private String city_name;
        private String area_name;
        private String detailed_address;

        public int getAddress_id() {
            return address_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getDetailed_address() {
            return detailed_address;
        }
    }
}
