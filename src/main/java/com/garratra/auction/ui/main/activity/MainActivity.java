/*
 * Shows the main screen, which hosts four tab fragments in R.id.main_layout and checks for an app
 * update at startup. initView builds the tab buttons, shows the home fragment, reads the installed
 * version name, requests permissions and then sends that version to queryAppUpdateInfo. When the
 * reply reports an update, DownloadManager is configured from it and the download starts, forced
 * if update_flag is set. A tab tap goes through onTabClicked, which shows a fragment that is
 * created on first use and hidden, not removed, afterwards. The buttons in mTabs and the fragments
 * in fragments share the indices 0 to 3.
 */
package com.garratra.auction.ui.main.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_appupdate.config.UpdateConfiguration;
import com.example.library.widget.timi_appupdate.listener.OnButtonClickListener;
import com.example.library.widget.timi_appupdate.listener.OnDownloadListener;
import com.example.library.widget.timi_appupdate.manager.DownloadManager;
import com.google.gson.Gson;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.base.TimiApplication;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.RxPermissionsTool;
import com.garratra.auction.tool.RxSPTool;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.ui.login.TimiLoginActivity;
import com.garratra.auction.ui.main.bean.AppUpdateBean;
import com.garratra.auction.ui.main.fragment.AuctionFragment;
import com.garratra.auction.ui.main.fragment.CarFragment;
import com.garratra.auction.ui.main.fragment.HomeFragment;
import com.garratra.auction.ui.main.fragment.UserFragment;
import com.garratra.auction.utils.SPUtils;
import com.garratra.auction.utils.TimeManager;

