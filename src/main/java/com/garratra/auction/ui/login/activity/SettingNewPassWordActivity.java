/*
 * Shows a screen that either resets an existing account's password or sets the first password for
 * a new account, picking the flow from the "type" intent extra. initView reads the extras and
 * calls showNewOrOld to set the captions. initData registers the click listeners, and the clicks
 * are handled in widgetClick. The confirm button checks that the password is 6 to 15 characters
 * long, then calls oldUserUpdatePassword with the uuid or newUserLogin with the mobile number. A
 * successful registration stores the token, username and uid, sets the login flags and then
 * decides where navigation goes.
 */
package com.garratra.auction.ui.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.google.gson.Gson;
import com.garratra.auction.R;
import com.garratra.auction.base.AppManager;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.base.TimiApplication;
import com.garratra.auction.base.UserInfoBean;
import com.garratra.auction.base.UserInfoManager;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.RxSPTool;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.ui.login.TimiLoginActivity;
import com.garratra.auction.ui.main.activity.MainActivity;
import com.garratra.auction.ui.webview.activity.TimiAgreementWebViewActivity;
import com.garratra.auction.utils.SPUtils;
import com.garratra.auction.utils.SharedPreferencesUtils;
import com.garratra.auction.widght.TimiEditChangedPwdListener;

import org.json.JSONObject;

public class SettingNewPassWordActivity extends BaseActivity {

