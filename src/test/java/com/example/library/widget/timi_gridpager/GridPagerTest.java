/*
 * Builds a GridPager for ten items and checks that its adapter reports two pages. Instantiating
 * the second page must build rows whose items show and report their absolute data positions, not
 * page-relative ones.
 */
package com.example.library.widget.timi_gridpager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GridPagerTest {

    @Test
    public void tenItemsMakeTwoPagesThatBindAndClickTheirOwnPositions() {
        GridPager gridPager = new GridPager(RuntimeEnvironment.getApplication());
        List<Integer> clicks = new ArrayList<>();
        gridPager.setDataAllCount(10)
                .setItemBindDataListener((img, tv, position) -> tv.setText("专区" + position))
                .setGridItemClickListener(clicks::add)
                .show();
        // The first row of the second page holds two items, and the second of them is position 9.
        // Positions carry across pages instead of restarting at 0.
        assertEquals(2, gridPager.getAdapter().getCount());

        ViewGroup secondPage = (ViewGroup) gridPager.getAdapter().instantiateItem(gridPager, 1);
        ViewGroup row = (ViewGroup) secondPage.getChildAt(0);
        assertEquals(2, row.getChildCount());
        View item = row.getChildAt(1);
        assertEquals("专区9", ((TextView) item.findViewById(R.id.lib_grid_text)).getText().toString());
        // The click listener receives the absolute position, 9.
        item.performClick();
        assertEquals(Arrays.asList(9), clicks);
    }
}
