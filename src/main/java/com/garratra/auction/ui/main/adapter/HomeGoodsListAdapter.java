/*
 * Binds home-page auction items into a RecyclerView list, choosing one of three layouts per item
 * from its auction state string and running per-row countdowns with CountDownTimer. onBindData
 * works out the seconds until start and end against TimeManager's service time, then calls a
 * layout helper and, for the first two states, a timer loader. When a start countdown runs out,
 * loadStart hands the same holder over to an end countdown. Each holder keeps its current timer so
 * a rebind can cancel it, and each started timer is also recorded in countDownMap so
 * cancelAllTimers can stop them from outside. Tapping a row opens the detail screen with the
 * item's auction id.
 */
package com.garratra.auction.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseRecyclerAdapter;
import com.garratra.auction.interfaces.MyOnclickListener;
import com.garratra.auction.ui.auction.activity.AuctionDetailActivity;
import com.garratra.auction.ui.main.bean.HomePageGoodsListBean;
import com.garratra.auction.utils.TimeManager;
import com.garratra.auction.utils.TimeTools;

import java.text.ParseException;

public class HomeGoodsListAdapter extends BaseRecyclerAdapter<HomePageGoodsListBean.DataBean> {
    private Context mContext;
    private MyOnclickListener myItemClickListener;

