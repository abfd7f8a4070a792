/*
 * Connects ViewProfileMessagesActivity's annotated fields to views found under a source view, and
 * sends clicks on person_img and btn_view_msgs to its buttonClick method through debouncing
 * listeners. The one-argument constructor uses the window's decor view as the source. unbind
 * reverses both steps and may be called only once.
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

public class ViewProfileMessagesActivity_ViewBinding implements Unbinder {
    private ViewProfileMessagesActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131624089;
    private View view2131624124;

    @UiThread
    public ViewProfileMessagesActivity_ViewBinding(ViewProfileMessagesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewProfileMessagesActivity_ViewBinding(final ViewProfileMessagesActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type, naming the field in the
        // message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.person_img, "field 'profileImage' and method 'buttonClick'");
        target.profileImage = Utils.castView(view, R.id.person_img, "field 'profileImage'", CircleImageView.class);
        view2131624089 = view;
        // A debouncing listener ignores further clicks until the current click has been handled,
        // so a double tap does not start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        target.list = Utils.findRequiredViewAsType(source, R.id.expandList, "field 'list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_view_msgs, "method 'buttonClick'");
        view2131624124 = view;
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
        ViewProfileMessagesActivity target = this.target;
        // A second call to unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.txtTitle = null;
        target.profileImage = null;
        target.list = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // the click callbacks.
        view2131624089.setOnClickListener(null);
        view2131624089 = null;
        view2131624124.setOnClickListener(null);
        view2131624124 = null;
    }
}
