/*
 * Binds followed-shop entries into RecyclerView rows that use the same row layout as the room
 * list. Each row shows the shop logo loaded with Glide, the shop name and a follower count.
 * Tapping a row reports its position to the registered listener, if there is one.
 */
package com.garratra.auction.ui.me.attention.adapter;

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
import com.garratra.auction.ui.me.attention.bean.UserAttentionShopListBean;

/**
 * 描述：关注商铺列表适配器
 */
public class UserAttentionShopListAdapter extends BaseRecyclerAdapter<UserAttentionShopListBean.DataBean> {

    /**
     * Used as the Glide request context for the shop logos.
     */
    private Context mContext;
    /**
     * May stay null, in which case row taps are ignored.
     */
    private MyOnclickListener myItemClickListener;

    public void setOnItemClickListener(MyOnclickListener clickListener) {
        myItemClickListener = clickListener;
    }

    public UserAttentionShopListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, final int position, UserAttentionShopListBean.DataBean data) {
        ShopViewHolder myHolder = (ShopViewHolder) holder;
        Glide.with(mContext).load(data.getShop_logo()).into(myHolder.mImgIv);
        myHolder.mNameTv.setText(data.getShop_name());
        // The follower count gets the same suffix as the room list, so 5 shows as "5人关注".
        myHolder.mNumTv.setText(data.getCount_of_people() + "人关注");
        myHolder.mAttentionRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the room adapter, there is no state check and no EventBus post; the tap
                // goes only to the listener.
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses item_attention_list, so ShopViewHolder and RoomViewHolder rely on the same four
        // view ids.
        View view = mInflater.inflate(R.layout.item_attention_list, parent, false);
        return new ShopViewHolder(view);
    }

    /**
     * 关注列表内容对象
     */
    public class ShopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView mImgIv;
        @BindView(R.id.tv_name)
        TextView mNameTv;
        @BindView(R.id.tv_num)
        TextView mNumTv;
        @BindView(R.id.rel_attention)
        RCRelativeLayout mAttentionRel;

        public ShopViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through ShopViewHolder_ViewBinding using the ids in the
            // shared row layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
