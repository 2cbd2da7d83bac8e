/*
 * Holds the current user's token, username and uid in one shared instance. init builds a new
 * instance and replaces any earlier one. initUser loads the fields from SPUtils the first time it
 * is called, and putUserInfoToShare writes them back and swaps the in-memory copy. Each instance
 * starts its own HandlerThread and a Handler bound to that thread's looper.
 */
package com.garratra.auction.base;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.garratra.auction.utils.SPUtils;

//用户信息管理器
public class UserInfoManager {
    private static UserInfoManager instance;
    private HandlerThread mWorkThread;
    private Handler mWorkHandler;

    private UserInfoBean.DataBean userInfoBean;

    public static void setInstance(UserInfoManager sInstance) {
        UserInfoManager.instance = sInstance;
    }

    public static UserInfoManager getInstance() {
        return instance;
    }

    /**
     * Each call replaces the shared instance and starts another background thread.
     */
    public static void init(Context sContext) {
        UserInfoManager.instance = new UserInfoManager(sContext);
    }


    private final Context mContext;

    //构造
    public UserInfoManager(Context context) {
        this.mContext = context;
        mWorkThread = new HandlerThread("sealUserInfoManager");
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());

    }

    public UserInfoManager initUser() {
        // Loads from preferences only when nothing is cached yet, so later preference writes are
        // seen only through setUserInfoData or putUserInfoToShare.
        if (userInfoBean == null) {
            userInfoBean = new UserInfoBean().getData();
            userInfoBean.setAccess_token((String) SPUtils.get(mContext, "access_token", ""));
            userInfoBean.setUsername((String) SPUtils.get(mContext, "username", ""));
            // The Integer cast expects "uid" to be stored as an integer; 0 is used when the key is
            // absent.
            userInfoBean.setUid((Integer) SPUtils.get(mContext, "uid", 0));
        }
        return this;
    }

    public UserInfoBean.DataBean getUserInfoData() {
        return userInfoBean;
    }

    public void setUserInfoData(UserInfoBean.DataBean userInfoBean) {

        this.userInfoBean = userInfoBean;

    }

    /**
     * Writes the same three keys that initUser reads, then makes this object the cached copy.
     */
    public void putUserInfoToShare(UserInfoBean.DataBean userInfoBean) {
        SPUtils.put(mContext, "access_token", userInfoBean.getAccess_token());
        SPUtils.put(mContext, "username", userInfoBean.getUsername());
        SPUtils.put(mContext, "uid", userInfoBean.getUid());
        setUserInfoData(userInfoBean);
    }
}
