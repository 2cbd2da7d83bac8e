/*
 * Shows the bid record for one lot, one row per bid with the bidder name, amount, time and a
 * status badge. Row 0 is shown as leading, with a red badge and red text. Every other row is shown
 * as outbid with a grey badge. Among those rows, one whose member_id equals the id set through
 * setMemberId gets orange text and the rest get grey text. Until setMemberId is called memberId is
 * 0, so only rows with member_id 0 would match.
 */
package com.garratra.auction.ui.auction.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseRecyclerAdapter;
import com.garratra.auction.ui.auction.bean.AuctionOfferRecordListBean;

/***********************************************************************
 * Module:  AuctionOfferRecordListAdapter.class
 * Description: 出价记录适配器
 ***********************************************************************/

public class AuctionOfferRecordListAdapter extends BaseRecyclerAdapter<AuctionOfferRecordListBean.DataBean> {

    private Context mContext;
    /**
     * Id of the current member, compared only against the member_id of outbid rows.
     */
    private int memberId;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public AuctionOfferRecordListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, final int position, AuctionOfferRecordListBean.DataBean bean) {
        OfferRecordViewHolder holder = (OfferRecordViewHolder) viewHolder;
        // Position alone decides the lead. The first row is always shown as leading (badge
        // "leading") whatever its amount, and no amounts are compared here. Each branch sets all
        // three text colours, so a recycled row never keeps colours from its last item.
        if (position == 0) {
            holder.mTopOrOutRel.setBackground(mContext.getResources().getDrawable(R.drawable.bg_red_14));
            holder.mTopOrOutTv.setText("领先");
            holder.mTopOrOutTv.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mPriceTv.setTextColor(mContext.getResources().getColor(R.color.FD1D1D));
            holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.FD1D1D));
            holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.FD1D1D));
        } else {
            holder.mTopOrOutRel.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_15));
            // The badge text means "out", used for every row after the first.
            holder.mTopOrOutTv.setText("出局");
            holder.mTopOrOutTv.setTextColor(mContext.getResources().getColor(R.color.white));
            // Reads the item from the inherited mList by position. For example, with memberId 42,
            // a row at position 3 whose member_id is 42 turns orange. Row 0 stays red even when it
            // is the current member's bid.
            if (getMemberId() == mList.get(position).getMember_id()) {
                holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.orange_FE8C00));
                holder.mPriceTv.setTextColor(mContext.getResources().getColor(R.color.orange_FE8C00));
                holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.orange_FE8C00));
            } else {
                holder.mPriceTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            }
        }
        holder.mNameTv.setText(bean.getMember_name());
        // Concatenating with an empty string makes a String whatever type offer_amt has, so
        // setText never takes a number as a resource id.
        holder.mPriceTv.setText(bean.getOffer_amt()+"");
        holder.mTimeTv.setText(bean.getOffer_time());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated unattached; RecyclerView adds it to the parent.
        View view = mInflater.inflate(R.layout.item_offer_record_list, parent, false);
        return new OfferRecordViewHolder(view);
    }

    /**
     * The five bound ids must all exist in item_offer_record_list, or ButterKnife.bind fails when
     * the holder is built.
     */
    public class OfferRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rel_top_or_out)
        RCRelativeLayout mTopOrOutRel;
        @BindView(R.id.tv_top_or_out)
        TextView mTopOrOutTv;
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        @BindView(R.id.tv_name)
        TextView mNameTv;
        @BindView(R.id.tv_price)
        TextView mPriceTv;

        public OfferRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
