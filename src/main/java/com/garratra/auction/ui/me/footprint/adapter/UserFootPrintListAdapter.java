/*
 * Lists viewed auction items in a RecyclerView, each row showing an image, a name and a price,
 * with a checkbox column shown only outside check mode. Each bind fills the row, wires the
 * checkbox and content clicks, and reports through the refresh listener whether every item is
 * selected. Checkbox clicks go to the image listener with the row's current position and the whole
 * list. The listeners are static, so a setter on any instance replaces the one that every instance
 * uses.
 */
package com.garratra.auction.ui.me.footprint.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.example.library.widget.timi_onclicklistener.OnClickFastListener;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseRecyclerAdapter;
import com.garratra.auction.ui.auction.activity.AuctionDetailActivity;
import com.garratra.auction.ui.me.footprint.bean.UserFootPrintListBean;

import java.util.ArrayList;
import java.util.List;

public class UserFootPrintListAdapter extends BaseRecyclerAdapter<UserFootPrintListBean.DataBean> {
    private static OnResfreshListener mOnResfreshListener;
    private static OnImageListener mImageListener;
    private static OnItemListener mItemListener;
    private Context mContext;
    private boolean isSelect;
    /**
     * Edit mode 0 equals MYLIVE_MODE_CHECK and hides the checkbox column; any other value shows
     * it, so a new adapter starts with it hidden.
     */
    int mEditMode = 0;
    private static final int MYLIVE_MODE_CHECK = 0;

    public UserFootPrintListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so checkbox visibility follows the new mode
     * at once.
     */
    public void setEditMode(int editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Creates the backing list on first use and returns mList itself, so a caller's edits change
     * the adapter's data, and RecyclerView shows them only after a notify call.
     */
    public List<UserFootPrintListBean.DataBean> getMyLiveList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;

    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, final int position, final UserFootPrintListBean.DataBean data) {
        final FootPrintViewHolder mholder = (FootPrintViewHolder) holder;
        Glide.with(mContext).load(data.getGood_img_url()).into(mholder.mImgIv);
        mholder.mTitleTv.setText(data.getGood_name());
        if (data.getAuction_state() == 0 || data.getAuction_state() == 2) {
            mholder.mPriceTv.setText(data.getStart_price() + "" );
        } else if (data.getAuction_state() == 3) {
            mholder.mPriceTv.setText(data.getFinal_price() + "");
        } else if (data.getAuction_state() == 1) {
            mholder.mPriceTv.setText(data.getCurrent_price() + "" );
        }
        // This check runs after the state branch above and sets the text again, so the shown price
        // is the start price unless StringUtils.isNotNull accepts the final price.
        if (!StringUtils.isNotNull(data.getFinal_price())) {
            mholder.mPriceTv.setText(data.getStart_price() +"");
        } else {
            mholder.mPriceTv.setText(data.getFinal_price()+"");
        }
        mholder.mCheckedRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon flips to the opposite of data.isSelect(); the item's flag itself is not
                // changed here.
                if (!data.isSelect()) {
                    mholder.mCheckedIv.setImageResource(R.mipmap.ic_checked);
                } else {
                    mholder.mCheckedIv.setImageResource(R.mipmap.ic_uncheck);
                }
                // getAdapterPosition is read at click time rather than using the bound position,
                // so the reported index follows later inserts or removals.
                if (mImageListener != null)
                    mImageListener.onShipped(holder.getAdapterPosition(), mList);
            }
        });
        if (mEditMode == MYLIVE_MODE_CHECK) {
            mholder.mCheckedRel.setVisibility(View.GONE);
        } else {
            mholder.mCheckedRel.setVisibility(View.VISIBLE);
            // When the adapter-wide isSelect flag is true, every row shows as checked whatever its
            // own flag.
            if (data.isSelect() || isSelect) {
                mholder.mCheckedIv.setImageResource(R.mipmap.ic_checked);
            } else {
                mholder.mCheckedIv.setImageResource(R.mipmap.ic_uncheck);
            }
        }
        if (mOnResfreshListener != null) {
            // true only when the list is non-empty and every item is selected
            boolean isCheck = false;
            // Example: for items selected, unselected, selected, the loop sets true at index 0,
            // false at index 1 and stops, so false is reported.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelect()) {
                    isCheck = true;
                    continue;
                } else {
                    isCheck = false;
                    break;
                }
            }

            // This runs on every bind, so the listener hears the same value again each time a row
            // scrolls into view.
            mOnResfreshListener.onResfresh(isCheck);
        }
        mholder.mContentRel.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                Intent intent = new Intent(mContext, AuctionDetailActivity.class);
                // The auction id becomes a String by concatenation and travels in the "auctionId"
                // extra.
                intent.putExtra("auctionId", data.getAuction_id() + "");
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        View mView = mInflater.inflate(R.layout.item_user_foot_print_list, parent, false);
        return new FootPrintViewHolder(mView);

    }

    public void setResfreshListener(OnResfreshListener listener) {
        mOnResfreshListener = listener;
    }

    public void setImageListener(OnImageListener listener) {
        mImageListener = listener;
    }

    public void setItemListener(OnItemListener listener) {
        mItemListener = listener;
    }

    public interface OnResfreshListener {
        void onResfresh(boolean isCheck);
    }

    public interface OnImageListener {
        void onShipped(int position, List<UserFootPrintListBean.DataBean> data);
    }

    public interface OnItemListener {
        void onItem(int position, List<UserFootPrintListBean.DataBean> data);
    }

    /**
     * ButterKnife.bind in the constructor fills the fields below through the generated binding,
     * which assigns them directly, so they must not be private.
     */
    public class FootPrintViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.rel_content)
        RelativeLayout mContentRel;
        @BindView(R.id.rel_checked)
        RelativeLayout mCheckedRel;
        @BindView(R.id.iv_checked)
        ImageView mCheckedIv;
        @BindView(R.id.iv_img)
        ImageView mImgIv;
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.tv_price)
        TextView mPriceTv;

        public FootPrintViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
