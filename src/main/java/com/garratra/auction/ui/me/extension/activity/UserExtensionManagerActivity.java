/*
 * Shows the signed-in member's own promotion list, paged, together with their direct and indirect
 * referral counts. initData sends the counts request and the first list request, then installs the
 * refresh and load-more listeners. Both requests use the memberId and loginToken inherited from
 * BaseActivity. As in the other-member screen, page 1 replaces the list, later pages append, and
 * curPage and bean carry the paging state between the listeners and the callbacks. A successful
 * list response with no rows shows a placeholder. An event-bus post tagged User_Extension carrying
 * a list item opens OtherExtensionActivity for that item's member.
 */
package com.garratra.auction.ui.me.extension.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.garratra.auction.ui.me.extension.adapter.UserExtensionListAdapter;
import com.garratra.auction.ui.me.extension.bean.DirectAndindirectCountOfMemberBean;
import com.garratra.auction.ui.me.extension.bean.UserExtensionListBean;

import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class UserExtensionManagerActivity extends BaseActivity {

    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.timi_recycler_view)
    LuRecyclerView mRecyclerView;
    @BindView(R.id.tv_num)
    TextView mUserNumTv;
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private UserExtensionListAdapter extensionListAdapter;
    /**
     * Set only by the list request. Load-more compares the adapter's size with its total_count.
     */
    private UserExtensionListBean bean;
    private List<UserExtensionListBean.DataBean> dataBeans;
    /**
     * 1-based index of the last requested page. Refresh resets it to 1, load-more raises it, and a
     * failed later page lowers it back.
     */
    private int curPage = 1;

    @Override
    protected int initLayout() {
        return R.layout.activity_user_extension_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("我的推广");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The "user" string passed to the adapter differs from the "other" used on the
        // other-member screen.
        extensionListAdapter = new UserExtensionListAdapter(getActivity(), "user");
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(extensionListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
    }
    @Override
    protected void initData() {
        super.initData();
        // The counts request runs alongside the list request, and neither waits for the other.
        HttpApi.directAndindirectCountOfMember(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                // This local bean shadows the field of the same name, so the counts response never
                // touches the paging state.
                DirectAndindirectCountOfMemberBean bean = gson.fromJson(response.toString(), DirectAndindirectCountOfMemberBean.class);
                if (StringUtils.isNotNull(bean)) {
                    List<DirectAndindirectCountOfMemberBean.DataBean> beans = bean.getData();
                    if (StringUtils.isNotNull(beans) && beans.size() > 0) {
                        // Only the first entry's counts are shown. When data is null or empty, the
                        // text stays as laid out.
                        mUserNumTv.setText("直接推荐人数  "+ beans.get(0).getDirect_count() +"       间接推荐人数  "+beans.get(0).getIndirect_count());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });
        // The first page is asked for before the listeners are set, so the list loads without a
        // pull.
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
                // With total_count 15 and page size 10, page 1 gives 10 items, so page 2 is
                // requested. At 15 items the next pull reports no more data.
                if (extensionListAdapter.getData().size() >= bean.getTotal_count()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    curPage = curPage + 1;
                    showDialogLoading(R.string.loading);
                    getDetailListData(curPage,TimiConstant.PAGE_SIZE_10);
                    // The footer closes after 1000 ms, independent of when the response arrives.
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
    }
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Resetting to page 1 makes the next success replace the items rather than append
            // them.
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
        HttpApi.memberPromotion(loginToken, memberId, page, pageSize, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialogLoading();
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                // Each success overwrites bean, so total_count follows the most recent response.
                bean = gson.fromJson(response.toString(), UserExtensionListBean.class);
                if (StringUtils.isNotNull(bean)) {
                    dataBeans = bean.getData();
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        // The data view is shown again before filling, in case an earlier empty
                        // response left the placeholder up.
                        showDataView();
                        if (page == 1) {
                            extensionListAdapter.setData(dataBeans);
                        } else {
                            extensionListAdapter.addData(dataBeans);
                        }
                    } else {
                        // A successful response with no rows, on any page, shows the placeholder
                        // and leaves the adapter's items unchanged.
                        showDefaultNoData("暂无推广",R.mipmap.no_data);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                hideDialogLoading();
                // A failed later page is given back, so the next load-more asks for it again.
                if (page > 1) curPage--;
            }
        });
    }


    @Override
    public void widgetClick(View v) {

    }

    /**
     * 查看下级用户信息
     */
    @Subscriber(tag = "User_Extension")
    public void checkUserExtension(UserExtensionListBean.DataBean dataBean ){

        Intent intent = new Intent();
        // 设置标志位启动activity
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The title falls back to the mobile number when the name is empty.
        if(StringUtils.isNotEmpty(dataBean.getName())) {
            intent.putExtra("title", dataBean.getName());
        }else {
            intent.putExtra("title", dataBean.getMobile());
        }
        // Passed as a string because OtherExtensionActivity reads it with getStringExtra and
        // parses it as an integer.
        intent.putExtra("memberId", dataBean.getMember_id()+"");
        goTo(OtherExtensionActivity.class, intent);
    }

}
