/*
 * Builds a TimiPopupWindow from a layout id and checks two things. create() must pass the inflated
 * content view and the layout id to the registered callback before it returns. The built window
 * must then show as a dropdown under an anchor attached to the activity.
 */
package com.example.library.widget.timi_popWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.example.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimiPopupWindowTest {

    @Test
    public void createHandsTheInflatedLayoutToTheCallerAndShowsBelowTheAnchor() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Object> children = new ArrayList<>();
        // The callback runs inside create(), so children is already filled when create() returns.
        // It receives the window's own content view and the layout id that view was inflated from.
        TimiPopupWindow popupWindow = new TimiPopupWindow.Builder(activity)
                .setView(R.layout.lib_grid_pager_item)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener((view, layoutResId) -> {
                    children.add(view);
                    children.add(layoutResId);
                })
                .setOutsideTouchable(true)
                .create();

        assertSame(popupWindow.getContentView(), children.get(0));
        assertEquals(R.layout.lib_grid_pager_item, children.get(1));
        // The anchor is made the activity's content so it is attached to a window and has a token
        // for showAsDropDown to use.
        View anchor = new View(activity);
        activity.setContentView(anchor);
        popupWindow.showAsDropDown(anchor);
        assertTrue(popupWindow.isShowing());
    }
}
