/*
 * Checks that a StepView with three entries builds three rows, and that a bind listener set after
 * setDatas still fills each row, by reading the detail text of the last row.
 */
package com.example.library.widget.timi_stepview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.example.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StepViewTest {

    @Test
    public void rowsAreBoundWhenTheListenerComesAfterTheData() {
        StepView stepView = new StepView(RuntimeEnvironment.getApplication());
        stepView.setDatas(Arrays.asList("已签收", "派送中", "已发货"));
        // The listener writes "position:data" into each row's detail view, so row 2 must hold its
        // index followed by the third entry.
        stepView.setBindViewListener((tv, detailTv, data, position) -> detailTv.setText(position + ":" + data));

        assertEquals(3, stepView.getChildCount());
        TextView last = stepView.getChildAt(2).findViewById(R.id.lib_step_detail);
        assertEquals("2:已发货", last.getText().toString());
    }
}
