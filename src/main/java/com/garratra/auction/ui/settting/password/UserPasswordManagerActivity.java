/*
 * Password settings screen with three rows: change login password, change pay password and reset
 * pay password. The rows register this activity as their click listener, and widgetClick tells
 * them apart by view id. The two pay-password rows first check a stored flag through isAddCard.
 * When that flag is false they show a prompt to add a bank card instead. Confirming the prompt
 * opens AddBankCardActivity when TimeTools.isTimeRange returns true, and otherwise shows a notice
 * dialog. Both dialogs are built in initData, so widgetClick depends on initData having run.
 */
package com.garratra.auction.ui.settting.password;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.tool.RxSPTool;
import com.garratra.auction.tool.view.dialog.RxDialogSure;
import com.garratra.auction.tool.view.dialog.RxDialogSureCancel;
import com.garratra.auction.ui.me.wallet.activity.AddBankCardActivity;
import com.garratra.auction.ui.settting.password.activity.ModifyLoginPasswordActivity;
import com.garratra.auction.ui.settting.password.activity.ModifyPayPasswordActivity;
import com.garratra.auction.ui.settting.password.activity.ResetPayPasswordActivity;
import com.garratra.auction.utils.TimeTools;
import com.garratra.auction.utils.TitleBuilder;

//密码管理
public class UserPasswordManagerActivity extends BaseActivity {
    @BindView(R.id.rel_modify_login_password)
    RelativeLayout mModifyLoginPasswordRel;//修改登录密码
    @BindView(R.id.rel_modify_pay_password)
    RelativeLayout mModifyPayPasswordRel;//修改支付密码
    @BindView(R.id.rel_reset_pay_password)
    RelativeLayout mResetPayPasswordRel;//重置支付密码

    @Override
    protected int initLayout() {
        return R.layout.activity_user_password_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Title bar with a back icon that closes this screen.
        new TitleBuilder(getActivity()).setLeftIco(R.mipmap.icon_back).setTitleText("密码管理")
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        titleBuilder.setTitleText("密码管理");
        mModifyLoginPasswordRel.setOnClickListener(this);
        mModifyPayPasswordRel.setOnClickListener(this);
        mResetPayPasswordRel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel = new RxDialogSureCancel(this);
        // Add-card prompt shown when no card is on record. Cancel only dismisses it, and confirm
        // leads toward adding a card.
        rxDialogSureCancel.setTitleVis(false);
        rxDialogSureCancel.setContentSize(16);
        rxDialogSureCancel.setCancel("取消");
        rxDialogSureCancel.setContent("请先添加银行卡");
        rxDialogSureCancel.setSure("添加");
        rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSureCancel.dismiss();
            }
        });
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The prompt is dismissed first, so it is not left open under the next screen or
                // the notice dialog.
                rxDialogSureCancel.dismiss();
                // AddBankCardActivity opens only when TimeTools.isTimeRange returns true;
                // otherwise the user gets rxDialogSure.
                if (TimeTools.isTimeRange()) {
                    goTo(AddBankCardActivity.class);
                } else {
                    rxDialogSure.show();
                }
            }
        });

        // Notice dialog with one acknowledgement button that only dismisses it.
        rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent("绑卡、保证金预缴和提现时间为每日8:40到20:00");
        rxDialogSure.setSure("好的");
        rxDialogSure.setSureColor(getResources().getColor(R.color.FD1D1D));
        rxDialogSure.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSure.dismiss();
            }
        });
    }

    /**
     * Both dialogs are created in initData and reused for every click; they are null until it
     * runs.
     */
    private RxDialogSure rxDialogSure;
    private RxDialogSureCancel rxDialogSureCancel;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Changing the login password has no card requirement.
            case R.id.rel_modify_login_password:
                goTo(ModifyLoginPasswordActivity.class);
                break;
            case R.id.rel_modify_pay_password:
                // Changing the pay password requires a card on record; without one, the add-card
                // prompt appears.
                if (isAddCard()) {
                    goTo(ModifyPayPasswordActivity.class);
                } else {
                    rxDialogSureCancel.show();
                }
                break;
            case R.id.rel_reset_pay_password:
                // Resetting the pay password has the same card requirement as changing it.
                if (isAddCard()) {
                    goTo(ResetPayPasswordActivity.class);
                } else {
                    rxDialogSureCancel.show();
                }
                break;
        }

    }

    /**
     * 判断是否添加银行卡
     *
     * @return true：已添加 false：未添加
     */
    private boolean isAddCard() {
        // True only when the "first_add_bank_card" flag read through RxSPTool is true.
        return RxSPTool.getBoolean(this, "first_add_bank_card") ? true : false;
    }
}
