/*
 * Shows the signed-in member's experience-value history as a paged list with pull-to-refresh and
 * load-more. initView attaches a UserExpListAdapter, wrapped in a LuRecyclerViewAdapter, to a
 * vertical LuRecyclerView. initData then requests page 1 and attaches both listeners. Each
 * listener moves the shared curPage field and calls getDetailListData, whose callback parses the
 * reply with Gson, keeps it in expListBean, and either replaces the rows (page 1) or appends them
 * (later pages). Load-more decides whether to fetch by comparing the adapter's row count with
 * total_count from the latest reply.
 */
package com.garratra.auction.ui.me.membership.activity;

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
import com.garratra.auction.base.TimiConstant;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.ui.me.membership.adapter.UserExpListAdapter;
import com.garratra.auction.ui.me.membership.bean.UserExpListBean;

import java.util.List;

import org.json.JSONObject;

/**
 * @Description: 经验值明细
 */
public class MemberExpDetailActivity extends BaseActivity {

    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.timi_recycler_view)
    LuRecyclerView mRecyclerView;
    private UserExpListAdapter accountListAdapter;
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * The 1-based page to request next: refresh resets it to 1, load-more advances it, and a
     * failed later page steps it back.
     */
    private int curPage = 1;
    private List<UserExpListBean.DataBean>dataBeans;
    /**
     * The latest parsed reply, null until a request succeeds; load-more reads its total_count to
     * know when the list is complete.
     */
    private UserExpListBean expListBean;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_member_exp_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("经验值明细");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        accountListAdapter= new UserExpListAdapter(getActivity());
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(accountListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getDetailListData(curPage,TimiConstant.PAGE_SIZE_10);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No list has arrived yet (the first request failed or is still out): nothing to
                // page on from; a pull down loads the list again.
                if (expListBean == null) {
                    refreshLayout.finishLoadMore(0);
                    return;
                }
                // Stops once every row is loaded. With total_count 25 and pages of 10, three pages
                // give 25 rows, and 25 >= 25 shows the no-more-data footer.
                if(accountListAdapter.getData().size()>= expListBean.getTotal_count()){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    curPage++;
                    showDialogLoading(R.string.loading);
                    getDetailListData(curPage,TimiConstant.PAGE_SIZE_10);
                    // The footer closes after a fixed second whatever the reply, not when the
                    // reply arrives.
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
    }
    private OnRefreshListener refreshListener= new OnRefreshListener(){
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Goes back to page 1 so the reply replaces the list through setData instead of being
            // appended.
            curPage=1;
            showDialogLoading(R.string.loading);
            getDetailListData(curPage,TimiConstant.PAGE_SIZE_10);
            refreshLayout.finishRefresh(1500);
        }
    };



    /**
     * The parameter shadows the field, so inside the callbacks curPage is the page this call asked
     * for, not the field's current value.
     */
    private void getDetailListData( int curPage, int pageSize) {
        HttpApi.experienceDetailOfMember(loginToken, memberId,curPage,pageSize, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                super.onSuccess(code, response);
                hideDialogLoading();
                Gson gson = new Gson();
                expListBean = gson.fromJson(response.toString(), UserExpListBean.class);
                if (StringUtils.isNotNull(expListBean)) {
                    dataBeans= expListBean.getData();
                    // A reply with no rows shows the no-data placeholder and leaves the adapter's
                    // rows as they were.
                    if(StringUtils.isNotNull(dataBeans)&&dataBeans.size()>0){
                        if(curPage>1){
                            accountListAdapter.addData(dataBeans);
                        }else{
                            accountListAdapter.setData(dataBeans);
                        }
                    }else {
                        showDefaultNoData("暂无数据",R.mipmap.no_data);
                    }
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                hideDialogLoading();
                // A failed later page is given back, so the next load-more asks for it again.
                if (curPage > 1) MemberExpDetailActivity.this.curPage--;
            }
        });
    }
}
