/*
 * Lists private auction rooms in a RecyclerView, each row showing an image, a title and a status
 * that depends on the room state. onBindData picks what to show for each state. For a room not yet
 * started, it runs a CountDownTimer to the start time, measured against the server time from
 * TimeManager, and keeps the timer both on the holder and in countDownMap. A rebind cancels the
 * holder's old timer first, and cancelAllTimers stops every stored timer. Clicks on open rooms go
 * to the listener set by setOnItemClickListener and to EventBus; clicks on ended rooms open a
 * dialog.
 */
package com.garratra.auction.ui.auction.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.example.library.widget.timi_roundimageview.RoundImageView;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseRecyclerAdapter;
import com.garratra.auction.interfaces.MyOnclickListener;
import com.garratra.auction.tool.view.dialog.RxDialogSure;
import com.garratra.auction.ui.auction.bean.PrivateAreaListBean;
import com.garratra.auction.utils.GlideLoadUtils;
import com.garratra.auction.utils.TimeManager;
import com.garratra.auction.utils.TimeTools;

import org.simple.eventbus.EventBus;

/**
 * 私有专区适配器
 */

public class PrivateAreaListAdapter extends BaseRecyclerAdapter<PrivateAreaListBean.DataBean> {
    private Context mContext;
    /**
     * Running countdowns keyed by the hash code of the row's time TextView, so a holder rebound to
     * another row replaces its own entry instead of adding one.
     */
    private SparseArray<CountDownTimer> countDownMap;
    private MyOnclickListener myItemClickListener;
    private RxDialogSure rxDialogSure;
    /**
     * Seconds until the start of the row being bound, recomputed on each bind.
     */
    private long time;

    public void setOnItemClickListener(MyOnclickListener listener) {
        myItemClickListener = listener;
    }

    public PrivateAreaListAdapter(Context context) {
        super(context);
        this.mContext = context;
        countDownMap = new SparseArray<>();
    }

