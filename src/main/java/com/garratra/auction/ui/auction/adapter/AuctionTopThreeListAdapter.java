/*
 * Shows the top bidders, at most three, from a list of GetAuctionNoticeListBean in an AdapterView.
 * The number of rows comes from insertFirst, not from the list size. The caller sets it with
 * setInsertFirst, it is capped at three, and it must not exceed the number of items in mList,
 * since getView reads mList by position. updateChangedItemBean swaps one item in place and does
 * not ask the widget to redraw.
 */
package com.garratra.auction.ui.auction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.library.widget.timi_roundimageview.RoundImageView;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseListAdapter;
import com.garratra.auction.ui.auction.bean.GetAuctionNoticeListBean;
import com.garratra.auction.utils.GlideImageLoader;

/***********************************************************************
 * Module:  AuctionTopThreeListAdapter.class
 * Description: 拍卖顶部竞拍前三列表适配器
 ***********************************************************************/

public class AuctionTopThreeListAdapter extends BaseListAdapter<GetAuctionNoticeListBean> {

    private Context mContext;
    /**
     * Starts at 0, so no rows show until setInsertFirst is called.
     */
    private int insertFirst;

    public AuctionTopThreeListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public int getInsertFirst() {
        return insertFirst;
    }

    //设置插入第一条
    public void setInsertFirst(int insertFirst) {
        this.insertFirst = insertFirst;
    }

    //更新单条item
    public void updateChangedItemBean(int postion,GetAuctionNoticeListBean bean){
        // Replaces the item at postion in the inherited mList. postion must already lie inside the
        // list.
        mList.set(postion,bean);
    }

    @Override
    public int getCount() {
        //最大显示3条
        if(getInsertFirst() > 3){
            return 3;
        }else {
            return getInsertFirst();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated and given a holder in its tag; a recycled one reuses the
        // holder stored there.
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_top_three_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mAvatar = convertView.findViewById(R.id.iv_avatar);
            viewHolder.mPrice = convertView.findViewById(R.id.tv_price);
            viewHolder.mName = convertView.findViewById(R.id.tv_name);
            viewHolder.mContentLine = convertView.findViewById(R.id.ll_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mAvatar.setType(RoundImageView.TYPE_CIRCLE);
        viewHolder.mName.setText(mList.get(position).getMemberName());
        // The amount is shown after a ¥ sign.
        viewHolder.mPrice.setText("¥"+mList.get(position).getOfferAmt());
        AnimationUtils.loadAnimation(mContext, R.anim.slide_left_to_left_in_800);
        Glide.with(mContext).load(mList.get(position).getMemberImg()).apply(GlideImageLoader.Apply(R.mipmap.auction_1,R.mipmap.auction_2)).into(viewHolder.mAvatar);
        return convertView;
    }

    /**
     * Holds the row's views in its tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        private RoundImageView mAvatar;
        private TextView mName;
        private TextView mPrice;
        private LinearLayout mContentLine;
    }
}
