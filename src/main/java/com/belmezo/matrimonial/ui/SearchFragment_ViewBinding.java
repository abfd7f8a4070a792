/*
 * Fills the fragment's six spinner fields from the inflated view, routes clicks on btn_search to
 * search(), and undoes both on unbind.
 */
package com.belmezo.matrimonial.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmezo.matrimonial.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept so unbind can remove the click listener, since the fragment has no field for the button
   * itself.
   */
  private View viewBtnSearch;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.spnMinAge = Utils.findRequiredViewAsType(source, R.id.spn_min_age, "field 'spnMinAge'", Spinner.class);
    target.spnMaxAge = Utils.findRequiredViewAsType(source, R.id.spn_max_age, "field 'spnMaxAge'", Spinner.class);
    target.spnGender = Utils.findRequiredViewAsType(source, R.id.spn_gender, "field 'spnGender'", Spinner.class);
    target.spnReligion = Utils.findRequiredViewAsType(source, R.id.spn_religion, "field 'spnReligion'", Spinner.class);
    target.spnDistrict = Utils.findRequiredViewAsType(source, R.id.spn_district, "field 'spnDistrict'", Spinner.class);
    target.spnPhoto = Utils.findRequiredViewAsType(source, R.id.spn_photo, "field 'spnPhoto'", Spinner.class);
    // findRequiredView throws when btn_search is missing and puts the method name in the message.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
    viewBtnSearch = view;
    // DebouncingOnClickListener ignores clicks until its reset, posted to the main thread, has
    // run, so a quick double tap calls search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of clearing the fields again.
    this.target = null;

    target.spnMinAge = null;
    target.spnMaxAge = null;
    target.spnGender = null;
    target.spnReligion = null;
    target.spnDistrict = null;
    target.spnPhoto = null;

    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
