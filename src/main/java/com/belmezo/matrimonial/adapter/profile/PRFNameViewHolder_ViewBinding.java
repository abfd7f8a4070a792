/*
 * Looks up the key and value text views of a PRFNameViewHolder by id and stores them in its
 * fields, then clears them on unbind; target keeps the bound holder until that happens.
 */
package com.belmezo.matrimonial.adapter.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmezo.matrimonial.R;

public class PRFNameViewHolder_ViewBinding implements Unbinder {
  private PRFNameViewHolder target;

  @UiThread
  public PRFNameViewHolder_ViewBinding(PRFNameViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not a TextView,
    // and names the field in its message.
    target.txtChildKey = Utils.findRequiredViewAsType(source, R.id.tvChild_key, "field 'txtChildKey'", TextView.class);
    target.txtChildValue = Utils.findRequiredViewAsType(source, R.id.tvChild_value, "field 'txtChildValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PRFNameViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtChildKey = null;
    target.txtChildValue = null;
  }
}
