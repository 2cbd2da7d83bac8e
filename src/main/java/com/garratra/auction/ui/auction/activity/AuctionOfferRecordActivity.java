/*
 * Shows the bid records of one auction. initView sets up a vertical list and reads the auction id
 * from the launching intent. initData then shows a loading dialog and asks the server for the
 * records. Gson parses the JSON response into AuctionOfferRecordListBean, and its data list either
 * fills the adapter or gives way to a no-data placeholder. initView must run before initData,
 * because the request needs auctionId and the adapter that initView sets.
 */
package com.garratra.auction.ui.auction.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.ui.auction.adapter.AuctionOfferRecordListAdapter;
import com.garratra.auction.ui.auction.bean.AuctionOfferRecordListBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 出价记录
 */
public class AuctionOfferRecordActivity extends BaseActivity {
    @BindView(R.id.timi_recycler_view)
    LuRecyclerView mRecyclerView;
    /**
     * Wrapper set on the LuRecyclerView around offerRecordListAdapter; rows are given to the inner
     * adapter, not to this one.
     */
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private AuctionOfferRecordListAdapter offerRecordListAdapter;
    private AuctionOfferRecordListBean listBean;
    private List<AuctionOfferRecordListBean.DataBean> dataBean;
    private String auctionId;


    @Override
    public void widgetClick(View view) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("出价记录");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        offerRecordListAdapter = new AuctionOfferRecordListAdapter(getActivity());
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(offerRecordListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // memberId is handed to the adapter before any rows are set.
        offerRecordListAdapter.setMemberId(memberId);
        // The extra must hold decimal integer text, because initData converts it with
        // Integer.valueOf, which throws NumberFormatException for null or non-numeric text.
        auctionId = getIntent().getStringExtra("auctionId");
    }

    @Override
    protected void initData() {
        super.initData();
        showDialogLoading(R.string.loading);
        getOfferRecordListData(Integer.valueOf(auctionId));
    }

    private void getOfferRecordListData(int auctionId) {
        HttpApi.queryOfferRecords(loginToken, auctionId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The dialog is hidden first, so it closes whatever the parsed content turns out
                // to be.
                hideDialogLoading();
                Gson gson = new Gson();
                listBean = gson.fromJson(response.toString(), AuctionOfferRecordListBean.class);
                // If Gson yields null, neither the list nor the placeholder changes.
                if (StringUtils.isNotNull(listBean)) {
                    dataBean = listBean.getData();
                    // A missing or empty list hides the RecyclerView and shows the "暂无数据"
                    // placeholder.
                    if (StringUtils.isNotNull(dataBean) && dataBean.size() > 0) {
                        showDataView();
                        mRecyclerView.setVisibility(View.VISIBLE);
                        offerRecordListAdapter.setData(dataBean);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        showDefaultNoData("暂无数据");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // A failed request only closes the dialog; the screen keeps its current views and
                // no retry is made.
                hideDialogLoading();
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_auction_offer_record;
    }
}
