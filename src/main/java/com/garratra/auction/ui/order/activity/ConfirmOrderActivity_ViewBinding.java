/*
 * Binds fourteen views of the confirm-order screen into the activity's fields by id and clears
 * them again in unbind. The one-argument constructor searches from the window's decor view, so it
 * must run after the activity's content view is set. Each lookup throws with the field name in its
 * message when the view is missing or has the wrong type.
 */
package com.garratra.auction.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garratra.auction.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind sets it to null, which is how a second unbind is detected.
     */
    private ConfirmOrderActivity target;

    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
        this.target = target;

        // Lookups run in field order; if one throws, the constructor stops, leaving the earlier
        // fields set and the later ones still null.
        target.mConfirmRelative = Utils.findRequiredViewAsType(source, R.id.rel_confirm, "field 'mConfirmRelative'", RelativeLayout.class);
        target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameTv'", TextView.class);
        target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mGoodsImg'", ImageView.class);
        target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
        target.mGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mGoodsNumTv'", TextView.class);
        target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
        target.mBondPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_bond_price, "field 'mBondPriceTv'", TextView.class);
        target.mOrderPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mOrderPriceTv'", TextView.class);
        target.mOrderAllPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mOrderAllPriceTv'", TextView.class);
        target.mNoAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'mNoAddressTv'", TextView.class);
        target.mAddressContentRel = Utils.findRequiredViewAsType(source, R.id.rel_address_content, "field 'mAddressContentRel'", RelativeLayout.class);
        target.mAddressNameAndPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'mAddressNameAndPhoneTv'", TextView.class);
        target.mAddressDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'mAddressDetailTv'", TextView.class);
        target.mConfirmOrderRel = Utils.findRequiredViewAsType(source, R.id.rel_confirm_order, "field 'mConfirmOrderRel'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        // Calling unbind twice fails here, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the activity no longer refers to its views; any use of
        // them after unbind meets null.
        target.mConfirmRelative = null;
        target.mShopNameTv = null;
        target.mGoodsImg = null;
        target.mGoodsNameTv = null;
        target.mGoodsNumTv = null;
        target.mGoodsPriceTv = null;
        target.mBondPriceTv = null;
        target.mOrderPriceTv = null;
        target.mOrderAllPriceTv = null;
        target.mNoAddressTv = null;
        target.mAddressContentRel = null;
        target.mAddressNameAndPhoneTv = null;
        target.mAddressDetailTv = null;
        target.mConfirmOrderRel = null;
    }
}
