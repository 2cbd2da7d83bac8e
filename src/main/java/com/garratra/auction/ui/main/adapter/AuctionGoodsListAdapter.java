/*
 * Shows auction goods as list rows and keeps a live countdown on each row whose auction has not
 * ended. onBindData fills in the name and image, then measures the time left to the start and the
 * end against the server time kept by TimeManager. It then picks one of three layouts by the
 * auction state code: an upcoming row counts down to the start, an ongoing row counts down to the
 * end, and a finished row shows the final price. Each started timer is kept on its holder, so a
 * rebind can cancel it, and in countDownMap, so cancelAllTimers can stop the timers.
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
import com.garratra.auction.ui.auction.activity.AuctionDetailActivity;
import com.garratra.auction.ui.main.bean.HomePageGoodsListBean;
import com.garratra.auction.utils.TimeManager;
import com.garratra.auction.utils.TimeTools;

public class AuctionGoodsListAdapter extends BaseRecyclerAdapter<HomePageGoodsListBean.DataBean> {

    /**
     * Time from the server clock to the start and the end of the item bound last. They are
     * recomputed on each bind and passed on as arguments.
     */
    private long timeStart;
    private long timeEnd;

    private Context context;

    /**
     * Timers keyed by the hash code of the TextView they update. put replaces an earlier entry
     * with the same key, so rebinding a holder does not add a second entry for the same view.
     */
    private SparseArray<CountDownTimer> countDownMap;

    public AuctionGoodsListAdapter(Context context) {
        super(context);
        this.context = context;
        countDownMap = new SparseArray<>();
    }

    /**
     * Cancels each stored timer but leaves the entries in the map, and returns at once if there is
     * no map. A CountDownTimer keeps ticking until it is cancelled, so without this call the rows'
     * timers go on updating their views.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        int sizetotal = countDownMap.size();
        CountDownTimer cdt;
        for (int i = 0; i < sizetotal; i++) {
            cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, HomePageGoodsListBean.DataBean data) {
        AuctionViewHolder viewHolder = (AuctionViewHolder) holder;

        viewHolder.mGoodsNameTv.setText(data.getGood_name());
        Glide.with(context)
                .load(data.getGood_img_url())
                .into(viewHolder.mGoodsImgIv);
        // The difference is treated as seconds, since the timers multiply it by 1000. For example,
        // a start of 1060 against a server time of 1000 gives timeStart 60 and a 60000 ms
        // countdown. Zero or less means that moment has passed.
        timeStart = data.getAuction_start_time_long() - TimeManager.getInstance().getServiceTime();
        timeEnd = data.getAuction_end_time_long() - TimeManager.getInstance().getServiceTime();

        // A recycled holder still carries the timer of the item it showed before. Cancelling that
        // timer stops it from writing the old item's times into these views.
        if (viewHolder.countDownTimer != null) {
            viewHolder.countDownTimer.cancel();
        }

        if (StringUtils.equals(data.getAuction_state(), "0")) {//即将开始
            getStartView(viewHolder, data);
            loadStart(viewHolder, timeStart, timeEnd, data);
        } else if (StringUtils.equals(data.getAuction_state(), "1")) {//正在进行
            getEndView(viewHolder, data);
            loadEnd(viewHolder, timeStart, timeEnd, data);
        } else if (StringUtils.equals(data.getAuction_state(), "2") || StringUtils.equals(data.getAuction_state(), "3")) {
            getFinallyView(viewHolder, data);
        }

        viewHolder.mContentRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The auction id goes to the detail screen as a string extra under the key
                // auctionId.
                Intent intent = new Intent(mContext, AuctionDetailActivity.class);
                intent.putExtra("auctionId", data.getAuction_id() + "");
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * When isNotNull rejects them, the bid count shows 0 and the final price shows 0.00. The
     * running section and the start time are hidden, and the end area shows the ended label
     * instead of a countdown.
     */
    private void getFinallyView(AuctionViewHolder viewHolder, HomePageGoodsListBean.DataBean data) {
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
        viewHolder.mAcutioningRel.setVisibility(View.GONE);
        viewHolder.mStartTimeTv.setVisibility(View.GONE);
        viewHolder.mEndRel.setVisibility(View.VISIBLE);
        viewHolder.mEndTimeTv.setText("已结束");
    }

    /**
     * Counts down in 1000 ms steps. Each tick writes the time left, formatted by TimeTools, into
     * the end-time view, and the ended label is written when the timer finishes. If timeEnd is
     * zero or less, the ended label is shown at once.
     */
    private void loadEnd(AuctionViewHolder viewHolder, long timeStart, long timeEnd, HomePageGoodsListBean.DataBean data) {
        if (timeEnd > 0) {
            viewHolder.countDownTimer = new CountDownTimer(timeEnd * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    viewHolder.mEndTimeTv.setText(TimeTools.getCountTimeByLong(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    viewHolder.mEndTimeTv.setText("已结束");
                }
            }.start();
            countDownMap.put(viewHolder.mEndTimeTv.hashCode(), viewHolder.countDownTimer);
        } else {
            viewHolder.mEndTimeTv.setText("已结束");
        }

    }

    /**
     * Used for the ongoing state and when an upcoming auction reaches its start. The price falls
     * back to the start price when the current price is absent, and the bid count falls back to 0.
     */
    private void getEndView(AuctionViewHolder viewHolder, HomePageGoodsListBean.DataBean data) {
        viewHolder.mPriceNameTypeTv.setText("当前价");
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
        viewHolder.mAcutioningRel.setVisibility(View.VISIBLE);
        viewHolder.mStartTimeTv.setVisibility(View.GONE);
        viewHolder.mEndRel.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the start price as given, with no fallback. The end area with the bid count stays
     * hidden.
     */
    private void getStartView(AuctionViewHolder viewHolder, HomePageGoodsListBean.DataBean data) {
        viewHolder.mPriceNameTypeTv.setText("起拍价");
        viewHolder.mPriceTv.setText(data.getStart_price());
        viewHolder.mAcutioningRel.setVisibility(View.GONE);
        viewHolder.mStartTimeTv.setVisibility(View.VISIBLE);
        viewHolder.mEndRel.setVisibility(View.GONE);
    }

    /**
     * If timeStart is above zero, counts down to the start and then hands over to the end
     * countdown. Otherwise the start had already passed at bind time, so the row goes straight to
     * the ongoing layout with the end time measured at bind.
     */
    private void loadStart(AuctionViewHolder viewHolder, long timeStart, long timeEnd, HomePageGoodsListBean.DataBean data) {
        if (timeStart > 0) {
            viewHolder.countDownTimer = new CountDownTimer(timeStart * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    viewHolder.mStartTimeTv.setText("距开始" + TimeTools.getCountTimeByLong(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // loadEnd stores the end timer in viewHolder.countDownTimer, so a later rebind
                    // of this holder cancels that one instead. The time left to the end is measured
                    // again now, as the one from bind time still holds the wait for the start.
                    getEndView(viewHolder, data);
                    loadEnd(viewHolder, timeStart, data.getAuction_end_time_long() - TimeManager.getInstance().getServiceTime(), data);
                }
            }.start();
            // Keyed by the start-time view, so the start timer and a later end timer of the same
            // holder are stored under different keys.
            countDownMap.put(viewHolder.mStartTimeTv.hashCode(), viewHolder.countDownTimer);
        } else {
            getEndView(viewHolder, data);
            loadEnd(viewHolder, timeStart, timeEnd, data);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_home_goods_list, parent, false);
        return new AuctionViewHolder(view);
    }

    public class AuctionViewHolder extends RecyclerView.ViewHolder {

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
        public CountDownTimer countDownTimer;

        public AuctionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
