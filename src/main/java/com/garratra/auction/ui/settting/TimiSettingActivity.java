/*
 * Settings screen. initView titles the page and sets this activity as the click listener on four
 * rows. widgetClick routes a tap by view id: three rows open the password, phone and address
 * screens, and the logout row clears the session through TimiApplication before returning to
 * MainActivity.
 */
package com.garratra.auction.ui.settting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.base.TimiApplication;
import com.garratra.auction.ui.main.activity.MainActivity;
import com.garratra.auction.ui.settting.address.UserAddressManageActivity;
import com.garratra.auction.ui.settting.password.UserPasswordManagerActivity;
import com.garratra.auction.ui.settting.phone.activity.UserChangePhoneActivity;

/**
 * 设置：密码管理、更换手机号、收货地址、退出登录
 */
public class TimiSettingActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_timi_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("设置");
        findViewById(R.id.rel_password_manager).setOnClickListener(this);
        findViewById(R.id.rel_change_phone).setOnClickListener(this);
        findViewById(R.id.rel_address_manager).setOnClickListener(this);
        // All four rows share this listener, so widgetClick must handle every id registered here;
        // an id missing from its switch does nothing.
        findViewById(R.id.rel_logout).setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rel_password_manager:
                goTo(UserPasswordManagerActivity.class);
                break;
            case R.id.rel_change_phone:
                goTo(UserChangePhoneActivity.class);
                break;
            case R.id.rel_address_manager:
                goTo(UserAddressManageActivity.class);
                break;
            case R.id.rel_logout:
                // Logout runs before navigation, so MainActivity starts after the session has been
                // cleared.
                TimiApplication.getInstance().logout();
                // When the intent is launched, NEW_TASK with CLEAR_TASK removes every activity in
                // the task, this screen included, so Back cannot return to the logged-out user's
                // pages.
                goTo(MainActivity.class, new Intent().setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;
        }
    }
}
