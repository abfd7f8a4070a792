/*
 * Connects EditProfileFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's field, and routes clicks on the photo, date picker, cancel and
 * submit views to buttonClick through debouncing listeners. unbind reverses this by nulling the
 * fragment's view fields and detaching the four click listeners, and it may run only once.
 */
package com.belmezo.matrimonial.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmezo.matrimonial.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private EditProfileFragment target;

  /**
   * These clickable views are kept only so unbind can remove their listeners.
   */
  private View imgProfileView;
  private View datePickerView;
  private View cancelButtonView;
  private View submitButtonView;

  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is not in the layout, so a layout
    // missing any of these views fails during binding.
    view = Utils.findRequiredView(source, R.id.imgProfile, "field 'imgProfile' and method 'buttonClick'");
    target.imgProfile = Utils.castView(view, R.id.imgProfile, "field 'imgProfile'", CircleImageView.class);
    imgProfileView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the first
    // one, so a quick double tap on submit calls buttonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    target.eFirstName = Utils.findRequiredViewAsType(source, R.id.eFirstName, "field 'eFirstName'", EditText.class);
    target.eLastName = Utils.findRequiredViewAsType(source, R.id.eLastName, "field 'eLastName'", EditText.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_selected_date, "field 'txtDate'", TextView.class);
    target.eEmail = Utils.findRequiredViewAsType(source, R.id.eEmail, "field 'eEmail'", EditText.class);
    target.ePhone = Utils.findRequiredViewAsType(source, R.id.ePhone, "field 'ePhone'", EditText.class);
    target.spnReligion = Utils.findRequiredViewAsType(source, R.id.spn_religion, "field 'spnReligion'", Spinner.class);
    target.spnCaste = Utils.findRequiredViewAsType(source, R.id.spn_caste, "field 'spnCaste'", Spinner.class);
    target.txtCaste = Utils.findRequiredViewAsType(source, R.id.txtCaste, "field 'txtCaste'", TextView.class);
    view = Utils.findRequiredView(source, R.id.datePicker, "method 'buttonClick'");
    datePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'buttonClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'buttonClick'");
    submitButtonView = view;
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
    EditProfileFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it keeps no references to the old view hierarchy.
    target.imgProfile = null;
    target.eFirstName = null;
    target.eLastName = null;
    target.txtDate = null;
    target.eEmail = null;
    target.ePhone = null;
    target.spnReligion = null;
    target.spnCaste = null;
    target.txtCaste = null;

    imgProfileView.setOnClickListener(null);
    imgProfileView = null;
    datePickerView.setOnClickListener(null);
    datePickerView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
