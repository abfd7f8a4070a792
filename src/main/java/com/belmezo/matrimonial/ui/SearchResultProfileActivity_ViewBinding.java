/*
 * Connects the four view fields of SearchResultProfileActivity to views found by id under a source
 * view, and clears them again on unbind. The one-argument constructor searches the activity's
 * decor view. unbind can run once; the target reference is nulled so a second call fails.
 */
package com.belmezo.matrimonial.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmezo.matrimonial.R;

public class SearchResultProfileActivity_ViewBinding implements Unbinder {
  private SearchResultProfileActivity target;

  @UiThread
  public SearchResultProfileActivity_ViewBinding(SearchResultProfileActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultProfileActivity_ViewBinding(SearchResultProfileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultProfileActivity target = this.target;
    // Nulling the target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTitle = null;
    target.txtEmpty = null;
    target.list = null;
  }
}
