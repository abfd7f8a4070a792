/*
 * Connects the eight views of a person row to the fields of SearchResultAdapter.ViewHolder and
 * releases them again. The constructor runs from ButterKnife.bind in the holder's constructor and
 * looks up each view id inside the inflated row. unbind is the reverse step: it clears the target
 * reference first, then nulls every field it set.
 */
package com.belmezo.matrimonial.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmezo.matrimonial.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchResultAdapter$ViewHolder_ViewBinding implements Unbinder {

    private SearchResultAdapter.ViewHolder target;

    @UiThread
    public SearchResultAdapter$ViewHolder_ViewBinding(SearchResultAdapter.ViewHolder target, View view) {
        this.target = target;

        // findRequiredViewAsType fails at bind time when an id is absent from the layout or has
        // another view type, and it names the field in the error. A layout change therefore shows
        // up as soon as the row is created.
        target.personImage = Utils.findRequiredViewAsType(view, R.id.person_img, "field \'personImage\'", CircleImageView.class);
        target.personId = Utils.findRequiredViewAsType(view, R.id.person_id, "field \'personId\'", TextView.class);
        target.personName = Utils.findRequiredViewAsType(view, R.id.person_name, "field \'personName\'", TextView.class);
        target.personAge = Utils.findRequiredViewAsType(view, R.id.person_age, "field \'personAge\'", TextView.class);
        target.personGender = Utils.findRequiredViewAsType(view, R.id.person_gender, "field \'personGender\'", TextView.class);
        target.btnFullProfile = Utils.findRequiredViewAsType(view, R.id.btn_full_profile, "field \'btnFullProfile\'", LinearLayout.class);
        target.btnViewAddress = Utils.findRequiredViewAsType(view, R.id.btn_view_address, "field \'btnViewAddress\'", LinearLayout.class);
        target.btnViewPhone = Utils.findRequiredViewAsType(view, R.id.btn_view_phone, "field \'btnViewPhone\'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields are nulled, so a repeated unbind hits the check
        // above instead of touching the holder again.
        this.target = null;

        target.personImage = null;
        target.personId = null;
        target.personName = null;
        target.personAge = null;
        target.personGender = null;
        target.btnFullProfile = null;
        target.btnViewAddress = null;
        target.btnViewPhone = null;
    }
}
