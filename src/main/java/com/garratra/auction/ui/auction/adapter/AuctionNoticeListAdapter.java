/*
 * Shows a list of upcoming auction lots, one row per DataBean with the lot image, name, start
 * time, start price and a reminder button. onCreateViewHolder inflates a row and its holder binds
 * the views, then onBindData fills them from the item. The button's look follows is_reminder.
 * Clicks on it are passed, with the row position, to the listener set through
 * setOnItemClickListener, which decides what the click does.
 */
package com.garratra.auction.ui.auction.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseRecyclerAdapter;
import com.garratra.auction.interfaces.MyOnclickListener;
import com.garratra.auction.ui.auction.bean.AuctionNoticeListBean;
import com.garratra.auction.utils.TimeTools;

import java.text.ParseException;

/***********************************************************************
 * Module:  AuctionNoticeListAdapter.class
 * Description: 预展列表适配器
 ***********************************************************************/

public class AuctionNoticeListAdapter extends BaseRecyclerAdapter<AuctionNoticeListBean.DataBean> {

    /**
     * Used for Glide loads and colour and drawable lookups while rows are bound.
     */
    private Context mContext;
    //条目点击监听
    private MyOnclickListener myItemClickListener;

    /**
     * May stay unset; clicks on the reminder button are then ignored.
     */
    public void setOnItemClickListener(MyOnclickListener listener) {
        this.myItemClickListener = listener;
    }

    public AuctionNoticeListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, final int position, AuctionNoticeListBean.DataBean bean) {
        PrivateNoticeViewHolder holder = (PrivateNoticeViewHolder) viewHolder;
        Glide.with(mContext).load(bean.getGood_img_url()).into(holder.mImgIv);
        holder.mTitleTv.setText(bean.getGood_name());
        try {
            // If the start time cannot be parsed, the exception is only printed and the time text
            // is left as it was. The text that follows the time means "starts bidding".
            holder.mTimeTv.setText(TimeTools.time2Stamp(bean.getAuction_start_time())+"开拍");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.mPriceTv.setText(bean.getStart_price());
        // An is_reminder of 1 means a reminder is already set, so the button offers to cancel it,
        // with a white fill and green outline and text. Any other value shows the filled "remind"
        // style with white text.
        if(bean.getIs_reminder() == 1){
            //取消提醒
            holder.mNoticeRel.setStrokeWidth(1);
            holder.mNoticeRel.setStrokeColor(mContext.getResources().getColor(R.color.color_23E1A5));
            holder.mNoticeRel.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.mNoticeTv.setText("取消提醒");
            holder.mNoticeTv.setTextColor(mContext.getResources().getColor(R.color.color_23E1A5));
        }else {
            //提醒
            holder.mNoticeRel.setBackground(mContext.getResources().getDrawable(R.drawable.bg_notice_25));
            holder.mNoticeTv.setText("提醒");
            holder.mNoticeTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        /**
         * item点击监听
         */
        holder.mNoticeRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null) {
                    // The listener gets the clicked view and the position this row was bound with.
                    myItemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching, because RecyclerView adds rows to the parent
        // itself.
        View view = mInflater.inflate(R.layout.item_private_notice_list, parent, false);
        return new PrivateNoticeViewHolder(view);
    }

    public class PrivateNoticeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rel_notice)
        RCRelativeLayout mNoticeRel;
        @BindView(R.id.tv_notice)
        TextView mNoticeTv;
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.tv_price)
        TextView mPriceTv;
        @BindView(R.id.iv_img)
        ImageView mImgIv;

        public PrivateNoticeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
