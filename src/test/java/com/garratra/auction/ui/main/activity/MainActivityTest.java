/*
 * Tests the main screen against the test server. The launcher intent opens the home tab listing
 * the server's goods. The bottom buttons swap fragments inside main_layout, and Me leads to login
 * until a user is logged in. An update dialog appears only when the server reports a newer
 * version, and it downloads on tap. Two back presses exit. The shown helper returns the one
 * visible fragment in main_layout and fails if more than one is visible.
 */
package com.garratra.auction.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.ui.login.TimiLoginActivity;
import com.garratra.auction.ui.main.fragment.AuctionFragment;
import com.garratra.auction.ui.main.fragment.CarFragment;
import com.garratra.auction.ui.main.fragment.HomeFragment;
import com.garratra.auction.ui.main.fragment.UserFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

public class MainActivityTest extends AppTestCase {

    @Test
    public void launcherOpensOnHomeWithTheServersGoods() throws Exception {
        // Starts whatever activity the manifest names as launcher rather than MainActivity
        // directly, so the launcher entry is checked as well.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);

        RecyclerView goods = activity.findViewById(R.id.timi_recycler_view);
        // Scrolling to the end makes the lower rows get bound before their texts are read.
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        idle();
        List<String> shown = texts(goods);
        boolean serversGoodShown = false;
        for (Store.Good good : server.store.goods) {
            // Only goods with room_id 0 are counted, and a single one of them appearing is enough
            // to pass.
            serversGoodShown |= good.room_id == 0 && shown.contains(good.good_name);
        }
        assertTrue(shown.toString(), serversGoodShown);
    }

    @Test
    public void tabsSwitchAndMeAsksForLoginUntilLoggedIn() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.btn_main_auction).performClick();
        idle();
        assertEquals(AuctionFragment.class, shown(main).getClass());
        main.findViewById(R.id.btn_main_car).performClick();
        idle();
        assertEquals(CarFragment.class, shown(main).getClass());
        main.findViewById(R.id.btn_main_me).performClick();
        idle();
        // Without a login, Me starts the login screen and leaves the Car tab in place.
        assertEquals(TimiLoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(CarFragment.class, shown(main).getClass());

        // After loginAs, the same main instance must show the user tab on the next Me tap, without
        // being restarted.
        loginAs("13800138000", "123456");
        main.findViewById(R.id.btn_main_me).performClick();
        idle();
        assertEquals(UserFragment.class, shown(main).getClass());
        main.findViewById(R.id.btn_main_home).performClick();
        idle();
        assertEquals(HomeFragment.class, shown(main).getClass());
    }

    @Test
    public void updateDialogShowsOnlyWhenTheServerHasANewerVersionAndDownloadsIt() {
        start(MainActivity.class, new Intent());
        // With the server's default version, no shown dialog may contain the update title.
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertNull(shown.findViewById(R.id.lib_update_title));

        // Map.put returns the previous values; they are restored in finally so that later tests
        // see the defaults even if start throws.
        Object current = server.store.appUpdate.put("version", "1.2.0"), forced = server.store.appUpdate.put("update_flag", true);
        try {
            start(MainActivity.class, new Intent());
        } finally {
            server.store.appUpdate.put("version", current);
            server.store.appUpdate.put("update_flag", forced);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("修复已知问题"));
        assertTrue(((TextView) dialog.findViewById(R.id.lib_update_title)).getText().toString().contains("1.2.0"));

        TextView update = dialog.findViewById(R.id.lib_update_button);
        update.performClick();
        // The download finishes off the main thread, so the loop polls the main looper 200 ms at a
        // time and idles, for up to 10 seconds of wall-clock time, until the button is enabled
        // again.
        for (long end = System.currentTimeMillis() + 10000; !update.isEnabled() && System.currentTimeMillis() < end; idle()) {
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(200);
        }
        assertEquals("下载完成，点击安装", update.getText().toString());
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = start(MainActivity.class, new Intent());
        // The first press only shows the press-again message; a second press right after finishes
        // the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /**
     * Returns null when no fragment in main_layout is visible.
     */
    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_layout && !fragment.isHidden()) {
                assertNull("one tab at a time", shown);
                shown = fragment;
            }
        }
        return shown;
    }
}