    /**
     * Cancels each stored timer; the entries stay in the map.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));

            if (timer != null) {
                timer.cancel();
            }
        }
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, final int position, final PrivateAreaListBean.DataBean data) {
        final PrivateAreaViewHolder viewHolder = (PrivateAreaViewHolder) holder;
        //0：尚未开始；  1：正在竞拍； 2：已结束
        Glide.with(mContext).load(data.getRoom_url()).apply(GlideLoadUtils.Apply(R.mipmap.bg_gray)).into(viewHolder.mImgIv);
        viewHolder.mTitleTv.setText(data.getRoom_name());
        // Stop the timer left on a recycled holder, whatever this row's state, so that no
        // countdown of an earlier row writes to this one.
        if (viewHolder.countDownTimer != null) {
            viewHolder.countDownTimer.cancel();
        }

        if (data.getRoom_state() == 0) {
            viewHolder.mTimeTv.setVisibility(View.VISIBLE);
            viewHolder.mNumTv.setVisibility(View.GONE);
            viewHolder.mFinishTv.setVisibility(View.GONE);
            // In this state and the in-progress one, a click is reported to the listener and then
            // posted on EventBus under the tag CLICK_PRIVATE_CODE, both only when a listener is
            // set.
            viewHolder.mAllRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClickListener != null) {
                        myItemClickListener.onItemClick(v, position);
                        EventBus.getDefault().post(data,"CLICK_PRIVATE_CODE");
                    }
                }
            });
            // Both times are in seconds, since the timer runs for time * 1000 milliseconds: a
            // start of 1000 and a server time of 940 give 60, a one-minute countdown ticking each
            // second.
            time = data.getAuction_start_time() - TimeManager.getInstance().getServiceTime();
            viewHolder.mAuctioningTagRel.setVisibility(View.GONE);

            if (time > 0) {
                // onTick rewrites the time text with the remaining milliseconds formatted by
                // TimeTools; onFinish switches the row to the in-progress tag and the onlooker
                // count without a rebind.
                viewHolder.countDownTimer = new CountDownTimer(time * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        viewHolder.mTimeTv.setText("距竞购开始 " + TimeTools.getCountTimeByLong(millisUntilFinished));
                        viewHolder.mAuctioningTagRel.setVisibility(View.GONE);
                        viewHolder.mAuctioningTag1Rel.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        viewHolder.mAuctioningTagRel.setVisibility(View.VISIBLE);
                        viewHolder.mAuctioningTag1Rel.setVisibility(View.GONE);
                        viewHolder.mNumTv.setText(data.getOnlooker_of_num() + "人围观");
                    }
                }.start();
                // Stored under the TextView's hash code so that cancelAllTimers can stop it
                // without access to the holder.
                countDownMap.put(viewHolder.mTimeTv.hashCode(), viewHolder.countDownTimer);
            } else {
                // The start time has already passed, so the row shows as in progress straight
                // away, with no countdown text left from an earlier row.
                viewHolder.mTimeTv.setText("");
                viewHolder.mAuctioningTagRel.setVisibility(View.VISIBLE);
                viewHolder.mAuctioningTag1Rel.setVisibility(View.GONE);
                viewHolder.mNumTv.setText(data.getOnlooker_of_num() + "人围观");

            }
        } else if (data.getRoom_state() == 1) {
            // In progress: only the onlooker count and the in-progress tag are shown, and no timer
            // is started.
            viewHolder.mTimeTv.setVisibility(View.GONE);
            viewHolder.mNumTv.setVisibility(View.VISIBLE);
            viewHolder.mFinishTv.setVisibility(View.GONE);
            viewHolder.mAllRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClickListener != null) {
                        myItemClickListener.onItemClick(v, position);
                        EventBus.getDefault().post(data,"CLICK_PRIVATE_CODE");
                    }
                }
            });

            viewHolder.mAuctioningTagRel.setVisibility(View.VISIBLE);
            viewHolder.mAuctioningTag1Rel.setVisibility(View.GONE);
            viewHolder.mNumTv.setText(data.getOnlooker_of_num() + "人围观");
        } else if (data.getRoom_state() == 2) {
            viewHolder.mAuctioningTagRel.setVisibility(View.GONE);
            viewHolder.mAuctioningTag1Rel.setVisibility(View.GONE);
            viewHolder.mTimeTv.setVisibility(View.GONE);
            viewHolder.mNumTv.setVisibility(View.GONE);
            viewHolder.mFinishTv.setVisibility(View.VISIBLE);
            viewHolder.mFinishTv.setText("已结束");
            viewHolder.mAllRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on each click and stored in rxDialogSure, whose sure
                    // button dismisses that latest dialog.
                    rxDialogSure = new RxDialogSure(mContext);
                    rxDialogSure.setContent("该房间下暂无竞拍");
                    rxDialogSure.setSure("好的");
                    rxDialogSure.setSureColor(mContext.getResources().getColor(R.color.red_FD3724));
                    rxDialogSure.show();
                    rxDialogSure.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rxDialogSure.dismiss();
                        }
                    });
                }
            });
        }

    }

    /**
     * Row views bound by Butter Knife from item_private_area_list, plus the row's current
     * countdown timer.
     */
    public class PrivateAreaViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rel_all)
        RCRelativeLayout mAllRel;
        @BindView(R.id.rel_auctioning_tag)
        RCRelativeLayout mAuctioningTagRel;
        @BindView(R.id.rel_auctioning_tag1)
        RCRelativeLayout mAuctioningTag1Rel;
        @BindView(R.id.iv_img)
        RoundImageView mImgIv;
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        @BindView(R.id.tv_num)
        TextView mNumTv;
        @BindView(R.id.tv_finish)
        TextView mFinishTv;
        @BindView(R.id.tv_title)
        TextView mTitleTv;

        /**
         * Null until the first countdown on this holder; after that it holds the last started
         * timer, which may already be finished or cancelled.
         */
        public CountDownTimer countDownTimer;

        public PrivateAreaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Every row uses the same layout and holder type, so viewType is ignored.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_private_area_list, parent, false);
        return new PrivateAreaViewHolder(view);
    }

}
