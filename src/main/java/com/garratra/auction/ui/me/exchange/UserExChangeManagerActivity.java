/*
 * Shows the user's points-exchange records in a list under three tabs, with pull-to-refresh and an
 * empty-state panel. initView gives the LuRecyclerView a vertical layout and wraps the item
 * adapter in a LuRecyclerViewAdapter. initData then fires the first request and installs the tab
 * and refresh listeners. Every load goes through showExChangeData, whose callback parses the JSON
 * with Gson, passes the list to the item adapter and switches between the list and the empty
 * panel. Each tab click first calls resetColor, which greys all labels and hides every underline,
 * the list and the empty panel, and then highlights its own tab.
 */
package com.garratra.auction.ui.me.exchange;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.ui.me.exchange.adapter.UserExChangeManagerListAdapter;
import com.garratra.auction.ui.me.exchange.bean.UserExChangeManagerListBean;

import java.util.List;

import org.json.JSONObject;

public class UserExChangeManagerActivity extends BaseActivity {
    @BindView(R.id.tv_all)
    TextView mAllTv;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.tv_youji)
    TextView mYoujiTv;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.tv_jipai)
    TextView mJipaiTv;
    @BindView(R.id.view3)
    View mView3;
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.rel_no_data)
    RelativeLayout mNoDataRel;
    @BindView(R.id.timi_recycler_view)
    LuRecyclerView mRecyclerView;

    private int flag = 0;
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private int curPage = 1;
    /**
     * Holds the last parsed response and is replaced on every successful request.
     */
    private UserExChangeManagerListBean userExChangeManagerListBean;
    /**
     * The record list taken from the last response; it is the same list object handed to the item
     * adapter.
     */
    private List<UserExChangeManagerListBean.DataBean> dataBeans;
    private UserExChangeManagerListAdapter userExChangeManagerListAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("我的兑换");
        // Vertical and not reversed, so the first record returned sits at the top.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        userExChangeManagerListAdapter = new UserExChangeManagerListAdapter(getActivity());
        // The LuRecyclerView receives only the wrapper, while new rows go to the inner item
        // adapter through setData.
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(userExChangeManagerListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_user_duihuan;
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load runs before any tab is clicked, so the All tab's initial highlight comes
        // from the layout and not from resetColor.
        showExChangeData();//默认显示的是全部
        mAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetColor();
                mAllTv.setTextColor(getResources().getColor(R.color.FD241F));
                mView1.setVisibility(View.VISIBLE);
                // resetColor has just hidden the list, so it is shown again here; onSuccess may
                // then swap it for the empty panel.
                mRecyclerView.setVisibility(View.VISIBLE);//设置显示为全部时,就需要显示RecycleView,因为下面的提示可能会被隐藏
                showExChangeData();
            }
        });
        mYoujiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetColor();
                mYoujiTv.setTextColor(getResources().getColor(R.color.FD241F));
                // The mail tab sends no request: the list stays hidden from resetColor and the
                // empty panel is shown, so this tab always shows the empty state.
                mView2.setVisibility(View.VISIBLE);
                //点击邮寄时候设置显示,因为显示邮寄就不需要recycleView啊
                mNoDataRel.setVisibility(View.VISIBLE);
            }
        });
        mJipaiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetColor();
                mJipaiTv.setTextColor(getResources().getColor(R.color.FD241F));
                mView3.setVisibility(View.VISIBLE);
                // Sends the same request as the All tab, so both tabs show the same records.
                mRecyclerView.setVisibility(View.VISIBLE);
                showExChangeData();
            }
        });

        smartRefreshLayout.setOnRefreshListener(refreshListener);

    }

    /**
     * Requests the exchange records with loginToken and memberId from BaseActivity; no page number
     * is sent, and each success replaces the adapter's rows.
     */
    private void showExChangeData() {
        //请求临拍的积分兑换记录
        HttpApi.getTemporaryPointsExchangeRecord(loginToken,memberId,new JsonResponseHandler(){

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // Closes the loading dialog that the refresh listener opens; loads started from a
                // tab or from initData open no dialog first.
                hideDialogLoading();
                Gson gson = new Gson();
                userExChangeManagerListBean = gson.fromJson(response.toString(),UserExChangeManagerListBean.class);
                // If the parsed bean is null, visibility is left as it was, which right after a
                // tab click means both the list and the empty panel stay hidden.
                if (StringUtils.isNotNull(userExChangeManagerListBean)){
                    dataBeans = userExChangeManagerListBean.getData();
                    // A null or empty list shows the empty panel instead of the list and leaves
                    // the adapter's old rows in place.
                    if (dataBeans != null && dataBeans.size() > 0){
                        userExChangeManagerListAdapter.setData(dataBeans);
                        mNoDataRel.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }else {
                        mNoDataRel.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // Only the dialog is closed on failure; the list and the empty panel keep their
                // current visibility.
                hideDialogLoading();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * 每次切换tab都重置字体颜色
     * */
    private void resetColor(){
        mAllTv.setTextColor(getResources().getColor(R.color.color_333333));
        mYoujiTv.setTextColor(getResources().getColor(R.color.color_333333));
        mJipaiTv.setTextColor(getResources().getColor(R.color.color_333333));

        // view1 to view3 are the underlines under the three tabs, and at most one is visible after
        // a click.
        mView1.setVisibility(View.GONE);
        mView2.setVisibility(View.GONE);
        mView3.setVisibility(View.GONE);

        //隐藏recycleView和下面的提示
        mRecyclerView.setVisibility(View.GONE);
        mNoDataRel.setVisibility(View.GONE);
    }

    /**
     * 刷新监听
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Reset to 1 on every refresh; the request itself does not take this value.
            curPage = 1;
            // The dialog opened here is closed in onSuccess or onFailure.
            showDialogLoading(R.string.loading);
            showExChangeData();

            // The refresh spinner stops after 1500 ms whether or not the request has returned.
            refreshlayout.finishRefresh(1500);
        }
    };
}
