/*
 * Shows one shop's page. The shopId intent extra drives three requests: the shop's details, its
 * goods list, and, for a logged-in user, a visit record. Shop details fill the header, the follow
 * button and the banner. Goods arrive in pages of TimiConstant.PAGE_SIZE_10 into a two-column
 * grid, filtered by the auction state of the tapped tab. The tabs, pull-to-refresh and load-more
 * share curPage and auctionState, and each resets or advances them before calling
 * getShopGoodsList. The follow button sends an add or delete request and changes isAttention only
 * when the server answers with code 0.
 */
package com.garratra.auction.ui.shop.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.library.utils.CommUtils;
import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.example.library.widget.timi_roundimageview.RoundImageView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.base.TimiApplication;
import com.garratra.auction.base.TimiConstant;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.ui.login.TimiLoginActivity;
import com.garratra.auction.ui.main.adapter.HomeGoodsListAdapter;
import com.garratra.auction.ui.main.bean.HomePageGoodsListBean;
import com.garratra.auction.ui.search.activity.SearchShopDetailGoodsActivity;
import com.garratra.auction.ui.shop.bean.GetShopInfosBean;
import com.garratra.auction.utils.GlideImageLoader;
import com.garratra.auction.utils.GridItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺主页
 */

public class ShopHomePageActivity extends BaseActivity {

    @BindView(R.id.ll_finish)
    RelativeLayout mFinishRel;
    @BindView(R.id.title_leftIco_finish)
    ImageView mFinishIv;
    @BindView(R.id.iv_search)
    ImageView mSearchIv;
    @BindView(R.id.iv_shop_avatar)
    RoundImageView mShopAvatarIv;
    @BindView(R.id.iv_shop_name)
    TextView mShopNameTv;
    @BindView(R.id.tv_shop_fans)
    TextView mShopFansTv;
    @BindView(R.id.rel_attention_shop)
    RCRelativeLayout mAttentionShopRel;
    @BindView(R.id.tv_attention_shop)
    TextView mAtteintionShopTv;
    @BindView(R.id.banner_shop_home)
    Banner mBanner;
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

    /**
     * Shop id as a string from the "shopId" intent extra; every request parses it with
     * Integer.valueOf, so a missing or non-numeric extra makes that call throw
     * NumberFormatException.
     */
    private String shopId;
    /**
     * Heart icon shown to the left of the follow text, only while the shop is not followed;
     * getAttention attaches or removes it.
     */
    private Drawable mHeart;
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private HomeGoodsListAdapter goodsAdapter;
    /**
     * 1-based page of the goods list last requested. Load-more increments it, the tabs and refresh
     * reset it to 1, and a failed request above page 1 steps it back.
     */
    private int curPage = 1;
    private long time1 = 8000;
    /**
     * State filter sent with every goods request; it starts at 5, the same value the 全部 tab sets,
     * while the other two tabs set 1 and 0.
     */
    private int auctionState = 5;
    /**
     * Follow flag from the shop details, where 0 means not followed and any other value counts as
     * followed; the follow button reads it to choose between add and delete.
     */
    private int isAttention;

    private GetShopInfosBean shopInfosBean;
    private List<GetShopInfosBean.DataBean> shopDataBean;

    /**
     * Latest parsed goods response; load-more compares the adapter's item count with its
     * total_count, and does nothing while it is still null.
     */
    private HomePageGoodsListBean goodsBean;
    private List<HomePageGoodsListBean.DataBean> goodsDataBean;
    private List<GetShopInfosBean.DataBean.ShopExhibitionInfosBean> bannerData;
    /**
     * Banner image URLs, rebuilt from scratch on each shop-details response.
     */
    public static List<String> images;

