/*
 * Turns each exchange record into a list row showing the shop name, product image, SKU, points
 * price, quantity and product name. onCreateViewHolder inflates the item layout and wraps it in a
 * UserExChangeViewHolder, which binds its fields through ButterKnife. onBindData casts the holder
 * back to that type and fills it from the record. Rows are supplied through setData in
 * BaseRecyclerAdapter.
 */
package com.garratra.auction.ui.me.exchange.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseRecyclerAdapter;
import com.garratra.auction.ui.me.exchange.bean.UserExChangeManagerListBean;

public class UserExChangeManagerListAdapter extends BaseRecyclerAdapter<UserExChangeManagerListBean.DataBean> {
    public UserExChangeManagerListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, int position, UserExChangeManagerListBean.DataBean item) {
        UserExChangeViewHolder mViewHolder = (UserExChangeViewHolder) viewHolder;
        mViewHolder.mShopNameTv.setText(item.getShop_name());
        // Glide loads the image from the record's value into the row's ImageView with the
        // adapter's context.
        Glide.with(mContext).load(item.getGoods_img()).into(mViewHolder.mGoodsImgIv);
        mViewHolder.mGoodsSkuTv.setText(item.getGoods_sku());
        // The points value gets the "积分" suffix; the quantity below gets a "*" prefix, so a count
        // of 2 shows "*2".
        mViewHolder.mGoodsPriceTv.setText(item.getGoods_point() + "积分");
        mViewHolder.mGoodsNumTv.setText("*" + item.getGoods_count());

        //商品名称添加一个空格和图片
        String goodsName = item.getGoods_name();
        // Three spaces are appended and the last one is covered by the point tag; for the name
        // "Vase" the length is 7 and the span covers index 6 to 7.
        SpannableString goodsNamePoint = new SpannableString(goodsName + "   ");
        // A separate three-space string whose last space, index 2 to 3, becomes the second tag.
        SpannableString goodsNameJipai = new SpannableString("   ");
        int pointLength = goodsNamePoint.length();
        int jipaiLength = goodsNameJipai.length();
        Drawable pointDrawable = ContextCompat.getDrawable(mContext, R.mipmap.tag_point);
        Drawable jipaiDrawable = ContextCompat.getDrawable(mContext, R.mipmap.tag_jipai);
        pointDrawable.setBounds(0, 0, pointDrawable.getIntrinsicWidth(), pointDrawable.getIntrinsicHeight());
        // Both drawables take the point icon's intrinsic width and height, so the two tags are
        // drawn at the same size.
        jipaiDrawable.setBounds(0, 0, pointDrawable.getIntrinsicWidth(), pointDrawable.getIntrinsicHeight());
        ImageSpan pointSpan = new ImageSpan(pointDrawable, ImageSpan.ALIGN_BASELINE);
        ImageSpan jipaiSpan = new ImageSpan(jipaiDrawable, ImageSpan.ALIGN_BASELINE);
        // INCLUSIVE_EXCLUSIVE lets the image span widen to cover text inserted at its start but
        // not text added after its end.
        goodsNamePoint.setSpan(pointSpan, pointLength-1, pointLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        goodsNameJipai.setSpan(jipaiSpan,jipaiLength-1,jipaiLength,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mViewHolder.mGoodsNameTv.setText(goodsNamePoint);
        // append keeps the spans of the second string, so the name ends with the point tag
        // followed by the second tag.
        mViewHolder.mGoodsNameTv.append(goodsNameJipai);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View mView = mInflater.inflate(R.layout.item_user_exchange_list, viewGroup, false);
        return new UserExChangeViewHolder(mView);
    }

    public class UserExChangeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_shop_name)
        TextView mShopNameTv;
        @BindView(R.id.iv_goods_img)
        ImageView mGoodsImgIv;
        @BindView(R.id.tv_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_goods_sku)
        TextView mGoodsSkuTv;
        @BindView(R.id.tv_goods_price)
        TextView mGoodsPriceTv;
        @BindView(R.id.tv_goods_num)
        TextView mGoodsNumTv;

        public UserExChangeViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from this row view so that onBindData can use them
            // directly.
            ButterKnife.bind(this, itemView);
        }
    }
}
