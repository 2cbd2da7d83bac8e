/*
 * Lists auction time slots with their start times, and highlights the row at thisPosition with a
 * status label derived from its state code. The selection is set from outside with setThisPosition
 * and is read only during binding, so the caller must refresh the rows for a change to show.
 * Clicks are passed to the item listener as row positions. A separate static refresh listener is
 * told the selected position as rows bind.
 */
package com.garratra.auction.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garratra.auction.R;
import com.garratra.auction.ui.main.bean.AuctionTimeListBean;

import java.util.List;

public class AuctionTimeRecycleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<AuctionTimeListBean.DataBean> dataBeans;
    /**
     * Index of the highlighted row. It starts at 0, the first row.
     */
    private int thisPosition;
    /**
     * Label for the row being bound. It is overwritten on every bind, so it only has meaning
     * inside onBindViewHolder.
     */
    private String state;


    public interface OnResfreshListener {
        void onResfresh(int livingnum);
    }

    /**
     * Static, so all instances of this adapter share one listener, and setting it on any instance
     * replaces it for all of them.
     */
    private static OnResfreshListener mOnResfreshListener;

    public void setResfreshListener(OnResfreshListener Listener) {
        mOnResfreshListener = Listener;
    }

    public AuctionTimeRecycleListAdapter(Context context, List<AuctionTimeListBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_auction_hor_time, parent, false);
        return new TimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        TimeViewHolder timeViewHolder = (TimeViewHolder) holder;
        timeViewHolder.tv_time.setText(dataBeans.get(position).getStart_time());

        // Codes 0 and 1 get their own labels. Any other value, not only 2, gets the ended label.
        if (dataBeans.get(position).getAuction_state() == 0) {
            state = "未开始";
        } else if (dataBeans.get(position).getAuction_state() == 1) {
            state = "正在进行";
        } else {
            state = "已结束";
        }

        // Both branches set every colour and the status text, because a recycled holder may still
        // carry the highlighted look of another row.
        if (position == getthisPosition()) {
            timeViewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.white));
            timeViewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.white));
            timeViewHolder.rel_select.setBackgroundColor(context.getResources().getColor(R.color.FD1D1D));
            timeViewHolder.tv_status.setText(state);
            timeViewHolder.tv_time.setText(dataBeans.get(position).getStart_time());

        } else {
            timeViewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.color_333333));
            timeViewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.white));
            timeViewHolder.rel_select.setBackgroundColor(context.getResources().getColor(R.color.translate));
            timeViewHolder.tv_status.setText("");
            timeViewHolder.tv_time.setText(dataBeans.get(position).getStart_time());

        }

        // Runs on every bind while the selection is not the first row, so binding a screen of rows
        // reports the same position once per row. While the first row is selected, the listener is
        // never called.
        if (mOnResfreshListener != null && getthisPosition() != 0) {
            mOnResfreshListener.onResfresh(getthisPosition());
        }

        //监听事件
        if (onRecyclerViewItemClickListener != null) {
            // The handler is attached only if a listener existed at bind time, so rows bound
            // earlier get none until they bind again. The position passed is the one from that
            // bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewItemClickListener.onClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataBeans != null ? dataBeans.size() : 0;


    }

    public class TimeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rel_select)
        RelativeLayout rel_select;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_status)
        TextView tv_status;

        public TimeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 接口回调
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    private OnItemClickListener onRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }
}
