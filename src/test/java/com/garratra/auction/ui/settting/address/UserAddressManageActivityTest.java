/*
 * Covers adding, editing, setting a default for and deleting delivery addresses through the list
 * and the add-or-edit form. The list is kept as a controller so it can be paused and resumed; that
 * is how it reloads after the form or the store changes. Changes are checked on the member's
 * addresses in the store, and the failing-save test shows the form keeps its picked region and
 * sends it again once back online.
 */
package com.garratra.auction.ui.settting.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.R;
import com.garratra.auction.ui.order.OrderTestCase;
import com.garratra.auction.ui.settting.address.activity.AddOrEditAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class UserAddressManageActivityTest extends OrderTestCase {

    /**
     * Returns the laid-out view at a position, or null when the layout manager has not placed that
     * row.
     */
    private static View row(UserAddressManageActivity list, int position) {
        return ((RecyclerView) list.findViewById(R.id.timi_recycler_view)).getLayoutManager().findViewByPosition(position);
    }

    private static void type(AddOrEditAddressActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void addWithTheCityPickerEditToDefaultAndDelete() {
        // A member with no addresses, so the list opens on its no-data view.
        member("0");
        ActivityController<UserAddressManageActivity> controller =
                Robolectric.buildActivity(UserAddressManageActivity.class, new Intent()).setup();
        UserAddressManageActivity list = controller.get();
        idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.rel_no_data).getVisibility());

        tap(list.findViewById(R.id.rel_add_address));
        AddOrEditAddressActivity form = start(AddOrEditAddressActivity.class, started(list));
        type(form, R.id.et_name, "王 五");
        type(form, R.id.et_phone, "13900001111");
        type(form, R.id.tv_detail, "文一路2号");
        tap(form.findViewById(R.id.ll_choose_address));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rx_city_sure));
        // Confirming the picker without scrolling gives its first region, joined with dashes and
        // ending with a trailing space.
        assertEquals("北京市-北京市-东城区 ", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());
        // a second tap on the same screen goes past BaseActivity's one-second guard as a user's later tap does
        form.widgetClick(form.findViewById(R.id.rel_save));
        idle();
        assertTrue(form.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The only address a member has is saved as the default, as the trailing true shows.
        Store.Address added = me.addresses.get(0);
        assertEquals("王 五 北京市北京市东城区文一路2号 true", added.consignee + " " + added.province_name + added.city_name
                + added.area_name + added.detailed_address + " " + added.default_address);

        address("张三", false);
        // The second address is added straight to the store, so the list shows it only after the
        // pause and resume reload.
        controller.pause().resume();
        idle();
        assertEquals("王 五 13900001111 北京市北京市东城区文一路2号", text(row(list, 0), R.id.tv_name) + " "
                + text(row(list, 0), R.id.tv_phone) + " " + text(row(list, 0), R.id.tv_address_detailed));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.rel_default).getVisibility());
        // Row 0 is the default, marked by its default badge; row 1 is not, so its badge is gone.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.rel_default).getVisibility());

        tap(row(list, 1).findViewById(R.id.tv_edit));
        Intent edit = started(list);
        form = start(AddOrEditAddressActivity.class, edit);
        assertEquals("张三", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        tap(form.findViewById(R.id.ck_setting_default_add_address));
        tap(form.findViewById(R.id.rel_save));
        assertTrue(form.isFinishing());
        // Making the second address the default clears the flag on the first, so only one default
        // remains.
        assertEquals("张三 true, 王 五 false", me.addresses.get(1).consignee + " " + me.addresses.get(1).default_address
                + ", " + me.addresses.get(0).consignee + " " + me.addresses.get(0).default_address);

        // The same edit intent opens that address again, this time to delete it.
        form = start(AddOrEditAddressActivity.class, edit);
        tap(form.findViewById(R.id.rel_delete));
        sure("是否删除此地址?");
        assertTrue(form.isFinishing());
        assertEquals(1, me.addresses.size());
        // After the delete, the one address left is still the default.
        assertTrue(me.addresses.get(0).default_address);
        controller.pause().resume();
        idle();
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.timi_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aSaveWithoutARegionAsksForOneAndASaveThatFailedIsSentAgainAsPicked() {
        member("0");
        // An empty intent opens the form for a new address.
        AddOrEditAddressActivity form = start(AddOrEditAddressActivity.class, new Intent());
        type(form, R.id.et_name, "王五");
        type(form, R.id.et_phone, "13900001111");
        type(form, R.id.tv_detail, "文一路2号");
        tap(form.findViewById(R.id.rel_save));
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        tap(form.findViewById(R.id.ll_choose_address));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rx_city_sure));
        // The save sent while offline fails and leaves the form open; the next save, back online,
        // must send the region picked earlier without a second pick.
        offline = true;
        tap(form.findViewById(R.id.rel_save));
        offline = false;
        tap(form.findViewById(R.id.rel_save));
        assertTrue(form.isFinishing());
        Store.Address added = me.addresses.get(0);
        assertEquals("北京市北京市东城区", added.province_name + added.city_name + added.area_name);
    }
}
