/*
 * Looks up the three bank-card views by id in the given root, or in the window's decor view, and
 * stores them in the activity's fields. unbind nulls those fields and makes any further unbind
 * call throw.
 */
package com.garratra.auction.ui.me.wallet.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class UserBankManagerActivity_ViewBinding implements Unbinder {
    private UserBankManagerActivity target;

    public UserBankManagerActivity_ViewBinding(UserBankManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserBankManagerActivity_ViewBinding(UserBankManagerActivity target, View source) {
        this.target = target;

        target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mBankNameTv'", TextView.class);
        target.mBankNumTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'mBankNumTv'", TextView.class);
        target.mChangeCardRel = Utils.findRequiredViewAsType(source, R.id.rel_change_card, "field 'mChangeCardRel'", RCRelativeLayout.class);
    }

    @Override
    public void unbind() {
        UserBankManagerActivity target = this.target;
        // target is nulled just after this check, so this is what catches a repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBankNameTv = null;
        target.mBankNumTv = null;
        target.mChangeCardRel = null;
    }
}
