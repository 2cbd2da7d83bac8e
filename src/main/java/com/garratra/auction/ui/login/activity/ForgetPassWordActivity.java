/*
 * Drives a code check before a password reset. It shows the phone number from the launching
 * intent, fetches a UUID for that number, asks the server to send a code for that UUID, and checks
 * the code the user types. The uuid field links these steps: getUserUUID fills it, and getCode,
 * checkVerifyCode and the resend click all read it. A code checked before the UUID reply arrives
 * is therefore sent with a null uuid. A correct code opens SettingNewPassWordActivity and closes
 * this screen; a wrong code only shows an error toast.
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
import com.google.gson.Gson;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.ui.login.bean.GetUserUUIDBean;
import com.garratra.auction.ui.login.bean.LoginCheckMobileBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassWordActivity extends BaseActivity {


    @BindView(R.id.tv_phone)
    TextView mPhoneTextView;
    @BindView(R.id.tv_send_again)
    TextView mSendAgainTextView;
    @BindView(R.id.tv_verify)
    TextView mVerify;
    /**
     * This field is not annotated for binding, so it stays null until initView looks it up with
     * findViewById.
     */
    VerifyCodeView mVerifyCodeView;
    private boolean isCountDown = false;//是否正在倒计时
    /**
     * Rebuilt on each successful send, and again when the listener reports zero.
     */
    private CountTimer countTimer;
    private String type;
    private String uuid;
    private LoginCheckMobileBean checkMobileBean;
    private String typeStatus;
    private String phone;

    @Override
    protected int initLayout() {
        return R.layout.activity_forget_pass_word;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBar(Color.WHITE);
        titleBuilder.setTitleText("");
        mVerifyCodeView = findViewById(R.id.verify_code_view);
        // The phone feeds the UUID request; type and typeStatus are only forwarded to
        // SettingNewPassWordActivity.
        phone = getIntent().getStringExtra("phone");
        type = getIntent().getStringExtra("type");
        typeStatus = getIntent().getStringExtra("typeStatus");
    }

    @Override
    protected void initData() {
        super.initData();
        // setPhone reads the length of this extra, so it must be non-null.
        setPhone(getIntent().getStringExtra("phone"));
        // The lookup key is the phone with an "m_" prefix, so 13812345678 becomes m_13812345678;
        // the code request is chained off this call's success.
        getUserUUID("m_" + phone);
        // Fires once every code cell is filled. The loading dialog shown here is hidden at the
        // start of checkVerifyCode, before that request goes out.
        mVerifyCodeView.setOnAllFilledListener(new VerifyCodeView.OnAllFilledListener() {
            @Override
            public void onAllFilled(String verifyCode) {
                showDialogLoading(R.string.loading);
                checkVerifyCode(verifyCode);
            }
        });
        mSendAgainTextView.setOnClickListener(this);
    }

    /**
     * 获取uuid
     */
    private void getUserUUID(String phone) {
        HttpApi.getUserUUID(this, phone, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    // Every backslash is stripped from the data string before parsing, so
                    // {\"uuid\":\"abc\"} becomes {"uuid":"abc"} for Gson. If data is absent,
                    // getString throws and the exception is only printed; uuid stays unset and no
                    // code is requested.
                    String uuidJson=response.getString("data").replaceAll("\\\\","");
                    GetUserUUIDBean getUserUUIDBean = new Gson().fromJson(uuidJson, GetUserUUIDBean.class);
                    uuid = getUserUUIDBean.getUuid();
                    getCode(uuid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String errString) {

            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode(String uuid) {
        HttpApi.getCodeByUUID(this, uuid, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                checkMobileBean = gson.fromJson(response.toString(), LoginCheckMobileBean.class);
                // Only this exact data value starts the resend countdown and changes the prompt;
                // any other reply leaves the screen as it was.
                if (StringUtils.equals(checkMobileBean.getData(), "5")) {//短信发送成功
                    countTimer = new CountTimer(mSendAgainTextView, 60, 1, R.string.send_validate_again, " ", "秒后可重新发送验证码");
                    countTimer.start();
                    mVerify.setText("请输入验证码");
                    // The listener acts only on the zero tick, which makes the resend label
                    // tappable again.
                    countTimer.setOnTimerListener(onTimerListener);
                }
            }

            @Override
            public void onFailure(int statusCode, String errString) {

            }
        });
    }

    //核对验证码
    private void checkVerifyCode(String verifyCode) {
        hideDialogLoading();
        // Sends the typed code with the stored uuid. Every failure callback shows the same
        // wrong-code toast.
        HttpApi.checkCodeForOldUser(this, verifyCode, uuid, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Intent intent = new Intent();
                intent.putExtra("type", type);
                intent.putExtra("uuid", uuid);
                intent.putExtra("typeStatus", typeStatus);
                // The extras carry type, uuid and typeStatus to the next screen; finish then takes
                // this screen off the back stack.
                goTo(SettingNewPassWordActivity.class, intent);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String errString) {
                RxToast.error("验证码错误");
            }
        });
    }


    private CountTimer.OnTimerListener onTimerListener = new CountTimer.OnTimerListener() {
        @Override
        public void onTick(long second) {
            // At zero the flag is cleared, a fresh timer is prepared, and the label is restyled as
            // tappable.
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
        // When isCountDown is true the label is greyed; when false it turns blue and its text is
        // reset from send_validate_again.
        if (isCountDown) {
            mSendAgainTextView.setTextColor(getResources().getColor(R.color.color_999999));
            mVerify.setText("请输入验证码");
        } else {
            mSendAgainTextView.setTextColor(getResources().getColor(R.color.color_1C7AFC));
            mSendAgainTextView.setText(R.string.send_validate_again);
            mVerify.setText("验证码");
        }
    }

    private void setPhone(String phone) {
        // Inserts a space before indexes 3 and 7, so 13812345678 shows as 138 1234 5678; shorter
        // input gets fewer spaces.
        StringBuilder builder = new StringBuilder();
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
                // Resend acts only when the label reads exactly 重新发送, so taps while the countdown
                // text shows are ignored. It then greys the label and requests a new code with the
                // existing uuid.
                if (StringUtils.equals(mSendAgainTextView.getText().toString(), "重新发送")) {
                    isCountDown = true;
                    updateSendSmsButtonStatus();
                    getCode(uuid);
                }
            default:
                break;
        }
    }
}
