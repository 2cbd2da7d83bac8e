/*
 * Shows goods search results in a two-column grid, fetching ten items per server page. In
 * onAttach, UserSearchManagerActivity receives the fragment's handler, and the activity posts a
 * message with what 1 and the search text, which resets to page 1 and reloads. Pull-to-refresh
 * also reloads page 1, and load-more asks for the next page. Every request goes through
 * getGoodsList, whose success callback replaces or appends adapter data depending on curPage. That
 * makes curPage, searchResult and goodsListBean state shared by the handler, both listeners and
 * the callback.
 */
package com.garratra.auction.ui.search.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseFragment;
import com.garratra.auction.base.TimiConstant;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.ui.main.bean.HomePageGoodsListBean;
import com.garratra.auction.ui.search.UserSearchManagerActivity;
import com.garratra.auction.ui.search.adapter.SearchGoodsListAdapter;
import com.garratra.auction.utils.GridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 搜索
 */
public class SearchGoodsFragment extends BaseFragment {

    /**
     * SearchGoodsFragment_ViewBinding fills the three bound views from the layout; they are null
     * before binding and after unbind.
     */
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.timi_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_goods_no_data)
    ImageView mNoDataIv;

    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;

    private SearchGoodsListAdapter goodsAdapter;
    /**
     * Holds the latest parsed response and stays null until the first successful one; load-more
     * compares its total_count with the adapter size.
     */
    private HomePageGoodsListBean goodsListBean;
    private List<HomePageGoodsListBean.DataBean> dataBeans;

    private UserSearchManagerActivity managerActivity;

    /**
     * Page number sent as pageNumber, starting at 1; load-more raises it, search and refresh reset
     * it, and a failed later page lowers it again.
     */
    private int curPage = 1;
    /**
     * Empty means no search term, which makes getGoodsList filter by auctionState instead of
     * sending goodSearchValue.
     */
    private String searchResult = "";

    /**
     * The no-argument constructor binds the handler to the looper of the thread that builds the
     * fragment. Only what == 1 is handled, and other codes are ignored.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // obj must hold a String or null, otherwise the cast throws ClassCastException.
                searchResult = (String) msg.obj;
                curPage = 1;
                showDialogLoading(R.string.loading);
                getGoodsList(curPage, TimiConstant.PAGE_SIZE_10);
            }
        }
    };


    /**
     * 下拉刷新
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            curPage = 1;
            showDialogLoading(R.string.loading);
            getGoodsList(curPage, TimiConstant.PAGE_SIZE_10);
            // Closes the refresh header after 1500 ms whether or not the request has returned.
            refreshLayout.finishRefresh(1500);
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.fragment_search_shop_or_goods;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException for any other host activity; registering the handler
        // is how the activity routes search terms to this fragment.
        managerActivity = (UserSearchManagerActivity) activity;
        managerActivity.setHandler(mHandler);
    }


    @Override
    protected void initView(Bundle savedInstanceState, View view) {

        showDialogLoading(R.string.loading);

        // Two columns, so position % 2 below tells left cells (0) from right cells (1).
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        int parent_bg_color = getResources().getColor(R.color.bg_F7F7F7);
        mRecyclerView.addItemDecoration(new GridItemDecoration(getActivity(), 25, parent_bg_color) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int position) {
                // Example: position 3 gives 3 % 2 = 1, so left, top and right are flagged;
                // position 4 gives 0, so only left and top are flagged.
                boolean[] offsets = {false, false, false, false};//定义哪边有偏移

                switch (position % 2) {
                    case 0: //左侧item
                        offsets[0] = true;
                        offsets[1] = true;
                        break;

                    case 1: //右侧item
                        offsets[0] = true; //分别对应 left top right bottom
                        offsets[1] = true;
                        offsets[2] = true;
                        break;
                }

                return offsets;
            }
        });
        goodsAdapter = new SearchGoodsListAdapter(getActivity());
        // The list adapter is wrapped, and the RecyclerView shows the wrapper.
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(goodsAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

    }


    @Override
    protected void initData() {
        super.initData();

        hideSoftKeyBoard(getActivity());
        // Loads page 1 with the current searchResult, which is empty unless a search message has
        // already arrived.
        getGoodsList(curPage, TimiConstant.PAGE_SIZE_10);

        smartRefreshLayout.setOnRefreshListener(refreshListener);

        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Before any goods response there is nothing to page on; a refresh loads page 1.
                if (goodsListBean == null) {
                    refreshLayout.finishLoadMore(0);
                    return;
                }
                // Example: with total_count 25 and 20 loaded items, page 3 is requested; once 25
                // items are loaded, the footer reports no more data.
                if (goodsAdapter.getData().size() >= goodsListBean.getTotal_count()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    curPage++;
                    showDialogLoading(R.string.loading);
                    getGoodsList(curPage, TimiConstant.PAGE_SIZE_10);
                    // Ends the load-more footer after 1000 ms, independent of the request's
                    // outcome.
                    refreshLayout.finishLoadMore(1000);

                    hideSoftKeyBoard(getActivity());
                }
            }
        });

    }


    @Override
    public void widgetClick(View v) {

    }


    public void getGoodsList(int pageNumber, int dataCount) {

        HashMap<String, Object> hashMap = new HashMap<>();

        // Both branches send paging values; only the filter key differs, auctionState 5 without a
        // term and goodSearchValue with one.
        if (StringUtils.isEmpty(searchResult)) {
            hashMap.put("auctionState", 5);
            hashMap.put("pageNumber", pageNumber);
            hashMap.put("dataCount", dataCount);
        } else {
            hashMap.put("pageNumber", pageNumber);
            hashMap.put("dataCount", dataCount);
            hashMap.put("goodSearchValue", searchResult);
        }

        HttpApi.getGoodsListData(hashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {

                hideDialogLoading();
                hideSoftKeyBoard(getActivity());

                Gson gson = new Gson();

                // Replaced on every success, so load-more always reads total_count from the latest
                // response.
                goodsListBean = gson.fromJson(response.toString(), HomePageGoodsListBean.class);

                if (StringUtils.isNotNull(goodsListBean)) {

                    dataBeans = goodsListBean.getData();

                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        showDataView();

                        // Page 1 replaces the list; any later page appends to what is shown.
                        if (curPage > 1) {
                            goodsAdapter.addData(dataBeans);
                        } else {
                            goodsAdapter.setData(dataBeans);
                            goodsAdapter.notifyDataSetChanged();
                        }

                    } else {

                        // Reached for any curPage, so an empty later page also replaces the shown
                        // list with an empty one before the no-data view appears.
                        dataBeans = new ArrayList<>();
                        goodsAdapter.setData(dataBeans);
                        showDefaultNoData("暂无数据");
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
                hideDialogLoading();
                hideSoftKeyBoard(getActivity());
                // A failed page is asked for again by the next load-more.
                if (curPage > 1) {
                    curPage--;
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (goodsAdapter != null) {
            // The adapter is null when the view was never built; otherwise its timers are
            // cancelled as the fragment is destroyed.
            goodsAdapter.cancelAllTimers();
        }
    }
}
