/*
 * Connects a PRFTitleViewHolder to its header title text view and indicator image by id, and drops
 * those references on unbind; unbind may run only once per binding.
 */
package com.belmezo.matrimonial.adapter.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmezo.matrimonial.R;

public class PRFTitleViewHolder_ViewBinding implements Unbinder {
  private PRFTitleViewHolder target;

  @UiThread
  public PRFTitleViewHolder_ViewBinding(PRFTitleViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'txtTitle'", TextView.class);
    // imgAro must resolve to an ImageView, because expand and collapse animate it.
    target.imgAro = Utils.findRequiredViewAsType(source, R.id.imgGroupIndicator, "field 'imgAro'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PRFTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.txtTitle = null;
    target.imgAro = null;
  }
}