    public void setOnItemClickListener(MyOnclickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    /**
     * Timers are keyed by the hashCode of the TextView they update. A recycled holder reuses its
     * views, so a new timer for the same view replaces the earlier entry instead of adding
     * another.
     */
    private SparseArray<CountDownTimer> countDownMap;

    public HomeGoodsListAdapter(Context context) {
        super(context);
        this.mContext = context;
        countDownMap = new SparseArray<>();
    }

    public void notifyAdapter() {
        notifyDataSetChanged();
    }


    /**
     * 取消所有的计时器任务
     */
    public void cancelAllTimers() {
        // Timers are cancelled but left in the map, so a later call simply cancels them again.
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        for (int i = 0, length = countDownMap.size(); i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    /**
     * Seconds until start and until end for the item being bound. They are overwritten on every
     * onBindData call and passed on as arguments.
     */
    private long timeStart;
    private long timeEnd;

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, final HomePageGoodsListBean.DataBean data) {
        final HomeViewHolder viewHolder = (HomeViewHolder) holder;
        //商品名称
        viewHolder.mGoodsNameTv.setText(data.getGood_name());
        Glide.with(mContext).load(data.getGood_img_url()).into(viewHolder.mGoodsImgIv);
        //拍卖开始结束时间
        timeStart = data.getAuction_start_time_long() - TimeManager.getInstance().getServiceTime();
        timeEnd = data.getAuction_end_time_long() - TimeManager.getInstance().getServiceTime();
        // A recycled holder may still be running the timer of the item it showed before.
        // Cancelling it first stops that timer from writing the old item's countdown into these
        // views.
        if (viewHolder.countDownTimer != null) {
            viewHolder.countDownTimer.cancel();
        }
        // State "0" gets the not-started layout and the start countdown, and "1" gets the
        // in-progress layout and the end countdown. Any other value gets the closed layout with no
        // timer.
        if (StringUtils.equals(data.getAuction_state(), "0")) {
           getStartView(viewHolder,data);
            loadStart(viewHolder, timeStart, timeEnd, data);

        } else  if (StringUtils.equals(data.getAuction_state(), "1")) {
            getEndView(viewHolder,data);
            loadEnd(viewHolder, timeStart, timeEnd, data);
        }else{
            getFinallyView(viewHolder, data);
        }

        viewHolder.mContentRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent auctionDetailIntent = new Intent(mContext, AuctionDetailActivity.class);
                // The id is turned into a string with + "", so the detail screen receives a String
                // extra under "auctionId".
                auctionDetailIntent.putExtra("auctionId", data.getAuction_id() + "");
                mContext.startActivity(auctionDetailIntent);
            }
        });
    }

    /**
     * Closed layout: shows the final-price label and uses "0" bids and "0.00" price when
     * StringUtils.isNotNull rejects those fields. It hides the in-progress block and the start
     * time, and sets the ended text without a timer.
     */
    private void getFinallyView(HomeViewHolder viewHolder, HomePageGoodsListBean.DataBean data) {
        //成交价
        viewHolder.mPriceNameTypeTv.setText("成交价");
        if (StringUtils.isNotNull(data.getOffer_count())) {
            viewHolder.mBidNumTv.setText(data.getOffer_count());
        } else {
            viewHolder.mBidNumTv.setText("0");
        }
        if (StringUtils.isNotNull(data.getFinal_price())) {
            viewHolder.mPriceTv.setText(data.getFinal_price());
        } else {
            viewHolder.mPriceTv.setText("0.00");
        }
        //已结束
        viewHolder.mAcutioningRel.setVisibility(View.GONE);
        viewHolder.mStartTimeTv.setVisibility(View.GONE);
        viewHolder.mEndRel.setVisibility(View.VISIBLE);
        viewHolder.mEndTimeTv.setText("已结束");

    }

    /**
     * 结束
     */
    private void loadEnd(HomeViewHolder viewHolder, long timeStart, long timeEnd, HomePageGoodsListBean.DataBean data) {
        //距离结束时间
        if (timeEnd > 0) {
            // timeEnd is in seconds and the interval is 1000 ms, so onTick updates the remaining
            // time about once a second. onFinish switches the row to the ended text and hides the
            // in-progress block.
            viewHolder.countDownTimer = new CountDownTimer(timeEnd * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    viewHolder.mEndTimeTv.setText("距结束: " + TimeTools.formatLongToTimeStr(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    viewHolder.mEndTimeTv.setText("已结束");
                    viewHolder.mAcutioningRel.setVisibility(View.GONE);
                }
            }.start();
            // Recorded under the end TextView so cancelAllTimers can reach it, while the holder
            // keeps the same timer for the next rebind.
            countDownMap.put(viewHolder.mEndTimeTv.hashCode(), viewHolder.countDownTimer);
        } else {
            // The end was already reached at bind time, so the ended state is shown at once and no
            // timer starts.
            viewHolder.mEndTimeTv.setText("已结束");
            viewHolder.mAcutioningRel.setVisibility(View.GONE);
        }
    }

    /**
     * Despite its name, this sets up the in-progress layout: a current-price label, a bid count
     * that defaults to "0", and a current price that falls back to the start price. The
     * in-progress block and end row are shown and the start time is hidden. Used both for state
     * "1" and when a start countdown runs out.
     */
    private void getEndView(HomeViewHolder viewHolder, HomePageGoodsListBean.DataBean data) {
        //当前价
        viewHolder.mPriceNameTypeTv.setText("当前价");
        //出价人数
        if (StringUtils.isNotNull(data.getOffer_count())) {
            viewHolder.mBidNumTv.setText(data.getOffer_count());
        } else {
            viewHolder.mBidNumTv.setText("0");
        }
        if (StringUtils.isNotNull(data.getCurrent_price())) {
            viewHolder.mPriceTv.setText(data.getCurrent_price());
        } else {
            viewHolder.mPriceTv.setText(data.getStart_price());
        }
        //拍卖中样式
        viewHolder.mAcutioningRel.setVisibility(View.VISIBLE);
        viewHolder.mStartTimeTv.setVisibility(View.GONE);
        viewHolder.mEndRel.setVisibility(View.VISIBLE);
    }


    /**
     * Not-started layout: start-price label and value, with the start-time row as the only time
     * row shown.
     */
    private void getStartView(final HomeViewHolder viewHolder, HomePageGoodsListBean.DataBean data) {
        //起拍价
        viewHolder.mPriceNameTypeTv.setText("起拍价");
        //起拍价格
        viewHolder.mPriceTv.setText(data.getStart_price());
        //未开始
        viewHolder.mAcutioningRel.setVisibility(View.GONE);
        viewHolder.mStartTimeTv.setVisibility(View.VISIBLE);
        viewHolder.mEndRel.setVisibility(View.GONE);
    }

    /**
     * 未开始
     */
    private void loadStart(final HomeViewHolder viewHolder, long timeStart, final long timeEnd, final HomePageGoodsListBean.DataBean data) {
        //未开始，，距开始
        if (timeStart > 0) {
            // With more than 86,400,000 ms (24 hours) left, the row shows the formatted start
            // time; within the last day it shows a live countdown. For example, 90,000,000 ms left
            // shows the start time, while 3,600,000 ms shows the countdown.
            viewHolder.countDownTimer = new CountDownTimer(timeStart * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (millisUntilFinished > 24 * 60 * 60 * 1000) {
                        try {
                            viewHolder.mStartTimeTv.setText("开始时间: " + TimeTools.time2Stamp(data.getAuction_start_time()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        viewHolder.mStartTimeTv.setText("距开始" + TimeTools.formatLongToTimeStr(millisUntilFinished));
                    }
                }

                @Override
                public void onFinish() {
                    // The time left to the end is measured again now, as timeEnd from bind time
                    // still holds the wait for the start.
                    getEndView(viewHolder, data);
                    loadEnd(viewHolder, timeStart, data.getAuction_end_time_long() - TimeManager.getInstance().getServiceTime(), data);
                }
            }.start();
            // Stored under the start TextView. The end timer started later in onFinish goes under
            // the end TextView and replaces viewHolder.countDownTimer.
            countDownMap.put(viewHolder.mStartTimeTv.hashCode(), viewHolder.countDownTimer);
        } else {
            // The start time has already passed while the state is still "0", so the row is shown
            // as in progress and counts down to the end from bind time.
            getEndView(viewHolder, data);
            loadEnd(viewHolder, timeStart, timeEnd, data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = mInflater.inflate(R.layout.item_home_goods_list, parent, false);
        return new HomeViewHolder(view);
    }

    /**
     * An inner, non-static class, so each holder also refers to its adapter. ButterKnife.bind in
     * the constructor fills the annotated fields through the generated binding.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rel_auctioning)
        RelativeLayout mAcutioningRel;
        @BindView(R.id.goods_image)
        ImageView mGoodsImgIv;
        @BindView(R.id.tv_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_price_name_type)
        TextView mPriceNameTypeTv;
        @BindView(R.id.tv_price)
        TextView mPriceTv;
        @BindView(R.id.tv_start_time)
        TextView mStartTimeTv;
        @BindView(R.id.rel_end)
        RelativeLayout mEndRel;
        @BindView(R.id.tv_bid_num)
        TextView mBidNumTv;
        @BindView(R.id.tv_end_time)
        TextView mEndTimeTv;
        @BindView(R.id.rel_content)
        RCRelativeLayout mContentRel;
        /**
         * The timer currently writing into this holder's views. It is replaced whenever a new
         * start or end countdown begins and is cancelled on rebind.
         */
        public CountDownTimer countDownTimer;

        public HomeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
