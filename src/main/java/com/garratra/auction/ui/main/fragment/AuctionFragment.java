/*
 * Shows the auction home screen: a two-column goods grid whose header holds a pager of
 * special-area tiles and a horizontal strip of time slots. initData requests the time slots and
 * the tile list first. When the slots arrive, the chosen slot's start and end bounds are stored in
 * fields and a goods request is sent; slot clicks, refresh and load-more all reuse those fields.
 * curPage and goodsListBean are shared between the goods callback and the load-more listener,
 * which compares the rows shown against the server's total count. Search and tile clicks both go
 * through a login check.
 */
package com.garratra.auction.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_gridpager.GridPager;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseFragment;
import com.garratra.auction.base.TimiApplication;
import com.garratra.auction.base.TimiConstant;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.ui.auction.activity.PrivateAreaActivity;
import com.garratra.auction.ui.auction.bean.AuctionTopGridListBean;
import com.garratra.auction.ui.login.TimiLoginActivity;
import com.garratra.auction.ui.main.adapter.AuctionGoodsListAdapter;
import com.garratra.auction.ui.main.adapter.AuctionTimeRecycleListAdapter;
import com.garratra.auction.ui.main.bean.AuctionTimeListBean;
import com.garratra.auction.ui.main.bean.HomePageGoodsListBean;
import com.garratra.auction.ui.search.UserSearchManagerActivity;
import com.garratra.auction.utils.CenterLayoutManager;
import com.garratra.auction.utils.GridItemDecoration;

import java.util.List;

import org.json.JSONObject;

