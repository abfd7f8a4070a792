/*
 * Wires the sign-in screen's views into SignInActivity. The two-argument constructor looks up the
 * toolbar and the username and password fields by id and stores them on the activity. It then
 * attaches click listeners to the register, login and forgot-password buttons, and all three call
 * the same buttonClick method with the clicked view. Those button references stay in this object
 * so unbind can detach the listeners later. unbind may run only once, and afterwards the
 * activity's bound fields are null.
 */
package com.belmezo.matrimonial.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmezo.matrimonial.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View view7f0800db;

  private View view7f0800e0;

  private View view7f0800e6;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity layout;
    // the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.eUsername = Utils.findRequiredViewAsType(source, R.id.eUsername, "field 'eUsername'", EditText.class);
    target.ePassword = Utils.findRequiredViewAsType(source, R.id.ePassword, "field 'ePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'buttonClick'");
    view7f0800db = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one is
    // handled, so a quick double tap reaches buttonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'buttonClick'");
    view7f0800e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnForgotPassword, "method 'buttonClick'");
    view7f0800e6 = view;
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
    SignInActivity target = this.target;
    // A second call finds target already null and throws, so unbind is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.eUsername = null;
    target.ePassword = null;

    view7f0800db.setOnClickListener(null);
    view7f0800db = null;
    view7f0800e0.setOnClickListener(null);
    view7f0800e0 = null;
    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
  }
}
