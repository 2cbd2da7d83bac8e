/*
 * Asks for a six-character pay password twice. When both entries pass every check, it closes
 * itself and the add-card screen and opens the bank management screen. The confirm button's
 * listener reads both fields and hands them to checkPassword, which relies on checkNullOrEquals to
 * show the first failed rule.
 */
package com.garratra.auction.ui.me.wallet.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.tool.view.RxToast;

/**
 * @Title SettingPayPasswordActivity
 * @Description 设置支付密码
 */
public class SettingPayPasswordActivity extends BaseActivity {


    @BindView(R.id.rel_sure)
    RCRelativeLayout mSureRel;

    @BindView(R.id.et_new_password)
    ClearEditText mNewPasswordEt;

    @BindView(R.id.et_new_password_again)
    ClearEditText mNewPasswordAgainEt;


    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("设置支付密码");
    }

    @Override
    protected void initData() {
        super.initData();
        mSureRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPasswordStr = mNewPasswordEt.getText().toString();
                String newPasswordStr2 = mNewPasswordAgainEt.getText().toString();
                checkPassword(newPasswordStr, newPasswordStr2);
            }
        });

    }

    private void checkPassword(String newPasswordStr, String newPasswordStr2) {
        if (checkNullOrEquals(newPasswordStr, newPasswordStr2)) {
            RxToast.success("设置成功");
            // AddBankCardActivity.instance is a static field and must be non-null when this runs.
            AddBankCardActivity.instance.finish();
            SettingPayPasswordActivity.this.finish();
            // finish only marks the activity to close, so goTo still starts the bank manager
            // screen from here.
            goTo(UserBankManagerActivity.class);
        }
    }


    /**
     * Checks run in order (first empty, confirm empty, first length, confirm length, mismatch),
     * and only the first failure is shown. Example: "12345" with "123456" stops at the first
     * length check and never reaches the comparison.
     */
    private boolean checkNullOrEquals(String newPsw, String newPswAgain) {
        if (StringUtils.isEmpty(newPsw)) {
            RxToast.warning("新密码不能为空");
            return false;
        }
        if (StringUtils.isEmpty(newPswAgain)) {
            RxToast.warning("确认密码不能为空");
            return false;
        }
        // length counts characters of any kind; nothing here requires digits.
        if (newPsw.length() != 6) {
            RxToast.warning("请设置6位密码");
            return false;
        }
        if (newPswAgain.length() != 6) {
            RxToast.warning("请设置6位密码");
            return false;
        }
        if (!StringUtils.equals(newPsw, newPswAgain)) {
            RxToast.warning("新密码与确认密码不一致,请确认");
            return false;
        }
        return true;
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_setting_pay_password;
    }

    @Override
    public void widgetClick(View v) {

    }

}
