/*
 * Performs the same binding as the ViewProfileActivity one, but for ViewProfileDeepLinkActivity
 * and with the same view ids. Both layouts must therefore define toolbar, txt_title, person_img,
 * expandList and btn_express_interest. Lookups search the given source view, which defaults to the
 * window's decor view. The profile image and the express-interest button both forward their clicks
 * to buttonClick with the clicked view.
 */
package com.belmezo.matrimonial.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmezo.matrimonial.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewProfileDeepLinkActivity_ViewBinding implements Unbinder {
  private ViewProfileDeepLinkActivity target;

  private View view7f0800ca;

  private View view7f0800d0;

  @UiThread
  public ViewProfileDeepLinkActivity_ViewBinding(ViewProfileDeepLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewProfileDeepLinkActivity_ViewBinding(final ViewProfileDeepLinkActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // One lookup serves both the profileImage field and the click listener; castView checks the
    // type, so a layout with a different view class at person_img fails at once.
    view = Utils.findRequiredView(source, R.id.person_img, "field 'profileImage' and method 'buttonClick'");
    target.profileImage = Utils.castView(view, R.id.person_img, "field 'profileImage'", CircleImageView.class);
    view7f0800ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.expandList, "field 'list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_express_interest, "method 'buttonClick'");
    view7f0800d0 = view;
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
    ViewProfileDeepLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTitle = null;
    target.profileImage = null;
    target.list = null;

    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
    view7f0800d0.setOnClickListener(null);
    view7f0800d0 = null;
  }
}
