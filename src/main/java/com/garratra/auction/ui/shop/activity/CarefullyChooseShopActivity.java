/*
 * Shows a paged, vertical list of shops fetched from the server: pull-to-refresh reloads page 1
 * and pull-up loads the next page. initView wraps the shop adapter in a LuRecyclerViewAdapter, and
 * initData requests page 1 and attaches the two listeners. The first load and both listeners go
 * through getShopList, whose callback parses the JSON into listBean, then replaces the list on
 * page 1 or appends to it on later pages. curPage and listBean are shared by the listeners and the
 * callback: load-more increments curPage before requesting, and a failure steps it back.
 */
package com.garratra.auction.ui.shop.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.base.TimiConstant;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.ui.search.adapter.SearchShopListAdapter;
import com.garratra.auction.ui.search.bean.SearchShopListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 类描述：精选商家
 */
public class CarefullyChooseShopActivity extends BaseActivity {

    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.timi_recycler_view)
    LuRecyclerView mRecyclerView;

    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;

    private SearchShopListAdapter shopListAdapter;
    /**
     * The last page requested; it starts at 1 to match the first load made in initData.
     */
    private int curPage = 1;
    /**
     * Latest parsed response, null until the first success; its total_count decides when load-more
     * stops.
     */
    private SearchShopListBean listBean;
    private List<SearchShopListBean.DataBean> dataBeans;

    @Override
    protected int initLayout() {
        return R.layout.activity_carefully_choose_shop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("精选商家");

        showDialogLoading(R.string.loading);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        shopListAdapter = new SearchShopListAdapter(this);
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(shopListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        // Closes the dialog opened in initView before the first request, so page 1 loads without a
        // dialog.
        hideDialogLoading();
        getShopList(1, TimiConstant.PAGE_SIZE_10);

        smartRefreshLayout.setOnRefreshListener(refreshListener);
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // 上拉加载的时候触发
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Before any shop response there is nothing to page on; a refresh loads page 1.
                if (listBean == null) {
                    refreshLayout.finishLoadMore(0);
                    return;
                }
                curPage++;

                // Example with pages of 10: after pages 1 and 2 there are 20 rows, so with
                // total_count 25 the check 20 >= 25 fails and page 3 is requested.
                if (shopListAdapter.getData().size() >= listBean.getTotal_count()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    showDialogLoading(R.string.loading);
                    getShopList(curPage, TimiConstant.PAGE_SIZE_10);
                    // The footer closes after a fixed delay, not when the response arrives.
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        // 下拉刷新的时候触发
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Resetting to 1 makes onSuccess replace the adapter data instead of appending to it.
            curPage = 1;
            showDialogLoading(R.string.loading);
            getShopList(curPage, TimiConstant.PAGE_SIZE_10);
            refreshLayout.finishRefresh(1500);
        }
    };

    public void getShopList(int pageIndex, int pageSize) {
        // The callback tests the pageIndex captured for this call, not curPage, to choose between
        // replacing and appending.
        HttpApi.queryShopInfos(pageIndex, pageSize, " ", new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialogLoading();
                hideSoftKeyBoard(getActivity());
                Gson gson = new Gson();
                // Replaced on each success, so total_count always comes from the latest page
                // received.
                listBean = gson.fromJson(response.toString(), SearchShopListBean.class);

                if (StringUtils.isNotNull(listBean)) {
                    dataBeans = listBean.getData();
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        showDataView();
                        if (pageIndex == 1) {
                            // Page 1 replaces the whole list, which drops rows from earlier pages
                            // after a refresh.
                            shopListAdapter.setData(dataBeans);
                            shopListAdapter.notifyDataSetChanged();
                        } else {
                            shopListAdapter.addData(dataBeans);
                        }
                    } else {
                        // A null or empty data list on any page empties the adapter and shows the
                        // no-data placeholder.
                        dataBeans = new ArrayList<>();
                        shopListAdapter.setData(dataBeans);
                        showDefaultNoData("暂无数据", R.mipmap.no_data);
                    }
                }
            }

            // A failure closes the dialog and keyboard, and the current list stays on screen.
            @Override
            public void onFailure(int errorNo, String strMsg) {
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
    public void widgetClick(View v) {

    }

}
