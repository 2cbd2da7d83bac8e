/*
 * Binds followed-room entries into rows of a RecyclerView list. Each row shows the room's picture
 * loaded with Glide, its name, and a follower count. Tapping a row either shows a toast when the
 * room has no items, or reports the row position to the registered listener and broadcasts the
 * room entry on EventBus.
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
import com.hjq.toast.ToastUtils;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseRecyclerAdapter;
import com.garratra.auction.interfaces.MyOnclickListener;
import com.garratra.auction.ui.me.attention.bean.UserAttentionRoomListBean;

import org.simple.eventbus.EventBus;

/**
 * 描述：关注房间列表适配器
 */
public class UserAttentionRoomListAdapter extends BaseRecyclerAdapter<UserAttentionRoomListBean.DataBean> {

    /**
     * Used as the Glide request context for row images.
     */
    private Context mContext;
    /**
     * May stay null; clicks then do nothing beyond the empty-room toast.
     */
    private MyOnclickListener myItemClickListener;

    public void setOnItemClickListener(MyOnclickListener clickListener) {
        myItemClickListener = clickListener;
    }

    public UserAttentionRoomListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, final int position, final UserAttentionRoomListBean.DataBean data) {
        RoomViewHolder myHolder = (RoomViewHolder) holder;
        Glide.with(mContext).load(data.getPicture_url()).into(myHolder.mImgIv);
        myHolder.mNameTv.setText(data.getRoom_name());
        // The count is joined with a suffix meaning followers, so 12 is shown as "12人关注".
        myHolder.mNumTv.setText(data.getCount_of_people() + "人关注");
        myHolder.mAttentionRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Room state 2 means the toast saying the room has no items is shown, and neither
                // the listener nor the event is triggered.
                if (data.getRoom_state() == 2) {
                    ToastUtils.show("该房间下暂无拍品!");
                } else {
                    if (myItemClickListener != null) {
                        myItemClickListener.onItemClick(v, position);
                        // Posted only when a listener is set, and only after it has run;
                        // subscribers using this tag receive the clicked room bean.
                        EventBus.getDefault().post(data, "CLICK_COLLECT_PRIVATE_CODE");
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, so the RecyclerView itself adds the row.
        View view = mInflater.inflate(R.layout.item_attention_list, parent, false);
        return new RoomViewHolder(view);
    }

    /**
     * 关注列表内容对象
     */
    public class RoomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView mImgIv;
        @BindView(R.id.tv_name)
        TextView mNameTv;
        @BindView(R.id.tv_num)
        TextView mNumTv;
        @BindView(R.id.rel_attention)
        RCRelativeLayout mAttentionRel;

        public RoomViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through RoomViewHolder_ViewBinding, so every id must
            // exist in item_attention_list.
            ButterKnife.bind(this, itemView);
        }
    }
}
