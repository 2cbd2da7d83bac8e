/*
 * Shows the member's followed shops as a paged list and opens a shop's home page on click.
 * initView wires the recycler view to the adapter, and initData uses that adapter, so initView
 * must run first; initData then requests page 1 and installs the refresh, load-more and click
 * handlers. curPage and bean are shared: refresh resets to page 1, load-more steps forward, and
 * getShopListData replaces rows on page 1, appends later pages, and steps back when a later page
 * fails.
 */
package com.garratra.auction.ui.me.attention.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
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
import com.garratra.auction.interfaces.MyOnclickListener;
import com.garratra.auction.ui.me.attention.adapter.UserAttentionShopListAdapter;
import com.garratra.auction.ui.me.attention.bean.UserAttentionShopListBean;
import com.garratra.auction.ui.shop.activity.ShopHomePageActivity;

import java.util.List;

import org.json.JSONObject;

/**
 * 关注的店铺
 */
public class UserAttentionShopFragment extends BaseFragment {

    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.timi_recycler_view)
    LuRecyclerView mRecyclerView;
    /**
     * Last parsed response; its total_count decides whether load-more fetches another page, and it
     * is null until the first success.
     */
    private UserAttentionShopListBean bean;
    private List<UserAttentionShopListBean.DataBean> dataBeans;
    private UserAttentionShopListAdapter shopListAdapter;
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * One-based page last requested; set to 1 by refresh, raised by load-more, lowered again when
     * a later page fails.
     */
    private int curPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        shopListAdapter = new UserAttentionShopListAdapter(getActivity());
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(shopListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        showDefaultNoData("暂无关注");
        // The same endpoint as the room list, with type flag 0 in getShopListData.
        getShopListData(curPage, TimiConstant.PAGE_SIZE_10);

        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No list has arrived yet (the first request failed or is still out): nothing to
                // page on from; a pull down loads the list again.
                if (bean == null) {
                    refreshLayout.finishLoadMore(0);
                    return;
                }
                // With total_count 15 and pages of 10, the second load brings the adapter to 15
                // rows and the next pull ends paging.
                if (shopListAdapter.getData().size() >= bean.getTotal_count()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    curPage++;
                    showDialogLoading(R.string.loading);
                    getShopListData(curPage, TimiConstant.PAGE_SIZE_10);
                    // The footer closes after one second regardless of the response; the callback
                    // hides the loading dialog.
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
        shopListAdapter.setOnItemClickListener(new MyOnclickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击item
                Intent intent = new Intent();
                // the adapter holds every loaded page, dataBeans only the last one
                intent.putExtra("shopId", "" + shopListAdapter.getData().get(position).getShop_id());
                // The shop id goes as a String extra under "shopId".
                goTo(ShopHomePageActivity.class, intent);
            }
        });
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Page 1 makes the next response replace the adapter's rows.
            curPage = 1;
            showDialogLoading(R.string.loading);
            getShopListData(curPage, TimiConstant.PAGE_SIZE_10);
            refreshLayout.finishRefresh(1500);
        }
    };

    private void getShopListData(int currentPage, int pageCount) {
        HttpApi.concernedInfoOfMember(loginToken, memberId, currentPage, pageCount, 0, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                Gson gson = new Gson();
                // Overwritten by every success, so total_count reflects the latest response.
                bean = gson.fromJson(response.toString(), UserAttentionShopListBean.class);
                if (StringUtils.isNotNull(bean)) {
                    dataBeans = bean.getData();
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        showDataView();
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // Later pages append; page 1 replaces, so a refresh drops earlier pages.
                        if (currentPage > 1) {
                            shopListAdapter.addData(dataBeans);
                        } else {
                            shopListAdapter.setData(dataBeans);
                        }
                    } else {
                        // A null or empty page hides the list and shows the placeholder, whatever
                        // the page number.
                        mRecyclerView.setVisibility(View.GONE);
                        showDefaultNoData("暂无关注");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialogLoading();
                // A failed later page is given back, so the next load-more asks for it again.
                if (currentPage > 1) curPage--;
            }
        });

    }

    @Override
    protected int initLayout() {
        // Same layout as the room fragment, holding both bound ids.
        return R.layout.fragment_user_attention;
    }

    @Override
    public void widgetClick(View v) {

    }

}
