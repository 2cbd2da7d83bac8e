/*
 * Shows the user's wallet: it fetches balances from the server, fills in the total, available,
 * frozen, pending and reward amounts, and sends taps on the recharge, cash-out, bank and reward
 * tiles to other screens. Every action is gated by the "first_add_bank_card" preference flag.
 * Without it, the add-card prompt appears when TimeTools.isTimeRange() is true, and the
 * service-hours notice appears otherwise. onResume either fetches the wallet or shows the prompt.
 * The fetch sets dataBean, which the recharge and cash-out screens receive as the "data" extra.
 */
package com.garratra.auction.ui.me.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.google.gson.Gson;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.RxSPTool;
import com.garratra.auction.tool.view.dialog.RxDialogSure;
import com.garratra.auction.tool.view.dialog.RxDialogSureCancel;
import com.garratra.auction.ui.me.wallet.activity.AddBankCardActivity;
import com.garratra.auction.ui.me.wallet.activity.RechargeActivity;
import com.garratra.auction.ui.me.wallet.activity.UserAccountDetailsActivity;
import com.garratra.auction.ui.me.wallet.activity.UserBankManagerActivity;
import com.garratra.auction.ui.me.wallet.activity.UserCashOutActivity;
import com.garratra.auction.ui.me.wallet.activity.UserRewardDetailActivity;
import com.garratra.auction.ui.me.wallet.bean.GetUserWalletDispalyInfoBean;
import com.garratra.auction.utils.BigDecimalUtils;
import com.garratra.auction.utils.TimeTools;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class UserWalletManagerActivity extends BaseActivity {

    @BindView(R.id.tv_wait_entry_amt)
    TextView mWaitEntryAmtTv;

    @BindView(R.id.rel_notice)
    RelativeLayout mNoticeRel;
    @BindView(R.id.iv_notice)
    ImageView mNoticeIv;

    @BindView(R.id.rel_recharge)
    RCRelativeLayout mRechargeRel;
    @BindView(R.id.rel_cash_out)
    RCRelativeLayout mCashOutRel;
    @BindView(R.id.rel_bank)
    RCRelativeLayout mBankRel;
    @BindView(R.id.rel_reward)
    RCRelativeLayout mRewardRel;

    @BindView(R.id.tv_my_price)
    TextView mUserMoneyTv;   //用户所有的钱
    @BindView(R.id.tv_other_money)
    TextView mOtherMoneyTv;
    @BindView(R.id.tv_reward)
    TextView mRewardTv;

    /**
     * Prompt with cancel and "add" buttons; "add" opens AddBankCardActivity. It is shown when no
     * card is on record and the time check passes.
     */
    private RxDialogSureCancel rxDialogSureCancel;
    /**
     * Service-hours notice with a single button that only dismisses it; shown when the time check
     * fails.
     */
    private RxDialogSure rxDialogSure;
    private GetUserWalletDispalyInfoBean userInfoBean;

    /**
     * Stays null until a fetch returns a non-null data object. Tap handlers that need it do
     * nothing while it is null.
     */
    private GetUserWalletDispalyInfoBean.DataBean dataBean;
    @Override
    protected int initLayout() {
        return R.layout.activity_user_wallet_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("钱包");
        // The "明细" action uses the same gating as the bank and reward tiles: with a card it opens
        // the details screen, and otherwise it shows whichever dialog the time check selects.
        titleBuilder.setRightUpdate("明细").setRightUpdateListening(v -> {
            if (isAddCard()) {
                goTo(UserAccountDetailsActivity.class);
            } else {    //未添加银行卡
                if (TimeTools.isTimeRange()) {    //在时间段之内
                    rxDialogSureCancel.show();
                } else { //不在时间段之内
                    rxDialogSure.show();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The notice banner stays hidden once the user has closed it, because widgetClick stores
        // "wallet_notice" as true when the close icon is tapped.
        if (!RxSPTool.getBoolean(this, "wallet_notice")) {
            mNoticeRel.setVisibility(View.VISIBLE);
        } else {
            mNoticeRel.setVisibility(View.GONE);
        }
        // The activity itself is the click listener for these five views; their ids are the cases
        // handled in widgetClick.
        mNoticeIv.setOnClickListener(this);
        mBankRel.setOnClickListener(this);
        mRewardRel.setOnClickListener(this);
        mRechargeRel.setOnClickListener(this);
        mCashOutRel.setOnClickListener(this);
        rxDialogSureCancel = new RxDialogSureCancel(this);
        //在时间段之内并且没有添加银行卡显示 还有在点击时
        if (TimeTools.isTimeRange() && !isAddCard()) {
            rxDialogSureCancel.show();
        }
        rxDialogSureCancel.setTitleVis(false);
        rxDialogSureCancel.setContentSize(16);
        rxDialogSureCancel.setCancelColor(getResources().getColor(R.color.color_999999));
        rxDialogSureCancel.setCancel("取消");
        rxDialogSureCancel.setContent("请先添加银行卡");
        rxDialogSureCancel.setSure("添加");
        rxDialogSureCancel.setCancelListener(v -> {
            rxDialogSureCancel.dismiss();
        });
        rxDialogSureCancel.setSureListener(v -> {
            rxDialogSureCancel.dismiss();
            goTo(AddBankCardActivity.class);
        });

        // A fresh dialog is built here and reused for every outside-hours case in this class.
        rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent("绑卡、保证金预缴和提现时间为每日8:40到20:00");
        rxDialogSure.setSure("好的");
        rxDialogSure.setSureColor(getResources().getColor(R.color.FD1D1D));
        rxDialogSure.setSureListener(v -> {
            rxDialogSure.dismiss();
        });
    }

    /**
     * Requests the wallet with the inherited loginToken and memberId, parses the JSON with Gson
     * and fills the text views. A failure changes nothing, so the views and dataBean keep their
     * earlier values.
     */
    private void getWalletDispalyInfo() {

        HttpApi.getWalletDispalyInfo(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                userInfoBean = gson.fromJson(response.toString(), GetUserWalletDispalyInfoBean.class);
                if (StringUtils.isNotNull(userInfoBean)) {
                    dataBean = userInfoBean.getData();
                    if (StringUtils.isNotNull(dataBean)) {
                        // Two fixed decimals with no grouping, so 0.5 becomes "0.50" and 1234.5
                        // becomes "1234.50".
                        DecimalFormat format = new DecimalFormat("#0.00");
                        String available = format.format(dataBean.getAvailable_balance());  //可用余额
                        String frozen = format.format(dataBean.getFrozen_total_amt());    //冻结的
                        // The server leaves the waiting amount out when nothing is being credited.
                        String waitEntry = format.format(StringUtils.isNotNull(dataBean.getWait_entry_amt()) ? dataBean.getWait_entry_amt() : 0);  //入账中
                        // The sum is built from the already formatted strings at scale 2. For
                        // example, available 10.00 plus frozen 2.50 gives 12.50, and adding a
                        // pending 1.25 gives a total of 13.75.
                        String total = BigDecimalUtils.add(available, frozen, 2);    //可用余额+冻住的金额
                        String totalMoney = BigDecimalUtils.add(total, waitEntry, 2);    //总的钱
                        mUserMoneyTv.setText(totalMoney);   //用户总的钱
                        mOtherMoneyTv.setText("可用: " + available + "    冻结: " + frozen);
                        mRewardTv.setText(format.format(dataBean.getReward_total_amt()));
                        // A missing pending amount and a zero pending amount both show as "0.00".
                        // Any other value is formatted the same way as the balances.
                        if (StringUtils.isNotNull(dataBean.getWait_entry_amt())) {
                            if (dataBean.getWait_entry_amt().doubleValue() == 0.0) {
                                mWaitEntryAmtTv.setText("入账中: 0.00");
                            } else {
                                mWaitEntryAmtTv.setText("入账中: " + format.format(dataBean.getWait_entry_amt()));
                            }
                        } else {
                            mWaitEntryAmtTv.setText("入账中: 0.00");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String res) {

            }
        });
    }

    @Override
    public void widgetClick(View view) {
        // One intent serves every case, and only the case that navigates fills in its extras.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_notice:  //头部叉掉
                mNoticeRel.setVisibility(View.GONE);
                RxSPTool.putBoolean(this, "wallet_notice", true);
                break;
            case R.id.rel_recharge: //充值
                // Recharge and cash-out check the hours before the card, while the bank and reward
                // tiles check the card first. Outside hours these two therefore show the hours
                // notice even when a card is on record.
                if (TimeTools.isTimeRange()) {    //在时间段之内
                    if (isAddCard()) {
                        // The next screen reads the wallet, which has not arrived yet (or failed).
                        if (dataBean == null) break;
                        intent.putExtra("data", dataBean);
                        goTo(RechargeActivity.class, intent);
                    } else {    //未添加银行卡
                        rxDialogSureCancel.show();
                    }
                } else { //不在时间段之内
                    rxDialogSure.show();
                }

                break;
            case R.id.rel_cash_out: //提现
                if (TimeTools.isTimeRange()) {    //在时间段之内
                    if (isAddCard()) {
                        if (dataBean == null) break;
                        intent.putExtra("data", dataBean);
                        goTo(UserCashOutActivity.class, intent);
                    } else {    //未添加银行卡
                        rxDialogSureCancel.show();
                    }
                } else { //不在时间段之内
                    rxDialogSure.show();
                }
                break;
            // The bank screen receives only the fund number, not the whole data object.
            case R.id.rel_bank: //我的银行
                if (isAddCard()) {
                    // dataBean is non-null only after a successful fetch; until then the tap does
                    // nothing.
                    if (dataBean == null) break;
                    intent.putExtra("fundNo", dataBean.getFund_no());
                    goTo(UserBankManagerActivity.class, intent);
                } else {    //未添加银行卡
                    if (TimeTools.isTimeRange()) {    //在时间段之内
                        rxDialogSureCancel.show();
                    } else { //不在时间段之内
                        rxDialogSure.show();
                    }
                }
                break;
            // The reward screen gets no extras, so it opens even before any fetch has succeeded.
            case R.id.rel_reward:   //我的悬赏
                if (isAddCard()) {
                    goTo(UserRewardDetailActivity.class);
                } else {    //未添加银行卡
                    if (TimeTools.isTimeRange()) {    //在时间段之内
                        rxDialogSureCancel.show();
                    } else { //不在时间段之内
                        rxDialogSure.show();
                    }
                }
                break;

        }
    }

    /**
     * Returns true only when the stored "first_add_bank_card" flag is true.
     */
    private boolean isAddCard() {
        if (RxSPTool.getBoolean(this, "first_add_bank_card")) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isAddCard()) {
            if (TimeTools.isTimeRange()) {
                rxDialogSureCancel.show();
                mWaitEntryAmtTv.setText("入账中: 0.00");
            }
        } else {
            getWalletDispalyInfo();
        }
    }
}
