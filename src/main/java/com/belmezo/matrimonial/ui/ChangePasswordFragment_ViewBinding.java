/*
 * Connects ChangePasswordFragment to its inflated layout. The constructor finds the three password
 * fields and the submit button under the given root view, stores the fields on the target and
 * routes button clicks to buttonClick. unbind undoes each of these steps and can run only once per
 * binding.
 */
package com.belmezo.matrimonial.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmezo.matrimonial.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  /**
   * Keeps the submit button so unbind can remove the click listener from that same view.
   */
  private View view7f0e00b5;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not an
    // EditText; the quoted text names the field in that error.
    target.eOldPwd = Utils.findRequiredViewAsType(source, R.id.eOldPassword, "field 'eOldPwd'", EditText.class);
    target.eNewPwd = Utils.findRequiredViewAsType(source, R.id.eNewPassword, "field 'eNewPwd'", EditText.class);
    target.eRepeatPwd = Utils.findRequiredViewAsType(source, R.id.eRepeatPassword, "field 'eRepeatPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'buttonClick'");
    view7f0e00b5 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on a handled one, so a
    // quick double tap reaches buttonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eOldPwd = null;
    target.eNewPwd = null;
    target.eRepeatPwd = null;

    // Removing the listener stops a late click from calling buttonClick on a fragment whose fields
    // are now null.
    view7f0e00b5.setOnClickListener(null);
    view7f0e00b5 = null;
  }
}
