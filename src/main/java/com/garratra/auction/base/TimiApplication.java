/*
 * Sets up process-wide state when the app starts: it stores itself in static fields, initialises
 * shared helpers and the user-info manager, builds the OkHttp client wrapped in MyOkHttp, sets the
 * default time zone and starts crash reporting. Other code reaches it through getInstance or
 * getContext and then asks for the MyOkHttp wrapper or the login flag. The login flag is kept in
 * shared preferences under "islogin", while login_token lives only in memory. getResources pins
 * the font scale to 1.0, so the system font-size setting does not resize text.
 */
package com.garratra.auction.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.hjq.toast.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.garratra.auction.httpclint.MyOkHttp;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.utils.SharedPreferencesUtils;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class TimiApplication extends Application {

    /**
     * Both static fields stay null until onCreate runs and then point at the same application
     * object.
     */
    private static TimiApplication instance;
    private MyOkHttp mMyOkHttp;
    /**
     * Held only in memory, so it is lost when the process ends, unlike the "islogin" flag.
     */
    private String login_token;
    private static TimiApplication context;

    public static TimiApplication getAppContext() {
        return TimiApplication.context;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls so that any later use of the static accessors gets this
        // instance.
        context = this;
        instance = this;
        RxTool.init(this);
        ToastUtils.init(this);
        UserInfoManager.init(context);
        MultiDex.install(this);
        UserInfoManager.init(this);
        PersistentCookieJar persistentCookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(getApplicationContext()));

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e("OKHttp-----", message);
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Both timeouts are 60 000 ms, which is 60 s. getMyOkHttp hands this client out through
        // the MyOkHttp wrapper.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .build();
        mMyOkHttp = new MyOkHttp(okHttpClient);

        // TimeZone.setDefault changes the default for the whole process, so date formatting that
        // uses the default zone follows GMT+8 whatever the device setting is.
        TimeZone gmt = TimeZone.getTimeZone("GMT+8");
        TimeZone.setDefault(gmt); //设置系统时间的时区为GMT+8，即北京时间

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }


    /**
     * attachBaseContext runs before onCreate, so MultiDex is installed here before classes from
     * secondary dex files are needed.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    /**
     * 获取context
     */
    public static synchronized TimiApplication getInstance() {
        return instance;
    }

    public MyOkHttp getMyOkHttp() {
        return mMyOkHttp;
    }

    public String getLogin_token() {
        return login_token;
    }


    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    /**
     * Passes false as the default when the "islogin" key has never been written.
     */
    public boolean isLogin() {

        return (boolean) SharedPreferencesUtils.getParam(getApplicationContext(), "islogin", false);
    }

    /**
     * Only the preference flag is reset; login_token and the data in UserInfoManager are left as
     * they are.
     */
    public void logout() {
        SharedPreferencesUtils.setParam(getApplicationContext(), "islogin", false);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Runs on every call but only rewrites the configuration when the scale is not 1. For
        // example, a system scale of 1.3 is forced back to 1.0 before the resources are returned.
        if (resources!=null && resources.getConfiguration().fontScale!=1){
            Configuration configuration = resources.getConfiguration();
            //强制按照1.0f的字体
            configuration.fontScale = 1.0f;
            //更新状态
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
