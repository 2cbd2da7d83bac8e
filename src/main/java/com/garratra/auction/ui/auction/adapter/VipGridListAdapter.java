/*
 * Grid adapter that shows one image per VIP area, loaded with Glide into recycled cells of the
 * grid.
 */
package com.garratra.auction.ui.auction.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseListAdapter;
import com.garratra.auction.utils.GlideLoadUtils;
import com.garratra.auction.ui.auction.bean.VipAreaListBean;

/**
 * VIP专区入口图片
 */
public class VipGridListAdapter extends BaseListAdapter<VipAreaListBean.DataBean> {

    public VipGridListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cell is inflated only when the grid has none to recycle; a recycled cell just gets the
        // new image.
        if (convertView == null) {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_grid_image, parent, false);
        }
        // Loading into an ImageView that already has a request makes Glide cancel the old request,
        // so a recycled cell does not end up showing its previous image. The request options come
        // from GlideLoadUtils.Apply with bg_gray.
        Glide.with(mContext).load(getItem(position).getImg()).apply(GlideLoadUtils.Apply(R.mipmap.bg_gray))
                .into((ImageView) convertView.findViewById(R.id.iv_img));
        return convertView;
    }
}
