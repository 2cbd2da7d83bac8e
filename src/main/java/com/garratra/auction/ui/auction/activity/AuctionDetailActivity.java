/*
 * Shows one auction lot and moves the screen through three phases chosen by the server's
 * auction_state: not started, bidding, and finished. initView reads the auction id from the
 * intent, builds the dialogs and adapters, and fires the detail, access-record and (if logged in)
 * follow-state requests. Each detail response goes through showAuctionStatus into one phase
 * method, and that phase's countdown requests the details again when it ends, so the screen
 * redraws into the next phase. While bidding, an executor polls getNotice every 200 ms to keep
 * currentPrice, listBeans and the top-three rows in step; once finished, a Timer polls
 * queryAuctionInfo to offer the winner payment.
 */
package com.garratra.auction.ui.auction.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.library.utils.CommUtils;
import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_onclicklistener.OnClickFastListener;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.example.library.widget.timi_roundimageview.RoundImageView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hjq.toast.ToastUtils;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.base.TimiApplication;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.RxSPTool;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.tool.view.dialog.RxDialogSure;
import com.garratra.auction.tool.view.dialog.RxDialogSureCancel;
import com.garratra.auction.ui.auction.adapter.AuctionRankingListAdapter;
import com.garratra.auction.ui.auction.adapter.AuctionTopThreeListAdapter;
import com.garratra.auction.ui.auction.adapter.AuctioningTopThreeListAdapter;
import com.garratra.auction.ui.auction.adapter.BondRecordListAdapter;
import com.garratra.auction.ui.auction.bean.AuctionRankingListBean;
import com.garratra.auction.ui.auction.bean.CheckRoomIsCollectionBean;
import com.garratra.auction.ui.auction.bean.GetAuctionGoodsDetailBean;
import com.garratra.auction.ui.auction.bean.GetAuctionNoticeListBean;
import com.garratra.auction.ui.auction.bean.GetAuctioningFinishResultBean;
import com.garratra.auction.ui.login.TimiLoginActivity;
import com.garratra.auction.ui.me.wallet.activity.AddBankCardActivity;
import com.garratra.auction.ui.me.wallet.bean.GetUserWalletDispalyInfoBean;
import com.garratra.auction.ui.order.activity.ConfirmOrderActivity;
import com.garratra.auction.ui.shop.activity.ShopHomePageActivity;
import com.garratra.auction.ui.splash.bean.GetTelBean;
import com.garratra.auction.ui.webview.activity.TimiAgreementWebViewActivity;
import com.garratra.auction.utils.ExecutorUtil;
import com.garratra.auction.utils.GlideImageLoader;
import com.garratra.auction.utils.GlideLoadUtils;
import com.garratra.auction.utils.StatusBarUI;
import com.garratra.auction.utils.TimeManager;
import com.garratra.auction.utils.TimeTools;
import com.garratra.auction.utils.WebViewUtil;
import com.garratra.auction.widght.NoScrollListView;
import com.garratra.auction.widght.TimiScrollView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AuctionDetailActivity extends BaseActivity {

    /**
     * Kept as the raw intent string and parsed with Integer.valueOf at every request, so a missing
     * or non-numeric extra throws NumberFormatException at the first parse in initView.
     */
    private String auctionId;
    /**
     * Overwritten by every detail response. detailDataBean stays null until the first successful
     * one, and the shop click handlers read it.
     */
    private GetAuctionGoodsDetailBean detailBean;
    private GetAuctionGoodsDetailBean.DataBean detailDataBean;
    private AuctionTopThreeListAdapter topThreeListAdapter;
    @BindView(R.id.ideaScrollView)
    TimiScrollView mScrollView;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.headerParent)
    LinearLayout headerParent;
    @BindView(R.id.webview_detail)
    WebView mGoodsDetailWebView;
    private LinearLayout mContentLine;
    @BindView(R.id.banner_auction_detail)
    Banner mBanner;
    /**
     * Static, so every instance of this screen shares it. Each detail response replaces it with
     * the lot's image URLs before they go to the banner.
     */
    public static List<String> images;
    /**
     * auction_state turned into a string. "0" routes to the not-started layout, "1" to bidding,
     * and any other value to the finished layout, where "2" shows the start price with the unsold
     * message.
     */
    private String type;
    @BindView(R.id.tv_goods_status)
    TextView mGoodsStatus;
    @BindView(R.id.tv_now_price)
    TextView mNowPrice;
    @BindView(R.id.tv_goods_name)
    TextView mGoodsNameTv;
    @BindView(R.id.tv_auction_start_amt)
    TextView mAuctionStartAmtTv;
    @BindView(R.id.tv_offer_range)
    TextView mOfferRangeTv;
    @BindView(R.id.tv_ensure_proportion)
    TextView mEnsureProportionTv;
    @BindView(R.id.tv_offer_reward)
    TextView mOfferRewardTv;
    @BindView(R.id.tv_offer_amt)
    TextView mOfferAmtTv;
    @BindView(R.id.tv_auction_start_time)
    TextView mAuctionStartTimeTv;
    @BindView(R.id.tv_auction_end_time)
    TextView mAuctionEndTimeTv;
    @BindView(R.id.rv_top_three)
    RecyclerView mTopThreeRv;
    @BindView(R.id.iv_shop_avatar)
    RoundImageView mShopAvatarIv;
    @BindView(R.id.tv_shop_name)
    TextView mShopNameTv;
    @BindView(R.id.tv_shop_fans)
    TextView mShopFansTv;
    @BindView(R.id.rel_go_to_shop)
    RCRelativeLayout mGoToShopRel;
    @BindView(R.id.tv_goods_title)
    TextView mGoodsTitle;
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.lv_bond_record)
    NoScrollListView mBondRecordLv;
    @BindView(R.id.tv_bond_price)
    TextView mBondPriceTv;
    @BindView(R.id.iv_attention_room)
    ImageView mAttentionRoomIv;
    @BindView(R.id.btn_remind)
    Button mBtnRemind;
    @BindView(R.id.rel_offer_price)
    RelativeLayout mLineOfferPriceRel;
    @BindView(R.id.htv_content)
    TextView hyperTextView;
    @BindView(R.id.lin_offer_price)
    LinearLayout mLineOfferPrice;
    @BindView(R.id.ll_ranking_list)
    LinearLayout mLineRankingList;
    @BindView(R.id.lv_top_three)
    NoScrollListView mTopThreeListView;
    @BindView(R.id.lv_ranking)
    NoScrollListView noScrollListView;
    @BindView(R.id.btn_bottom_shop)
    Button mBottomShopBtn;
    @BindView(R.id.btn_customer_service)
    Button mBottomShopServiceBtn;
    @BindView(R.id.rel_not_begin)
    RelativeLayout mRelAuctionNotBegin;
    @BindView(R.id.rel_finish)
    RelativeLayout mRelFinishBottom;
    @BindView(R.id.rel_auctioning)
    RelativeLayout mRelAuctioningBottom;
    @BindView(R.id.rel_auctioning_time)
    RelativeLayout mRelAuctioningTime;
    @BindView(R.id.rel_auction_finish)
    RelativeLayout mRelAuctionFinish;
    @BindView(R.id.tv_auction_finish)
    TextView mAuctionFinishTv;
    @BindView(R.id.rel_auction_finish_record)
    RelativeLayout mAuctionFinishCheckRecordRel;
    @BindView(R.id.rel_auction_agreement)
    RelativeLayout mAuctionAgreementRel;
    /**
     * Counts down to the end of bidding. It is cancelled in onDestroy so its onFinish cannot
     * request details after the screen is gone.
     */
    private CountDownTimer finishCountDownTimer;
    /**
     * Counts down to the start of bidding, and is cancelled in onDestroy for the same reason.
     */
    private CountDownTimer startCountDownTimer;
    private GetUserWalletDispalyInfoBean userInfoBean;
    /**
     * isCollection and collectionStatus move together: true pairs with 1 and false with 0, and the
     * int is what collectionInsert sends.
     */
    private boolean isCollection;
    private int collectionStatus;
    /**
     * Runs the bidding-phase notice poll. showAuctioning replaces the single-thread pool made in
     * initView with a two-thread one.
     */
    private ScheduledThreadPoolExecutor buzzerTimer;
    /**
     * Request code passed to requestPermissions for CALL_PHONE and matched again in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    @BindView(R.id.rel_private_next)
    RCRelativeLayout mPrivateNextRel;
    @BindView(R.id.tv_next_time)
    TextView mNextTimeTv;
    private RxDialogSure rxDialogSure;
    /**
     * "private" in this extra hides the follow icon and enables the next-session row built from
     * the start_time, end_time, room_state and isNotice extras.
     */
    private String type_private;
    private String start_time;
    private String end_time;
    private String room_state;
    private String isNotice;
    /**
     * -1 means no reminder is set, and any other value is labelled as already reminded. The detail
     * response sets it, addMessageRemind sets 1 and cancleRemind sets -1 again.
     */
    private int remindFlag;
    /**
     * Timer and task for the finished-phase winner poll. Whichever path stops polling cancels both
     * and sets both to null.
     */
    private Timer timer;
    private TimerTask task;
    private RxDialogSureCancel rxDialogAddCard;
    private GetUserWalletDispalyInfoBean.DataBean dataBean;
    private RxDialogSureCancel rxDialogSureCancel;
    @BindView(R.id.tv_time1)
    TextView mTime1;
    @BindView(R.id.tv_time2)
    TextView mTime2;
    @BindView(R.id.tv_time3)
    TextView mTime3;
    @BindView(R.id.tv_time4)
    TextView mTime4;
    @BindView(R.id.tv_time5)
    TextView mTime5;
    @BindView(R.id.tv_time6)
    TextView mTime6;
    private GetAuctionNoticeListBean top = new GetAuctionNoticeListBean();
    private GetAuctionNoticeListBean top1 = new GetAuctionNoticeListBean();
    private GetAuctionNoticeListBean top2 = new GetAuctionNoticeListBean();
    /**
     * 0 for not started and 1 for bidding, set by the matching phase method.
     */
    private int auctionType = 0;
    /**
     * Parsed notice entries from the latest getNotice response only, rebuilt on every response.
     */
    private List<GetAuctionNoticeListBean> beans;
    private AuctionRankingListAdapter rankingListAdapter;
    private List<AuctionRankingListBean.DataBean> rankingList;
    private AuctionRankingListBean rankingListBean;

    /**
     * Price as text. It starts as the start amount or the server's current price, and getNotice
     * then replaces it with the top offer shown. The poll sends it as current_price, entries must
     * beat it to be listed, and a bid tap sends it as the offer amount.
     */
    private String currentPrice;
    /**
     * Offers above currentPrice that accumulate across polls. New ones are inserted at the front,
     * and loop mode trims the list to three.
     */
    private List<GetAuctionNoticeListBean> listBeans;
    private List<GetAuctionNoticeListBean> newListBeans;
    private Animation slide_left_to_left_in;
    private AuctioningTopThreeListAdapter mTopThreeListAdapter;
    private BondRecordListAdapter bondRecordListAdapter;
    private RoundImageView mTopThreeImgIv;
    private TextView mTopThreePriceTv;
    private TextView mTopThreeNameTv;
    private RCRelativeLayout mTopThreeRel;

    /**
     * The ll_container layout that holds the inflated top-three rows. It is looked up again on
     * each notice response.
     */
    private ViewGroup mContainerView;
    private String newOfferAmt;
    private double nowOfferAmt;
    /**
     * Both differences are later multiplied by 1000 to give a countdown length in milliseconds, so
     * the countdowns treat them as seconds.
     */
    private long nowToStartTime;
    private long nowToFinishTime;

    @Override
    protected int initLayout() {
        return R.layout.activity_auction_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The WebView settings are applied before any detail HTML can be loaded into it.
        StatusBarUI.setStatusBarTranslucent(this);
        WebViewUtil.initSettings(mGoodsDetailWebView);
        // The title flag is passed false only when no network is available, and true otherwise.
        if (!CommUtils.isNetworkAvailable(this)) {
            setTitleHidden(false);
        } else {
            setTitleHidden(true);
        }
        // A member id of 0 is turned into -1 before any request or bidder-id comparison uses it.
        if (memberId == 0) {
            memberId = -1;
        }
        // Created here, before any notice response, because getNotice only adds to this list or
        // trims it and never creates it.
        listBeans = new ArrayList<>();
        type_private = getIntent().getStringExtra("type_private");
        auctionId = getIntent().getStringExtra("auctionId");
        Log.d("auctionId", "initView: " +auctionId);
        // This pool is replaced in showAuctioning, so it matters only if the activity is destroyed
        // before bidding starts.
        buzzerTimer = ExecutorUtil.getInstance().newScheduledThreadPool(1);
        topThreeListAdapter = new AuctionTopThreeListAdapter(this);
        mTopThreeListView.setAdapter(topThreeListAdapter);
        bondRecordListAdapter = new BondRecordListAdapter(this);
        mBondRecordLv.setAdapter(bondRecordListAdapter);
        // Shown when a logged-in user taps bid without the local bank-card flag. Its confirm
        // button opens AddBankCardActivity.
        rxDialogAddCard = new RxDialogSureCancel(this);
        rxDialogAddCard.setTitleVis(false);
        rxDialogAddCard.setContentSize(16);
        rxDialogAddCard.setCancelColor(getResources().getColor(R.color.color_999999));
        rxDialogAddCard.setCancel("取消");
        rxDialogAddCard.setContent("为了不影响您的奖励到账，请先添加银行卡。");
        rxDialogAddCard.setSure("添加");
        rxDialogAddCard.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogAddCard.dismiss();
            }
        });
        rxDialogAddCard.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogAddCard.dismiss();
                goTo(AddBankCardActivity.class);
            }
        });
        // The win dialog. Its button listeners are set later in queryAuctionInfo, once the order
        // id is known.
        rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.setLogo(R.mipmap.icon_dialog_sure);
        rxDialogSureCancel.setTitleColor(getResources().getColor(R.color.FD3F26));
        rxDialogSureCancel.setTitle("竞拍成功!");
        rxDialogSureCancel.setContent("请在 24 小时内到订单页面完成付款，逾期订单将会自动关闭，保证金不予退还。");
        rxDialogSureCancel.setCancel("好的");
        rxDialogSureCancel.setSure("去付款");
        // Confirms a reminder. Dismissing it by any means hides the loading dialog that the remind
        // button showed, and each phase method sets its body text.
        rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                hideDialogLoading();
            }
        });
        rxDialogSure.setTitle("提醒设置成功！");
        rxDialogSure.setLogo(R.mipmap.icon_dialog_sure);
        rxDialogSure.setSure("好的");
        rxDialogSure.setTitleColor(getResources().getColor(R.color.red_FD3F26));
        rxDialogSure.setSureColor(getResources().getColor(R.color.red_FD3724));
        // Played on the first top-three row each time the rows are rebuilt.
        slide_left_to_left_in = AnimationUtils.loadAnimation(this, R.anim.slide_left_to_left_in_800);
        // Measures the header views and wires the scroll fade before the content arrives.
        scrollVisibility();
        // These requests run concurrently and their responses can arrive in any order. Only the
        // detail response drives the layout.
        getGoodsDetailInfo(Integer.valueOf(auctionId), memberId);
        addAccessRecord(Integer.valueOf(auctionId), memberId);
        // Follow state is only asked for when logged in, so a guest sees the icon as laid out.
        if (TimiApplication.getInstance().isLogin()) {
            getRoomAttention(Integer.valueOf(auctionId));
        }
        mTopThreeRv.setLayoutManager(new LinearLayoutManager(this));
        mTopThreeListAdapter = new AuctioningTopThreeListAdapter(this, memberId);
        mTopThreeRv.setAdapter(mTopThreeListAdapter);
    }

    /**
     * Reads whether this member follows the auction and mirrors the result into isCollection,
     * collectionStatus and the icon. A failure leaves all three unchanged.
     */
    private void getRoomAttention(int auctionId) {
        HttpApi.queryCollectionGet(loginToken, auctionId, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int responseCode, JSONObject response) {
                super.onSuccess(responseCode, response);
                Gson gson = new Gson();
                CheckRoomIsCollectionBean checkRoomIsCollectionBean = gson.fromJson(response.toString(), CheckRoomIsCollectionBean.class);
                if (StringUtils.isNotNull(checkRoomIsCollectionBean)) {
                    // isData gives the boolean. The branches below set collectionStatus to 1 or 0
                    // to match it.
                    isCollection = checkRoomIsCollectionBean.isData();
                    if (isCollection) {
                        collectionStatus = 1;
                        isCollection = true;
                    } else {
                        collectionStatus = 0;
                        isCollection = false;
                    }
                    setCollectionImg(isCollection);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    private void setCollectionImg(boolean isCollection) {
        if (isCollection) {
            mAttentionRoomIv.setImageResource(R.mipmap.attention_room);
        } else {
            mAttentionRoomIv.setImageResource(R.mipmap.no_attention_room);
        }
    }

    /**
     * Entry point for every redraw. It is called from initView, from both countdowns' onFinish,
     * and at once by the phase methods when the relevant time has already passed. Each successful
     * response rebuilds the layout for the current auction_state, and a failure changes nothing.
     */
    private void getGoodsDetailInfo(int auctionId, int memberId) {
        HttpApi.queryResAuctionGood(auctionId, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int responseCode, JSONObject response) {
                Gson gson = new Gson();
                detailBean = gson.fromJson(response.toString(), GetAuctionGoodsDetailBean.class);
                if (StringUtils.isNotNull(detailBean)) {
                    detailDataBean = detailBean.getData();
                    if (StringUtils.isNotNull(detailDataBean)) {
                        // The int state is concatenated to a string so showAuctionStatus can
                        // compare it with "0" and "1".
                        type = detailDataBean.getAuction_state() + "";
                        remindFlag = detailDataBean.getRemind_flag();
                        if (remindFlag == -1) {
                            mBtnRemind.setText("提醒");
                        } else {
                            mBtnRemind.setText("已提醒");
                        }
                        showAuctionStatus(type, detailDataBean);
                        images = detailDataBean.getGood_imgs();
                        showBannerData(images);
                        // The lot's intro HTML is rendered into the detail WebView.
                        getGoodsHtml(detailDataBean.getIntro());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });
    }

    /**
     * Registers this activity as the click listener for the listed views, and widgetClick handles
     * them. The bidding bar gets its own listener in showAuctioning.
     */
    @Override
    protected void initData() {
        super.initData();
        mBack.setOnClickListener(this);
        mLineOfferPriceRel.setOnClickListener(this);
        mBottomShopBtn.setOnClickListener(this);
        mBottomShopServiceBtn.setOnClickListener(this);
        mBtnRemind.setOnClickListener(this);
        mGoToShopRel.setOnClickListener(this);
        mAttentionRoomIv.setOnClickListener(this);
        mPrivateNextRel.setOnClickListener(this);
        mAuctionFinishCheckRecordRel.setOnClickListener(this);
        mAuctionAgreementRel.setOnClickListener(this);
    }

    /**
     * Loads the earnings ranking for the finished layout. The adapter is replaced only when the
     * list is non-empty, so an empty or failed response leaves the previous list on screen.
     */
    private void setRankingListData() {
        HttpApi.queryProfitRank(Integer.valueOf(auctionId), new JsonResponseHandler() {
            @Override
            public void onSuccess(int responseCode, JSONObject response) {
                super.onSuccess(responseCode, response);
                Gson gson = new Gson();
                rankingListBean = gson.fromJson(response.toString(), AuctionRankingListBean.class);
                if (StringUtils.isNotNull(rankingListBean)) {
                    rankingList = rankingListBean.getData();
                    if (StringUtils.isNotNull(rankingList) && rankingList.size() > 0) {
                        rankingListAdapter = new AuctionRankingListAdapter(AuctionDetailActivity.this, rankingList);
                        noScrollListView.setAdapter(rankingListAdapter);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });
    }

    /**
     * Fills the fields shared by all phases, works out the time left against the server time from
     * TimeManager, sets up the private-room row, and picks one phase method.
     */
    private void showAuctionStatus(String type, GetAuctionGoodsDetailBean.DataBean detailDataBean) {
        mGoodsNameTv.setText(detailDataBean.getGood_name());
        mAuctionStartAmtTv.setText("¥" + detailDataBean.getAuction_start_amt());
        mOfferRangeTv.setText("¥" + detailDataBean.getOffer_range());
        mEnsureProportionTv.setText(detailDataBean.getEnsure_proportion());
        mOfferRewardTv.setText("¥" + detailDataBean.getOffer_reward());
        mAuctionStartTimeTv.setText(detailDataBean.getAuction_start_time());
        mAuctionEndTimeTv.setText(detailDataBean.getAuction_end_time());
        if (!isDestroy(this)) {
            Glide.with(this).load(detailDataBean.getShop_logo()).into(mShopAvatarIv);
        }
        mShopNameTv.setText(detailDataBean.getShop_name());
        if (StringUtils.isNotNull(detailDataBean.getShop_collect())) {
            mShopFansTv.setText("粉丝  " + detailDataBean.getShop_collect());
        } else {
            mShopFansTv.setText("粉丝  0");
        }
        // Example: if the start is 90 seconds past the server time, then nowToStartTime is 90 and
        // the countdown in showWillStartAuction runs for 90,000 ms.
        nowToStartTime = TimeTools.timeToMillisecond(detailDataBean.getAuction_start_time()) - TimeManager.getInstance().getServiceTime();
        nowToFinishTime = TimeTools.timeToMillisecond(detailDataBean.getAuction_end_time()) - TimeManager.getInstance().getServiceTime();
        Log.e("AuctionGoodsTime", "nowToStartTime; =====" + nowToStartTime + "nowToFinishTime; =====" + nowToFinishTime);
        // The private-room extras are read from the intent, not from the response.
        if (StringUtils.equals(type_private, "private")) {
            mAttentionRoomIv.setVisibility(View.GONE);
            start_time = getIntent().getStringExtra("start_time");
            end_time = getIntent().getStringExtra("end_time");
            room_state = getIntent().getStringExtra("room_state");
            isNotice = getIntent().getStringExtra("isNotice");
            if (StringUtils.equals(isNotice, "true")) {
                mPrivateNextRel.setVisibility(View.VISIBLE);
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                // start_time is read as epoch seconds. For example "3600" becomes 3,600,000 ms,
                // which is 01:00 UTC, shown in the device's time zone as HH:mm. A null or
                // non-numeric extra throws NumberFormatException here.
                int times = Integer.parseInt(start_time);
                String s = formatter.format(new Date(times * 1000L));
                mNextTimeTv.setText("下一场：" + s);
                // Opens the notice screen for this auction with the next session's times.
                mNextTimeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("auctionId", auctionId);
                        intent.putExtra("start_time", start_time);
                        intent.putExtra("end_time", end_time);
                        goTo(AuctionNoticeActivity.class, intent);
                    }
                });
            } else {
                mPrivateNextRel.setVisibility(View.GONE);
            }
        } else {
            mPrivateNextRel.setVisibility(View.GONE);
        }

        if (StringUtils.equals(type, "0")) {
            showWillStartAuction();
        } else if (StringUtils.equals(type, "1")) {
            showAuctioning();

        } else {
            showFinishAuction(type);
        }
    }

    /**
     * Not-started layout. It shows the start price as currentPrice and counts down to the start,
     * then asks for the details again so the response can switch to bidding.
     */
    private void showWillStartAuction() {
        mRelAuctionNotBegin.setVisibility(View.VISIBLE);
        mRelAuctioningBottom.setVisibility(View.VISIBLE);
        mBtnRemind.setVisibility(View.VISIBLE);
        mRelAuctioningBottom.setBackgroundColor(getResources().getColor(R.color.B3999999));
        mRelAuctioningBottom.setEnabled(true);
        auctionType = 0;
        mTopThreeListView.setVisibility(View.GONE);
        rxDialogSure.setContent("将会在开拍前3分钟给您发送提醒消息");
        mGoodsStatus.setText("起拍价");
        currentPrice = detailDataBean.getAuction_start_amt() + "";
        mNowPrice.setText(currentPrice);
        if (nowToStartTime > 0) {
            // The total length is nowToStartTime × 1000 ms with a tick every second. For example,
            // 3 600 gives a one-hour countdown.
            startCountDownTimer = new CountDownTimer(nowToStartTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The formatted time is split on colons, and only the first three parts reach
                    // mTime1 to mTime3. If there are fewer parts, the remaining boxes keep their
                    // old text.
                    String timeStr = TimeTools.formatLongToHourStr(millisUntilFinished);
                    String[] split = timeStr.split(":");
                    for (int i = 0; i < split.length; i++) {
                        if (i == 0) {
                            mTime1.setText(split[0]);
                        }
                        if (i == 1) {
                            mTime2.setText(split[1]);
                        }
                        if (i == 2) {
                            mTime3.setText(split[2]);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    getGoodsDetailInfo(Integer.valueOf(auctionId), memberId);
                }
            }.start();
        } else {
            // The start has already passed, so the details are asked for again at once. This
            // repeats on each response for as long as the server still reports state 0.
            getGoodsDetailInfo(Integer.valueOf(auctionId), memberId);
        }
        hideDialogLoading();
    }

    /**
     * Bidding layout. It seeds currentPrice, starts the 200 ms notice poll, wires the bid button
     * with rapid-click detection, and counts down to the end, then stops the poll and asks for the
     * details again.
     */
    private void showAuctioning() {
        mRelAuctioningTime.setVisibility(View.VISIBLE);
        mRelAuctioningBottom.setVisibility(View.VISIBLE);
        mRelAuctionNotBegin.setVisibility(View.GONE);
        mRelAuctioningBottom.setBackground(getResources().getDrawable(R.drawable.bg_auctioning_selector));
        mBtnRemind.setVisibility(View.VISIBLE);
        mLineOfferPrice.setVisibility(View.VISIBLE);
        mTopThreeListView.setVisibility(View.VISIBLE);
        mRelAuctioningBottom.setEnabled(true);
        auctionType = 1;
        rxDialogSure.setContent("将会在结束前1分钟给您发送提醒消息");
        mGoodsStatus.setText("当前价");
        // The server's current price is used when present, and the start amount otherwise.
        if (StringUtils.isNotNull(detailDataBean.getCurrent_price())) {
            currentPrice = detailDataBean.getCurrent_price() + "";
        } else {
            currentPrice = detailDataBean.getAuction_start_amt() + "";
        }
        mNowPrice.setText(currentPrice);
        // The first notice request sends current_price 0 in "start" mode, which keeps at most the
        // first three entries returned.
        JSONObject json = new JSONObject();
        try {
            json.put("auction_id", auctionId);
            json.put("current_price", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ExecutorUtil.getInstance().newCachedThreadPool();
        getNotice(1, json.toString(), "start");
        // The executor from initView is replaced by this two-thread pool. The null check guards
        // the executor helper's return value.
        buzzerTimer = ExecutorUtil.getInstance().newScheduledThreadPool(2);
        if (buzzerTimer != null) {
            // Starts immediately and repeats every 200 ms. Each run rebuilds the request with the
            // currentPrice current at that moment, so the filter follows the latest top offer.
            buzzerTimer.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("auction_id", auctionId);
                        json.put("current_price", currentPrice);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ExecutorUtil.getInstance().newCachedThreadPool();
                    getNotice(1, json.toString(), "loop");
                }
            }, 0, 200, TimeUnit.MILLISECONDS);
        }

        // This listener also replaces any click listener set earlier on the bidding bar. Every tap
        // is still recorded and may place a bid, even after an illegal-click report.
        mRelAuctioningBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mHits keeps the uptime of the last ten taps, oldest first. Example: taps at 0,
                // 100, … 900 ms put 0 in mHits[0] on the tenth tap, and 900 − 0 ≤ 1000 triggers
                // the report. Until ten taps exist, mHits[0] is 0, and uptime since boot far
                // exceeds 1000, so the check fails.
                if (!mShow) {
                    if (mHits == null) {
                        mHits = new long[10];
                    }
                    //将mHits数组中的元素整体向左移一位
                    System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                    //最后留空的一个位置赋值，赋值为当前开机时间
                    mHits[mHits.length - 1] = SystemClock.uptimeMillis();

                    //1秒之内连续点击十次识别为违规点击
                    if (SystemClock.uptimeMillis() - mHits[0] <= 1000) {
                        // Resetting mHits and latching mShow means one report per activity
                        // instance, because the block is skipped once mShow is true.
                        mHits = null;
                        mShow = true;
                        addIllegalClicks();
                    }
                }
                // Logged-in members with the local bank-card flag bid the currentPrice text as the
                // offer amount. Without the flag they see the add-card dialog, and guests go to
                // login.
                if (TimiApplication.getInstance().isLogin()) {
                    if (isAddCard()) {
                        addOfferRecord(memberId, Integer.valueOf(auctionId), currentPrice);
                    } else {
                        rxDialogAddCard.show();
                    }
                } else {
                    enterLoginActivity();
                }

            }
        });

        if (nowToFinishTime > 0) {
            // Runs nowToFinishTime × 1000 ms. Its ticks fill mTime4 to mTime6 in the same
            // split-on-colon way as the start countdown.
            finishCountDownTimer = new CountDownTimer(nowToFinishTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeStr = TimeTools.formatLongToHourStr(millisUntilFinished);
                    String[] split = timeStr.split(":");
                    for (int i = 0; i < split.length; i++) {
                        if (i == 0) {
                            mTime4.setText(split[0]);
                        }
                        if (i == 1) {
                            mTime5.setText(split[1]);
                        }
                        if (i == 2) {
                            mTime6.setText(split[2]);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Stopping the poll before hiding the rows keeps later notice responses from
                    // adding rows to a finished screen. The new details then switch it to the
                    // finished layout.
                    if (buzzerTimer != null && !buzzerTimer.isShutdown()) {
                        buzzerTimer.shutdown();
                    }
                    findViewById(R.id.ll_container).setVisibility(View.GONE);
                    getGoodsDetailInfo(Integer.valueOf(auctionId), memberId);
                }
            }.start();
        } else {
            // Bidding has already ended by server time, so no countdown is started; the poll is
            // stopped and the details are asked for again.
            if (buzzerTimer != null && !buzzerTimer.isShutdown()) {
                buzzerTimer.shutdown();
            }
            getGoodsDetailInfo(Integer.valueOf(auctionId), memberId);
        }
        hideDialogLoading();
    }

    /**
     * Reports the rapid-click burst for this member. The response is ignored either way.
     */
    private void addIllegalClicks() {
        HttpApi.addIllegalClicks(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int responseCode, JSONObject response) {
                super.onSuccess(responseCode, response);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });
    }

    /**
     * Finished layout. It hides the bidding controls, shows the final or start price and the
     * ranking, and starts polling for the winner only when logged in.
     */
    private void showFinishAuction(String type) {
        mRelAuctionFinish.setVisibility(View.VISIBLE);
        mRelFinishBottom.setVisibility(View.VISIBLE);
        mRelAuctioningBottom.setVisibility(View.GONE);
        mLineOfferPrice.setVisibility(View.GONE);
        mRelAuctioningTime.setVisibility(View.GONE);
        mRelFinishBottom.setEnabled(true);
        mBtnRemind.setVisibility(View.INVISIBLE);
        mLineRankingList.setVisibility(View.VISIBLE);
        mTopThreeListView.setVisibility(View.GONE);
        if (StringUtils.equals(type, "2")) {
            mGoodsStatus.setText("起拍价");
            mNowPrice.setText(detailDataBean.getAuction_start_amt());
            mAuctionFinishTv.setText("商品已流拍");
        } else {
            mGoodsStatus.setText("成交价");
            // Concatenating a null price gives the text "null", so the comparison below falls back
            // to the start amount in that case.
            currentPrice = detailDataBean.getCurrent_price() + "";
            if (StringUtils.equals(currentPrice, "null")) {
                mNowPrice.setText(detailDataBean.getAuction_start_amt());
            } else {
                mNowPrice.setText(currentPrice);
            }
        }
        setRankingListData();

        // The first check runs after 1 s and then every 2 s. Each run posts queryAuctionInfo to
        // mHandler.
        timer = new Timer();
        task = new Task();
        if (TimiApplication.getInstance().isLogin()) {
            timer.schedule(task, 1000, 2000);
        }
    }


    /**
     * TimerTask runs on the Timer's own thread, so it hands the request to mHandler, which belongs
     * to the thread that built the activity.
     */
    public class Task extends TimerTask {
        @Override
        public void run() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    queryAuctionInfo(Integer.valueOf(auctionId));
                }
            });
        }
    }

    /**
     * Checks who won. If this member won, polling stops and the pay dialog is shown once per
     * order. If someone else won, or the request fails, polling stops quietly.
     */
    private void queryAuctionInfo(int auctionId) {
        HttpApi.queryAuctionInfo(auctionId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int responseCode, JSONObject response) {
                super.onSuccess(responseCode, response);
                Gson gson = new Gson();
                GetAuctioningFinishResultBean getAuctioningFinishResultBean = gson.fromJson(response.toString(), GetAuctioningFinishResultBean.class);
                if (StringUtils.isNotNull(getAuctioningFinishResultBean)) {
                    GetAuctioningFinishResultBean.DataBean dataBean = getAuctioningFinishResultBean.getData();
                    if (StringUtils.isNotNull(dataBean)) {
                        int member_id = dataBean.getMember_id();
                        Log.e("GetAuctioningFinish", "member_id: " + member_id);
                        // memberId is -1 for the zero case set in initView, so it only matches a
                        // winner id of -1.
                        if (member_id == memberId) {
                            // Concatenating the int always gives at least one character, so this
                            // branch runs whenever the winner matches.
                            String orderIdText = dataBean.getOrder_id() + "";
                            if (StringUtils.isNotEmpty(orderIdText)) {
                                int order_id = dataBean.getOrder_id();
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                if (task != null) {
                                    task.cancel();
                                    task = null;
                                }
                                Log.e("GetAuctioningFinish", "order_id: " + order_id);
                                if (!isFinishing()) {
                                    // The pay dialog is keyed in preferences by the order id as a
                                    // string. Either button writes it, so the dialog appears at
                                    // most once per order, even across launches.
                                    if (!RxSPTool.getBoolean(AuctionDetailActivity.this, order_id + "")) {
                                        rxDialogSureCancel.show();
                                    }
                                }
                                // The listeners are set right after show() on the same thread,
                                // before the user can tap. The confirm button opens
                                // ConfirmOrderActivity and closes this screen.
                                rxDialogSureCancel.setSureListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //记录已经弹出我们的弹框
                                        RxSPTool.putBoolean(AuctionDetailActivity.this, order_id + "", true);
                                        Intent intent = new Intent();
                                        intent.putExtra("orderId", order_id + "");
                                        goTo(ConfirmOrderActivity.class, intent);
                                        finish();
                                    }
                                });
                                rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        RxSPTool.putBoolean(AuctionDetailActivity.this, order_id + "", true);
                                        rxDialogSureCancel.dismiss();
                                    }
                                });
                            }
                        } else {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (task != null) {
                                task.cancel();
                                task = null;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (task != null) {
                    task.cancel();
                    task = null;
                }
            }
        });
    }

    /**
     * 获取出价通知并刷新前三名
     *
     * @param json  包含 auction_id 和 current_price
     * @param start "start" 为首次加载，"loop" 为轮询
     */
    private void getNotice(int type, String json, String start) {
        // Quotes are stripped and the text is URL-encoded before it is sent. Example:
        // {"auction_id":"12","current_price":0} becomes {auction_id:12,current_price:0} and then
        // %7Bauction_id%3A12%2Ccurrent_price%3A0%7D.
        String businessJson = json.replace("\"", "");
        try {
            businessJson = URLEncoder.encode(businessJson, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpApi.getNotice(type, businessJson, new JsonResponseHandler() {
            @Override
            public void onSuccess(int responseCode, JSONObject response) {
                try {
                    // getString has already undone the escapes, so a quote or backslash in a
                    // bidder's name stays escaped inside notice_json.
                    String notice_json = response.getString("notice_json");
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();
                    // notice_json holds a JSON array of offer entries, which Gson maps one by one
                    // into GetAuctionNoticeListBean.
                    JsonArray array = parser.parse(notice_json).getAsJsonArray();
                    beans = new ArrayList<>();
                    newListBeans = new ArrayList<>();
                    mContainerView = findViewById(R.id.ll_container);
                    if (array.size() > 0) {
                        for (JsonElement element : array) {
                            GetAuctionNoticeListBean bean = gson.fromJson(element, GetAuctionNoticeListBean.class);
                            beans.add(bean);
                        }

                        if (beans.size() > 0) {
                            // In "start" mode the entries are cut to three and no try block is
                            // used. "loop" mode adds under a try and then trims the accumulated
                            // list to three.
                            if (StringUtils.equals(start, "start")) {
                                if (beans.size() > 3) {
                                    beans = beans.subList(0, 3);
                                }
                                for (int i = 0; i < beans.size(); i++) {
                                    if (Double.valueOf(beans.get(i).getOfferAmt()) > Double.valueOf(currentPrice)) {
                                        // Each entry that beats currentPrice is inserted at index
                                        // i, ahead of entries kept from earlier polls.
                                        listBeans.add(i, beans.get(i));
                                    }
                                }
                            } else {
                                try {
                                    for (int i = 0; i < beans.size(); i++) {
                                        if (Double.valueOf(beans.get(i).getOfferAmt()) > Double.valueOf(currentPrice)) {
                                            listBeans.add(i, beans.get(i));
                                            Log.d("getOfferAmt", "onSuccess: " + beans.get(i).getOfferAmt() + "元");
                                        }
                                    }
                                    if (listBeans.size() >= 3) {
                                        // subList returns a view of the previous list, and the
                                        // next poll adds to that view.
                                        listBeans = listBeans.subList(0, 3);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Returns before touching any views when no accumulated offer exists,
                            // so the rows and price stay as they are.
                            if (listBeans.isEmpty()) return;
                            // A row is inflated and added at index i for every listed offer still
                            // above currentPrice. Rows from earlier responses move down. Example:
                            // rows A, B, C plus new D at 0 give D, A, B, C, which the trim below
                            // cuts to D, A, B.
                            for (int i = 0; i < listBeans.size(); i++) {
                                if (Double.valueOf(listBeans.get(i).getOfferAmt()) > Double.valueOf(currentPrice)) {
                                    LayoutInflater layoutInflater = LayoutInflater.from(AuctionDetailActivity.this);
                                    ViewGroup itemView = (ViewGroup) layoutInflater.inflate(R.layout.item_top_three_list, mContainerView, false);
                                    mContentLine = itemView.findViewById(R.id.ll_content);
                                    mTopThreeImgIv = itemView.findViewById(R.id.iv_avatar);
                                    mTopThreePriceTv = itemView.findViewById(R.id.tv_price);
                                    mTopThreeNameTv = itemView.findViewById(R.id.tv_name);
                                    if (!isDestroy(AuctionDetailActivity.this)) {
                                        Glide.with(AuctionDetailActivity.this).load(listBeans.get(i).getMemberImg()).apply(GlideLoadUtils.Apply(R.mipmap.bg_gray)).into(mTopThreeImgIv);
                                    }
                                    mTopThreePriceTv.setText("¥" + listBeans.get(i).getOfferAmt());
                                    mTopThreeNameTv.setText(listBeans.get(i).getMemberName());
                                    mContainerView.addView(itemView, i);
                                }
                            }
                            // The top offer becomes the shown price, and then currentPrice is
                            // copied from that text. Example: a top offer of 105 makes
                            // currentPrice "105", so a later 105 is skipped and 110 is listed.
                            mNowPrice.setText(listBeans.get(0).getOfferAmt() + "");
                            // The bond record list gets the same entries and their count as the
                            // number to insert at its head.
                            bondRecordListAdapter.setData(listBeans);
                            Log.d("listBeansize", "size__: " + listBeans.size());
                            bondRecordListAdapter.setInsertFirst(listBeans.size());

                            bondRecordListAdapter.setMemberId(memberId);
                            currentPrice = mNowPrice.getText().toString();
                            // Rows past the third are removed, so at most three stay on screen.
                            if (mContainerView.getChildCount() > 3) {
                                mContainerView.removeViews(3, mContainerView.getChildCount() - 3);
                            }
                            if (mContainerView.getChildCount() > 0) {
                                // Background choices assume row k matches listBeans entry k. The
                                // top row always animates, and rows whose member id equals
                                // memberId get the "is me" background.
                                if (listBeans.get(0).getMemberId() == memberId) {
                                    mContainerView.getChildAt(0).startAnimation(slide_left_to_left_in);
                                    mContainerView.getChildAt(0).setBackground(ContextCompat.getDrawable(AuctionDetailActivity.this, R.drawable.bg_top_three_one_is_me));
                                } else {
                                    mContainerView.getChildAt(0).startAnimation(slide_left_to_left_in);
                                    mContainerView.getChildAt(0).setBackground(ContextCompat.getDrawable(AuctionDetailActivity.this, R.drawable.bg_top_three_one));
                                }
                                if (listBeans.size() > 1 && mContainerView.getChildCount() > 1) {
                                    // Clearing the second and third rows' animations leaves only
                                    // the top row animated after each rebuild.
                                    mContainerView.getChildAt(1).setAnimation(null);
                                    mContainerView.getChildAt(1).clearAnimation();
                                    if (listBeans.get(1).getMemberId() == memberId) {
                                        mContainerView.getChildAt(1).setBackground(ContextCompat.getDrawable(AuctionDetailActivity.this, R.drawable.bg_top_three_not_one_is_me));
                                    } else {
                                        mContainerView.getChildAt(1).setBackground(ContextCompat.getDrawable(AuctionDetailActivity.this, R.drawable.bg_top_three_not_one));
                                    }
                                }
                                if (listBeans.size() > 2 && mContainerView.getChildCount() > 2) {
                                    mContainerView.getChildAt(2).setAnimation(null);
                                    mContainerView.getChildAt(2).clearAnimation();
                                    if (listBeans.get(2).getMemberId() == memberId) {
                                        mContainerView.getChildAt(2).setBackground(ContextCompat.getDrawable(AuctionDetailActivity.this, R.drawable.bg_top_three_not_one_is_me));
                                    } else {
                                        mContainerView.getChildAt(2).setBackground(ContextCompat.getDrawable(AuctionDetailActivity.this, R.drawable.bg_top_three_not_one));
                                    }
                                }
                            }

                        } else {
                            mTopThreeListView.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    /**
     * Records that this member (possibly -1) opened the auction. The result is ignored.
     */
    private void addAccessRecord(int auctionId, int memberId) {
        HttpApi.addAccessRecord(memberId, auctionId, new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String responseString) {

            }

            @Override
            public void onSuccess(int responseCode, JSONObject response) {

            }
        });
    }

    /**
     * Sends one bid for offerAmt. The server message "成功" (success) becomes the toast "出价成功" (bid
     * placed), and any other message is shown as it is. A missing message key or a failed request
     * shows nothing.
     */
    private void addOfferRecord(int memberId, int auctionId, String offerAmt) {
        HttpApi.addOfferRecord(loginToken, memberId, auctionId, offerAmt, new JsonResponseHandler() {
            @Override
            public void onSuccess(int responseCode, JSONObject response) {
                try {
                    String message = response.getString("message");
                    if (StringUtils.equals(message, "成功")) {
                        ToastUtils.show("出价成功");
                    } else {
                        ToastUtils.show(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });
    }

    /**
     * Handles the views registered in initData. The shop entries read detailDataBean, which is
     * only set after the first detail response.
     */
    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom_shop:
                Intent intent = new Intent();
                intent.putExtra("shopId", detailDataBean.getShop_id() + "");
                goTo(ShopHomePageActivity.class, intent);
                break;
            case R.id.btn_customer_service:
                // checkReadPermission returns false and starts the permission request when
                // CALL_PHONE is missing, so the first tap only asks and the user must tap again
                // after granting.
                if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                    RxDialogSureCancel telDialog = new RxDialogSureCancel(getActivity());
                    telDialog.setTitle("平台客服电话");
                    telDialog.setCancel("取消");
                    telDialog.setSure("拨打");
                    telDialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            telDialog.dismiss();
                        }
                    });
                    // The dialog opens only after the number arrives. Its confirm button then
                    // places the call with ACTION_CALL, which needs the permission checked above.
                    HttpApi.queryCustomerServiceTel(loginToken, new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int responseCode, JSONObject response) {
                            super.onSuccess(responseCode, response);
                            Gson gson = new Gson();
                            GetTelBean getTelBean = gson.fromJson(response.toString(), GetTelBean.class);
                            if (StringUtils.isNotNull(getTelBean)) {
                                final String tel = getTelBean.getData().getCustomer_service_tel();
                                telDialog.show();
                                telDialog.setContent(tel);
                                telDialog.setSureListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                                        Uri data = Uri.parse("tel:" + tel);
                                        callIntent.setData(data);
                                        startActivity(callIntent);
                                        telDialog.dismiss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String responseString) {

                        }
                    });
                }
                break;
            case R.id.rel_offer_price:
                Intent recordIntent = new Intent();
                recordIntent.putExtra("auctionId", auctionId);
                goTo(AuctionOfferRecordActivity.class, recordIntent);
                break;
            case R.id.btn_remind:
                if (TimiApplication.getInstance().isLogin()) {
                    // The loading dialog shown here is hidden by rxDialogSure's dismiss listener,
                    // or by cancleRemind's callbacks.
                    showDialogLoading(R.string.loading);
                    if (remindFlag == -1) {
                        rxDialogSure.show();
                        // Adding a reminder takes one extra confirmation, while cancelling happens
                        // at once.
                        rxDialogSure.setSureListener(new OnClickFastListener() {
                            @Override
                            public void onFastClick(View v) {
                                addMessageRemind();
                                rxDialogSure.dismiss();
                            }
                        });
                    } else {
                        cancleRemind();
                    }
                } else {
                    enterLoginActivity();
                }
                break;
            case R.id.iv_attention_room:
                // Toggles the follow state. Loading is hidden in either request callback.
                showDialogLoading(R.string.loading);
                attentionRoom(Integer.valueOf(auctionId));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rel_go_to_shop:
                Intent shopIntent = new Intent();
                shopIntent.putExtra("shopId", detailDataBean.getShop_id() + "");
                goTo(ShopHomePageActivity.class, shopIntent);
                break;
            case R.id.rel_auction_agreement:
                Intent agreementIntent = new Intent();
                agreementIntent.putExtra("urlId", "116");
                goTo(TimiAgreementWebViewActivity.class, agreementIntent);
                break;
            case R.id.rel_auction_finish_record:
                Intent finishRecordIntent = new Intent();
                finishRecordIntent.putExtra("auctionId", auctionId);
                goTo(AuctionOfferRecordActivity.class, finishRecordIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the reminder. Only success resets the label and sets remindFlag to -1, and a failure
     * keeps the old state.
     */
    private void cancleRemind() {
        HttpApi.cancelMessageRemind(loginToken, memberId, Integer.valueOf(auctionId), new JsonResponseHandler() {
            @Override
            public void onSuccess(int responseCode, JSONObject response) {
                super.onSuccess(responseCode, response);
                hideDialogLoading();
                RxToast.success("已取消提醒!");
                mBtnRemind.setText("提醒");
                remindFlag = -1;
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                hideDialogLoading();
            }
        });
    }

    /**
     * Sets the reminder. On success remindFlag becomes 1, so the next tap cancels it.
     */
    private void addMessageRemind() {
        HttpApi.addMessageRemind(loginToken, memberId, Integer.valueOf(auctionId), new JsonResponseHandler() {
            @Override
            public void onSuccess(int responseCode, JSONObject response) {
                super.onSuccess(responseCode, response);
                hideDialogLoading();
                RxToast.success("添加提醒成功!");
                mBtnRemind.setText("已提醒");
                remindFlag = 1;
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                hideDialogLoading();
            }
        });
    }

    /**
     * The local flag flips before the request, and the new status is sent. The icon updates only
     * on success. On failure only loading is hidden, and the flipped fields are kept.
     */
    private void attentionRoom(int auctionId) {
        if (isCollection) {
            isCollection = false;
            collectionStatus = 0;
        } else {
            isCollection = true;
            collectionStatus = 1;
        }

        HttpApi.collectionInsert(loginToken, auctionId, memberId, collectionStatus, new JsonResponseHandler() {
            @Override
            public void onSuccess(int responseCode, JSONObject response) {
                super.onSuccess(responseCode, response);
                hideDialogLoading();
                setCollectionImg(isCollection);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                hideDialogLoading();
            }
        });
    }

    /**
     * 获得控件高度
     */
    public int getMeasureHeight(View view) {
        // 设置控件的测量模式，UNSPECIFIED：无限制
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 获得控件的高度
        return view.getMeasuredHeight();
    }

    //根据透明度获得白色的颜色值
    public int getAlphaColor(float alpha) {
        // alpha is expected in 0..1 and is scaled to 0..255 over white. Example: 0.5 gives (int)
        // 127.5 = 127, which is half-transparent white.
        return Color.argb((int) (alpha * 255), 255, 255, 255);
    }

    /**
     * Login is started on top without finishing this screen, so returning shows this auction
     * again.
     */
    private void enterLoginActivity() {
        startActivity(new Intent(getActivity(), TimiLoginActivity.class));
    }


    private void scrollVisibility() {

        Rect rect = new Rect();
        // The top of the visible frame is where the window content starts, and it is subtracted
        // from the header height for the banner threshold.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        mScrollView.setBanner(mBanner, getMeasureHeight(headerParent) - rect.top);
        View goodsTitleView = findViewById(R.id.tv_goods_title);
        ArrayList<Integer> distances = new ArrayList<>();
        distances.add(0);
        // Two scroll distances are given: 0, and the title's measured height minus the header's.
        // Both use UNSPECIFIED measurement, so they work before layout.
        distances.add(getMeasureHeight(goodsTitleView) - getMeasureHeight(headerParent));
        mScrollView.setArrayDistance(distances);

        mScrollView.setOnScrollChangedColorListener(new TimiScrollView.OnScrollChangedColorListener() {
            @Override
            public void onChanged(float percentage) {
                float v;
                // Percentages above 0.9 are treated as fully opaque. For example 0.95 becomes 1,
                // which gives solid white, while 0.5 gives alpha 127.
                if (percentage > 0.9f) {
                    v = 1f;
                } else {
                    v = percentage;
                }

                int alphaColor = getAlphaColor(v);
                mGoodsTitle.setText("拍品详情");
                header.setBackgroundDrawable(new ColorDrawable(alphaColor));
                mGoodsTitle.setAlpha(v * 255);
            }

            @Override
            public void onChangedFirstColor(float percentage) {
                float v;
                if (percentage > 0.9f) {
                    v = 1f;
                } else {
                    v = percentage;
                }
                getAlphaColor(v);
            }

            @Override
            public void onChangedSecondColor(float percentage) {
                float v;
                if (percentage > 0.9f) {
                    v = 1f;
                } else {
                    v = percentage;
                }
                getAlphaColor(v);
            }
        });
    }

    /**
     * A null or empty list returns early and leaves the banner unconfigured.
     */
    private void showBannerData(List<String> items) {
        if (items == null || items.size() <= 0) {
            return;
        }

        //设置banner样式
        mBanner.setBannerStyle(BannerConfig.NUM_INDICATOR);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(items);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.DepthPage);
        //关闭自动轮播
        mBanner.isAutoPlay(false);
        //设置指示器位置
        mBanner.setIndicatorGravity(BannerConfig.RIGHT);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    private void getGoodsHtml(String intro) {
        // The intro is wrapped in a page whose style makes images full width. A null intro is
        // concatenated as the text null.
        String html = "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}</style></header><body>" + intro + "</body></html>";
        // Entities are replaced in order. For example "&lt;p&gt;Hi&lt;/p&gt;" becomes "<p>Hi</p>".
        // replaceAll takes regex patterns, but these contain no regex metacharacters.
        html = html.replaceAll("&amp;", "");
        html = html.replaceAll("&quot;", "\"");
        html = html.replaceAll("&lt;", "<");
        html = html.replaceAll("&gt;", ">");
        html = html.replaceAll("nbsp;", " ");
        html = html.replaceAll("&;", " ");
        // With a null base URL the page loads as about:blank, so image sources need absolute URLs.
        mGoodsDetailWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    //检查权限，没有权限时进行申请
    public boolean checkReadPermission(String permissions, int requestCode) {
        // Returns true only if the permission is already granted. Otherwise it starts the request
        // and returns false, and the answer comes to onRequestPermissionsResult.
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(this, permissions) != PackageManager.PERMISSION_GRANTED) {
            //先判断有没有权限,没有就在这里进行权限的申请
            ActivityCompat.requestPermissions(this,
                    new String[]{permissions}, requestCode);

            flag = false;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // Only a denial is answered, with a warning. A grant does nothing here, so the user
            // taps the service button again.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //如果没有授予该权限，就去提示用户开启
                RxToast.warning("请允许拨号权限后再试");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The showing toast is cancelled and replaced by an empty one when the screen leaves the
        // foreground.
        ToastUtils.getToast().cancel();
        ToastUtils.show("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtils.getToast().cancel();
        ToastUtils.show("");
        // ToastUtils is called statically, so this layout applies to toasts shown anywhere after
        // this screen closes.
        ToastUtils.setView(R.layout.toast_destory);
        // Stops the winner poll, the notice executor held in the field and both countdowns, so
        // none of them call back into a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (buzzerTimer != null && !buzzerTimer.isShutdown()) {
            buzzerTimer.shutdown();
        }
        if (finishCountDownTimer != null) {
            finishCountDownTimer.cancel();
        }
        if (startCountDownTimer != null) {
            startCountDownTimer.cancel();
        }
    }

    private boolean isAddCard() {
        // True only when the locally stored bank-card flag is true. No server check is made.
        if (RxSPTool.getBoolean(this, "first_add_bank_card")) {
            return true;
        }
        return false;
    }

    public static boolean isDestroy(Activity mActivity) {
        // isDestroyed exists from API 17, so older versions rely on isFinishing. Glide.with
        // rejects a destroyed activity, which is why loads are guarded by this.
        if (mActivity == null || mActivity.isFinishing() || (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Built while the activity is constructed, so Task's posted requests run on that thread's
     * looper.
     */
    Handler mHandler = new Handler();
    /**
     * Allocated on the first bidding tap and reset to null after a report, so the next count
     * starts from zero.
     */
    long[] mHits = null;
    /**
     * Once true, the rapid-click check is skipped for the rest of this activity's life.
     */
    private boolean mShow = false;
}
