/*
 * Checks BaseActivity's offline state for a subclass that supplies no content layout: with no
 * active network, the loading layer is visible and the root layout is gone.
 */
package com.garratra.auction.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import com.garratra.auction.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Smallest possible BaseActivity: initLayout returns 0 and every other hook does nothing, so
     * only the base class's own frame is built.
     */
    public static class FrameOnly extends BaseActivity {
        @Override
        protected int initLayout() {
            return 0;
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
        }

        @Override
        public void widgetClick(View v) {
        }
    }

    @Test
    public void aFrameOnlyScreenShowsTheNoNetworkLayerOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the ConnectivityManager shadow reports no connection. It is
        // set before the activity is built so that setup already sees it.
        shadowOf(manager).setActiveNetworkInfo(null);
        FrameOnly screen = Robolectric.buildActivity(FrameOnly.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_loading).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_root_layout).getVisibility());
    }
}