public class AuctionFragment extends BaseFragment {
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.timi_recycler_view)
    LuRecyclerView mRecyclerView;
    @BindView(R.id.rel_no_data)
    RelativeLayout mNoDataRel;
    @BindView(R.id.iv_search)
    ImageView mSearchIv;
    /**
     * Tile list from the last tile reply that carried data; the pager's bind and click callbacks
     * index into it, so it must stay in step with the count given to the pager.
     */
    private List<AuctionTopGridListBean.DataBean> gridDataBean;
    private AuctionTimeRecycleListAdapter timeAdapter;
    private RecyclerView mTimelistView;
    private CenterLayoutManager centerLayoutManager;
    private AuctionTimeListBean timeData;
    private AuctionTopGridListBean gridListBean;
    private List<HomePageGoodsListBean.DataBean> dataBeans;
    private List<AuctionTimeListBean.DataBean> timeDataBean;
    private GridPager mGridPager;
    /**
     * 最顶部recyclerView的viewHead部分
     **/
    private View vHead;
    /**
     * setAdapter LuRecyclerView的Adapter
     **/
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Page number of the last goods page requested: 1 replaces the list, higher values append, and
     * a failed page steps it back.
     */
    private int curPage = 1;
    /**
     * Bounds of the selected time slot; they stay 0 until a slot is chosen and are reused by
     * refresh and load-more.
     */
    private long start_time_long; //选中的商品列表 起止时间
    private long end_time_long;
    public CountDownTimer countDownTimer;//倒计时定时器
    /**
     * Adapter holding the goods rows; load-more reads its size to decide whether more pages exist.
     */
    private AuctionGoodsListAdapter goodsAdapter;

    @Override
    protected int initLayout() {
        return R.layout.fragment_auction;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View v) {
        // Two columns, so a row holds the items at positions 2n and 2n+1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        //自定义分隔线
        int space = 15;
        int bgColor = getResources().getColor(R.color.bg_F7F7F7);
        // Every item gets left and bottom space of 15, and only even positions also get top space:
        // position 4 (4 % 2 = 0) gets left, top and bottom, while position 5 gets left and bottom.
        mRecyclerView.addItemDecoration(new GridItemDecoration(getActivity(), space, bgColor) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {
                //{left, right, top, bottom}
                boolean[] booleans = {false, false, false, false};
                switch (itemPosition % 2) {
                    case 0:
                        booleans[0] = true;//left
                        booleans[2] = true;//top
                        booleans[3] = true;//botom
                        break;
                    case 1:
                        booleans[0] = true;//left
                        booleans[3] = true;//bottom
                        break;
                }
                return booleans;
            }
        });
        goodsAdapter = new AuctionGoodsListAdapter(getActivity());
        // The goods adapter is wrapped so a header view can sit above the grid.
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(goodsAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // Inflated against the list's parent with attach set to false, so it takes the parent's
        // layout params but is added only by addHeaderView.
        vHead = getActivity().getLayoutInflater().inflate(R.layout.auction_head_view, (ViewGroup) mRecyclerView.getParent(), false);
        mLRecyclerViewAdapter.addHeaderView(vHead);
        // The time strip and tile pager live inside the header, so they are looked up on vHead
        // rather than on the fragment root.
        mTimelistView = vHead.findViewById(R.id.lv_time);
        mGridPager = vHead.findViewById(R.id.grid_pager);
    }

    @Override
    protected void initData() {
        super.initData();

        // Goods are not requested here directly; getTimeData requests them after picking a slot,
        // so the first page waits for the slot reply.
        getTimeData(curPage);

        loadGridData();

         /*定时器*/
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();

        // Pull-down runs refreshListener, which reissues the tile, slot and goods requests.
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Before any goods response there is nothing to page on; a refresh loads page 1.
                if (goodsListBean == null) {
                    refreshLayout.finishLoadMore(0);
                    return;
                }
                // Load-more pages until the adapter holds as many rows as the last reply's
                // total_count: with 10 shown of 25, curPage becomes 2 and the next 10 are asked
                // for with the same slot bounds; with 20 of 20 the footer reports no more data.
                int total = goodsAdapter.getData().size();
                if (total >= goodsListBean.getTotal_count()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    showDialogLoading(R.string.loading);
                    curPage++;
                    getGoodsList(curPage, TimiConstant.PAGE_SIZE_10, start_time_long, end_time_long);
                    // The footer closes after one second without waiting for the reply; the
                    // loading dialog is hidden by the goods callback.
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });

        /*
      搜索按钮
     */
        mSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens only for a logged-in user; otherwise the login screen starts.
                if (TimiApplication.getInstance().isLogin()) {
                    goTo(UserSearchManagerActivity.class);
                } else {
                    enterLoginActivity();
                }
            }
        });
    }

    /**
     * Requests the special-area list, keeps its data in gridDataBean and rebuilds the header pager
     * from it with image, caption and click bindings.
     */
    private void loadGridData() {

        HttpApi.getHomePagePrivateListData(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Gson gson = new Gson();
                // The JSON reply is parsed into the bean through its string form.
                gridListBean = gson.fromJson(response.toString(), AuctionTopGridListBean.class);

                if (StringUtils.isNotNull(gridListBean) && StringUtils.isNotNull(gridListBean.getData())) {
                    gridDataBean = gridListBean.getData();
                }
                // A reply without a data list keeps the list of the last one that had it; with none
                // yet there is no grid to build.
                if (gridDataBean == null) {
                    return;
                }

                // Grid size and item binding both index into the list kept here, so positions run
                // 0 to size - 1.
                mGridPager.setDataAllCount(gridDataBean.size())
                        .setItemBindDataListener(new GridPager.ItemBindDataListener() {
                            @Override
                            public void BindData(ImageView img, TextView textView, int position) {
                                // Glide loads the tile image into the pager's ImageView, tied to
                                // the fragment's activity.
                                Glide.with(getActivity()).load(gridDataBean.get(position).getSpecial_performance_img_url()).into(img);
                                textView.setText(gridDataBean.get(position).getSpecial_performance_name());
                            }
                        })
                        .setGridItemClickListener(new GridPager.GridItemClickListener() {

                            @Override
                            public void click(int position) {

                                // A tile whose name equals this literal only shows a toast; any
                                // other tile needs a login and opens the private area with the
                                // tile's id under the "id" extra.
                                if (StringUtils.equals(gridDataBean.get(position).getSpecial_performance_name(), "VIP专区")) {
                                    RxToast.success("敬请期待");
                                } else {

                                    if (TimiApplication.getInstance().isLogin()) {
                                        Intent intent = new Intent();
                                        intent.putExtra("id", gridDataBean.get(position).getSpecial_performance_id());
                                        goTo(PrivateAreaActivity.class, intent);
                                    } else {
                                        enterLoginActivity();
                                    }
                                }

                            }

                    }).show();
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
            }
        });
    }


    /**
     * Requests the time slots, builds the horizontal strip, selects a slot and loads its goods;
     * the parameter is the page handed to that first goods request.
     */
    private void getTimeData(int curPage) {

        HttpApi.queryTimeIntervalSettings(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Gson gson = new Gson();
                timeData = gson.fromJson(response.toString(), AuctionTimeListBean.class);
                if (StringUtils.isNotNull(timeData)) {
                    timeDataBean = timeData.getData();

                    if (StringUtils.isNotNull(timeDataBean) && timeDataBean.size() > 0) {

                        // The layout manager and adapter are rebuilt on each reply, so a refresh
                        // replaces the strip and its click listener.
                        centerLayoutManager = new CenterLayoutManager(getActivity(),
                                CenterLayoutManager.HORIZONTAL, false);
                        timeAdapter = new AuctionTimeRecycleListAdapter(getActivity(), timeDataBean);
                        mTimelistView.setLayoutManager(centerLayoutManager);
                        mTimelistView.setAdapter(timeAdapter);

                        // The loop runs to the end, so when several slots have state 1 the last
                        // one is selected; with none, the selection and the stored bounds keep
                        // their earlier values (0 before any slot was chosen).
                        for (int i = 0; i < timeDataBean.size(); i++) {
                            //选中拍卖状态为 1 的时间段
                            if (timeDataBean.get(i).getAuction_state() == 1) {
                                timeAdapter.setThisPosition(i);
                                start_time_long = timeDataBean.get(i).getStart_time_long();
                                end_time_long = timeDataBean.get(i).getEnd_time_long();

                            }
                        }

                        //recyclerview滚动到指定的位置
                        mTimelistView.scrollToPosition(timeAdapter.getthisPosition());
                        // Goods are requested only after the bounds are set, so the first page
                        // matches the selected slot.
                        getGoodsList(curPage, TimiConstant.PAGE_SIZE_10, start_time_long, end_time_long);


                        //给recyclerview中的条目设置点击事件
                        timeAdapter.setOnRecyclerViewItemClickListener(new AuctionTimeRecycleListAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                // A slot click highlights the slot, scrolls it toward the centre
                                // and reloads goods for that slot's bounds, paging again from 1.
                                showDialogLoading(R.string.loading);
                                timeAdapter.setThisPosition(position);
                                timeAdapter.notifyDataSetChanged();
                                // The centring smooth scroll takes a fresh RecyclerView.State
                                // because the call needs one and none is held here.
                                centerLayoutManager.smoothScrollToPosition(mTimelistView, new RecyclerView.State(), position);
                                start_time_long = timeDataBean.get(position).getStart_time_long();
                                end_time_long = timeDataBean.get(position).getEnd_time_long();
                                AuctionFragment.this.curPage = 1;
                                getGoodsList(curPage, TimiConstant.PAGE_SIZE_10, start_time_long, end_time_long);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
            }
        });
    }

    /**
     * Last goods reply; load-more reads its total_count and treats null as nothing loaded yet.
     */
    private HomePageGoodsListBean goodsListBean;

    /**
     * Requests one goods page within a slot's time bounds with a fixed status of 5; the curPage
     * parameter, not the field, decides whether rows are appended or replace the list.
     */
    private void getGoodsList(int curPage, int pageSize, long start_time_long, long end_time_long) {
        int status = 5;
        HttpApi.getGoodsListData(status, curPage, pageSize, start_time_long, end_time_long, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The dialog is hidden first so it closes whatever the reply holds.
                hideDialogLoading();
                Gson gson = new Gson();
                goodsListBean = gson.fromJson(response.toString(), HomePageGoodsListBean.class);
                if (StringUtils.isNotNull(goodsListBean)) {

                    dataBeans = goodsListBean.getData();

                    // A missing or empty data list clears the adapter and shows the no-data view,
                    // whatever page was asked for.
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        mNoDataRel.setVisibility(View.GONE);
                        if (curPage > 1) {
                            goodsAdapter.addData(dataBeans);//加载更多

                        } else {
                            goodsAdapter.setData(dataBeans);
                        }

                    } else {
                        goodsAdapter.clear();
                        mNoDataRel.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
                hideDialogLoading();
                // A failed page is asked for again by the next load-more.
                if (curPage > 1) {
                    // The check uses the page that failed while the decrement applies to the
                    // field: if page 3 fails, the field goes back to 2.
                    AuctionFragment.this.curPage--;
                }
            }
        });


    }

    /**
     * Refresh resets paging and reissues all three requests; the goods request here uses the
     * bounds already stored, and getTimeData sends its own once it has reselected a slot.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            curPage = 1;
            loadGridData();
            getTimeData(curPage);
            getGoodsList(curPage, TimiConstant.PAGE_SIZE_10, start_time_long, end_time_long);
            // The refresh header closes after 1.5 seconds whether or not the replies have arrived.
            refreshLayout.finishRefresh(1500);
        }
    };



    @Override
    public void widgetClick(View v) {

    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // The null check covers a destroy before initView created the adapter; otherwise the
        // adapter is told to cancel its timers as the fragment goes away.
        if(goodsAdapter != null)
            goodsAdapter.cancelAllTimers();

    }
    /**
     * 进入登录界面
     */
    private void enterLoginActivity() {
        // Login starts as a new activity on top of the current screen.
        startActivity(new Intent(getActivity(), TimiLoginActivity.class));
    }
}
