/*
 * Runs the cash-out screen: it reads the wallet data passed in the intent, shows the balance and
 * the bank card's last four digits, and asks the server for the fee rule, which is a percentage
 * and a minimum fee. A TextWatcher on the amount field parses each edit, switches between the
 * normal and the over-balance footer, enables the confirm button when the amount is at least the
 * minimum and not above the balance, and stores the chosen fee in finallyExcessMoney. The confirm
 * button opens a dialog with the fee and the net amount. Its sure button hands the fund number,
 * net amount and fee to the password screen, which later finishes this screen through the static
 * instance.
 */
package com.garratra.auction.ui.me.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_edittext.EditTextUtil;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.google.gson.Gson;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.RxDataTool;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.tool.view.dialog.RxDialogSureCancel;
import com.garratra.auction.ui.me.wallet.bean.GetCardBankInfoBean;
import com.garratra.auction.ui.me.wallet.bean.GetProceduresInfoBean;
import com.garratra.auction.ui.me.wallet.bean.GetUserWalletDispalyInfoBean;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 *
 * @ClassName:      UserCashOutActivity
 * @PackageName:    com.garratra.auction.ui.me.wallet.activity
 * @Description:    提现界面
 */
public class UserCashOutActivity extends BaseActivity {

    @BindView(R.id.tv_bank_name)
    TextView mBankNameTv;

    @BindView(R.id.et_input_money)
    ClearEditText mInputMoneyEt;

    @BindView(R.id.tv_my_account_money)
    TextView mMyAccountMoneyTv;

    @BindView(R.id.tv_all_cash_out)
    TextView mAllCashOutTv;

    @BindView(R.id.tv_service_charge)
    TextView mServiceChargeTv;

    @BindView(R.id.ll_bottom)
    LinearLayout mBottomLine;

    @BindView(R.id.ll_bottom_excess)
    LinearLayout mExcessBottomLine;

    @BindView(R.id.rel_sure)
    RCRelativeLayout mSureRel;

    /**
     * Available balance kept as text; it is shown as is, filled in by the all-cash-out button, and
     * parsed again on every edit for the balance check.
     */
    private String myAllMoney = "";

    private RxDialogSureCancel rxDialogSureCancel;

    private GetUserWalletDispalyInfoBean.DataBean dataBean;

    private GetCardBankInfoBean cardBankInfoBean;

    /**
     * Last amount parsed from the input field; it feeds the fee calculation, the dialog text and
     * the net amount sent on.
     */
    private double inputMoney;//输入框中的钱

    private int parseInteger;

    private GetProceduresInfoBean mGetProceduresInfoBean;

    /**
     * Fraction form of the server's percentage, for example a percentage of 0.6 becomes 0.006; it
     * stays 0.0 until the fee request succeeds.
     */
    private double defaultChargeRule;//默认手续费的百分比

    /**
     * Minimum fee from the server; it also serves as the smallest amount for which the confirm
     * button is enabled.
     */
    private double defaultExcessMoney;//默认手续费

    /**
     * Proportional fee (amount times defaultChargeRule) as text, kept only to compare it against
     * the minimum fee.
     */
    private String excessMoney;//超减比例的手续费

    /**
     * Fee actually charged: the proportional fee when it is larger than the minimum, otherwise the
     * minimum itself. It is read by the dialog and by the extras sent to the password screen.
     */
    private String finallyExcessMoney;//最终要减的手续费

    /**
     * Set in initView so that UserCashOutInputPasswordActivity can finish this screen after a
     * successful cash-out.
     */
    public static UserCashOutActivity instance;

