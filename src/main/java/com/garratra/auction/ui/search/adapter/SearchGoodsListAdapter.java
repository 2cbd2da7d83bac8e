/*
 * Binds auction goods from search results into list rows showing name, image, price and one of
 * three states: a countdown to the start, a countdown to the end, or an ended state. onBindData
 * picks the state from the auction state string. Then loadStart or loadEnd starts a one-second
 * CountDownTimer held by the row's holder, and a finished start countdown switches the row to an
 * end countdown. Each started timer is also recorded in countDownMap so cancelAllTimers can stop
 * them. Tapping a row opens the auction detail screen for that item.
 */
package com.garratra.auction.ui.search.adapter;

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

public class SearchGoodsListAdapter extends BaseRecyclerAdapter<HomePageGoodsListBean.DataBean> {

    private Context context;
    /**
     * Seconds to the start and end for the row bound most recently. They are shared by all rows,
     * overwritten on each bind, and read only inside that bind call.
     */
    private  long timeStart;
    private  long timeEnd;



    public SearchGoodsListAdapter(Context context) {
        super(context);
        this.context = context;
        countDownMap = new SparseArray<>();
    }

    private MyOnclickListener myItemClickListener;

    public void setOnItemClickListener(MyOnclickListener listener) {
        this.myItemClickListener = listener;
    }
    /**
     * Timers started by this adapter, keyed by the hash code of the text view each one updates.
     * Putting a new timer under the same key replaces the older entry.
     */
    private SparseArray<CountDownTimer> countDownMap;

    /**
     * Cancels each recorded timer and does nothing if the map is null. Entries stay in the map
     * after they are cancelled.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG","size :  "+countDownMap.size());
        for (int i=0,length = countDownMap.size(); i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    protected void onBindData(final RecyclerView.ViewHolder holder, int position, final HomePageGoodsListBean.DataBean data) {
        final HomeViewHolder viewHolder = (HomeViewHolder) holder;
        viewHolder.mGoodsNameTv.setText(data.getGood_name());
        Glide.with(context).load(data.getGood_img_url()).into(viewHolder.mGoodsImgIv);
        // Seconds remaining until auction start and end, relative to the server clock
        timeStart = data.getAuction_start_time_long() - TimeManager.getInstance().getServiceTime();
        timeEnd = data.getAuction_end_time_long() - TimeManager.getInstance().getServiceTime();
        // A recycled holder may still run a timer from the item it showed before. Cancelling it
        // stops that timer writing its countdown over this item's views.
        if(viewHolder.countDownTimer!=null){
            viewHolder.countDownTimer.cancel();
        }
        // State "0" starts with the start view, "1" with the running view, and "2" and "3" with
        // the finished view. Any other value leaves these views as the recycled holder last set
        // them.
        if(StringUtils.equals(data.getAuction_state(),"0")){
            getStartView(viewHolder, data);
            loadStart(viewHolder, timeStart, timeEnd, data);
        }else if(StringUtils.equals(data.getAuction_state(),"1")){
            getEndView(viewHolder, data);
            loadEnd(viewHolder, timeStart, timeEnd, data);
        }else if(StringUtils.equals(data.getAuction_state(),"2")||StringUtils.equals(data.getAuction_state(),"3")){
            getFinallyView(viewHolder,data);
        }

        // Set anew on each bind so the listener captures the current item. The id goes out as a
        // string extra named auctionId.
        viewHolder.mContentRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AuctionDetailActivity.class);
                intent.putExtra("auctionId",""+data.getAuction_id());
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Shows the deal-price label, the bid count and the final price, hides the running badge and
     * start time, and fixes the end text as ended.
     */
    private void getFinallyView(HomeViewHolder viewHolder, HomePageGoodsListBean.DataBean data) {
        viewHolder.mPriceNameTypeTv.setText("成交价");
        viewHolder.mBidNumTv.setText(data.getOffer_count());
        viewHolder.mPriceTv.setText(data.getFinal_price());
        viewHolder.mAcutioningRel.setVisibility(View.GONE);
        viewHolder.mStartTimeTv.setVisibility(View.GONE);
        viewHolder.mEndRel.setVisibility(View.VISIBLE);
        viewHolder.mEndTimeTv.setText("已结束");
    }

