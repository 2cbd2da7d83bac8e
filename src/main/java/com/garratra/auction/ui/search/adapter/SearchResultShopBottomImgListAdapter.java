/*
 * Fills a list or grid cell with one shop exhibition image. getView reuses a recycled cell when it
 * is given one and inflates item_grid_image only when convertView is null. It then loads the
 * item's img into the cell's iv_img with Glide, showing bg_gray while loading and on error.
 */
package com.garratra.auction.ui.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseListAdapter;
import com.garratra.auction.utils.GlideLoadUtils;
import com.garratra.auction.ui.search.bean.SearchShopListBean;

/**
 * 搜索结果中商家的展示图片
 */
public class SearchResultShopBottomImgListAdapter extends BaseListAdapter<SearchShopListBean.DataBean.ShopExhibitionInfosBean> {

    public SearchResultShopBottomImgListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_grid_image, parent, false);
        }
        // The load runs on every call, reused cells included, so a recycled cell is given this
        // position's image.
        Glide.with(mContext).load(getItem(position).getImg()).apply(GlideLoadUtils.Apply(R.mipmap.bg_gray))
                .into((ImageView) convertView.findViewById(R.id.iv_img));
        return convertView;
    }
}
