package com.garratra.auction.tool.view.citypicker.Interface;

import com.garratra.auction.tool.view.citypicker.bean.CityBean;
import com.garratra.auction.tool.view.citypicker.bean.DistrictBean;
import com.garratra.auction.tool.view.citypicker.bean.ProvinceBean;

public interface OnCityItemClickListener {

    /**
     * With the two-level wheel the district is an empty one: id and name "".
     */
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
