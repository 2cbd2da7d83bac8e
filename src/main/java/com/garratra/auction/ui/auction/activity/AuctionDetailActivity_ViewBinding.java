/*
 * Looks up the views that AuctionDetailActivity uses by resource id, stores each one in the
 * matching activity field, and clears those same fields when unbind runs. The one-argument
 * constructor searches the activity's window decor view. The two-argument constructor accepts any
 * root view, so the fields can be bound from a view the caller inflated. Binding must happen after
 * the layout is in place, because each lookup throws if its id is missing or if the view has a
 * different class. The binding holds the activity until unbind, and unbind works only once.
 */
package com.garratra.auction.ui.auction.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.example.library.widget.timi_roundimageview.RoundImageView;
import com.garratra.auction.R;
import com.garratra.auction.widght.NoScrollListView;
import com.garratra.auction.widght.TimiScrollView;
import com.youth.banner.Banner;

public class AuctionDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Unbind sets it to null, which also marks this binding as
   * used up.
   */
  private AuctionDetailActivity target;

  /**
   * Uses the whole window content as the search root, so every id below must already be in the
   * activity's view tree when this runs.
   */
  public AuctionDetailActivity_ViewBinding(AuctionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the fields in the order listed. Each quoted string names the field in the exception
   * message when that lookup fails, so it should match the field name.
   */
  public AuctionDetailActivity_ViewBinding(AuctionDetailActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. A missing id or a view of
    // another class throws at that point, and every field after it stays unset.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_auction_detail, "field 'mBanner'", Banner.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
    target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mGoodsTitle'", TextView.class);
    // The view at ideaScrollView must be a TimiScrollView or a subclass of it, or the cast fails.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.ideaScrollView, "field 'mScrollView'", TimiScrollView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.headerParent = Utils.findRequiredViewAsType(source, R.id.headerParent, "field 'headerParent'", LinearLayout.class);
    target.mAttentionRoomIv = Utils.findRequiredViewAsType(source, R.id.iv_attention_room, "field 'mAttentionRoomIv'", ImageView.class);
    target.mGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'mGoodsStatus'", TextView.class);
    target.mNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'mNowPrice'", TextView.class);
    target.mRelAuctionFinish = Utils.findRequiredViewAsType(source, R.id.rel_auction_finish, "field 'mRelAuctionFinish'", RelativeLayout.class);
    target.mRelAuctionNotBegin = Utils.findRequiredViewAsType(source, R.id.rel_not_begin, "field 'mRelAuctionNotBegin'", RelativeLayout.class);
    target.mRelAuctioningTime = Utils.findRequiredViewAsType(source, R.id.rel_auctioning_time, "field 'mRelAuctioningTime'", RelativeLayout.class);
    // Six separate text views, tv_time1 to tv_time6, are each bound to their own field in the same
    // order.
    target.mTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'mTime1'", TextView.class);
    target.mTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'mTime2'", TextView.class);
    target.mTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'mTime3'", TextView.class);
    target.mTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'mTime4'", TextView.class);
    target.mTime5 = Utils.findRequiredViewAsType(source, R.id.tv_time5, "field 'mTime5'", TextView.class);
    target.mTime6 = Utils.findRequiredViewAsType(source, R.id.tv_time6, "field 'mTime6'", TextView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mAuctionStartAmtTv = Utils.findRequiredViewAsType(source, R.id.tv_auction_start_amt, "field 'mAuctionStartAmtTv'", TextView.class);
    target.mOfferRangeTv = Utils.findRequiredViewAsType(source, R.id.tv_offer_range, "field 'mOfferRangeTv'", TextView.class);
    target.mEnsureProportionTv = Utils.findRequiredViewAsType(source, R.id.tv_ensure_proportion, "field 'mEnsureProportionTv'", TextView.class);
    target.mOfferRewardTv = Utils.findRequiredViewAsType(source, R.id.tv_offer_reward, "field 'mOfferRewardTv'", TextView.class);
    target.mAuctionStartTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_auction_start_time, "field 'mAuctionStartTimeTv'", TextView.class);
    target.mAuctionEndTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_auction_end_time, "field 'mAuctionEndTimeTv'", TextView.class);
    target.mAuctionFinishTv = Utils.findRequiredViewAsType(source, R.id.tv_auction_finish, "field 'mAuctionFinishTv'", TextView.class);
    target.mRelAuctioningBottom = Utils.findRequiredViewAsType(source, R.id.rel_auctioning, "field 'mRelAuctioningBottom'", RelativeLayout.class);
    target.mBottomShopBtn = Utils.findRequiredViewAsType(source, R.id.btn_bottom_shop, "field 'mBottomShopBtn'", Button.class);
    target.mBottomShopServiceBtn = Utils.findRequiredViewAsType(source, R.id.btn_customer_service, "field 'mBottomShopServiceBtn'", Button.class);
    target.mOfferAmtTv = Utils.findRequiredViewAsType(source, R.id.tv_offer_amt, "field 'mOfferAmtTv'", TextView.class);
    target.mBondPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_bond_price, "field 'mBondPriceTv'", TextView.class);
    target.mRelFinishBottom = Utils.findRequiredViewAsType(source, R.id.rel_finish, "field 'mRelFinishBottom'", RelativeLayout.class);
    target.mBtnRemind = Utils.findRequiredViewAsType(source, R.id.btn_remind, "field 'mBtnRemind'", Button.class);
    target.mLineOfferPrice = Utils.findRequiredViewAsType(source, R.id.lin_offer_price, "field 'mLineOfferPrice'", LinearLayout.class);
    target.mLineOfferPriceRel = Utils.findRequiredViewAsType(source, R.id.rel_offer_price, "field 'mLineOfferPriceRel'", RelativeLayout.class);
    target.mLineRankingList = Utils.findRequiredViewAsType(source, R.id.ll_ranking_list, "field 'mLineRankingList'", LinearLayout.class);
    // Three list ids are bound as NoScrollListView. The top-three area has both a list
    // (lv_top_three) and a RecyclerView (rv_top_three), so the layout must contain both ids even
    // if only one is shown.
    target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.lv_ranking, "field 'noScrollListView'", NoScrollListView.class);
    target.mTopThreeListView = Utils.findRequiredViewAsType(source, R.id.lv_top_three, "field 'mTopThreeListView'", NoScrollListView.class);
    target.mTopThreeRv = Utils.findRequiredViewAsType(source, R.id.rv_top_three, "field 'mTopThreeRv'", RecyclerView.class);
    // This container and rel_go_to_shop are bound as RCRelativeLayout rather than plain
    // RelativeLayout, so the layout must declare that class for both ids.
    target.mPrivateNextRel = Utils.findRequiredViewAsType(source, R.id.rel_private_next, "field 'mPrivateNextRel'", RCRelativeLayout.class);
    target.mNextTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_next_time, "field 'mNextTimeTv'", TextView.class);
    target.mBondRecordLv = Utils.findRequiredViewAsType(source, R.id.lv_bond_record, "field 'mBondRecordLv'", NoScrollListView.class);
    target.mAuctionFinishCheckRecordRel = Utils.findRequiredViewAsType(source, R.id.rel_auction_finish_record, "field 'mAuctionFinishCheckRecordRel'", RelativeLayout.class);
    target.mAuctionAgreementRel = Utils.findRequiredViewAsType(source, R.id.rel_auction_agreement, "field 'mAuctionAgreementRel'", RelativeLayout.class);
    // The shop avatar must be a RoundImageView, not a plain ImageView.
    target.mShopAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_shop_avatar, "field 'mShopAvatarIv'", RoundImageView.class);
    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameTv'", TextView.class);
    target.mShopFansTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_fans, "field 'mShopFansTv'", TextView.class);
    target.mGoToShopRel = Utils.findRequiredViewAsType(source, R.id.rel_go_to_shop, "field 'mGoToShopRel'", RCRelativeLayout.class);
    // Unbind only drops this reference and calls no WebView method, so any cleanup of the page is
    // left to the activity.
    target.mGoodsDetailWebView = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'mGoodsDetailWebView'", WebView.class);
    // The view at htv_content is bound as a plain TextView, so any TextView subclass in the layout
    // passes the cast.
    target.hyperTextView = Utils.findRequiredViewAsType(source, R.id.htv_content, "field 'hyperTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local first, so the fields can still be cleared after this.target is
    // set to null.
    AuctionDetailActivity target = this.target;
    // A second call finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set. After this the activity must not use these fields,
    // because each one reads null.
    target.mBanner = null;
    target.mBack = null;
    target.mGoodsTitle = null;
    target.mScrollView = null;
    target.header = null;
    target.headerParent = null;
    target.mAttentionRoomIv = null;
    target.mGoodsStatus = null;
    target.mNowPrice = null;
    target.mRelAuctionFinish = null;
    target.mRelAuctionNotBegin = null;
    target.mRelAuctioningTime = null;
    target.mTime1 = null;
    target.mTime2 = null;
    target.mTime3 = null;
    target.mTime4 = null;
    target.mTime5 = null;
    target.mTime6 = null;
    target.mGoodsNameTv = null;
    target.mAuctionStartAmtTv = null;
    target.mOfferRangeTv = null;
    target.mEnsureProportionTv = null;
    target.mOfferRewardTv = null;
    target.mAuctionStartTimeTv = null;
    target.mAuctionEndTimeTv = null;
    target.mAuctionFinishTv = null;
    target.mRelAuctioningBottom = null;
    target.mBottomShopBtn = null;
    target.mBottomShopServiceBtn = null;
    target.mOfferAmtTv = null;
    target.mBondPriceTv = null;
    target.mRelFinishBottom = null;
    target.mBtnRemind = null;
    target.mLineOfferPrice = null;
    target.mLineOfferPriceRel = null;
    target.mLineRankingList = null;
    target.noScrollListView = null;
    target.mTopThreeListView = null;
    target.mTopThreeRv = null;
    target.mPrivateNextRel = null;
    target.mNextTimeTv = null;
    target.mBondRecordLv = null;
    target.mAuctionFinishCheckRecordRel = null;
    target.mAuctionAgreementRel = null;
    target.mShopAvatarIv = null;
    target.mShopNameTv = null;
    target.mShopFansTv = null;
    target.mGoToShopRel = null;
    target.mGoodsDetailWebView = null;
    target.hyperTextView = null;
  }
}
