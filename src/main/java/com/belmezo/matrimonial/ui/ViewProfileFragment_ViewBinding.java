/*
 * Connects the fragment's list and avatar fields to views found under a given root, and routes
 * avatar clicks to buttonClick. unbind reverses this: it nulls the fields and detaches the
 * listener.
 */
package com.belmezo.matrimonial.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmezo.matrimonial.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for the {@link ViewProfileFragment}.
 */
public class ViewProfileFragment_ViewBinding implements Unbinder {
    private ViewProfileFragment target;
    private View personImageView;

    @UiThread
    public ViewProfileFragment_ViewBinding(final ViewProfileFragment target, View source) {
        this.target = target;

        // A required lookup throws if the id is absent, and the message names the field.
        target.list = Utils.findRequiredViewAsType(source, R.id.expandList, "field 'list'",
                RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.person_img, "field 'profileImage' and method 'buttonClick'");
        target.profileImage = Utils.castView(view, R.id.person_img, "field 'profileImage'", CircleImageView.class);

        // Kept so unbind can detach the listener later.
        personImageView = view;


        // The debouncing listener drops a click that comes right after another, which prevents
        // double launches.
        personImageView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ViewProfileFragment target = this.target;
        // Bindings are cleared at most once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.profileImage = null;
        personImageView.setOnClickListener(null);
        personImageView = null;
    }
}
