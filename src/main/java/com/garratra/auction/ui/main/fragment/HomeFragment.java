package com.garratra.auction.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_dragpointview.DragPointView;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.example.library.widget.timi_roundimageview.RoundImageView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseFragment;
import com.garratra.auction.base.TimiApplication;
import com.garratra.auction.base.TimiConstant;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.interfaces.MyOnclickListener;
import com.garratra.auction.tool.RxSPTool;
import com.garratra.auction.tool.view.dialog.RxDialogSureCancel;
import com.garratra.auction.ui.auction.activity.AuctionDetailActivity;
import com.garratra.auction.ui.auction.activity.PrivateAreaActivity;
import com.garratra.auction.ui.auction.bean.GetMessageCountBean;
import com.garratra.auction.ui.login.TimiLoginActivity;
import com.garratra.auction.ui.main.adapter.HomeGoodsListAdapter;
import com.garratra.auction.ui.main.adapter.HomePointImageListAdapter;
import com.garratra.auction.ui.main.bean.HomeBannerBean;
import com.garratra.auction.ui.main.bean.HomePageGoodsListBean;
import com.garratra.auction.ui.main.bean.HomePagePrivateListBean;
import com.garratra.auction.ui.main.bean.HomePointListImageBean;
import com.garratra.auction.ui.me.wallet.activity.AddBankCardActivity;
import com.garratra.auction.ui.me.wallet.bean.GetCardBankInfoBean;
import com.garratra.auction.ui.message.activity.UserMassageManagerActivity;
import com.garratra.auction.ui.search.UserSearchManagerActivity;
import com.garratra.auction.ui.shop.activity.CarefullyChooseShopActivity;
import com.garratra.auction.utils.GlideImageLoader;
import com.garratra.auction.utils.GlideLoadUtils;
import com.garratra.auction.utils.GridItemDecoration;
import com.garratra.auction.utils.SPUtils;
import com.garratra.auction.utils.TimeManager;
import com.garratra.auction.utils.TimeTools;
import com.garratra.auction.widght.NoScrollGridView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 功能：首页
 */

