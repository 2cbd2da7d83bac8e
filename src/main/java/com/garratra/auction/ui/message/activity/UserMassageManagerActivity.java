/*
 * Loads the member's notices page by page from HttpApi.getNotice and shows them in a
 * pull-to-refresh list. initView wires the adapter, builds the memberId request object and asks
 * for page 1. initData attaches the refresh and load-more listeners, which reuse that same object,
 * so initView must have run before either of them fires. Each response replaces bean, whose
 * total_count decides when load more stops; page 1 replaces the adapter's rows and later pages
 * append to them. curPage is the shared page counter: refresh sets it to 1, load more raises it,
 * and a failed later page lowers it again.
 */
package com.garratra.auction.ui.message.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.base.TimiConstant;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.ui.message.adapter.UserMessageManagerListAdapter;
import com.garratra.auction.ui.message.bean.GetMessageDetailListBean;
import com.garratra.auction.ui.message.bean.UserMessageManagerListBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe: 由系统发送给用户的信息  ，平台公告等
 */
public class UserMassageManagerActivity extends BaseActivity {

    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.timi_recycler_view)
    LuRecyclerView mRecyclerView;
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private UserMessageManagerListAdapter messageAdapter;
    private int curPage =1;
    /**
     * Rows parsed from the latest response only; it is rebuilt for each page, so it never holds
     * the whole list.
     */
    private List<GetMessageDetailListBean> dataBeans;
    /**
     * Request object holding only memberId, built once in initView and serialized again for every
     * refresh and load more.
     */
    private JSONObject jsonObject;
    /**
     * Latest parsed response, null until the first success; load more reads its total_count.
     */
    private UserMessageManagerListBean bean;

    @Override
    protected int initLayout() {
        return R.layout.activity_user_massage_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("通知");

        //初始化列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        messageAdapter = new UserMessageManagerListAdapter(getActivity());
        // Rows are fed to messageAdapter, while the wrapper is what the LuRecyclerView is given.
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(messageAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        //加载数据
        dataBeans = new ArrayList<>();
        jsonObject = new JSONObject();
        try {
            // A JSONException here is only printed, leaving the object without memberId.
            jsonObject.put("memberId", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The first page is requested without showing the loading dialog, though the callbacks
        // still hide it.
        getNotice(jsonObject.toString(),curPage);
    }

    private void getNotice(String json, int curPage) {
       // Quotes are stripped before URL-encoding: for a memberId of 12, {"memberId":12} becomes
       // {memberId:12} and then %7BmemberId%3A12%7D.
       String businessJson = json.replace("\"", "");
        try {
            businessJson = URLEncoder.encode(businessJson, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The page number and TimiConstant.PAGE_SIZE_10 go as paging arguments; the curPage seen
        // inside the callback is this call's parameter, not the field, so each response is handled
        // as the page it asked for.
        HttpApi.getNotice(2, businessJson , curPage, TimiConstant.PAGE_SIZE_10, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialogLoading();
                Gson gson = new Gson();
                bean = gson.fromJson(response.toString(), UserMessageManagerListBean.class);
                if (StringUtils.isNotNull(bean)) {
                    // Gson has already undone the escapes of the notice_json string, so it holds the
                    // array as JSON text, and a quote or backslash in a message stays escaped.
                    String notice_json = bean.getNotice_json();
                    JsonParser parser = new JsonParser();
                    // The notice_json text is parsed a second time into a JsonArray, and each
                    // element is then mapped to a GetMessageDetailListBean.
                    JsonArray jsonArray = parser.parse(notice_json).getAsJsonArray();
                    // Tests the requested page: page 1 replaces the list, any other page appends
                    // to it.
                    if (curPage == 1) {
                        dataBeans = new ArrayList<>();
                        if (jsonArray.size() > 0) {
                            for (JsonElement json : jsonArray) {
                                GetMessageDetailListBean messageBean = gson.fromJson(json, GetMessageDetailListBean.class);
                                dataBeans.add(messageBean);
                            }
                            if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                                showDataView();
                                mRecyclerView.setVisibility(View.VISIBLE);
                                messageAdapter.setData(dataBeans);
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                showDefaultNoData("暂无数据", R.mipmap.no_data);
                            }

                        } else {
                            // An empty first page hides the list and shows the no-data view.
                            mRecyclerView.setVisibility(View.GONE);
                            showDefaultNoData("暂无数据", R.mipmap.no_data);
                        }
                    } else {
                        // A later page with no elements leaves the list as it is.
                        if (jsonArray.size() > 0) {
                            dataBeans = new ArrayList<>();
                            for (JsonElement json : jsonArray) {
                                GetMessageDetailListBean messageBean = gson.fromJson(json, GetMessageDetailListBean.class);
                                dataBeans.add(messageBean);
                            }
                            if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                                showDataView();
                                mRecyclerView.setVisibility(View.VISIBLE);
                                // dataBeans holds this page alone; the adapter keeps the earlier ones.
                                messageAdapter.addData(dataBeans);
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                showDefaultNoData("暂无数据", R.mipmap.no_data);
                            }

                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode,  String s) {
                // A failed later page takes the counter back, so the next load more asks for it again.
                hideDialogLoading();
                if (curPage > 1) UserMassageManagerActivity.this.curPage = curPage - 1;
                Log.d(TAG, "onFailure: " + statusCode);

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getDetailListData();

        smartRefreshLayout.setOnRefreshListener(refreshListener);
        // 加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No answer yet (or the first request failed): nothing to page on until a refresh.
                if (bean == null) {
                    refreshLayout.finishLoadMore(0);
                    return;
                }
                // Compares the rows held with the server total: with a total of 25 and pages of
                // 10, after pages 1, 2 and 3 the adapter holds 25 rows and the footer switches to
                // no more data.
                if (messageAdapter.getData().size() >= bean.getTotal_count()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The counter is raised before the request so getNotice asks for the next
                    // page; onFailure lowers it again.
                    curPage++;
                    showDialogLoading(R.string.loading);
                    getNotice(jsonObject.toString(),curPage);
                    // The footer is closed after 1000 ms whatever the response, not when it
                    // arrives.
                    refreshLayout.finishLoadMore(1000);
                }

            }
        });

    }

    @Override
    public void widgetClick(View v) {

    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Resetting to 1 makes the success path replace the adapter's rows instead of
            // appending; a failed refresh leaves the counter at 1.
            curPage = 1;
            showDialogLoading(R.string.loading);
            getNotice(jsonObject.toString(),curPage);
            // As with load more, the header is closed on a fixed 1500 ms delay.
            refreshLayout.finishRefresh(1500);
        }
    };



    private void getDetailListData() {

    }
}
