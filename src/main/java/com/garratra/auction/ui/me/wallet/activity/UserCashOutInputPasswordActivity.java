/*
 * Finishes a cash-out after the amount screen. It reads the fund number, net amount and fee passed
 * as string extras, and fetches the user's card number in the background. On confirm it checks
 * that the payment password has at least six characters, sends it through RxTool.Md5 together with
 * the other values in the cash request, and on success opens the success screen. It then finishes
 * both this activity and the earlier UserCashOutActivity. The forget-password link opens
 * ResetPayPasswordActivity.
 */
package com.garratra.auction.ui.me.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_edittext.CEditText;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.google.gson.Gson;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.ui.me.success.UserBuyOrCashOutSuccessActivity;
import com.garratra.auction.ui.me.wallet.bean.GetCardBankInfoBean;
import com.garratra.auction.ui.settting.password.activity.ResetPayPasswordActivity;

import org.json.JSONObject;

/**
 *
 * @ClassName:      UserCashOutInputPasswordActivity
 * @PackageName:    com.garratra.auction.ui.me.wallet.activity
 * @Description:    提现  输入密码 确定
 */
public class UserCashOutInputPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_forget_password)
    TextView mForgetPasswordTv;

    @BindView(R.id.c_edit_text_view_circle)
    CEditText mInputPasswordEt;

    @BindView(R.id.rel_sure)
    RCRelativeLayout mSureRel;

    private String fundNo;

    private String amount;

    private String cashProceduresAmt;

    private String cardNo;


    @Override
    protected void initView(Bundle savedInstanceState) {

        titleBuilder.setTitleText("安全验证");
        // These three values come from the sure button in UserCashOutActivity and are sent to the
        // server unchanged.
        fundNo = getIntent().getStringExtra("fundNo");
        amount = getIntent().getStringExtra("amount");
        cashProceduresAmt = getIntent().getStringExtra("cashProceduresAmt");

    }

    @Override
    protected void initData() {
        super.initData();
        mForgetPasswordTv.setOnClickListener(this);
        mSureRel.setOnClickListener(this);
        // The card number arrives asynchronously; if the request fails or has no data, cardNo
        // stays null and the cash request sends it that way.
        getCardNo();
    }

    private void getCardNo() {
        HttpApi.getCardBankInfo(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                GetCardBankInfoBean bankInfoBean = gson.fromJson(response.toString(), GetCardBankInfoBean.class);
                // Both the parsed bean and its data object are checked, so a response without data
                // leaves cardNo unset instead of throwing.
                if (StringUtils.isNotNull(bankInfoBean)){
                    GetCardBankInfoBean.DataBean data = bankInfoBean.getData();
                    if (StringUtils.isNotNull(data)){
                        cardNo = data.getCard_no();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errString) {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_password:
                /**
                 * 忘记密码
                 */
                goTo(ResetPayPasswordActivity.class);
                break;

            case R.id.rel_sure:
                /**
                 * 在这里请求服务器，
                 *      如果密码正确，则跳转到提交成功页面
                 *      如果密码错误，给出提示，重新输入密码 text ： 密码错误，请重新输入
                 */
                /**
                 * 输入框为空时状态提示
                 */
                if (StringUtils.isEmpty(mInputPasswordEt.getText().toString())) {
                    RxToast.warning("请输入支付密码");
                    return;
                }
                // The code needs at least six password characters; anything shorter is rejected
                // before any request is made.
                if (mInputPasswordEt.length()<6){
                    RxToast.warning("密码错误,请重新输入");
                    return;
                }
                // Both callbacks below hide this loading dialog, so it is dismissed whether the
                // request succeeds or fails.
                showDialogLoading(R.string.loading);

                // The password goes through RxTool.Md5 instead of being sent as typed; the amount
                // is the net value and the fee travels separately as cashProceduresAmt.
                HttpApi.cashRequest(loginToken, fundNo, cardNo, RxTool.Md5(mInputPasswordEt.getText().toString()), amount, cashProceduresAmt, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        hideDialogLoading();
                        super.onSuccess(statusCode, response);

                        RxToast.success("提现成功");

                        Intent intent = new Intent();
                        // The success screen receives "cash_out" in its "type" extra.
                        intent.putExtra("type","cash_out");
                        //跳转到目标页
                        goTo(UserBuyOrCashOutSuccessActivity.class,intent);

                        //销毁提现页和当前页
                        UserCashOutActivity.instance.finish();
                        finish();

                    }

                    @Override
                    public void onFailure(int statusCode, String errString) {
                        // On failure the server's message is shown and the user stays on this
                        // screen, so the password can be entered again.
                        RxToast.warning(errString);
                        hideDialogLoading();
                    }
                });
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_user_cash_out_input_password;
    }
}
