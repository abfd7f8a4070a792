/*
 * Header row holder for a profile section: setTitle shows the group's title, and the indicator
 * image rotates when the library reports that the group is expanding or collapsing. expand and
 * collapse each build a new 300 ms rotation about the image's centre and keep its end state.
 */
package com.belmezo.matrimonial.adapter.profile;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmezo.matrimonial.R;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class PRFTitleViewHolder extends GroupViewHolder {

    @BindView(R.id.tvHeader)
    TextView txtTitle;

    @BindView(R.id.imgGroupIndicator)
    ImageView imgAro;

    public PRFTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setTitle(ExpandableGroup group) {
        // Called from ProfileAdapter.onBindGroupViewHolder after the background is chosen.
        txtTitle.setText(group.getTitle());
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
        // Turns from 360 to 180 degrees, a half turn, so the indicator ends upside down compared
        // with how it is drawn.
        RotateAnimation rotate =
                new RotateAnimation(360, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        // Without fill-after the image would snap back to its drawn angle when the animation ends,
        // and the expanded cue would be lost.
        rotate.setFillAfter(true);
        imgAro.setAnimation(rotate);
    }

    private void animateCollapse() {
        RotateAnimation rotate =
                new RotateAnimation(180, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        imgAro.setAnimation(rotate);
    }
}
