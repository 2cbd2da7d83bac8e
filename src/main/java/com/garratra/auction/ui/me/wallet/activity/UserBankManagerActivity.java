/*
 * Shows the member's bank card and lets them go on to change it. initView reads fundNo from the
 * starting intent. initData asks the server for the card info, and the response fills the bank
 * name and formatted card number and stores bankCardNum. Tapping the change row opens a confirm
 * dialog, and its confirm button passes fundNo and bankCardNum on to UserChangeBankCardActivity.
 */
package com.garratra.auction.ui.me.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.google.gson.Gson;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.RxDataTool;
import com.garratra.auction.tool.view.dialog.RxDialogSureCancel;
import com.garratra.auction.ui.me.wallet.bean.GetCardBankInfoBean;

import org.json.JSONObject;

public class UserBankManagerActivity extends BaseActivity {

    @BindView(R.id.tv_bank_name) TextView mBankNameTv;
    @BindView(R.id.tv_bank_num) TextView mBankNumTv;
    @BindView(R.id.rel_change_card) RCRelativeLayout mChangeCardRel;

    private RxDialogSureCancel rxDialogSureCancel;
    private String bankName;
    private String bankNum;
    /**
     * Taken from the starting intent and only forwarded on confirm.
     */
    private String fundNo;
    /**
     * Null until the card response arrives; a confirm tapped before then forwards null.
     */
    private String bankCardNum;

    @Override
    protected int initLayout() {
        return R.layout.activity_user_bank_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("银行卡");
        fundNo = getIntent().getStringExtra("fundNo");
    }

    @Override
    protected void initData() {
        super.initData();
        getCardInfo();
        mChangeCardRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made on each tap; the field keeps the latest one so its button
                // listeners can dismiss it.
                rxDialogSureCancel = new RxDialogSureCancel(UserBankManagerActivity.this);
                rxDialogSureCancel.show();
                rxDialogSureCancel.setCancel("取消");
                rxDialogSureCancel.setContent("确定要更换这张银行卡吗？");
                rxDialogSureCancel.setSure("确认");
                rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel.dismiss();
                    }
                });
                rxDialogSureCancel.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before moving on, so it is no longer shown on
                        // this screen.
                        rxDialogSureCancel.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("fundNo",fundNo);
                        intent.putExtra("bankCardNum",bankCardNum);
                        goTo(UserChangeBankCardActivity.class,intent);
                    }
                });
            }
        });
    }


    @Override
    public void widgetClick(View v) {

    }

    private void getCardInfo() {
        HttpApi.getCardBankInfo(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject body) {
                super.onSuccess(statusCode, body);
                Gson gson = new Gson();
                GetCardBankInfoBean cardInfoBean = gson.fromJson(body.toString(), GetCardBankInfoBean.class);
                if (StringUtils.isNotNull(cardInfoBean)) {
                    GetCardBankInfoBean.DataBean bean = cardInfoBean.getData();
                    // A response without a data object leaves the views and fields as they were.
                    if (StringUtils.isNotNull(bean)) {
                        bankName = bean.getBank_name();
                        bankCardNum = bean.getCard_bank_no();
                        bankNum = RxDataTool.formatCard(bean.getCard_no());
                        // A null or empty bank name clears the text rather than leaving what the
                        // layout showed.
                        if (StringUtils.isNotNull(bankName) && StringUtils.isNotEmpty(bankName)) {
                            mBankNameTv.setText(bankName);
                        } else {
                            mBankNameTv.setText("");
                        }
                        mBankNumTv.setText(RxDataTool.formatCard(bankNum));
                    }
                }
            }

            // A failed request changes nothing, so the screen keeps the layout's initial text and
            // bankCardNum stays null.
            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }
}