    @Override
    protected void initView(Bundle savedInstanceState) {

        instance = this;

        titleBuilder.setTitleText("提现");

        // The "data" extra is required: the next line and initData call its getters directly, with
        // no null check.
        dataBean = (GetUserWalletDispalyInfoBean.DataBean) getIntent().getSerializableExtra("data");

        myAllMoney = dataBean.getAvailable_balance() + "";

        rxDialogSureCancel = new RxDialogSureCancel(this);

        //初始时 输入框的钱数为空时
        if (StringUtils.isEmpty(mInputMoneyEt.getText().toString())) {
            mServiceChargeTv.setText("手续费   ¥0.00");
            mSureRel.setBackground(
                    getResources().getDrawable(R.drawable.bg_4dred_25)
            );
            mSureRel.setEnabled(false);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        //账户余额
        mMyAccountMoneyTv.setText("账户余额  ¥" + myAllMoney);
        //银行卡名字
        mBankNameTv.setText(dataBean.getCard_bank_name() + "(" + dataBean.getCard_no().substring(dataBean.getCard_no().length() - 4, dataBean.getCard_no().length()) + ")");
        //使用交易额规则 ==> 根据输入框中的值来计算百分比    根据 finally_money 是否大于 min_procedures_amt 来判断是使用比例手续费或默认手续费
        getProceduresInfo();
        //监听输入框的内容
        mInputMoneyEt.addTextChangedListener(new EditChangedListener());
        mSureRel.setOnClickListener(this);
        mAllCashOutTv.setOnClickListener(this);
        rxDialogSureCancel.setCancel("取消");
        rxDialogSureCancel.setSure("确认");
        //取消
        rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
            }
        });
        //对话框上的确认
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                //实际到账金额 = 输入金额 - 手续费
                Intent intent = new Intent();
                DecimalFormat df = new DecimalFormat("#0.00");
                intent.putExtra("fundNo",dataBean.getFund_no());
                // The net amount is formatted with "#0.00", so a value below one keeps its leading
                // zero (0.5 becomes "0.50"). The fee is passed as the unformatted string.
                intent.putExtra("amount",df.format(RxDataTool.sub(inputMoney, Double.valueOf(finallyExcessMoney))));
                intent.putExtra("cashProceduresAmt",finallyExcessMoney);
                goTo(UserCashOutInputPasswordActivity.class,intent);
            }
        });
    }

    /**
     * 获取手续费相关信息
     */
    private void getProceduresInfo() {

        HttpApi.getProceduresInfo(loginToken, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                Gson gson = new Gson();

                mGetProceduresInfoBean = gson.fromJson(response.toString(), GetProceduresInfoBean.class);

                DecimalFormat df = new DecimalFormat("#.00");

                // Turns the server's percentage into a fraction by multiplying it by 0.01, so
                // later fees are simply amount times this value.
                defaultChargeRule = RxDataTool.mul(0.01, mGetProceduresInfoBean.getData().getPercentage());

                defaultExcessMoney = Double.valueOf(RxDataTool.DF(mGetProceduresInfoBean.getData().getMin_procedures_amt()));

                df.format(defaultExcessMoney);

                Log.d(TAG, "onSuccess: 百分比 =====" + defaultChargeRule + "手续费 =====" + defaultExcessMoney);
            }

            @Override
            public void onFailure(int statusCode, String errString) {
                // Without the fee rule no fee can be computed, so the cash-out can't go on.
                RxToast.error("获取手续费失败,请重试");
                finish();
            }
        });

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_cash_out:
                /**
                 * 全部提现
                 */
                mInputMoneyEt.setText(myAllMoney);

                break;

            case R.id.rel_sure:
                // The dialog is shown first, and its content is filled in on the next lines from
                // the current inputMoney and finallyExcessMoney.
                rxDialogSureCancel.show();
                //弹出确认框
                DecimalFormat df = new DecimalFormat("#0.00");

                // Net amount is the input minus the chosen fee. For example, 100 with a fee of
                // "2.0" reads "实际到账¥98.00".
                rxDialogSureCancel.setContent("需扣除手续费¥" + finallyExcessMoney + "，实际到账¥" + df.format(RxDataTool.sub(inputMoney, Double.valueOf(finallyExcessMoney))));

                break;
        }
    }

    /**
     * 输入框监听
     */
    class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            /**
             * 限制小数点后两位
             */
            EditTextUtil.keepTwoDecimals(mInputMoneyEt, 5);
        }

        @Override
        public void afterTextChanged(Editable s) {

            /**
             * 限制小数点后两位
             */
            EditTextUtil.keepTwoDecimals(mInputMoneyEt, 5);

            // Clearing the field resets the fee to zero and disables the button. It returns before
            // parsing, because Double.valueOf would throw on an empty string.
            if (StringUtils.isEmpty(s.toString())) {
                //当数据为空时
                mServiceChargeTv.setText("手续费   ¥0.00");
                //对钱数判断
                mSureRel.setBackground(
                        getResources().getDrawable(R.drawable.bg_4dred_25)
                );
                mSureRel.setEnabled(false);
                return;
            } else {
                /**
                 * 如果当输入框中第一次输入.的时候 什么也不弄
                 */
                if (StringUtils.equals(s.toString(), ".")) {

                    return;

                }

                inputMoney = Double.valueOf(s.toString());

                //当提现金额大于余额时
                if (inputMoney > Double.valueOf(myAllMoney)) {
                    mBottomLine.setVisibility(View.GONE);
                    mExcessBottomLine.setVisibility(View.VISIBLE);
                    mSureRel.setBackground(
                            getResources().getDrawable(R.drawable.bg_4dred_25)
                    );
                    mSureRel.setEnabled(false);
                    return;
                }else {
                    mBottomLine.setVisibility(View.VISIBLE);
                    mExcessBottomLine.setVisibility(View.GONE);
                }
                //当输入框中输入的钱数小于单次最小提现金额时
                if (inputMoney < defaultExcessMoney) {
                    mSureRel.setBackground(
                            getResources().getDrawable(R.drawable.bg_4dred_25)
                    );
                    mSureRel.setEnabled(false);
                } else {
                    mSureRel.setBackground(
                            getResources().getDrawable(R.drawable.bg_red_25)
                    );
                    mSureRel.setEnabled(true);
                }

                /**
                 * 进行输入框中百分比计算
                 * remember 最后减去这个钱数
                 */
                excessMoney = RxDataTool.mul(inputMoney, defaultChargeRule) + "";
                //与默认手续费比较
                if (Double.valueOf(excessMoney) > defaultExcessMoney) {
                    //处理 excessMoney 小数点后始终保持两位小数
                    finallyExcessMoney = RxDataTool.getAmountValue(excessMoney);
                } else {
                    finallyExcessMoney = defaultExcessMoney + "";
                }
                //防止当输入框中只输入0或者0.或者0.d或者0.dd的时候
                if (StringUtils.equals(s.toString(), "0") || StringUtils.equals(s.toString(), "0.") || StringUtils.equals(s.toString(), "0.0") || StringUtils.equals(s.toString(), "0.00")) {
                    mServiceChargeTv.setText("手续费   ¥" + "0.00");
                } else if (!StringUtils.equals(s.toString(), "0")) {
                    mServiceChargeTv.setText("手续费   ¥" + RxDataTool.getAmountValue(finallyExcessMoney));
                }


            }
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_cash_out;
    }
}
