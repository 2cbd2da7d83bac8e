/*
 * Shows a fixed grid of four VIP area images and opens VIPRoomActivity with a name for the tapped
 * cell. initData builds the four entries locally, each with only an image URL set, and hands them
 * to VipGridListAdapter; no request is made.
 */
package com.garratra.auction.ui.auction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.example.library.widget.timi_onclicklistener.OnItemFastClickListener;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.ui.auction.adapter.VipGridListAdapter;
import com.garratra.auction.ui.auction.bean.VipAreaListBean;

import java.util.ArrayList;
import java.util.List;

public class VIPAreaActivity extends BaseActivity {

    @BindView(R.id.gv_vip)
    GridView mVipGv;
    /**
     * The four grid entries; only their image URL is set.
     */
    private VipAreaListBean.DataBean bean;
    private VipAreaListBean.DataBean bean1;
    private VipAreaListBean.DataBean bean2;
    private VipAreaListBean.DataBean bean3;
    private List<VipAreaListBean.DataBean> dataBeans;
    private VipGridListAdapter adapter;


    @Override
    public void widgetClick(View view) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title bar is shown, with a fixed title.
        setTitleHidden(false);
        titleBuilder.setTitleText("VIP专区");
    }

    @Override
    protected void initData() {
        super.initData();
        bean = new VipAreaListBean.DataBean();
        bean1 = new VipAreaListBean.DataBean();
        bean2 = new VipAreaListBean.DataBean();
        bean3 = new VipAreaListBean.DataBean();
        dataBeans = new ArrayList<>();
        bean.setImg("http://images.example/vip/area_1.png");
        bean1.setImg("http://images.example/vip/area_2.png");
        bean2.setImg("http://images.example/vip/area_3.png");
        bean3.setImg("http://images.example/vip/area_4.jpg");
        // List order sets grid order, so position 0 shows the first image.
        dataBeans.add(bean);
        dataBeans.add(bean1);
        dataBeans.add(bean2);
        dataBeans.add(bean3);
        adapter = new VipGridListAdapter(this);
        mVipGv.setAdapter(adapter);
        adapter.setData(dataBeans);
        mVipGv.setOnItemClickListener(new OnItemFastClickListener() {
            @Override
            protected void onItemFastClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The name is derived from the 0-based position: the third cell, position 2, gives
                // VIP3.
                intent.putExtra("name", "VIP" + (position + 1));
                goTo(VIPRoomActivity.class, intent);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_viparea;
    }
}
