/*
 * Fills the view fields of HomeGoodsListAdapter.HomeViewHolder from an inflated item view, and can
 * later clear them again. The constructor looks up each field's view by resource id. unbind sets
 * the same ten fields to null, so the holder no longer refers to those views.
 */
package com.garratra.auction.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class HomeGoodsListAdapter$HomeViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled; it is set to null once unbind has run.
     */
    private HomeGoodsListAdapter.HomeViewHolder target;

    public HomeGoodsListAdapter$HomeViewHolder_ViewBinding(HomeGoodsListAdapter.HomeViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class. The quoted field name is used in that error message.
        target.mAcutioningRel = Utils.findRequiredViewAsType(source, R.id.rel_auctioning, "field 'mAcutioningRel'", RelativeLayout.class);
        target.mGoodsImgIv = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'mGoodsImgIv'", ImageView.class);
        target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
        target.mPriceNameTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_price_name_type, "field 'mPriceNameTypeTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
        target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mStartTimeTv'", TextView.class);
        target.mEndRel = Utils.findRequiredViewAsType(source, R.id.rel_end, "field 'mEndRel'", RelativeLayout.class);
        target.mBidNumTv = Utils.findRequiredViewAsType(source, R.id.tv_bid_num, "field 'mBidNumTv'", TextView.class);
        target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTimeTv'", TextView.class);
        // The view must be an RCRelativeLayout to match the holder's field type.
        target.mContentRel = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'mContentRel'", RCRelativeLayout.class);
    }

    @Override
    public void unbind() {
        HomeGoodsListAdapter.HomeViewHolder target = this.target;
        // unbind works once per binding: target is cleared first, so a second call fails here and
        // leaves the holder alone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAcutioningRel = null;
        target.mGoodsImgIv = null;
        target.mGoodsNameTv = null;
        target.mPriceNameTypeTv = null;
        target.mPriceTv = null;
        target.mStartTimeTv = null;
        target.mEndRel = null;
        target.mBidNumTv = null;
        target.mEndTimeTv = null;
        target.mContentRel = null;
    }
}
