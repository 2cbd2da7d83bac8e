/*
 * Runs the first step of changing a member's phone number: it shows the current number, requests
 * an SMS code for it and has the server check that code before opening
 * UserChangePhoneFinishActivity. Taps on the send and next layouts reach widgetClick, which calls
 * getCode or next. getCode parses the reply into checkMobileBean and may start a 60-second
 * countdown on the send button. next sends a request only when checkInfo passes, and closes this
 * screen once the server answers with body code 200.
 */
package com.garratra.auction.ui.settting.phone.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.google.gson.Gson;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.ui.login.bean.LoginCheckMobileBean;
import com.garratra.auction.utils.CountDownTimerUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe: (用户修改手机号码)
 */
public class UserChangePhoneActivity extends BaseActivity {

    @BindView(R.id.tv_user_phone)
    TextView mUserPhoneTv;
    @BindView(R.id.et_verify_code)
    ClearEditText mVerifyCodeEt;
    @BindView(R.id.rel_send_code)
    RCRelativeLayout mSendCodeRel;
    @BindView(R.id.tv_send_code)
    TextView mSendCodeTv;
    @BindView(R.id.rel_next)
    RCRelativeLayout mNextStepRel;

    /**
     * Holds the last SMS reply parsed in getCode; its data field decides whether the countdown
     * starts.
     */
    private LoginCheckMobileBean checkMobileBean;
    private CountDownTimerUtils timerUtils;

    @Override
    protected int initLayout() {
        return R.layout.activity_user_change_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("修改手机号");
    }

    @Override
    protected void initData() {
        super.initData();
        // The inherited marketAcctNo is shown with every "m_" removed. The number later passed to
        // next is this stripped text, while getCode still sends the unstripped marketAcctNo.
        mUserPhoneTv.setText(marketAcctNo.replace("m_",""));
        mSendCodeRel.setOnClickListener(this);
        mNextStepRel.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rel_send_code:
                getCode();
                break;
            case R.id.rel_next:
                next(mUserPhoneTv.getText().toString(), mVerifyCodeEt.getText().toString());
                break;
        }
    }

    private void next(final String phone, String code) {
        if (checkInfo(code)) {
            HttpApi.checkPreviousMobileOfMember(loginToken, phone, code, memberId, new JsonResponseHandler() {
                @Override
                public void onSuccess(int code, JSONObject response) {
                    super.onSuccess(code, response);
                    try {
                        // Only a body code of 200 moves on. Any other value leaves the user here
                        // with no message, and a body without an integer "code" ends in the
                        // printed JSONException.
                        if (response.getInt("code") == 200) {
                            goTo(UserChangePhoneFinishActivity.class);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    if (code == 500) {
                        RxToast.error("验证码错误!");
                    } else {
                        RxToast.error("该手机号未注册!");
                    }

                }
            });
        }
    }

    private boolean checkInfo(String verifyCode) {
        if (StringUtils.isEmpty(verifyCode)) {
            RxToast.warning("验证码不能为空");
            return false;
        }
        return true;
    }

    private void getCode() {
        HttpApi.loginSmscode(marketAcctNo, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                super.onSuccess(code, response);
                Gson gson = new Gson();
                checkMobileBean = gson.fromJson(response.toString(), LoginCheckMobileBean.class);
                // The countdown starts only when the parsed data equals the string "5"; for any
                // other value nothing visible happens.
                if (StringUtils.equals(checkMobileBean.getData(), "5")) {
                    // 60000 ms in steps of 1000 ms gives 60 ticks. The timer gets the button
                    // layout, its label and the retry text, and the layout is disabled so it
                    // cannot be tapped again during the count.
                    timerUtils = new CountDownTimerUtils(60000, 1000, mSendCodeRel, mSendCodeTv, "重新获取");
                    timerUtils.start();
                    mSendCodeRel.setEnabled(false);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                RxToast.warning("发送失败,请重试!");
            }
        });
    }
}
