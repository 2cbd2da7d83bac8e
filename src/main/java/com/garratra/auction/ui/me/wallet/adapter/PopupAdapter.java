/*
 * Shows a list of named choices from GetPopListBean in a RecyclerView and reports taps by
 * position. The list passed to the constructor is kept as given and backs both the row count and
 * each row's text. Clicking a row's text calls the listener set through setOnItemClickListener
 * with that row's position.
 */
package com.garratra.auction.ui.me.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.R;
import com.garratra.auction.interfaces.MyOnclickListener;
import com.garratra.auction.ui.me.wallet.bean.GetPopListBean;

import java.util.List;

public class PopupAdapter extends RecyclerView.Adapter<PopupAdapter.MyViewHolder> {

    private MyOnclickListener myItemClickListener;

    public void setOnItemClickListener(MyOnclickListener listener) {
        this.myItemClickListener = listener;
    }

    /**
     * The list passed in by the caller. Later changes to it show up only after the adapter is
     * notified.
     */
    private List<GetPopListBean.DataBean> list;


    private Context mContext;

    public PopupAdapter(Context context, List<GetPopListBean.DataBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.popup_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Each row shows getName() of the item at its position. position must be below
        // list.size().
        holder.choice_text.setText(list.get(position).getName());

        // Only the text view is clickable, not the whole row. With no listener set, a tap does
        // nothing.
        holder.choice_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(view,position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list would fail here, so the constructor must receive a non-null list.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView choice_text;

        public MyViewHolder(View itemView) {
            super(itemView);
            choice_text = (TextView) itemView.findViewById(R.id.choice_text);
        }
    }
}
