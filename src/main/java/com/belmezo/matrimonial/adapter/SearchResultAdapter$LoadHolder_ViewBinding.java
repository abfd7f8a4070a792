/*
 * Connects the loading row's progress bar to its holder and later releases it. The constructor
 * finds R.id.progressbar inside the row view and stores it in the holder's field. unbind sets that
 * field back to null.
 */
package com.belmezo.matrimonial.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmezo.matrimonial.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SearchResultAdapter$LoadHolder_ViewBinding implements Unbinder {

    private SearchResultAdapter.LoadHolder target;

    @UiThread
    public SearchResultAdapter$LoadHolder_ViewBinding(SearchResultAdapter.LoadHolder target, View view) {
        this.target = target;

        target.materialProgressBar = Utils.findRequiredViewAsType(view, R.id.progressbar, "field \'materialProgressBar\'", MaterialProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultAdapter.LoadHolder target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // released only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.materialProgressBar = null;
    }
}
