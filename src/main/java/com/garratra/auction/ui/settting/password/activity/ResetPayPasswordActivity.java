/*
 * This is the first step of resetting the pay password. It shows the account number, asks the
 * server to send an SMS code, and posts the typed code and ID number to the reset endpoint. A
 * reply code of 0 opens ResetPayPasswordFinishActivity and closes this screen. Layout id, title
 * and the fields marketAcctNo, loginToken and memberId come from BaseActivity. Both buttons
 * register this activity as their click listener, and widgetClick tells them apart by view id.
 */
package com.garratra.auction.ui.settting.password.activity;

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

public class ResetPayPasswordActivity extends BaseActivity {


    @BindView(R.id.tv_user_phone)
    TextView mUserPhoneTv;
    @BindView(R.id.et_verify_code)
    ClearEditText mVerifyCodeEt;
    @BindView(R.id.rel_send_code)
    RCRelativeLayout mSendCodeRel;
    @BindView(R.id.tv_send_code)
    TextView mSendCodeTv;
    @BindView(R.id.et_user_id)
    ClearEditText mUserIdEt;
    @BindView(R.id.rel_next)
    RCRelativeLayout mNextStepRel;

    /**
     * A new one is created after each accepted code request, counting 60000 ms in 1000 ms steps
     * over mSendCodeRel and mSendCodeTv.
     */
    private CountDownTimerUtils timerUtils;
    /**
     * Holds the last parsed reply to the code request; only its data value is read.
     */
    private LoginCheckMobileBean checkMobileBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("重置支付密码");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_reset_pay_password;
    }

    @Override
    protected void initData() {
        super.initData();
        // The phone shown here and the number sent for the SMS code both come from marketAcctNo.
        mUserPhoneTv.setText(marketAcctNo);
        mSendCodeRel.setOnClickListener(this);
        mNextStepRel.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rel_send_code:
                getCode();  //获取验证码倒计时
                break;
            case R.id.rel_next:
                // The phone is taken from a TextView rather than an edit box, so the user cannot
                // change it on this screen.
                next(mUserPhoneTv.getText().toString(),mVerifyCodeEt.getText().toString(),mUserIdEt.getText().toString());
                break;
        }
    }


    //下一步
    private void next(String tel, String smscode, String identificationNumber) {
        // Nothing is sent unless both fields are non-empty; checkInfo shows its own warning when
        // it returns false.
        if (checkInfo(smscode,identificationNumber)) {
            HttpApi.resetPassWord(loginToken, tel, smscode, memberId, identificationNumber, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject json) {
                    super.onSuccess(statusCode, json);
                    try {
                        // A reply without a code key throws JSONException and is only logged, so
                        // the screen stays as it is. Code 0 moves on, code 1 warns about the
                        // verification code, and any other code shows nothing.
                        int code = json.getInt("code");
                        if (code == 0) {
                            //重置支付密码
                            goTo(ResetPayPasswordFinishActivity.class);
                            // Finishing after goTo keeps this step out of the back stack, so Back
                            // from the next screen does not return here.
                            finish();
                        } else if (code == 1) {
                            RxToast.warning("验证码错误");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorResponse) {

                }
            });
        }
    }

    /**
     * Checks the code first, then the ID number, and stops at the first empty one. If both are
     * empty, only the code warning appears.
     */
    private boolean checkInfo(String smscode, String identificationNumber ) {
        if (StringUtils.isEmpty(smscode)) {
            RxToast.warning("验证码不能为空");
            return false;
        } else if (StringUtils.isEmpty(identificationNumber)) {
            RxToast.warning("身份证不能为空");
            return false;
        }
        return true;
    }

    //手机号不为空时获取验证码
    private void getCode() {
        // The emptiness check reads the text view that initData filled from marketAcctNo, and
        // marketAcctNo itself is what gets sent.
        if (StringUtils.isNotEmpty(mUserPhoneTv.getText().toString())) {
            HttpApi.loginSmscode(marketAcctNo, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject json) {
                    super.onSuccess(statusCode, json);
                    Gson gson=new Gson();
                    // The whole reply is mapped onto LoginCheckMobileBean with Gson. The countdown
                    // starts only when its data equals "5"; any other value shows nothing.
                    checkMobileBean=gson.fromJson(json.toString(),LoginCheckMobileBean.class);
                    if (StringUtils.equals(checkMobileBean.getData(),"5")){
                        // 60000 ms in 1000 ms intervals gives sixty ticks before the countdown
                        // ends.
                        timerUtils = new CountDownTimerUtils(60000L, 1000L, mSendCodeRel, mSendCodeTv, "重新获取");
                        timerUtils.start();
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorResponse) {

                }
            });
        }
    }
}