import java.io.File;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements OnButtonClickListener, OnDownloadListener {
    /**
     * The slots are 0 home, 1 auction, 2 car and 3 user; each stays null until that tab is first
     * shown.
     */
    private Fragment[] fragments;
    private Button[] mTabs;
    /**
     * Holds the tab being selected during onTabClicked, while currentTabIndex keeps the one
     * selected before; both start at tab 0, as setupView selects.
     */
    private int index;
    private int currentTabIndex = 0;
    private AppUpdateBean updateBean;
    private AppUpdateBean.DataBean dataBean;
    /**
     * Remains empty if the package lookup fails, and that empty string is still sent in the update
     * check.
     */
    private String verName;
    /**
     * Set only when the server reports an update.
     */
    private DownloadManager manager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBar(Color.WHITE);
        setTitleHidden(true);
        // Must run first, because it creates the mTabs and fragments arrays that the tab methods
        // index into.
        setupView();
        verName = "";
        try {
            verName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Asks for location, storage, camera and phone-state permissions; nothing here reads the
        // result.
        RxPermissionsTool.with(this)
                .addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .addPermission(Manifest.permission.CAMERA)
                .addPermission(Manifest.permission.READ_PHONE_STATE)
                .initPermission();
        checkVersion();
    }


    private void checkVersion() {
        // Maps the reply onto AppUpdateBean. A null bean, null data or have_update being false
        // leaves the app as it is, and a failed request is ignored.
        HttpApi.queryAppUpdateInfo(verName, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                updateBean = gson.fromJson(response.toString(), AppUpdateBean.class);
                if (StringUtils.isNotNull(updateBean)) {
                    dataBean = updateBean.getData();
                    if (StringUtils.isNotNull(dataBean)) {
                        if (dataBean.isHave_update()) {
                            UpdateConfiguration configuration = new UpdateConfiguration()
                                    .setJumpInstallPage(true)
                                    .setShowNotification(true)
                                    .setShowBgdToast(true)
                                    .setForcedUpgrade(dataBean.isUpdate_flag())
                                    .setButtonClickListener(MainActivity.this)
                                    .setOnDownloadListener(MainActivity.this);
                            manager = DownloadManager.getInstance(MainActivity.this);
                            // The APK URL, version name and description come from the reply, while
                            // the file name and version code are fixed values.
                            manager.setApkName("tianpai.apk")
                                    .setApkUrl(dataBean.getDown_load_url())
                                    .setSmallIcon(R.mipmap.ic_launcher_app)
                                    .setShowNewerToast(false)
                                    .setConfiguration(configuration)
                                    .setApkVersionCode(1000)
                                    .setApkVersionName(dataBean.getVersion())
                                    .setAuthorities(getPackageName())
                                    .setApkDescription(dataBean.getUpdate_remark())
                                    .download();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }


    /**
     * Each case shows its fragment and sets index. If the user is not logged in, the "me" case
     * opens the login screen and leaves index unchanged. For example, from the auction tab (1) the
     * index stays 1, so the auction button stays selected.
     */
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_main_home:
                showHomeFragment();
                index = 0;
                break;
            case R.id.btn_main_auction:
                showAuctionFragment();
                index = 1;
                mTabs[index].setTextColor(getResources().getColor(R.color.FD1D1D));
                break;
            case R.id.btn_main_car:
                showCarFragment();
                index = 2;
                mTabs[index].setTextColor(getResources().getColor(R.color.FD1D1D));
                break;
            case R.id.btn_main_me:
                if (TimiApplication.getInstance().isLogin()) {
                    showUserFragment();
                    index = 3;
                    mTabs[index].setTextColor(getResources().getColor(R.color.FD1D1D));
                } else {
                    enterLoginActivity();
                }
                break;
            default:
                break;

        }
        // Deselecting the old button before selecting the new one keeps the button selected when
        // the same tab is tapped again (index equals currentTabIndex); in the reverse order it
        // would end up deselected.
        mTabs[currentTabIndex].setSelected(false);
        mTabs[index].setSelected(true);
        setTextColor(index);
        currentTabIndex = index;
    }


    /**
     * Resets all four buttons to C3C3C6 and then gives only the chosen one FD1D1D, so exactly one
     * tab is highlighted whatever was colored before.
     */
    private void setTextColor(int index) {
        mTabs[0].setTextColor(getResources().getColor(R.color.C3C3C6));
        mTabs[1].setTextColor(getResources().getColor(R.color.C3C3C6));
        mTabs[2].setTextColor(getResources().getColor(R.color.C3C3C6));
        mTabs[3].setTextColor(getResources().getColor(R.color.C3C3C6));
        mTabs[index].setTextColor(getResources().getColor(R.color.FD1D1D));
    }

    private void setupView() {
        // The button order must match the fragment slots and the index values used in
        // onTabClicked.
        mTabs = new Button[4];
        mTabs[0] = findViewById(R.id.btn_main_home);
        mTabs[1] = (Button) findViewById(R.id.btn_main_auction);
        mTabs[2] = (Button) findViewById(R.id.btn_main_car);
        mTabs[3] = (Button) findViewById(R.id.btn_main_me);
        // 把第一个tab设为选中状态
        mTabs[0].setSelected(true);
        mTabs[0].setTextColor(getResources().getColor(R.color.FD1D1D));
        fragments = new Fragment[4];
        showHomeFragment();
    }

    /**
     * Hides every existing fragment, adds HomeFragment only on first use and shows it, all in one
     * committed transaction. The fragments are kept rather than replaced, so their state survives
     * tab switches. The other three show methods follow the same pattern for their own slots.
     */
    public void showHomeFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideAllFragment(transaction);
        if (fragments[0] == null) {
            fragments[0] = new HomeFragment();
            transaction.add(R.id.main_layout, fragments[0]);
        }
        commitShowFragment(transaction, fragments[0]);
    }

    private void showAuctionFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideAllFragment(transaction);
        if (fragments[1] == null) {
            fragments[1] = new AuctionFragment();
            transaction.add(R.id.main_layout, fragments[1]);
        }
        commitShowFragment(transaction, fragments[1]);
    }

    private void showCarFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideAllFragment(transaction);
        if (fragments[2] == null) {
            fragments[2] = new CarFragment();
            transaction.add(R.id.main_layout, fragments[2]);
        }
        commitShowFragment(transaction, fragments[2]);
    }

    private void showUserFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideAllFragment(transaction);
        if (fragments[3] == null) {
            fragments[3] = new UserFragment();
            transaction.add(R.id.main_layout, fragments[3]);
        }
        commitShowFragment(transaction, fragments[3]);
    }

    public void commitShowFragment(FragmentTransaction transaction, Fragment fragment) {
        transaction.show(fragment);
        transaction.commit();
    }

    public void hideAllFragment(FragmentTransaction transaction) {
        hideFragment(transaction, fragments[0]);
        hideFragment(transaction, fragments[1]);
        hideFragment(transaction, fragments[2]);
        hideFragment(transaction, fragments[3]);
    }

    /**
     * Skips slots that are still null, so tabs never opened are left out of the transaction.
     */
    private void hideFragment(FragmentTransaction transaction, Fragment fragment) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key event, not only back, and stores true under a key built from the
        // saved uid, which is "0" when no uid is stored.
        RxSPTool.putBoolean(getActivity(), SPUtils.get(this, "uid", 0) + "", true);
        // A repeat count of 0 ignores auto-repeats from a held key. The activity finishes only
        // when RxToast.doubleClickExit returns true; otherwise the back press is consumed without
        // leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (RxToast.doubleClickExit()) {
                finish();
                TimeManager.getInstance().removeTime();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void enterLoginActivity() {
        startActivity(new Intent(getActivity(), TimiLoginActivity.class));
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    /**
     * These callbacks are registered with the update configuration in checkVersion; only the
     * button click is logged, and the download events are ignored.
     */
    @Override
    public void onButtonClick(int id) {
        Log.e("TAG", String.valueOf(id));
    }

    @Override
    public void start() {
    }

    @Override
    public void downloading(int max, int progress) {
    }

    @Override
    public void done(File apk) {

    }

    @Override
    public void error(Exception e) {
    }

    @Override
    public void cancel() {
    }
}
