/*
 * Shows the member's rights screen, with a 明细 title action that opens MemberExpDetailActivity, and
 * fills the experience TextView from the personal-info request. The request is sent from initView
 * alongside the title setup. Its reply is parsed with Gson into a GetUserInfoBean.
 */
package com.garratra.auction.ui.me.membership.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.google.gson.Gson;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.ui.main.bean.GetUserInfoBean;

import org.json.JSONObject;

/**
 * @Description:会员权益
 */
public class MemberShipInterestsActivity extends BaseActivity {

    @BindView(R.id.tv_exp)
    TextView mUserExpTv;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_member_ship_interests;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("会员权益");
        titleBuilder.setRightUpdate("明细").setRightUpdateListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTo(MemberExpDetailActivity.class);
            }
        });
        // Each level of the reply (bean, data, experience value) is checked before use, so a
        // missing part leaves the TextView with its layout text.
        HttpApi.personalInfo(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                super.onSuccess(code, response);
                Gson gson = new Gson();
                GetUserInfoBean mbean = gson.fromJson(response.toString(), GetUserInfoBean.class);
                if (StringUtils.isNotNull(mbean)) {
                    GetUserInfoBean.DataBean data = mbean.getData();
                    if (StringUtils.isNotNull(data)) {
                        if (StringUtils.isNotNull(data.getExperience_value())){
                            mUserExpTv.setText(data.getExperience_value());
                        }
                        }
                    }
                }
            // A failed request shows nothing to the user, and the experience field keeps whatever
            // it held.
            @Override
            public void onFailure(int status, String msg) {
            }
        });
    }
}
