/*
 * One province in the picker's asset data. Its name is the wheel label through toString, and
 * cities stay an empty list when the JSON omits them.
 */
package com.garratra.auction.tool.view.citypicker.bean;

import java.util.ArrayList;
import java.util.List;

public class ProvinceBean {
    private String id;
    private String name;
    private List<CityBean> cities = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCities() {
        return cities;
    }

    @Override
    public String toString() {
        return name;
    }
}
