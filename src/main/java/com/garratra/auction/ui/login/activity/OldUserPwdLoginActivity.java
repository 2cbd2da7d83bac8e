/*
 * Logs in an existing user with the phone number from the launching intent and a typed password,
 * and links to the password-reset flow. The login button hides the keyboard. If the field is not
 * empty, it sends the phone and the password passed through RxTool.Md5. A successful reply stores
 * access_token, username and uid in SPUtils, copies the token into TimiApplication and the user
 * data into UserInfoManager. Navigation then depends on the first_open flag and the incoming type.
 * Failures show the server's error text.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_onclicklistener.OnClickFastListener;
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
import com.garratra.auction.utils.SPUtils;
import com.garratra.auction.utils.SharedPreferencesUtils;
import com.garratra.auction.widght.TimiEditChangedPwdListener;

import org.json.JSONObject;

public class OldUserPwdLoginActivity extends BaseActivity {
    //显示ｐｈｏｎｅ
    @BindView(R.id.tv_phone)
    TextView mUserPhoneTextView;
    //忘记密码
    @BindView(R.id.tv_forget_password)
    TextView mForgetPasswordTextView;
    //登录密码
    @BindView(R.id.et_old_user_pwd)
    EditText mOldUserPwdEt;
    //显示密码
    @BindView(R.id.iv_eye)
    ImageView mCheckPwdIv;
    //登录
    @BindView(R.id.rel_login)
    RelativeLayout mOldUserLogin;

    /**
     * True while the password is masked. The eye click flips it together with the icon and the
     * transformation method.
     */
    private boolean isHideFirst = true;
    private String phone;
    /**
     * The incoming type, forwarded as typeStatus to the reset screen and compared with "403" after
     * login.
     */
    private String type;

    @Override
    protected int initLayout() {
        return R.layout.activity_old_user_pwd_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBar(Color.WHITE);
        titleBuilder.setTitleText("");
        phone = getIntent().getStringExtra("phone");
        type = getIntent().getStringExtra("type");
        // Password edits go to TimiEditChangedPwdListener.
        mOldUserPwdEt.addTextChangedListener(new TimiEditChangedPwdListener());
    }

    @Override
    protected void initData() {
        super.initData();
        setPhone(getIntent().getStringExtra("phone"));
        mCheckPwdIv.setOnClickListener(this);
        // An empty password is rejected locally with a warning, and no request is made.
        mOldUserLogin.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View view) {
                hideSoftKeyBoard(OldUserPwdLoginActivity.this);
                if (StringUtils.isNotEmpty(mOldUserPwdEt.getText().toString())) {
                    login(phone, mOldUserPwdEt.getText().toString());
                } else {
                    RxToast.warning("请输入密码");
                }
            }
        });
        mForgetPasswordTextView.setOnClickListener(this);
    }

    /**
     * 设置ｐhone
     */
    private void setPhone(String phone) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            if (i == 3 || i == 7) {
                builder.append(" ");
            }
            builder.append(phone.charAt(i));
        }
        // Same spacing as the other screens plus a country prefix, so 13812345678 shows as +86 138
        // 1234 5678. The phone extra must be non-null.
        mUserPhoneTextView.setText("+86 " + builder);
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_eye:
                // Going from masked to visible swaps in HideReturnsTransformationMethod; going
                // back restores PasswordTransformationMethod.
                if (isHideFirst) {
                    mCheckPwdIv.setImageResource(R.mipmap.eye_open);
                    //设置EditText文本为可见的
                    HideReturnsTransformationMethod hideReturnsTransformationMethod = HideReturnsTransformationMethod.getInstance();
                    mOldUserPwdEt.setTransformationMethod(hideReturnsTransformationMethod);
                    isHideFirst = false;
                } else {
                    mCheckPwdIv.setImageResource(R.mipmap.eye_close);
                    PasswordTransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
                    mOldUserPwdEt.setTransformationMethod(passwordTransformationMethod);
                    isHideFirst = true;
                }
                // Puts the cursor back at the end of the text after the transformation method is
                // swapped.
                int index = mOldUserPwdEt.getText().toString().length();
                mOldUserPwdEt.setSelection(index);
                break;
            case R.id.tv_forget_password:
                // Opens the reset screen with type "old" and this screen's type as typeStatus.
                // This screen stays open underneath.
                Intent intent = new Intent(OldUserPwdLoginActivity.this,ForgetPassWordActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("type", "old");
                intent.putExtra("typeStatus", type);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    //老手机号登录
    private void login(String phone, String password) {
        HttpApi.login(phone, RxTool.Md5(password), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Nothing is saved unless both the parsed body and its data object are non-null;
                // otherwise the reply is dropped without a message.
                UserInfoBean userInfoBean = new Gson().fromJson(response.toString(), UserInfoBean.class);
                if (StringUtils.isNotNull(userInfoBean)) {
                    UserInfoBean.DataBean data = userInfoBean.getData();
                    if (StringUtils.isNotNull(data)) {
                        //判断是否是第一次启动app
                        boolean isFirst = RxSPTool.getBoolean(OldUserPwdLoginActivity.this, "first_open");
                        SPUtils.put(OldUserPwdLoginActivity.this, "access_token", data.getAccess_token());
                        // The stored username is the activity's phone field, the same value the
                        // button passed to login.
                        SPUtils.put(OldUserPwdLoginActivity.this, "username", OldUserPwdLoginActivity.this.phone);
                        SPUtils.put(OldUserPwdLoginActivity.this, "uid", data.getUid());
                        // The token is read back from SPUtils, with an empty default, rather than
                        // taken from data directly.
                        TimiApplication.getInstance().setLogin_token((String) SPUtils.get(OldUserPwdLoginActivity.this, "access_token", ""));
                        UserInfoManager.getInstance().setUserInfoData(userInfoBean.getData());
                        if (isFirst) {
                            //不是第一次启动
                            RxSPTool.putBoolean(OldUserPwdLoginActivity.this, "first_open", true);
                            SharedPreferencesUtils.setParam(getApplicationContext(), "islogin", true);
                            // With type "403", MainActivity is opened on top. Any other type
                            // finishes the activity held in TimiLoginActivity.instance and this
                            // screen.
                            if (StringUtils.equals(type, "403")) {
                                goTo(MainActivity.class);
                            } else {
                                TimiLoginActivity.instance.finish();
                                finish();
                            }
                        } else {
                            //第一次启动
                            RxSPTool.putBoolean(OldUserPwdLoginActivity.this, "first_open", true);
                            SharedPreferencesUtils.setParam(getApplicationContext(), "islogin", true);
                            // Asks AppManager to finish all activities, then opens MainActivity
                            // and finishes this one as well.
                            AppManager.getAppManager().finishAllActivity();
                            //跳转到ＭａｉｎＡｃｔｉｖｉｔｙ
                            goTo(MainActivity.class);
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errString) {
                // Shows the server's message as it was received.
                RxToast.warning(errString);
            }
        });
    }


}
