/*
 * Shows a two-column grid of auction goods for one time slot, under a header that holds a
 * horizontal list of slots. initView builds the grid and header, then requests the slots. The slot
 * reply picks a slot with auction_state 1, stores its start and end times in shared fields and
 * requests the first page of goods. Refresh, load-more and a tap on a slot all reuse those bounds
 * and the shared page counter. Each goods reply either replaces the adapter's list or adds to it.
 */
package com.garratra.auction.ui.auction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.base.TimiConstant;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.ui.main.adapter.AuctionGoodsListAdapter;
import com.garratra.auction.ui.main.adapter.AuctionTimeRecycleListAdapter;
import com.garratra.auction.ui.main.bean.AuctionTimeListBean;
import com.garratra.auction.ui.main.bean.HomePageGoodsListBean;
import com.garratra.auction.utils.CenterLayoutManager;
import com.garratra.auction.utils.GridItemDecoration;

import java.util.List;

import org.json.JSONObject;

/**
 * 专享 页面
 */
public class VIPRoomActivity extends BaseActivity {
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;//刷新加载框

    @BindView(R.id.timi_recycler_view)
    LuRecyclerView mRecyclerView;
    private AuctionGoodsListAdapter goodsAdapter;
    /**
     * Wraps goodsAdapter so a header view can sit above the goods; the header is added to this
     * wrapper, not to goodsAdapter.
     */
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;//rencyclerview的适配器

    /**
     * Part of the header; initView hides it and nothing here shows it again.
     */
    private RCRelativeLayout mGridPagerRel;
    //切换时间
    private RecyclerView mTimelistView;

    /**
     * Last parsed slot reply; timeDataBean below is its list, indexed like the time adapter, so a
     * tapped position maps to that slot's bounds.
     */
    private AuctionTimeListBean timeData;

    private List<AuctionTimeListBean.DataBean> timeDataBean;//主要用于筛选
    private AuctionTimeRecycleListAdapter timeAdapter;
    private View vHead;

    /**
     * Bounds of the selected slot, sent with every goods request; they stay 0 until a slot reply
     * brings an auction_state 1 slot, and keep their old values when no slot has that state.
     */
    private long start_time_long;
    private long end_time_long;

    /**
     * Shared page counter: reset to 1 by refresh and slot taps, raised by load-more, and lowered
     * again when a later page fails.
     */
    private int curPage = 1;//加载页数

