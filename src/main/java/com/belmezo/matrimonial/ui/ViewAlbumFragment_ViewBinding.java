/*
 * Connects ViewAlbumFragment to its inflated layout. The constructor takes the fragment and the
 * root view to search, assigns the grid, progress bar and empty label, and makes the upload button
 * call uploadNew. ButterKnife.bind in onCreateView creates it, and the button reference is kept so
 * unbind can remove its listener.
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

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ViewAlbumFragment_ViewBinding implements Unbinder {
  private ViewAlbumFragment target;

  private View view7f0800cf;

  @UiThread
  public ViewAlbumFragment_ViewBinding(final ViewAlbumFragment target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.lst, "field 'list'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", MaterialProgressBar.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
    // The description names uploadNew, so if the button is absent the lookup fails with a message
    // pointing at that method.
    view = Utils.findRequiredView(source, R.id.fab_upload, "method 'uploadNew'");
    view7f0800cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadNew();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewAlbumFragment target = this.target;
    // Unbinding twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.progressBar = null;
    target.txtEmpty = null;

    view7f0800cf.setOnClickListener(null);
    view7f0800cf = null;
  }
}
