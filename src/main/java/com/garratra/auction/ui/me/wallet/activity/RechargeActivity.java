/*
 * Shows the account a deposit is paid into and lets the user copy its details. initView reads a
 * GetUserWalletDispalyInfoBean.DataBean from the intent's "data" extra. initData then fills the
 * company name, bank name and a spaced account number from it, so the activity must be started
 * with that extra present. widgetClick copies either the name or the number to the clipboard.
 */
package com.garratra.auction.ui.me.wallet.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.ui.me.wallet.bean.GetUserWalletDispalyInfoBean;

/**
 * 类名： RechargeActivity
 * 描述： 保证金预缴，展示并复制收款账户信息
 */
public class RechargeActivity extends BaseActivity {

    @BindView(R.id.tv_copy_company)
    TextView mCopyCompanyTv;

    @BindView(R.id.tv_copy_bank_num)
    TextView mCopyBankNumTv;

    @BindView(R.id.tv_company_name)
    TextView mCompanyNameTv;

    @BindView(R.id.tv_bank_num)
    TextView mBankNumTv;

    @BindView(R.id.tv_bank_name)
    TextView mBankNameTv;

    private GetUserWalletDispalyInfoBean.DataBean dataBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("保证金预缴");
        // The starter must put a DataBean under the key "data"; the cast fails on any other type.
        dataBean = (GetUserWalletDispalyInfoBean.DataBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initData() {
        super.initData();
        mCompanyNameTv.setText(dataBean.getBank_virtual_name());
        mBankNameTv.setText(dataBean.getBank_name());
        StringBuilder stringBuilder = new StringBuilder();
        // A space goes in before indexes 3, 7, 11, 15 and 19, giving a group of 3 followed by
        // groups of 4: "0123456789" shows as "012 3456 789". Characters from index 19 on stay in
        // one group.
        for (int i = 0; i < dataBean.getBank_virtual_no().length(); i++) {
            if (i == 3 || i == 7 || i == 11 || i == 15 || i == 19) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(dataBean.getBank_virtual_no().charAt(i));
        }
        mBankNumTv.setText(stringBuilder);
        mCopyCompanyTv.setOnClickListener(this);
        mCopyBankNumTv.setOnClickListener(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy_company:
                copy(mCompanyNameTv.getText().toString());
                break;
            case R.id.tv_copy_bank_num:
                // The copied number includes the spaces added in initData.
                copy(mBankNumTv.getText().toString());
                break;
        }
    }

    // 数据拷贝功能
    private void copy(String content) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
        RxToast.success("复制成功");
    }
}
