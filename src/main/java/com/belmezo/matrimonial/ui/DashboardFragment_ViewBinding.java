/*
 * Wires DashboardFragment to its layout. Four view fields are looked up by id, and the edit and
 * view profile buttons get click listeners that both call buttonClick. unbind undoes all of this
 * and may be called only once.
 */
package com.belmezo.matrimonial.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmezo.matrimonial.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  /**
   * The button views are kept only so that unbind can detach their listeners.
   */
  private View editProfileView;
  private View viewProfileView;

  @UiThread
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.expandList, "field 'list'", RecyclerView.class);
    target.txtPackagePlan = Utils.findRequiredViewAsType(source, R.id.txtPackagePlan, "field 'txtPackagePlan'", TextView.class);
    target.txtPackageExpiry = Utils.findRequiredViewAsType(source, R.id.txtPackageExpiry, "field 'txtPackageExpiry'", TextView.class);
    target.txtPackageMemberID = Utils.findRequiredViewAsType(source, R.id.txtPackageMemberID, "field 'txtPackageMemberID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_profile, "method 'buttonClick'");
    editProfileView = view;
    // DebouncingOnClickListener drops a click posted before the previous one has finished, so a
    // quick double tap does not run two fragment transactions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_view_profile, "method 'buttonClick'");
    viewProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardFragment target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.txtPackagePlan = null;
    target.txtPackageExpiry = null;
    target.txtPackageMemberID = null;

    // Removing the listeners drops their hold on the fragment, which the anonymous listeners
    // capture through the final target parameter.
    editProfileView.setOnClickListener(null);
    editProfileView = null;
    viewProfileView.setOnClickListener(null);
    viewProfileView = null;
  }
}