    @Override
    protected int initLayout() {
        return R.layout.activity_shop_home_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (!CommUtils.isNetworkAvailable(this)) {
            setTitleHidden(false);
        } else {
            setTitleHidden(true);
        }
        // One loading dialog covers both requests started below; the first response or failure to
        // arrive hides it.
        showDialogLoading(R.string.loading);
        shopId = getIntent().getStringExtra("shopId");
        mHeart = getResources().getDrawable(R.mipmap.attention_shop);
        // 这一步必须要做, 否则不会显示
        mHeart.setBounds(0, 0, mHeart.getMinimumWidth(), mHeart.getMinimumHeight());
        // 不是登录状态不调用添加浏览历史接口
        if (TimiApplication.getInstance().isLogin()) {
            addHistory(Integer.valueOf(shopId));
        }
        // 获取店铺详情
        getShopDetail(Integer.valueOf(shopId));
        // First page with the default state 5; pull-to-refresh later repeats this call with
        // whatever tab state is current.
        getShopGoodsList(curPage, TimiConstant.PAGE_SIZE_10, auctionState);
        // Two columns, so an item's column is position % 2, which the decoration below depends on.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // 添加间距
        int dividerHeight = 25;
        int bgColor = getResources().getColor(R.color.bg_F7F7F7);
        // Offsets of dividerHeight in bgColor. Left-column items (even positions) get left, right
        // and bottom gaps, and right-column items get right and bottom, so each vertical edge gets
        // one gap. For example, position 3 gives 3 % 2 = 1, so it gets right and bottom only.
        mRecyclerView.addItemDecoration(new GridItemDecoration(getActivity(), dividerHeight, bgColor) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int position) {
                boolean[] sides = new boolean[]{false, false, false, false};
                // left, top, right, bottom
                switch (position % 2) {
                    case 0:
                        sides[0] = true; // 左
                        sides[2] = true; // 右
                        sides[3] = true; // 下
                        break;
                    case 1:
                        sides[2] = true; // 右
                        sides[3] = true; // 下
                        break;
                }
                return sides;
            }
        });
        goodsAdapter = new HomeGoodsListAdapter(getActivity());
        // Data updates go to goodsAdapter, while the RecyclerView holds this wrapper around it.
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(goodsAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
    }

    /**
     * 添加浏览历史
     */
    private void addHistory(Integer shopId) {
        // Records the visit; the result is not used, since success only calls the base handler and
        // failure does nothing.
        HttpApi.accessRecordOfShop(loginToken, shopId, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
            }

            @Override
            public void onFailure(int statusCode, String content) {

            }
        });
    }

    /**
     * 获取店铺商品列表
     */
    private void getShopGoodsList(int page, int pageSize, int state) {
        // Requests one page of this shop's goods for the given state. A non-empty data list shows
        // the grid and either replaces or appends; an empty or missing list swaps the grid for the
        // no-data view. A null parsed response changes nothing.
        HttpApi.getShopGoodDetails(Integer.valueOf(shopId), memberId, page, pageSize, state, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                Gson gson = new Gson();
                goodsBean = gson.fromJson(response.toString(), HomePageGoodsListBean.class);
                if (StringUtils.isNotNull(goodsBean)) {
                    goodsDataBean = goodsBean.getData();
                    if (StringUtils.isNotNull(goodsDataBean) && goodsDataBean.size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mNoDataRel.setVisibility(View.GONE);
                        // Uses the page argument captured when the request was made, not curPage,
                        // so each response is placed according to the page it asked for.
                        if (page > 1) {
                            // 添加列表数据
                            goodsAdapter.addData(goodsDataBean);
                        } else {
                            // 列表第一次加载数据
                            goodsAdapter.setData(goodsDataBean);
                        }
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        mNoDataRel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                hideDialogLoading();
                // A failed page is asked for again by the next load-more.
                if (curPage > 1) {
                    curPage--;
                }
            }
        });
    }

    /**
     * 获取店铺的基本信息
     */
    private void getShopDetail(int shopId) {
        // Fills the header from the first entry of the data list: logo through Glide, name,
        // follower count with the 人关注 suffix, follow state and banner images. A null or empty list
        // leaves the header as it was.
        HttpApi.getShopInfos(shopId, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                Gson gson = new Gson();
                shopInfosBean = gson.fromJson(response.toString(), GetShopInfosBean.class);
                if (StringUtils.isNotNull(shopInfosBean)) {
                    shopDataBean = shopInfosBean.getData();
                    if (StringUtils.isNotNull(shopDataBean) && shopDataBean.size() > 0) {
                        RequestManager manager = Glide.with(ShopHomePageActivity.this);
                        manager.load(shopDataBean.get(0).getShop_logo()).into(mShopAvatarIv);
                        mShopNameTv.setText(shopDataBean.get(0).getShop_name());
                        mShopFansTv.setText(shopDataBean.get(0).getFollow_count() + "人关注");
                        // Cached so the follow button picks add or delete from the server's state
                        // until a follow request changes it.
                        isAttention = shopDataBean.get(0).getIs_follow();
                        getAttention(isAttention);
                        bannerData = shopDataBean.get(0).getShop_exhibition_infos();
                        if (StringUtils.isNotNull(bannerData) && bannerData.size() > 0) {
                            Log.d(TAG, "onSuccess: "+String.valueOf(bannerData));
                            // A new list on each response, so a refresh does not repeat images
                            // from the previous one; entries with a null or empty img are left
                            // out.
                            images = new ArrayList<>();
                            for (int i = 0; i < bannerData.size(); i++) {
                                if(StringUtils.isNotNull(bannerData.get(i).getImg()) && StringUtils.isNotEmpty(bannerData.get(i).getImg())){
                                    images.add(bannerData.get(i).getImg());
                                }
                                //设置banner样式
                                mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                                //设置图片加载器
                                mBanner.setImageLoader(new GlideImageLoader());
                                //设置图片集合
                                mBanner.setImages(images);
                                //设置banner动画效果
                                mBanner.setBannerAnimation(Transformer.DepthPage);
                                //设置自动轮播
                                mBanner.isAutoPlay(true);
                                //设置轮播时间
                                mBanner.setDelayTime(3000);
                                //设置指示器位置（当banner模式中有指示器时）
                                mBanner.setIndicatorGravity(BannerConfig.CENTER);
                                //banner设置方法全部调用完毕时最后调用
                                mBanner.start();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                hideDialogLoading();
            }
        });
    }

    /**
     * 判断是否关注
     */
    private void getAttention(int isAttention) {
        // Any nonzero value shows red 已关注 text with no icon on bg_attention_shop. A value of 0
        // shows white 关注 text with mHeart on bg_go_to_shop.
        if (isAttention != 0) {
            mAtteintionShopTv.setText("已关注");
            mAtteintionShopTv.setTextColor(getResources().getColor(R.color.F83600));
            mAtteintionShopTv.setCompoundDrawables(null, null, null, null);
            mAttentionShopRel.setBackground(getResources().getDrawable(R.drawable.bg_attention_shop));
        } else {
            mAtteintionShopTv.setText("关注");
            mAtteintionShopTv.setTextColor(getResources().getColor(R.color.white));
            mAtteintionShopTv.setCompoundDrawables(mHeart, null, null, null);
            mAttentionShopRel.setBackground(getResources().getDrawable(R.drawable.bg_go_to_shop));
        }
    }

    @Override
    protected void initData() {
        // Listeners are attached here, after initView has bound the views and started the first
        // requests.
        super.initData();
        // 设置下拉刷新监听
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Before any list response there is nothing to page on; a refresh loads page 1.
                if (goodsBean == null) {
                    refreshlayout.finishLoadMore(0);
                    return;
                }
                // Paging stops once the adapter holds total_count items. For example, with
                // total_count 23 and 20 items loaded, page 3 is requested; at 23 items the
                // no-more-data state stops further load-more events.
                if(goodsAdapter.getData().size() >= goodsBean.getTotal_count()){
                    refreshlayout.finishLoadMoreWithNoMoreData(); // 将不会再次触发加载更多事件
                }else {
                    // Advanced before the request, so the response and the failure roll-back both
                    // refer to the new page.
                    curPage++;
                    showDialogLoading(R.string.loading);
                    getShopGoodsList(curPage, TimiConstant.PAGE_SIZE_10, auctionState);
                    // The load-more indicator closes after a fixed delay, not on the response, so
                    // it ends whether or not the request has returned.
                    refreshlayout.finishLoadMore(1000);
                }
            }
        });
        mFinishRel.setOnClickListener(this);
        mFinishIv.setOnClickListener(this);
        mSearchIv.setOnClickListener(this);
        mAttentionShopRel.setOnClickListener(this);
        // 全部
        mRecommendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab first resets all three colours so only the tapped one stays
                // highlighted. It then pages again from page 1 with its own state.
                resetTextView();
                mRecommendTv.setTextColor(getResources().getColor(R.color.FD1D1D));
                // Same state as the initial load, so this tab reproduces the list shown when the
                // page opened.
                auctionState = 5;
                showDialogLoading(R.string.loading);
                curPage = 1;
                getShopGoodsList(curPage, TimiConstant.PAGE_SIZE_10, auctionState);
            }
        });
        // 竞拍中
        mAuctioningTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTextView();
                mAuctioningTv.setTextColor(getResources().getColor(R.color.FD1D1D));
                // Each tab sends its own state value and restarts at page 1, so setData replaces
                // the previous tab's items.
                auctionState = 1;
                showDialogLoading(R.string.loading);
                curPage = 1;
                getShopGoodsList(curPage, TimiConstant.PAGE_SIZE_10, auctionState);
            }
        });
        // 待开拍
        mNotYetBegunTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTextView();
                mNotYetBegunTv.setTextColor(getResources().getColor(R.color.FD1D1D));
                auctionState = 0;
                showDialogLoading(R.string.loading);
                curPage = 1;
                getShopGoodsList(curPage, TimiConstant.PAGE_SIZE_10, auctionState);
            }
        });
    }

    /**
     * 下拉刷新监听器
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(final RefreshLayout refreshlayout) {
            // Refresh reloads the header and page 1 under the current tab's state, so the list is
            // replaced rather than appended.
            curPage = 1;
            showDialogLoading(R.string.loading);
            getShopDetail(Integer.valueOf(shopId));
            getShopGoodsList(curPage, TimiConstant.PAGE_SIZE_10, auctionState);
            // Closed after a fixed delay, whatever the two responses do.
            refreshlayout.finishRefresh(1500);
        }
    };

    @Override
    public void widgetClick(View v) {
        // Handles the views registered with this in initData. Both finish views close the page,
        // the follow view needs a login, and search opens the in-shop search with the same shopId.
        switch (v.getId()) {
            case R.id.ll_finish :
            case R.id.title_leftIco_finish :
                //退出该页面，销毁该页面
                finish();
                break;
            case R.id.rel_attention_shop:
                // 判断是否登录
                if (TimiApplication.getInstance().isLogin()) {
                    // Decides from the cached isAttention, not from the button text, so the action
                    // follows whatever the last details or follow response set.
                    if (isAttention == 0) {
                        // 添加店铺关注
                        showDialogLoading(R.string.loading);
                        addShopFollow();
                    } else {
                        // 删除店铺关注
                        showDialogLoading(R.string.loading);
                        deleteShopFollow();
                    }
                } else {
                    // 跳登录页面
                    enterLoginActivity();
                }
                break;
            case R.id.iv_search:
                Intent intent = new Intent();
                intent.putExtra("shopId", shopId);
                goTo(SearchShopDetailGoodsActivity.class, intent);
                break;
        }
    }

    /**
     * 删除关注接口
     */
    private void deleteShopFollow() {
        // Unfollows the shop. On code 0 the button switches to the not-followed look and
        // isAttention becomes 0; any other code, a missing code or a request failure leaves both
        // unchanged.
        HttpApi.deleteShopFollow(loginToken, Integer.valueOf(shopId), memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();

                try {
                    if (response.getInt("code") == 0) {
                        getAttention(0);
                        isAttention = 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, String content) {
                hideDialogLoading();
            }
        });
    }

    /**
     * TA的店铺 添加关注
     */
    private void addShopFollow() {

        // Does the same as deleteShopFollow but for following: on code 0 the button shows followed
        // and isAttention becomes 1.
        HttpApi.addShopFollow(loginToken, Integer.valueOf(shopId), memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                try {
                    if (response.getInt("code") == 0) {
                        getAttention(1);
                        isAttention = 1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                hideDialogLoading();
            }
        });

    }

    /**
     * Puts all three tab labels back to the default colour before the tapped one is highlighted.
     */
    private void resetTextView() {
        mRecommendTv.setTextColor(getResources().getColor(R.color.color_333333));
        mAuctioningTv.setTextColor(getResources().getColor(R.color.color_333333));
        mNotYetBegunTv.setTextColor(getResources().getColor(R.color.color_333333));
    }

    /**
     * Reached when a logged-out user taps follow; the login screen opens on top of this page.
     */
    private void enterLoginActivity() {
        Intent intent = new Intent(this, TimiLoginActivity.class);
        startActivity(intent);
    }
}
