/*
 * Draws one notice per row: onCreateViewHolder inflates item_user_message_list into a
 * MessageViewHolder, whose TextViews are bound in its constructor, and onBindData writes the
 * item's type label, time and content into them. The type label comes from a 1-based table over
 * the fifteen names in type.
 */
package com.garratra.auction.ui.message.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garratra.auction.R;
import com.garratra.auction.base.BaseRecyclerAdapter;
import com.garratra.auction.ui.message.bean.GetMessageDetailListBean;

import java.util.HashMap;
import java.util.Map;

public class UserMessageManagerListAdapter extends BaseRecyclerAdapter<GetMessageDetailListBean> {

    private String[] type = {"开拍提醒", "结拍提醒", "竞拍成功提醒", "付款提醒", "订单关闭提醒", "奖励金发起入账提醒", "订单发货提醒",
            "订单签收提醒", "保证金预缴提醒", "提现成功提醒", "系统自动确认收货", "换绑成功提醒", "平台公告", "积分发放通知", "交割奖励到账提醒"};
    private Context mContext;
    private Map<Integer, String> map;
    public UserMessageManagerListAdapter(Context ctx) {
        super(ctx);
        mContext = ctx;
    }


    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, int position, GetMessageDetailListBean item) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
        // The number-to-label map is rebuilt on every bind and stored in the field, so the field
        // only ever holds the latest copy.
        map = new HashMap<>();
        // 提醒类型从 1 开始编号
        for (int i = 0; i < type.length; i++) {
            map.put(i + 1, type[i]);
        }
        Log.d("onBindData", "onBindData: " + map);
        // A remind type of 3 gives type[2], 竞拍成功提醒; a value outside 1 to 15 finds no entry and
        // map.get returns null.
        messageViewHolder.mTypeTv.setText(map.get(Integer.valueOf(item.getRemindType())));
        messageViewHolder.mTimeTv.setText(item.getRemindTime());
        messageViewHolder.mContentTv.setText(item.getRemindContent());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_user_message_list, parent, false);
        return new MessageViewHolder(itemView);
    }

    /**
     * 适配器管理  holder
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        @BindView(R.id.tv_content)
        TextView mContentTv;
        @BindView(R.id.tv_type)
        TextView mTypeTv;

        /**
         * ButterKnife.bind fills the three TextViews here, before any onBindData on this holder
         * reads them.
         */
        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
