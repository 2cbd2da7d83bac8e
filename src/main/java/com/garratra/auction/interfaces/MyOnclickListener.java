/*
 * Reports a tap on a list item's view and its position.
 */
package com.garratra.auction.interfaces;

import android.view.View;

public interface MyOnclickListener {
    void onItemClick(View view, int position);
}
