/*
 * Shows one key/value row and opens another screen when it is tapped. A key of "matching partners"
 * (any case) opens MatchingPartnerActivity; any other key opens CountListActivity with the key
 * passed as the "title" extra.
 */
package com.belmezo.matrimonial.adapter.dashboard;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmezo.matrimonial.R;
import com.belmezo.matrimonial.ui.CountListActivity;
import com.belmezo.matrimonial.ui.MatchingPartnerActivity;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class DashboardNormallViewHolder extends ChildViewHolder {


    @BindView(R.id.tvChild_key)
    TextView txtChildKey;
    @BindView(R.id.tvChild_value)
    TextView txtChildValue;

    private Context context;

    public DashboardNormallViewHolder(View v, final Context context) {
        super(v);
        this.context = context;
        ButterKnife.bind(this, v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is read when the tap happens, not when the holder is created, so a
                // recycled holder opens the screen for whatever setDetail last bound.
                if(txtChildKey.getText().toString().equalsIgnoreCase("matching partners"))
                    context.startActivity(new Intent(context, MatchingPartnerActivity.class));
                else
                    context.startActivity(new Intent(context, CountListActivity.class).putExtra("title",txtChildKey.getText().toString()));
            }
        });

    }

    /**
     * Called by the adapter on each bind; it holds no state besides the two TextViews.
     */
    public void setDetail(String childTitle, String childDetail) {
        txtChildKey.setText(childTitle);
        txtChildValue.setText(childDetail);
    }
}
