/*
 * Binds DashboardPermissionlViewHolder's label TextView and its Yes/No RadioGroup to their views
 * by id when ButterKnife.bind is called, and sets both back to null in unbind so the holder no
 * longer refers to them.
 */
package com.belmezo.matrimonial.adapter.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmezo.matrimonial.R;

public class DashboardPermissionlViewHolder_ViewBinding implements Unbinder {
    private DashboardPermissionlViewHolder target;

    @UiThread
    public DashboardPermissionlViewHolder_ViewBinding(DashboardPermissionlViewHolder target, View source) {
        this.target = target;

        target.txtChildKey = Utils.findRequiredViewAsType(source, R.id.tvChild_key, "field 'txtChildKey'", TextView.class);
        // Throws if the layout has no radioPermission view or that view is not a RadioGroup.
        target.radioPermission = Utils.findRequiredViewAsType(source, R.id.radioPermission, "field 'radioPermission'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DashboardPermissionlViewHolder target = this.target;
        // unbind works only once; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtChildKey = null;
        target.radioPermission = null;
    }
}
