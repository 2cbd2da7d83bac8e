/*
 * Finds the view with id stepView under a root view, stores it in the activity's mStepView field
 * and clears that field again on unbind.
 */
package com.garratra.auction.ui.order.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_stepview.StepView;
import com.garratra.auction.R;

public class GoodsLogisticsInformationActivity_ViewBinding implements Unbinder {
  private GoodsLogisticsInformationActivity target;

  public GoodsLogisticsInformationActivity_ViewBinding(GoodsLogisticsInformationActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsLogisticsInformationActivity_ViewBinding(GoodsLogisticsInformationActivity target,
      View source) {
    this.target = target;

    target.mStepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'mStepView'", StepView.class);
  }

  @Override
  public void unbind() {
    GoodsLogisticsInformationActivity target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStepView = null;
  }
}
