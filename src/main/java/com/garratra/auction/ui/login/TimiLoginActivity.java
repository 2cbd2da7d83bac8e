/*
 * Asks for a phone number and checks it locally. It then asks the server through
 * HttpApi.checkMobile whether the number belongs to an existing account, and opens the password
 * login screen or the registration screen, passing on the phone and the incoming type extra. The
 * type extra, read in initView, decides in initData how the screen is left. With "splash" a skip
 * button shows; with "403" closing clears the task and opens MainActivity; any other value simply
 * finishes. onKeyDown makes the back key follow the same split, and initView also stores this
 * activity in a public static field.
 */
package com.garratra.auction.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_onclicklistener.OnClickFastListener;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.google.gson.Gson;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.RxSPTool;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.ui.login.activity.NewUserRegisterActivity;
import com.garratra.auction.ui.login.activity.OldUserPwdLoginActivity;
import com.garratra.auction.ui.login.bean.LoginCheckMobileBean;
import com.garratra.auction.ui.main.activity.MainActivity;

import org.json.JSONObject;

public class TimiLoginActivity extends BaseActivity {
    @BindView(R.id.et_login)
    EditText mUserPhoneEditText;
    @BindView(R.id.rel_next)
    RCRelativeLayout mNext;
    @BindView(R.id.tv_skip)
    TextView mSkipTv;
    @BindView(R.id.rel_finish)
    RelativeLayout mTitleBarRel;
    @BindView(R.id.iv_old_finish)
    RelativeLayout mFinishIv;
    private LoginCheckMobileBean checkMobileBean;
    private String type;//判断是闪屏界面  还是登录过期的相应提示

    @Override
    protected void initView(Bundle savedInstanceState) {
        instance=this;
        setStatusBar(Color.WHITE);
        setTitleHidden(true);
        showSoftKeyBoard(this);
        type = getIntent().getStringExtra("type");// splash  403
    }

    public static TimiLoginActivity instance;

    @Override
    protected void initData() {
        super.initData();
        // initData reads type, so initView must have set it before this runs. In this class the
        // skip listener is registered only in this branch.
        if (StringUtils.equals(type, "splash")) {
            mSkipTv.setVisibility(View.VISIBLE);
            mSkipTv.setOnClickListener(this);
            mTitleBarRel.setVisibility(View.GONE);
        } else if (StringUtils.equals(type, "403")) {
            mSkipTv.setVisibility(View.GONE);
            mTitleBarRel.setVisibility(View.VISIBLE);
            mFinishIv.setOnClickListener(new OnClickFastListener() {
                @Override
                public void onFastClick(View v) {
                    hideSoftKeyBoard(TimiLoginActivity.this);
                    Intent intent = new Intent(RxTool.getContext(), MainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
                    // FLAG_ACTIVITY_NEW_TASK. The pair drops every activity in the task, so
                    // MainActivity starts alone and back cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            mSkipTv.setVisibility(View.GONE);
            mTitleBarRel.setVisibility(View.VISIBLE);
            mFinishIv.setOnClickListener(new OnClickFastListener() {
                @Override
                public void onFastClick(View v) {
                    finish();
                    hideSoftKeyBoard(TimiLoginActivity.this);
                }
            });
        }

        mNext.setOnClickListener(this);
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            //下一步
            case R.id.rel_next:
                String phone = mUserPhoneEditText.getText().toString();
                // Only the length is checked. "0123456789" has 10 characters and is rejected,
                // while any 11 characters pass on to the server.
                if (StringUtils.isEmpty(phone)) {
                    RxToast.warning("请输入手机号码");
                    return;
                } else if (phone.length() != 11) {
                    RxToast.warning("手机号码不足11位,请重新输入");
                    return;
                }
                // The dialog opened here is closed in both onSuccess and onFailure of next, so
                // both request outcomes hide it.
                showDialogLoading(R.string.loading);
                next(phone);
                break;
            case R.id.tv_skip:
                RxSPTool.putBoolean(TimiLoginActivity.this, "first_open", true);
                hideSoftKeyBoard(this);
                goTo(MainActivity.class);
                finish();
                break;
        }
    }

    /***
     * 校验手机号
     *
     * @param phone
     */
    private void next(final String phone) {
        hideSoftKeyBoard(this);
        HttpApi.checkMobile(phone, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialogLoading();
                Gson gson = new Gson();
                // The whole JSON reply is mapped onto LoginCheckMobileBean. Only the exact string
                // "true" in its data leads to the password screen; anything else, including
                // "false", goes to registration.
                checkMobileBean = gson.fromJson(response.toString(), LoginCheckMobileBean.class);
                if (StringUtils.equals(checkMobileBean.getData(), "true")) {
                    Intent intent = new Intent(TimiLoginActivity.this, OldUserPwdLoginActivity.class);
                    intent.putExtra("phone", phone);
                    // The same type extra is passed on, so the next screen receives the mode this
                    // one was opened with.
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TimiLoginActivity.this, NewUserRegisterActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                // On failure only the dialog is closed. No message is shown here, and the user
                // stays on this screen to try again.
                hideDialogLoading();
            }
        });
    }

    /***
     * 屏蔽按钮
     *
     * @param keyCode
     * @param event
     * @return
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled. When repeatCount is above 0, as with a held key,
        // the call falls through to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//监控/拦截/屏蔽返回键
            if (StringUtils.equals(type, "403")) {
                mSkipTv.setVisibility(View.GONE);
                mTitleBarRel.setVisibility(View.VISIBLE);
                hideSoftKeyBoard(this);
                //重新登陆跳到首页
                Intent intent = new Intent(RxTool.getContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
            // Returning true consumes the back press, so the default back handling never runs for
            // it.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_timi_login;
    }
}
