/*
 * Shows PhotoPopupWindow from an activity and checks that tapping the photo option leaves it open
 * while tapping cancel dismisses it.
 */
package com.example.library.widget.timi_popWindow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.example.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoPopupWindowTest {

    @Test
    public void opensFromAnActivityAndOnlyCancelCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoPopupWindow popup = new PhotoPopupWindow(activity);
        popup.show();
        assertTrue(popup.isShowing());

        // ShadowDialog.getLatestDialog finds the popup's views, so it is shown through a dialog.
        // getRootView gives the whole content, where both buttons are looked up.
        View content = ShadowDialog.getLatestDialog().findViewById(R.id.pop_pic).getRootView();
        content.findViewById(R.id.pop_pic).performClick();
        // The photo option leaves the window open; only the cancel button closes it.
        assertTrue(popup.isShowing());
        content.findViewById(R.id.pop_cancel).performClick();
        assertFalse(popup.isShowing());
    }
}
