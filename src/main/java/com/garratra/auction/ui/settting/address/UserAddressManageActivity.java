/*
 * Lists the member's delivery addresses. initView wraps ManagerAddressListAdapter for the
 * LuRecyclerView and wires the add button. onResume queries the server each time the screen comes
 * to the front, so an address added or edited in AddOrEditAddressActivity shows on return. Gson
 * parses the reply, and an absent or empty list shows the no-data view in place of the list. When
 * the screen is opened with address_type "order", tapping an item closes it.
 */
package com.garratra.auction.ui.settting.address;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.ui.settting.address.activity.AddOrEditAddressActivity;
import com.garratra.auction.ui.settting.address.adapter.ManagerAddressListAdapter;
import com.garratra.auction.ui.settting.address.bean.GetMyAddressListBean;

import org.json.JSONObject;

/**
 * 收货地址管理。With extra address_type "order" a tap on an address hands it back through
 * ManagerAddressListAdapter's CHOOSE_ADDRESS_RESULT_CODE event and closes the screen.
 */
public class UserAddressManageActivity extends BaseActivity {
    private View mNoDataRel;
    private LuRecyclerView mRecyclerView;
    private ManagerAddressListAdapter addressAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_user_address_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("收货地址");
        mNoDataRel = findViewById(R.id.rel_no_data);
        mRecyclerView = findViewById(R.id.timi_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new ManagerAddressListAdapter(this);
        // The LuRecyclerView is given the wrapper, but rows still go to addressAdapter, which is
        // kept in a field for onResume.
        mRecyclerView.setAdapter(new LuRecyclerViewAdapter(addressAdapter));
        // Only the exact value "order" turns on pick mode; any other value, or no extra, sets no
        // item listener here.
        if (StringUtils.equals(getIntent().getStringExtra("address_type"), "order")) {
            addressAdapter.setOnItemClickListener((view, position) -> finish());
        }
        findViewById(R.id.rel_add_address).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HttpApi.queryAddress(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                GetMyAddressListBean bean = new Gson().fromJson(response.toString(), GetMyAddressListBean.class);
                // A null data field and an empty list are treated alike, so both show the no-data
                // view.
                boolean empty = bean.getData() == null || bean.getData().isEmpty();
                mNoDataRel.setVisibility(empty ? View.VISIBLE : View.GONE);
                // The adapter is updated only when there is data. On an empty reply it keeps its
                // old rows, but the list is hidden, so they do not show.
                if (!empty) addressAdapter.setData(bean.getData());
                mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.rel_add_address) {
            goTo(AddOrEditAddressActivity.class);
        }
    }
}
