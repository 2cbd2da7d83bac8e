/*
 * Binds the five views of the footprint screen into UserFootPrintActivity's fields and nulls them
 * on unbind. The views are looked up either under the activity's window decor view or under a
 * given root view.
 */
package com.garratra.auction.ui.me.footprint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.garratra.auction.R;

public class UserFootPrintActivity_ViewBinding implements Unbinder {
  private UserFootPrintActivity target;

  public UserFootPrintActivity_ViewBinding(UserFootPrintActivity target) {
    // The one-argument form searches the whole window, so it only finds the views once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public UserFootPrintActivity_ViewBinding(UserFootPrintActivity target, View source) {
    this.target = target;

    // Each id must resolve to a view of the named class. A missing one aborts binding with an
    // exception that names the field.
    target.mBottomRel = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'mBottomRel'", RelativeLayout.class);
    target.mCheckAllRel = Utils.findRequiredViewAsType(source, R.id.rel_check_all, "field 'mCheckAllRel'", RelativeLayout.class);
    target.mDeleteRel = Utils.findRequiredViewAsType(source, R.id.rel_delete, "field 'mDeleteRel'", RelativeLayout.class);
    target.mCheckAllCK = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckAllCK'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserFootPrintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the guard above.
    this.target = null;

    target.mBottomRel = null;
    target.mCheckAllRel = null;
    target.mDeleteRel = null;
    target.mCheckAllCK = null;
    target.mRecyclerView = null;
  }
}
