/*
 * Child row holder for NORMAL_VIEW_TYPE items, created by ProfileAdapter over the
 * list_child_prf_normal layout; its fields and setDetail work the same way as the name row holder.
 */
package com.belmezo.matrimonial.adapter.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmezo.matrimonial.R;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class PRFNormallViewHolder extends ChildViewHolder {

    @BindView(R.id.tvChild_key)
    TextView txtChildKey;

    @BindView(R.id.tvChild_value)
    TextView txtChildValue;

    public PRFNormallViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Called from ProfileAdapter.onBindChildViewHolder with the item's key and value; each call
     * overwrites text left by an earlier item when the holder is reused.
     */
    public void setDetail(String txtKey, String txtValue) {
        this.txtChildKey.setText(txtKey);
        this.txtChildValue.setText(txtValue);
    }

}
