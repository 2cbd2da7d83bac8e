package com.garratra.auction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.library.widget.timi_onclicklistener.OnClickFastListener;
import com.garratra.auction.base.BaseActivity;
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

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.Consumer;

import backend.BackendServer;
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

    @Before
    public void answerAtOnce() {
        appClient = HttpApi.myOkHttp;
        HttpApi.myOkHttp = new MyOkHttp(TimiApplication.getInstance().getMyOkHttp().getOkHttpClient().newBuilder()
                .dispatcher(new Dispatcher(MoreExecutors.newDirectExecutorService())).build());
    }

    @After
    public void restore() {
        HttpApi.myOkHttp = appClient;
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

    /** Taps the view past the app's double-tap guards, which keep real time (BaseActivity's and OnClickFastListener's). */
    protected static void tap(View view) {
        try {
            Field screen = BaseActivity.class.getDeclaredField("lastClickTime"), any = OnClickFastListener.class.getDeclaredField("lastClickTime");
            screen.setAccessible(true);
            any.setAccessible(true);
            if (view.getContext() instanceof BaseActivity) screen.setLong(view.getContext(), 0);
            any.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        idle();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The activity the given one started last, or null. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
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
}
