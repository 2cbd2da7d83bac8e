/*
 * Change-login-password screen. The confirm button reads three fields, and checkNullOrEquals
 * validates them locally, showing a warning toast for the first problem found. Only after that
 * does checkPassword send RxTool.Md5 of the old and confirmation passwords, with the base
 * activity's loginToken and memberId, to HttpApi.editPasswordOfMember. A response code of 200 logs
 * the user out through TimiApplication and restarts MainActivity in a fresh task. A failure status
 * of 500 is reported as a wrong old password, and any other failure status as a generic retry
 * message.
 */
package com.garratra.auction.ui.settting.password.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.base.TimiApplication;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.ui.main.activity.MainActivity;
import com.garratra.auction.widght.TimiEditChangedPwdListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyLoginPasswordActivity extends BaseActivity {
    @BindView(R.id.et_old_password)
    ClearEditText mOldPasswordEt;
    @BindView(R.id.et_new_password)
    ClearEditText mNewPasswordEt;
    @BindView(R.id.et_new_password_again)
    ClearEditText mNewPasswordAgainEt;
    @BindView(R.id.rel_sure)
    RCRelativeLayout mSureRel;
    /**
     * One shared watcher instance is attached to all three password fields.
     */
    private TimiEditChangedPwdListener editChangedListener;

    @Override
    protected int initLayout() {
        return R.layout.activity_modify_login_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("修改登录密码");
        // initData attaches this instance to the fields, so it has to exist before initData runs.
        editChangedListener = new TimiEditChangedPwdListener();
    }

    @Override
    protected void initData() {
        super.initData();
        mOldPasswordEt.addTextChangedListener(editChangedListener);
        mNewPasswordEt.addTextChangedListener(editChangedListener);
        mNewPasswordAgainEt.addTextChangedListener(editChangedListener);
        mSureRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so the latest input is what gets validated.
                String oldPassword = mOldPasswordEt.getText().toString();
                String newPassword = mNewPasswordEt.getText().toString();
                String confirmPassword = mNewPasswordAgainEt.getText().toString();
                checkPassword(oldPassword, newPassword, confirmPassword);
            }
        });
    }

    /**
     * 修改按钮操作
     * @param oldPassword 原密码
     * @param newPassword 新密码
     * @param confirmPassword 确认密码
     */
    private void checkPassword(String oldPassword, String newPassword, String confirmPassword) {
        if (checkNullOrEquals(oldPassword, newPassword, confirmPassword)) {
            // confirmPassword is sent as the new value; by this point validation has ensured it
            // equals newPassword.
            HttpApi.editPasswordOfMember(loginToken, RxTool.Md5(oldPassword),
                    RxTool.Md5(confirmPassword), memberId, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    super.onSuccess(statusCode, response);
                    try {
                        final int code = response.getInt("code");
                        // Any other code shows nothing and leaves the screen open.
                        if (code == 200) {
                            // Logout runs before the restart. NEW_TASK together with CLEAR_TASK
                            // removes every activity in the current task, this screen included.
                            TimiApplication.getInstance().logout();
                            RxToast.success("修改成功");
                            goTo(MainActivity.class, new Intent().setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    } catch (JSONException e) {
                        // A response without an integer code lands here and is only logged.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorResponse) {
                    // Status 500 means a wrong old password; every other failure status gets the
                    // generic retry toast.
                    if (statusCode==500){
                        RxToast.error("原密码不正确！");
                    }else {
                        RxToast.error("修改失败,请重试！");
                    }
                }
            });
        }
    }

    /**
     * 判断填写的数值是否正确
     *
     * @return true：都正确，可以提交
     */
    private boolean checkNullOrEquals(String oldPassword, String newPassword,
                                      String confirmPassword) {
        // Checks run in a fixed order and stop at the first failure, so the user sees one warning
        // at a time: each field's emptiness, then each length, then equality. For example, old
        // "12345" with new and confirm both "abcdef" fails only on the old-password length check.
        if (StringUtils.isEmpty(oldPassword)) {
            RxToast.warning("原密码不能为空");
            return false;
        }
        if (StringUtils.isEmpty(newPassword)) {
            RxToast.warning("新密码不能为空");
            return false;
        }
        if (StringUtils.isEmpty(confirmPassword)) {
            RxToast.warning("确认密码不能为空");
            return false;
        }
        // Each field needs at least six characters, and length() counts UTF-16 code units.
        if (oldPassword.length() < 6) {
            RxToast.warning("原密码格式不正确,不得小于6位");
            return false;
        }
        if (newPassword.length() < 6) {
            RxToast.warning("新密码格式不正确,不得小于6位");
            return false;
        }
        if (confirmPassword.length() < 6) {
            RxToast.warning("确认密码格式不正确,不得小于6位");
            return false;
        }
        // The comparison is exact; for example, "abcdef" against "abcdeF" fails with the mismatch
        // warning.
        if (StringUtils.equals(newPassword, confirmPassword)) {
        } else {
            RxToast.warning("新密码与确认密码不一致,请确认");
            return false;
        }
        return true;
    }

    /**
     * The confirm button on this screen has its own listener, so no click is handled here.
     */
    @Override
    public void widgetClick(View v) {

    }
}