    @BindView(R.id.ll_user_agreement)
    LinearLayout mUserAgreementLin;
    @BindView(R.id.et_set_new_pwd)
    EditText mSetNewPwdEt;
    @BindView(R.id.iv_eye)
    ImageView mCheckPwdIv;
    @BindView(R.id.rel_login)
    RelativeLayout mLogin;
    @BindView(R.id.tv_set_password)
    TextView mShowPassrodTv;
    @BindView(R.id.tv_set_new_or_change_pwd)
    TextView mShowTv;
    @BindView(R.id.tv_sure_or_register)
    TextView mSureTv;
    @BindView(R.id.tv_user_agreement)
    TextView mUserAgreementTv;
    @BindView(R.id.tv_user_private)
    TextView mUserPrivateTv;
    /**
     * True while the password field is masked; the eye icon flips it each time it is tapped.
     */
    private boolean isHideFirst = true;
    /**
     * The value "old" selects the reset flow; any other value, including null, selects the
     * registration flow.
     */
    private String type;
    private String mobile;
    /**
     * Read only in the reset flow, so it stays null during registration.
     */
    private String uuid;
    /**
     * Compared only with "403" after a successful registration, to choose between opening
     * MainActivity and closing the login screens.
     */
    private String typeStatus;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBar(Color.WHITE);
        titleBuilder.setTitleText("");
        mSetNewPwdEt.addTextChangedListener(new TimiEditChangedPwdListener());
        type = getIntent().getStringExtra("type");
        mobile = getIntent().getStringExtra("mobile");
        typeStatus = getIntent().getStringExtra("typeStatus");
        showNewOrOld(type);
    }


    /**
     * Sets the title, subtitle and button captions for the chosen flow. In reset mode it also
     * hides the agreement row and reads the uuid extra, so it must run before the confirm button
     * can be used.
     */
    private void showNewOrOld(String type) {
        if (StringUtils.equals(type, "old")) {
            mShowPassrodTv.setText("重置密码");
            mShowTv.setText("为您的账号重置密码");
            mSureTv.setText("确认");
            mUserAgreementLin.setVisibility(View.GONE);
            uuid = getIntent().getStringExtra("uuid");
        } else {
            mShowPassrodTv.setText("设置密码");
            mShowTv.setText("为您的账号创建新密码");
            mSureTv.setText("注册");
            mUserAgreementLin.setVisibility(View.VISIBLE);
            mUserPrivateTv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_settting_new_pass_word;
    }

    @Override
    protected void initData() {
        super.initData();
        mCheckPwdIv.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        mUserAgreementTv.setOnClickListener(this);
        mUserPrivateTv.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // Only the two agreement cases fill and use this intent; the other cases ignore it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_eye:
                if (isHideFirst) {
                    mCheckPwdIv.setImageResource(R.mipmap.eye_open);
                    mSetNewPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isHideFirst = false;
                } else {
                    mCheckPwdIv.setImageResource(R.mipmap.eye_close);
                    mSetNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isHideFirst = true;
                }
                // Puts the cursor after the last character once the display mode changes, so with
                // 8 characters typed the selection is set to 8.
                int len = mSetNewPwdEt.getText().toString().length();
                mSetNewPwdEt.setSelection(len);
                break;
            case R.id.rel_login:
                // Counts the characters currently in the field. Lengths 6 and 15 pass, while 5 or
                // 16 stop here with a warning and send no request.
                int length = mSetNewPwdEt.length();
                if (length < 6) {
                    RxToast.warning("密码不得少于6位");
                    return;
                }
                if (length > 15) {
                    RxToast.warning("密码不得大于15位");
                    return;
                }
                if (StringUtils.equals(type, "old")) {
                    oldUserUpdatePassword(uuid, mSetNewPwdEt.getText().toString());
                } else {
                    newUserLogin(mobile, mSetNewPwdEt.getText().toString());
                }

                break;
            case R.id.tv_user_agreement:
                // Both agreement links open the same web view activity and differ only in the
                // urlId extra they pass.
                intent.putExtra("urlId", "117");
                goTo(TimiAgreementWebViewActivity.class, intent);

                break;
            case R.id.tv_user_private:
                intent.putExtra("urlId", "122");
                goTo(TimiAgreementWebViewActivity.class, intent);
                break;
            default:
                break;

        }
    }

    private void oldUserUpdatePassword(String uuid, String password) {
        // Sends the password through RxTool.Md5 along with the uuid. On success it sets first_open
        // to true, shows a toast and closes this screen; a failure leaves the screen open with no
        // feedback from this handler.
        HttpApi.userUpdatePassword(this, uuid, RxTool.Md5(password), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                RxSPTool.putBoolean(SettingNewPassWordActivity.this, "first_open", true);
                RxToast.success("重置成功,请重新登录");
                finish();

            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private void newUserLogin(String mobile, String password) {
        HttpApi.newUserLogin(this, mobile, RxTool.Md5(password), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                // Turns the response into its JSON string so Gson can map it onto UserInfoBean.
                UserInfoBean userInfoBean = gson.fromJson("" + response, UserInfoBean.class);
                SPUtils.put(SettingNewPassWordActivity.this, "access_token", userInfoBean.getData().getAccess_token());
                SPUtils.put(SettingNewPassWordActivity.this, "username", mobile);
                SPUtils.put(SettingNewPassWordActivity.this, "uid", userInfoBean.getData().getUid());
                // Reads the token back from preferences right after storing it and hands it to the
                // application object.
                TimiApplication.getInstance().setLogin_token((String) SPUtils.get(SettingNewPassWordActivity.this, "access_token", ""));
                UserInfoManager.getInstance().setUserInfoData(userInfoBean.getData());

                // If first_open was never set, the whole activity stack is finished and
                // MainActivity becomes the only screen. Otherwise, a typeStatus of "403" opens
                // MainActivity on top, and any other value finishes the login activity's static
                // instance and this screen. Both branches set islogin and first_open to true.
                if (!RxSPTool.getBoolean(SettingNewPassWordActivity.this, "first_open")) {
                    SharedPreferencesUtils.setParam(getApplicationContext(), "islogin", true);
                    RxSPTool.putBoolean(SettingNewPassWordActivity.this, "first_open", true);
                    AppManager.getAppManager().finishAllActivity();
                    RxToast.success("注册成功");
                    goTo(MainActivity.class);
                    finish();
                } else {
                    SharedPreferencesUtils.setParam(getApplicationContext(), "islogin", true);
                    RxSPTool.putBoolean(SettingNewPassWordActivity.this, "first_open", true);
                    if (StringUtils.equals(typeStatus, "403")) {
                        goTo(MainActivity.class);
                    } else {
                        RxToast.success("注册成功");
                        TimiLoginActivity.instance.finish();
                        finish();
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
}
