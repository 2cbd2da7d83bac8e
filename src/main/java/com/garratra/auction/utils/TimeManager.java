/*
 * Keeps a seconds-resolution clock seeded from the server. getServiceTime sends an asynchronous
 * HTTP request whose success callback overwrites systemTime, then starts a main-looper handler
 * loop that adds one to systemTime every second; removeTime stops that loop but keeps the value.
 * Because the request is asynchronous, each call returns whatever systemTime held before the
 * response, and the server value only shows up on later calls. The single instance is created
 * lazily with double-checked locking on AppManager.class.
 */
package com.garratra.auction.utils;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.garratra.auction.base.AppManager;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.ui.main.bean.GetSystemTimeBean;

import org.json.JSONObject;

/**
 * time manage
 */

public class TimeManager {

    /**
     * Written by the HTTP callback and incremented by the handler tick; it holds the device time
     * until the first server response arrives.
     */
    private long systemTime = System.currentTimeMillis() / 1000;
    private static TimeManager instance ;
    private TimeManager() {
    }
    public static TimeManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance =new TimeManager();
                }
            }
        }
        return instance;
    }

    /**
     * @Title: getServiceTime
     * @Description: request the server time and start counting it up every second
     */

    public synchronized long  getServiceTime() {
        // The returned value is ignored; the callback updates the field later.
        getSystemTime();
        // Any pending tick is removed before the next is queued, so repeated calls keep one tick a
        // second instead of speeding up.
        mMessageHandler.sendEmptyMessage(0);
        return systemTime;
    }


    private long getSystemTime() {
        HttpApi.getSystemTime(new JsonResponseHandler() {

            // On failure nothing changes, so counting continues from the current value.
            @Override
            public void onFailure(int statusCode, String responseString) {

            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                GetSystemTimeBean bean = new Gson().fromJson(response.toString(), GetSystemTimeBean.class);
                 systemTime = bean.getData().getNow_date_time_long();
            }
        });

        return systemTime;
    }


    public synchronized void removeTime(){
        mMessageHandler.sendEmptyMessage(1);
    }

    /**
     * A no-argument Handler binds to the creating thread's Looper, so the first getInstance call
     * must run on a thread that has one.
     */
    private Handler mMessageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    this.removeMessages(0);
                    systemTime++;
                    this.sendEmptyMessageDelayed(0, 1000);
                    break;
                case 1:
                    // Only pending ticks are dropped; systemTime keeps its last count until
                    // restarted.
                    this.removeMessages(0);
                    break;
                default:
                    break;
            }
        }
    };

}
