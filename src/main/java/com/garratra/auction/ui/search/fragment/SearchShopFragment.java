/*
 * Shows shop search results in a vertical list, ten per page. In onAttach,
 * UserSearchManagerActivity receives this fragment's handler through setShopHandler, and posting
 * what 1 with a search text resets to page 1 and reloads. Refresh reloads page 1, and load-more
 * requests curPage + 1. The callback in getShopList replaces or appends adapter rows based on
 * curPage, so curPage, searchResult and listBean are shared by all these paths.
 */
package com.garratra.auction.ui.search.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.garratra.auction.ui.search.UserSearchManagerActivity;
import com.garratra.auction.ui.search.adapter.SearchShopListAdapter;
import com.garratra.auction.ui.search.bean.SearchShopListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 搜索 店铺
 */
public class SearchShopFragment extends BaseFragment {

    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.timi_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_goods_no_data)
    ImageView mNoDataIv;

    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;

    private SearchShopListAdapter shopListAdapter;
    /**
     * Stays null until the first successful response; load-more uses its total_count to decide
     * whether more pages exist.
     */
    private SearchShopListBean listBean;
    private List<SearchShopListBean.DataBean> dataBeans;

    private UserSearchManagerActivity managerActivity;

    /**
     * Page index passed to queryShopInfos; the first load passes literal 1, which matches this
     * starting value.
     */
    private int curPage = 1;
    /**
     * Passed to the server as is, empty included, because getShopList has no branch for a missing
     * term.
     */
    private String searchResult = "";

    /**
     * Expects what == 1 with a String search term in obj; other codes are ignored.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                searchResult = (String) msg.obj;
                curPage = 1;
                showDialogLoading(R.string.loading);
                getShopList(curPage, TimiConstant.PAGE_SIZE_10);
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
            getShopList(curPage, TimiConstant.PAGE_SIZE_10);
            // The header closes after 1500 ms regardless of when the response arrives.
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
        managerActivity = (UserSearchManagerActivity) activity;
        // Registered through setShopHandler rather than setHandler, so shop searches reach this
        // fragment through their own registration.
        managerActivity.setShopHandler(mHandler);
    }


    @Override
    protected void initView(Bundle savedInstanceState, View view) {

        showDialogLoading(R.string.loading);

        // A single-column vertical list, not reversed.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        shopListAdapter = new SearchShopListAdapter(getActivity());
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(shopListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

    }


    @Override
    protected void initData() {
        super.initData();

        // Closes the loading dialog opened in initView, so the first shop request runs without
        // one.
        hideDialogLoading();
        getShopList(1, TimiConstant.PAGE_SIZE_10);

        smartRefreshLayout.setOnRefreshListener(refreshListener);

        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Before any shop response there is nothing to page on; a refresh loads page 1.
                if (listBean == null) {
                    refreshLayout.finishLoadMore(0);
                    return;
                }
                // Example: with total_count 12 and 10 rows shown, page 2 is requested; at 12 rows
                // the footer reports no more data.
                if (shopListAdapter.getData().size() >= listBean.getTotal_count()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    curPage++;
                    showDialogLoading(R.string.loading);
                    getShopList(curPage, TimiConstant.PAGE_SIZE_10);
                    refreshLayout.finishLoadMore(1000);

                    hideSoftKeyBoard(getActivity());
                }
            }
        });

    }


    @Override
    public void widgetClick(View v) {

    }


    public void getShopList(int pageNumber, int dataCount) {

        // The search term is passed even when empty; building the request parameters is left to
        // HttpApi.
        HttpApi.queryShopInfos(pageNumber, dataCount, searchResult, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {

                hideDialogLoading();
                hideSoftKeyBoard(getActivity());

                Gson gson = new Gson();

                // Replaced on every success, empty pages included, which also replaces the total
                // used by load-more.
                listBean = gson.fromJson(response.toString(), SearchShopListBean.class);

                if (StringUtils.isNotNull(listBean)) {

                    dataBeans = listBean.getData();

                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {

                        showDataView();

                        // Page 1 replaces the rows; any later page appends.
                        if (curPage > 1) {
                            shopListAdapter.addData(dataBeans);
                        } else {
                            shopListAdapter.setData(dataBeans);
                            shopListAdapter.notifyDataSetChanged();
                        }

                    } else {

                        // Any empty result, on page 1 or later, swaps in an empty list before the
                        // no-data view is shown.
                        dataBeans = new ArrayList<>();
                        shopListAdapter.setData(dataBeans);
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

}
