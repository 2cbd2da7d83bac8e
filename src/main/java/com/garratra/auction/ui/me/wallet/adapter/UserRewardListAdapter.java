/*
 * Shows reward entries as rows of explanation, time and amount, using the same row layout as the
 * account list. BaseRecyclerAdapter supplies each DataBean to onBindData. Every reward is
 * displayed as income with a plus sign and two decimals.
 */
package com.garratra.auction.ui.me.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garratra.auction.R;
import com.garratra.auction.base.BaseRecyclerAdapter;
import com.garratra.auction.ui.me.wallet.bean.UserRewardDetailsListBean;

import java.text.DecimalFormat;

public class UserRewardListAdapter extends BaseRecyclerAdapter<UserRewardDetailsListBean.DataBean>{
    private Context mContext;

    public UserRewardListAdapter(Context context) {
        super(context);
        this.mContext = context;

    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, int position, UserRewardDetailsListBean.DataBean itemData) {
        RewardViewHolder holder = (RewardViewHolder) viewHolder;
        // The explanation text fills the title slot of the shared row layout.
        holder.mTitleTv.setText(itemData.getReward_explain());
        holder.mTimeTv.setText(itemData.getReward_time());
        DecimalFormat df = new DecimalFormat("#0.00");
        // No sign or color logic here: an amount of 12.5 shows as "+ 12.50", and any value, even a
        // negative one, gets the plus prefix.
        holder.mPriceTv.setText("+ " + df.format(itemData.getReward_amt()));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Reuses item_user_acount_list, so this layout must keep the tv_title, tv_time and
        // tv_price ids bound below.
        View view = mInflater.inflate(R.layout.item_user_acount_list,viewGroup,false);
        return new RewardViewHolder(view);
    }

    public class RewardViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        @BindView(R.id.tv_price)
        TextView mPriceTv;
        public RewardViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
