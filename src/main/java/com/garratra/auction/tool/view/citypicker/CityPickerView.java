/*
 * Shows a bottom-sheet dialog with linked province, city and district wheels and reports the
 * chosen entries to a listener. init must run before showCityPicker, because it loads the whole
 * province tree from assets with Gson and every wheel reads from that tree. Changing an upper
 * wheel refills the wheels below it from the tree and resets them to their first entry. The sure
 * button reads the three wheel positions back as indexes into the same lists. The config and the
 * listener are read when the dialog is built or a button is pressed.
 */
package com.garratra.auction.tool.view.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garratra.auction.R;
import com.garratra.auction.base.TimiConstant;
import com.garratra.auction.tool.view.citypicker.Interface.OnCityItemClickListener;
import com.garratra.auction.tool.view.citypicker.bean.CityBean;
import com.garratra.auction.tool.view.citypicker.bean.DistrictBean;
import com.garratra.auction.tool.view.citypicker.bean.ProvinceBean;
import com.garratra.auction.tool.view.citypicker.citywheel.CityConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Province, city and district wheels in a bottom sheet, filled from the asset
 * TimiConstant.CITY_DATA: [{id, name, cities: [{id, name, districts: [{id, name}]}]}].
 */
public class CityPickerView {
    private Context mContext;
    private List<ProvinceBean> mProvinces;
    /**
     * Default config: empty title and all three wheels.
     */
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;

    public void init(Context context) {
        mContext = context;
        // try-with-resources closes the asset reader even when parsing throws; an IOException
        // while reading is rethrown unchecked.
        try (Reader reader = new InputStreamReader(context.getAssets().open(TimiConstant.CITY_DATA), StandardCharsets.UTF_8)) {
            mProvinces = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        final Dialog dialog = new Dialog(mContext, R.style.BottomDialog);
        dialog.setContentView(R.layout.rx_city_picker);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
        ((TextView) dialog.findViewById(R.id.rx_city_title)).setText(mConfig.getTitle());
        // Only PRO_CITY_DIS shows and reports a district; otherwise the district wheel is still
        // filled but hidden.
        final boolean withDistrict = mConfig.getWheelType() == CityConfig.WheelType.PRO_CITY_DIS;
        final NumberPicker province = dialog.findViewById(R.id.rx_province);
        final NumberPicker city = dialog.findViewById(R.id.rx_city);
        final NumberPicker district = dialog.findViewById(R.id.rx_district);
        district.setVisibility(withDistrict ? View.VISIBLE : View.GONE);
        // Each wheel starts on the first province's first city, the same entries a province change
        // would load.
        fill(province, mProvinces);
        fill(city, mProvinces.get(0).getCities());
        fill(district, mProvinces.get(0).getCities().get(0).getDistricts());
        province.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(city, mProvinces.get(newVal).getCities());
            // A new province always puts the city wheel back at 0, so the districts come from city
            // 0, not from the previously selected city index.
            fill(district, mProvinces.get(newVal).getCities().get(0).getDistricts());
        });
        city.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(district, mProvinces.get(province.getValue()).getCities().get(newVal).getDistricts()));
        // Cancelling, from the cancel button or a back press, triggers onCancel; the dismiss used
        // by the sure button does not.
        dialog.setOnCancelListener(d -> mListener.onCancel());
        dialog.findViewById(R.id.rx_city_cancel).setOnClickListener(v -> dialog.cancel());
        dialog.findViewById(R.id.rx_city_sure).setOnClickListener(v -> {
            dialog.dismiss();
            ProvinceBean p = mProvinces.get(province.getValue());
            CityBean c = p.getCities().get(city.getValue());
            // With two wheels the district is a fresh DistrictBean, whose id and name are both
            // empty strings.
            mListener.onSelected(p, c, withDistrict ? c.getDistricts().get(district.getValue()) : new DistrictBean());
        });
        dialog.show();
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            // Labels come from toString, which each bean class implements as its name.
            names[i] = items.get(i).toString();
        }
        // Displayed values are cleared first, so that raising the maximum above the old array's
        // length cannot index past that array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Every refill returns the wheel to its first entry.
        picker.setValue(0);
    }
}
