/*
 * Shows the confirmation screen after either a cash-out or a payment, choosing its title and two
 * lines of text from the "type" intent extra. Tapping the finish area closes the screen.
 */
package com.garratra.auction.ui.me.success;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;

public class UserBuyOrCashOutSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_success_type)
    TextView mSuccessTypeTv;

    @BindView(R.id.tv_success_info)
    TextView mSuccessInfoTv;

    @BindView(R.id.rel_finish)
    RCRelativeLayout mFinishTv;

    private String intentType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the exact value "cash_out" selects the withdrawal texts; any other type value gets
        // the payment-success texts.
        intentType = getIntent().getStringExtra("type");
        if (StringUtils.equals(intentType, "cash_out")) {
            titleBuilder.setTitleText("提现成功");
            mSuccessTypeTv.setText("提现成功!");
            mSuccessInfoTv.setText("提现申请已提交，等待银行处理中…");
        } else {
            titleBuilder.setTitleText("支付成功");
            mSuccessTypeTv.setText("支付成功!");
            mSuccessInfoTv.setText("稍后您可以在订单页面查看物流信息。");
        }

        // The finish area only closes this screen and sets no result for the caller.
        mFinishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_user_buy_success;
    }

}
