/*
 * Opens the image browser dialog for three URLs. Its ViewPager must start on the second image, and
 * its index label must show a one-based position over the count, updating when the page changes.
 */
package com.example.library.widget.timi_imagebrows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MNImageBrowserTest {

    @Test
    public void opensAtTheTappedImageAndCountsPages() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<String> images = new ArrayList<>(Arrays.asList("http://x/1.png", "http://x/2.png", "http://x/3.png"));
        // The browser is asked to open on the second of three images, index 1.
        MNImageBrowser.showImageBrowser(activity, null, 1, 1, images);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewPager pager = dialog.findViewById(R.id.lib_browser_pager);
        TextView index = dialog.findViewById(R.id.lib_browser_index);
        assertEquals(1, pager.getCurrentItem());
        // The label is one-based: item 1 shows 2/3. Moving to item 2 updates it to 3/3 through the
        // page change.
        assertEquals("2/3", index.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/3", index.getText().toString());
    }
}
