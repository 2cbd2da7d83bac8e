/*
 * One district of a city. id and name start as empty strings, which is what the two-wheel picker
 * reports.
 */
package com.garratra.auction.tool.view.citypicker.bean;

public class DistrictBean {
    private String id = "";
    private String name = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
