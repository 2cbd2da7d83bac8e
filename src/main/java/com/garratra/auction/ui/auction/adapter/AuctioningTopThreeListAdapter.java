/*
 * Shows the leading bidders, at most three, in a RecyclerView, each row with an avatar, name and
 * bid amount. The first row replays a slide-in animation each time it is bound and gets its own
 * background. Rows whose memberId equals the id passed to the constructor get the "is me" version
 * of their background. The views come from item_top_three_list through the ButterKnife-bound
 * holder.
 */
package com.garratra.auction.ui.auction.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.library.widget.timi_roundimageview.RoundImageView;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseRecyclerAdapter;
import com.garratra.auction.ui.auction.bean.GetAuctionNoticeListBean;
import com.garratra.auction.utils.GlideLoadUtils;

/***********************************************************************
 * Module:  AuctioningTopThreeListAdapter.class
 * Description: 拍卖顶部竞拍前三列表适配器
 ***********************************************************************/

public class AuctioningTopThreeListAdapter extends BaseRecyclerAdapter<GetAuctionNoticeListBean> {

    private Context mContext;
    /**
     * Fixed at construction, so a change of current member needs a new adapter.
     */
    private int mMemberId;
    /**
     * Loaded once in the constructor and reused; each bind of row 0 restarts it on that row's
     * container.
     */
    private Animation slide_left_to_left_in;

    public AuctioningTopThreeListAdapter(Context context,int memberId) {
        super(context);
        this.mContext = context;
        this.mMemberId = memberId;
        slide_left_to_left_in = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_to_left_in_800);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three regardless of the inherited list size. A list of five bids
        // shows three rows, and a list of two shows two.
        if(mList.size() > 3){
            return 3;
        }else {
            return mList.size();
        }
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, GetAuctionNoticeListBean bean) {
        AuctioningTopThreeViewHolder topThreeHolder = (AuctioningTopThreeViewHolder) holder;
        // Four backgrounds are chosen from two checks: first row or not, and the current member or
        // not. For example, with mMemberId 7, a first bean with memberId 7 gets
        // bg_top_three_one_is_me, and a later row by member 9 gets bg_top_three_not_one.
        if(position == 0){
            // Runs each time position 0 is bound, for instance after the list is refreshed.
            topThreeHolder.ll_content.startAnimation(slide_left_to_left_in);
            if(mMemberId == bean.getMemberId()){
                topThreeHolder.ll_content.setBackground(mContext.getResources().getDrawable(R.drawable.bg_top_three_one_is_me));
            }else {
                topThreeHolder.ll_content.setBackground(mContext.getResources().getDrawable(R.drawable.bg_top_three_one));
            }
        }else {
            if(mMemberId == bean.getMemberId()){
                topThreeHolder.ll_content.setBackground(mContext.getResources().getDrawable(R.drawable.bg_top_three_not_one_is_me));
            }else {
                topThreeHolder.ll_content.setBackground(mContext.getResources().getDrawable(R.drawable.bg_top_three_not_one));
            }
        }
        Glide.with(mContext).load(bean.getMemberImg()).apply(GlideLoadUtils.Apply(R.mipmap.bg_gray)).into(topThreeHolder.mAvatar);
        topThreeHolder.mName.setText(bean.getMemberName());
        // The amount is made into a String by concatenation, so setText never reads it as a
        // resource id.
        topThreeHolder.mPrice.setText(bean.getOfferAmt()+"");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated unattached, because RecyclerView adds it to the parent itself.
        View view = mInflater.inflate(R.layout.item_top_three_list, parent, false);
        return new AuctioningTopThreeViewHolder(view);
    }

    /**
     * ButterKnife.bind in the constructor fills the four annotated fields, so each id must exist
     * in item_top_three_list.
     */
    public class AuctioningTopThreeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        RoundImageView mAvatar;
        @BindView(R.id.tv_price)
        TextView mPrice;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.ll_content)
        LinearLayout ll_content;

        public AuctioningTopThreeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