    private void loadEnd(final HomeViewHolder viewHolder, long timeStart, long timeEnd, HomePageGoodsListBean.DataBean data) {
        // Example: an end 90 seconds away on the server clock gives a 90000 ms timer ticking each
        // second, and onTick receives the milliseconds left. An end at zero or in the past shows
        // the ended text at once without a timer.
        if(timeEnd>0){
            viewHolder.countDownTimer = new CountDownTimer(timeEnd*1000, 1000) {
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
        }else{
            viewHolder.mEndTimeTv.setText("已结束");
        }
    }

    /**
     * Sets the current-price label, bid count and price, and shows the running badge and end
     * section. The end text itself is set by loadEnd.
     */
    private void getEndView(HomeViewHolder viewHolder, HomePageGoodsListBean.DataBean data) {
        viewHolder.mPriceNameTypeTv.setText("当前价");
        viewHolder.mBidNumTv.setText(data.getOffer_count());
        viewHolder.mPriceTv.setText(data.getFinal_price());
        viewHolder.mAcutioningRel.setVisibility(View.VISIBLE);
        viewHolder.mStartTimeTv.setVisibility(View.GONE);
        viewHolder.mEndRel.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the starting-price label and price and shows only the start time. The bid count keeps
     * whatever was set earlier.
     */
    private void getStartView(HomeViewHolder viewHolder, HomePageGoodsListBean.DataBean data) {
        viewHolder.mPriceNameTypeTv.setText("起拍价");
        viewHolder.mPriceTv.setText(data.getStart_price());
        viewHolder.mAcutioningRel.setVisibility(View.GONE);
        viewHolder.mStartTimeTv.setVisibility(View.VISIBLE);
        viewHolder.mEndRel.setVisibility(View.GONE);
    }

    private void loadStart(final HomeViewHolder viewHolder, long timeStart, long timeEnd, final HomePageGoodsListBean.DataBean data) {
        // If the start is already reached, e.g. timeStart of -10 for an auction that began ten
        // seconds ago, the row goes straight to the running view. It then counts down using the
        // end time computed at bind.
        if(timeStart>0){
            viewHolder.countDownTimer = new CountDownTimer(timeStart*1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    viewHolder.mStartTimeTv.setText("距开始"+TimeTools.getCountTimeByLong(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // Auction has started: switch to the running view and count down to the end,
                    // measured again now, as timeEnd from bind time still holds the wait for the start
                    getEndView(viewHolder,data);
                    loadEnd(viewHolder, timeStart, data.getAuction_end_time_long() - TimeManager.getInstance().getServiceTime(), data);
                }
            }.start();
            // Keyed by the start text view, so the end timer that follows is stored separately
            // under the end text view.
            countDownMap.put(viewHolder.mStartTimeTv.hashCode(), viewHolder.countDownTimer);
        }else{
            getEndView(viewHolder,data);
            loadEnd(viewHolder, timeStart, timeEnd, data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_home_goods_list, parent, false);
        return new HomeViewHolder(view);
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goods_image)
        ImageView mGoodsImgIv;
        @BindView(R.id.tv_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_price_name_type)
        TextView mPriceNameTypeTv;
        @BindView(R.id.tv_price)
        TextView mPriceTv;
        @BindView(R.id.rel_end)
        RelativeLayout mEndRel;
        @BindView(R.id.rel_auctioning)
        RelativeLayout mAcutioningRel;
        @BindView(R.id.tv_bid_num)
        TextView mBidNumTv;
        @BindView(R.id.tv_end_time)
        TextView mEndTimeTv;
        @BindView(R.id.rel_content)
        RCRelativeLayout mContentRel;
        @BindView(R.id.tv_start_time)
        TextView mStartTimeTv;
        /**
         * Replaced on each bind and when the start countdown hands over to the end countdown.
         * onBindData cancels it before the holder is reused.
         */
        public CountDownTimer countDownTimer;

        public HomeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
