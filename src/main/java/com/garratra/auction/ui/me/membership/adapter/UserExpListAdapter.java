/*
 * Turns experience-value entries into list rows for the detail screen. onCreateViewHolder inflates
 * item_user_acount_list into an ExpViewHolder for every view type. onBindData receives that holder
 * with its item and writes the name, time and value into the holder's three views.
 */
package com.garratra.auction.ui.me.membership.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garratra.auction.R;
import com.garratra.auction.base.BaseRecyclerAdapter;
import com.garratra.auction.ui.me.membership.bean.UserExpListBean;

/**
 * @Description: 经验值明细列表
 */
public class UserExpListAdapter extends BaseRecyclerAdapter<UserExpListBean.DataBean> {

    private Context mContext;

    public UserExpListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, UserExpListBean.DataBean item) {
        // The cast holds because onCreateViewHolder only ever creates an ExpViewHolder.
        ExpViewHolder mHolder = (ExpViewHolder) holder;
        //重置数据
        mHolder.mTitleTv.setText(item.getShop_and_goods_name());
        mHolder.mTimeTv.setText(item.getExperience_time());
        // The value gets a plus sign and a space in front, so an experience_value of 20 reads "+
        // 20".
        mHolder.mPriceTv.setText("+ "+item.getExperience_value());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = mInflater.inflate(R.layout.item_user_acount_list, parent, false);
        return new ExpViewHolder(view);
    }

    public class ExpViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        @BindView(R.id.tv_price)
        TextView mPriceTv;

        public ExpViewHolder(View itemView) {
            super(itemView);
            // Fills the three fields from the row view; without this call they stay null and
            // onBindData would fail.
            ButterKnife.bind(this, itemView);
        }
    }


}
