/*
 * Shows account transactions as rows of type, time and signed amount. BaseRecyclerAdapter supplies
 * each DataBean to onBindData. Three type strings are treated as outgoing, shown with a minus sign
 * in the darker color; every other type is shown as income, with a plus sign in the FD1F1E color.
 * Items with status 0 also get an icon to the right of the title, using one drawable prepared once
 * in the constructor.
 */
package com.garratra.auction.ui.me.wallet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.library.utils.StringUtils;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseRecyclerAdapter;
import com.garratra.auction.ui.me.wallet.bean.UserAccountDetailsListBean;

import java.text.DecimalFormat;

public class UserAccountListAdapter extends BaseRecyclerAdapter<UserAccountDetailsListBean.DataBean> {
    private Context mContext;
    /**
     * A single drawable shared by every row that shows the icon.
     */
    private Drawable right;
    public UserAccountListAdapter(Context context) {
        super(context);
        this.mContext = context;
        // Loaded once per adapter instead of once per row.
        right = context.getResources().getDrawable(R.mipmap.money_in);
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示。
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());

    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, int position, UserAccountDetailsListBean.DataBean itemData) {
        AccountViewHolder holder = (AccountViewHolder) viewHolder;
        holder.mTitleTv.setText(itemData.getType());
        holder.mTimeTv.setText(itemData.getTime());
        // '#0.00' gives at least one integer digit and exactly two decimals: 5 shows as 5.00, 0.5
        // as 0.50, and 1234.567 as 1234.57 under DecimalFormat's default half-even rounding.
        DecimalFormat df = new DecimalFormat("#0.00");
        // Only these three type strings count as outgoing. Any other text, including a new type
        // from the server, falls to the plus branch.
        if (StringUtils.equals(itemData.getType(),"提现") ||
                StringUtils.equals(itemData.getType(),"支付尾款")
                || StringUtils.equals(itemData.getType(),"扣除保证金")){
            // Example: type withdrawal with amount 100 shows as "- 100.00".
            holder.mPriceTv.setText("- " + df.format(itemData.getAmount()));
            holder.mPriceTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }else {
            holder.mPriceTv.setText("+ " + df.format(itemData.getAmount()));
            holder.mPriceTv.setTextColor(mContext.getResources().getColor(R.color.FD1F1E));
        }
        //status为0时在标题右侧显示图标，否则不显示
        if (itemData.getStatus() == 0 ){
            // The bounds were set in the constructor, so this icon draws.
            holder.mTitleTv.setCompoundDrawables(null, null, right, null);
        }else {
            // Recycled rows must clear the icon explicitly, or a row last bound with status 0
            // would keep it.
            holder.mTitleTv.setCompoundDrawables(null, null, null, null);
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false keeps the row's layout params without
        // attaching it early.
        View view = mInflater.inflate(R.layout.item_user_acount_list,viewGroup,false);
        return new AccountViewHolder(view);
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        @BindView(R.id.tv_price)
        TextView mPriceTv;
        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
