/*
 * Lists bank names in a RecyclerView and reports which bank the user taps. BaseRecyclerAdapter
 * supplies the data and calls onBindData for each row. Each row shows the bank name, and a tap on
 * its container first notifies the click listener set through setOnItemClickListener, then posts
 * the tapped DataBean on EventBus.
 */
package com.garratra.auction.ui.me.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garratra.auction.R;
import com.garratra.auction.base.BaseRecyclerAdapter;
import com.garratra.auction.interfaces.MyOnclickListener;
import com.garratra.auction.ui.me.wallet.bean.GetAllBankNameListBean;

import org.simple.eventbus.EventBus;

public class GetAllBankNameListAdapter extends BaseRecyclerAdapter<GetAllBankNameListBean.DataBean> {

    private Context mContext;
    /**
     * Optional. While it is null, taps do nothing at all, and no event is posted either.
     */
    private MyOnclickListener myItemClickListener;
    public void setOnItemClickListener(MyOnclickListener listener) {
        this.myItemClickListener = listener;
    }


    public GetAllBankNameListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, int position, final GetAllBankNameListBean.DataBean itemData) {
        // Safe only because onCreateViewHolder always returns a BankViewHolder.
        BankViewHolder holder = (BankViewHolder) viewHolder;
        holder.mBankName.setText(itemData.getBank_name());
        // A new click listener replaces the old one each time a row is bound, so a recycled holder
        // reports its current item and position.
        holder.mContentRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(view, position);
                    // Posted on the default EventBus under the tag CHOOSE_BANK_RESULT_CODE, after
                    // the listener has run. Subscribers to that tag receive the chosen bank's
                    // DataBean.
                    EventBus.getDefault().post(itemData,"CHOOSE_BANK_RESULT_CODE");
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false keeps the row's layout params without adding
        // it to the list twice.
        View view = mInflater.inflate(R.layout.item_bank_name_list,viewGroup,false);
        return new BankViewHolder(view);
    }

    public class BankViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_bank_name)
        TextView mBankName;
        @BindView(R.id.rel_content)
        RelativeLayout mContentRel;
        public BankViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills mBankName and mContentRel from the row layout through the matching
            // _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }

    }


}
