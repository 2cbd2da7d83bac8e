package com.garratra.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.library.widget.timi_onclicklistener.OnClickFastListener;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.base.BaseFragment;
import com.garratra.auction.base.TimiApplication;
import com.garratra.auction.base.UserInfoBean;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.MyOkHttp;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.utils.SPUtils;
import com.garratra.auction.utils.SharedPreferencesUtils;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import backend.BackendServer;
import backend.Store;
import okhttp3.Dispatcher;

/**
 * Base of the app's job tests: the backend replacement runs in-process, and HttpApi's client (the
 * app's own) answers each call on the calling thread, so a test needs only to run the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected final BackendServer server = BackendServer.local();
    protected final Context context = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();
    private MyOkHttp appClient;
    private final List<Store.Good> addedGoods = new ArrayList<>();
    private final List<Store.Shop> addedShops = new ArrayList<>();
    /** While set, every call of the app's client fails as it does with no network. */
    protected static boolean offline;
    /** Screens started by {@link #start}, destroyed after each test so that no timer of theirs calls on into the next. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void answerAtOnce() {
        appClient = HttpApi.myOkHttp;
        HttpApi.myOkHttp = new MyOkHttp(TimiApplication.getInstance().getMyOkHttp().getOkHttpClient().newBuilder()
                .dispatcher(new Dispatcher(MoreExecutors.newDirectExecutorService()))
                .addInterceptor(chain -> {
                    if (offline) throw new IOException("offline");
                    return chain.proceed(chain.request());
                }).build());
    }

    @After
    public void restore() {
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        opened.clear();
        HttpApi.myOkHttp = appClient;
        offline = false;
        // Glide keeps the context of the test that first used it, which Robolectric has torn down since.
        Glide.tearDown();
        // FileProvider likewise keeps the folders of the test that first shared a file (the update download).
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Runs what is due on the main looper, with a frame's time for views to lay out. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** What the handler got: the JSON on success, "status message" on failure. */
    protected static String call(Consumer<JsonResponseHandler> request) {
        final List<String> got = new ArrayList<>();
        request.accept(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                got.add(response.toString());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                got.add(statusCode + " " + error_msg);
            }
        });
        idle();
        return got.get(0);
    }

    /** Logs in through HttpApi and keeps what the login screens keep. */
    protected UserInfoBean.DataBean loginAs(String mobile, String password) {
        String reply = call(h -> HttpApi.login(mobile, RxTool.Md5(password), h));
        UserInfoBean.DataBean data = new Gson().fromJson(reply, UserInfoBean.class).getData();
        SPUtils.put(context, "access_token", data.getAccess_token());
        SPUtils.put(context, "username", mobile);
        SPUtils.put(context, "uid", data.getUid());
        SharedPreferencesUtils.setParam(context, "islogin", true);
        return data;
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** The activity the given one started last, or null. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the TextView with this id under the view. */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Every text shown under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The list shows each good of a goods-list reply's data, after its header rows. */
    protected static void assertShowsGoods(RecyclerView list, int headers, JSONArray goods) throws Exception {
        assertTrue(goods.length() > 0);
        assertTrue(list.isShown());
        assertEquals(headers + goods.length(), list.getAdapter().getItemCount());
        for (int i = 0; i < goods.length(); i++) {
            list.scrollToPosition(headers + i);
            idle();
            assertTrue(texts(list).contains(goods.getJSONObject(i).getString("good_name")));
        }
    }

    /** A user's tap, past the app's double-tap guards, which keep real time (BaseActivity's, BaseFragment's, OnClickFastListener's). */
    protected static void tap(View view) {
        Object listener = shadowOf(view).getOnClickListener();
        if (view.getContext() instanceof BaseActivity) ReflectionHelpers.setField(BaseActivity.class, view.getContext(), "lastClickTime", 0L);
        if (listener instanceof BaseFragment) ReflectionHelpers.setField(BaseFragment.class, listener, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(OnClickFastListener.class, "lastClickTime", 0L);
        view.performClick();
        idle();
    }

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }

    /** Sets the device's local time to this hour, as TimeTools.isTimeRange reads it. */
    protected static void atHour(int hour) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int minutes = hour * 60 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE);
        TimeZone.setDefault(new SimpleTimeZone(minutes * 60_000, "device"));
    }

    /** The latest toast's text: RxToast's plain one, or the message in ToastUtils' own layout. */
    protected static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }

    /** Goods of a shop in the ordinary session, live from now on, taken off the server after the test. */
    protected List<Store.Good> addGoods(int shopId, String name, int count) {
        for (int i = 0; i < count; i++) {
            Store.Good good = new Store.Good();
            good.auction_id = 1000 + addedGoods.size();
            good.shop_id = shopId;
            good.good_name = name + i;
            good.good_img_url = server.store.img("good" + good.auction_id);
            good.start_price = good.offer_range = BigDecimal.TEN;
            good.start = Store.now();
            good.end = good.start + 3600;
            addedGoods.add(good);
        }
        List<Store.Good> added = addedGoods.subList(addedGoods.size() - count, addedGoods.size());
        server.store.goods.addAll(added);
        return added;
    }

    /** Shops taken off the server after the test. */
    protected void addShops(String name, int count) {
        for (int i = 0; i < count; i++) {
            Store.Shop shop = new Store.Shop();
            shop.shop_id = 1000 + addedShops.size();
            shop.shop_name = name + i;
            shop.shop_logo = server.store.img("shop" + shop.shop_id);
            shop.images = new ArrayList<>();
            addedShops.add(shop);
        }
        server.store.shops.addAll(addedShops.subList(addedShops.size() - count, addedShops.size()));
    }

    /** Runs the step while the server refuses every upload. */
    protected void whileUploadsRefused(Runnable step) {
        List<Object[]> routes = ReflectionHelpers.getField(server, "routes");
        Object[] refuse = {"POST", Pattern.compile("uploaders"), (BackendServer.Handler) r -> {
            throw BackendServer.refuse("上传失败");
        }};
        synchronized (server.store) {
            routes.add(0, refuse);
        }
        try {
            step.run();
        } finally {
            synchronized (server.store) {
                routes.remove(refuse);
            }
        }
    }

    @After
    public void takeOffAdded() {
        server.store.goods.removeAll(addedGoods);
        server.store.shops.removeAll(addedShops);
    }

    /** Pulls up at the end of the list; the first pull may only bring the list to its end, and a pull while a page loads does nothing. */
    protected static void loadMore(View refreshLayout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        pull(refreshLayout, true);
        pull(refreshLayout, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Pulls down at the top and waits till the refresh has ended. */
    protected static void pullToRefresh(View refreshLayout) {
        pull(refreshLayout, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A load-more that fails as it does with no network, then one that goes through. */
    protected static void loadMoreAfterAFailure(View refreshLayout, RecyclerView list) {
        offline = true;
        loadMore(refreshLayout, list);
        offline = false;
        loadMore(refreshLayout, list);
    }

    /** A finger dragged 150dp over a refresh layout: down at the top refreshes, up at the end loads more. */
    protected static void pull(View layout, boolean up) {
        float y = layout.getHeight() / 2f, dy = (up ? -150 : 150) * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], 10, y + dy * Math.min(i, 2) / 2, 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }
}
