/*
 * Tests BaseListAdapter's list edits. addTopData puts new items before the existing ones and
 * notifies observers, and after setData(null) the adapter still accepts removeItem and clear and
 * counts 0.
 */
package com.garratra.auction.base;

import static org.junit.Assert.assertEquals;

import android.database.DataSetObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseListAdapterTest {
    /**
     * Counts onChanged calls from the observer the test registers.
     */
    private int changes;

    @Test
    public void addTopDataPrependsAndRefreshesAndANullListStaysUsable() {
        BaseListAdapter<String> adapter = new BaseListAdapter<>(RuntimeEnvironment.getApplication());
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes++;
            }
        });
        adapter.setData(new ArrayList<>(Arrays.asList("old")));
        adapter.addTopData(Arrays.asList("new1", "new2"));
        assertEquals(Arrays.asList("new1", "new2", "old"), adapter.getData());
        // Two onChanged calls are expected across setData and addTopData together.
        assertEquals(2, changes);

        // A null list must leave the adapter usable: removing a missing item and clearing must not
        // throw.
        adapter.setData(null);
        adapter.removeItem("old");
        adapter.clear();
        assertEquals(0, adapter.getCount());
    }
}
