/*
 * Shows one shop's goods in a two-column grid, loaded page by page from the server, and lets the
 * user search them by name and filter them by auction state. initView reads the shop id and builds
 * the grid, and initData wires the search box, the three state tabs, pull-to-refresh and
 * load-more, then asks for the first page. Every path ends in getShopGoodsList and shares the
 * fields curPage, auctionState and goodSearchValue. Page 1 replaces the adapter's data and later
 * pages append to it. Load-more compares the adapter's item count with total_count from the last
 * response to decide whether another page exists.
 */
package com.garratra.auction.ui.search.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.library.utils.CommUtils;
import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_edittext.ClearEditText;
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
import com.garratra.auction.ui.main.adapter.HomeGoodsListAdapter;
import com.garratra.auction.ui.main.bean.HomePageGoodsListBean;
import com.garratra.auction.utils.GridItemDecoration;

import java.util.List;

import org.json.JSONObject;

/**
 * 类描述：搜索 商店下商品列表
 */
public class SearchShopDetailGoodsActivity extends BaseActivity {

    @BindView(R.id.iv_finish)
    ImageView mFinishIv;
    @BindView(R.id.et_search)
    ClearEditText mSearchEt;
    @BindView(R.id.tv_search)
    TextView mSearchTv;
    @BindView(R.id.tv_recommend)
    TextView mRecommendTv;
    @BindView(R.id.tv_auctioning)
    TextView mAuctioningTv;
    @BindView(R.id.tv_not_yet_begun)
    TextView mNotYetBegunTv;
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.timi_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rel_no_data)
    RelativeLayout mNoDataRel;

    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private HomeGoodsListAdapter goodsAdapter;
    /**
     * Holds the last parsed response and stays null until the first successful load; load-more
     * reads its total count.
     */
    private HomePageGoodsListBean goodsBean;
    /**
     * The click handlers show the auctionState codes: 5 for the recommend tab (the default), 1 for
     * auctioning and 0 for not yet begun. curPage is the last page asked for.
     */
    private int shopId, curPage = 1, auctionState = 5;
    /**
     * Starts empty, so the first request sends an empty name; afterTextChanged keeps it current.
     */
    private String goodSearchValue = "";
    private List<HomePageGoodsListBean.DataBean> goodsDataBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_search_shop_detail_goods;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base title bar is shown only while no network is available.
        if (!CommUtils.isNetworkAvailable(this)) {
            setTitleHidden(false);
        } else {
            setTitleHidden(true);
        }

        showDialogLoading(R.string.loading);

        // The extra must be a decimal integer string, or parsing throws before the grid is built.
        shopId = Integer.valueOf(getIntent().getStringExtra("shopId"));

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        int spacingInPixels = 25;
        int color = getResources().getColor(R.color.bg_F7F7F7);
        mRecyclerView.addItemDecoration(new GridItemDecoration(getActivity(), spacingInPixels, color) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int position) {
                // Four flags, one per side, read by GridItemDecoration. In the two-span grid, even
                // positions set only index 3 and odd positions set indices 0 and 3; for example,
                // position 5 gives 5 % 2 = 1, so flags 0 and 3.
                boolean[] sidesIsHaveOffsets = new boolean[4];
                switch (position % 2) {
                    case 0:
                        sidesIsHaveOffsets[3] = true;
                        break;
                    case 1:
                        sidesIsHaveOffsets[0] = true;
                        sidesIsHaveOffsets[3] = true;
                        break;
                }
                return sidesIsHaveOffsets;
            }
        });
        goodsAdapter = new HomeGoodsListAdapter(getActivity());
        // goodsAdapter owns the item list that setData and addData change; the wrapper is what the
        // RecyclerView sees.
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(goodsAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // afterTextChanged runs right after this and sets the label again from whether the
                // whole text is empty, so that rule decides the label the user sees.
                if (start != 0) {
                    mSearchTv.setText("完成");
                } else {
                    mSearchTv.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only stored here; a request goes out on the IME search action, a tab click, a
                // refresh or a load-more.
                goodSearchValue = editable.toString();
                if (StringUtils.isEmpty(goodSearchValue)) {
                    mSearchTv.setText("取消");
                } else {
                    mSearchTv.setText("完成");
                }
            }
        });

        mSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyBoard(this);
                // Starting again at page 1 lets a later load-more continue from page 2 of the new
                // results.
                curPage = 1;
                getShopGoodsList(1, TimiConstant.PAGE_SIZE_10, auctionState, goodSearchValue);
                return true;
            }
            return false;
        });

        // The first load uses page 1, state 5 and an empty name.
        getShopGoodsList(curPage, TimiConstant.PAGE_SIZE_10, auctionState, goodSearchValue);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Before any goods response there is nothing to page on; a refresh loads page 1.
                if (goodsBean == null) {
                    refreshLayout.finishLoadMore(0);
                    return;
                }
                // For example, with total_count 23 and 20 items shown, curPage becomes 3 and 10
                // more are requested; at 23 of 23 the footer reports no more data.
                if (goodsAdapter.getData().size() >= goodsBean.getTotal_count()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    curPage++;
                    showDialogLoading(R.string.loading);
                    getShopGoodsList(curPage, TimiConstant.PAGE_SIZE_10, auctionState, goodSearchValue);
                    // The footer closes after a fixed delay, whether or not the response has
                    // arrived.
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });

        // Rejects single space and newline insertions, so the IME search action, not Enter, starts
        // a search.
        mSearchEt.setFilters(new InputFilter[]{filter});

        mFinishIv.setOnClickListener(this);
        mSearchTv.setOnClickListener(this);

        mRecommendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTextView();
                mRecommendTv.setTextColor(getResources().getColor(R.color.FD1D1D));
                // Switching tabs keeps the current search text and starts again at page 1.
                auctionState = 5;
                curPage = 1;
                getShopGoodsList(1, TimiConstant.PAGE_SIZE_10, auctionState, goodSearchValue);
            }
        });

        mAuctioningTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTextView();
                mAuctioningTv.setTextColor(getResources().getColor(R.color.FD1D1D));
                auctionState = 1;
                curPage = 1;
                getShopGoodsList(1, TimiConstant.PAGE_SIZE_10, auctionState, goodSearchValue);
            }
        });

        mNotYetBegunTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTextView();
                mNotYetBegunTv.setTextColor(getResources().getColor(R.color.FD1D1D));
                auctionState = 0;
                curPage = 1;
                getShopGoodsList(1, TimiConstant.PAGE_SIZE_10, auctionState, goodSearchValue);
            }
        });

    }

    private void getShopGoodsList(int page, int page_size, int auction_state, String good_name) {
        // The page argument, not curPage, decides below whether results replace or append.
        HttpApi.getShopGoodDetails(shopId, page, page_size, auction_state, good_name, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                Gson gson = new Gson();
                // Each response replaces goodsBean, so total_count always follows the latest
                // query.
                goodsBean = gson.fromJson(response.toString(), HomePageGoodsListBean.class);
                if (StringUtils.isNotNull(goodsBean)) {
                    goodsDataBean = goodsBean.getData();
                    if (StringUtils.isNotNull(goodsDataBean) && goodsDataBean.size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mNoDataRel.setVisibility(View.GONE);
                        if (page > 1) {
                            goodsAdapter.addData(goodsDataBean);
                        } else {
                            goodsAdapter.setData(goodsDataBean);
                        }
                    } else {
                        // Reached on any empty result, whatever page was asked for.
                        mRecyclerView.setVisibility(View.GONE);
                        mNoDataRel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                hideDialogLoading();
                // A failed page is asked for again by the next load-more.
                if (curPage > 1) {
                    // For example, if page 3 fails, curPage drops back to 2 and the next load-more
                    // asks for 3 again; a failure on page 1 leaves curPage at 1.
                    curPage--;
                }
            }
        });
    }

    /**
     * Sets all three tabs to the neutral colour so that only the clicked one is then highlighted.
     */
    private void resetTextView() {
        mRecommendTv.setTextColor(getResources().getColor(R.color.color_333333));
        mAuctioningTv.setTextColor(getResources().getColor(R.color.color_333333));
        mNotYetBegunTv.setTextColor(getResources().getColor(R.color.color_333333));
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // A refresh keeps the current tab and search text and reloads from page 1.
            curPage = 1;
            showDialogLoading(R.string.loading);
            getShopGoodsList(curPage, TimiConstant.PAGE_SIZE_10, auctionState, goodSearchValue);
            // Like load-more, the spinner closes after a fixed delay instead of on the response.
            refreshLayout.finishRefresh(1500);
        }
    };

    private InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Returning empty text drops an insertion equal to one space or one newline; returning
            // null keeps any other input as typed.
            if (source.equals(" ") || source.toString().contentEquals("\n"))
                return "";
            return null;
        }
    };

    @Override
    public void widgetClick(View v) {
        // Receives clicks for the back icon and the search label, which initData registered with
        // this activity.
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_search:
                // The label reads "取消" only while the box is empty, so tapping it then closes the
                // screen; otherwise it only hides the keyboard.
                if (StringUtils.equals(mSearchTv.getText().toString(), "取消")) {
                    finish();
                } else {
                    hideSoftKeyBoard(this);
                }
                break;
        }
    }

}