    //下拉刷新加载数据数据
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            curPage = 1;//重置加载页数
            showDialogLoading(R.string.loading);
            // Both requests go out: the goods request uses the bounds held now, and the slot reply
            // then reselects the auction_state 1 slot and requests page 1 again with its bounds.
            getTimeData(curPage);
            getGoodsList(curPage, TimiConstant.PAGE_SIZE_10, start_time_long, end_time_long);
            // The refresh indicator closes after 1500 ms whatever the replies do.
            refreshLayout.finishRefresh(1500);
        }
    };


    @Override
    protected int initLayout() {
        return R.layout.activity_viproom;
    }

    private String titleName;
    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intentName = getIntent();
        // getStringExtra returns null when the extra is absent.
        titleName = intentName.getStringExtra("name");
        setTitleHidden(false);
        titleBuilder.setTitleText(titleName);
        // The search icon is shown, but its click handler does nothing.
        titleBuilder.setRightSearchIco(R.mipmap.sousuo).setRightSearchIconListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //设置布局管理器
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        //设置分割线
        int BG = getResources().getColor(R.color.bg_F7F7F7);
        // Offsets follow position parity. Position 4 gives 4 % 2 = 0, so left, right and bottom
        // get offsets; position 5 gives 1, so only left and bottom do.
        GridItemDecoration gridItemDecoration = new GridItemDecoration(getActivity(), 15, BG) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int itemPostion) {
                //boolean[]: 0: left; 1: top; 2: right; 3: bottom;
                boolean[] offsets = new boolean[]{false, false, false, false};
                switch (itemPostion % 2) {
                    //左边
                    case 0: {
                        offsets[0] = true;
                        offsets[2] = true;
                        offsets[3] = true;
                        break;
                    }
                    //右边
                    case 1: {
                        offsets[0] = true;
                        offsets[3] = true;
                        break;
                    }
                    default: {

                    }
                }
                return offsets;
            }
        };
        mRecyclerView.addItemDecoration(gridItemDecoration);
        //设置适配器
        goodsAdapter = new AuctionGoodsListAdapter(getActivity());
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(goodsAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // Inflated against the recycler's parent for layout params but not attached, because the
        // wrapper adds it as a header.
        vHead = getActivity().getLayoutInflater().inflate(R.layout.auction_head_view, (ViewGroup) mRecyclerView.getParent(), false);
        mLRecyclerViewAdapter.addHeaderView(vHead);
        mGridPagerRel = vHead.findViewById(R.id.rel_grid_pager);
        mGridPagerRel.setVisibility(View.GONE);

        //时间切换
        mTimelistView = vHead.findViewById(R.id.lv_time);
        // Starts the load chain: on first open, goods are requested only after the slot reply has
        // picked the bounds.
        getTimeData(curPage);
    }
    @Override
    protected void initData() {
        super.initData();

        //设置下拉刷新监听
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        //设置上拉加载更多监听
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so getGoodsList asks for the next page; its onFailure
                // gives the page back.
                curPage++;
                showDialogLoading(R.string.loading);
                getGoodsList(curPage, TimiConstant.PAGE_SIZE_10, start_time_long, end_time_long);
                // Counts items the adapter already holds: fewer than 2 ends paging with no more
                // data, otherwise loading closes after 1000 ms.
                if (goodsAdapter.getItemCount() < 2) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
    }


    @Override
    public void widgetClick(View v) {

    }

    private void getGoodsList(int curPage, int pageSize, long start_time, long end_time) {
        HttpApi.getGoodsListData(5, curPage, pageSize, start_time, end_time, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject rspObject) {
                // The loading dialog closes on success and on failure.
                hideDialogLoading();
                Gson gson = new Gson();
                // Overwrites goodsListBean and dataBeans with this reply; a null parse skips the
                // block and leaves the list unchanged.
                goodsListBean = gson.fromJson(rspObject.toString(), HomePageGoodsListBean.class);
                if (StringUtils.isNotNull(goodsListBean)) {
                    dataBeans = goodsListBean.getData();
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        // curPage is this request's parameter, not the field. Page 1 replaces the
                        // list and any later page appends to it. A missing or empty page 1 empties
                        // the list; a missing or empty later page leaves it unchanged.
                        if (curPage > 1) {
                            goodsAdapter.addData(dataBeans);
                        } else {
                            goodsAdapter.setData(dataBeans);
                        }
                    } else if (curPage == 1) {
                        goodsAdapter.clear();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                hideDialogLoading();
                // A failed later page is given back, so the next load-more asks for it again.
                if (curPage > 1) VIPRoomActivity.this.curPage--;
            }
        });
    }
    /**
     * Last parsed goods reply; only getGoodsList's reply handler writes it and dataBeans.
     */
    private HomePageGoodsListBean goodsListBean;

    private List<HomePageGoodsListBean.DataBean> dataBeans;

    /**
     * Built again on each slot reply; the tap handler scrolls the time list through it.
     */
    private CenterLayoutManager centerLayoutManager;
    //获取专享拍卖时间段
    private void getTimeData(int curPage) {
        HttpApi.queryTimeIntervalSettings(new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject rspObject) {

                Gson gson = new Gson();
                timeData = gson.fromJson(rspObject.toString(), AuctionTimeListBean.class);

                if (StringUtils.isNotNull(timeData)) {
                    timeDataBean = timeData.getData();
                    if (StringUtils.isNotNull(timeDataBean) && timeDataBean.size() > 0) {
                        // A new layout manager and adapter are built on every reply, so a refresh
                        // replaces the slot list and its selection.
                        centerLayoutManager = new CenterLayoutManager(getActivity(),  LinearLayoutManager.HORIZONTAL,false);
                        timeAdapter = new AuctionTimeRecycleListAdapter(getActivity(), timeDataBean);
                        mTimelistView.setLayoutManager(centerLayoutManager);
                        mTimelistView.setAdapter(timeAdapter);
                        // The loop does not stop at the first match: with states [0, 1, 1],
                        // position 1 is chosen and then position 2, whose bounds are kept.
                        for (int i = 0; i < timeDataBean.size(); i++) {
                            if (timeDataBean.get(i).getAuction_state() == 1) {
                                timeAdapter.setThisPosition(i);
                                start_time_long = timeDataBean.get(i).getStart_time_long();
                                end_time_long = timeDataBean.get(i).getEnd_time_long();
                            }
                        }
                        //定位到拍卖中，start_time和end_time
                        mTimelistView.scrollToPosition(timeAdapter.getthisPosition());
                        // curPage here is this method's parameter; both callers pass the field
                        // while it is 1, so this request replaces the list.
                        getGoodsList(curPage, TimiConstant.PAGE_SIZE_10, start_time_long, end_time_long);
                        timeAdapter.setOnRecyclerViewItemClickListener(new AuctionTimeRecycleListAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(int postion) {
                                showDialogLoading(R.string.loading);
                                timeAdapter.setThisPosition(postion);
                                timeAdapter.notifyDataSetChanged();
                                centerLayoutManager.smoothScrollToPosition(mTimelistView,new RecyclerView.State(),postion);
                                // The tapped position indexes timeDataBean, the same list the
                                // adapter was built from.
                                start_time_long = timeDataBean.get(postion).getStart_time_long();
                                end_time_long = timeDataBean.get(postion).getEnd_time_long();
                                // A switched slot pages again from 1: page 1 replaces the list.
                                VIPRoomActivity.this.curPage = 1;
                                // curPage here is getTimeData's parameter captured by this
                                // handler, not the field just reset.
                                getGoodsList(curPage, TimiConstant.PAGE_SIZE_10, start_time_long, end_time_long);
                            }
                        });
                    }

                }


            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });


    }
}
