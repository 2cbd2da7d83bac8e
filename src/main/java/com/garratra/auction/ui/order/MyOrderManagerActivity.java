/*
 * Shows the member's orders as a paged list with pull-to-refresh and pull-to-load-more, filtered
 * by the orderState extra from the launching intent. initView picks the title from that extra, and
 * initData wires the adapter, the row callbacks and the two pull listeners. Resume, refresh and
 * load more all go through getOrderList, which posts memberId, page number and page size, plus the
 * state unless the extra is "100". Each successful response is parsed into bean, whose total_count
 * the load-more check reads. Page 1 replaces the adapter rows and later pages append. curPage is
 * shared by these paths.
 */
package com.garratra.auction.ui.order;

import android.content.Intent;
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
import com.garratra.auction.ui.order.activity.ConfirmOrderActivity;
import com.garratra.auction.ui.order.activity.GoodsLogisticsInformationActivity;
import com.garratra.auction.ui.order.adapter.MyAllOrderListAdapter;
import com.garratra.auction.ui.order.bean.MyAllOrderListBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单的管理页面
 */
public class MyOrderManagerActivity extends BaseActivity {
    /**
     * Bound by MyOrderManagerActivity_ViewBinding; the refresh and load-more listeners are
     * attached in initData.
     */
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.timi_recycler_view)
    LuRecyclerView mRecyclerView;
    /**
     * Holds the rows loaded so far; its size is compared with the total count to decide whether
     * another page exists, and its timers are cancelled in onDestroy.
     */
    private MyAllOrderListAdapter mOrderListAdapter;
    /**
     * Wraps the order adapter so the LuRecyclerView can take it; set once in initData.
     */
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Last page number requested, starting at 1; load more raises it, refresh and resume reset it
     * to 1, and a failed later page lowers it again.
     */
    private int curPage = 1;
    private long time = 8000;
    /**
     * Most recent parsed response, replaced on every successful load, empty pages included, so
     * load more always compares against the latest total_count.
     */
    private MyAllOrderListBean bean;
    private List<MyAllOrderListBean.DataBean> dataBeans;
    /**
     * State filter from the intent; "100", "0", "1" and "2" each pick a title, and "100" also
     * leaves the filter out of the request.
     */
    private String orderState;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Any other value, including a missing extra, sets no title text here.
        orderState = getIntent().getStringExtra("orderState");
        if (StringUtils.equals(orderState, "100")) {
            titleBuilder.setTitleText("全部订单");
        } else if (StringUtils.equals(orderState, "0")) {
            titleBuilder.setTitleText("待付款");
        } else if (StringUtils.equals(orderState, "1")) {
            titleBuilder.setTitleText("待发货");
        } else if (StringUtils.equals(orderState, "2")) {
            titleBuilder.setTitleText("待收货");
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_order_manager;
    }

    @Override
    protected void initData() {
        super.initData();
        mOrderListAdapter = new MyAllOrderListAdapter(getActivity());
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(mOrderListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // bean holds the last page response, so with no completed load yet the pull just
                // ends. Once the adapter holds total_count items, the footer shows no more data.
                // For example, with a total of 23 and 10 per page, the pull after page 3 stops here.
                if (bean == null) {
                    refreshLayout.finishLoadMore(0);
                    return;
                }
                if (mOrderListAdapter.getData().size() >= bean.getTotal_count()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    curPage++;
                    showDialogLoading(R.string.loading);
                    getOrderList(curPage, TimiConstant.PAGE_SIZE_10);
                    // The footer animation is ended after a fixed second, not when the response
                    // arrives.
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
        mOrderListAdapter.setPayListener(new MyAllOrderListAdapter.OnPayListener() {
            @Override
            public void onPay(MyAllOrderListBean.DataBean bean) {
                Intent intent = new Intent();
                // The id is sent as a string extra, and ConfirmOrderActivity parses it back with
                // Integer.valueOf.
                intent.putExtra("orderId", "" + bean.getOrder_id());
                goTo(ConfirmOrderActivity.class, intent);
            }
        });
        mOrderListAdapter.setCheckLogisticsListener(new MyAllOrderListAdapter.OnCheckLogisticsListener() {
            @Override
            public void onCheckLogistics(MyAllOrderListBean.DataBean bean) {
                Intent intent = new Intent();
                // The whole row object is passed, so DataBean must be Serializable or Parcelable
                // for this putExtra overload to compile.
                intent.putExtra("data", bean);
                goTo(GoodsLogisticsInformationActivity.class, intent);
            }
        });
        // The adapter gets the same login token that getOrderList sends with queryOrder.
        mOrderListAdapter.setLoginToken(loginToken);
        mOrderListAdapter.setDeleteOrderListener(new MyAllOrderListAdapter.OnDeleteOrderListener() {
            @Override
            public void onDeleteOrder(MyAllOrderListBean.DataBean bean) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches page 1 again each time the screen returns to the foreground, for example after
        // the pay or logistics screens, so the rows loaded before are replaced, not repeated.
        curPage = 1;
        getOrderList(curPage, TimiConstant.PAGE_SIZE_10);
    }

    @Override
    public void widgetClick(View v) {
    }

    /**
     * Pull-to-refresh reloads page 1, which goes through setData and so replaces the list; the
     * spinner closes after a fixed 1.5 seconds whether or not the response has come back.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            curPage = 1;
            showDialogLoading(R.string.loading);
            getOrderList(curPage, TimiConstant.PAGE_SIZE_10);
            refreshLayout.finishRefresh(1500);
        }
    };

    /**
     * Example: orderState "1" on page 2 sends memberId, pageNumber 2, dataCount PAGE_SIZE_10 and
     * orderState 1 as an Integer; with "100" the orderState key is absent and every state is
     * returned.
     */
    private void getOrderList(int pageNum, int pageSize) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("pageNumber", pageNum);
        map.put("dataCount", pageSize);
        if (!StringUtils.equals(orderState, "100")) {
            // The state goes out as a number, so the extra must be a numeric string whenever it is
            // not "100".
            map.put("orderState", Integer.valueOf(orderState));
        }
        HttpApi.queryOrder(loginToken, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                super.onSuccess(statusCode, object);
                // The dialog is hidden on every response, including resume loads, which do not
                // show it.
                hideDialogLoading();
                Gson gson = new Gson();
                bean = gson.fromJson(object.toString(), MyAllOrderListBean.class);
                if (StringUtils.isNotNull(bean)) {
                    dataBeans = bean.getData();
                    if (StringUtils.isNotNull(dataBeans)&&dataBeans.size()>0) {
                        showDataView();
                        // Uses the page captured by this request rather than curPage: page 1
                        // replaces the rows, any later page appends to them.
                        if (pageNum > 1) {
                            mOrderListAdapter.addData(dataBeans);
                        } else {
                            mOrderListAdapter.setData(dataBeans);
                        }
                    } else {
                        // An empty result on any page switches to the empty placeholder.
                        showDefaultNoData("暂无数据", R.mipmap.no_data);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure the dialog is hidden and the list keeps its current contents; a failed
                // later page takes the counter back, so the next load more asks for it again.
                hideDialogLoading();
                if (pageNum > 1) curPage = pageNum - 1;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the adapter is only created in initData.
        if (mOrderListAdapter != null) {
            mOrderListAdapter.cancelAllTimers();
        }
    }
}
