/*
 * Checks a new user's phone number with an SMS code. It shows the number from the launching
 * intent, requests a code for it when data is initialised, and checks the code once every cell is
 * filled. The phone number itself goes to the server; no UUID is involved. A correct code opens
 * SettingNewPassWordActivity with type "new", the incoming type as typeStatus and the phone as
 * mobile, then closes this screen. A wrong code shows an error toast.
 */
package com.garratra.auction.ui.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.library.utils.CountTimer;
import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_codeview.VerifyCodeView;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.view.RxToast;

import org.json.JSONObject;

public class NewUserRegisterActivity extends BaseActivity {


    @BindView(R.id.tv_phone)
    TextView mPhoneTextView;
    @BindView(R.id.verify_code_view)
    VerifyCodeView mVerifyCodeView;
    @BindView(R.id.tv_verify)
    TextView mVerify;
    @BindView(R.id.tv_send_again)
    TextView mSendAgainTextView;
    private boolean isCountDown = false;//是否正在倒计时
    private CountTimer countTimer;
    /**
     * Read from the intent in initView and used for display, the send request and the check
     * request.
     */
    private String phone;
    /**
     * Passed on to the next screen as typeStatus, not as type.
     */
    private String type;

    @Override
    protected int initLayout() {
        return R.layout.activity_new_user_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBar(Color.WHITE);
        titleBuilder.setTitleText("");
        phone = getIntent().getStringExtra("phone");
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initData() {
        super.initData();
        setPhone(getIntent().getStringExtra("phone"));
        mVerifyCodeView.setOnAllFilledListener(new VerifyCodeView.OnAllFilledListener() {
            @Override
            public void onAllFilled(String verifyCode) {
                showDialogLoading(R.string.loading);
                checkVerifyCode(verifyCode);
            }
        });
        // The first code is requested right after the listener is set, with no user tap.
        getCode();
        mSendAgainTextView.setOnClickListener(this);
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        HttpApi.newUserLoginSendCode(this, phone, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // Any successful response starts the countdown; the body is not inspected.
                countTimer = new CountTimer(mSendAgainTextView, 60, 1, R.string.send_validate_again, " ", "秒后可重新发送验证码");
                countTimer.start();
                mVerify.setText("请输入验证码");
                countTimer.setOnTimerListener(onTimerListener);
            }

            @Override
            public void onFailure(int statusCode, String errString) {

            }
        });
    }

    private CountTimer.OnTimerListener onTimerListener = new CountTimer.OnTimerListener() {
        @Override
        public void onTick(long second) {
            // At zero the flag clears, a new timer is prepared, and the label becomes tappable
            // again.
            if (second == 0) {
                isCountDown = false;
                countTimer = new CountTimer(mSendAgainTextView, 60, 1, R.string.send_validate_again, " ", "秒后可重新发送验证码");
                updateSendSmsButtonStatus();
            }
        }
    };

    /**
     * 更新验证码按钮
     */
    private void updateSendSmsButtonStatus() {
        if (!StringUtils.isNotNull(mSendAgainTextView)) {
            return;
        }
        if (isCountDown) {
            mSendAgainTextView.setTextColor(getResources().getColor(R.color.color_999999));
            mVerify.setText("请输入验证码");
        } else {
            mSendAgainTextView.setTextColor(getResources().getColor(R.color.color_1C7AFC));
            mSendAgainTextView.setText(R.string.send_validate_again);
            mVerify.setText("验证码");
        }
    }


    //核对验证码
    private void checkVerifyCode(String verifyCode) {
        hideDialogLoading();
        // The check sends only the phone and the code; the loading dialog was already hidden on
        // the line above, before the reply arrives.
        HttpApi.newUserCheckCode(phone, verifyCode, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Intent intent = new Intent();
                // The literal "new" takes the place of the incoming type, which moves to
                // typeStatus.
                intent.putExtra("type", "new");
                intent.putExtra("typeStatus", type);
                intent.putExtra("mobile", phone);
                goTo(SettingNewPassWordActivity.class, intent);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String errString) {
                RxToast.error("验证码错误");
            }
        });
    }

    private void setPhone(String phone) {
        StringBuilder builder = new StringBuilder();
        // A space goes before indexes 3 and 7, so 13912345678 shows as 139 1234 5678.
        for (int i = 0; i < phone.length(); i++) {
            if (i == 3 || i == 7) {
                builder.append(" ");
            }
            builder.append(phone.charAt(i));
        }
        mPhoneTextView.setText(builder);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_again:
                // Taps count only when the label text is exactly 重新发送. The label is greyed before
                // the new request is sent.
                if (StringUtils.equals(mSendAgainTextView.getText().toString(), "重新发送")) {
                    isCountDown = true;
                    updateSendSmsButtonStatus();
                    getCode();
                }
            default:
                break;
        }
    }
}