public class HomeFragment extends BaseFragment {
    @BindView(R.id.timi_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_search)
    ImageView mSearchIv;
    @BindView(R.id.iv_message)
    ImageView mMessageIv;
    @BindView(R.id.msg_num)
    DragPointView mRedPointView;
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private View vHead;
    private HomeGoodsListAdapter goodsAdapter;
    /**
     * Paging starts at 1. Refresh resets it to 1 and load-more increments it before each request.
     */
    private int curPage = 1;
    private HomePageGoodsListBean goodsListBean;
    private List<HomePageGoodsListBean.DataBean> dataBeans;
    //热门竞拍
    private List<HomePageGoodsListBean.DataBean> acutioningDataBean;
    //即将开始
    private List<HomePageGoodsListBean.DataBean> nowToStartDataBean;
    Banner mBanner;
    private TextView tvtime1;
    private TextView tvtime2;
    private TextView tvtime3;
    private TextView tvtime4;
    private TextView tvtime5;
    private TextView tvtime6;
    private long time1;
    private long time2;
    public static List<String> images;
    private HomeBannerBean bannerBean;
    private List<HomeBannerBean.DataBean> bannerDateBean;
    private HomePagePrivateListBean privateListBean;
    private List<HomePagePrivateListBean.DataBean> privateDataBean;
    private LinearLayout mHomeGoodShopLine, mHomePrivateOneLine, mHomePrivateTwoLine, mHomePrivateThreeLine;
    LinearLayout mHomePrivateAllLine;
    private RoundImageView mHomePrivateOneIv, mHomePrivateTwoIv, mHomePrivateThreeIv;
    private TextView mHomePrivateOneTv, mHomePrivateTwoTv, mHomePrivateThreeTv,
            mHomeHotNameTv, mHomeReadyNameTv;
    private ImageView mHomeAdvertisingIv, mHomeHotIv, mHomeReadyIv;
    private CountDownTimer countDownTimer1;
    private CountDownTimer countDownTimer2;
    private RelativeLayout mHomeHotRel, mHomeReadyRel;
    private int mHotAuctionId;
    private int mReadyAuctionId;
    private int mPrivateThreeAuctionId;
    private List<HomePointListImageBean.DataBean> mHomePointImgList;
    private NoScrollGridView mGridViewPoint;
    private HomePointListImageBean.DataBean pointListImageBean;
    private HomePointListImageBean.DataBean pointListImageBean1;
    private HomePointListImageBean.DataBean pointListImageBean2;
    private HomePointImageListAdapter mPointImgAdapter;
    private RxDialogSureCancel rxDialogSureCancel;

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        showDialogLoading(R.string.loading);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        int bgColor = getResources().getColor(R.color.bg_F7F7F7);
        // The spacing of 30 is painted in bg_F7F7F7, so the gaps match the page background.
        mRecyclerView.addItemDecoration(new GridItemDecoration(getActivity(), 30, bgColor) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int childPostion) {
                // Both columns get the same offsets: only the first and last of the four flags are
                // set.
                boolean[] hs = {false, false, false, false};
                switch (childPostion % 2) {
                    case 0:
                        hs[0] = true;
                        hs[3] = true;
                        break;
                    case 1:
                        hs[0] = true;
                        hs[3] = true;
                        break;
                }
                return hs;
            }
        });
        //隔离条目间距(背景)
        goodsAdapter = new HomeGoodsListAdapter(getActivity());
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(goodsAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // The parent supplies layout params, but the view is not attached here. The header adapter
        // adds it as the first row.
        vHead = getActivity().getLayoutInflater().inflate(R.layout.home_head_view,
                (ViewGroup) mRecyclerView.getParent(), false);
        mLRecyclerViewAdapter.addHeaderView(vHead);
        //轮播图
        mBanner = vHead.findViewById(R.id.banner_home_page);
        // mBanner must be assigned before this request, because the response handler writes to it.
        getBannerData();
        //竞拍时间
        tvtime1 = vHead.findViewById(R.id.tvtime1);
        tvtime2 = vHead.findViewById(R.id.tvtime2);
        tvtime3 = vHead.findViewById(R.id.tvtime3);
        tvtime4 = vHead.findViewById(R.id.tvtime4);
        tvtime5 = vHead.findViewById(R.id.tvtime5);
        tvtime6 = vHead.findViewById(R.id.tvtime6);
        mHomeGoodShopLine = vHead.findViewById(R.id.ll_home_goods_shop);
        mHomePrivateOneLine = vHead.findViewById(R.id.ll_home_private_one);
        mHomePrivateOneIv = vHead.findViewById(R.id.iv_home_private_one);
        mHomePrivateOneTv = vHead.findViewById(R.id.tv_home_private_one);
        mHomePrivateTwoLine = vHead.findViewById(R.id.ll_home_private_two);
        mHomePrivateTwoIv = vHead.findViewById(R.id.iv_home_private_two);
        mHomePrivateTwoTv = vHead.findViewById(R.id.tv_home_private_two);
        mHomePrivateThreeLine = vHead.findViewById(R.id.ll_home_private_three);
        mHomePrivateThreeIv = vHead.findViewById(R.id.iv_home_private_three);
        mHomePrivateThreeTv = vHead.findViewById(R.id.tv_home_private_three);
        // The response handler uses only the One/Two/Three views found just above.
        getHomePrivate();
        mHomePrivateAllLine = vHead.findViewById(R.id.ll_home_private_all);
        mHomeHotRel = vHead.findViewById(R.id.rel_home_hot);
        mHomeHotIv = vHead.findViewById(R.id.iv_home_hot);
        mHomeHotNameTv = vHead.findViewById(R.id.tv_home_hot_name);
        mHomeReadyRel = vHead.findViewById(R.id.rel_home_ready);
        mHomeReadyIv = vHead.findViewById(R.id.iv_home_ready);
        mHomeReadyNameTv = vHead.findViewById(R.id.tv_home_ready_name);
        mHomeAdvertisingIv = vHead.findViewById(R.id.iv_home_advertising);
        mGridViewPoint = (NoScrollGridView) vHead.findViewById(R.id.grid_view_point);
        //展示下方的小红点
        getPointGird();
        // The timers are cancelled before new ones are started, so countdowns from an earlier view
        // creation stop writing to old views.
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        // Each list request asks for page 1 with a limit of 1, because only the first item is
        // displayed. loadTime1 fills the hot list and loadTime2 the upcoming list.
        loadTime1(1, 1, 1, 0);
        loadTime2(0, 1, 1, 0);
        // Both lists are assigned only inside the loadTime callbacks, so while they are still null
        // this hides the section. It is re-checked as each list arrives and when a countdown ends.
        showHomePrivate();
        getHotGoodsList(curPage, TimiConstant.PAGE_SIZE_10);
        rxDialogSureCancel = new RxDialogSureCancel(getActivity());
        rxDialogSureCancel.setTitleVis(false);
        rxDialogSureCancel.setContentSize(16);
        rxDialogSureCancel.setCancelColor(getResources().getColor(R.color.color_999999));
        rxDialogSureCancel.setCancel("取消");
        rxDialogSureCancel.setContent("为了不影响后续参加竞拍，请先添加银行卡。");
        rxDialogSureCancel.setSure("添加");
        rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons record that the prompt was answered for this uid, so onResume won't
                // show it again.
                rxDialogSureCancel.dismiss();
                if (StringUtils.isNotNull(getActivity())) {
                    RxSPTool.putBoolean(getActivity(), "" + SPUtils.get(mContext, "uid", 0), true);
                }
            }
        });
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                if (StringUtils.isNotNull(getActivity())) {
                    RxSPTool.putBoolean(getActivity(), "" + SPUtils.get(mContext, "uid", 0), true);
                    goTo(AddBankCardActivity.class);
                }
            }
        });
    }

    /**
     * A no-argument Handler binds to the looper of the creating thread. Task relies on this to
     * reach the UI thread.
     */
    Handler mHandler = new Handler();

    public class Task extends TimerTask {
        @Override
        public void run() {
            // Timer runs this on its own thread. Posting through mHandler moves the request and
            // the badge update onto the looper the fragment was created on.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject mObject = new JSONObject();
                    try {
                        mObject.put("memberId", memberId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getNotice(mObject.toString());
                }
            });
        }
    }

    private void showHomePrivate() {
        // The hot/upcoming section is shown only when both single-item lists are non-null and
        // non-empty. Otherwise it is hidden.
        if (StringUtils.isNotNull(acutioningDataBean)
                && StringUtils.isNotEmpty(acutioningDataBean)
                && acutioningDataBean.size() > 0
                && StringUtils.isNotNull(nowToStartDataBean)
                && StringUtils.isNotEmpty(nowToStartDataBean)
                && nowToStartDataBean.size() > 0) {
            mHomePrivateAllLine.setVisibility(View.VISIBLE);
        } else {
            mHomePrivateAllLine.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Before any hot-goods response there is nothing to page on; a refresh loads page 1.
                if (goodsListBean == null) {
                    refreshLayout.finishLoadMore(0);
                    return;
                }
                // goodsListBean holds the last hot-goods response. When the loaded count reaches
                // total_count, for example 20 of 20, load-more is switched off.
                if (goodsAdapter.getData().size() >= goodsListBean.getTotal_count()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    // The page number is advanced before the request. The spinner is ended after a
                    // fixed 1000 ms, not when the response arrives.
                    curPage++;
                    getHotGoodsList(curPage, TimiConstant.PAGE_SIZE_10);
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
        goodsAdapter.setOnItemClickListener(new MyOnclickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
        mMessageIv.setOnClickListener(this);
        mSearchIv.setOnClickListener(this);
        mHomeGoodShopLine.setOnClickListener(this);
        mHomePrivateThreeLine.setOnClickListener(this);
        mHomePrivateOneLine.setOnClickListener(this);
        mHomePrivateTwoLine.setOnClickListener(this);
        mHomeAdvertisingIv.setOnClickListener(this);
        mHomeHotRel.setOnClickListener(this);
        mHomeReadyRel.setOnClickListener(this);

    }

    @Override
    public void widgetClick(View view) {

        switch (view.getId()) {
            case R.id.iv_message:
                // Message, search and the private-area rows send a logged-out user to the login
                // screen. The shop and auction entries need no login.
                if (!TimiApplication.getInstance().isLogin()) {
                    enterLoginActivity();
                    return;
                } else {
                    goTo(UserMassageManagerActivity.class);
                }
                break;
            case R.id.iv_search:
                if (!TimiApplication.getInstance().isLogin()) {
                    enterLoginActivity();
                    return;
                } else {
                    goTo(UserSearchManagerActivity.class);
                }
                break;
            case R.id.ll_home_goods_shop:
                Intent shopIntent = new Intent(getActivity(), CarefullyChooseShopActivity.class);
                startActivity(shopIntent);
                break;
            case R.id.ll_home_private_three:
                if (!TimiApplication.getInstance().isLogin()) {
                    enterLoginActivity();
                    return;
                } else if (StringUtils.isNotNull(privateDataBean) && privateDataBean.size() > 0) {
                    Intent intent = new Intent();
                    // Index 0 of privateDataBean is shown in the "Three" views by getHomePrivate,
                    // so the "three" row opens item 0. Index 1 belongs to the "one" row and index
                    // 2 to the "two" row. A row whose item has not arrived opens nothing.
                    intent.putExtra("id", privateDataBean.get(0).getSpecial_performance_id());
                    goTo(PrivateAreaActivity.class, intent);
                }
                break;
            case R.id.ll_home_private_one:
                if (!TimiApplication.getInstance().isLogin()) {
                    enterLoginActivity();
                    return;
                } else if (StringUtils.isNotNull(privateDataBean) && privateDataBean.size() > 1) {
                    Intent intent = new Intent();
                    intent.putExtra("id", privateDataBean.get(1).getSpecial_performance_id());
                    goTo(PrivateAreaActivity.class, intent);
                }
                break;
            case R.id.ll_home_private_two:
                if (!TimiApplication.getInstance().isLogin()) {
                    enterLoginActivity();
                    return;
                } else if (StringUtils.isNotNull(privateDataBean) && privateDataBean.size() > 2) {
                    Intent intent = new Intent();
                    intent.putExtra("id", privateDataBean.get(2).getSpecial_performance_id());
                    goTo(PrivateAreaActivity.class, intent);
                }
                break;
            case R.id.rel_home_hot:
                Intent goToAuction2 = new Intent(getActivity(), AuctionDetailActivity.class);
                goToAuction2.putExtra("type_private", "public");
                // auctionId is sent as a string. It is 0 until loadTime1 has stored the id of the
                // first hot item.
                goToAuction2.putExtra("auctionId", mHotAuctionId + "");
                startActivity(goToAuction2);
                break;
            case R.id.rel_home_ready:
                Intent goToAuction = new Intent(getActivity(), AuctionDetailActivity.class);
                goToAuction.putExtra("type_private", "public");
                // Uses the id stored by loadTime2, and is likewise 0 until that response is
                // handled.
                goToAuction.putExtra("auctionId", mReadyAuctionId + "");
                startActivity(goToAuction);
                break;
        }
    }

    private void getNotice(String jsonString) {
        // Double quotes are stripped before URL-encoding, so {"memberId":7} becomes {memberId:7}
        // and then %7BmemberId%3A7%7D.
        String s = jsonString.replace("\"", "");
        try {
            s = URLEncoder.encode(s, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpApi.getNotice(3, s, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (StringUtils.isNotNull(response)) {
                    try {
                        String jsonStr = response.getString("notice_json");
                        // notice_json arrives as an escaped JSON string. Every backslash is
                        // removed before Gson parses it, including any inside the message content.
                        String unescaped = jsonStr.replaceAll("\\\\", "");
                        Gson gson = new Gson();
                        GetMessageCountBean messageCountBean = gson.fromJson(unescaped, GetMessageCountBean.class);
                        if (StringUtils.isNotNull(messageCountBean)) {
                            // Count 0 hides the badge, 1 to 9 shows the number, and anything above
                            // 9 shows the badge with no text.
                            if (messageCountBean.getMessageCount() == 0) {
                                mRedPointView.setVisibility(View.GONE);
                            } else {
                                mRedPointView.setVisibility(View.VISIBLE);
                                if (messageCountBean.getMessageCount() > 9) {
                                    mRedPointView.setText("");
                                } else {
                                    mRedPointView.setText(messageCountBean.getMessageCount() + "");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {

            }
        });
    }

    private void getBannerData() {
        HttpApi.getHomePageBannerData(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Gson gson = new Gson();
                bannerBean = gson.fromJson(response.toString(), HomeBannerBean.class);
                if (StringUtils.isNotNull(bannerBean)) {
                    bannerDateBean = bannerBean.getData();
                    if (StringUtils.isNotEmpty(bannerDateBean) && bannerDateBean.size() > 0) {
                        // images is static, so it is shared by all instances. It is rebuilt only
                        // when a banner response has at least one item.
                        images = new ArrayList<>();
                        // The banner is configured and started on every pass with the images added
                        // so far. The last pass leaves it with the full list, changing slides
                        // every 3000 ms.
                        for (int i = 0; i < bannerDateBean.size(); i++) {
                            images.add(bannerDateBean.get(i).getImg_url());
                            mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                            mBanner.setImageLoader(new GlideImageLoader());
                            mBanner.setImages(images);
                            mBanner.setBannerAnimation(Transformer.DepthPage);
                            mBanner.isAutoPlay(true);
                            mBanner.setDelayTime(3000);
                            mBanner.setIndicatorGravity(BannerConfig.CENTER);
                            mBanner.start();
                            mBanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                Log.d("onFailure", "onFailure: " + error);
            }
        });
    }

    private void getHomePrivate() {
        HttpApi.getHomePagePrivateListData(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Gson gson = new Gson();
                privateListBean = gson.fromJson(response.toString(), HomePagePrivateListBean.class);
                if (StringUtils.isNotNull(privateListBean)) {
                    privateDataBean = privateListBean.getData();
                    if (StringUtils.isNotNull(privateDataBean) && privateDataBean.size() > 0) {
                        // Items map to views out of name order: item 0 goes to the "Three" views,
                        // item 1 to "One" and item 2 to "Two". widgetClick reads the same indexes,
                        // so change both places together.
                        mHomePrivateThreeTv.setText(privateDataBean.get(0).getSpecial_performance_name());
                        if (StringUtils.isNotNull(getActivity())) {
                            // The image load is skipped while the fragment is detached, since
                            // getActivity() is null then.
                            Glide.with(getActivity()).load(privateDataBean.get(0).getSpecial_performance_img_url())
                                    .apply(GlideLoadUtils.Apply(R.mipmap.bg_gray))
                                    .into(mHomePrivateThreeIv);
                        }
                    }
                    if (StringUtils.isNotNull(privateDataBean) && privateDataBean.size() > 1
                            && StringUtils.isNotNull(privateDataBean.get(1))) {
                        mHomePrivateOneTv.setText(privateDataBean.get(1).getSpecial_performance_name());
                        if (StringUtils.isNotNull(getActivity())) {
                            Glide.with(getActivity())
                                    .load(privateDataBean.get(1).getSpecial_performance_img_url())
                                    .apply(GlideLoadUtils.Apply(R.mipmap.bg_gray))
                                    .into(mHomePrivateOneIv);
                        }
                    }
                    if (StringUtils.isNotNull(privateDataBean) && privateDataBean.size() > 2
                            && StringUtils.isNotNull(privateDataBean.get(2))) {
                        mHomePrivateTwoTv.setText(privateDataBean.get(2).getSpecial_performance_name());
                        if (StringUtils.isNotNull(getActivity())) {
                            Glide.with(getActivity())
                                    .load(privateDataBean.get(2).getSpecial_performance_img_url())
                                    .apply(GlideLoadUtils.Apply(R.mipmap.bg_gray))
                                    .into(mHomePrivateTwoIv);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
            }
        });
    }

    private void loadTime1(int type, int currentPage, int limit, int order) {
        HttpApi.getGoodsListData(type, currentPage, limit, order, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Gson gson = new Gson();
                HomePageGoodsListBean goodsListBean = gson.fromJson(response.toString(),
                        HomePageGoodsListBean.class);
                if (StringUtils.isNotNull(goodsListBean)) {
                    acutioningDataBean = goodsListBean.getData();
                    if (StringUtils.isNotNull(acutioningDataBean) && acutioningDataBean.size() > 0) {
                        if (getActivity() != null) {
                            Glide.with(getActivity()).load(acutioningDataBean.get(0).getGood_img_url())
                                    .into(mHomeHotIv);
                        }
                        mHomeHotNameTv.setText(
                                acutioningDataBean.get(0).getGood_name());
                        // End time minus server time, counted in seconds since it is multiplied by
                        // 1000 below. For example, an end of 1000 and a server time of 940 give a
                        // 60 s countdown (60000 ms) ticking every 1000 ms.
                        time1 = acutioningDataBean.get(0).getAuction_end_time_long() -
                                TimeManager.getInstance().getServiceTime();
                        mHotAuctionId = acutioningDataBean.get(0).getAuction_id();
                        showHomePrivate();
                        // Cancel the previous timer before replacing it, or two timers would keep
                        // writing to tvtime1..3.
                        if (countDownTimer1 != null) {
                            countDownTimer1.cancel();
                        }
                        if (time1 > 0) {
                            countDownTimer1 = new CountDownTimer(time1 * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // The formatted time is split on ":" and up to three parts
                                    // fill tvtime1..3 in order. Extra parts are ignored, and fewer
                                    // parts leave the later views unchanged.
                                    String timeText = TimeTools.formatLongToTimeStr(millisUntilFinished);
                                    String[] split = timeText.split(":");
                                    for (int i = 0; i < split.length; i++) {
                                        if (i == 0) {
                                            tvtime1.setText(split[0]);
                                        }
                                        if (i == 1) {
                                            tvtime2.setText(split[1]);
                                        }
                                        if (i == 2) {
                                            tvtime3.setText(split[2]);
                                        }
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    // When the countdown ends, reload the single current item and
                                    // re-check whether the section can stay visible.
                                    loadTime1(1, 1, 1, 0);
                                    showHomePrivate();
                                }
                            }.start();
                        } else {
                            loadTime1(1, 1, 1, 0);
                            showHomePrivate();
                        }
                    } else {
                        // With no current hot item the whole section is hidden, whatever the
                        // upcoming list holds.
                        mHomePrivateAllLine.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                Log.e("getHomePageGood", "onFailure: " + error);
                mHomePrivateAllLine.setVisibility(View.GONE);
            }
        });
    }

    private void loadTime2(int type, int currentPage, int limit, int order) {
        HttpApi.getGoodsListData(type, currentPage, limit, order, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Gson gson = new Gson();
                HomePageGoodsListBean goodsListBean = gson.fromJson(response.toString(),
                        HomePageGoodsListBean.class);
                if (StringUtils.isNotNull(goodsListBean)) {
                    nowToStartDataBean = goodsListBean.getData();
                    if (StringUtils.isNotNull(nowToStartDataBean) && nowToStartDataBean.size() > 0) {
                        if (getActivity() != null) {
                            Glide.with(getActivity()).load(nowToStartDataBean.get(0).getGood_img_url())
                                    .into(mHomeReadyIv);
                        }
                        mHomeReadyNameTv.setText(
                                nowToStartDataBean.get(0).getGood_name());
                        // The upcoming item counts down to its start time, not its end time. Units
                        // and scaling are the same as time1.
                        time2 = nowToStartDataBean.get(0).getAuction_start_time_long() -
                                TimeManager.getInstance().getServiceTime();
                        mReadyAuctionId = nowToStartDataBean.get(0).getAuction_id();
                        showHomePrivate();
                        if (countDownTimer2 != null) {
                            countDownTimer2.cancel();
                        }
                        if (time2 > 0) {
                            countDownTimer2 = new CountDownTimer(time2 * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    String timeText = TimeTools.formatLongToTimeStr(millisUntilFinished);
                                    String[] split = timeText.split(":");
                                    for (int i = 0; i < split.length; i++) {
                                        if (i == 0) {
                                            tvtime4.setText(split[0]);
                                        }
                                        if (i == 1) {
                                            tvtime5.setText(split[1]);
                                        }
                                        if (i == 2) {
                                            tvtime6.setText(split[2]);
                                        }
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    loadTime2(0, 1, 1, 0);
                                    showHomePrivate();
                                }
                            }.start();
                        } else {
                            loadTime2(0, 1, 1, 0);
                            showHomePrivate();
                        }
                    } else {
                        mHomePrivateAllLine.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                mHomePrivateAllLine.setVisibility(View.GONE);
            }
        });
    }

    private void getPointGird() {
        mPointImgAdapter = new HomePointImageListAdapter(mContext);
        mGridViewPoint.setAdapter(mPointImgAdapter);
        mHomePointImgList = new ArrayList<>();
        pointListImageBean = new HomePointListImageBean.DataBean();
        pointListImageBean1 = new HomePointListImageBean.DataBean();
        pointListImageBean2 = new HomePointListImageBean.DataBean();
        // The grid always shows three entries, all using the same image URL.
        pointListImageBean.setImg("http://images.example/auction-imagesmember/C9F9A2DF982849A286A58A8482EDA7FC.jpg");
        pointListImageBean1.setImg("http://images.example/auction-imagesmember/C9F9A2DF982849A286A58A8482EDA7FC.jpg");
        pointListImageBean2.setImg("http://images.example/auction-imagesmember/C9F9A2DF982849A286A58A8482EDA7FC.jpg");
        mHomePointImgList.add(pointListImageBean);
        mHomePointImgList.add(pointListImageBean1);
        mHomePointImgList.add(pointListImageBean2);
        mPointImgAdapter.setData(mHomePointImgList);
    }

    /**
     * 功能：获取热销商品信息接口
     */

    private void getHotGoodsList(final int currentPage, int limit) {
        // Type 5 selects the hot-goods list used for the paged grid below the header.
        HttpApi.getGoodsListData(5, currentPage, limit, 0, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Closes the loading dialog opened in initView or on refresh, on success as well
                // as on failure.
                hideDialogLoading();
                Gson gson = new Gson();
                goodsListBean = gson.fromJson(response.toString(), HomePageGoodsListBean.class);
                if (StringUtils.isNotNull(goodsListBean)) {
                    dataBeans = goodsListBean.getData();
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        // Pages after the first are appended, and page 1 replaces the list. An
                        // empty or missing page changes nothing, so a refresh that returns no
                        // items keeps the old ones.
                        if (currentPage > 1) {
                            goodsAdapter.addData(dataBeans);
                        } else {
                            goodsAdapter.setData(dataBeans);
                            mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                hideDialogLoading();
                // A failed page is asked for again by the next load-more.
                if (curPage > 1) {
                    curPage--;
                }
            }
        });
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // A pull-to-refresh restarts paging at 1 and reloads every section of the header and
            // the list. The refresh indicator closes after a fixed 1500 ms.
            curPage = 1;
            showDialogLoading(R.string.loading);
            getHotGoodsList(curPage, TimiConstant.PAGE_SIZE_10);
            getBannerData();
            getHomePrivate();
            loadTime1(1, 1, 1, 0);
            loadTime2(0, 1, 1, 0);
            showHomePrivate();
            refreshLayout.finishRefresh(1500);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (TimiApplication.getInstance().isLogin() && TimeTools.isTimeRange()) {
            //认证存银行卡
            HttpApi.getCardBankInfo(loginToken, (Integer) SPUtils.get(mContext, "uid", 0), new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    super.onSuccess(statusCode, response);
                    Gson g = new Gson();
                    GetCardBankInfoBean cardBankInfoBean = g.fromJson(response.toString(), GetCardBankInfoBean.class);
                    GetCardBankInfoBean.DataBean data = null;
                    if (StringUtils.isNotNull(cardBankInfoBean)) {
                        data = cardBankInfoBean.getData();
                        if (StringUtils.isNotNull(data)) {
                            // Card state "1" marks a card as present. Any other state records
                            // false and offers the dialog unless the per-uid flag is already set.
                            if (StringUtils.equals(data.getCard_state(), "1")) {
                                if (StringUtils.isNotNull(getActivity())) {
                                    RxSPTool.putBoolean(getActivity(), "first_add_bank_card", true);
                                }
                            } else {
                                if (StringUtils.isNotNull(getActivity())) {
                                    RxSPTool.putBoolean(getActivity(), "first_add_bank_card", false);
                                    // The key is the uid as a string (uid 42 gives key "42"). Both
                                    // dialog buttons set it, so the prompt is shown at most once
                                    // per uid until that flag is cleared.
                                    if (!RxSPTool.getBoolean(getActivity(), "" + SPUtils.get(mContext, "uid", 0))) {
                                        rxDialogSureCancel.show();
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String error) {
                    // On failure the flag is set to false, but no dialog is shown.
                    if (StringUtils.isNotNull(getActivity())) {
                        RxSPTool.putBoolean(getActivity(), "first_add_bank_card", false);
                    }
                }
            });
        }
        // A new Timer and Task are made on every resume because a cancelled Timer or TimerTask
        // cannot be scheduled again. onPause cancels both.
        timer = new Timer();
        task = new Task();
        if (TimiApplication.getInstance().isLogin()) {
            // Polling only runs for logged-in users: the first call comes after 2 s, then one
            // every 10 s.
            timer.schedule(task, 2000, 10000);
        }
    }

    private Timer timer;
    private TimerTask task;

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while the fragment is not visible. Nulling the fields lets onDestroy skip
        // a second cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (StringUtils.isNotNull(getActivity())) {
            // Stores true under the memberId as key. The dialog check in onResume reads the key
            // built from the stored uid.
            RxSPTool.putBoolean(getActivity(), memberId + "", true);
        }
        if (goodsAdapter != null) {
            // Stops the per-item timers held by the adapter so they do not outlive the fragment.
            goodsAdapter.cancelAllTimers();
        }
        // Likewise the hot and upcoming countdowns, whose finish would load their lists again.
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    private void enterLoginActivity() {
        Intent intent = new Intent(getActivity(), TimiLoginActivity.class);
        startActivity(intent);
    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_home;
    }

    @Subscriber(tag = "CLICK_GOODS_ITEM")
    public void clickItem(final HomePageGoodsListBean.DataBean dataBean) {
    }
}
