/*
 * Drives CityPickerView's dialog as a user would. It shows the dialog on a fresh activity with a
 * chosen wheel type, turns the NumberPicker wheels and taps confirm or cancel. Each report reaches
 * a listener that appends the province, city and district ids and then the names to a shared
 * buffer, so each test compares a single string. The expected names and ids are the entries of the
 * data the picker loads.
 */
package com.garratra.auction.tool.view.citypicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.NumberPicker;

import com.garratra.auction.R;
import com.garratra.auction.tool.view.citypicker.Interface.OnCityItemClickListener;
import com.garratra.auction.tool.view.citypicker.bean.CityBean;
import com.garratra.auction.tool.view.citypicker.bean.DistrictBean;
import com.garratra.auction.tool.view.citypicker.bean.ProvinceBean;
import com.garratra.auction.tool.view.citypicker.citywheel.CityConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class CityPickerViewTest {
    /**
     * Collects every onSelected and onCancel report of a test in order, so a second dialog's
     * report follows the first one.
     */
    private final StringBuilder picked = new StringBuilder();

    /**
     * Builds and shows a picker with the given wheel type and returns the dialog Robolectric saw
     * shown last, which is the picker's.
     */
    private Dialog show(CityConfig.WheelType type) {
        CityPickerView picker = new CityPickerView();
        picker.init(Robolectric.buildActivity(Activity.class).setup().get());
        picker.setConfig(new CityConfig.Builder().title("所在地区").setCityWheelType(type).build());
        picker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // With a two-level wheel the district id and name come through as empty strings,
                // so only province and city appear.
                picked.append(province.getId()).append(city.getId()).append(district.getId())
                        .append(' ').append(province.getName()).append(city.getName()).append(district.getName());
            }

            @Override
            public void onCancel() {
                picked.append("cancel");
            }
        });
        picker.showCityPicker();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * As a user's turn does: the value changes and the wheel's listener hears of it.
     */
    private static void turn(NumberPicker wheel, int value) throws ReflectiveOperationException {
        // setValueInternal(value, true) is NumberPicker's private path that also notifies the
        // OnValueChangeListener; the public setValue does not notify it.
        Method setValueInternal = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        setValueInternal.setAccessible(true);
        setValueInternal.invoke(wheel, value, true);
    }

    @Test
    public void wheelsFollowTheAssetDataAndReportTheChoice() throws ReflectiveOperationException {
        Dialog dialog = show(CityConfig.WheelType.PRO_CITY_DIS);
        NumberPicker province = dialog.findViewById(R.id.rx_province);
        NumberPicker city = dialog.findViewById(R.id.rx_city);
        NumberPicker district = dialog.findViewById(R.id.rx_district);
        // Before any turn, the district wheel lists the districts of the first city of the first
        // province.
        assertArrayEquals(new String[]{"北京市", "上海市", "浙江省", "广东省"}, province.getDisplayedValues());
        assertArrayEquals(new String[]{"东城区", "西城区", "朝阳区", "海淀区"}, district.getDisplayedValues());

        // Index 3 is the fourth province. Turning to it reloads the city wheel and resets the
        // district wheel to that province's first city, whose three districts give a max value of
        // 2.
        turn(province, 3);
        assertArrayEquals(new String[]{"广州市", "深圳市"}, city.getDisplayedValues());
        assertEquals(2, district.getMaxValue());
        turn(city, 1);
        turn(district, 2);
        dialog.findViewById(R.id.rx_city_sure).performClick();
        // The ids are joined with no separator in the order province, city, district, each six
        // digits here, and then the names follow after one space.
        assertEquals("440000440300440305 广东省深圳市南山区", picked.toString());
    }

    @Test
    public void twoLevelWheelGivesAnEmptyDistrictAndCancelIsReported() {
        // Confirming without turning any wheel picks the first province and its first city.
        show(CityConfig.WheelType.PRO_CITY).findViewById(R.id.rx_city_sure).performClick();
        assertEquals("110000110100 北京市北京市", picked.toString());

        show(CityConfig.WheelType.PRO_CITY).findViewById(R.id.rx_city_cancel).performClick();
        // The cancel report is checked only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("110000110100 北京市北京市cancel", picked.toString());
    }
}
