/*
 * Shows a paged list of the members promoted by one other member, whose name and id arrive as
 * Intent extras. initView reads the extras and wires the adapters, and initData sets the title,
 * asks for page 1 and installs the pull-to-refresh and load-more listeners. Each request's
 * response is parsed with Gson into bean. Page 1 replaces the adapter's items and later pages
 * append to them. The curPage and bean fields are shared by both listeners and by the response
 * callbacks. An event-bus post tagged Other_Extension carrying a list item opens a further
 * instance of this same screen for that item's member.
 */
package com.garratra.auction.ui.me.extension.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.example.library.utils.CommUtils;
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
import com.garratra.auction.ui.me.extension.adapter.UserExtensionListAdapter;
import com.garratra.auction.ui.me.extension.bean.UserExtensionListBean;

import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class OtherExtensionActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout mFinishLin;
    @BindView(R.id.tv_name)
    TextView mNameTitleTv;
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.timi_recycler_view)
    LuRecyclerView mRecyclerView;

    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private UserExtensionListAdapter extensionListAdapter;
    /**
     * Last successfully parsed response, of whichever page. Load-more reads its total_count, and
     * it stays null until the first request succeeds.
     */
    private UserExtensionListBean bean;
    private List<UserExtensionListBean.DataBean> dataBeans;
    private String title;
    private String member_id;

    /**
     * 1-based index of the last page asked for. Refresh resets it to 1, load-more raises it, and a
     * failed later page lowers it back.
     */
    private int curPage = 1;

    @Override
    protected int initLayout() {
        return R.layout.activity_other_extension;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //根据当前网络状态显示或隐藏标题栏
        if(!CommUtils.isNetworkAvailable(OtherExtensionActivity.this)){
            setTitleHidden(false);
        }else{
            setTitleHidden(true);
        }
        title = getIntent().getStringExtra("title");
        // memberId must be a decimal integer string, because getDetailListData parses it with
        // Integer.valueOf, which throws NumberFormatException otherwise.
        member_id = getIntent().getStringExtra("memberId");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        extensionListAdapter = new UserExtensionListAdapter(getActivity(), "other");
        // The inner adapter holds the items, and LuRecyclerViewAdapter wraps it for the
        // LuRecyclerView.
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(extensionListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
    }
    @Override
    protected void initData() {
        super.initData();
        mNameTitleTv.setText(title);
        mFinishLin.setOnClickListener(this);
        // The first page is requested before the listeners are set, so the initial load runs
        // without a pull.
        getDetailListData(curPage,TimiConstant.PAGE_SIZE_10);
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
                // For example, with total_count 23 and page size 10, pages 1 and 2 give 20 items,
                // which is below 23, so page 3 is requested. Once it brings the count to 23, the
                // next pull reports no more data.
                if (extensionListAdapter.getData().size() >= bean.getTotal_count()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    curPage = curPage + 1;
                    showDialogLoading(R.string.loading);
                    getDetailListData(curPage,TimiConstant.PAGE_SIZE_10);
                    // The footer closes after a fixed 1000 ms, whether or not the response has
                    // arrived.
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
    }
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Going back to page 1 makes the next success replace the items instead of appending.
            curPage = 1;
            showDialogLoading(R.string.loading);
            getDetailListData(curPage,TimiConstant.PAGE_SIZE_10);
            refreshLayout.finishRefresh(1500);
        }
    };
    /**
     * 获取推广列表
     */
    private void getDetailListData(int page, int pageSize) {
        HttpApi.memberPromotion(loginToken, Integer.valueOf(member_id), page, pageSize, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialogLoading();
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                // Every success overwrites bean, so total_count always comes from the latest
                // response.
                bean = gson.fromJson(response.toString(), UserExtensionListBean.class);
                if (StringUtils.isNotNull(bean)) {
                    dataBeans = bean.getData();
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        // A null or empty data list changes nothing, so a refresh that returns no
                        // rows keeps the old items on screen.
                        if (page == 1) {
                            extensionListAdapter.setData(dataBeans);
                        } else {
                            extensionListAdapter.addData(dataBeans);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // On failure the dialog is closed and the list stays unchanged. A failed later page
                // is given back, so the next load-more asks for it again.
                hideDialogLoading();
                if (page > 1) curPage--;
            }
        });
    }


    /**
     * 查看下级用户信息
     */
    @Subscriber(tag = "Other_Extension")
    public void checkOtherExtension(UserExtensionListBean.DataBean dataBean ){
        Intent intent = new Intent();
        // The new screen's title is the member's name, or the mobile number when the name is
        // empty.
        if(StringUtils.isNotEmpty(dataBean.getName())) {
            intent.putExtra("title", dataBean.getName());
        }else {
            intent.putExtra("title", dataBean.getMobile());
        }
        // Sent as a string because initView reads it with getStringExtra. The target is this
        // class, so each level down stacks one more instance.
        intent.putExtra("memberId", dataBean.getMember_id()+"");
        goTo(OtherExtensionActivity.class, intent);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                // The back row closes only this level of the drill-down.
                finish();
                break;
        }
    }
}
