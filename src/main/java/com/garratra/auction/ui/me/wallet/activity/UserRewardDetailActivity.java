/*
 * Shows the member's reward history as a vertical list with pull-to-refresh and load-more.
 * initView places a UserRewardListAdapter inside a LuRecyclerViewAdapter wrapper. initData then
 * requests the rewards once and attaches both listeners. Each reply is parsed with Gson into
 * UserRewardDetailsListBean, and its data list goes to the adapter; an empty list shows the
 * empty-state view instead. Refresh re-runs that same request. Load-more only closes its
 * indicator, and it picks how to close it from how many rows the adapter holds.
 */
package com.garratra.auction.ui.me.wallet.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.ui.me.wallet.adapter.UserRewardListAdapter;
import com.garratra.auction.ui.me.wallet.bean.UserRewardDetailsListBean;

import java.util.List;

import org.json.JSONObject;

/**
 *  奖励明细
 */
public class UserRewardDetailActivity extends BaseActivity {

    /**
     * Bound by ButterKnife from R.id.timi_recycler_view. Its adapter is set in initView.
     */
    @BindView(R.id.timi_recycler_view)
    LuRecyclerView mRecyclerView;
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Page counter. It is reset to 1 on refresh and raised by one on each load-more.
     */
    private int curPage = 1;
    private UserRewardListAdapter rewardListAdapter;
    private UserRewardDetailsListBean bean;
    /**
     * The list from the most recent successful reply. It is replaced on every parse that finds
     * data.
     */
    private List<UserRewardDetailsListBean.DataBean> dataBeans;

    @Override
    protected int initLayout() {
        return R.layout.activity_user_reward_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("奖励明细");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        rewardListAdapter = new UserRewardListAdapter(getActivity());
        // The RecyclerView receives the wrapper, not rewardListAdapter itself. Row data still goes
        // through rewardListAdapter.setData.
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(rewardListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        // The first request goes out before the listeners are attached. Load-more reads
        // rewardListAdapter, so the adapter created in initView must exist before it fires.
        getDetailListData();
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        // 加载更多监听
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                curPage++;
                // Example: with 0 or 1 row the footer switches to its no-more-data state; with 2
                // or more rows it simply closes after 1000 ms.
                if(rewardListAdapter.getItemCount()<2){
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }else {
                    refreshlayout.finishLoadMore(1000);
                }
            }
        });

    }

    /**
     *  获取奖励明细
     */
    private void getDetailListData() {
        // loginToken and memberId come from BaseActivity. The result comes back through the
        // JsonResponseHandler callbacks below, not as a return value.
        HttpApi.queryRewardDetails(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                // The whole JSON reply is re-serialized and mapped onto the bean, so its top level
                // must match UserRewardDetailsListBean.
                bean = gson.fromJson(response.toString(), UserRewardDetailsListBean.class);
                // If parsing yields null, neither the list nor the empty state changes.
                if (StringUtils.isNotNull(bean)) {
                    dataBeans = bean.getData();
                    // A missing data field and an empty array both take the else branch and show
                    // the empty-state view.
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        rewardListAdapter.setData(dataBeans);
                    } else {
                        showDefaultNoData("暂无奖励", R.mipmap.no_data);
                    }
                }
            }

            // On failure the rows already shown stay as they are. The refresh indicator still
            // closes on its own 1500 ms timer.
            @Override
            public void onFailure(int statusCode, String responseMsg) {

            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * 下拉刷新
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Load-more increments start again from the first page after a refresh.
            curPage = 1;

            // Requests the list again from the first page and closes the refresh indicator after
            // 1500 ms.
            getDetailListData();
            refreshlayout.finishRefresh(1500);
        }
    };

}
