package com.garratra.auction.ui.main.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;

import org.junit.Test;

import java.util.List;

import backend.Store;

public class MainActivityTest extends AppTestCase {

    @Test
    public void launcherOpensOnHomeWithTheServersGoods() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);

        RecyclerView goods = activity.findViewById(R.id.timi_recycler_view);
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        idle();
        List<String> shown = texts(goods);
        boolean serversGoodShown = false;
        for (Store.Good good : server.store.goods) {
            serversGoodShown |= good.room_id == 0 && shown.contains(good.good_name);
        }
        assertTrue(shown.toString(), serversGoodShown);
    }
}
