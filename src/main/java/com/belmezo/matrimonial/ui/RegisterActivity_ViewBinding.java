/*
 * Connects RegisterActivity to its layout. The constructor looks up each bound view by id and
 * stores it in the activity's field, then gives the date, cancel and submit views click listeners
 * that all call buttonClick. unbind reverses this by clearing the fields and listeners, and it may
 * run only once per binding. The three clickable views are kept in their own fields only so unbind
 * can detach their listeners.
 */
package com.belmezo.matrimonial.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmezo.matrimonial.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View datePickerView;
  private View btnCancelView;
  private View btnSubmitView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole window content.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field or method, if the id is missing or the view has another
   * type, so the layout must contain every id used here.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.eFirstName = Utils.findRequiredViewAsType(source, R.id.eFirstName, "field 'eFirstName'", EditText.class);
    target.eLastName = Utils.findRequiredViewAsType(source, R.id.eLastName, "field 'eLastName'", EditText.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_selected_date, "field 'txtDate'", TextView.class);
    target.eEmail = Utils.findRequiredViewAsType(source, R.id.eEmail, "field 'eEmail'", EditText.class);
    target.ePhone = Utils.findRequiredViewAsType(source, R.id.ePhone, "field 'ePhone'", EditText.class);
    target.chkMale = Utils.findRequiredViewAsType(source, R.id.chkMale, "field 'chkMale'", CheckBox.class);
    target.chkFemale = Utils.findRequiredViewAsType(source, R.id.chkFemale, "field 'chkFemale'", CheckBox.class);
    target.eUsername = Utils.findRequiredViewAsType(source, R.id.eUsername, "field 'eUsername'", EditText.class);
    target.ePW = Utils.findRequiredViewAsType(source, R.id.ePassword, "field 'ePW'", EditText.class);
    target.eConfirmPW = Utils.findRequiredViewAsType(source, R.id.eConfirmPassword, "field 'eConfirmPW'", EditText.class);
    target.spnHeredAbout = Utils.findRequiredViewAsType(source, R.id.spn_hered_about, "field 'spnHeredAbout'", Spinner.class);
    target.spnReligion = Utils.findRequiredViewAsType(source, R.id.spn_religion, "field 'spnReligion'", Spinner.class);
    target.spnCaste = Utils.findRequiredViewAsType(source, R.id.spn_caste, "field 'spnCaste'", Spinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.datePicker, "method 'buttonClick'");
    datePickerView = view;
    // Clicks go through ButterKnife's debouncing listener and then to buttonClick with the clicked
    // view, whose id tells the three apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'buttonClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'buttonClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is set to null on the first call, so a second call finds null and throws instead of
    // clearing twice.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTitle = null;
    target.eFirstName = null;
    target.eLastName = null;
    target.txtDate = null;
    target.eEmail = null;
    target.ePhone = null;
    target.chkMale = null;
    target.chkFemale = null;
    target.eUsername = null;
    target.ePW = null;
    target.eConfirmPW = null;
    target.spnHeredAbout = null;
    target.spnReligion = null;
    target.spnCaste = null;

    // Removing the listeners means the views no longer hold a path back to the activity through
    // these callbacks.
    datePickerView.setOnClickListener(null);
    datePickerView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
