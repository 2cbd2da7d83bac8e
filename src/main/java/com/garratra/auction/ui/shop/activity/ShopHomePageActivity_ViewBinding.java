/*
 * Binds the activity's view fields by id and clears them again. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any given root. Each lookup
 * must find a view of the stated type, and its error message names the field. unbind clears the
 * target reference and then every view field, and a second call throws IllegalStateException.
 */
package com.garratra.auction.ui.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.example.library.widget.timi_roundimageview.RoundImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garratra.auction.R;
import com.youth.banner.Banner;

public class ShopHomePageActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private ShopHomePageActivity target;

    public ShopHomePageActivity_ViewBinding(ShopHomePageActivity target) {
        // Searches the whole window, so it can only find the views after the activity's content
        // view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public ShopHomePageActivity_ViewBinding(ShopHomePageActivity target, View source) {
        this.target = target;

        // Each call throws if the id is absent or the view is not of the given class; the quoted
        // field name appears in that error.
        target.mFinishRel = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'mFinishRel'", RelativeLayout.class);
        target.mFinishIv = Utils.findRequiredViewAsType(source, R.id.title_leftIco_finish, "field 'mFinishIv'", ImageView.class);
        target.mSearchIv = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mSearchIv'", ImageView.class);
        target.mShopAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_shop_avatar, "field 'mShopAvatarIv'", RoundImageView.class);
        target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.iv_shop_name, "field 'mShopNameTv'", TextView.class);
        target.mShopFansTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_fans, "field 'mShopFansTv'", TextView.class);
        target.mAttentionShopRel = Utils.findRequiredViewAsType(source, R.id.rel_attention_shop, "field 'mAttentionShopRel'", RCRelativeLayout.class);
        target.mAtteintionShopTv = Utils.findRequiredViewAsType(source, R.id.tv_attention_shop, "field 'mAtteintionShopTv'", TextView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_shop_home, "field 'mBanner'", Banner.class);
        target.mRecommendTv = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mRecommendTv'", TextView.class);
        target.mAuctioningTv = Utils.findRequiredViewAsType(source, R.id.tv_auctioning, "field 'mAuctioningTv'", TextView.class);
        target.mNotYetBegunTv = Utils.findRequiredViewAsType(source, R.id.tv_not_yet_begun, "field 'mNotYetBegunTv'", TextView.class);
        // RefreshLayout is an interface, so the view found under home_refresh must implement it.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoDataRel = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mNoDataRel'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ShopHomePageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference so the activity's fields no longer keep its view tree
        // reachable.
        target.mFinishRel = null;
        target.mFinishIv = null;
        target.mSearchIv = null;
        target.mShopAvatarIv = null;
        target.mShopNameTv = null;
        target.mShopFansTv = null;
        target.mAttentionShopRel = null;
        target.mAtteintionShopTv = null;
        target.mBanner = null;
        target.mRecommendTv = null;
        target.mAuctioningTv = null;
        target.mNotYetBegunTv = null;
        target.smartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mNoDataRel = null;
    }
}
