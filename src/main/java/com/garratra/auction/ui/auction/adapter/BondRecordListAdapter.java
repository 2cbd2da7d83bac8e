/*
 * Shows at most two bid records for an auction: the first row is styled as the leading bid and the
 * second as an outbid one. getCount takes the row count from insertFirst, which the caller sets,
 * and caps it at two. getView inflates a row or reuses one, caching its views in a ViewHolder
 * stored as the row's tag, then setData fills it from the base adapter's mList. The list must hold
 * at least as many entries as getCount returns, because setData reads by index without bounds
 * checks.
 */
package com.garratra.auction.ui.auction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garratra.auction.R;
import com.garratra.auction.base.BaseListAdapter;
import com.garratra.auction.ui.auction.bean.GetAuctionNoticeListBean;

/**
 * 保证金记录的适配器
 */

public class BondRecordListAdapter extends BaseListAdapter<GetAuctionNoticeListBean> {
    private Context mContext;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    /**
     * Member id compared with the outbid row's member id to choose orange or grey text.
     */
    private int memberId;

    private long bondTime;
    private long bondTime1;
    /**
     * Number of records the caller reports; getCount uses it as the row count, capped at two.
     */
    private int insertFirst;
    public BondRecordListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public int getInsertFirst() {
        return insertFirst;
    }

    public void setInsertFirst(int insertFirst) {
        this.insertFirst = insertFirst;
    }

    /**
     * Returns insertFirst capped at two: 5 gives 2 rows, 1 gives 1 row, and 0 gives an empty list.
     */
    @Override
    public int getCount() {
        if (getInsertFirst()>2){
            return 2;
        }
        return getInsertFirst();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHoder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bond_record_list, parent, false);
            viewHoder = new ViewHolder();
            viewHoder.mTopOrOutRel = convertView.findViewById(R.id.rel_top_or_out);
            viewHoder.mPriceTv = convertView.findViewById(R.id.tv_price);
            viewHoder.mNameTv = convertView.findViewById(R.id.tv_name);
            viewHoder.mTopOrOut = convertView.findViewById(R.id.tv_top_or_out);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHolder) convertView.getTag();
        }
        setData(viewHoder, position);
        return convertView;
    }


    /**
     * Both branches set the background, both text colours and the status text, so a reused row
     * never keeps styling from the row it showed before. Row 0 is marked leading (领先) in red; any
     * other row is marked out (出局) on a grey background.
     */
    private void setData(ViewHolder holder, int position) {
        if (position == 0) {
            holder.mTopOrOutRel.setBackground(mContext.getResources().getDrawable(R.drawable.bg_red_14));
            holder.mPriceTv.setTextColor(mContext.getResources().getColor(R.color.FD1D1D));
            holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.FD1D1D));
            holder.mNameTv.setText(mList.get(0).getMemberName() + "  出价");
            holder.mTopOrOut.setText("领先");
        } else {
            // With getCount capped at two, the only other row is position 1, so index 1 here
            // matches position.
            holder.mNameTv.setText(mList.get(1).getMemberName() + "  出价");
            holder.mTopOrOut.setText("出局");
            holder.mTopOrOutRel.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_15));

            //出局记录：member_id == getMemberId()时字体是橙色（fe8c00），其他是灰色（999999）
            if (getMemberId() == mList.get(position).getMemberId()) {

                holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.orange_FE8C00));
                holder.mPriceTv.setTextColor(mContext.getResources().getColor(R.color.orange_FE8C00));
            } else {
                holder.mPriceTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            }
        }
        holder.mPriceTv.setText("¥" + mList.get(position).getOfferAmt());
    }

    private class ViewHolder {
        private TextView mPriceTv;//价格
        private TextView mNameTv;//昵称
        private TextView mTopOrOut;
        private RelativeLayout mTopOrOutRel;
    }
}
