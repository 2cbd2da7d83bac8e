/*
 * Binds a grid of points-goods images. For each cell it reuses or inflates the item view, loads
 * the item's image with Glide using options built from the gray image resource, and sets a tap
 * handler that opens the goods detail screen.
 */
package com.garratra.auction.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseListAdapter;
import com.garratra.auction.ui.pointgoods.activity.PointExChangeGoodsDetailActivity;
import com.garratra.auction.utils.GlideLoadUtils;
import com.garratra.auction.ui.main.bean.HomePointListImageBean;

/**
 * 首页积分兑换商品图片; a tap opens the points good of that place (goodsId from 1).
 */
public class HomePointImageListAdapter extends BaseListAdapter<HomePointListImageBean.DataBean> {

    public HomePointImageListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and only a missing one is inflated; it is not
        // attached to the parent because the grid adds it itself.
        if (convertView == null) {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_grid_image, parent, false);
        }
        Glide.with(mContext).load(getItem(position).getImg()).apply(GlideLoadUtils.Apply(R.mipmap.bg_gray))
                .into((ImageView) convertView.findViewById(R.id.iv_img));
        // Set on every bind, or a recycled view would keep the handler of its earlier position.
        // The id comes from position only, not from the item, so cell 2 opens goodsId 3.
        convertView.setOnClickListener(v -> mContext.startActivity(
                new Intent(mContext, PointExChangeGoodsDetailActivity.class).putExtra("goodsId", position + 1)));
        return convertView;
    }
}
