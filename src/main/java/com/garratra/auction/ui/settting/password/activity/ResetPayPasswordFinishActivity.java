/*
 * This is the second step of the pay-password reset. The user types the new password twice; the
 * two entries are checked on the device, then the MD5 of the repeated entry is sent to the
 * payment-password endpoint, with an empty string as the second argument. A reply code of 200
 * shows success and closes the screen. The confirm button has its own anonymous listener, which is
 * why widgetClick is empty.
 */
package com.garratra.auction.ui.settting.password.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.widght.TimiEditChangedPwdListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPayPasswordFinishActivity extends BaseActivity {

    @BindView(R.id.et_new_password)
    ClearEditText mNewPasswordEt;
    @BindView(R.id.et_new_password_again)
    ClearEditText mNewPasswordAgainEt;
    @BindView(R.id.rel_sure)
    RCRelativeLayout mSureRel;

    /**
     * A single instance is shared by both password fields. It is created in initView and attached
     * in initData, which relies on initView having run first.
     */
    private TimiEditChangedPwdListener editChangedListener;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("重置支付密码");
        editChangedListener = new TimiEditChangedPwdListener();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_reset_pay_password_finish;
    }

    @Override
    protected void initData() {
        super.initData();
        mNewPasswordEt.addTextChangedListener(editChangedListener);
        mNewPasswordAgainEt.addTextChangedListener(editChangedListener);
        mSureRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts are read at click time, so the latest input is what gets checked.
                String newPassword = mNewPasswordEt.getText().toString();
                String newPasswordAgain = mNewPasswordAgainEt.getText().toString();
                checkPassword(newPassword, newPasswordAgain);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
    }


    //修改支付密码
    private void checkPassword(String newPassword, String newPasswordAgain) {
        if (checkNullOrEquals(newPassword, newPasswordAgain)) {
            // The hash is taken from the repeated entry. Once the check has passed, it equals
            // newPassword.
            HttpApi.modifyPaymentPassWord(loginToken, "", RxTool.Md5(newPasswordAgain), memberId, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject json) {
                    super.onSuccess(statusCode, json);
                    try {
                        // Only code 200 counts as success. Any other code, a missing key
                        // (JSONException, only logged) or onFailure leaves the screen open with no
                        // message.
                        int code = json.getInt("code");
                        if (code == 200) {
                            RxToast.success("修改成功");
                            finish();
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

    //判断两个支付密码
    private boolean checkNullOrEquals(String newPassword, String newPasswordAgain) {
        // Checks run in order: both empties, then both lengths, then equality, and the first
        // failure warns and returns false. For example, "12345" and "123456" stop at the first
        // length check with the new-password warning, and the mismatch is never reported.
        if (StringUtils.isEmpty(newPassword)) {
            RxToast.warning("新密码不能为空");
            return false;
        } else if (StringUtils.isEmpty(newPasswordAgain)) {
            RxToast.warning("确认密码不能为空");
            return false;
        } else if (newPassword.length() < 6) {
            RxToast.warning("新密码格式不正确,不得小于6位");
            return false;
        } else if (newPasswordAgain.length() < 6) {
            RxToast.warning("确认密码格式不正确,不得小于6位");
            return false;
        } else if (!StringUtils.equals(newPassword, newPasswordAgain)) {
            RxToast.warning("新密码与确认密码不一致,请确认");
            return false;
        }
        return true;
    }
}
