/*
 * Runs the second step of the phone change: the user enters a new number, requests an SMS code for
 * it and submits both to the server. getCode refuses an empty number, sends the code request and
 * starts a 60-second countdown on success. On failure it picks one of two messages by checking the
 * number's format. next validates the number, then the code, through checkInfo; on body code 200
 * it saves the new number locally under "username", shows a success toast and closes the screen.
 */
package com.garratra.auction.ui.settting.phone.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.RxConstTool;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.ui.login.bean.LoginCheckMobileBean;
import com.garratra.auction.utils.CountDownTimerUtils;
import com.garratra.auction.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe: (用户修改手机号码)
 */

public class UserChangePhoneFinishActivity extends BaseActivity {

    @BindView(R.id.et_new_phone)
    ClearEditText mNewPhoneEt;
    @BindView(R.id.et_verify_code)
    ClearEditText mVerifyCodeEt;
    @BindView(R.id.rel_send_code)
    RCRelativeLayout mSendCodeRel;
    @BindView(R.id.tv_send_code)
    TextView mSendCodeTv;
    @BindView(R.id.rel_sure)
    RCRelativeLayout mSureRel;

    private LoginCheckMobileBean checkMobileBean;
    private CountDownTimerUtils timerUtils;

    @Override
    protected int initLayout() {
        return R.layout.activity_user_change_phone_finish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("修改手机号");
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the send and confirm layouts get the listener, matching the two cases widgetClick
        // handles.
        mSendCodeRel.setOnClickListener(this);
        mSureRel.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rel_send_code:
                getCode();
                break;
            case R.id.rel_sure:
                next(mNewPhoneEt.getText().toString(), mVerifyCodeEt.getText().toString());
                break;
        }
    }

    private void next(final String phone, String code) {
        if (checkInfo(phone, code)) {
            HttpApi.editMobileOfMember(loginToken, phone, code, memberId, new JsonResponseHandler() {
                @Override
                public void onSuccess(int code, JSONObject response) {
                    super.onSuccess(code, response);
                    try {
                        // Any other body code ends without a message; a missing integer "code"
                        // field lands in the printed JSONException.
                        if (response.getInt("code") == 200) {
                            // The new number is stored under the "username" key through SPUtils
                            // before finishing, so later reads of that key see the changed number.
                            SPUtils.put(UserChangePhoneFinishActivity.this,"username",phone);
                            RxToast.success("修改成功");
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    // Only failure code 500 shows a message; every other failure code is silent.
                    if (code == 500) {
                        RxToast.error("验证码错误!");
                    }
                }
            });
        }
    }

    private boolean checkInfo(String phone, String verifyCode) {
        // The number is checked before the code, so when both are empty only the phone warning
        // appears.
        if (StringUtils.isEmpty(phone)) {
            RxToast.warning("手机号不能为空");
            return false;
        } else if (StringUtils.isEmpty(verifyCode)) {
            RxToast.warning("验证码不能为空");
            return false;
        }
        return true;
    }

    private void getCode() {
        // getCode does its own empty check because it does not go through checkInfo.
        if (StringUtils.isEmpty(mNewPhoneEt.getText().toString())) {
            RxToast.warning("手机号不能为空");
            return;
        }

        HttpApi.newUserLoginSendCode(this, mNewPhoneEt.getText().toString(), new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                super.onSuccess(code, response);
                // Any successful callback starts the 60 ticks of 1000 ms without looking at the
                // response body. Unlike the first step, the send layout is not disabled here.
                timerUtils = new CountDownTimerUtils(60000, 1000, mSendCodeRel, mSendCodeTv, "重新获取");
                timerUtils.start();
            }

            @Override
            public void onFailure(int code, String message) {
                // The field is read again when the failure arrives. A number that passes
                // isChinaPhoneLegal is reported as already in use; anything else is reported as
                // malformed.
                if (RxConstTool.isChinaPhoneLegal(mNewPhoneEt.getText().toString())) {
                    RxToast.error("该手机号已经被占用！");
                } else {
                    RxToast.warning("手机号码有误");

                }
            }
        });


    }


}
