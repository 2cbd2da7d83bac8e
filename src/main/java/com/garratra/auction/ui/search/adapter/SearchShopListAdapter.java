/*
 * Binds shop search results into list rows showing the logo, name and follower count. When the
 * shop has exhibition items, the row also shows a grid of them filled by a nested adapter. Tapping
 * the go-to-shop area opens the shop home page for that row's shop.
 */
package com.garratra.auction.ui.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.example.library.widget.timi_roundimageview.RoundImageView;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseRecyclerAdapter;
import com.garratra.auction.ui.search.bean.SearchShopListBean;
import com.garratra.auction.ui.shop.activity.ShopHomePageActivity;
import com.garratra.auction.widght.NoScrollGridView;

public class SearchShopListAdapter extends BaseRecyclerAdapter<SearchShopListBean.DataBean> {

    private Context mContext;
    /**
     * Holds only the grid adapter created for the row bound last. Each bind that has exhibition
     * items creates a new one.
     */
    private SearchResultShopBottomImgListAdapter adapter;

    public SearchShopListAdapter(Context context) {
        super(context);
        mContext = context;
    }
    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, final SearchShopListBean.DataBean data) {
        SearchShopViewHolder viewHolder = (SearchShopViewHolder) holder;
        Glide.with(mContext).load(data.getShop_logo()).into(viewHolder.mHeadImgIv);
        viewHolder.mShopNameTv.setText(data.getShop_name());
        // The follower count is followed by a fixed suffix, e.g. 12 becomes "12人关注".
        viewHolder.mAttentionNumTv.setText(data.getFollow_count()+"人关注");
        // The exhibition list must not be null, since size() is called on it. An empty list hides
        // the bottom section and leaves the grid's earlier adapter in place.
        if(data.getShop_exhibition_infos().size()>0) {
            viewHolder.mBottomLine.setVisibility(View.VISIBLE);
            // A new adapter on each bind gives the grid only this shop's items.
            adapter = new SearchResultShopBottomImgListAdapter(mContext);
            viewHolder.mGridView.setAdapter(adapter);
            adapter.setData(data.getShop_exhibition_infos());
        }else {
            viewHolder.mBottomLine.setVisibility(View.GONE);
        }
        // Set on each bind so the click uses the current row's shop id, sent as the string extra
        // shopId.
        viewHolder.mGoToShopRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopHomePageActivity.class);
                intent.putExtra("shopId",""+data.getShop_id());
                mContext.startActivity(intent);

            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_search_shop_list, parent, false);
        return new SearchShopViewHolder(view);
    }

    public class SearchShopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rel_go_to_shop)
        RCRelativeLayout mGoToShopRel;
        @BindView(R.id.iv_head_img)
        RoundImageView mHeadImgIv;
        @BindView(R.id.iv_name)
        TextView mShopNameTv;
        @BindView(R.id.iv_num)
        TextView mAttentionNumTv;
        @BindView(R.id.grid_view)
        NoScrollGridView mGridView;
        @BindView(R.id.ll_bottom)
        LinearLayout mBottomLine;

        public SearchShopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
