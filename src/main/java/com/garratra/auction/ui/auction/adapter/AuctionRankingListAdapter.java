/*
 * Shows a ranking of at most five members in an AdapterView, each row with an avatar, name, bid
 * count, a figure taken from profit_rank and a rank marker. getView reuses row views through a
 * holder object stored in the view's tag, so the findViewById lookups happen only once per row
 * view. The first three positions show a medal image and hide the numeric badge. Later positions
 * hide the medal and show position plus one in the badge.
 */
package com.garratra.auction.ui.auction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.example.library.widget.timi_roundimageview.RoundImageView;
import com.garratra.auction.R;
import com.garratra.auction.ui.auction.bean.AuctionRankingListBean;
import com.garratra.auction.utils.GlideLoadUtils;

import java.util.List;

/***********************************************************************
 * Module:  AuctionRankingListAdapter.class
 * Description: 拍卖榜单列表适配器
 ***********************************************************************/

public class AuctionRankingListAdapter extends BaseAdapter {

    private Context mContext;
    private List<AuctionRankingListBean.DataBean> mList;
    /**
     * Keeps the list it is given rather than a copy, so later changes to that list show up once
     * the widget redraws.
     */
    public AuctionRankingListAdapter(Context context, List<AuctionRankingListBean.DataBean> mList){
        this.mList = mList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Caps the row count at five. A list of eight items shows five rows, and a list of three
        // shows three.
        if(mList.size() > 5){
            return 5;
        }else {
            return mList.size();
        }

    }

    @Override
    public AuctionRankingListBean.DataBean getItem(int position) {
        // Returns null only when mList is null; otherwise an out-of-range position throws.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        // With nothing to recycle, the row is inflated and its views are looked up once and kept
        // in the tag. With a recycled view, the holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_auction_ranging_list, parent, false);
            viewHolder = new MyViewHolder();
            viewHolder.mName = convertView.findViewById(R.id.tv_name);
            viewHolder.mNum = convertView.findViewById(R.id.tv_num);
            viewHolder.mPrice = convertView.findViewById(R.id.tv_price);
            viewHolder.mRank = convertView.findViewById(R.id.tv_rank);
            viewHolder.mTopThree = convertView.findViewById(R.id.iv_top_three);
            viewHolder.mAvatar = convertView.findViewById(R.id.iv_avatar);
            viewHolder.mRelrank = convertView.findViewById(R.id.rel_rank);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        // The avatar is set to circle type on every bind, including for recycled rows.
        viewHolder.mAvatar.setType(RoundImageView.TYPE_CIRCLE);
        viewHolder.mName.setText(mList.get(position).getMember_name());
        // Shown as "bid N times" with the offer count inserted.
        viewHolder.mNum.setText("出价" + mList.get(position).getOffer_count() + "次");
        // The price field shows profit_rank, made into a String by concatenation so setText does
        // not read it as a resource id.
        viewHolder.mPrice.setText(mList.get(position).getProfit_rank()+"");
        Glide.with(mContext).load(mList.get(position).getMember_img()).apply(GlideLoadUtils.Apply(R.mipmap.bg_gray)).into(viewHolder.mAvatar);
        // Both visibilities are set in every branch so a recycled row switches cleanly between
        // medal and number. For example, position 0 loads auction_1 and hides the badge, while
        // position 4 hides the medal and shows 5.
        if(position == 0 || position == 1 || position == 2){
            viewHolder.mRelrank.setVisibility(View.GONE);
            viewHolder.mTopThree.setVisibility(View.VISIBLE);
            if(position == 0){
                Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.auction_1)).into(viewHolder.mTopThree);
            }else if(position == 1){
                Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.auction_2)).into(viewHolder.mTopThree);
            }else {
                Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.auction_3)).into(viewHolder.mTopThree);
            }
        }else {
            viewHolder.mRelrank.setVisibility(View.VISIBLE);
            viewHolder.mTopThree.setVisibility(View.GONE);
            // The expression is evaluated left to right, so at position 3 the sum 3+1 is worked
            // out first and then appended to the empty string, giving "4".
            viewHolder.mRank.setText(position+1+"");
        }
        return convertView;
    }

    /**
     * Caches the row's views in the row view's tag, so rebinding a recycled row skips the lookups.
     */
    private class MyViewHolder {
        private TextView mName;
        private TextView mNum;
        private TextView mPrice;
        private TextView mRank;
        private ImageView mTopThree;
        private RoundImageView mAvatar;
        private RCRelativeLayout mRelrank;
    }
}
