/*
 * One city in the picker's asset data. toString gives the name shown on the wheel, and districts
 * stay an empty list when the JSON omits them.
 */
package com.garratra.auction.tool.view.citypicker.bean;

import java.util.ArrayList;
import java.util.List;

public class CityBean {
    private String id;
    private String name;
    private List<DistrictBean> districts = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getDistricts() {
        return districts;
    }

    @Override
    public String toString() {
        return name;
    }
}
