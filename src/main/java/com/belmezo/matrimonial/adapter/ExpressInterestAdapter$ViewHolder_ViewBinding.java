/*
 * Binds the radio button of an ExpressInterestAdapter row by its id and releases it later. The
 * constructor fails if radioBtn_express_interest is missing or is not a RadioButton. unbind nulls
 * the stored target first, so a second call throws instead of clearing twice.
 */
package com.belmezo.matrimonial.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmezo.matrimonial.R;

public class ExpressInterestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpressInterestAdapter.ViewHolder target;

  @UiThread
  public ExpressInterestAdapter$ViewHolder_ViewBinding(ExpressInterestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioBtn_express_interest, "field 'radioButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressInterestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
  }
}
