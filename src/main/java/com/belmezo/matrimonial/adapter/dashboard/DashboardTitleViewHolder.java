/*
 * A header row that shows the group's title and an arrow icon. The library calls expand and
 * collapse, and each turns the arrow 180 degrees around its center over 300 ms: from 360 to 180
 * when opening and from 180 back to 360 when closing. setFillAfter keeps the arrow at its end
 * angle after the animation finishes.
 */
package com.belmezo.matrimonial.adapter.dashboard;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmezo.matrimonial.R;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class DashboardTitleViewHolder extends GroupViewHolder {

    @BindView(R.id.tvHeader)
    TextView txtTitle;
    @BindView(R.id.imgGroupIndicator)
    ImageView imgAro;

    public DashboardTitleViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    /**
     * Only the group's title is shown; its items are bound by child holders.
     */
    public void setTitle(ExpandableGroup title) {
        txtTitle.setText(title.getTitle());
    }

    @Override
    public void expand() {
        animateExpand();
    }

    @Override
    public void collapse() {
        animateCollapse();
    }

    private void animateExpand() {
        RotateAnimation rotate =
                new RotateAnimation(360, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        imgAro.setAnimation(rotate);
    }

    private void animateCollapse() {
        RotateAnimation rotate =
                new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        imgAro.setAnimation(rotate);
    }
}
